package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
         "value"

})
@XmlRootElement(name = "ORCID", namespace = "http://www.crossref.org/relations.xsd")
public class ORCID {

    // The element's text content is held here; with a value property the class may have attributes
    // but no child elements.
    @XmlValue
    protected String value;
    // Optional attribute; a null field means it was absent and nothing is written when
    // marshalling.
    @XmlAttribute(name = "authenticated")
    protected Boolean authenticated;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the authenticated property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean getAuthenticated() {
        // An absent attribute reads as false, so callers never get null from this getter, though
        // the field itself stays null until set.
        if (authenticated == null) {
            return false;
        }
        return authenticated;
    }

    /**
     * Sets the value of the authenticated property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setAuthenticated(Boolean value) {
        this.authenticated = value;
    }

}
