package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps archive_locations, a sequence of archive children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "archives"
})
@XmlRootElement(name = "archive_locations", namespace = "http://www.crossref.org/relations.xsd")
public class ArchiveLocations {

    @XmlElement(name = "archive", namespace = "http://www.crossref.org/relations.xsd")
    protected List<Archive> archives;

    /**
     * Gets the value of the archives property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the archives property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getArchives().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Archive }
     * 
     * 
     */
    public List<Archive> getArchives() {
        // Lazily created; an empty list writes no archive children.
        if (archives == null) {
            archives = new ArrayList<Archive>();
        }
        return this.archives;
    }
}
