package pl.edu.sybeto.yadda.service3.storage;

import java.util.List;

import pl.edu.sybeto.yadda.service2.IYaddaServiceFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.IStorage;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.storage.operation.Save2Operation;

/**
 * Client view of the storage of the hierarchical archive.
 */
public interface IStorageFacade2 extends IYaddaServiceFacade {

    /**
     * Saves the object (at the path, when given): its metadata, and its parts, each replacing the
     * stored part of its type (other stored parts stay); removes the named parts and tags.
     * Returns the id of the stored version.
     */
    YaddaObjectID saveObject(String path, ArchiveObjectFacade object, String[] removedParts, String[] removedTags)
            throws ServiceException;

    /** Deletes the object; NotFoundException when there is none. */
    void deleteObject(YaddaObjectID id) throws ServiceException;

    /** The save operation for a later batch; the data of the parts is read now. */
    Save2Operation buildSaveOperation(String path, ArchiveObjectFacade object, String[] removedParts,
            String[] removedTags) throws ServiceException;

    /**
     * Runs a single operation and returns the id of the stored version. Failures are thrown as
     * ServiceException.
     */
    YaddaObjectID executeOperation(StorageOperation operation) throws ServiceException;

    /**
     * Returns one id per operation. Errors carried in the IStorage2 response come back as
     * ServiceException.
     */
    List<YaddaObjectID> batch(List<StorageOperation> operations, IStorage.EXECUTION_MODE mode) throws ServiceException;
}
