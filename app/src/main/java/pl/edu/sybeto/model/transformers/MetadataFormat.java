/*
 * Identifies a metadata serialization format by name and optional version, with value equality so
 * separately built instances with the same pair act as the same registry key.
 */
package pl.edu.sybeto.model.transformers;

import java.io.Serializable;

/** A serialization format of metadata: a name and an optional version. */
public class MetadataFormat implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String version;

    public MetadataFormat(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MetadataFormat)) {
            return false;
        }
        MetadataFormat f = (MetadataFormat) o;
        // Name must not be null, since it is dereferenced here and in hashCode; versions are
        // compared null-safely, so two versionless formats of one name are equal.
        return name.equals(f.name) && (version == null ? f.version == null : version.equals(f.version));
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (version == null ? 0 : version.hashCode());
    }

    @Override
    public String toString() {
        // Name BWMETA with version 1.0 gives BWMETA-1.0; a null version gives the bare name.
        return version == null ? name : name + "-" + version;
    }
}
