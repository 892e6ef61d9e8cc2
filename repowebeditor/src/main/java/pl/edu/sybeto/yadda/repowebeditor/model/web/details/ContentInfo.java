/*
 * Holds one content item's id, format, locations, names and type, built only through the nested
 * Builder and exposed through getters with no setters. The Builder requires format and id and
 * defaults both collections to empty lists, so the built object never holds null collections.
 * getOneLocation and getOneName share one scan that picks the first non-blank entry. isExternal
 * relies on that picked location, and equals and hashCode cover all five fields.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Collections;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.content.ContentMapping;

public class ContentInfo {
    private String id;
    private String format;
    private Collection<String> locations;
    private Collection<String> names;
    private String type;

    private ContentInfo(Builder builder) {
        id = builder.id;
        format = builder.format;
        locations = builder.locations;
        names = builder.names;
        type = builder.type;
    }

    public static class Builder {
        private String id;
        private String format;
        /**
         * Defaulting to empty collections lets getFirstNotBlank iterate without a null check when
         * the caller never sets locations or names.
         */
        private Collection<String> locations = Collections.emptyList();
        private Collection<String> names = Collections.emptyList();
        private String type;

        /**
         * Builder constructor.
         * 
         * Both format and id cannot be null.
         * 
         * @param format
         * @param id
         */
        public Builder(String format, String id) {
            // Guava's checkNotNull throws NullPointerException with this message, so a missing
            // format or id fails here rather than at build().
            Preconditions.checkNotNull(format, "format can't be null");
            Preconditions.checkNotNull(id, "id can't be null");
            this.format = format;
            this.id = id;
        }

        public Builder locations(Collection<String> locations) {
            // A null argument keeps the current value, which is the empty default or an earlier
            // non-null collection, so build() never copies a null here.
            if (locations != null) {
                this.locations = locations;
            }
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder names(Collection<String> names) {
            if (names != null) {
                this.names = names;
            }
            return this;
        }

        public ContentInfo build() {
            return new ContentInfo(this);
        }
    }

    public String getId() {
        return id;
    }

    public String getFormat() {
        return format;
    }

    public Collection<String> getLocations() {
        return locations;
    }

    /**
     * Returns first nonblank location.
     * @return
     */
    public String getOneLocation() {
        return getFirstNotBlank(locations);
    }

    /**
     * Scans in iteration order and returns the first item for which isNotBlank holds. For example,
     * ["", "  ", "a.pdf"] gives "a.pdf". Null items are skipped because isNotBlank(null) is false.
     * An empty or all-blank collection gives "".
     */
    private String getFirstNotBlank(Collection<String> collection) {
        for (String item : collection) {
            if (StringUtils.isNotBlank(item)) {
                return item;
            }
        }
        return "";
    }

    public Collection<String> getNames() {
        return names;
    }
    
    public String getType() {
        return type;
    }
    
    /**
     * Returns first nonblank name.
     * @return
     */
    public String getOneName() {
        return getFirstNotBlank(names);
    }
    
    /**
     * Only the first non-blank location decides the answer, and any later locations are ignored.
     */
    public boolean isExternal() {
        return !ContentMapping.isUriLocal(getOneLocation());
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(ContentInfo.class)
                .add("id", id)
                .add("format", format)
                .add("locations", locations)
                .add("names", names)
                .add("type", type)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContentInfo) {
            ContentInfo other = (ContentInfo) obj;
            // Collections are compared with their own equals, and the nullable type field is
            // handled by Objects.equal.
            return Objects.equal(id, other.id) && Objects.equal(format, other.format) && Objects.equal(locations, other.locations) &&
                    Objects.equal(names, other.names) && Objects.equal(type, other.type);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal objects hash alike.
        return Objects.hashCode(id, format, locations, names, type);
    }
}
