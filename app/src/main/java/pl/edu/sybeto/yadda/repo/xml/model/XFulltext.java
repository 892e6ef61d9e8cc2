/*
 * Full text of an element in one language, given as the list of locations where it is stored.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Full text of an element in a language, at its locations.
 */
public class XFulltext {

    private String language;
    private List<XLocation> locations = new ArrayList<XLocation>();

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<XLocation> getLocations() {
        return locations;
    }

    /**
     * Replaces the starting empty list with the caller's list, which addLocation then appends to;
     * passing null makes a later addLocation throw.
     */
    public void setLocations(List<XLocation> locations) {
        this.locations = locations;
    }

    public void addLocation(XLocation location) {
        locations.add(location);
    }

}
