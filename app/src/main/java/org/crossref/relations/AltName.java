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
 * Maps alt-name, whose children may be name or string-name elements in any mix.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "namesAndStringNames"
})
@XmlRootElement(name = "alt-name", namespace = "http://www.crossref.org/relations.xsd")
public class AltName {

    // The element name picks the Java type on read and the object's class picks the element name
    // on write, so only Name or StringName may be added; other objects cannot be marshalled.
    @XmlElements({
        @XmlElement(name = "name", namespace = "http://www.crossref.org/relations.xsd", type = Name.class),
        @XmlElement(name = "string-name", namespace = "http://www.crossref.org/relations.xsd", type = StringName.class)
    })
    protected List<Object> namesAndStringNames;

    /**
     * Gets the value of the namesAndStringNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the namesAndStringNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getNamesAndStringNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Name } {@link StringName }
     * 
     * 
     */
    public List<Object> getNamesAndStringNames() {
        // Lazily created so callers can add without a null check.
        if (namesAndStringNames == null) {
            namesAndStringNames = new ArrayList<Object>();
        }
        return this.namesAndStringNames;
    }
}
