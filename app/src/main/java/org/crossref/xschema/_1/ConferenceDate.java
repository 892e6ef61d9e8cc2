package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "conference_date", namespace = "http://www.crossref.org/xschema/1.1")
public class ConferenceDate {

    // The element's text content is stored separately from the date attributes, and nothing here
    // checks the two against each other.
    @XmlValue
    protected String value;
    // The boxed Integer types let a missing attribute stay null instead of becoming 0; no check of
    // range or of start-before-end order is made, so a value like start_day=40 is accepted.
    @XmlAttribute(name = "start_day")
    protected Integer startDay;
    @XmlAttribute(name = "start_month")
    protected Integer startMonth;
    @XmlAttribute(name = "start_year")
    protected Integer startYear;
    // The end fields are independent of the start fields; a start date without an end date is
    // allowed.
    @XmlAttribute(name = "end_day")
    protected Integer endDay;
    @XmlAttribute(name = "end_month")
    protected Integer endMonth;
    @XmlAttribute(name = "end_year")
    protected Integer endYear;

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
     * Gets the value of the startDay property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getStartDay() {
        return startDay;
    }

    /**
     * Sets the value of the startDay property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setStartDay(Integer value) {
        this.startDay = value;
    }

    /**
     * Gets the value of the startMonth property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getStartMonth() {
        return startMonth;
    }

    /**
     * Sets the value of the startMonth property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setStartMonth(Integer value) {
        this.startMonth = value;
    }

    /**
     * Gets the value of the startYear property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getStartYear() {
        return startYear;
    }

    /**
     * Sets the value of the startYear property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setStartYear(Integer value) {
        this.startYear = value;
    }

    /**
     * Gets the value of the endDay property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getEndDay() {
        return endDay;
    }

    /**
     * Sets the value of the endDay property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setEndDay(Integer value) {
        this.endDay = value;
    }

    /**
     * Gets the value of the endMonth property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getEndMonth() {
        return endMonth;
    }

    /**
     * Sets the value of the endMonth property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setEndMonth(Integer value) {
        this.endMonth = value;
    }

    /**
     * Gets the value of the endYear property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getEndYear() {
        return endYear;
    }

    /**
     * Sets the value of the endYear property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setEndYear(Integer value) {
        this.endYear = value;
    }

}
