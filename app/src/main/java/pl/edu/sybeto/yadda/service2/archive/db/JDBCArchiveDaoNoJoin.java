/*
 * Stores and reads archive objects and their archive contents through Spring's SimpleJdbcTemplate.
 * Both kinds are rows of one metadata table, told apart by a type column, and tags live in a
 * second table keyed by the owning row's internal id. Each read builds SQL by concatenating the
 * column constants and maps rows with one of the nested row mappers. It then runs one more query
 * per row to attach tags and, if asked, one per content for child ids. Each insert takes a fresh
 * key from the abstract getNewInternalId, writes the row and then one tag row per tag; each update
 * rewrites the row by internal id and replaces its tags by deleting and reinserting them.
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
 * Subclasses supply only the key generator; every statement here is built from the constants below
 * and the two prefixed table-name getters.
 */
public abstract class JDBCArchiveDaoNoJoin implements IArchiveDao {

    /**
     * The name() of each constant is what is written to and matched against the type column, so
     * renaming a constant changes which stored rows any query finds.
     */
    public enum YaddaObjectType {
        ARCHIVE_OBJECT, ARCHIVE_CONTENT
    }

    /*
     * Yadda Object table
     */
    protected static final String YADDA_OBJECT_TABLE_NAME = "yadda_object_metadata";
    /**
     * The numeric internal key of a row; contents point at their parent through parent__id and tag
     * rows point at their owner through owner__id, both holding this value.
     */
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
    protected static final String YADDA_OBJECT_COLUMN_TYPE = "type";

    /*
     * ARCHIVE CONTENT COLUMNS
     */
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID = "parent__id";
    protected static final String ARCHIVE_CONTENT_COLUMN_FORMAT = "format";
    /**
     * These four are not stored columns but aliases that the content queries give to the parent
     * row's id, version, branch and display name, so DbArchiveContentRowMapper can read them by
     * name.
     */
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_ID_C = "parent_id";
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_VERSION_C = "parent_version";
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_BRANCH_C = "parent_branch";
    protected static final String ARCHIVE_CONTENT_COLUMN_PARENT_DISPLAY_NAME_C = "parent_display_name";

    /*
     * TAG TABLE COLUMNS
     */
    protected static final String TAG_TABLE_NAME = "archive_tag";
    /**
     * Holds the _id of the metadata row the tag belongs to; there is one tag-table row per tag
     * value.
     */
    protected static final String TAG_COLUMN_OWNER_INTERNAL_ID = "owner__id";
    protected static final String TAG_COLUMN_VALUE = "tag_value";

    /**
     * Set through the required setter; every query and update in this class goes through this
     * template.
     */
    protected SimpleJdbcTemplate simpleJdbcTemplate;
    /**
     * Prepended to both base table names by getYaddaObjectTableName and getTagTableName.
     */
    protected String tablePrefix = "";

    /**
     * ParameterizedRowMapper fetching data (except tags) to a specific
     * YaddaObjectMeta subclass
     */
    protected abstract class YaddaObjectRowMapper<T extends YaddaObjectMeta> implements ParameterizedRowMapper<T> {

        /**
         * The concrete type instantiated reflectively for each row, so it needs an accessible
         * no-argument constructor.
         */
        private Class<T> clazz;

        public YaddaObjectRowMapper(Class<T> clazz) {
            this.clazz = clazz;
        }

