/*
 * Maps archive objects and archive contents onto relational tables through Spring's
 * SimpleJdbcTemplate, building each SQL statement at run time from column constants and prefixed
 * table names. Every record has a row in the shared metadata table and a row with the same
 * internal key in either the archive object table or the archive content table. Tags live in a
 * separate table keyed by that owner key. Writes go through saveYaddaObjectMetadata first, which
 * takes a key from the subclass's getNewInternalId, and then insert the type-specific row. Reads
 * join the tables, map rows with the nested row mappers, and then load tags (and optionally child
 * IDs) with further queries per row; lookups that find nothing return null.
 */
package pl.edu.sybeto.yadda.service2.archive.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.util.StringUtils;

import pl.edu.sybeto.yadda.service2.ArchiveContent;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;

/**
 * Subclasses supply only getNewInternalId; the template and table prefix are injected through the
 * setters at the end of the class.
 */
public abstract class JDBCArchiveDao implements IArchiveDao {

    /**
     * Column and table names used to build every statement; the metadata table's _id holds the
     * same value as the _id of the archive object or content row it belongs to, and every join
     * here relies on that.
     */
    protected static final String YADDA_OBJECT_TABLE_NAME = "yadda_object_metadata";
    protected static final String YADDA_OBJECT_COLUMN_INTERNAL_ID = "_id";
    protected static final String YADDA_OBJECT_COLUMN_ID = "id";
    protected static final String YADDA_OBJECT_COLUMN_VERSION = "version";
    protected static final String YADDA_OBJECT_COLUMN_BRANCH = "branch";
    protected static final String YADDA_OBJECT_COLUMN_DISPLAY_NAME = "display_name";
    protected static final String YADDA_OBJECT_COLUMN_TIMESTAMP = "object_timestamp";
    protected static final String YADDA_OBJECT_COLUMN_STATUS = "status";
    protected static final String YADDA_OBJECT_COLUMN_ALT_ID = "alt_id";
    protected static final String YADDA_OBJECT_COLUMN_ALT_VERSION = "alt_version";
    protected static final String YADDA_OBJECT_COLUMN_ALT_BRANCH = "alt_branch";
    protected static final String YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME = "alt_display_name";

    protected static final String ARCHIVE_OBJECT_TABLE_NAME = "archive_object";
    protected static final String ARCHIVE_OBJECT_COLUMN_INTERNAL_ID = "_id";

    protected static final String ARCHIVE_CONTENT_TABLE_NAME = "archive_content";
    protected static final String ARCHIVE_CONTENT_COLUMN_INTERNAL_ID = "_id";
    /**
     * parent__id holds the internal key of the parent's metadata row; the four parent_* names are
     * not table columns but aliases given to the parent's metadata columns in the content queries.
     */
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID = "parent__id";
    protected static final String ARCHIVE_CONTENT_COLUMN_FORMAT = "format";
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_ID_C = "parent_id";
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_VERSION_C = "parent_version";
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_BRANCH_C = "parent_branch";
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_DISPLAY_NAME_C = "parent_display_name";

    protected static final String TAG_TABLE_NAME = "archive_tag";
    /**
     * owner__id holds the internal key of the tagged record; a record may own any number of tag
     * rows.
     */
    protected static final String TAG_COLUMN_OWNER_INTERNAL_ID = "owner__id";
    protected static final String TAG_COLUMN_VALUE = "tag_value";

    protected SimpleJdbcTemplate simpleJdbcTemplate;
    /**
     * Prepended to every table name by the four getters below; empty by default, so the bare names
     * are used.
     */
    protected String tablePrefix = "";

    /**
     * Fills the fields common to every record from the metadata columns of the current row;
     * subclasses call super.mapRow and then add their own columns.
     */
    protected abstract class YaddaObjectRowMapper<T extends YaddaObjectMeta> implements ParameterizedRowMapper<T> {

        private Class<T> clazz;

        /**
         * The class must have a no-argument constructor usable by Class.newInstance, because
         * createInstance builds each row's object that way.
         */
        public YaddaObjectRowMapper(Class<T> clazz) {
            this.clazz = clazz;
        }

        protected T createInstance() {
            try {
                return clazz.newInstance();
            } catch (Exception e) {
                // Any reflection failure becomes an unchecked exception, so a mapper for a class
                // without an accessible no-arg constructor fails on the first row rather than when
                // the mapper is built.
                throw new RuntimeException(e);
            }
        }

