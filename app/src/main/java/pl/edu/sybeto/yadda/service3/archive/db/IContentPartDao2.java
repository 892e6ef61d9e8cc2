package pl.edu.sybeto.yadda.service3.archive.db;

import java.util.List;

import pl.edu.sybeto.yadda.service2.ArchiveContentPart;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartMeta;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Database access of the parts of archive objects: parts kept inline or in files, bound to
 * their owner object once written.
 */
public interface IContentPartDao2 {

    /**
     * Takes the whole data at once, with the owner given up front.
     */
    void createDirect(String id, Long ownerId, String type, byte[] data, String mime) throws ServiceException;

    /** Creates a file-backed part; returns the handler to write and commit it by. */
    String create(String id, String type, String mime) throws ServiceException;

    void commit(String handler) throws ServiceException;

    /**
     * Binds a part made by create to its owner object.
     */
    void bindPart(String id, Long ownerId) throws ServiceException;

    List<ArchiveContentPartMeta> fetchOrphanContentParts() throws ServiceException;

    List<ArchiveContentPartMeta> getPartsOfObject(long id) throws ServiceException;

    ArchiveContentPart getPart(String id) throws ServiceException;

    ArchiveContentPartMeta getPartOfObject(long id, String type);

    /**
     * DbArchive2.readChunk trims the buffer to the count returned here. Zero or less is sent as an
     * empty chunk.
     */
    int read(String id, long off, int len, byte[] buf) throws ServiceException;

    byte[] readAll(String id) throws ServiceException;

    void remove(String id) throws ServiceException;

    void write(String handler, long off, byte[] buff, int boff, int len) throws ServiceException;
}
