package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlMixed;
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
 *       &lt;group ref="{http://www.ncbi.nlm.nih.gov/JATS1}date-in-citation.mix" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;attribute name="iso-8601-date" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="calendar" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="content-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "date-in-citation", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class DateInCitation {

  // The element refs list every element type that may appear between text runs; a type missing
  // here is dropped or rejected on read, not kept as text.
  @XmlElementRefs({
      // Each ref points at a class with its own root element, so the list holds Day, Month, Year
      // and Season objects directly rather than JAXBElement wrappers.
      @XmlElementRef(name = "day", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Day.class, required = false),
      @XmlElementRef(name = "month", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Month.class, required = false),
      @XmlElementRef(name = "year", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Year.class, required = false),
      @XmlElementRef(name = "season", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Season.class, required = false)
  })
  @XmlMixed
  protected List<Object> content;
  @XmlAttribute(name = "iso-8601-date")
  @XmlSchemaType(name = "anySimpleType")
  protected String iso8601Date;
  @XmlAttribute(name = "calendar")
  @XmlSchemaType(name = "anySimpleType")
  protected String calendar;
  @XmlAttribute(name = "content-type")
  @XmlSchemaType(name = "anySimpleType")
  protected String contentType;
  @XmlAttribute(name = "specific-use")
  @XmlSchemaType(name = "anySimpleType")
  protected String specificUse;
  // Bound to the xml:lang attribute in the reserved XML namespace, not a plain "lang" attribute.
  @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
  protected String lang;

  /**
   * Gets the value of the content property.
   * <p/>
   * <p>This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the content property.
   * <p/>
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getContent().add(newItem);
   * </pre>
   * <p/>
   * <p/>
   * Objects of the following type(s) are allowed in the list
   * {@link Day }
   * {@link Month }
   * {@link java.lang.String }
   * {@link Year }
   * {@link Season }
   */
  public List<Object> getContent() {
    // Created on first access so callers never see null; an element with no content still yields
    // an empty, modifiable list.
    if (content == null) {
      content = new ArrayList<Object>();
    }
    // Returns the live list, so adding to it or reordering it changes the marshalled output
    // directly.
    return this.content;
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
   * Gets the value of the contentType property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getContentType() {
    return contentType;
  }

  /**
   * Sets the value of the contentType property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setContentType(String value) {
    this.contentType = value;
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

  /**
   * Gets the value of the lang property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getLang() {
    return lang;
  }

  /**
   * Sets the value of the lang property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setLang(String value) {
    this.lang = value;
  }

}
