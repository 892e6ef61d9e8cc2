/*
 * Carries the operations and the execution mode of one batch to the storage service. In
 * TRANSACTIONAL mode the service runs all of them in one transaction; in INDEPENDENT mode it runs
 * each on its own, and the result ids follow the operations by position.
 */
package pl.edu.sybeto.yadda.service3.storage;

import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.storage.IStorage;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;

/**
 * Operations for the storage to carry out in order, in the given mode.
 */
public class BatchRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final List<StorageOperation> operations;
    private final IStorage.EXECUTION_MODE mode;

    public BatchRequest(List<StorageOperation> operations, IStorage.EXECUTION_MODE mode) {
        this.operations = operations;
        this.mode = mode;
    }

    public List<StorageOperation> getOperations() {
        return operations;
    }

    public IStorage.EXECUTION_MODE getMode() {
        return mode;
    }
}
