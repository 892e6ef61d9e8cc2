/*
 * Declares the database side of the versioned archive: finding objects and content nodes by public
 * id or row key, reading the content nodes under a parent row, saving and updating objects and
 * contents, changing an object's state and ids, and listing contents or object metadata by date
 * range and tags a page at a time.
 */
package pl.edu.sybeto.yadda.service2.archive.db;

import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.ArchiveContent;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;

/**
 * Database access of the versioned archive: objects, their content trees and their metadata.
 * Lookups give null when nothing matches.
 */
public interface IArchiveDao {

    DbArchiveObject getArchiveObjectById(YaddaObjectID id);

    DbArchiveObject getArchiveObjectById(String id);

    DbArchiveObject getArchiveObjectByPk(long pk);

    List<DbArchiveContent> fetchChildArchiveContents(long parentPk, boolean withChildren);

    DbArchiveContent fetchUniqueChildArchiveContent(long parentPk, boolean withChildren);

    DbArchiveContent getArchiveContentByPk(long pk, boolean withChildrenIds);

    DbArchiveContent getArchiveContentById(YaddaObjectID id, boolean withChildrenIds);

    DbArchiveContent getArchiveContentById(String id, boolean withChildrenIds);

    long saveContent(ArchiveContent content, long parentPk);

    <C extends ArchiveContent> long saveObject(ArchiveObject<C> object);

    void updateContent(DbArchiveContent content);

    void updateObject(DbArchiveObject object);

    void updateState(long pk, YaddaObjectID newId, YaddaObjectID oldId, Date date, YaddaObjectMeta.STATUS newStatus);

    /**
     * first is a long offset and count an int page length; both query methods take the same paging
     * pair.
     */
    List<DbArchiveContent> queryArchiveContents(Date since, Date to, String[] tags, long first, int count);

    List<DbArchiveObjectMeta> queryArchiveObjects(Date since, Date to, String[] tags, long first, int count);
}
