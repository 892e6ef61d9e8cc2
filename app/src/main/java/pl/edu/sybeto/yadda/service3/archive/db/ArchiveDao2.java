/*
 * Stores and queries archive object metadata in relational tables (archive_object, archive_tag,
 * archive_index, plus archive_content_part for type filtering) through Spring's
 * SimpleJdbcTemplate, with tablePrefix placed before every table name. Subclasses supply fresh
 * primary keys through getNewInternalId, the database form of booleans through toDbBoolean, and
 * whether reads may append FOR UPDATE through acceptsForUpdate. A row is linked to its parent
 * either weakly by parent__pk or strongly by the parent's id columns, and ArchiveObjectRowMapper
 * turns rows back into DbArchiveObject2Meta, reading the joined parent columns only when asked to.
 * Listing is paged by primary key: doListObject returns up to one page plus a resumption token
 * from ResumptionTokenCodec, which listObjects(String) decodes to continue after the last pk seen.
 * Path index rows are keyed by the root id followed by the path segments joined with "/".
 */
package pl.edu.sybeto.yadda.service3.archive.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.tools.GenericTokenCodec;

/**
 * The injected template and prefix are the only shared state; both abstract hooks must be
 * implemented before any insert or boolean-filtered update works.
 */
public abstract class ArchiveDao2 implements IArchiveDao2 {

    /**
     * Created through getClass(), so each subclass logs under its own class name.
     */
    protected Logger log = LoggerFactory.getLogger(getClass());
    protected SimpleJdbcTemplate simpleJdbcTemplate;
    /**
     * Concatenated directly in front of each table name, so any separator must be part of the
     * prefix, e.g. "x_" gives "x_archive_object".
     */
    protected String tablePrefix="";
    /**
     * Used as the LIMIT of the first listing page; later pages use the count carried in the token,
     * which is this same value when the listing started from listObjects(Date, ...).
     */
    public final long PAGE_SIZE = 100L;
    
    /**
     * Stays false unless a subclass sets it; while false, the lockForUpdate argument of the
     * readObject overloads has no effect.
     */
    protected boolean acceptsForUpdate = false;

    /**
     * Maps one archive_object row; withParent must be true only when the query self-joins the
     * parent and selects the join_parent_* aliases, since those columns exist only then.
     */
    protected class ArchiveObjectRowMapper implements ParameterizedRowMapper<DbArchiveObject2Meta> {

        protected boolean withParent;
        
        public ArchiveObjectRowMapper(boolean withParent) {
            this.withParent = withParent;
        }
        
        @Override
        public DbArchiveObject2Meta mapRow(ResultSet rs, int num) throws SQLException {
            DbArchiveObject2Meta result = new DbArchiveObject2Meta();
            result.setId(new YaddaObjectID(rs.getString("id"), rs.getString("version"), rs.getString("branch"), rs.getString("display_name")));
            result.setAlternativeId(new YaddaObjectID(rs.getString("alt_id"), rs.getString("alt_version"), rs.getString("alt_branch"), rs.getString("alt_display_name")));
            result.setPk(rs.getLong("_pk"));
            // Reading parent__pk as a string lets SQL NULL (null) and an empty value both mean no
            // weak link.
            if(!StringUtils.isEmpty(rs.getString("parent__pk"))) {
                //join
                if (withParent) {
                    // Guarded because the join_parent_* aliases are absent from queries that do
                    // not join the parent row, and reading them there would fail.
                    result.setParentId(new YaddaObjectID(rs.getString("join_parent_id"), rs.getString("join_parent_version"), rs.getString("join_parent_branch"), rs.getString("join_parent_display_name")));
                }
                //weak link
                result.setParentPk(rs.getLong("parent__pk"));
                result.setParentPosition(rs.getInt("parent_position"));
                result.setParentRelationName(rs.getString("parent_relation_name"));
            }
            // Strong links come from createHistoryObject, which stores the parent by id columns;
            // when both kinds are present this overwrites the parent id taken from the join.
            if(!StringUtils.isEmpty(rs.getString("parent_id"))) {
                //strong link
                result.setParentId(new YaddaObjectID(rs.getString("parent_id"), rs.getString("parent_version"), rs.getString("parent_branch"), rs.getString("parent_display_name")));
                // For a strongly linked row parent__pk is usually NULL, and JDBC getLong returns 0
                // for NULL, which the check below turns back into null.
                result.setParentPk(rs.getLong("parent__pk"));
                result.setParentPosition(rs.getInt("parent_position"));
                result.setParentRelationName(rs.getString("parent_relation_name"));
            }
            // A parent pk of 0 is taken as the JDBC substitute for NULL: an error is logged and
            // the field is cleared so callers see no weak parent.
            if (result.getParentPk() != null && result.getParentPk() == 0) {
                log.error("Errorneous read");
                result.setParentPk(null);
            }
            // The stored status must be the exact name of a STATUS constant, otherwise valueOf
            // throws IllegalArgumentException.
            result.setStatus(YaddaObjectMeta.STATUS.valueOf(rs.getString("status")));
            result.setStructureType(rs.getString("schema_type"));
            result.setTimestamp(rs.getTimestamp("object_timestamp"));
            result.setType(rs.getString("object_type"));
            return result;
        }
        
    }

    
    /**
     * Must return a new unique _pk on each call; all three create methods take their key from here
     * and return it to the caller.
     */
    protected abstract long getNewInternalId();

