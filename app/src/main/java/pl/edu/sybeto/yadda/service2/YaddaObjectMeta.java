package pl.edu.sybeto.yadda.service2;

import java.io.Serializable;
import java.util.Date;

/**
 * Metadata every stored object carries: its id, the id it had before (alternative id), its
 * status, the time of the last change and its tags.
 */
public class YaddaObjectMeta implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Status of a stored object. The MERGED variants mark an object that came into this store
     * by merging from another one (not owned here).
     */
    public enum STATUS {
        READY, DELETED, MERGED, MERGED_DELETED;

        /**
         * True for both deleted variants, whether or not merged.
         */
        public boolean isDeleted() {
            return this == DELETED || this == MERGED_DELETED;
        }

        public boolean isMerged() {
            return this == MERGED || this == MERGED_DELETED;
        }

        /**
         * Keeps the deleted flag: READY becomes MERGED and DELETED becomes MERGED_DELETED. A
         * merged status maps to itself.
         */
        public STATUS markMergedFlag() {
            return isDeleted() ? MERGED_DELETED : MERGED;
        }

        /**
         * The reverse: MERGED becomes READY and MERGED_DELETED becomes DELETED. The deleted flag
         * is kept.
         */
        public STATUS clearMergedFlag() {
            return isDeleted() ? DELETED : READY;
        }
    }

    private YaddaObjectID id;
    private YaddaObjectID alternativeId;
    /**
     * Null until set; a new meta has no status.
     */
    private STATUS status;
    private Date timestamp;
    /**
     * Starts as an empty array, not null. The setter and getter pass the array itself.
     */
    private String[] tags = new String[0];

    public YaddaObjectMeta() {
    }

    public YaddaObjectMeta(YaddaObjectID id) {
        this.id = id;
    }

    public YaddaObjectID getId() {
        return id;
    }

    public void setId(YaddaObjectID id) {
        this.id = id;
    }

    public YaddaObjectID getAlternativeId() {
        return alternativeId;
    }

    public void setAlternativeId(YaddaObjectID alternativeId) {
        this.alternativeId = alternativeId;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
