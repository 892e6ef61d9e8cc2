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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}label" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}title" minOccurs="0"/&gt;
 *         &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}kwd"/&gt;
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}compound-kwd"/&gt;
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}nested-kwd"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" /&gt;
 *       &lt;attribute name="kwd-group-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" /&gt;
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "label",
    "title",
    "kwdsAndCompoundKwdsAndNestedKwds"
})
@XmlRootElement(name = "kwd-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class KwdGroup {

    // Optional single label; null means no label element is written, and the propOrder above puts
    // it ahead of title and keywords.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    // Optional single title, written after label and before any keywords when marshalled.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    // One list holds all three keyword kinds in their document order, so a kwd, compound-kwd, kwd
    // sequence survives reading and writing unchanged. The element name selects which class is
    // created.
    @XmlElements({
        // Only instances of the three listed classes can be marshalled from this list; any other
        // object type has no element name to map to.
        @XmlElement(name = "kwd", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Kwd.class),
        @XmlElement(name = "compound-kwd", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = CompoundKwd.class),
        @XmlElement(name = "nested-kwd", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NestedKwd.class)
    })
    protected java.util.List<Object> kwdsAndCompoundKwdsAndNestedKwds;
    // Unique among IDs in the document and whitespace-collapsed on read, the same as the kwd id.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Free text with no checking; kept exactly as read.
    @XmlAttribute(name = "kwd-group-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String kwdGroupType;
    // Free text with no checking; null omits the attribute.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Bound to the XML namespace, so it is read and written as xml:lang, not as a plain lang
    // attribute.
    @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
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
        // Null when the group has no label.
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
    public void setLabel(Label value) {
        // Null drops the label element on marshal.
        this.label = value;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link Title }
     *     
     */
    public Title getTitle() {
        // Null when the group has no title.
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link Title }
     *     
     */
    public void setTitle(Title value) {
        // Null drops the title element on marshal.
        this.title = value;
    }

    /**
     * Gets the value of the kwdsAndCompoundKwdsAndNestedKwds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the kwdsAndCompoundKwdsAndNestedKwds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKwdsAndCompoundKwdsAndNestedKwds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Kwd }
     * {@link CompoundKwd }
     * {@link NestedKwd }
     * 
     * 
     */
    public java.util.List<Object> getKwdsAndCompoundKwdsAndNestedKwds() {
        // Lazily created, so an empty group returns an empty list, never null.
        if (kwdsAndCompoundKwdsAndNestedKwds == null) {
            kwdsAndCompoundKwdsAndNestedKwds = new ArrayList<Object>();
        }
        // Live list: adding a Kwd here adds a kwd element when the group is written out.
        return this.kwdsAndCompoundKwdsAndNestedKwds;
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
        // Null when absent; already whitespace-collapsed after unmarshal.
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
    public void setId(String value) {
        // Must stay unique among IDs in the document for it to validate.
        this.id = value;
    }

    /**
     * Gets the value of the kwdGroupType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKwdGroupType() {
        // Null when the attribute is absent.
        return kwdGroupType;
    }

    /**
     * Sets the value of the kwdGroupType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKwdGroupType(String value) {
        // Null omits the attribute on marshal.
        this.kwdGroupType = value;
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
        // Null when the attribute is absent.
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
    public void setSpecificUse(String value) {
        // Null omits the attribute on marshal.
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
        // Holds the xml:lang value as read, with no checking of the language tag.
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
    public void setLang(String value) {
        // Null omits xml:lang on marshal.
        this.lang = value;
    }

}
