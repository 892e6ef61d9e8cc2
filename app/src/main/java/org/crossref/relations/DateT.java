package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This is a named schema type that is reused by subclasses. Child order is month, day, year, not
 * year first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "date_t", namespace = "http://www.crossref.org/relations.xsd", propOrder = {
    "month",
    "day",
    "year"
})
@XmlSeeAlso({
    // Listing the subclasses lets JAXB know about them when only this type is referenced.
    ApprovalDate.class,
    PublicationDate.class
})
public class DateT {

    // Month and day are boxed so that they may be absent. The positiveInteger schema type is not
    // enforced on the Java side.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer month;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer day;
    // Year is a primitive int, so it is always written out. An absent element leaves it at 0,
    // which is not a positive integer.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    @XmlSchemaType(name = "positiveInteger")
    protected int year;
    // The collapsed string adapter trims surrounding whitespace and collapses runs of inner
    // whitespace to single spaces when reading the attribute.
    @XmlAttribute(name = "media_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String mediaType;

    /**
     * Gets the value of the month property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMonth() {
        return month;
    }

    /**
     * Sets the value of the month property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMonth(Integer value) {
        this.month = value;
    }

    /**
     * Gets the value of the day property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDay() {
        return day;
    }

    /**
     * Sets the value of the day property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDay(Integer value) {
        this.day = value;
    }

    /**
     * Gets the value of the year property.
     * 
     */
    public int getYear() {
        return year;
    }

    /**
     * Sets the value of the year property.
     * 
     */
    public void setYear(int value) {
        this.year = value;
    }

    /**
     * Gets the value of the mediaType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMediaType() {
        // An absent attribute reads back as "print", but the field stays null, so on output the
        // attribute is still omitted.
        if (mediaType == null) {
            return "print";
        } else {
            return mediaType;
        }
    }

    /**
     * Sets the value of the mediaType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMediaType(String value) {
        this.mediaType = value;
    }

}
