/*
 * Serializable bean of string fields for one note, written and read through plain accessors.
 * Dates, status and visibility are all held as text, so any formatting, parsing or checking of
 * allowed values happens outside this class.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import java.io.Serializable;

/**
 * A note (comment or correction request) attached to an element, as shown to users; dates are formatted.
 */
public class Note implements Serializable {

    /**
     * Changing this value makes notes serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * The note's target as a string; NamedNote pairs a note with the name of this target.
     */
    private String target;
    private String author;
    private String authorId;
    private String content;
    /**
     * Both dates are already formatted text, so comparing them compares strings, not points in
     * time.
     */
    private String date;
    private String lastModificationDate;
    /**
     * Free text; nothing here limits it to a set of values.
     */
    private String status;
    private String description;
    /**
     * Held as a plain string, with no rule here on what it may contain.
     */
    private String visibility;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLastModificationDate() {
        return lastModificationDate;
    }

    public void setLastModificationDate(String lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }


}
