package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;

/**
 * One bibliographic reference of an article: the id of the referenced element (empty when the
 * reference is text only) and the reference text.
 */
public class ReferenceInfo {

    private final String id;
    private final String text;

    /**
     * Both fields are final, so the hash code cannot change after the object is added to a set.
     */
    public ReferenceInfo(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(ReferenceInfo.class).add("id", id).add("text", text).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ReferenceInfo) {
            ReferenceInfo other = (ReferenceInfo) obj;
            // Null ids compare equal to each other, and an empty id differs from a null one.
            return Objects.equal(id, other.id) && Objects.equal(text, other.text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, text);
    }
}
