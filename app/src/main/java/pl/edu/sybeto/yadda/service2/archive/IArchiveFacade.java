package pl.edu.sybeto.yadda.service2.archive;

import java.util.Collection;
import java.util.Date;

import pl.edu.sybeto.yadda.service2.ArchiveContent;
import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveContentPart;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.ArchiveObjectMeta;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client view of the versioned archive. Missing objects give null; with fromHistory the
 * historical versions are searched.
 */
public interface IArchiveFacade {

    /**
     * Without fromHistory, so historical versions are not searched.
     */
    ArchiveObject<ArchiveContent> getObject(YaddaObjectID id) throws ServiceException;

    ArchiveObject<ArchiveContent> getObject(YaddaObjectID id, boolean fromHistory) throws ServiceException;

    /**
     * The tree form holds ArchiveContentDTO contents instead of ArchiveContent.
     */
    ArchiveObject<ArchiveContentDTO> getObjectTree(YaddaObjectID id) throws ServiceException;

    ArchiveObject<ArchiveContentDTO> getObjectTree(YaddaObjectID id, boolean fromHistory) throws ServiceException;

    /** The part with its data handed out by the protocol; null when there is no such part. */
    ArchiveContentPart getContentPart(String partId, IProtocolRequest protocol) throws ServiceException;

    /** Objects changed between from and to with all the tags; with history, the historical versions. */
    CountingIterator<ArchiveObjectMeta> listObjects(Date from, Date to, Collection<String> tags, boolean history)
            throws ServiceException;

    /**
     * The id of this archive, the value IdResponse carries.
     */
    String getArchiveId() throws ServiceException;
}
