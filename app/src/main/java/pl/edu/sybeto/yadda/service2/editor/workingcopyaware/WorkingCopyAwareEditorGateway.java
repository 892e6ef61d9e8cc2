package pl.edu.sybeto.yadda.service2.editor.workingcopyaware;

import java.util.Collections;
import java.util.List;

import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;
import pl.edu.sybeto.yadda.service2.editor.IEditor;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;

/**
 * The single entry through which the editing clients send their operations to the editor, each
 * as a transaction of its own, with its passthrough data (the working copy of the change).
 */
public class WorkingCopyAwareEditorGateway {

    private IEditorFacade<?> editorFacade;

    public WorkingCopyAwareEditorGateway() {
    }

    public WorkingCopyAwareEditorGateway(IEditorFacade<?> editorFacade) {
        this.editorFacade = editorFacade;
    }

    public void setEditorFacade(IEditorFacade<?> editorFacade) {
        this.editorFacade = editorFacade;
    }

    /** Runs the operation; returns the metadata it left, or null. */
    public CatalogObjectMeta execute(EditorOperation operation) throws EditorException {
        // The operation is wrapped in a one-element batch run in TRANSACTIONAL mode, so it commits
        // or fails on its own. editorFacade must be set first, by constructor or setter, or this
        // call throws NullPointerException.
        List<CatalogObjectMeta> result = editorFacade.batch(
                Collections.singletonList(operation), IEditor.EXECUTION_MODE.TRANSACTIONAL);
        // Only the first element is read, since the batch holds exactly one operation.
        return result == null || result.isEmpty() ? null : result.get(0);
    }
}
