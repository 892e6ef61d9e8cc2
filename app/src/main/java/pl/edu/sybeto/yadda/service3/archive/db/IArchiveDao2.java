/*
 * Declares the database operations of the hierarchical archive: creating root, child and history
 * objects and reading them by key or id, reading children by relation, keeping tags, maintaining
 * an index from archive paths to row keys, and paged listings whose later pages are fetched by
 * resumption token.
 */
package pl.edu.sybeto.yadda.service3.archive.db;

import java.util.Date;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;

/**
 * Database access of the hierarchical archive: the tree of objects, their tags, the index of
 * their paths and paged listings.
 */
public interface IArchiveDao2 {

    long createObject(long parentPk, ArchiveObject2Meta object);

    long createHistoryObject(YaddaObjectID parentId, ArchiveObject2Meta object) throws ServiceException;

    long createRootObject(ArchiveObject2Meta object);

    /**
     * Returns child ids grouped by relation name, the shape ArchiveObjectFacade.setChildren takes.
     */
    Map<String, List<YaddaObjectID>> readChildren(long parentId, boolean skipDeleted);

    List<YaddaObjectID> readChildren(long parentId, String childName) throws ServiceException;

    List<Long> readChildrenPks(long parentPk, String childName, boolean skipDeleted) throws ServiceException;

    List<Long> readChildrenPks(String parentId, String childName, boolean skipDeleted) throws ServiceException;

    List<Long> readChildrenPks(YaddaObjectID parentId, String childName, boolean skipDeleted,
            boolean skipHistorical) throws ServiceException;

    void addTags(long ownerId, String[] tags);

    void dropTags(long ownerId, String[] tags);

    /**
     * Index entries pair an archive path with an object's row key; retrieveIndexEntries and
     * retrieveObjectsFromIndex look them up by path, and retrievePathsFromIndex goes from row key
     * to paths.
     */
    void createIndexEntry(ArchiveObjectPath path, long pk);

    void removeIndexEntry(ArchiveObjectPath path, long pk);

    void updateIndexEntry(long pk, boolean deletedFlag);

    List<Long> retrieveIndexEntries(ArchiveObjectPath path, boolean skipDeleted);

    List<DbArchiveObject2Meta> retrieveObjectsFromIndex(ArchiveObjectPath path, boolean skipDeleted);

    List<String> retrievePathsFromIndex(long pk);

    void updateMeta(long pk, ArchiveObject2Meta object);

    Page<DbArchiveObject2Meta> listObjects(Date timeSince, Date timeTo, String[][] tags, String[] types,
            boolean onlyRoots, HistoricalSelection historySelection) throws ServiceException;

    /**
     * Continues a listing from the token of the previous Page; a null token on a Page marks the
     * last one.
     */
    Page<DbArchiveObject2Meta> listObjects(String resumptionToken) throws ServiceException;

    /**
     * Objects can be read by row key, by YaddaObjectID or by id string.
     */
    DbArchiveObject2Meta readObject(long pk, boolean fetchParentData, boolean lockForUpdate) throws ServiceException;

    DbArchiveObject2Meta readObject(YaddaObjectID id, boolean skipHistorical);

    DbArchiveObject2Meta readObject(String id, boolean fetchParent, boolean lockForUpdate) throws ServiceException;

    String[] readTags(long ownerId) throws ServiceException;
}
