/*
 * Keeps a catalog of objects in three tables named by table(): one row per object with its current
 * version, status and timestamps, plus rows of text parts and of tags keyed by object id. Reads go
 * through readMeta, which loads the object row and, via fill, its sorted tags and part types;
 * getObject, getPart and the write methods build on it, and each write ends by reading the row
 * back so the caller sees what was stored. findObjects turns MatchCriteria into one WHERE clause
 * that a count query and a paged query share. setSimpleJdbcTemplate must be called before anything
 * else, and afterPropertiesSet before use when a schema is set.
 */
package pl.edu.sybeto.yadda.service2.catalog.impl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.PagedListResponseWithCount;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.archive.db.ArchiveDbSupport;
import pl.edu.sybeto.yadda.service2.catalog.FindObjectsRequest;
import pl.edu.sybeto.yadda.service2.catalog.GetPartRequest;
import pl.edu.sybeto.yadda.service2.catalog.GetPartResponse;
import pl.edu.sybeto.yadda.service2.catalog.ICatalog;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;

/**
 * The catalog service of the repository server, over a database (tables of catalog.sql): the
 * current version of each object with its parts (text data, e.g. BWMETA records) and tags. The
 * editor service changes it through the write methods here. Versions are numbered 1, 2, ... per
 * object; an object asked for by an older version is not found.
 */
public class JdbcCatalog implements ICatalog<String>, InitializingBean {

    /**
     * Error code for a bad resumption token in findObjects; not-found answers use the code of
     * NotFoundException instead.
     */
    public static final String ERROR_CODE = "CATALOG_ERROR";

    private SimpleJdbcTemplate simpleJdbcTemplate;
    /**
     * Put before "catalog_" in every table name; empty by default.
     */
    private String tablePrefix = "";
    /**
     * Optional; when set, its SQL script is run by afterPropertiesSet.
     */
    private Resource schema;
    /**
     * Rows per page in findObjects, and so the step by which its resumption token advances.
     */
    private int pageSize = 100;

    /**
     * Maps one object row to metadata without tags or part types, which fill adds later.
     * STATUS.valueOf throws IllegalArgumentException when the status column holds a name outside
     * the enum, and that exception leaves the query.
     */
    private final ParameterizedRowMapper<CatalogObjectMeta> metaMapper = new ParameterizedRowMapper<CatalogObjectMeta>() {
        public CatalogObjectMeta mapRow(ResultSet rs, int rowNum) throws SQLException {
            CatalogObjectMeta meta = new CatalogObjectMeta(new YaddaObjectID(rs.getString("id"),
                    rs.getString("version"), rs.getString("branch"), rs.getString("display_name")));
            meta.setStatus(YaddaObjectMeta.STATUS.valueOf(rs.getString("status")));
            meta.setTimestamp(rs.getTimestamp("object_timestamp"));
            meta.setCreationTimestamp(rs.getTimestamp("creation_timestamp"));
            return meta;
        }
    };

    /**
     * Spring calls this after the setters; the script runs with the prefix so the tables it
     * creates match table(). Without a schema the tables must already exist.
     */
    public void afterPropertiesSet() {
        if (schema != null) {
            ArchiveDbSupport.runScript(simpleJdbcTemplate, schema, tablePrefix);
        }
    }

    /**
     * For example, prefix "test_" and name "part" give "test_catalog_part".
     */
    private String table(String name) {
        return tablePrefix + "catalog_" + name;
    }

    /**
     * Wraps the code of NotFoundException in a response with no result; generic so getObject and
     * getObjectMetadata can both return it.
     */
    private static <R> ObjectResponse<R> notFound(YaddaObjectID id) {
        return new ObjectResponse<R>(new YaddaError(NotFoundException.ERROR_CODE, "No object " + id));
    }

    /** The stored metadata (with tags and part types) of the object, or null. */
    public CatalogObjectMeta readMeta(YaddaObjectID id) {
        // Looks up by id alone, since the row holds only the current version; only the first row
        // found is used.
        List<CatalogObjectMeta> found = simpleJdbcTemplate.query("SELECT * FROM " + table("object") + " WHERE id = ?",
                metaMapper, id.getId());
        // A versioned id must match the stored version exactly as a string: asking for "2" while
        // "3" is stored gives null, the same as a missing object.
        if (found.isEmpty() || (id.isVersioned() && !id.getVersion().equals(found.get(0).getId().getVersion()))) {
            return null;
        }
        CatalogObjectMeta meta = found.get(0);
        fill(meta);
        return meta;
    }

