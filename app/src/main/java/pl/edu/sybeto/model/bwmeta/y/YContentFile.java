/*
 * Holds one file of an element's contents as a value object: an id, a type, a MIME format and a
 * list of location strings, answering true to isFile and false to isDirectory. Equality adds these
 * four fields to the base class check, while the hash combines only the base hash and the id.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.util.ArrayList;
import java.util.List;

/** A content file: its id, type (full-text, cover, ...), MIME format and locations. */
public class YContentFile extends AbstractNDA<YContentFile> implements YContentEntry<YContentFile> {
    private static final long serialVersionUID = 1L;

    private String id;
    private String type;
    private String format;
    /**
     * Never null: the no-argument constructor keeps this empty list, and the four-argument
     * constructor swaps a null argument for a new empty list.
     */
    private List<String> locations = new ArrayList<String>();

    public YContentFile() {
    }

    public YContentFile(String id, String type, String format, List<String> locations) {
        this.id = id;
        this.type = type;
        this.format = format;
        this.locations = locations == null ? new ArrayList<String>() : locations;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getFormat() {
        return format;
    }

    public List<String> getLocations() {
        return locations;
    }

    @Override
    public boolean isFile() {
        return true;
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        YContentFile f = (YContentFile) o;
        return YElement.eq(id, f.id) && YElement.eq(type, f.type) && YElement.eq(format, f.format) && locations.equals(f.locations);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (id == null ? 0 : id.hashCode());
    }
}
