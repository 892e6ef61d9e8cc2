package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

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
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}label" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}title" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}term-head" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}def-head" minOccurs="0"/>
 *         &lt;choice>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}def-item" maxOccurs="unbounded"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}def-list"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="list-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="prefix-word" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="list-content" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="continued-from" type="{http://www.w3.org/2001/XMLSchema}IDREF" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"label", "title", "termHead", "defHead", "defItems", "defLists"})
@XmlRootElement(name = "def-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class DefList {

  // The optional headers come before the items in propOrder, matching the schema sequence label,
  // title, term-head, def-head.
  @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected Label label;
  @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected Title title;
  @XmlElement(name = "term-head", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected TermHead termHead;
  @XmlElement(name = "def-head", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected DefHead defHead;
  // The schema allows either def-items or one nested def-list, not both, but these two lists are
  // separate and nothing stops both being filled; output would then break the schema.
  @XmlElement(name = "def-item", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected List<DefItem> defItems;
  // Nested def-list maps to a list even though the schema allows only one, so a list with more
  // than one entry produces invalid output.
  @XmlElement(name = "def-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
  protected List<DefList> defLists;
  @XmlAttribute(name = "id")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlID
  @XmlSchemaType(name = "ID")
  protected String id;
  @XmlAttribute(name = "list-type")
  @XmlSchemaType(name = "anySimpleType")
  protected String listType;
  @XmlAttribute(name = "prefix-word")
  @XmlSchemaType(name = "anySimpleType")
  protected String prefixWord;
  @XmlAttribute(name = "list-content")
  @XmlSchemaType(name = "anySimpleType")
  protected String listContent;
  // Holds the object whose @XmlID matches the attribute value; if no element has that ID the field
  // stays null after unmarshalling.
  @XmlAttribute(name = "continued-from")
  @XmlIDREF
  @XmlSchemaType(name = "IDREF")
  protected Object continuedFrom;
  @XmlAttribute(name = "specific-use")
  @XmlSchemaType(name = "anySimpleType")
  protected String specificUse;
  @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
  protected String lang;

  /**
   * Gets the value of the label property.
   *
   * @return possible object is
   * {@link Label }
   */
  public Label getLabel() {
    return label;
  }

  /**
   * Sets the value of the label property.
   *
   * @param value allowed object is
   *              {@link Label }
   */
  public void setLabel(Label value) {
    this.label = value;
  }

  /**
   * Gets the value of the title property.
   *
   * @return possible object is
   * {@link Title }
   */
  public Title getTitle() {
    return title;
  }

  /**
   * Sets the value of the title property.
   *
   * @param value allowed object is
   *              {@link Title }
   */
  public void setTitle(Title value) {
    this.title = value;
  }

  /**
   * Gets the value of the termHead property.
   *
   * @return possible object is
   * {@link TermHead }
   */
  public TermHead getTermHead() {
    return termHead;
  }

  /**
   * Sets the value of the termHead property.
   *
   * @param value allowed object is
   *              {@link TermHead }
   */
  public void setTermHead(TermHead value) {
    this.termHead = value;
  }

  /**
   * Gets the value of the defHead property.
   *
   * @return possible object is
   * {@link DefHead }
   */
  public DefHead getDefHead() {
    return defHead;
  }

  /**
   * Sets the value of the defHead property.
   *
   * @param value allowed object is
   *              {@link DefHead }
   */
  public void setDefHead(DefHead value) {
    this.defHead = value;
  }

  /**
   * Gets the value of the defItems property.
   * <p/>
   * <p>This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the defItems property.
   * <p/>
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getDefItems().add(newItem);
   * </pre>
   * <p/>
   * <p/>
   * Objects of the following type(s) are allowed in the list
   * {@link DefItem }
   */
  public List<DefItem> getDefItems() {
    // Empty when the content choice was a nested def-list instead of items.
    if (defItems == null) {
      defItems = new ArrayList<DefItem>();
    }
    return this.defItems;
  }

  /**
   * Gets the value of the defLists property.
   * <p/>
   * <p>This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the defLists property.
   * <p/>
   * <p>For example, to add a new item, do as follows:
   * <pre>
   *    getDefLists().add(newItem);
   * </pre>
   * <p/>
   * <p/>
   * Objects of the following type(s) are allowed in the list
   * {@link DefList }
   */
  public List<DefList> getDefLists() {
    // Empty when the content choice was def-items; the lists are never null after this accessor.
    if (defLists == null) {
      defLists = new ArrayList<DefList>();
    }
    return this.defLists;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setId(String value) {
    this.id = value;
  }

  /**
   * Gets the value of the listType property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getListType() {
    return listType;
  }

  /**
   * Sets the value of the listType property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setListType(String value) {
    this.listType = value;
  }

  /**
   * Gets the value of the prefixWord property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getPrefixWord() {
    return prefixWord;
  }

  /**
   * Sets the value of the prefixWord property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setPrefixWord(String value) {
    this.prefixWord = value;
  }

  /**
   * Gets the value of the listContent property.
   *
   * @return possible object is
   * {@link String }
   */
  public String getListContent() {
    return listContent;
  }

  /**
   * Sets the value of the listContent property.
   *
   * @param value allowed object is
   *              {@link String }
   */
  public void setListContent(String value) {
    this.listContent = value;
  }

  /**
   * Gets the value of the continuedFrom property.
   *
   * @return possible object is
   * {@link Object }
   */
  public Object getContinuedFrom() {
    return continuedFrom;
  }

  /**
   * Sets the value of the continuedFrom property.
   *
   * @param value allowed object is
   *              {@link Object }
   */
  public void setContinuedFrom(Object value) {
    // The value must be an object with an @XmlID already set, or marshalling cannot write the
    // reference.
    this.continuedFrom = value;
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
