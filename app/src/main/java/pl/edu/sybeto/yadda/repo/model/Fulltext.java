/*
 * Ties an element to one full text in a language, whose file is described by a Location with its
 * address, format and licenses. It only stores references, and nothing here checks that lang or
 * location is set.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Full text of an element in a language, at a location.
 */
public class Fulltext extends StampableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at -1, the unsaved-id marker.
     */
    private long id = -1L;
    private String lang;
    private Location location;
    private Element element;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }


}
