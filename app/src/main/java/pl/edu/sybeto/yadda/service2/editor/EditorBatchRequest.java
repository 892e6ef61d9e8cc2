/*
 * Bundles editor operations with an execution mode. The list is kept as passed, not copied, so
 * later changes the caller makes to it show through the request.
 */
package pl.edu.sybeto.yadda.service2.editor;

import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Operations for the editor to carry out in order, in the given mode.
 */
public class EditorBatchRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final List<EditorOperation> operations;
    private final IEditor.EXECUTION_MODE mode;

    public EditorBatchRequest(List<EditorOperation> operations, IEditor.EXECUTION_MODE mode) {
        this.operations = operations;
        this.mode = mode;
    }

    public List<EditorOperation> getOperations() {
        return operations;
    }

    public IEditor.EXECUTION_MODE getMode() {
        return mode;
    }
}
