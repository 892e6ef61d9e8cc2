package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;

/**
 * Editable form of one content file: its format, one location and one name. The no-arg
 * constructor and setters let forms bind it.
 */
public class ContentInfoVO {

    private String format;
    private String location;
    private String name;

    public ContentInfoVO() {
    }

    /** Takes the first non-blank location and name of the content info. */
    public ContentInfoVO(ContentInfo contentInfo) {
        // A null content info throws NullPointerException; the no-arg constructor is the way to
        // get empty fields.
        this.format = contentInfo.getFormat();
        this.location = contentInfo.getOneLocation();
        this.name = contentInfo.getOneName();
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(ContentInfoVO.class).add("format", format).add("location", location)
                .add("name", name).toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses all three fields, so two objects with the same format but a different
        // location or name differ.
        if (obj instanceof ContentInfoVO) {
            ContentInfoVO other = (ContentInfoVO) obj;
            return Objects.equal(format, other.format) && Objects.equal(location, other.location)
                    && Objects.equal(name, other.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; a field added to one must be added to the other.
        return Objects.hashCode(format, location, name);
    }
}