    /**
     * Two more queries, each sorted alphabetically; an object with no tags or parts gets empty
     * arrays, not null.
     */
    private void fill(CatalogObjectMeta meta) {
        List<String> tags = simpleJdbcTemplate.query("SELECT tag_value FROM " + table("tag")
                + " WHERE object_id = ? ORDER BY tag_value", stringMapper("tag_value"), meta.getId().getId());
        meta.setTags(tags.toArray(new String[tags.size()]));
        List<String> types = simpleJdbcTemplate.query("SELECT part_type FROM " + table("part")
                + " WHERE object_id = ? ORDER BY part_type", stringMapper("part_type"), meta.getId().getId());
        meta.setPartTypes(types.toArray(new String[types.size()]));
    }

    /**
     * Reads one string column from each row; used for tags, part types and the list of distinct
     * types.
     */
    private static ParameterizedRowMapper<String> stringMapper(final String column) {
        return new ParameterizedRowMapper<String>() {
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getString(column);
            }
        };
    }

    /**
     * A null type gives all parts of the object, otherwise only parts of that type; args grows in
     * step with the placeholders so their order stays matched.
     */
    private List<CatalogObjectPart<String>> readParts(String id, String type) {
        StringBuilder query = new StringBuilder("SELECT * FROM ").append(table("part")).append(" WHERE object_id = ?");
        List<Object> args = new ArrayList<Object>();
        args.add(id);
        if (type != null) {
            query.append(" AND part_type = ?");
            args.add(type);
        }
        return simpleJdbcTemplate.query(query.toString(), new ParameterizedRowMapper<CatalogObjectPart<String>>() {
            public CatalogObjectPart<String> mapRow(ResultSet rs, int rowNum) throws SQLException {
                CatalogObjectPart<String> part = new CatalogObjectPart<String>(rs.getString("part_type"),
                        rs.getString("data"));
                part.setTimestamp(rs.getTimestamp("part_timestamp"));
                return part;
            }
        }, args.toArray());
    }

    /**
     * Copies the metadata fields into a full object and attaches the parts; the part-type array is
     * not copied, as each part carries its own type.
     */
    public ObjectResponse<CatalogObject<String>> getObject(ParameterRequest<YaddaObjectID> request) {
        CatalogObjectMeta meta = readMeta(request.getParameter());
        if (meta == null) {
            return notFound(request.getParameter());
        }
        CatalogObject<String> object = new CatalogObject<String>(meta.getId());
        object.setStatus(meta.getStatus());
        object.setTimestamp(meta.getTimestamp());
        object.setCreationTimestamp(meta.getCreationTimestamp());
        object.setTags(meta.getTags());
        object.setParts(new HashSet<CatalogObjectPart<String>>(readParts(meta.getId().getId(), null)));
        return new ObjectResponse<CatalogObject<String>>(object);
    }

    public ObjectResponse<CatalogObjectMeta> getObjectMetadata(ParameterRequest<YaddaObjectID> request) {
        CatalogObjectMeta meta = readMeta(request.getParameter());
        return meta == null ? JdbcCatalog.<CatalogObjectMeta>notFound(request.getParameter())
                : new ObjectResponse<CatalogObjectMeta>(meta);
    }

    /** The variant is not kept: every part has one form. */
    public GetPartResponse<String> getPart(GetPartRequest request) {
        // The object, with any version asked for, is checked first, so a missing object gives a
        // not-found error while a missing part gives a response whose part is null.
        if (readMeta(request.getObject()) == null) {
            return new GetPartResponse<String>(new YaddaError(NotFoundException.ERROR_CODE, "No object " + request.getObject()));
        }
        List<CatalogObjectPart<String>> parts = readParts(request.getObject().getId(), request.getType());
        // With a null type this is whichever part the database returns first.
        return new GetPartResponse<String>(parts.isEmpty() ? null : parts.get(0));
    }

    /**
     * Each part type used by any object, alphabetically, whatever the object's status; the request
     * is not read.
     */
    public ObjectResponse<List<String>> types(GenericRequest request) {
        return new ObjectResponse<List<String>>(new ArrayList<String>(simpleJdbcTemplate.query(
                "SELECT DISTINCT part_type FROM " + table("part") + " ORDER BY part_type", stringMapper("part_type"))));
    }

    /**
     * Pages of pageSize objects in the order of their timestamps, then ids (the order the OAI catalog resumes
     * in); the token is the offset of the next page.
     */
    public PagedListResponseWithCount<CatalogObjectMeta> findObjects(FindObjectsRequest request) {
        // With no criteria every object that is not deleted matches.
        MatchCriteria criteria = request.getCriteria() == null ? new MatchCriteria() : request.getCriteria();
        // The always-true start lets each condition be appended with " AND".
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> args = new ArrayList<Object>();
        // Unless withDeleted is set, objects with status DELETED or MERGED_DELETED are left out.
        if (!criteria.isWithDeleted()) {
            where.append(" AND o.status NOT IN ('DELETED', 'MERGED_DELETED')");
        }
        condition(where, args, "o.object_timestamp >= ?", criteria.getFrom());
        condition(where, args, "o.object_timestamp <= ?", criteria.getUntil());
        condition(where, args, "o.creation_timestamp >= ?", criteria.getCreationTimestampFrom());
        condition(where, args, "o.creation_timestamp <= ?", criteria.getCreationTimestampUntil());
        // Each listed type adds its own EXISTS, so an object must have parts of all the types, not
        // just one.
        if (criteria.getTypes() != null) {
            for (String type : criteria.getTypes()) {
                where.append(" AND EXISTS (SELECT 1 FROM ").append(table("part"))
                        .append(" p WHERE p.object_id = o.id AND p.part_type = ?)");
                args.add(type);
            }
        }
        if (criteria.getTags() != null) {
            for (String tag : criteria.getTags()) {
                where.append(" AND EXISTS (SELECT 1 FROM ").append(table("tag"))
                        .append(" t WHERE t.object_id = o.id AND t.tag_value = ?)");
                args.add(tag);
            }
        }
        // substr compares the first prefix.length() characters: prefix "abc" adds 3 and "abc" as
        // arguments and matches tag "abcdef" but not "ab".
        if (criteria.getTagPrefixes() != null) {
            for (String prefix : criteria.getTagPrefixes()) {
                where.append(" AND EXISTS (SELECT 1 FROM ").append(table("tag"))
                        .append(" t WHERE t.object_id = o.id AND substr(t.tag_value, 1, ?) = ?)");
                args.add(prefix.length());
                args.add(prefix);
            }
        }
        PagedListResponseWithCount<CatalogObjectMeta> response = new PagedListResponseWithCount<CatalogObjectMeta>();
        int offset;
        try {
            // The token is the decimal offset of the next page; null starts at 0.
            offset = request.getResumptionToken() == null ? 0 : Integer.parseInt(request.getResumptionToken());
        } catch (NumberFormatException e) {
            response.setError(new YaddaError(ERROR_CODE, "Bad resumption token " + request.getResumptionToken()));
            return response;
        }
        // The count uses the same WHERE and arguments as the page, so total covers every match,
        // not only this page.
        int total = simpleJdbcTemplate.queryForInt("SELECT COUNT(*) FROM " + table("object") + " o" + where, args.toArray());
        // A copy keeps the count's arguments free of the paging values, which are appended in the
        // order of LIMIT ? OFFSET ?.
        List<Object> pageArgs = new ArrayList<Object>(args);
        pageArgs.add(pageSize);
        pageArgs.add(offset);
        List<CatalogObjectMeta> page = simpleJdbcTemplate.query("SELECT o.* FROM " + table("object") + " o" + where
                + " ORDER BY o.object_timestamp, o.id LIMIT ? OFFSET ?", metaMapper, pageArgs.toArray());
        for (CatalogObjectMeta meta : page) {
            // Two queries per object on the page, for its tags and part types.
            fill(meta);
        }
        response.setPage(page);
        response.setTotalCount(total);
        // A token is given only while rows remain: with pageSize 100 and total 250, offsets go 0,
        // 100, 200, and after the 50 rows at 200 the sum 250 is not below 250, so the token is
        // null.
        response.setResumptionToken(offset + page.size() < total ? String.valueOf(offset + page.size()) : null);
        return response;
    }

    /**
     * Adds the condition and its value only when the value is set, keeping placeholders and
     * arguments in step.
     */
    private static void condition(StringBuilder where, List<Object> args, String condition, Date value) {
        if (value != null) {
            where.append(" AND ").append(condition);
            args.add(value);
        }
    }

    /** The number of objects by status. */
    public GroupedCount getRecordStats(CatalogRecordStatisticsRequest request) {
        // Statuses that no object has are absent from the map rather than zero.
        GroupedCount count = new GroupedCount();
        for (Map<String, Object> row : simpleJdbcTemplate.queryForList("SELECT status, COUNT(*) AS n FROM "
                + table("object") + " GROUP BY status")) {
            // The Java type of COUNT depends on the JDBC driver, hence the cast through Number.
            count.getCounts().put((String) row.get("status"), ((Number) row.get("n")).longValue());
        }
        return count;
    }

    // Writes, for the editor service.

    /**
     * Saves the object as a new version: its tags, and its parts (merged with the stored ones, or
     * replacing them), without the parts of typesToDrop. Gives the stored metadata.
     */
    public CatalogObjectMeta save(CatalogObject<?> object, String[] typesToDrop, boolean merge) {
        // Only the plain id is used; the version of the given id is ignored and a new one is
        // assigned below.
        String id = object.getId().getId();
        Date now = new Date();
        CatalogObjectMeta old = readMeta(new YaddaObjectID(id));
        // A null status becomes READY.
        YaddaObjectMeta.STATUS status = object.getStatus() == null ? YaddaObjectMeta.STATUS.READY : object.getStatus();
        // A new object gets version "1" and both timestamps set to now; branch is written only
        // here and kept on later saves.
        if (old == null) {
            simpleJdbcTemplate.update("INSERT INTO " + table("object") + " (id, version, branch, display_name, status,"
                    + " object_timestamp, creation_timestamp) VALUES (?, ?, ?, ?, ?, ?, ?)", id, "1",
                    object.getId().getBranch(), object.getId().getDisplayName(), status.name(), now, now);
        } else {
            // An existing object gets the next version and a new change time; its creation time is
            // kept.
            simpleJdbcTemplate.update("UPDATE " + table("object") + " SET version = ?, display_name = ?, status = ?,"
                    + " object_timestamp = ? WHERE id = ?", nextVersion(old), object.getId().getDisplayName(),
                    status.name(), now, id);
        }
        // Without merge every stored part goes before the new ones are written.
        if (!merge) {
            simpleJdbcTemplate.update("DELETE FROM " + table("part") + " WHERE object_id = ?", id);
        }
        // Drops run before the new parts are written, so a type both dropped and given in parts
        // ends up stored with the new data.
        if (typesToDrop != null) {
            for (String type : typesToDrop) {
                simpleJdbcTemplate.update("DELETE FROM " + table("part") + " WHERE object_id = ? AND part_type = ?", id, type);
            }
        }
        if (object.getParts() != null) {
            for (CatalogObjectPart<?> part : object.getParts()) {
                // Only String or null data is accepted.
                if (part.getData() != null && !(part.getData() instanceof String)) {
                    throw new IllegalArgumentException("Part " + part.getType() + " of " + id + " is not text");
                }
                // Delete before insert keeps one part per type, so a given part replaces a stored
                // one of its type even when merging.
                simpleJdbcTemplate.update("DELETE FROM " + table("part") + " WHERE object_id = ? AND part_type = ?", id,
                        part.getType());
                simpleJdbcTemplate.update("INSERT INTO " + table("part") + " (object_id, part_type, data, part_timestamp)"
                        + " VALUES (?, ?, ?, ?)", id, part.getType(), part.getData(), now);
            }
        }
        // Tags are replaced by the given ones, whatever merge is.
        simpleJdbcTemplate.update("DELETE FROM " + table("tag") + " WHERE object_id = ?", id);
        tag(id, object.getTags(), null);
        // Read back so the result shows the new version, tags and part types as stored.
        return readMeta(new YaddaObjectID(id));
    }

    /**
     * A numeric version goes up by one, e.g. "4" gives "5"; a version that is not a whole number
     * restarts at "1".
     */
    private static String nextVersion(CatalogObjectMeta old) {
        try {
            return String.valueOf(Long.parseLong(old.getId().getVersion()) + 1);
        } catch (NumberFormatException e) {
            return "1";
        }
    }

    /** Marks the object deleted and drops its parts; null when there is no such object. */
    public CatalogObjectMeta delete(YaddaObjectID id) {
        // The version in id is ignored; only the object's existence matters.
        CatalogObjectMeta old = readMeta(new YaddaObjectID(id.getId()));
        if (old == null) {
            return null;
        }
        // Parts go but tags and the row stay, so the object still shows up with withDeleted and
        // still matches tag criteria.
        simpleJdbcTemplate.update("DELETE FROM " + table("part") + " WHERE object_id = ?", id.getId());
        // A merged object becomes MERGED_DELETED, any other DELETED; the version goes up as in
        // save.
        simpleJdbcTemplate.update("UPDATE " + table("object") + " SET version = ?, status = ?, object_timestamp = ?"
                + " WHERE id = ?", nextVersion(old), old.getStatus().isMerged() ? YaddaObjectMeta.STATUS.MERGED_DELETED.name()
                : YaddaObjectMeta.STATUS.DELETED.name(), new Date(), id.getId());
        return readMeta(new YaddaObjectID(id.getId()));
    }

    /** Writes the metadata as it is (id, version, status, timestamps, tags), keeping the parts. */
    public CatalogObjectMeta store(CatalogObjectMeta meta) {
        // Unlike save, version and branch are written as given, not derived.
        String id = meta.getId().getId();
        // No timestamp means now; no creation time means the same timestamp, so a new row gets
        // equal times.
        Date timestamp = meta.getTimestamp() == null ? new Date() : meta.getTimestamp();
        Date created = meta.getCreationTimestamp() == null ? timestamp : meta.getCreationTimestamp();
        String status = (meta.getStatus() == null ? YaddaObjectMeta.STATUS.READY : meta.getStatus()).name();
        // Update first; zero updated rows means no row has this id, so one is inserted.
        if (simpleJdbcTemplate.update("UPDATE " + table("object") + " SET version = ?, branch = ?, display_name = ?,"
                + " status = ?, object_timestamp = ?, creation_timestamp = ? WHERE id = ?", meta.getId().getVersion(),
                meta.getId().getBranch(), meta.getId().getDisplayName(), status, timestamp, created, id) == 0) {
            simpleJdbcTemplate.update("INSERT INTO " + table("object") + " (id, version, branch, display_name, status,"
                    + " object_timestamp, creation_timestamp) VALUES (?, ?, ?, ?, ?, ?, ?)", id, meta.getId().getVersion(),
                    meta.getId().getBranch(), meta.getId().getDisplayName(), status, timestamp, created);
        }
        // Tags are replaced by the given ones; parts are left alone.
        simpleJdbcTemplate.update("DELETE FROM " + table("tag") + " WHERE object_id = ?", id);
        tag(id, meta.getTags(), null);
        return readMeta(new YaddaObjectID(id));
    }

    /** Adds and removes tags of the object; null when there is no such object. */
    public CatalogObjectMeta tag(YaddaObjectID id, String[] tagsToAdd, String[] tagsToRemove) {
        // The existence check ignores the version of id.
        if (readMeta(new YaddaObjectID(id.getId())) == null) {
            return null;
        }
        tag(id.getId(), tagsToAdd, tagsToRemove);
        return readMeta(new YaddaObjectID(id.getId()));
    }

    /**
     * Removal runs before adding, so a tag in both arrays ends up present. The set drops
     * duplicates in tagsToAdd, and the delete before each insert keeps a tag from being stored
     * twice for one object.
     */
    private void tag(String id, String[] tagsToAdd, String[] tagsToRemove) {
        if (tagsToRemove != null) {
            for (String tag : tagsToRemove) {
                simpleJdbcTemplate.update("DELETE FROM " + table("tag") + " WHERE object_id = ? AND tag_value = ?", id, tag);
            }
        }
        if (tagsToAdd != null) {
            for (String tag : new HashSet<String>(java.util.Arrays.asList(tagsToAdd))) {
                simpleJdbcTemplate.update("DELETE FROM " + table("tag") + " WHERE object_id = ? AND tag_value = ?", id, tag);
                simpleJdbcTemplate.update("INSERT INTO " + table("tag") + " (object_id, tag_value) VALUES (?, ?)", id, tag);
            }
        }
    }

    /**
     * Must be set before any other method, afterPropertiesSet included.
     */
    public void setSimpleJdbcTemplate(SimpleJdbcTemplate simpleJdbcTemplate) {
        this.simpleJdbcTemplate = simpleJdbcTemplate;
    }

    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }

    public void setSchema(Resource schema) {
        this.schema = schema;
    }

    /**
     * Takes effect from the next findObjects call; tokens already given stay plain offsets.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
