package pl.edu.sybeto.yadda.service2.process.progress;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Progress of the tasks of a process, by task id; sent to process listeners as the
 * "ProcessProgress" property.
 */
public class ProcessProgress implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, TaskProgress> progress;

    public ProcessProgress(Map<String, TaskProgress> progress) {
        // The map is copied in its iteration order, so later changes to the caller's map do not
        // show here.
        this.progress = new LinkedHashMap<String, TaskProgress>(progress);
    }

    public Map<String, TaskProgress> getProgress() {
        return progress;
    }
}
