package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This element is used to mark up a list, which contains one or more list items.
 * The list label is marked up with the label element, and the list items with the list-item element. Appearing at the start of the list element, the <title> of the list can be provided. Lists can be nested by placing a second list element inside the first list-item element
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
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}title" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}list-item" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="list-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="prefix-word" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="list-content" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="continued-from" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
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
    "title",
    "listItems"
})
@XmlRootElement(name="list", namespace="http://www.ncbi.nlm.nih.gov/JATS1")
public class List {

    // Optional in the schema, so null means the label element is absent and nothing is written for
    // it on marshalling.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    // The schema requires at least one list-item, but nothing here enforces it; an empty or null
    // list still marshals, just without any list-item children.
    @XmlElement(name="list-item", namespace="http://www.ncbi.nlm.nih.gov/JATS1", required=true)
    protected java.util.List<ListItem> listItems;
    // As an XmlID this value must be unique across the whole unmarshalled document, because IDREF
    // attributes such as continued-from resolve against it. The collapsing adapter trims and folds
    // whitespace on read, so " a  b " becomes "a b".
    @XmlAttribute(name="id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name="ID")
    protected String id;
    @XmlAttribute(name="list-type")
    @XmlSchemaType(name="anySimpleType")
    protected String listType;
    @XmlAttribute(name="prefix-word")
    @XmlSchemaType(name="anySimpleType")
    protected String prefixWord;
    @XmlAttribute(name="list-content")
    @XmlSchemaType(name="anySimpleType")
    protected String listContent;
    // Unmarshalling resolves this IDREF to the object whose XmlID field matches, not to the raw
    // string, which is why the type is Object. On marshalling, the referenced object must carry a
    // non-null XmlID or the reference cannot be written.
    @XmlAttribute(name="continued-from")
    @XmlIDREF
    @XmlSchemaType(name="IDREF")
    protected Object continuedFrom;
    @XmlAttribute(name="specific-use")
    @XmlSchemaType(name="anySimpleType")
    protected String specificUse;
    // Bound to the reserved xml namespace, so it reads and writes xml:lang rather than a plain
    // lang attribute.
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
     * Gets the value of the title property.
     * 
   * @return
   *     possible object is
   *     {@link Title }
   *     
   */
  public Title getTitle() {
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
  public void setTitle(final Title value) {
        this.title = value;
    }

    /**
     * Gets the value of the listItems property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the listItems property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getListItems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ListItem }
     * 
     * 
     */
  public java.util.List<ListItem> getListItems() {
        // Lazily creates the list, so callers never see null; absent list-item elements and an
        // empty list look the same after unmarshalling.
        if (listItems == null) {
            listItems = new ArrayList<>();
        }
        return this.listItems;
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
     * Gets the value of the listType property.
     * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getListType() {
        return listType;
    }

    /**
     * Sets the value of the listType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
  public void setListType(final String value) {
        this.listType = value;
    }

    /**
     * Gets the value of the prefixWord property.
     * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getPrefixWord() {
        return prefixWord;
    }

    /**
     * Sets the value of the prefixWord property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
  public void setPrefixWord(final String value) {
        this.prefixWord = value;
    }

    /**
     * Gets the value of the listContent property.
     * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getListContent() {
        return listContent;
    }

    /**
     * Sets the value of the listContent property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
  public void setListContent(final String value) {
        this.listContent = value;
    }

    /**
     * Gets the value of the continuedFrom property.
     * 
   * @return
   *     possible object is
   *     {@link Object }
   *     
   */
  public Object getContinuedFrom() {
        // After unmarshalling this holds the resolved target object, typically another element
        // with a matching id, not the id string.
        return continuedFrom;
    }

    /**
     * Sets the value of the continuedFrom property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
  public void setContinuedFrom(final Object value) {
        // Takes the target object rather than its id; the object's own XmlID is what gets written
        // as the attribute value.
        this.continuedFrom = value;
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
