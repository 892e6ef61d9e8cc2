package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of an element (full text, cover, ...) of a type, at its locations.
 */
public class XContentPart extends XObject {

    private String type;
    /**
     * setLocations stores the given list itself, so later addLocation calls add to that list.
     */
    private List<XLocation> locations = new ArrayList<XLocation>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<XLocation> getLocations() {
        return locations;
    }

    public void setLocations(List<XLocation> locations) {
        this.locations = locations;
    }

    public void addLocation(XLocation location) {
        locations.add(location);
    }

}
