package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This named type is extended by the listed subclass, which inherits both of these fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "designator_t", namespace = "http://www.crossref.org/relations.xsd", propOrder = {
    "designator",
    "altScripts"
})
@XmlSeeAlso({
    AltAsPublished.class
})
public class DesignatorT {

    // The designator text is required by the schema. The altScripts list after it may be empty.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected String designator;
    // Each string in the list is written as its own altScript element, in list order.
    @XmlElement(name = "altScript", namespace = "http://www.crossref.org/relations.xsd")
    protected List<String> altScripts;

    /**
     * Gets the value of the designator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesignator() {
        return designator;
    }

    /**
     * Sets the value of the designator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesignator(String value) {
        this.designator = value;
    }

    /**
     * Gets the value of the altScripts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the altScripts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAltScripts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getAltScripts() {
        // The list is created lazily, so callers always get a live, non-null list.
        if (altScripts == null) {
            altScripts = new ArrayList<String>();
        }
        return this.altScripts;
    }

}