        public T mapRow(ResultSet rs, int rowNum) throws SQLException {

            T object = createInstance();

            object.setId(new YaddaObjectID(rs.getString(YADDA_OBJECT_COLUMN_ID),
                    rs.getString(YADDA_OBJECT_COLUMN_VERSION), rs.getString(YADDA_OBJECT_COLUMN_BRANCH),
                    rs.getString(YADDA_OBJECT_COLUMN_DISPLAY_NAME)));
            // Status is read back with valueOf from the text saveYaddaObjectMetadata stored; a
            // value that matches no constant makes valueOf throw IllegalArgumentException and
            // aborts the whole query.
            object.setStatus(YaddaObjectMeta.STATUS.valueOf(rs.getString(YADDA_OBJECT_COLUMN_STATUS)));
            object.setTimestamp(rs.getTimestamp(YADDA_OBJECT_COLUMN_TIMESTAMP));
            // An alternative ID object is always set, even when all four alternative columns are
            // null.
            object.setAlternativeId(new YaddaObjectID(rs.getString(YADDA_OBJECT_COLUMN_ALT_ID),
                    rs.getString(YADDA_OBJECT_COLUMN_ALT_VERSION), rs.getString(YADDA_OBJECT_COLUMN_ALT_BRANCH),
                    rs.getString(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME)));
            return object;
        }
    }

    protected class DbArchiveObjectRowMapper extends YaddaObjectRowMapper<DbArchiveObject> {

        public DbArchiveObjectRowMapper() {
            super(DbArchiveObject.class);
        }

        @Override
        public DbArchiveObject mapRow(ResultSet rs, int rowNum) throws SQLException {

            DbArchiveObject object = super.mapRow(rs, rowNum);
            // The query selects both yo.* and ao.*, so the result has two _id columns; the join
            // condition makes them equal, so whichever one the driver returns for the label, the
            // key is the same.
            object.setPk(rs.getLong(ARCHIVE_OBJECT_COLUMN_INTERNAL_ID));
            return object;
        }
    }

    /**
     * Same mapping as DbArchiveObjectRowMapper but producing the metadata-only type used by
     * queryArchiveObjects.
     */
    protected class DbArchiveObjectMetaRowMapper extends YaddaObjectRowMapper<DbArchiveObjectMeta> {

        public DbArchiveObjectMetaRowMapper() {
            super(DbArchiveObjectMeta.class);
        }

        @Override
        public DbArchiveObjectMeta mapRow(ResultSet rs, int rowNum) throws SQLException {

            DbArchiveObjectMeta object = super.mapRow(rs, rowNum);
            object.setPk(rs.getLong(ARCHIVE_OBJECT_COLUMN_INTERNAL_ID));
            return object;
        }
    }

    /**
     * Expects the query to supply ac.* and the aliased parent_* columns, which every content query
     * in this class does by joining the parent's metadata row as po.
     */
    protected class DbArchiveContentRowMapper extends YaddaObjectRowMapper<DbArchiveContent> {

        public DbArchiveContentRowMapper() {
            super(DbArchiveContent.class);
        }

        @Override
        public DbArchiveContent mapRow(ResultSet rs, int rowNum) throws SQLException {

            DbArchiveContent content = super.mapRow(rs, rowNum);

            content.setPk(rs.getLong(ARCHIVE_CONTENT_COLUMN_INTERNAL_ID));
            content.setFormat(rs.getString(ARCHIVE_CONTENT_COLUMN_FORMAT));
            // The parent ID is read from the aliases rather than from yo, because yo and po have
            // the same column names.
            content.setParentId(new YaddaObjectID(rs.getString(ARCHIVE_CONTENT_COLUMN_PARENT_ID_C),
                    rs.getString(ARCHIVE_CONTENT_COLUMN_PARENT_VERSION_C),
                    rs.getString(ARCHIVE_CONTENT_COLUMN_PARENT_BRANCH_C),
                    rs.getString(ARCHIVE_CONTENT_COLUMN_PARENT_DISPLAY_NAME_C)));
            return content;

        }
    }

    /**
     * Must return a key not yet used in the metadata table; the same value becomes the primary key
     * of the object or content row and the owner key of its tags.
     */
    protected abstract long getNewInternalId();