        /**
         * Any reflective failure, such as a missing or inaccessible no-argument constructor, is
         * rethrown unchecked, so it surfaces from the query call itself rather than being skipped.
         */
        protected T createInstance() {
            try {
                return clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public T mapRow(ResultSet rs, int rowNum) throws SQLException {
            // Fills only the fields shared by all metadata types; each subclass reads the internal
            // key and its own extra columns after calling this.
            T object = createInstance();

            object.setId(new YaddaObjectID(rs.getString(YADDA_OBJECT_COLUMN_ID), rs.getString(YADDA_OBJECT_COLUMN_VERSION), rs.getString(YADDA_OBJECT_COLUMN_BRANCH), rs
                    .getString(YADDA_OBJECT_COLUMN_DISPLAY_NAME)));
            // The stored status text must equal a STATUS constant name, otherwise valueOf throws
            // IllegalArgumentException and the whole query fails.
            object.setStatus(YaddaObjectMeta.STATUS.valueOf(rs.getString(YADDA_OBJECT_COLUMN_STATUS)));
            object.setTimestamp(rs.getTimestamp(YADDA_OBJECT_COLUMN_TIMESTAMP));
            // The alternative ID object is constructed for every row, even when all four alt
            // columns are null.
            object.setAlternativeId(new YaddaObjectID(rs.getString(YADDA_OBJECT_COLUMN_ALT_ID), rs.getString(YADDA_OBJECT_COLUMN_ALT_VERSION), rs
                    .getString(YADDA_OBJECT_COLUMN_ALT_BRANCH), rs.getString(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME)));

            return object;
        }

    }

    /**
     * Used for full archive object reads by public id or by internal key.
     */
    protected class DbArchiveObjectRowMapper extends YaddaObjectRowMapper<DbArchiveObject> {

        public DbArchiveObjectRowMapper() {
            super(DbArchiveObject.class);
        }

        @Override
        public DbArchiveObject mapRow(ResultSet rs, int rowNum) throws SQLException {
            DbArchiveObject object = super.mapRow(rs, rowNum);
            object.setPk(rs.getLong(YADDA_OBJECT_COLUMN_INTERNAL_ID));
            return object;
        }
    }

    /**
     * Same mapping as DbArchiveObjectRowMapper but produces DbArchiveObjectMeta, the type returned
     * by queryArchiveObjects.
     */
    protected class DbArchiveObjectMetaRowMapper extends YaddaObjectRowMapper<DbArchiveObjectMeta> {

        public DbArchiveObjectMetaRowMapper() {
            super(DbArchiveObjectMeta.class);
        }

        @Override
        public DbArchiveObjectMeta mapRow(ResultSet rs, int rowNum) throws SQLException {
            DbArchiveObjectMeta object = super.mapRow(rs, rowNum);
            object.setPk(rs.getLong(YADDA_OBJECT_COLUMN_INTERNAL_ID));
            return object;
        }
    }

    /**
     * Needs a result set that also carries the parent_* aliases, so it fits only the joined
     * content queries in this class.
     */
    protected class DbArchiveContentRowMapper extends YaddaObjectRowMapper<DbArchiveContent> {

        public DbArchiveContentRowMapper() {
            super(DbArchiveContent.class);
        }

        @Override
        public DbArchiveContent mapRow(ResultSet rs, int rowNum) throws SQLException {
            DbArchiveContent content = super.mapRow(rs, rowNum);
            content.setPk(rs.getLong(YADDA_OBJECT_COLUMN_INTERNAL_ID));
            content.setFormat(rs.getString(ARCHIVE_CONTENT_COLUMN_FORMAT));
            // Per JDBC, getLong returns 0 when parent__id is SQL NULL.
            content.setParentPk(rs.getLong(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID));
            content.setParentId(new YaddaObjectID(rs.getString(ARCHIVE_CONTENT_COLUMN_PARENT_ID_C),
                    rs.getString(ARCHIVE_CONTENT_COLUMN_PARENT_VERSION_C), rs.getString(ARCHIVE_CONTENT_COLUMN_PARENT_BRANCH_C),
                    rs.getString(ARCHIVE_CONTENT_COLUMN_PARENT_DISPLAY_NAME_C)));

            return content;
        }

    }

    /**
     * Called once at the start of each save, before any SQL runs; the value becomes the row's _id
     * and the owner__id of its tags, and is returned to the caller.
     */
    protected abstract long getNewInternalId();

    public DbArchiveObject getArchiveObjectById(YaddaObjectID id) {
        // Returns null when no archive object matches; if several rows match, queryForObject
        // throws instead of choosing one.
        StringBuilder query = new StringBuilder("SELECT * FROM ").append(getYaddaObjectTableName()).append(" yo ");

        query.append("WHERE yo.").append(YADDA_OBJECT_COLUMN_TYPE).append(" = ?");

        try {
            DbArchiveObject object;
            // A versioned ID must match id, version and branch; otherwise only id is matched, so
            // an unversioned lookup of an id stored in several versions ends in that exception.
            if (id.isVersioned()) {
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?");
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_VERSION).append(" = ?");
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?");

                object = simpleJdbcTemplate.queryForObject(query.toString(), new DbArchiveObjectRowMapper(), YaddaObjectType.ARCHIVE_OBJECT.name(), id.getId(), id
                        .getVersion(), id.getBranch());
            } else {
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?");
                object = simpleJdbcTemplate.queryForObject(query.toString(), new DbArchiveObjectRowMapper(), YaddaObjectType.ARCHIVE_OBJECT.name(), id.getId());
            }

            // Tags come from a separate query keyed on the mapped row's internal key, run only
            // after the row has been found.
            object.setTags(fetchTags(object.getPk()));
            return object;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    public DbArchiveObject getArchiveObjectByPk(long pk) {
        // Still restricted to archive object rows, so passing the key of a content row yields
        // null.
        String query = new StringBuilder().append("SELECT yo.* FROM ").append(getYaddaObjectTableName()).append(" yo").append(" WHERE yo.")
                .append(YADDA_OBJECT_COLUMN_TYPE).append("= ?").append(" AND yo.").append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(" = ?").toString();

        try {
            DbArchiveObject object = simpleJdbcTemplate.queryForObject(query, new DbArchiveObjectRowMapper(), YaddaObjectType.ARCHIVE_OBJECT.name(), pk);
            object.setTags(fetchTags(object.getPk()));
            return object;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    public DbArchiveObject getArchiveObjectById(String id) {
        // Wraps the plain string in a YaddaObjectID and delegates, so the versioned check applies
        // to whatever that constructor produces.
        return getArchiveObjectById(new YaddaObjectID(id));
    }

    public List<DbArchiveContent> fetchChildArchiveContents(long parentPk, boolean withChildren) {
        // Joins parent po to child yo on yo.parent__id = po._id and keeps only content rows, so
        // each result also carries the parent's identity under the alias names. Yields an empty
        // list when the parent has no contents or does not exist.
        List<DbArchiveContent> contentList = simpleJdbcTemplate.query(
                new StringBuilder().append("SELECT yo.*, ").append("po.").append(YADDA_OBJECT_COLUMN_ID).append(" as ").append(ARCHIVE_CONTENT_COLUMN_PARENT_ID_C)
                        .append(", ").append("po.").append(YADDA_OBJECT_COLUMN_VERSION).append(" as ").append(ARCHIVE_CONTENT_COLUMN_PARENT_VERSION_C).append(", ")
                        .append("po.").append(YADDA_OBJECT_COLUMN_BRANCH).append(" as ").append(ARCHIVE_CONTENT_COLUMN_PARENT_BRANCH_C).append(", ").append("po.")
                        .append(YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(" as ").append(ARCHIVE_CONTENT_COLUMN_PARENT_DISPLAY_NAME_C).append(" FROM ")
                        .append(getYaddaObjectTableName()).append(" po ").append(" INNER JOIN ").append(getYaddaObjectTableName()).append(" yo ON (").append(" yo.")
                        .append(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.").append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" WHERE po.")
                        .append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(" = ? ").append(" AND yo.").append(YADDA_OBJECT_COLUMN_TYPE).append("= ?").toString(),
                new DbArchiveContentRowMapper(), parentPk, YaddaObjectType.ARCHIVE_CONTENT.name());

        // Tags are loaded for every content, then child IDs if requested; each is one query per
        // content, so n contents cost 1 + n queries, or 1 + 2n with children.
        for (DbArchiveContent content : contentList) {
            content.setTags(fetchTags(content.getPk()));
        }

        if (withChildren) {
            for (ArchiveContent content : contentList) {
                // Children are looked up by the content's public id, version and branch, not by
                // its internal key.
                content.setChildrenIds(fetchChildrenIds(content.getId()));
            }
        }

        return contentList;
    }

    public DbArchiveContent fetchUniqueChildArchiveContent(long parentPk, boolean withChildren) {
        // Zero contents gives null and one gives that content. Two or more throw a
        // RuntimeException, but only after all of them and their tags have been loaded.
        List<DbArchiveContent> content = fetchChildArchiveContents(parentPk, withChildren);
        if (content.size() > 1) {
            throw new RuntimeException("More than one row fetched");
        }
        return !content.isEmpty() ? content.get(0) : null;
    }

    public DbArchiveContent getArchiveContentByPk(long pk, boolean withChildrenIds) {
        // The INNER JOIN to the parent means a content whose parent__id matches no row is reported
        // as not found, i.e. null.
        String query = new StringBuilder().append("SELECT yo.*, ").append("po.").append(YADDA_OBJECT_COLUMN_ID).append(" as ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_ID_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_VERSION).append(" as ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_VERSION_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_BRANCH).append(" as ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_BRANCH_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(" as ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_DISPLAY_NAME_C).append(" FROM ").append(getYaddaObjectTableName()).append(" yo ").append(" INNER JOIN ")
                .append(getYaddaObjectTableName()).append(" po ON (").append(" yo.").append(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.")
                .append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(") ").append("WHERE yo.").append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append("= ?").append(" AND yo.")
                .append(YADDA_OBJECT_COLUMN_TYPE).append("= ?").toString();

        try {
            DbArchiveContent content = simpleJdbcTemplate.queryForObject(query, new DbArchiveContentRowMapper(), pk, YaddaObjectType.ARCHIVE_CONTENT.name());
            content.setTags(fetchTags(content.getPk()));

            if (withChildrenIds) {
                content.setChildrenIds(fetchChildrenIds(content.getId()));
            }

            return content;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    public DbArchiveContent getArchiveContentById(YaddaObjectID id, boolean withChildrenIds) {
        StringBuilder query = new StringBuilder().append("SELECT yo.*, ").append("po.").append(YADDA_OBJECT_COLUMN_ID).append(" as ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_ID_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_VERSION).append(" as ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_VERSION_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_BRANCH).append(" as ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_BRANCH_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(" as ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_DISPLAY_NAME_C).append(" FROM ").append(getYaddaObjectTableName()).append(" yo ").append(" INNER JOIN ")
                .append(getYaddaObjectTableName()).append(" po ON (").append(" yo.").append(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.")
                .append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" WHERE yo.").append(YADDA_OBJECT_COLUMN_TYPE).append(" = ? ");

        try {
            DbArchiveContent content;
            // The branch depends only on getVersion(): an ID with version "2" matches id, version
            // and branch, while one with a null version matches id alone, and more than one match
            // makes queryForObject throw.
            if (id.getVersion() != null) {
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?");
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_VERSION).append(" = ?");
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?");

                content = simpleJdbcTemplate.queryForObject(query.toString(), new DbArchiveContentRowMapper(), YaddaObjectType.ARCHIVE_CONTENT.name(), id.getId(), id
                        .getVersion(), id.getBranch());
            } else {
                query.append(" AND yo.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?");

                content = simpleJdbcTemplate.queryForObject(query.toString(), new DbArchiveContentRowMapper(), YaddaObjectType.ARCHIVE_CONTENT.name(), id.getId());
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

    public DbArchiveContent getArchiveContentById(String id, boolean withChildrenIds) {
        // Wraps the string in a YaddaObjectID and delegates, passing the children flag through
        // unchanged.
        return getArchiveContentById(new YaddaObjectID(id), withChildrenIds);
    }

    public long saveContent(ArchiveContent meta, long parentPk) {
        long newInternalId = getNewInternalId();
        // A missing alternative ID is replaced by one built from three nulls, so the alt columns
        // can be bound without dereferencing null.
        YaddaObjectID alternativeId = meta.getAlternativeId() != null ? meta.getAlternativeId() : new YaddaObjectID(null, null, null);

        // Column list and argument list must stay in the same order. Here id is followed by branch
        // and then version, unlike the UPDATE statements, and parentPk and format fill the two
        // content-only columns among the fourteen placeholders.
        simpleJdbcTemplate.update(new StringBuilder().append("INSERT INTO ").append(getYaddaObjectTableName()).append("(")

        .append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(", ").append(YADDA_OBJECT_COLUMN_ID).append(", ").append(YADDA_OBJECT_COLUMN_BRANCH).append(", ")
                .append(YADDA_OBJECT_COLUMN_VERSION).append(", ").append(YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(", ").append(YADDA_OBJECT_COLUMN_TIMESTAMP)
                .append(", ").append(YADDA_OBJECT_COLUMN_STATUS).append(", ").append(YADDA_OBJECT_COLUMN_ALT_ID).append(", ").append(YADDA_OBJECT_COLUMN_ALT_BRANCH)
                .append(", ").append(YADDA_OBJECT_COLUMN_ALT_VERSION).append(", ").append(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME).append(", ")
                .append(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(",").append(ARCHIVE_CONTENT_COLUMN_FORMAT).append(",")
                .append(YADDA_OBJECT_COLUMN_TYPE).append(") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString(), newInternalId, meta.getId().getId(),
                meta.getId().getBranch(), meta.getId().getVersion(), meta.getId().getDisplayName(), meta.getTimestamp(), meta.getStatus().toString(), alternativeId
                        .getId(), alternativeId.getBranch(), alternativeId.getVersion(), alternativeId.getDisplayName(), parentPk, meta.getFormat(),
                YaddaObjectType.ARCHIVE_CONTENT.name());

        // Tags are inserted only after the row, each with owner__id set to the new key;
        // meta.getTags() is iterated directly, so it must not be null.
        saveYaddaObjectTags(meta, newInternalId);

        return newInternalId;
    }

    /**
     * Same as saveContent but with twelve columns, no parent or format, and type ARCHIVE_OBJECT;
     * the object's contents are not written by this method.
     */
    public <C extends ArchiveContent> long saveObject(ArchiveObject<C> meta) {
        long newInternalId = getNewInternalId();
        YaddaObjectID alternativeId = meta.getAlternativeId() != null ? meta.getAlternativeId() : new YaddaObjectID(null, null, null);

        simpleJdbcTemplate.update(new StringBuilder().append("INSERT INTO ").append(getYaddaObjectTableName()).append("(")

        .append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(", ").append(YADDA_OBJECT_COLUMN_ID).append(", ").append(YADDA_OBJECT_COLUMN_BRANCH).append(", ")
                .append(YADDA_OBJECT_COLUMN_VERSION).append(", ").append(YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(", ").append(YADDA_OBJECT_COLUMN_TIMESTAMP)
                .append(", ").append(YADDA_OBJECT_COLUMN_STATUS).append(", ").append(YADDA_OBJECT_COLUMN_ALT_ID).append(", ").append(YADDA_OBJECT_COLUMN_ALT_BRANCH)
                .append(", ").append(YADDA_OBJECT_COLUMN_ALT_VERSION).append(", ").append(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME).append(", ")
                .append(YADDA_OBJECT_COLUMN_TYPE).append(") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString(), newInternalId, meta.getId().getId(),
                meta.getId().getBranch(), meta.getId().getVersion(), meta.getId().getDisplayName(), meta.getTimestamp(), meta.getStatus().toString(), alternativeId
                        .getId(), alternativeId.getBranch(), alternativeId.getVersion(), alternativeId.getDisplayName(), YaddaObjectType.ARCHIVE_OBJECT.name());

        saveYaddaObjectTags(meta, newInternalId);

        return newInternalId;
    }

    public void updateContent(DbArchiveContent meta) {
        YaddaObjectID alternativeId = meta.getAlternativeId() != null ? meta.getAlternativeId() : new YaddaObjectID(null, null, null);

        // Rewrites every column except _id, parent__id and type, matching on meta.getPk(), which
        // must already hold the row's key as set by the content row mapper.
        simpleJdbcTemplate.update(
                new StringBuilder().append("UPDATE ").append(getYaddaObjectTableName()).append(" SET ").append(YADDA_OBJECT_COLUMN_ID).append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_VERSION).append(" = ?, ").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?, ").append(YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(" = ?,")
                        .append(YADDA_OBJECT_COLUMN_STATUS).append(" = ?, ").append(YADDA_OBJECT_COLUMN_TIMESTAMP).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_ID)
                        .append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_VERSION).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_BRANCH).append(" = ?, ")
                        .append(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME).append(" = ?,").append(ARCHIVE_CONTENT_COLUMN_FORMAT).append(" = ? ").append(" WHERE ")
                        .append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append("= ?").toString(), meta.getId().getId(), meta.getId().getVersion(), meta.getId().getBranch(),
                meta.getId().getDisplayName(), meta.getStatus().toString(), meta.getTimestamp(), alternativeId.getId(), alternativeId.getVersion(),
                alternativeId.getBranch(), alternativeId.getDisplayName(), meta.getFormat(), meta.getPk());

        // Tags are replaced wholesale: deleting first and then inserting leaves exactly meta's
        // tags, whereas reversing the two calls would delete the new ones too.
        dropTags(meta.getPk());
        saveYaddaObjectTags(meta, meta.getPk());
    }

    public void updateObject(DbArchiveObject meta) {
        YaddaObjectID alternativeId = meta.getAlternativeId() != null ? meta.getAlternativeId() : new YaddaObjectID(null, null, null);

        // Like updateContent without the format column; parent and type are likewise left as
        // stored.
        simpleJdbcTemplate.update(new StringBuilder().append("UPDATE ").append(getYaddaObjectTableName()).append(" SET ").append(YADDA_OBJECT_COLUMN_ID)
                .append(" = ?, ").append(YADDA_OBJECT_COLUMN_VERSION).append(" = ?, ").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?, ").append(
                        YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(" = ?,").append(YADDA_OBJECT_COLUMN_STATUS).append(" = ?, ").append(YADDA_OBJECT_COLUMN_TIMESTAMP)
                .append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_ID).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_VERSION).append(" = ?, ")
                .append(YADDA_OBJECT_COLUMN_ALT_BRANCH).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME).append(" = ?").append(" WHERE ").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append("= ?").toString(), meta.getId().getId(), meta.getId().getVersion(), meta.getId().getBranch(), meta
                .getId().getDisplayName(), meta.getStatus().toString(), meta.getTimestamp(), alternativeId.getId(), alternativeId.getVersion(), alternativeId
                .getBranch(), alternativeId.getDisplayName(), meta.getPk());

        dropTags(meta.getPk());
        saveYaddaObjectTags(meta, meta.getPk());
    }

    public void updateState(long pk, YaddaObjectID newId, YaddaObjectID oldId, Date date, YaddaObjectMeta.STATUS newStatus) {
        // A null oldId becomes an ID of three nulls, so the alternative-ID columns can still be
        // bound.
        if (oldId == null) {
            oldId = new YaddaObjectID(null, null, null);
        }

        // Overwrites identity, status and timestamp of row pk and stores oldId in the
        // alternative-ID columns; tags are untouched and the type is not checked, so this works on
        // objects and contents alike.
        simpleJdbcTemplate.update(new StringBuilder().append("UPDATE ").append(getYaddaObjectTableName()).append(" SET ").append(YADDA_OBJECT_COLUMN_ID)
                .append(" = ?, ").append(YADDA_OBJECT_COLUMN_VERSION).append(" = ?, ").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?, ").append(
                        YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(" = ?,").append(YADDA_OBJECT_COLUMN_STATUS).append(" = ?, ").append(YADDA_OBJECT_COLUMN_TIMESTAMP)
                .append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_ID).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_VERSION).append(" = ?, ")
                .append(YADDA_OBJECT_COLUMN_ALT_BRANCH).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_DISPLAY_NAME).append(" = ? ").append("WHERE ").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append("= ?").toString(), newId.getId(), newId.getVersion(), newId.getBranch(), newId.getDisplayName(),
                newStatus.toString(), date, oldId.getId(), oldId.getVersion(), oldId.getBranch(), oldId.getDisplayName(), pk);

    }

    public List<DbArchiveContent> queryArchiveContents(Date since, Date to, String[] tags, long first, int count) {

        // Collects placeholder values in the order they appear in the SQL; the list grows past its
        // initial size when several tags are given.
        List<Object> args = new ArrayList<Object>(5);
        // The tag table is joined only so tags can filter; a content with several matching tags
        // yields several joined rows, which DISTINCT folds into one.
        StringBuffer query = new StringBuffer(new StringBuilder().append("SELECT DISTINCT yo.*, ").append(" po.").append(YADDA_OBJECT_COLUMN_ID).append(
                " as " + ARCHIVE_CONTENT_COLUMN_PARENT_ID_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_VERSION).append(" as ").append(
                ARCHIVE_CONTENT_COLUMN_PARENT_VERSION_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_BRANCH).append(" as ").append(
                ARCHIVE_CONTENT_COLUMN_PARENT_BRANCH_C).append(", ").append("po.").append(YADDA_OBJECT_COLUMN_DISPLAY_NAME).append(" as ").append(
                ARCHIVE_CONTENT_COLUMN_PARENT_DISPLAY_NAME_C).append(" FROM ").append(getYaddaObjectTableName()).append(" po LEFT JOIN ").append(
                getYaddaObjectTableName()).append(" yo ON (").append(" yo.").append(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.").append(
                YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" LEFT JOIN ").append(getTagTableName()).append(" tt ON (").append(" tt.").append(
                TAG_COLUMN_OWNER_INTERNAL_ID).append(" = yo.").append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append(") ").append("WHERE yo.").append(
                YADDA_OBJECT_COLUMN_TYPE).append(" = ?").toString());

        args.add(YaddaObjectType.ARCHIVE_CONTENT.name());

        // Arguments must follow placeholder order: type first, then those added by the conditions,
        // then count and first for LIMIT and OFFSET.
        buildYaddaObjectCondition(since, to, tags, query, args);

        // With first 20 and count 10, the first 20 result rows are skipped and at most the next 10
        // are returned.
        query.append(" LIMIT ? OFFSET ?");
        args.add(count);
        args.add(first);

        List<DbArchiveContent> contents = simpleJdbcTemplate.query(query.toString(), new DbArchiveContentRowMapper(), args.toArray());

        // Each item gets all of its tags, fetched afresh, not just the ones that matched the
        // filter.
        for (DbArchiveContent item : contents) {
            item.setTags(fetchTags(item.getPk()));
        }

        // Writes the final SQL and its arguments to standard output after the query has run.
        System.out.println(query);
        System.out.println("ARGS:" + StringUtils.collectionToCommaDelimitedString(args));

        return contents;
    }

    /**
     * Same paging and filtering as queryArchiveContents, over archive object rows and without the
     * parent join.
     */
    public List<DbArchiveObjectMeta> queryArchiveObjects(Date since, Date to, String[] tags, long first, int count) {
        List<Object> args = new ArrayList<Object>(5);
        StringBuffer query = new StringBuffer(new StringBuilder().append("SELECT DISTINCT yo.* FROM ").append(getYaddaObjectTableName()).append(" yo LEFT JOIN ").append(
                getTagTableName()).append(" tt ON (").append(" tt.").append(TAG_COLUMN_OWNER_INTERNAL_ID).append(" = yo.").append(
                YADDA_OBJECT_COLUMN_INTERNAL_ID).append(") ").append("WHERE yo.").append(YADDA_OBJECT_COLUMN_TYPE).append(" = ?").toString());
        args.add(YaddaObjectType.ARCHIVE_OBJECT.name());
        buildYaddaObjectCondition(since, to, tags, query, args);
        query.append(" LIMIT ? OFFSET ?");
        args.add(count);
        args.add(first);

        // Here the SQL and arguments are printed before the query runs.
        System.out.println(query);
        System.out.println("ARGS:" + StringUtils.collectionToCommaDelimitedString(args));

        List<DbArchiveObjectMeta> results = simpleJdbcTemplate.query(query.toString(), new DbArchiveObjectMetaRowMapper(), args.toArray());

        for (DbArchiveObjectMeta item : results) {
            item.setTags(fetchTags(item.getPk()));
        }

        return results;
    }

    /**
     * Appends AND-ed conditions to query and their values to args in matching order; when all
     * filters are null or empty it adds nothing, leaving only the type condition.
     */
    protected void buildYaddaObjectCondition(Date since, Date to, String[] tags, StringBuffer query, List<Object> args) {
        List<String> conditions = new ArrayList<String>(3);

        if (since != null) {
            // Both bounds are strict, so a row timestamped exactly at since or to is excluded.
            conditions.add("yo." + YADDA_OBJECT_COLUMN_TIMESTAMP + "> ?");
            args.add(since);
        }

        if (to != null) {
            conditions.add("yo." + YADDA_OBJECT_COLUMN_TIMESTAMP + "< ?");
            args.add(to);
        }

        if (tags != null && tags.length > 0) {
            // Tags {"a","b","c"} give " tt.tag_value IN (? , ?, ?)" and append a, b, c in that
            // order; a single tag repeats the suffix zero times, giving "IN (? )".
            String condition = " tt." + TAG_COLUMN_VALUE + " IN (? " + org.apache.commons.lang.StringUtils.repeat(", ?", tags.length - 1) + ")";
            conditions.add(condition);

            for (String tag : tags) {
                args.add(tag);
            }
        }

        if (!conditions.isEmpty()) {
            // With since and two tags set, this appends " AND yo.object_timestamp> ? AND
            // tt.tag_value IN (? , ?)".
            query.append(" AND ").append(StringUtils.collectionToDelimitedString(conditions, " AND "));
        }
    }

    protected void saveYaddaObjectTags(YaddaObjectMeta meta, long ownerInternalId) {
        // One INSERT per tag value, each bound to the same owner key.
        for (String tag : meta.getTags()) {
            simpleJdbcTemplate.update(new StringBuilder().append("INSERT INTO ").append(getTagTableName()).append("(").append(TAG_COLUMN_OWNER_INTERNAL_ID).append(", ")
                    .append(TAG_COLUMN_VALUE).append(")").append("values (?, ?)").toString(), ownerInternalId, tag);
        }
    }

    /**
     * Matches the parent by id, version and branch and returns child IDs built from id, version
     * and branch only, with no display name; the list is empty when nothing matches.
     */
    protected List<YaddaObjectID> fetchChildrenIds(YaddaObjectID parent) {
        class YaddaObjectIDRowMapper implements ParameterizedRowMapper<YaddaObjectID> {

            @Override
            public YaddaObjectID mapRow(ResultSet rs, int rowNum) throws SQLException {
                return new YaddaObjectID(rs.getString(YADDA_OBJECT_COLUMN_ID), rs.getString(YADDA_OBJECT_COLUMN_VERSION),
                        rs.getString(YADDA_OBJECT_COLUMN_BRANCH));
            }
        }

        // Unlike the content reads, this does not filter on type, so every row whose parent__id
        // points at the matched parent is returned.
        List<YaddaObjectID> childIdList = simpleJdbcTemplate.query(
                new StringBuilder().append("SELECT yo.* FROM ").append(getYaddaObjectTableName()).append(" po ").append(" INNER JOIN ").append(
                        getYaddaObjectTableName()).append(" yo ON (").append(" yo.").append(ARCHIVE_CONTENT_COLUMN_PARENT_INTERNAL_ID).append(" = po.").append(
                        YADDA_OBJECT_COLUMN_INTERNAL_ID).append(")").append(" WHERE po.").append(YADDA_OBJECT_COLUMN_ID).append(" = ?").append(" AND po.").append(
                        YADDA_OBJECT_COLUMN_VERSION).append(" = ?").append(" AND po.").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?").toString(),
                new YaddaObjectIDRowMapper(), parent.getId(), parent.getVersion(), parent.getBranch());

        return childIdList;
    }

    protected String[] fetchTags(long ownerPk) {
        // Goes through the underlying JdbcOperations to use queryForList with a String element
        // type; an owner with no tags yields an empty array.
        List<String> results = simpleJdbcTemplate.getJdbcOperations().queryForList(
                new StringBuilder().append("SELECT ").append(TAG_COLUMN_VALUE).append(" FROM ").append(getTagTableName()).append(" WHERE ").append(
                        TAG_COLUMN_OWNER_INTERNAL_ID).append(" = ?").toString(), new Object[] { ownerPk }, String.class);

        return results.toArray(new String[results.size()]);
    }

    protected void updateMetadata(YaddaObjectMeta meta, long pk) {
        YaddaObjectID alternativeId = meta.getAlternativeId() != null ? meta.getAlternativeId() : new YaddaObjectID(null, null, null);

        // Updates id, version, branch, status, timestamp and alternative id, version and branch of
        // row pk; both display-name columns keep their stored values.
        simpleJdbcTemplate.update(new StringBuilder().append("UPDATE ").append(getYaddaObjectTableName()).append(" SET ").append(YADDA_OBJECT_COLUMN_ID)
                .append(" = ?, ").append(YADDA_OBJECT_COLUMN_VERSION).append(" = ?, ").append(YADDA_OBJECT_COLUMN_BRANCH).append(" = ?, ").append(
                        YADDA_OBJECT_COLUMN_STATUS).append(" = ?, ").append(YADDA_OBJECT_COLUMN_TIMESTAMP).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_ID).append(
                        " = ?, ").append(YADDA_OBJECT_COLUMN_ALT_VERSION).append(" = ?, ").append(YADDA_OBJECT_COLUMN_ALT_BRANCH).append(" = ? ").append(" WHERE ")
                .append(YADDA_OBJECT_COLUMN_INTERNAL_ID).append("= ?").toString(), meta.getId().getId(), meta.getId().getVersion(), meta.getId().getBranch(), meta
                .getStatus().toString(), meta.getTimestamp(), alternativeId.getId(), alternativeId.getVersion(), alternativeId.getBranch(), pk);

        // Tags are then replaced the same way as in updateContent and updateObject.
        dropTags(pk);
        saveYaddaObjectTags(meta, pk);
    }

    protected void dropTags(long ownerPk) {
        // Deletes every tag row owned by ownerPk; it affects no rows when the owner has none.
        simpleJdbcTemplate.update(new StringBuilder().append("DELETE FROM ").append(getTagTableName()).append(" WHERE ").append(TAG_COLUMN_OWNER_INTERNAL_ID)
                .append(" = ?").toString(), ownerPk);
    }

    protected String getYaddaObjectTableName() {
        // Every statement in this class takes its table names from these two getters, so the
        // prefix applies uniformly.
        return tablePrefix + JDBCArchiveDaoNoJoin.YADDA_OBJECT_TABLE_NAME;
    }

    protected String getTagTableName() {
        return tablePrefix + JDBCArchiveDaoNoJoin.TAG_TABLE_NAME;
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