    @Override
    public long createObject(long parentPk, ArchiveObject2Meta object) {
        long newId = getNewInternalId();
        String query = "INSERT INTO "+ tablePrefix +"archive_object (_pk, id, version, branch, display_name, object_timestamp, status, object_type, alt_id, alt_version, alt_branch, alt_display_name,parent__pk, parent_relation_name, parent_position, schema_type, history) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?)";
        String altId = (object.getAlternativeId() != null ? object.getAlternativeId().getId() : null);
        String altVersion = (object.getAlternativeId() != null ? object.getAlternativeId().getVersion() : null);
        String altBranch = (object.getAlternativeId() != null ? object.getAlternativeId().getBranch() : null);
        String altDisplayName = (object.getAlternativeId() != null ? object.getAlternativeId().getDisplayName() : null);
        simpleJdbcTemplate.update(query, newId, object.getId().getId(), object.getId().getVersion(), object.getId().getBranch(), object.getId().getDisplayName(), object.getTimestamp(), object.getStatus().toString(), object.getType()
                , altId, altVersion, altBranch, altDisplayName, parentPk, object.getParentRelationName(), object.getParentPosition(), object.getStructureType(),toDbBoolean(false));
        return newId;
    }
    
    @Override
    public long createHistoryObject(YaddaObjectID parentId, ArchiveObject2Meta object) throws ServiceException {
        long newId = getNewInternalId();
        String query = "INSERT INTO "+ tablePrefix +"archive_object (_pk, id, version, branch, display_name, object_timestamp, status, object_type, alt_id, alt_version, alt_branch, alt_display_name,parent_id, parent_version, parent_branch, parent_display_name, parent_relation_name, parent_position, schema_type, history) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?,?, ?)";
        String altId = (object.getAlternativeId() != null ? object.getAlternativeId().getId() : null);
        String altVersion = (object.getAlternativeId() != null ? object.getAlternativeId().getVersion() : null);
        String altBranch = (object.getAlternativeId() != null ? object.getAlternativeId().getBranch() : null);
        String altDisplayName = (object.getAlternativeId() != null ? object.getAlternativeId().getDisplayName() : null);
        // A missing parent is replaced by a default YaddaObjectID so the four parent columns
        // receive whatever its getters return, rather than dereferencing null.
        if(parentId == null) {
            parentId = new YaddaObjectID();
        }
        simpleJdbcTemplate.update(query, newId, object.getId().getId(), object.getId().getVersion(), object.getId().getBranch(), object.getId().getDisplayName(), object.getTimestamp(), object.getStatus().toString(), object.getType()
                , altId, altVersion, altBranch, altDisplayName, parentId.getId(), parentId.getVersion(), parentId.getBranch(), parentId.getDisplayName(), object.getParentRelationName(), object.getParentPosition(), object.getStructureType(), toDbBoolean(true));
        return newId;
    }

