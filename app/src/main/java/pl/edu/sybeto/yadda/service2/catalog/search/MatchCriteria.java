/*
 * Holds the filters of a catalog search in plain fields set by chained methods that each return
 * this. JdbcCatalog.findObjects reads them through the getters and turns each one that is set into
 * a SQL condition, all joined with AND.
 */
package pl.edu.sybeto.yadda.service2.catalog.search;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Criteria of a catalog query, built fluently. A null criterion does not restrict the result.
 * from/until bound the time of the last change, creationTimestampFrom/Until the time of creation.
 */
public class MatchCriteria implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An object must have a part of each listed type.
     */
    private String[] types;
    /**
     * An object must carry every listed tag exactly.
     */
    private String[] tags;
    /**
     * For each prefix, an object must carry some tag that starts with it.
     */
    private String[] tagPrefixes;
    private Date from;
    private Date until;
    private Date creationTimestampFrom;
    private Date creationTimestampUntil;
    /**
     * False by default, so deleted and merged-deleted objects are left out.
     */
    private boolean withDeleted;

    /**
     * The array is kept as given, not copied, so later changes to it change the criteria.
     */
    public MatchCriteria types(String[] types) {
        this.types = types;
        return this;
    }

    public MatchCriteria tags(String[] tags) {
        this.tags = tags;
        return this;
    }

    /**
     * Same as the array form; a null list clears the criterion.
     */
    public MatchCriteria tags(List<String> tags) {
        this.tags = tags == null ? null : tags.toArray(new String[tags.size()]);
        return this;
    }

    public MatchCriteria tagPrefixes(String[] tagPrefixes) {
        this.tagPrefixes = tagPrefixes;
        return this;
    }

    public MatchCriteria from(Date from) {
        this.from = from;
        return this;
    }

    public MatchCriteria until(Date until) {
        this.until = until;
        return this;
    }

    public MatchCriteria creationTimestampFrom(Date creationTimestampFrom) {
        this.creationTimestampFrom = creationTimestampFrom;
        return this;
    }

    public MatchCriteria creationTimestampUntil(Date creationTimestampUntil) {
        this.creationTimestampUntil = creationTimestampUntil;
        return this;
    }

    public MatchCriteria withDeleted(boolean withDeleted) {
        this.withDeleted = withDeleted;
        return this;
    }

    public String[] getTypes() {
        return types;
    }

    public String[] getTags() {
        return tags;
    }

    public String[] getTagPrefixes() {
        return tagPrefixes;
    }

    public Date getFrom() {
        return from;
    }

    public Date getUntil() {
        return until;
    }

    public Date getCreationTimestampFrom() {
        return creationTimestampFrom;
    }

    public Date getCreationTimestampUntil() {
        return creationTimestampUntil;
    }

    public boolean isWithDeleted() {
        return withDeleted;
    }
}
