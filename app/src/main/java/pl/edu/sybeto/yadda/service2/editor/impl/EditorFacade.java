/*
 * Turns each single-purpose method of the editor facade into a one-operation TRANSACTIONAL batch
 * sent to the IEditor service. The save overloads fill in defaults, execute wraps one operation
 * and takes its first result, and batch is the one place that calls the service and checks its
 * response, so every method shares that error handling.
 */
package pl.edu.sybeto.yadda.service2.editor.impl;

import java.util.Collections;
import java.util.List;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.editor.DeleteOperation;
import pl.edu.sybeto.yadda.service2.editor.EditorBatchRequest;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;
import pl.edu.sybeto.yadda.service2.editor.IEditor;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.editor.SaveOperation;
import pl.edu.sybeto.yadda.service2.editor.StoreOperation;
import pl.edu.sybeto.yadda.service2.editor.TagOperation;

/**
 * Editor facade over the editor service: every call is a batch of operations; an error in the
 * response is thrown as EditorException.
 */
public class EditorFacade<T> extends AbstractServiceFacade<IEditor> implements IEditorFacade<T> {

    /**
     * Hands the editor service to the base facade, which batch then calls.
     */
    public void setEditor(IEditor editor) {
        setService(editor);
    }

    public CatalogObjectMeta save(CatalogObject<T> object) throws EditorException {
        // Defaults are no types to drop and merge true, so the parts of the stored object that are
        // not in this object are kept.
        return save(object, null, true);
    }

    public CatalogObjectMeta save(CatalogObject<T> object, String[] typesToDrop) throws EditorException {
        return save(object, typesToDrop, true);
    }

    public CatalogObjectMeta save(CatalogObject<T> object, String[] typesToDrop, boolean merge)
            throws EditorException {
        // Returns the metadata of the saved version, or null when the service gave back no result.
        return execute(new SaveOperation(object, typesToDrop, merge));
    }

    public void delete(YaddaObjectID id) throws EditorException {
        // The metadata returned is dropped; only an exception from batch matters to delete, tag
        // and store.
        execute(new DeleteOperation(id));
    }

    public void tag(YaddaObjectID id, String[] tagsToAdd, String[] tagsToRemove) throws EditorException {
        execute(new TagOperation(id, tagsToAdd, tagsToRemove));
    }

    public void store(CatalogObjectMeta meta) throws EditorException {
        execute(new StoreOperation(meta));
    }

    /** Runs one operation; returns the metadata it left, or null. */
    public CatalogObjectMeta execute(EditorOperation operation) throws EditorException {
        List<CatalogObjectMeta> result =
                batch(Collections.singletonList(operation), IEditor.EXECUTION_MODE.TRANSACTIONAL);
        // A null or empty result list gives null; otherwise the one operation's metadata sits at
        // index 0.
        return result == null || result.isEmpty() ? null : result.get(0);
    }

    public List<CatalogObjectMeta> batch(List<EditorOperation> operations, IEditor.EXECUTION_MODE mode)
            throws EditorException {
        ObjectResponse<List<CatalogObjectMeta>> response = service.batch(new EditorBatchRequest(operations, mode));
        // A missing response becomes an exception too, so it is not mistaken for an empty result.
        if (response == null) {
            throw new EditorException("No response from the editor service");
        }
        // On a response that is not OK its error goes into EditorException and the result is never
        // read.
        if (!response.isOK()) {
            throw new EditorException(response.getError());
        }
        return response.getResult();
    }
}
