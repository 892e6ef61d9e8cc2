package pl.edu.sybeto.yadda.service2.storage.db;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;

/**
 * Carries out one kind of storage operation on the database.
 */
public interface IOperationHandler {

    /**
     * True when this handler can run the operation, and run is meant only for supported
     * operations.
     */
    boolean isSupported(StorageOperation operation);

    /** Runs the operation; returns the id of the stored version (or null). */
    YaddaObjectID run(StorageOperation operation) throws ServiceException;
}
