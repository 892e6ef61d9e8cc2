package pl.edu.sybeto.yadda.service2.editor;

import java.util.List;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.IYaddaServiceFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * Client view of the editor of the catalog. Errors of the service are thrown as EditorException.
 */
public interface IEditorFacade<T> extends IYaddaServiceFacade {

    /** Saves the object, keeping its other parts; returns the metadata of the saved version. */
    CatalogObjectMeta save(CatalogObject<T> object) throws EditorException;

    /**
     * Same as save with merge on, dropping the parts of the given types.
     */
    CatalogObjectMeta save(CatalogObject<T> object, String[] typesToDrop) throws EditorException;

    /** Saves the object; with merge the parts not in the object are kept, otherwise replaced. */
    CatalogObjectMeta save(CatalogObject<T> object, String[] typesToDrop, boolean merge) throws EditorException;

    /**
     * Throws EditorException when the service reports an error.
     */
    void delete(YaddaObjectID id) throws EditorException;

    void tag(YaddaObjectID id, String[] tagsToAdd, String[] tagsToRemove) throws EditorException;

    /** Stores the metadata of a historical version as it is. */
    void store(CatalogObjectMeta meta) throws EditorException;

    /**
     * One entry per operation, in order; any error throws, even if other operations of an
     * INDEPENDENT batch succeeded.
     */
    List<CatalogObjectMeta> batch(List<EditorOperation> operations, IEditor.EXECUTION_MODE mode)
            throws EditorException;
}
