/*
 * Keeps annotations in a database through Spring's SimpleJdbcTemplate: each add or update inserts
 * a new row under the annotation's id with the next version number, so earlier versions stay in
 * the table. Attachments sit in their own table under a random id. Listing methods run no SQL;
 * they put sort and filter choices into a Query carried by the Token as its cookie, and fetchPage
 * and countAllValues rebuild the WHERE clause from it on each call.
 */
package pl.edu.sybeto.yadda.service2.annotation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.archive.db.ArchiveDbSupport;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * AnnotationService of the repository server over its database: each version of an annotation is a
 * row of the annotation table (the schema, run at start); a listing's token carries its query as the cookie.
 */
public class JdbcAnnotationService implements AnnotationService, InitializingBean {

    /**
     * Column for each AnnotationServiceCondition.ON_WHAT, indexed by its ordinal, so this order
     * must match the enum's TARGET, TYPE, STATE, CREATION, MODIFICATION.
     */
    private static final String[] COLUMNS = { "target_id", "type", "state", "creation_date", "modification_date" };

    /**
     * Keeps only the row holding its id's highest version; the subquery refers to the outer table
     * by the name annotation, so it works only where that table is read without an alias.
     */
    private static final String NEWEST = "version = (SELECT MAX(n.version) FROM annotation n WHERE n.id = annotation.id)";

    private SimpleJdbcTemplate simpleJdbcTemplate;

    private Resource schema;

    /** The query of a listing. */
    static class Query implements Cookie {
        private static final long serialVersionUID = 1L;
        AnnotationServiceCondition.ON_WHAT sortField;
        boolean sortAscending;
        boolean onlyNewest;
        AnnotationServiceCondition[] conditions;
    }

    /**
     * Shared, stateless mapper from a full annotation row; it always builds a body, so a version
     * stored without one reads back with a body whose type and content are null.
     */
    private static final ParameterizedRowMapper<AnnotationData> MAPPER = new ParameterizedRowMapper<AnnotationData>() {
        public AnnotationData mapRow(ResultSet rs, int rowNum) throws SQLException {
            Annotation annotation = new Annotation();
            annotation.setId(rs.getString("id"));
            annotation.setType(rs.getString("type"));
            annotation.setState(rs.getString("state"));
            annotation.setVisibility(rs.getString("visibility"));
            AnnotationBody body = new AnnotationBody();
            body.setType(rs.getString("body_type"));
            body.setContent(rs.getString("content"));
            annotation.setBody(body);
            AnnotationData data = new AnnotationData();
            data.setAnnotation(annotation);
            data.setTargetId(rs.getString("target_id"));
            data.setCreatorId(rs.getString("creator_id"));
            data.setCreationDate(rs.getTimestamp("creation_date"));
            data.setLastModificationDate(rs.getTimestamp("modification_date"));
            data.setChangeReason(rs.getString("change_reason"));
            return data;
        }
    };

    /**
     * Spring calls this after the setters, so the schema script runs at start against the template
     * the queries use.
     */
    public void afterPropertiesSet() {
        ArchiveDbSupport.runScript(simpleJdbcTemplate, schema, null);
    }

