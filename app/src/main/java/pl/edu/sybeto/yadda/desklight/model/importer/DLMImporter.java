package pl.edu.sybeto.yadda.desklight.model.importer;

import java.util.Date;

import pl.edu.sybeto.yadda.desklight.ui.task.Task;
import pl.edu.sybeto.yadda.tools.IImporter;

/**
 * An import into the DeskLight repository, run as a task.
 */
public interface DLMImporter extends Task {

    /**
     * @throws ImportException when the import cannot start (e.g. a bad source)
     */
    void isImportReady() throws ImportException;

    /**
     * Decides whether objects already in the catalog are replaced.
     */
    void setOverwriteData(IImporter.OverwriteMode overwriteData);

    void setImportHierarchies(boolean importHierarchies);

    /**
     * When true, the first error stops the whole import.
     */
    void setFailOnError(boolean failOnError);

    /** @return the source the import reads (a path) */
    String getImportSource();

    Date getStartDate();
}
