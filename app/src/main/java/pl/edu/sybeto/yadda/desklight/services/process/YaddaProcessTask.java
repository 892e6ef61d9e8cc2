package pl.edu.sybeto.yadda.desklight.services.process;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;
import pl.edu.sybeto.yadda.service2.process.Process;
import pl.edu.sybeto.yadda.service2.process.Processor;

/**
 * Runs a processor of the repository's process manager with a context and waits for the process
 * to end. Aborting cancels the process.
 */
public class YaddaProcessTask extends AbstractTask {

    private final Processor<?> processor;
    private final Map<String, Serializable> context;
    private volatile Process process;
    private List<String> taskList = new ArrayList<String>();

    public YaddaProcessTask(Processor<?> processor, Map<String, Serializable> context) {
        this.processor = processor;
        this.context = context;
    }

    @Override
    protected void doJob() throws Exception {
        // process is volatile and assigned before get() blocks, so abort on another thread can
        // cancel the running process.
        process = processor.withContextMap(context).submit();
        process.get();
    }

    /** @return the names of the steps of the process, shown to the user */
    public List<String> getTaskList() {
        // The list is kept as given by setTaskList, not copied.
        return taskList;
    }

    public void setTaskList(List<String> taskList) {
        this.taskList = taskList;
    }

    @Override
    public boolean canAbort() {
        return true;
    }

    @Override
    public void abort() {
        // Read once into a local. An abort before submit finds null and leaves the status
        // unchanged.
        Process p = process;
        if (p != null) {
            p.cancel();
            setStatus(Status.ABORTED);
        }
    }
}
