package pl.edu.sybeto.yadda.desklight.ui.context;

import java.io.IOException;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.ui.editor.EditTask;
import pl.edu.sybeto.yadda.repo.service.impl.IdException;

/**
 * This interface represents the editing context of a component in the desklight
 * UI. It only defines some overarching operations on {@link EditTask} objects,
 * mostly {@link #save()} and {@link #close()}.
 */
public interface EditContext {

    /**
     * Save the {@link EditTask}'s changes.
     */
    public void save() throws RepositoryException, IdException, IOException;

    /**
     * Close the {@link EditTask}'s editor.
     */
    public void close();

    /**
     * Save the {@link EditTask}'s changes and close its editor.
     */
    public void saveAndClose() throws RepositoryException, IdException, IOException;

    /**
     * @return the current edit task for this edit component
     */
    public EditTask getCurrentTask();

    /**
     * Check the validity of the given property.
     * 
     * @param propName
     *            the name of the property to check
     */
    public boolean isPropertyValid(String propName);

}
