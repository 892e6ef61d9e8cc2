package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Maps adopted_from: the element text is the value, and the two optional year attributes are typed
 * as gYear.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "adopted_from", namespace = "http://www.crossref.org/relations.xsd")
public class AdoptedFrom {

    // As an XmlValue this is the element's text content, so the class cannot also hold child
    // elements.
    @XmlValue
    protected String value;
    // The gYear schema type makes only the year part of the calendar significant; other fields set
    // on it are not part of the written attribute.
    @XmlAttribute(name = "publishedYear")
    @XmlSchemaType(name = "gYear")
    protected XMLGregorianCalendar publishedYear;
    @XmlAttribute(name = "approvedYear")
    @XmlSchemaType(name = "gYear")
    protected XMLGregorianCalendar approvedYear;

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
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the publishedYear property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getPublishedYear() {
        return publishedYear;
    }

    /**
     * Sets the value of the publishedYear property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setPublishedYear(XMLGregorianCalendar value) {
        this.publishedYear = value;
    }

    /**
     * Gets the value of the approvedYear property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getApprovedYear() {
        return approvedYear;
    }

    /**
     * Sets the value of the approvedYear property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setApprovedYear(XMLGregorianCalendar value) {
        this.approvedYear = value;
    }
}
