package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence minOccurs="0">
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}season" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}day" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}month" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}year"/>
 *       &lt;/sequence>
 *       &lt;attGroup ref="{http://www.ncbi.nlm.nih.gov/JATS1}pub-id-type-att"/>
 *       &lt;attGroup ref="{http://www.ncbi.nlm.nih.gov/JATS1}common-attrib"/>
 *       &lt;attribute name="publication-format" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="date-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="iso-8601-date" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="calendar" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "season",
        "day",
        "month",
        "year"
})
@XmlRootElement(name = "pub-date", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class PubDate {

    // Season, day and month are optional and are written in propOrder: season, day, month, year. A
    // null field is omitted.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Season season;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Day day;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Month month;
    // Year is marked required, but nothing here stops it from being null. A hand-built PubDate
    // must have a year set to match the schema.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected Year year;
    // The pub-id-type attribute group supplies the pub-type attribute stored here.
    @XmlAttribute(name = "pub-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String pubType;
    @XmlAttribute(name = "publication-format")
    @XmlSchemaType(name = "anySimpleType")
    protected String publicationFormat;
    @XmlAttribute(name = "date-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String dateType;
    // Kept as plain text; no ISO 8601 parsing or validation happens here.
    @XmlAttribute(name = "iso-8601-date")
    @XmlSchemaType(name = "anySimpleType")
    protected String iso8601Date;
    @XmlAttribute(name = "calendar")
    @XmlSchemaType(name = "anySimpleType")
    protected String calendar;
    // Maps xml:lang in the predefined XML namespace.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the season property.
     *
     * @return possible object is
     * {@link Season }
     */
    public Season getSeason() {
        return season;
    }

    /**
     * Sets the value of the season property.
     *
     * @param value allowed object is
     *              {@link Season }
     */
    public void setSeason(Season value) {
        this.season = value;
    }

    /**
     * Gets the value of the day property.
     *
     * @return possible object is
     * {@link Day }
     */
    public Day getDay() {
        return day;
    }

    /**
     * Sets the value of the day property.
     *
     * @param value allowed object is
     *              {@link Day }
     */
    public void setDay(Day value) {
        this.day = value;
    }

    /**
     * Gets the value of the month property.
     *
     * @return possible object is
     * {@link Month }
     */
    public Month getMonth() {
        return month;
    }

    /**
     * Sets the value of the month property.
     *
     * @param value allowed object is
     *              {@link Month }
     */
    public void setMonth(Month value) {
        this.month = value;
    }

    /**
     * Gets the value of the year property.
     *
     * @return possible object is
     * {@link Year }
     */
    public Year getYear() {
        return year;
    }

    /**
     * Sets the value of the year property.
     *
     * @param value allowed object is
     *              {@link Year }
     */
    public void setYear(Year value) {
        this.year = value;
    }

    /**
     * Gets the value of the pubType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPubType() {
        return pubType;
    }

    /**
     * Sets the value of the pubType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPubType(String value) {
        this.pubType = value;
    }

    /**
     * Gets the value of the publicationFormat property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPublicationFormat() {
        return publicationFormat;
    }

    /**
     * Sets the value of the publicationFormat property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPublicationFormat(String value) {
        this.publicationFormat = value;
    }

    /**
     * Gets the value of the dateType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDateType() {
        return dateType;
    }

    /**
     * Sets the value of the dateType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDateType(String value) {
        this.dateType = value;
    }

    /**
     * Gets the value of the iso8601Date property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIso8601Date() {
        return iso8601Date;
    }

    /**
     * Sets the value of the iso8601Date property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIso8601Date(String value) {
        this.iso8601Date = value;
    }

    /**
     * Gets the value of the calendar property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCalendar() {
        return calendar;
    }

    /**
     * Sets the value of the calendar property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCalendar(String value) {
        this.calendar = value;
    }

    // Returns the xml:lang value, or null when the attribute was absent.
    public String getLang() {
        return lang;
    }

    // Null removes xml:lang from the marshalled output.
    public void setLang(String value) {
        this.lang = value;
    }

}
