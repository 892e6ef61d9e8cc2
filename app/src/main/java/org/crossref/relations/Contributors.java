package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps contributors, whose organization and person_name children may be interleaved.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "organizationsAndPersonNames"
})
@XmlRootElement(name = "contributors", namespace = "http://www.crossref.org/relations.xsd")
public class Contributors {

    // The element name chooses the Java type and vice versa, so only Organization or PersonName
    // objects can be stored; anything else fails to marshal.
    @XmlElements({
        @XmlElement(name = "organization", namespace = "http://www.crossref.org/relations.xsd", type = Organization.class),
        @XmlElement(name = "person_name", namespace = "http://www.crossref.org/relations.xsd", type = PersonName.class)
    })
    protected List<Object> organizationsAndPersonNames;

    /**
     * Gets the value of the organizationsAndPersonNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the organizationsAndPersonNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getOrganizationsAndPersonNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Organization } {@link PersonName }
     * 
     * 
     */
    public List<Object> getOrganizationsAndPersonNames() {
        // Lazily created; one list keeps the document order of both kinds of contributor.
        if (organizationsAndPersonNames == null) {
            organizationsAndPersonNames = new ArrayList<Object>();
        }
        return this.organizationsAndPersonNames;
    }
}
