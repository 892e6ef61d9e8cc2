package pl.edu.sybeto.yadda.service3.archive;

import java.util.Date;

import pl.edu.sybeto.yadda.service2.IYaddaServiceFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.IProtocolRequest;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;

/**
 * Client view of the hierarchical archive. Addresses are archive paths written
 * "yar://ROOT/NAME/...".
 */
public interface IArchiveFacade2 extends IYaddaServiceFacade {

    /** The object with the parts of the given types (none when null); NotFoundException when missing. */
    ArchiveObjectFacade getObject(YaddaObjectID id, String[] parts, boolean withChildren) throws ServiceException;

    /**
     * Same as the three-argument form, with the protocol requests passed along.
     */
    ArchiveObjectFacade getObject(YaddaObjectID id, String[] parts, boolean withChildren,
            IProtocolRequest[] protocols) throws ServiceException;

    /**
     * Part types are not given here; every part of the object is fetched.
     */
    ArchiveObjectFacade getObjectWithAllParts(YaddaObjectID id, boolean withChildren) throws ServiceException;

    /**
     * Lists all matching objects, not only roots.
     */
    CountingIterator<ArchiveObject2Meta> listObjects(Date from, Date to, String[] tags, boolean historical)
            throws ServiceException;

    CountingIterator<ArchiveObject2Meta> listObjects(Date from, Date to, String[] tags, boolean historical,
            boolean onlyRoots) throws ServiceException;

    CountingIterator<ArchiveObject2Meta> queryObjects(ArchiveObjectPath path, boolean skipDeleted)
            throws ServiceException;

    CountingIterator<ArchiveObject2Meta> queryObjects(String address, boolean skipDeleted) throws ServiceException;

    /** The one object at the path, null when there is none; ServiceException when there are several. */
    ArchiveObject2Meta queryUniqueObject(ArchiveObjectPath path, boolean skipDeleted) throws ServiceException;

    /**
     * Same as the path form, with the path given as an address string.
     */
    ArchiveObject2Meta queryUniqueObject(String address, boolean skipDeleted) throws ServiceException;

    String getArchiveId() throws ServiceException;
}
