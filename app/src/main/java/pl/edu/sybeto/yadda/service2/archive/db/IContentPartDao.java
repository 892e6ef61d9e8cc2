package pl.edu.sybeto.yadda.service2.archive.db;

import java.io.OutputStream;
import java.util.List;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartMeta;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Storage of the parts (files) of archive contents.
 */
public interface IContentPartDao {

    /**
     * ownerPk is the internal key of the owning content.
     */
    List<ArchiveContentPartMeta> fetchArchiveContentParts(long ownerPk) throws ServiceException;

    /**
     * Registers the part. Its data is then written through getOutputStream(id).
     */
    void create(String id, long ownerPk, String type) throws ServiceException;

    void remove(String id) throws ServiceException;

    /** A stream the data of the created part is written to. */
    OutputStream getOutputStream(String id) throws ServiceException;
}