    /**
     * Versioned IDs match on id, version and branch; others match on id only. Spring's
     * queryForObject throws IncorrectResultSizeDataAccessException, which is not caught here, when
     * several metadata rows share the given id value.
     */
    public DbArchiveObject getArchiveObjectById(YaddaObjectID id) {

        StringBuilder query = new StringBuilder("SELECT yo.*, ao.* FROM "); //NOPMD

        query.append(getArchiveObjectTableName()).append(" ao ");

        query.append(" INNER JOIN ").append(getYaddaObjectTableName()).append(" yo ").append(" ON (");
        query.append(" ao.").append(ARCHIVE_OBJECT_COLUMN_INTERNAL_ID); //NOPMD
        query.append(" = yo.").append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")");

        try {
            DbArchiveObject object;
            if (id.isVersioned()) {
                query.append(" WHERE yo.").append(YADDA_OBJECT_COLUMN_ID).append(" = ? AND yo.").append(
                        YADDA_OBJECT_COLUMN_VERSION).append(" = ? AND yo.").append(YADDA_OBJECT_COLUMN_BRANCH).append(
                        " = ?");

                object = simpleJdbcTemplate.queryForObject(query.toString(),//NOPMD
                        new DbArchiveObjectRowMapper(),
                        new Object[]{id.getId(), id.getVersion(), id.getBranch()});
            } else {
                query.append(" WHERE yo.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?");//NOPMD

                object = simpleJdbcTemplate.queryForObject(query.toString(),
                        new DbArchiveObjectRowMapper(),
                        new Object[]{id.getId()});
            }
            // Tags come from a second query on the object's key, since the main query selects no
            // tag columns.
            object.setTags(fetchTags(object.getPk()));
            return object;

        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Looks up by internal key, which identifies one metadata row, so at most one row can match.
     */
    public DbArchiveObject getArchiveObjectByPk(long pk) {

        String query = new StringBuilder().append("SELECT yo.*, ao.* FROM ").append(getArchiveObjectTableName()).append(
                " ao ").append(" INNER JOIN ").append(getYaddaObjectTableName()).append(" yo ").append(" ON (").append(
                " ao.").append(ARCHIVE_OBJECT_COLUMN_INTERNAL_ID).append(" = yo.").append(
                YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" WHERE yo.").append(
                YADDA_OBJECT_COLUMN_INTERNAL_ID).append(" = ?").toString(); //NOPMD

        try {
            DbArchiveObject object = simpleJdbcTemplate.queryForObject(query,
                    new DbArchiveObjectRowMapper(),
                    new Object[]{pk});
            object.setTags(fetchTags(object.getPk()));
            return object;

        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * The string is wrapped in a YaddaObjectID, and the lookup then takes the versioned or
     * unversioned path according to that ID's isVersioned.
     */
    public DbArchiveObject getArchiveObjectById(String id) {
        return getArchiveObjectById(new YaddaObjectID(id));
    }

    /**
     * Returns the contents whose parent__id is parentPk; po is the parent's metadata row (the
     * source of the parent_* aliases) and yo is each child's own metadata row. The list is empty
     * when the parent has no contents or does not exist.
     */
    public List<DbArchiveContent> fetchChildArchiveContents(long parentPk, boolean withChildren) {

        List<DbArchiveContent> contentList = simpleJdbcTemplate.query(
                new StringBuilder().append(
                        "SELECT yo.*, ac.*, po.id as parent_id, po.version as parent_version," +
                                " po.branch as parent_branch,po.display_name as parent_display_name FROM ").append(
                        getYaddaObjectTableName()).append(" po ").append(" INNER JOIN ").append(
                        getArchiveContentTableName()).append(" ac ").append(" ON (").append(" ac.").append(
                        ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" INNER JOIN ").append(
                        getYaddaObjectTableName()).append(" yo ").append(" ON (").append(" ac.").append(
                        ARCHIVE_CONTENT_COLUMN_INTERNAL_ID).append(" = yo.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" WHERE po.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(" = ?").toString(),
                new DbArchiveContentRowMapper(),
                new Object[]{parentPk});

        //W petli
        for (DbArchiveContent content : contentList) {
            // Each row costs one tag query, plus one child-ID query when withChildren is set, so a
            // parent with 10 contents and withChildren true issues 21 queries in all.
            content.setTags(fetchTags(content.getPk()));
            if (withChildren) {
                // Children are found by this content's id, version and branch rather than by its
                // internal key; see fetchChildrenIds.
                content.setChildrenIds(fetchChildrenIds(content.getId()));
            }
        }

        return contentList;
    }

    /**
     * Zero children give null, one gives that content, and two or more throw; all of them are
     * fully loaded before the count is checked.
     */
    public DbArchiveContent fetchUniqueChildArchiveContent(long parentPk, boolean withChildren) {
        List<DbArchiveContent> content = fetchChildArchiveContents(parentPk, withChildren);
        if (content.size() > 1) {
            throw new RuntimeException("More than one row fetched");
        }
        return !content.isEmpty() ? content.get(0) : null;
    }

    /**
     * Same joins as fetchChildArchiveContents, but filtered on the content's own key, so at most
     * one row is returned.
     */
    public DbArchiveContent getArchiveContentByPk(long pk, boolean withChildrenIds) {

        String query = new StringBuilder().append(
                "SELECT yo.*, ac.*, po.id as parent_id, po.version as parent_version, " +
                        "po.branch as parent_branch,po.display_name as parent_display_name FROM ").append(
                getYaddaObjectTableName()).append(" yo ").append(" INNER JOIN ").append(
                getArchiveContentTableName()).append(" ac ").append(" ON (").append(" ac.").append(
                ARCHIVE_CONTENT_COLUMN_INTERNAL_ID).append(" = yo.").append(
                YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" INNER JOIN ").append(getYaddaObjectTableName())
                .append(" po ").append(" ON (").append(" ac.").append(
                ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.").append(
                YADDA_OBJECT_COLUMN_INTERNAL_ID).append(") ").append("WHERE yo.").append(
                YADDA_OBJECT_COLUMN_INTERNAL_ID).append("= ?").toString(); //NOPMD

        try {
            DbArchiveContent content = simpleJdbcTemplate.queryForObject(
                    query, new DbArchiveContentRowMapper(),
                    new Object[]{pk});
            content.setTags(fetchTags(content.getPk()));
            if (withChildrenIds) {
                content.setChildrenIds(fetchChildrenIds(content.getId()));
            }
            return content;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * Chooses the filter by whether the ID has a non-null version: with one, id, version and
     * branch must all match; without one, id alone is used, and queryForObject throws if several
     * rows share that id.
     */
    public DbArchiveContent getArchiveContentById(YaddaObjectID id, boolean withChildrenIds) {

        StringBuilder query = new StringBuilder(//NOPMD
                new StringBuilder().append(
                        "SELECT yo.*, ac.*, po.id as parent_id, po.version as parent_version, " +
                                "po.branch as parent_branch,po.display_name as parent_display_name FROM ").append(
                        getYaddaObjectTableName()).append(" yo ").append(" INNER JOIN ").append(
                        getArchiveContentTableName()).append(" ac ").append(" ON (").append(" ac.").append(
                        ARCHIVE_CONTENT_COLUMN_INTERNAL_ID).append(" = yo.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" INNER JOIN ").append(
                        getYaddaObjectTableName()).append(" po ").append(" ON (").append(" ac.").append(
                        ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").toString());

        try {
            DbArchiveContent content;
            if (id.getVersion() != null) {
                query.append(" WHERE yo.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?");
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_VERSION).append(" = ?");
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?");

                content = simpleJdbcTemplate.queryForObject(query.toString(), //NOPMD
                        new DbArchiveContentRowMapper(),
                        new Object[]{id.getId(), id.getVersion(), id.getBranch()});
            } else {
                query.append(" WHERE yo.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?");
                content = simpleJdbcTemplate.queryForObject(query.toString(), //NOPMD
                        new DbArchiveContentRowMapper(),
                        new Object[]{id.getId()});
            }
            content.setTags(fetchTags(content.getPk()));
            if (withChildrenIds) {
                content.setChildrenIds(fetchChildrenIds(content.getId()));
            }
            return content;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * The string becomes a YaddaObjectID, and the version check above then decides which filter
     * applies.
     */
    public DbArchiveContent getArchiveContentById(String id, boolean withChildrenIds) {
        return getArchiveContentById(new YaddaObjectID(id), withChildrenIds);
    }

    /**
     * Inserts the shared metadata row and its tags first, which yields the new key, and then the
     * content row under that same key with parentPk as its parent. The content row cannot be
     * written before the key exists. Returns the new key.
     */
    public long saveContent(ArchiveContent content, long parentPk) {

        long newInternalId = saveYaddaObjectMetadata(content);

        simpleJdbcTemplate.update(new StringBuilder().append("INSERT INTO ").append(
                getArchiveContentTableName()).append("(").append(ARCHIVE_CONTENT_COLUMN_INTERNAL_ID) //NOPMD
                .append(",").append(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(",").append(
                        ARCHIVE_CONTENT_COLUMN_FORMAT).append(")").append(" VALUES (?, ?, ?)").toString(),
                new Object[]{newInternalId, parentPk, content.getFormat()});
        return newInternalId;
    }

    /**
     * Same two-step insert as saveContent; the archive object row holds only the key.
     */
    public <C extends ArchiveContent> long saveObject(ArchiveObject<C> object) {
        long newInternalId = saveYaddaObjectMetadata(object);
        simpleJdbcTemplate.update(//NOPMD
                new StringBuilder().append("INSERT INTO ").append(getArchiveObjectTableName()).append("(").append(
                        ARCHIVE_OBJECT_COLUMN_INTERNAL_ID).append(") VALUES (?)").toString(),
                new Object[]{newInternalId});
        return newInternalId;
    }

    /**
     * Rewrites all metadata columns, replaces the tag set, and then updates the format; the parent
     * link is never changed.
     */
    public void updateContent(DbArchiveContent content) {

        updateMetadata(content, content.getPk());

        // Old tags are deleted before the current ones are inserted, so removed tags disappear and
        // kept tags are not duplicated.
        dropTags(content.getPk());
        saveYaddaObjectTags(content, content.getPk());

        simpleJdbcTemplate.update(
                new StringBuilder().append("UPDATE ").append(getArchiveContentTableName()).append(" SET ").append(
                        ARCHIVE_CONTENT_COLUMN_FORMAT).append(" = ? ").append(" WHERE ").append(
                        ARCHIVE_CONTENT_COLUMN_INTERNAL_ID).append(" = ?").toString(), //NOPMD
                new Object[]{content.getFormat(), content.getPk()});
    }

    /**
     * Same metadata and tag replacement as updateContent; an archive object has no columns of its
     * own to update.
     */
    public void updateObject(DbArchiveObject object) {
        updateMetadata(object, object.getPk());
        dropTags(object.getPk());
        saveYaddaObjectTags(object, object.getPk());
    }

    /**
     * Changes only the four ID columns of the metadata row with this key; status, timestamp,
     * alternative ID and tags stay as they are. Nothing changes if no row has the key.
     */
    public void updateId(long pk, YaddaObjectID newVersion) {

        simpleJdbcTemplate.update(new StringBuilder().append("UPDATE ").append(getYaddaObjectTableName()).append(
                " SET ").append(YADDA_OBJECT_COLUMN_ID).append("= ?, ").append(YADDA_OBJECT_COLUMN_VERSION).append(
                "= ?, ").append(YADDA_OBJECT_COLUMN_BRANCH).append("= ?,").append(YADDA_OBJECT_COLUMN_DISPLAY_NAME)
                .append("= ? WHERE ").append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append("= ?").toString(), new Object[]{
                newVersion.getId(),
                newVersion.getVersion(), newVersion.getBranch(), newVersion.getDisplayName(), pk});
    }

    /**
     * Pages through contents filtered by buildYaddaObjectCondition. The tag table is left-joined
     * only so that the filter can test tag values, and DISTINCT folds the extra rows a content
     * gets when several of its tags match. No ORDER BY is added, so the database decides which
     * rows fall in each page.
     */
    public List<DbArchiveContent> queryArchiveContents(Date since, Date to, String[] tags, long first, int count) {

        List<Object> args = new ArrayList<Object>(5);
        StringBuffer query = new StringBuffer(//NOPMD
                new StringBuilder().append(
                        "SELECT DISTINCT yo.*, ac.*, po.id as parent_id, po.version as parent_version," +
                                " po.branch as parent_branch, po.display_name as parent_display_name FROM ").append(
                        getArchiveContentTableName()).append(" ac ").append(" INNER JOIN ").append(
                        getYaddaObjectTableName()).append(" yo ").append(" ON (").append(" ac.").append(
                        ARCHIVE_CONTENT_COLUMN_INTERNAL_ID).append(" = yo.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" INNER JOIN ").append(
                        getYaddaObjectTableName()).append(" po ").append(" ON (").append(" ac.").append(
                        ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" LEFT JOIN ").append(
                        getTagTableName()).append(" tt ").append(" ON (").append(" tt.").append(
                        TAG_COLUMN_OWNER_INTERNAL_ID).append(" = yo.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(") ").toString());

        buildYaddaObjectCondition(since, to, tags, query, args);

        // The LIMIT and OFFSET placeholders come after the filter's, so count and first are added
        // last and in that order; first=20 with count=10 returns rows 21 to 30 of the filtered
        // result.
        query.append(" LIMIT ? OFFSET ?");
        args.add(count);
        args.add(first);

        List<DbArchiveContent> contents = simpleJdbcTemplate.query(query.toString(),
                new DbArchiveContentRowMapper(), args.toArray());

        // Tags are loaded separately because no tt columns are selected, and the join would show
        // only the tags that matched the filter anyway.
        for (DbArchiveContent item : contents) {
            item.setTags(fetchTags(item.getPk()));
        }
        return contents;
    }

    /**
     * Same filtering and paging as queryArchiveContents, applied to archive objects and mapped to
     * the metadata-only type; DISTINCT works because only yo and ao columns are selected.
     */
    public List<DbArchiveObjectMeta> queryArchiveObjects(Date since, Date to, String[] tags, long first, int count) {

        List<Object> args = new ArrayList<Object>(5);
        StringBuffer query = new StringBuffer(//NOPMD
                new StringBuilder().append("SELECT DISTINCT yo.*, ao.* FROM ").append(getArchiveObjectTableName())
                        .append(
                                " ao ").append(" INNER JOIN ").append(getYaddaObjectTableName()).append(" yo ").append(
                        " ON (").append(" ao.").append(ARCHIVE_OBJECT_COLUMN_INTERNAL_ID).append(" = yo.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" LEFT JOIN ").append(getTagTableName())
                        .append(
                                " tt ").append(" ON (").append(" tt.").append(TAG_COLUMN_OWNER_INTERNAL_ID).append(
                        " = yo.").append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(") ").toString());

        buildYaddaObjectCondition(since, to, tags, query, args);

        query.append(" LIMIT ? OFFSET ?");
        args.add(count);
        args.add(first);

        // Prints the final SQL and its arguments to standard output on every call.
        System.out.println(query);
        System.out.println("ARGS:" + StringUtils.collectionToCommaDelimitedString(args));

        List<DbArchiveObjectMeta> results = simpleJdbcTemplate.query(query.toString(),
                new DbArchiveObjectMetaRowMapper(), args.toArray());

        for (DbArchiveObjectMeta item : results) {
            item.setTags(fetchTags(item.getPk()));
        }
        return results;
    }

    /**
     * Appends a WHERE clause to query and the matching values to args in placeholder order: since,
     * then to, then one value per tag. Timestamp bounds are exclusive, and a record passes the tag
     * test if any of its tags is in the list. Null or empty inputs add no condition, and when all
     * three are absent no WHERE is written.
     */
    protected void buildYaddaObjectCondition(Date since, Date to, String[] tags, StringBuffer query,
                                             List<Object> args) {
        List<String> conditions = new ArrayList<String>(3);

        if (since != null) {
            conditions.add("yo." + YADDA_OBJECT_COLUMN_TIMESTAMP + "> ?");
            args.add(since);
        }
        if (to != null) {
            conditions.add("yo." + YADDA_OBJECT_COLUMN_TIMESTAMP + "< ?");
            args.add(to);
        }

        if (tags != null && tags.length > 0) {

            // Builds one placeholder per tag: for three tags, repeat adds ", ?" twice, giving
            // tt.tag_value IN (? , ?, ?).
            String condition = " tt." + TAG_COLUMN_VALUE + " IN (? " +
                    org.apache.commons.lang.StringUtils.repeat(", ?", tags.length - 1) +
                    ")";
            conditions.add(condition);
            for (String tag : tags) {
                args.add(tag);
            }
        }

        if (!conditions.isEmpty()) {
            query.append(" WHERE ").append(StringUtils.collectionToDelimitedString(conditions, " AND "));
        }
    }

    /**
     * Takes a fresh key, inserts the metadata row, then stores the tags under that key, and
     * returns the key for the caller's type-specific row. Status is written with toString, which
     * the row mappers read back with valueOf.
     */
    protected long saveYaddaObjectMetadata(YaddaObjectMeta meta) {

        long newInternalId = getNewInternalId();

        // An absent alternative ID is replaced by one built from nulls, so the four alternative
        // columns can be filled without a null check on each.
        YaddaObjectID alternativeId = meta.getAlternativeId() != null ?
                meta.getAlternativeId() : new YaddaObjectID(null, null, null);

        simpleJdbcTemplate.update(new StringBuilder().append("INSERT INTO ").append(getYaddaObjectTableName()).append(
                "(").append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(", ").append(YADDA_OBJECT_COLUMN_ID).append(", ")
                .append(YADDA_OBJECT_COLUMN_BRANCH).append(", ").append(YADDA_OBJECT_COLUMN_VERSION).append(", ").append(
                YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(", ").append(YADDA_OBJECT_COLUMN_TIMESTAMP).append(", ").append(
                YADDA_OBJECT_COLUMN_STATUS).append(", ").append(YADDA_OBJECT_COLUMN_ALT_ID).append(", ").append(
                YADDA_OBJECT_COLUMN_ALT_BRANCH).append(", ").append(YADDA_OBJECT_COLUMN_ALT_VERSION).append(
                ", ").append(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME).append(") VALUES ").append(
                "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString(),
                new Object[]{newInternalId, meta.getId().getId(), meta.getId().getBranch(), meta.getId().getVersion(),
                        meta.getId().getDisplayName(), meta.getTimestamp(), meta.getStatus().toString(),
                        alternativeId.getId(), alternativeId.getBranch(), alternativeId.getVersion(),
                        alternativeId.getDisplayName()});
        saveYaddaObjectTags(meta, newInternalId);
        return newInternalId;
    }

    /**
     * Runs one INSERT per tag; duplicate tags in the array produce duplicate rows.
     */
    protected void saveYaddaObjectTags(YaddaObjectMeta meta, long ownerInternalId) {

        for (String tag : meta.getTags()) {
            simpleJdbcTemplate.update(
                    new StringBuilder().append("INSERT INTO ").append(getTagTableName()).append("(").append(
                            TAG_COLUMN_OWNER_INTERNAL_ID).append(", ").append(TAG_COLUMN_VALUE).append(")").append(
                            "values (?, ?)").toString(), new Object[]{ownerInternalId, tag}); //NOPMD
        }
    }

    /**
     * Finds the contents whose parent metadata row matches the given id, version and branch, and
     * returns their IDs without display names.
     */
    protected List<YaddaObjectID> fetchChildrenIds(YaddaObjectID parent) {

        // Local mapper that uses the three-argument YaddaObjectID constructor, so the display name
        // column is not read.
        class YaddaObjectIDRowMapper implements ParameterizedRowMapper<YaddaObjectID> {

            public YaddaObjectID mapRow(ResultSet rs, int rowNum) throws SQLException { //NOPMD
                return new YaddaObjectID(rs.getString(YADDA_OBJECT_COLUMN_ID),
                        rs.getString(YADDA_OBJECT_COLUMN_VERSION),
                        rs.getString(YADDA_OBJECT_COLUMN_BRANCH));
            }
        }

        List<YaddaObjectID> childIdList = simpleJdbcTemplate.query(//NOPMD
                new StringBuilder().append("SELECT yo.* FROM ").append(getYaddaObjectTableName()).append(
                        " po ").append(" INNER JOIN ").append(getArchiveContentTableName()).append(" ac ").append(
                        " ON (").append(" ac.").append(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.").
                        append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" INNER JOIN ").append(
                        getYaddaObjectTableName()).append(" yo ").append(" ON (").append(" ac.").append(
                        ARCHIVE_CONTENT_COLUMN_INTERNAL_ID).append(" = yo.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")"). //NOPMD
                        append(" WHERE po.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?").append(" AND po.").append(
                        YADDA_OBJECT_COLUMN_VERSION).append(" = ?").append(" AND po.").append(
                        YADDA_OBJECT_COLUMN_BRANCH).append(" = ?").toString(),
                new YaddaObjectIDRowMapper(),
                new Object[]{parent.getId(), parent.getVersion(), parent.getBranch()});

        return childIdList;
    }

    /**
     * Returns the tag values owned by this key as an array, which is empty when the owner has
     * none.
     */
    protected String[] fetchTags(long ownerPk) {
        List<String> results = simpleJdbcTemplate.getJdbcOperations().queryForList(//NOPMD
                new StringBuilder().append("SELECT ").append(TAG_COLUMN_VALUE).append(" FROM ").append(
                        getTagTableName()).append(" WHERE ").append(TAG_COLUMN_OWNER_INTERNAL_ID).append(" = ?")
                        .toString(),
                new Object[]{ownerPk}, String.class);
        return results.toArray(new String[results.size()]);
    }

    /**
     * Writes every metadata column except the key from meta; tags are not touched, which is why
     * the update methods drop and resave them separately.
     */
    protected void updateMetadata(YaddaObjectMeta meta, long pk) {

        YaddaObjectID alternativeId = meta.getAlternativeId() != null ?
                meta.getAlternativeId() : new YaddaObjectID(null, null, null);

        simpleJdbcTemplate.update(new StringBuilder().append("UPDATE ").append(getYaddaObjectTableName()).append(
                " SET ").append(YADDA_OBJECT_COLUMN_ID).append(" = ?, ").append(YADDA_OBJECT_COLUMN_VERSION).append(
                " = ?, ").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?, ").append(YADDA_OBJECT_COLUMN_STATUS)
                .append(
                        " = ?, ").append(YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(" = ?, ").append(
                YADDA_OBJECT_COLUMN_TIMESTAMP).append(
                " = ?, ").append(YADDA_OBJECT_COLUMN_ALT_ID).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_VERSION).
                append(
                        " = ?, ").append(YADDA_OBJECT_COLUMN_ALT_BRANCH).append(" = ?, ").append(
                YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME).append(" = ? ").append(" WHERE ").append(
                YADDA_OBJECT_COLUMN_INTERNAL_ID).append("= ?").toString(), //NOPMD
                new Object[]{meta.getId().getId(), meta.getId().getVersion(), meta.getId().getBranch(),
                        meta.getStatus().toString(), meta.getId().getDisplayName(), meta.getTimestamp(),
                        alternativeId.getId(), alternativeId.getVersion(), alternativeId.getBranch(),
                        alternativeId.getDisplayName(), pk});
    }

    /**
     * Sets the current ID, status and timestamp of the record and stores oldId in the alternative
     * columns, so the previous identity stays on the row. A null oldId is replaced by an ID built
     * from nulls.
     */
    public void updateState(long pk, YaddaObjectID newId, YaddaObjectID oldId, Date date,
                            YaddaObjectMeta.STATUS newStatus) {

        if (oldId == null) {
            oldId = new YaddaObjectID(null, null, null);
        }
        simpleJdbcTemplate
                .update(new StringBuilder() //NOPMD
                        .append("UPDATE ")
                        .append(getYaddaObjectTableName())
                        .append(" SET ")
                        .append(YADDA_OBJECT_COLUMN_ID)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_VERSION)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_DISPLAY_NAME)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_BRANCH)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_STATUS)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_TIMESTAMP)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_ALT_ID)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_ALT_VERSION)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_ALT_BRANCH)
                        .append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME)
                        .append(" = ? ")
                        .append("WHERE ")
                        .append(YADDA_OBJECT_COLUMN_INTERNAL_ID)
                        .append("= ?")
                        .toString(),
                        new Object[]{newId.getId(), newId.getVersion(), newId.getDisplayName(), newId.getBranch(),
                                newStatus.toString(), date, oldId.getId(), oldId.getVersion(), oldId.getBranch(),
                                oldId.getDisplayName(), pk});
    }

    /**
     * Deletes every tag owned by this key; finding no rows is not an error.
     */
    protected void dropTags(long ownerPk) {
        simpleJdbcTemplate.update(//NOPMD
                new StringBuilder().append("DELETE FROM ").append(getTagTableName()).append(" WHERE ").append(
                        TAG_COLUMN_OWNER_INTERNAL_ID).append(" = ?").toString(),
                new Object[]{ownerPk});
    }

    /**
     * Each table name is the prefix plus the base name, so with the prefix "t_" the tag table is
     * t_archive_tag.
     */
    protected String getYaddaObjectTableName() {
        return tablePrefix + YADDA_OBJECT_TABLE_NAME;
    }

    protected String getArchiveObjectTableName() {
        return tablePrefix + ARCHIVE_OBJECT_TABLE_NAME;
    }

    protected String getArchiveContentTableName() {
        return tablePrefix + ARCHIVE_CONTENT_TABLE_NAME;
    }

    protected String getTagTableName() {
        return tablePrefix + TAG_TABLE_NAME;
    }

    @Required
    public void setSimpleJdbcTemplate(SimpleJdbcTemplate simpleJdbcTemplate) {
        this.simpleJdbcTemplate = simpleJdbcTemplate;
    }

    @Required
    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }
}
