package pl.edu.sybeto.yadda.desklight.exporter;

import pl.edu.sybeto.yadda.desklight.ui.task.Task;

/**
 * A task that exports repository data to a file (or to files in a directory, when it has no
 * single output file).
 */
public interface IExportTask extends Task {

    /** @return the file written, or null when the task writes several files */
    String getOutputFile();

    /**
     * Implementations that write several files may ignore this value.
     */
    void setOutputFile(String outputFile);
}
