/*
 * Describes one content item of an element by type and index. Names and descriptions come from
 * DescriptableObject, and the item keeps a set of storage locations. Element.addContent sets the
 * element back-reference, and addLocation builds the location set on demand.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Content of an element (full text, cover, ...) of a given type, with the locations where it is stored.
 */
public class Content extends DescriptableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = -1L;
    private String type;
    private String index;
    private Element element;
    /**
     * Null until addLocation or setLocationSet is called, so getLocationSet can return null,
     * unlike the set getters of Element, which create an empty set.
     */
    private Set<Location> locationSet;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public Set<Location> getLocationSet() {
        return locationSet;
    }

    public void setLocationSet(Set<Location> locationSet) {
        this.locationSet = locationSet;
    }


    public Content() {
    }

    /**
     * Creates a LinkedHashSet on the first call, so locations keep insertion order, and a location
     * equal to one already present is not added again. Nothing is set on the location itself.
     */
    public void addLocation(Location location) {
        if (locationSet == null) {
            locationSet = new LinkedHashSet<Location>();
        }
        locationSet.add(location);
    }

}
