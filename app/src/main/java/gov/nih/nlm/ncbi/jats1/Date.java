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
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}season" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}day" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}month" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}year"/>
 *       &lt;/sequence>
 *       &lt;attribute name="date-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="publication-format" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="iso-8601-date" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="calendar" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"season", "day", "month", "year"})
@XmlRootElement(name = "date", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Date {

  // Child elements are written in the propOrder sequence season, day, month, year; renaming a
  // field without updating propOrder makes the JAXB context fail to build.
  @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected Season season;
  // Day is optional; a null field is simply omitted when marshalling.
  @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected Day day;
  @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected Month month;
  // Year is the only required child, but the setter accepts null; nothing here enforces the rule,
  // and it is checked only if schema validation is switched on.
  @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
  protected Year year;
  // All five attributes are free text (anySimpleType), so no format is checked on read or write; a
  // null value leaves the attribute out.
  @XmlAttribute(name = "date-type")
  @XmlSchemaType(name = "anySimpleType")
  protected String dateType;
  @XmlAttribute(name = "publication-format")
  @XmlSchemaType(name = "anySimpleType")
  protected String publicationFormat;
  // The ISO 8601 text is stored as given and is never compared against the season, day, month and
  // year children, so the two can disagree.
  @XmlAttribute(name = "iso-8601-date")
  @XmlSchemaType(name = "anySimpleType")
  protected String iso8601Date;
  @XmlAttribute(name = "calendar")
  @XmlSchemaType(name = "anySimpleType")
  protected String calendar;
  @XmlAttribute(name = "specific-use")
  @XmlSchemaType(name = "anySimpleType")
  protected String specificUse;

  /**
   * Gets the value of the season property.
   *
   * @return possible object is
   * {@link Season }
   */
  public Season getSeason() {
    // May return null when the source element had no season child.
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
    // Returns null if the year element was absent or never set, even though the schema requires
    // it.
    return year;
  }

  /**
   * Sets the value of the year property.
   *
   * @param value allowed object is
   *              {@link Year }
   */
  public void setYear(Year value) {
    // Passing null here removes the year element from marshalled output.
    this.year = value;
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

  /**
   * Gets the value of the specificUse property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getSpecificUse() {
    return specificUse;
  }

  /**
   * Sets the value of the specificUse property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setSpecificUse(String value) {
    this.specificUse = value;
  }

}
