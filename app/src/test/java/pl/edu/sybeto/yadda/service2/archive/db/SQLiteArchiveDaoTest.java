/*
 * Exercises the archive DAOs on SQLite files. One scenario saves an object with a tag and a
 * content, moves it to a new version, then checks lookups and date-filtered listing; it runs
 * against both the joined-table DAO and the single-table DAO. A last case checks that two tags do
 * not list one object twice. Each test sets the template, prefix and schema, then calls
 * afterPropertiesSet before any query.
 */
package pl.edu.sybeto.yadda.service2.archive.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import pl.edu.sybeto.yadda.service2.ArchiveContent;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;

public class SQLiteArchiveDaoTest {

    /** Stores an object with a content, makes a new version of it and lists it: the job of the archive DAO. */
    static void storeVersionAndList(IArchiveDao dao) {
        ArchiveObject<ArchiveContent> object = new ArchiveObject<ArchiveContent>();
        object.setId(new YaddaObjectID("obj1", "1", "main"));
        object.setStatus(YaddaObjectMeta.STATUS.READY);
        object.setTimestamp(new Date(1000000L));
        object.setTags(new String[] { "t1" });
        // The returned primary key links the content below to this object, and updateState and the
        // content lookups take it.
        long pk = dao.saveObject(object);
        ArchiveContent content = new ArchiveContent();
        content.setId(new YaddaObjectID("obj1-c", "1", "main"));
        content.setStatus(YaddaObjectMeta.STATUS.READY);
        content.setFormat("BWMETA1");
        long contentPk = dao.saveContent(content, pk);

        // Moves the stored row from version 1 to version 2 with timestamp 2000000. It passes the
        // old id, which the DAO is expected to keep as the alternative id checked below.
        dao.updateState(pk, new YaddaObjectID("obj1", "2", "main"), object.getId(), new Date(2000000L),
                YaddaObjectMeta.STATUS.READY);

        // The old version no longer resolves, so the update is expected to replace the row rather
        // than add a second one.
        assertNull(dao.getArchiveObjectById(new YaddaObjectID("obj1", "1", "main")));
        DbArchiveObject stored = dao.getArchiveObjectById(new YaddaObjectID("obj1", "2", "main"));
        assertEquals("1", stored.getAlternativeId().getVersion());
        assertEquals("t1", stored.getTags()[0]);
        assertEquals(contentPk, dao.fetchUniqueChildArchiveContent(pk, false).getPk());
        assertEquals("BWMETA1", dao.getArchiveContentByPk(contentPk, false).getFormat());

        // The date is treated as a lower bound here. 1500000 lies between the first timestamp
        // 1000000 and the updated 2000000, so the object is listed only because updateState moved
        // its timestamp, and only if tag t1 also matches.
        List<DbArchiveObjectMeta> listed = dao.queryArchiveObjects(new Date(1500000L), null, new String[] { "t1" }, 0, 10);
        assertEquals(1, listed.size());
        assertEquals("2", listed.get(0).getId().getVersion());
        // 2500000 lies after every stored timestamp, so nothing is listed.
        assertEquals(0, dao.queryArchiveObjects(new Date(2500000L), null, null, 0, 10).size());
    }

    @Test
    public void storesVersionsAndListsAnObject() throws Exception {
        // Each test uses its own temporary database file, which is removed when the JVM exits.
        File db = File.createTempFile("archive", ".sqlite");
        db.deleteOnExit();
        SQLiteArchiveDao dao = new SQLiteArchiveDao();
        // The SQLite JDBC URL names the file path directly.
        dao.setSimpleJdbcTemplate(new SimpleJdbcTemplate(new DriverManagerDataSource("jdbc:sqlite:" + db.getPath())));
        dao.setTablePrefix("t_");
        dao.setSchema(new ClassPathResource("pl/edu/sybeto/yadda/service2/archive/db/archive-sqlite.sql"));
        dao.afterPropertiesSet();
        dao.afterPropertiesSet(); // the schema script can run on every start
        storeVersionAndList(dao);
    }

    @Test
    public void storesVersionsAndListsAnObjectInOneTable() throws Exception {
        File db = File.createTempFile("archive-nojoin", ".sqlite");
        db.deleteOnExit();
        SQLiteArchiveDaoNoJoin dao = new SQLiteArchiveDaoNoJoin();
        dao.setSimpleJdbcTemplate(new SimpleJdbcTemplate(new DriverManagerDataSource("jdbc:sqlite:" + db.getPath())));
        // An empty prefix leaves the table names exactly as the schema script writes them.
        dao.setTablePrefix("");
        dao.setSchema(new ClassPathResource("pl/edu/sybeto/yadda/service2/archive/db/archive-nojoin-sqlite.sql"));
        dao.afterPropertiesSet();
        storeVersionAndList(dao);
    }

    @Test
    public void listsAnObjectWithTwoTagsOnceInOneTable() throws Exception {
        File db = File.createTempFile("archive-nojoin-tags", ".sqlite");
        db.deleteOnExit();
        SQLiteArchiveDaoNoJoin dao = new SQLiteArchiveDaoNoJoin();
        dao.setSimpleJdbcTemplate(new SimpleJdbcTemplate(new DriverManagerDataSource("jdbc:sqlite:" + db.getPath())));
        dao.setTablePrefix("");
        dao.setSchema(new ClassPathResource("pl/edu/sybeto/yadda/service2/archive/db/archive-nojoin-sqlite.sql"));
        dao.afterPropertiesSet();
        ArchiveObject<ArchiveContent> object = new ArchiveObject<ArchiveContent>();
        object.setId(new YaddaObjectID("obj1", "1", "main"));
        object.setStatus(YaddaObjectMeta.STATUS.READY);
        object.setTimestamp(new Date(1000000L));
        // Two tags on one object; the single-table DAO must still return one row for it.
        object.setTags(new String[] { "t1", "t2" });
        dao.saveObject(object);

        // Null date and tag filters list every object.
        assertEquals(1, dao.queryArchiveObjects(null, null, null, 0, 10).size());
    }
}
