/*
 * Binds an archive_locations element as an ordered list of archive children.
 */
package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "archives"
})
@XmlRootElement(name = "archive_locations", namespace = "http://www.crossref.org/xschema/1.1")
public class ArchiveLocations {

    // Zero or more archive children map here; an empty list writes no archive elements.
    @XmlElement(name = "archive", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Archive> archives;

    // Lazily creates the list so callers can add to it directly.
    public List<Archive> getArchives() {
        if (archives == null) {
            archives = new ArrayList<Archive>();
        }
        return this.archives;
    }

}