    /**
     * An unknown id gives null; addAnnotation, updateAnnotation and addAttachment use this as
     * their existence check.
     */
    public AnnotationData getNewestAnnotationVersion(String id) throws ServiceException {
        List<AnnotationData> list = simpleJdbcTemplate.query("SELECT * FROM annotation WHERE id = ? AND " + NEWEST,
                MAPPER, id);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<AnnotationData> getAllAnnotationVersions(String id) throws ServiceException {
        return simpleJdbcTemplate.query("SELECT * FROM annotation WHERE id = ? ORDER BY version", MAPPER, id);
    }

    public Token listAnnotations(boolean onlyNewest, AnnotationServiceCondition... conditions) throws ServiceException {
        return listAnnotations(AnnotationServiceCondition.ON_WHAT.CREATION, true, onlyNewest, conditions);
    }

    public Token listAnnotations(AnnotationServiceCondition.ON_WHAT sortField, boolean sortAscending,
            boolean onlyNewest, AnnotationServiceCondition... conditions) throws ServiceException {
        Query query = new Query();
        query.sortField = sortField;
        query.sortAscending = sortAscending;
        query.onlyNewest = onlyNewest;
        query.conditions = conditions;
        // No SQL runs here: the token only carries the query, and rows are read later by
        // fetchPage.
        return new Token<Query>(query, 10);
    }

    public Token listAnnotations(AnnotationServiceCondition... conditions) throws ServiceException {
        return listAnnotations(true, conditions);
    }

    public Token listAnnotations(AnnotationServiceCondition.ON_WHAT sortField, boolean sortAscending,
            AnnotationServiceCondition... conditions) throws ServiceException {
        return listAnnotations(sortField, sortAscending, true, conditions);
    }

    /** The WHERE clause of the token's query, its values added to args. */
    private static String where(Token token, List<Object> args) {
        Query query = (Query) token.getCookie();
        // "1 = 1" lets every condition start with AND: all versions with TYPE=x and STATE=y give "
        // WHERE 1 = 1 AND type = ? AND state = ?" and add x then y to args, so callers append
        // their own arguments after this call.
        StringBuilder where = new StringBuilder(query.onlyNewest ? " WHERE " + NEWEST : " WHERE 1 = 1");
        for (AnnotationServiceCondition condition : query.conditions) {
            where.append(" AND ").append(COLUMNS[condition.getWhat().ordinal()]).append(" = ?");
            args.add(condition.getValue());
        }
        return where.toString();
    }

    public PagingResponse<AnnotationData> fetchPage(Token token, PageSelector selector) throws ServiceException {
        // PREVIOUS stops at page 0, NEXT has no upper bound and can yield an empty page, and any
        // other selector, such as CURRENT, keeps the token's page.
        int page = token.getPageNumber();
        if (selector == PageSelector.FIRST) {
            page = 0;
        } else if (selector == PageSelector.PREVIOUS) {
            page = Math.max(0, page - 1);
        } else if (selector == PageSelector.NEXT) {
            page++;
        } else if (selector == PageSelector.LAST) {
            // Last page index from the count: 25 rows at page size 10 give (25 - 1) / 10 = 2, the
            // third page; 0 rows give -1 / 10 = 0 in Java integer division.
            page = Math.max(0, (countAllValues(token) - 1) / token.getPageSize());
        }
        Query query = (Query) token.getCookie();
        List<Object> args = new ArrayList<Object>();
        String sort = query.sortField == null ? "creation_date" : COLUMNS[query.sortField.ordinal()];
        String order = query.sortAscending ? " ASC" : " DESC";
        // id and version follow the sort column in the same direction, so rows with equal sort
        // values keep one order from page to page.
        String sql = "SELECT * FROM annotation" + where(token, args) + " ORDER BY " + sort + order + ", id" + order
                + ", version" + order + " LIMIT ? OFFSET ?";
        // One row beyond a page is read only to learn whether another follows: size 10 on page 2
        // gives LIMIT 11 OFFSET 20, and an 11th row sets hasNextPage and is then dropped.
        args.add(token.getPageSize() + 1);
        args.add(page * token.getPageSize());
        List<AnnotationData> list = simpleJdbcTemplate.query(sql, MAPPER, args.toArray());
        token.setPageNumber(page);
        token.setHasNextPage(list.size() > token.getPageSize());
        if (token.isHasNextPage()) {
            list.remove(list.size() - 1);
        }
        return new PagingResponse<AnnotationData>(list, token);
    }

    public PagingResponse<AnnotationData> currentPage(Token token) throws ServiceException {
        return fetchPage(token, PageSelector.CURRENT);
    }

    public PagingResponse<AnnotationData> previousPage(Token token) throws ServiceException {
        return fetchPage(token, PageSelector.PREVIOUS);
    }

    public PagingResponse<AnnotationData> nextPage(Token token) throws ServiceException {
        return fetchPage(token, PageSelector.NEXT);
    }

    public boolean hasPreviousPage(Token token) throws ServiceException {
        return token.getPageNumber() > 0;
    }

    public boolean hasNextPage(Token token) throws ServiceException {
        // Unlike the flag fetchPage sets, this runs a COUNT query: page 1 at size 10 with 25 rows
        // gives 20 < 25, true, while 20 rows give false.
        return (token.getPageNumber() + 1) * token.getPageSize() < countAllValues(token);
    }

    public int countAllValues(Token token) throws ServiceException {
        List<Object> args = new ArrayList<Object>();
        return simpleJdbcTemplate.queryForInt("SELECT COUNT(*) FROM annotation" + where(token, args), args.toArray());
    }

    public void addAnnotation(Annotation annotation, String targetId, String userId) throws ServiceException {
        if (annotation.getId() == null) {
            // the error report form sends its annotations without an id
            annotation.setId(UUID.randomUUID().toString());
        }
        // A duplicate id is refused before anything is written; the first version is number 1,
        // with equal creation and modification times and no change reason.
        if (getNewestAnnotationVersion(annotation.getId()) != null) {
            throw new AnnotationWithThisIdAlreadyExistException(annotation.getId());
        }
        Date now = new Date();
        insert(annotation, 1, targetId, userId, now, now, null);
    }

    /** Stores the annotation as its next version, keeping the target, creator and creation date. */
    public void updateAnnotation(Annotation annotation, String userId, String reason) throws ServiceException {
        AnnotationData old = getNewestAnnotationVersion(annotation.getId());
        if (old == null) {
            throw new AnnotationWithThisIdNotExistsException(annotation.getId());
        }
        // Runs only after the existence check; a newest version 3 makes the inserted row version
        // 4, stamped with the current time.
        int version = simpleJdbcTemplate.queryForInt("SELECT MAX(version) FROM annotation WHERE id = ?", annotation.getId());
        insert(annotation, version + 1, old.getTargetId(), old.getCreatorId(), old.getCreationDate(), new Date(), reason);
    }

    private void insert(Annotation annotation, int version, String targetId, String creatorId, Date created,
            Date modified, String reason) {
        // A null body is stored as a null body type and content.
        AnnotationBody body = annotation.getBody() == null ? new AnnotationBody() : annotation.getBody();
        simpleJdbcTemplate.update("INSERT INTO annotation (id, version, target_id, type, state, visibility, body_type,"
                + " content, creator_id, creation_date, modification_date, change_reason)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", annotation.getId(), version, targetId,
                annotation.getType(), annotation.getState(), annotation.getVisibility(), body.getType(),
                body.getContent(), creatorId, created, modified, reason);
    }

    public InputStream getAttachment(String id) throws ServiceException, IOException {
        List<byte[]> data = simpleJdbcTemplate.query("SELECT data FROM annotation_attachment WHERE id = ?",
                new ParameterizedRowMapper<byte[]>() {
                    public byte[] mapRow(ResultSet rs, int rowNum) throws SQLException {
                        return rs.getBytes(1);
                    }
                }, id);
        // Null when no attachment has this id; otherwise the stored bytes are served from memory.
        return data.isEmpty() ? null : new ByteArrayInputStream(data.get(0));
    }

    public String addAttachment(String annotationId, InputStream dataSource, String userId) throws ServiceException,
            IOException {
        // The annotation must exist; the whole stream is read into a byte array before the insert,
        // and the attachment gets its own random UUID id.
        if (getNewestAnnotationVersion(annotationId) == null) {
            throw new AnnotationWithThisIdNotExistsException(annotationId);
        }
        String id = UUID.randomUUID().toString();
        simpleJdbcTemplate.update("INSERT INTO annotation_attachment (id, annotation_id, data) VALUES (?, ?, ?)", id,
                annotationId, IOUtils.toByteArray(dataSource));
        return id;
    }

    public void deleteAttachment(String annotationId, String attachmentId, String userId) throws ServiceException {
        // The delete matches both ids, so an attachment filed under another annotation deletes
        // nothing and throws, just as an unknown id does.
        if (simpleJdbcTemplate.update("DELETE FROM annotation_attachment WHERE id = ? AND annotation_id = ?",
                attachmentId, annotationId) == 0) {
            throw new InvalidAttachmentException(attachmentId);
        }
    }

    public byte[] serializeToken(Token token) throws IOException {
        try {
            // The token's string form as UTF-8 bytes, the charset deserializeToken decodes; a
            // YaddaException surfaces as an IOException carrying only its message.
            return token.toTokenString().getBytes("UTF-8");
        } catch (YaddaException e) {
            throw new IOException(e.getMessage());
        }
    }

    public Token deserializeToken(byte[] content) throws IOException {
        try {
            return Token.parseString(new String(content, "UTF-8"));
        } catch (YaddaException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void setSimpleJdbcTemplate(SimpleJdbcTemplate simpleJdbcTemplate) {
        this.simpleJdbcTemplate = simpleJdbcTemplate;
    }

    public void setSchema(Resource schema) {
        this.schema = schema;
    }
}