    @Override
    public long createRootObject(ArchiveObject2Meta object) {
        long newId = getNewInternalId();
        String query = "INSERT INTO "+ tablePrefix +"archive_object (_pk, id, version, branch, display_name, object_timestamp, status, object_type, alt_id, alt_version, alt_branch, alt_display_name,schema_type, history) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?, ?)";
        String altId = (object.getAlternativeId() != null ? object.getAlternativeId().getId() : null);
        String altVersion = (object.getAlternativeId() != null ? object.getAlternativeId().getVersion() : null);
        String altBranch = (object.getAlternativeId() != null ? object.getAlternativeId().getBranch() : null);
        String altDisplayName = (object.getAlternativeId() != null ? object.getAlternativeId().getDisplayName() : null);
        simpleJdbcTemplate.update(query, newId, object.getId().getId(), object.getId().getVersion(), object.getId().getBranch(), object.getId().getDisplayName(), object.getTimestamp(), object.getStatus().toString(), object.getType()
                , altId, altVersion, altBranch,altDisplayName, object.getStructureType(),toDbBoolean(false));
        return newId;
    }

    @Override
    public Map<String, List<YaddaObjectID>> readChildren(long parentId, boolean skipDeleted) {
        String query;
        Object[] params;
        // DELETED and MERGED_DELETED children are dropped only when skipDeleted is set; otherwise
        // every status is returned.
        if(skipDeleted) {
            query = "SELECT id, branch, version, parent_position, parent_relation_name FROM " + tablePrefix + "archive_object WHERE parent__pk = ? AND status <> ? AND status <> ? ORDER BY parent_relation_name, parent_position";
            params = new Object[]{parentId, YaddaObjectMeta.STATUS.DELETED.toString(), YaddaObjectMeta.STATUS.MERGED_DELETED.toString()};
        } else {
            query = "SELECT id, branch, version, parent_position, parent_relation_name FROM " + tablePrefix + "archive_object WHERE parent__pk = ? ORDER BY parent_relation_name, parent_position";
            params = new Object[]{parentId};
        }
        Map<String, List<YaddaObjectID>> result = (Map) simpleJdbcTemplate.getJdbcOperations().query(query, params, new ResultSetExtractor() {
            @Override
            public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, List<YaddaObjectID>> result = new HashMap<String, List<YaddaObjectID>>();
                while(rs.next()) {
                    YaddaObjectID targetId = new YaddaObjectID(rs.getString("id"), rs.getString("version"), rs.getString("branch"));
                    String name = rs.getString("parent_relation_name");
                    // The first row of each relation name creates its list; a NULL relation name
                    // becomes a null key, which HashMap accepts.
                    if(!result.containsKey(name)) {
                        result.put(name, new ArrayList<YaddaObjectID>());
                    }
                    result.get(name).add(targetId);
                }
                return result;
            }
        });
        return result;
    }

    @Override
    public List<YaddaObjectID> readChildren(long parentId, String childName) throws ServiceException {
        String query = "SELECT id, branch, version, parent_position, parent_relation_name FROM " + tablePrefix + "archive_object WHERE parent__pk = ? AND parent_relation_name = ? ORDER BY parent_position";
        List<YaddaObjectID> result = (List) simpleJdbcTemplate.getJdbcOperations().query(query, new Object[]{parentId, childName}, new ResultSetExtractor() {
            @Override
            public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
                List<YaddaObjectID> result = new LinkedList<YaddaObjectID>();
                while(rs.next()) {
                    YaddaObjectID targetId = new YaddaObjectID(rs.getString("id"), rs.getString("version"), rs.getString("branch"));
                    result.add(targetId);
                }
                return result;
            }
        });
        return result;
    }
    
    @Override
    public List<Long> readChildrenPks(long parentPk, String childName, boolean skipDeleted) throws ServiceException {
        StringBuffer query = new StringBuffer();
        query.append("SELECT _pk FROM " + tablePrefix + "archive_object WHERE parent__pk = ? AND parent_relation_name = ? ");
        if(skipDeleted) {
            query.append("AND (status <> \'DELETED\' ) AND (status <> \'MERGED_DELETED\' ) ");
        }
        query.append("ORDER BY parent_position");
        
        return simpleJdbcTemplate.getJdbcOperations().queryForList(query.toString(),new Object[]{parentPk, childName}, Long.class);
    }

    @Override
    public List<Long> readChildrenPks(String parentId, String childName, boolean skipDeleted) throws ServiceException {
        StringBuffer query = new StringBuffer();
        query.append("SELECT ao._pk FROM " + tablePrefix + "archive_object ao LEFT JOIN " + tablePrefix + 
                "archive_object po ON ao.parent__pk = po._pk WHERE po.id = ? AND ao.parent_relation_name = ? AND ao.history = \'0\'");
        if(skipDeleted) {
            query.append("AND (ao.status <> \'DELETED\' ) AND (ao.status <> \'MERGED_DELETED\' ) ");
        }
        query.append("ORDER BY ao.parent_position");
        
        return simpleJdbcTemplate.getJdbcOperations().queryForList(query.toString(),new Object[]{parentId, childName}, Long.class);        
    }
    
    @Override
    public List<Long> readChildrenPks(YaddaObjectID parentId, String childName, boolean skipDeleted, boolean skipHistorical) throws ServiceException {
        StringBuffer query = new StringBuffer();
        query.append("SELECT ao._pk FROM " + tablePrefix + "archive_object ao LEFT JOIN " + tablePrefix + 
                "archive_object po ON ao.parent__pk = po._pk WHERE po.id = ? AND po.version = ? AND po.branch = ? AND ao.parent_relation_name = ?");
        if(skipDeleted) {
            query.append("AND (ao.status <> \'DELETED\' ) AND (ao.status <> \'MERGED_DELETED\' ) ");
        }
        if(skipHistorical) {
            query.append(" AND ao.history = \'0\' ");
        }
        query.append("ORDER BY ao.parent_position");
        
        return simpleJdbcTemplate.getJdbcOperations().queryForList(query.toString(),new Object[]{parentId.getId(), parentId.getVersion(), parentId.getBranch(), childName}, Long.class);        
    }

    @Override
    public void addTags(long ownerId, String[] tags) {
        String query = "INSERT INTO "+ tablePrefix +"archive_tag (owner__pk, tag_value) values (?, ?)";
        for(String tag : tags) {
            simpleJdbcTemplate.update(query, ownerId, tag);
        }
    }

    @Override
    public void dropTags(long ownerId, String[] tags) {
        String query = "DELETE FROM "+ tablePrefix +"archive_tag WHERE owner__pk = ? AND tag_value = ?";
        for (String tag : tags) {
            simpleJdbcTemplate.update(query, ownerId, tag);
        }
    }

    @Override
    public void createIndexEntry(ArchiveObjectPath path, long pk) {
        StringBuffer address = new StringBuffer();
        address.append(path.getRootId().getId());
        for (String pathEntry : path.getPath()) {
            address.append("/");
            address.append(pathEntry);
        }
        String query = "INSERT INTO "+ tablePrefix +"archive_index (path, pk, deleted) values(?, ?,?)";
        simpleJdbcTemplate.update(query, address, pk, toDbBoolean(false));
    }
    
    @Override
    public void removeIndexEntry(ArchiveObjectPath path, long pk) {
        StringBuffer address = new StringBuffer();
        address.append(path.getRootId().getId());
        for (String pathEntry : path.getPath()) {
            address.append("/");
            address.append(pathEntry);
        }
        String query = "DELETE FROM "+ tablePrefix +"archive_index WHERE path = ? AND pk = ?";
        simpleJdbcTemplate.update(query, address, pk);
    }
        
    @Override
    public void updateIndexEntry(long pk, boolean deletedFlag) {
        String query = "UPDATE "+ tablePrefix +"archive_index SET deleted = ? WHERE pk = ?";
        simpleJdbcTemplate.update(query,toDbBoolean(deletedFlag), pk);
    }
    
    /**
     * The filters in this class compare history and deleted with the literal '0' for false, so
     * they match a row only when the value returned here for false compares equal to '0'.
     */
    abstract protected Object toDbBoolean(boolean value);
    

    @Override
    public List<Long> retrieveIndexEntries(ArchiveObjectPath path, boolean skipDeleted) {
        StringBuffer address = new StringBuffer();
        address.append(path.getRootId().getId());
        for (String pathEntry : path.getPath()) {
            address.append("/");
            address.append(pathEntry);
        }
        String query = "SELECT pk FROM "+ tablePrefix +"archive_index WHERE path = ?";
        if(skipDeleted) {
            query = query+ " AND deleted='0'"; 
        }
        return simpleJdbcTemplate.getJdbcOperations().queryForList(query, new Object[] {address}, Long.class);

    }


    @Override
    public List<DbArchiveObject2Meta> retrieveObjectsFromIndex(ArchiveObjectPath path, boolean skipDeleted) {
        StringBuffer address = new StringBuffer();
        address.append(path.getRootId().getId());
        for (String pathEntry : path.getPath()) {
            address.append("/");
            address.append(pathEntry);
        }
        String query = "SELECT ao.*  FROM " + tablePrefix + "archive_object ao LEFT JOIN " + tablePrefix + "archive_index ai ON ai.pk = ao._pk WHERE ai.path = ?"
                + (skipDeleted ? " AND ai.deleted = '0'" : "") + " ORDER BY ao.parent__pk, ao.parent_position";
        return simpleJdbcTemplate.query(query, new ArchiveObjectRowMapper(false), address);
    }


    @Override
    public List<String> retrievePathsFromIndex(long pk) {
        String query = "SELECT ai.path  FROM " + tablePrefix + "archive_index ai WHERE ai.pk = ?";
        return simpleJdbcTemplate.getJdbcOperations().queryForList(query, new Object[]{pk}, String.class);

    }
    
    @Override
    public void updateMeta(long pk, ArchiveObject2Meta object) {
        String query = "UPDATE "+tablePrefix+"archive_object  SET id = ?, version = ?, branch = ?, display_name = ?, object_timestamp = ?, status = ?, object_type = ?, alt_id = ?, alt_version = ?, alt_branch = ?, alt_display_name = ?,schema_type = ? WHERE _pk = ?";
        simpleJdbcTemplate.update(query, object.getId().getId(), object.getId().getVersion(), object.getId().getBranch(), object.getId().getDisplayName(), object.getTimestamp(), object.getStatus().toString(), object.getType()
                , object.getAlternativeId().getId(), object.getAlternativeId().getVersion(), object.getAlternativeId().getBranch(), object.getAlternativeId().getDisplayName(), object.getStructureType(), pk);
    }
    
    @Override
    public Page<DbArchiveObject2Meta> listObjects(Date timeSince, Date timeTo, String[][] tags, String[] types, boolean onlyRoots, HistoricalSelection historySelection) throws ServiceException {
        return doListObject(timeSince, timeTo, tags, types, onlyRoots, null, PAGE_SIZE, historySelection);
    }

    /**
     * Carries every filter between pages; firstPk holds the key of the last row of the previous
     * page, and count the page size.
     */
    protected static class ResumptionTokenData {
        public long firstPk;
        public long count;
        public String[][] tags;
        public String[] types;
        public Date sinceDate;
        public Date toDate;
        protected boolean onlyRoots;
        public HistoricalSelection historicalSelection;

    }
    
    /**
     * Token layout: [0] since millis or "", [1] to millis or "", [2] last pk, [3] page size, [4]
     * HistoricalSelection name, [5] onlyRoots, [6] content types joined by "#" or "", [7..] one
     * part per tag group, with alternatives joined by "#". Example: to=1000, pk 250, size 100, ALL,
     * false, no types, tags [["a","b"],["c"]] gives "", "1000", "250", "100", "ALL", "false", "",
     * "a#b", "c". Tag values and types must not contain "#".
     */
    public static class ResumptionTokenCodec extends GenericTokenCodec<ResumptionTokenData> {

        @Override
        protected ResumptionTokenData build(String[] parts) {
            ResumptionTokenData data = new ResumptionTokenData();
            if(!StringUtils.isEmpty(parts[0])) {
                data.sinceDate = new Date(Long.parseLong(parts[0]));
            }
            if(!StringUtils.isEmpty(parts[1])) {
                data.toDate = new Date(Long.parseLong(parts[1]));
            }
            data.firstPk = Long.parseLong(parts[2]);
            data.count = Integer.parseInt(parts[3]);
            data.historicalSelection = HistoricalSelection.valueOf(parts[4]);
            data.onlyRoots = Boolean.valueOf(parts[5]);
            data.types = parts[6].length() > 0 ? StringUtils.split(parts[6], "#") : null;
            Set<String[]> tags = new HashSet<String[]>();
            for (int i=7; i<parts.length; i++) {
                if(parts[i].length() > 0) {
                    tags.add(StringUtils.split(parts[i], "#"));
                }
            }
            data.tags = tags.toArray(new String[tags.size()][]);
            return data;
        }

        @Override
        protected String[] getParts(ResumptionTokenData object) {
            String[] parts = new String[object.tags.length+7];
            parts[0] = object.sinceDate == null ? "" : String.valueOf(object.sinceDate.getTime());
            parts[1] = object.toDate == null ? "" : String.valueOf(object.toDate.getTime());
            parts[2] = String.valueOf(object.firstPk);
            parts[3] = String.valueOf(object.count);
            parts[4] = String.valueOf(object.historicalSelection);
            parts[5] = String.valueOf(object.onlyRoots);
            parts[6] = object.types == null ? "" : StringUtils.join(object.types, "#");
            int i=7;
            for (String[] tagAlternative : object.tags) {
                parts[i] = StringUtils.join(tagAlternative, "#");
                i++;
            }
            return parts;
        }
        
    }
    
    /**
     * One codec per DAO instance, used both to encode tokens in doListObject and to decode them in
     * listObjects(String).
     */
    private GenericTokenCodec<ResumptionTokenData> resumptionTokenCodec = new ResumptionTokenCodec();

    
    @Override
    public Page<DbArchiveObject2Meta> listObjects(String resumptionToken) throws ServiceException {
        ResumptionTokenData tokenData = resumptionTokenCodec.decode(resumptionToken);
        return doListObject(tokenData.sinceDate, tokenData.toDate, tokenData.tags, tokenData.types, tokenData.onlyRoots, tokenData.firstPk, tokenData.count, tokenData.historicalSelection);
    }
    

    
    /**
     * Builds the listing query in clause order, adding bound values to params in the same order as
     * their placeholders: tag values (inside the joins), content types, dates, then the last key.
     * Each tag alternative gets its own join alias t{group}_{index}, and each group requires at
     * least one of its joins to match. Example: tags [["a","b"],["c"]] join t0_0=a, t0_1=b, t1_0=c
     * and require (t0_0 or t0_1) and t1_0, i.e. the object has tag c and at least one of a or b.
     */
    protected Page<DbArchiveObject2Meta> doListObject(Date timeSince, Date timeTo, String[][] tags, String[] types, boolean onlyRoots, Long lastPk, long size, HistoricalSelection historySelection) throws ServiceException {
        StringBuffer query = new StringBuffer();
        List<Object> params = new LinkedList<Object>();
        // The parent self-join supplies the join_parent_* aliases that
        // ArchiveObjectRowMapper(true) reads.
        query.append("SELECT ao.*, po.id as join_parent_id, po.version as join_parent_version, po.branch as join_parent_branch, po.display_name as join_parent_display_name FROM " + tablePrefix + "archive_object ao LEFT JOIN " + tablePrefix + "archive_object po ON ao.parent__pk = po._pk ");
        if(tags != null) {
            for(int i=0; i<tags.length; i++) {
                for (int j=0; j<tags[i].length; j++) {
                    query.append("LEFT JOIN "+ tablePrefix +"archive_tag t"+ i + "_" + j + " ON ao._pk = t" + i + "_" + j + ".owner__pk AND t" + i + "_" + j + ".tag_value = ?");
                    params.add(tags[i][j]);
                }
            }
        }
        if(types != null && types.length > 0) {
            // This is the ugliest thing I have seen, but it works
            query.append("LEFT JOIN "+ tablePrefix +"archive_content_part a_c_p_1 ON ao._pk = a_c_p_1.parent__id ");
        }
        // Every case opens the WHERE clause, so every later fragment can start with AND; a null
        // historySelection throws NullPointerException here.
        switch (historySelection) {
            case ALL: {query.append(" WHERE 1 = 1 "); break;}
            case ONLY_CURRENT: {query.append(" WHERE ao.HISTORY = '0'"); break;}
            case ONLY_HISTORY: {query.append(" WHERE ao.HISTORY = '1'"); break;}
        }
        // One placeholder per type inside IN, e.g. two types give "IN (?,?)".
        if(types != null && types.length>0) {
            query.append(" AND a_c_p_1.data_type IN (");
            for(int i=0; i<types.length; i++) {
                String type = types[i];
                if(i>0) {
                    query.append(',');
                }
                query.append('?');
                params.add(type);
            }
            query.append(')');
        }
        if(tags != null) {
            int i=0;
            for (String[] tagAlternative : tags) {
                query.append("AND ( 1 = 0");
                int j = 0;
                for (String tag : tagAlternative) {
                    query.append(" OR t"+i+"_"+j +".tag_value NOTNULL");
                    j++;    
                }
                query.append(")");
                i++;
            }
        }
        // Both time bounds are exclusive.
        if (timeSince != null) {
            query.append(" AND ao.object_timestamp > ?");
            params.add(timeSince);
        }
        if (timeTo != null) {
            query.append(" AND ao.object_timestamp < ?");
            params.add(timeTo);
        }
        // Keyset paging: with ORDER BY _pk below, taking keys above the last one seen yields
        // exactly the next page.
        if(lastPk != null) {
            query.append(" AND ao._pk > ?");
            params.add(lastPk);
        }
        if(onlyRoots) {
            query.append(" AND ao.parent__pk IS NULL");
        }
        // The size is appended as a number rather than bound as a parameter.
        query.append(" ORDER BY ao._pk LIMIT " + size);
        List<DbArchiveObject2Meta> result = simpleJdbcTemplate.query(query.toString(), new ArchiveObjectRowMapper(true), params.toArray());
        String resumptionToken = null;
        // A token is issued for any non-empty page, even a short one, so a listing ends only with
        // an empty page whose token is null. Example: 250 matches with size 100 give pages of 100,
        // 100 and 50, then an empty page.
        if(!result.isEmpty()) {
            ResumptionTokenData tokenData = new ResumptionTokenData();
            tokenData.sinceDate = timeSince;
            tokenData.toDate = timeTo;
            // Replaced with an empty array because getParts reads tags.length.
            tokenData.tags = tags != null ? tags : new String[0][];
            tokenData.types = types;
            tokenData.count = size;
            tokenData.firstPk = result.get(result.size()-1).getPk();
            tokenData.historicalSelection = historySelection;
            tokenData.onlyRoots = onlyRoots;
            resumptionToken = this.resumptionTokenCodec.encode(tokenData);
        }
        return new Page<DbArchiveObject2Meta>(result, resumptionToken);
    }

    @Override
    public DbArchiveObject2Meta readObject(long pk, boolean fetchParentData, boolean lockForUpdate) throws ServiceException {
        String query = null;
        if(fetchParentData) {
            query = "SELECT ao.*, po.id as join_parent_id, po.version as join_parent_version, po.branch as join_parent_branch, po.display_name as join_parent_display_name FROM " + tablePrefix + "archive_object ao LEFT JOIN " + tablePrefix + "archive_object po ON ao.parent__pk = po._pk WHERE ao._pk = ?";
        } else {
            query = "SELECT ao.* FROM " + tablePrefix + "archive_object ao WHERE ao._pk = ?";
        }
        // FOR UPDATE is added only when the subclass declared support and the caller asked for a
        // lock.
        if (acceptsForUpdate && lockForUpdate) {
            query += " FOR UPDATE";
        }
        try {
            return simpleJdbcTemplate.queryForObject(query, new ArchiveObjectRowMapper(fetchParentData), pk);
        }catch (EmptyResultDataAccessException e) {
            return null;
        }
        
    }
    
    @Override
    public DbArchiveObject2Meta readObject(YaddaObjectID id, boolean skipHistorical) {
        StringBuffer query = new StringBuffer();
        query.append("SELECT ao.*, po.id as join_parent_id, po.version as join_parent_version, po.branch as join_parent_branch, po.display_name as join_parent_display_name"
                + " FROM " + tablePrefix + "archive_object ao"
                + " LEFT JOIN " + tablePrefix + "archive_object po ON ao.parent__pk = po._pk"
                + " WHERE ao.id = ? AND ao.version = ? AND ao.branch = ?");
        if (skipHistorical) {
            query.append(" AND ao.history = \'0\'");
        }
        try {
            return simpleJdbcTemplate.queryForObject(query.toString(), new ArchiveObjectRowMapper(true), 
                    id.getId(), id.getVersion(), id.getBranch());
        }
        catch (EmptyResultDataAccessException e) {
            return null;
        }
    }
        @Override
    public DbArchiveObject2Meta readObject(String id, boolean fetchParent, boolean lockForUpdate) throws ServiceException {
        String query = null;
        if(fetchParent) {
            query = "SELECT ao.*, po.id as join_parent_id, po.version as join_parent_version, po.branch as join_parent_branch, po.display_name as join_parent_display_name FROM " + tablePrefix + "archive_object ao LEFT JOIN " + tablePrefix + "archive_object po ON ao.parent__pk = po._pk WHERE ao.id = ?";
        } else {
            query = "SELECT ao.* FROM " + tablePrefix + "archive_object ao WHERE ao.id = ?";
        }
        query = query + " AND ao.history = '0'" ;
        if (acceptsForUpdate && lockForUpdate) {
            query = query + " FOR UPDATE";
        }
        try {
            return simpleJdbcTemplate.queryForObject(query, new ArchiveObjectRowMapper(fetchParent), id);
        }catch (EmptyResultDataAccessException e) {
            return null;
        }
    }
        
    @Override
    public String[] readTags(long ownerId) throws ServiceException {
        String query = "SELECT tag_value FROM "+ tablePrefix +"archive_tag WHERE owner__pk = ?";
        List<String> result = simpleJdbcTemplate.getJdbcOperations().queryForList(query, new Object[]{ownerId}, String.class);
        return result.toArray(new String[result.size()]);
    }

    public SimpleJdbcTemplate getSimpleJdbcTemplate() {
        return simpleJdbcTemplate;
    }

    /**
     * Must be set before any data method is called, since every query goes through this template.
     */
    public void setSimpleJdbcTemplate(SimpleJdbcTemplate simpleJdbcTemplate) {
        this.simpleJdbcTemplate = simpleJdbcTemplate;
    }

    public String getTablePrefix() {
        return tablePrefix;
    }

    /**
     * Read each time a query is built, so a change applies to all later calls.
     */
    public void setTablePrefix(String tablePrefix) {
        this.tablePrefix = tablePrefix;
    }
}
