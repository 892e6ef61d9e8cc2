/*
 * Client side of the storage service. saveObject builds a Save2Operation and runs it through
 * executeOperation, which sends it as a one-operation TRANSACTIONAL batch. batch wraps the
 * operations in a BatchRequest, checks the response with ServiceUtils and returns the ids.
 */
package pl.edu.sybeto.yadda.service3.storage.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.ServiceUtils;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.IStorage;
import pl.edu.sybeto.yadda.service2.storage.operation.DeleteOperation;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.storage.BatchRequest;
import pl.edu.sybeto.yadda.service3.storage.IStorage2;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;
import pl.edu.sybeto.yadda.service3.storage.operation.Save2Operation;

/**
 * Storage facade over the storage service: builds the operations (reading the data of the new
 * parts), sends them and turns errors into exceptions.
 */
public class StorageFacade2 extends AbstractServiceFacade<IStorage2> implements IStorageFacade2 {

    /**
     * The storage becomes the facade's service, which batch calls.
     */
    public void setStorage(IStorage2 storage) {
        setService(storage);
    }

    public YaddaObjectID saveObject(String path, ArchiveObjectFacade object, String[] removedParts,
            String[] removedTags) throws ServiceException {
        return executeOperation(buildSaveOperation(path, object, removedParts, removedTags));
    }

    public void deleteObject(YaddaObjectID id) throws ServiceException {
        executeOperation(new DeleteOperation(id));
    }

    public Save2Operation buildSaveOperation(String path, ArchiveObjectFacade object, String[] removedParts,
            String[] removedTags) throws ServiceException {
        Save2Operation operation = new Save2Operation(path, object, removedParts, removedTags);
        // Each part's stream is read whole into memory now and closed even when reading fails;
        // parts with no stream get no data and keep their stored data. Data is keyed by part type,
        // so of two parts with the same type the later one wins, and a read failure becomes a
        // ServiceException naming the type.
        for (ArchiveContentPartFacade part : object.getParts()) {
            InputStream data = part.getData();
            if (data != null) {
                try {
                    operation.getPartData().put(part.getType(), IOUtils.toByteArray(data));
                } catch (IOException e) {
                    throw new ServiceException("Cannot read the data of part " + part.getType(), e);
                } finally {
                    IOUtils.closeQuietly(data);
                }
            }
        }
        return operation;
    }

    public YaddaObjectID executeOperation(StorageOperation operation) throws ServiceException {
        // A null or empty id list gives null rather than an exception.
        List<YaddaObjectID> ids = batch(Collections.singletonList(operation), IStorage.EXECUTION_MODE.TRANSACTIONAL);
        return ids == null || ids.isEmpty() ? null : ids.get(0);
    }

    public List<YaddaObjectID> batch(List<StorageOperation> operations, IStorage.EXECUTION_MODE mode)
            throws ServiceException {
        // The ids follow the order of the operations when the service keeps that order, as
        // DbStorage2 does.
        ObjectResponse<List<YaddaObjectID>> response = service.batch(new BatchRequest(operations, mode));
        ServiceUtils.checkException(response);
        return response.getResult();
    }
}
