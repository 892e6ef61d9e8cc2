package org.crossref.xschema._1;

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
 * <p>Java class for date_t complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="date_t">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}month" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}day" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}year"/>
 *       &lt;/sequence>
 *       &lt;attribute name="media_type" type="{http://www.crossref.org/xschema/1.1}non_zero_token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "date_t", namespace = "http://www.crossref.org/xschema/1.1", propOrder = {
    "month",
    "day",
    "year"
})
@XmlSeeAlso({
    // Lists the subclasses so the JAXB context knows them even when only DateT is referenced
    // directly.
    ApprovalDate.class,
    UpdateDate.class,
    CreationDate.class,
    PublicationDate.class
})
public class DateT {

    // Month and day are Integer so that an absent element can stay null and be left out.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer month;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    @XmlSchemaType(name = "positiveInteger")
    protected Integer day;
    // Year is a primitive int and so cannot be null. An unset year reads as 0 and is always
    // written out, even though positiveInteger rules out 0.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    @XmlSchemaType(name = "positiveInteger")
    protected int year;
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
     */
    public String getMediaType() {
        // A missing media_type reads as "print"; the stored field stays null.
        if (mediaType == null) {
            return "print";
        } else {
            return mediaType;
        }
    }

    /**
     * Sets the value of the mediaType property.
     * 
     */
    public void setMediaType(String value) {
        this.mediaType = value;
    }

}
