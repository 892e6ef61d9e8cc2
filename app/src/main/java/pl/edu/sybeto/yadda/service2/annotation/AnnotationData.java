/*
 * Pairs an annotation with the bookkeeping of one stored version; JdbcAnnotationService fills it
 * from a row, and its updates carry target, creator and creation date over from the newest
 * version.
 */
package pl.edu.sybeto.yadda.service2.annotation;

import java.io.Serializable;
import java.util.Date;

/**
 * A stored version of an annotation: the annotation, the element it is about, who created it,
 * when, and why it was last changed.
 */
public class AnnotationData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Annotation annotation;
    private String targetId;
    private String creatorId;
    /**
     * Set once by the first version and copied unchanged into each later one.
     */
    private Date creationDate;
    /**
     * Equals creationDate on the first version; each update stores the time of that update.
     */
    private Date lastModificationDate;
    /**
     * Null on the first version; each update stores the reason passed to updateAnnotation.
     */
    private String changeReason;

    public Annotation getAnnotation() {
        return annotation;
    }

    public void setAnnotation(Annotation annotation) {
        this.annotation = annotation;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastModificationDate() {
        return lastModificationDate;
    }

    public void setLastModificationDate(Date lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }
}
