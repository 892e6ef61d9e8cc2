package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Contains the name, broken down into subcomponents such as <surname>,
 * <given-names>, and so on.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}surname" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}given-names" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}prefix" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}suffix" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="content-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="name-style" type="{http://www.w3.org/2001/XMLSchema}token" default="western" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={
    "surname",
    "givenNames",
    "prefix",
    "suffix"
})
@XmlRootElement(name="name", namespace="http://www.ncbi.nlm.nih.gov/JATS1")
public class Name {

    // All four parts are optional, so a Name may be empty; check for null before using any of
    // them.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Surname surname;
    // The element name is given-names, not the Java field name, and it must match for
    // unmarshalling to pick it up.
    @XmlElement(name="given-names", namespace="http://www.ncbi.nlm.nih.gov/JATS1")
    protected GivenNames givenNames;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Prefix prefix;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Suffix suffix;
    @XmlAttribute(name="content-type")
    @XmlSchemaType(name="anySimpleType")
    protected String contentType;
    // A token attribute with whitespace collapsed on read. The field stays null when the attribute
    // is absent, and the schema default is applied only by the getter.
    @XmlAttribute(name="name-style")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String nameStyle;
    @XmlAttribute(name="specific-use")
    @XmlSchemaType(name="anySimpleType")
    protected String specificUse;
    // Maps to xml:lang.
    @XmlAttribute(name="lang", namespace="http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the surname property.
     * 
   * @return
   *     possible object is
   *     {@link Surname }
   *     
   */
  public Surname getSurname() {
        return surname;
    }

    /**
     * Sets the value of the surname property.
     * 
     * @param value
     *     allowed object is
     *     {@link Surname }
     *     
     */
  public void setSurname(final Surname value) {
        this.surname = value;
    }

    /**
     * Gets the value of the givenNames property.
     * 
   * @return
   *     possible object is
   *     {@link GivenNames }
   *     
   */
  public GivenNames getGivenNames() {
        return givenNames;
    }

    /**
     * Sets the value of the givenNames property.
     * 
     * @param value
     *     allowed object is
     *     {@link GivenNames }
     *     
     */
  public void setGivenNames(final GivenNames value) {
        this.givenNames = value;
    }

    /**
     * Gets the value of the prefix property.
     * 
   * @return
   *     possible object is
   *     {@link Prefix }
   *     
   */
  public Prefix getPrefix() {
        return prefix;
    }

    /**
     * Sets the value of the prefix property.
     * 
     * @param value
     *     allowed object is
     *     {@link Prefix }
     *     
     */
  public void setPrefix(final Prefix value) {
        this.prefix = value;
    }

    /**
     * Gets the value of the suffix property.
     * 
   * @return
   *     possible object is
   *     {@link Suffix }
   *     
   */
  public Suffix getSuffix() {
        return suffix;
    }

    /**
     * Sets the value of the suffix property.
     * 
     * @param value
     *     allowed object is
     *     {@link Suffix }
     *     
     */
  public void setSuffix(final Suffix value) {
        this.suffix = value;
    }

    /**
     * Gets the value of the contentType property.
     * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
  public void setContentType(final String value) {
        this.contentType = value;
    }

    /**
     * Gets the value of the nameStyle property.
     * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getNameStyle() {
        // Returns the schema default "western" when the attribute was absent or set to null. The
        // field itself stays null, so marshalling leaves the attribute out instead of writing
        // "western".
        if (nameStyle == null) {
            return "western";
        } else {
            return nameStyle;
        }
    }

    /**
     * Sets the value of the nameStyle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
  public void setNameStyle(final String value) {
        // Passing null restores the default as the getter sees it, and the attribute is dropped on
        // output.
        this.nameStyle = value;
    }

    /**
     * Gets the value of the specificUse property.
     * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
  public void setSpecificUse(final String value) {
        this.specificUse = value;
    }

    /**
     * Gets the value of the lang property.
     * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
  public void setLang(final String value) {
        this.lang = value;
    }

}
