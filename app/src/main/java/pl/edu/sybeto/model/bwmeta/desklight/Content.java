/*
 * Describes one content of an element by an index, a type and a list of ContentFile locations.
 * Equality compares all three, the locations through Identified.eq, while hashCode uses only index
 * and type, which keeps it consistent with equals.
 */
package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A content of an element (e.g. its full text) with its index, type and the files holding it.
 */
public class Content implements Serializable {

    /**
     * Stays -1 when the default constructor is used and setIndex is never called.
     */
    private int index = -1;
    private String type;
    private List<ContentFile> locations = new ArrayList<ContentFile>();

    public Content() {
    }

    public Content(int index, String type) {
        this.index = index;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ContentFile> getLocations() {
        return locations;
    }

    public void setLocations(List<ContentFile> locations) {
        this.locations = locations;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Content)) {
            return false;
        }
        Content c = (Content) o;
        return index == c.index && Identified.eq(type, c.type) && Identified.eq(locations, c.locations);
    }

    @Override
    public int hashCode() {
        // Example: index 2 with a null type gives 2 * 31 + 0 = 62.
        return index * 31 + (type == null ? 0 : type.hashCode());
    }
}
