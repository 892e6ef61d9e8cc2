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
 * A DOI URL entry designating the item of which the outer page element represents a superseded version.
 *         	
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="publishedYear" type="{http://www.w3.org/2001/XMLSchema}gYear" />
 *       &lt;attribute name="approvedYear" type="{http://www.w3.org/2001/XMLSchema}gYear" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "supersedes", namespace = "http://www.crossref.org/relations.xsd")
public class Supersedes {

    // This class has the same shape as RevisionOf, but it is bound to the supersedes element.
    @XmlValue
    protected String value;
    // This is mapped as an xs:gYear, so only the year should be set in the calendar.
    @XmlAttribute(name = "publishedYear")
    @XmlSchemaType(name = "gYear")
    protected XMLGregorianCalendar publishedYear;
    // Optional. When this field is null, the approvedYear attribute is left out.
    @XmlAttribute(name = "approvedYear")
    @XmlSchemaType(name = "gYear")
    protected XMLGregorianCalendar approvedYear;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Optional year of original publication of the document being replaced.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getPublishedYear() {
        return publishedYear;
    }

    /**
     * Sets the value of the publishedYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setPublishedYear(XMLGregorianCalendar value) {
        this.publishedYear = value;
    }

    /**
     * Optional year of replacement approval for the document being replaced.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getApprovedYear() {
        return approvedYear;
    }

    /**
     * Sets the value of the approvedYear property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setApprovedYear(XMLGregorianCalendar value) {
        this.approvedYear = value;
    }

}
