package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The list-item element marks up an item in a list.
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
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}label" minOccurs="0"/>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}p"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}def-list"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}list"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={
    "label",
    "psAndDefListsAndLists"
})
@XmlRootElement(name="list-item", namespace="http://www.ncbi.nlm.nih.gov/JATS1")
public class ListItem {

    // Optional; null leaves out the label element.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    // One mixed list keeps p, def-list and nested list children in document order. The element
    // name chooses the Java type, so an object of any other class cannot be marshalled from this
    // list.
    @XmlElements({
        @XmlElement(name="p", namespace="http://www.ncbi.nlm.nih.gov/JATS1", type=P.class),
        @XmlElement(name="def-list", namespace="http://www.ncbi.nlm.nih.gov/JATS1", type=DefList.class),
        @XmlElement(name="list", namespace="http://www.ncbi.nlm.nih.gov/JATS1", type=List.class)
    })
    protected java.util.List<Object> psAndDefListsAndLists;
    // Must be unique document-wide, like every XmlID, and is whitespace-collapsed on read.
    @XmlAttribute(name="id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name="ID")
    protected String id;
    @XmlAttribute(name="specific-use")
    @XmlSchemaType(name="anySimpleType")
    protected String specificUse;
    // Maps to xml:lang in the reserved xml namespace.
    @XmlAttribute(name="lang", namespace="http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the label property.
     * 
   * @return
   *     possible object is
   *     {@link Label }
   *     
   */
  public Label getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link Label }
     *     
     */
  public void setLabel(final Label value) {
        this.label = value;
    }

    /**
     * Gets the value of the psAndDefListsAndLists property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the psAndDefListsAndLists property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPSAndDefListsAndLists().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link P }
     * {@link DefList }
     * {@link List }
     * 
     * 
     */
  public java.util.List<Object> getPSAndDefListsAndLists() {
        // Lazy creation means this getter never returns null; the empty list also stands for "no
        // block children".
        if (psAndDefListsAndLists == null) {
            psAndDefListsAndLists = new ArrayList<>();
        }
        return this.psAndDefListsAndLists;
    }

    /**
     * Gets the value of the id property.
     * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
  public void setId(final String value) {
        this.id = value;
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
