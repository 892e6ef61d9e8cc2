package pl.edu.sybeto.yadda.service2.storage;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client view of the storage of the versioned archive.
 */
public interface IStorageFacade {

    /** Saves a new version of the object; returns the id of that version. */
    YaddaObjectID saveObject(ArchiveObject<ArchiveContentDTO> object) throws ServiceException;

    /** Merges an object from another storage over the old version (null for a new object). */
    YaddaObjectID mergeObject(ArchiveObject<ArchiveContentDTO> object, YaddaObjectID oldId) throws ServiceException;

    /** Stores a historical version as it is. */
    void storeHistory(ArchiveObject<ArchiveContentDTO> object) throws ServiceException;
}
