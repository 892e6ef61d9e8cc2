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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}label" minOccurs="0"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}title" minOccurs="0"/>
 *         &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *           &lt;choice>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}address"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}alternatives"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}array"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}boxed-text"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}chem-struct-wrap"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}fig"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}fig-group"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}graphic"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}media"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}preformat"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}supplementary-material"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}table-wrap"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}table-wrap-group"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}disp-formula"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}disp-formula-group"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}def-list"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}list"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}tex-math"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}p"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}related-article"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}related-object"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}disp-quote"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}speech"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}statement"/>
 *             &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}verse-group"/>
 *           &lt;/choice>
 *         &lt;/sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}app"/>
 *           &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}ref-list"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="content-type">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anySimpleType">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="specific-use">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anySimpleType">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "label",
    "title",
    "addressesAndAlternativesAndArraies",
    "appsAndRefLists"
})
@XmlRootElement(name = "app-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class AppGroup {

    // Optional; stays null when the document has no label element, and a null label is simply left
    // out when marshalling.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    // Optional like the label; propOrder puts label before title on output whatever order the
    // setters run in.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    // One mixed list for the repeating choice group, so the document order of mixed block elements
    // is kept. Each entry's runtime class picks the element name on output, so only the 25 classes
    // listed here may be added; any other type cannot be marshalled.
    @XmlElements({
        // Every mapping here uses the JATS1 namespace; an element of the same local name in
        // another namespace is not bound to this list.
        @XmlElement(name = "address", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Address.class),
        @XmlElement(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class),
        @XmlElement(name = "array", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Array.class),
        @XmlElement(name = "boxed-text", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = BoxedText.class),
        @XmlElement(name = "chem-struct-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStructWrap.class),
        @XmlElement(name = "fig", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fig.class),
        @XmlElement(name = "fig-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FigGroup.class),
        @XmlElement(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class),
        @XmlElement(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class),
        @XmlElement(name = "preformat", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Preformat.class),
        @XmlElement(name = "supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SupplementaryMaterial.class),
        @XmlElement(name = "table-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrap.class),
        @XmlElement(name = "table-wrap-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrapGroup.class),
        @XmlElement(name = "disp-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormula.class),
        @XmlElement(name = "disp-formula-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormulaGroup.class),
        @XmlElement(name = "def-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DefList.class),
        @XmlElement(name = "list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = List.class),
        @XmlElement(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TexMath.class),
        @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class),
        @XmlElement(name = "related-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedArticle.class),
        @XmlElement(name = "related-object", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedObject.class),
        @XmlElement(name = "disp-quote", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispQuote.class),
        @XmlElement(name = "speech", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Speech.class),
        @XmlElement(name = "statement", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Statement.class),
        @XmlElement(name = "verse-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = VerseGroup.class)
    })
    protected java.util.List<Object> addressesAndAlternativesAndArraies;
    // Kept apart from the block list because the schema puts all app and ref-list elements after
    // the block content; entries must be App or RefList instances.
    @XmlElements({
        // Interleaving of app and ref-list is kept in list order, for example app, ref-list, app
        // round-trips as three entries in that order.
        @XmlElement(name = "app", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = App.class),
        @XmlElement(name = "ref-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RefList.class)
    })
    protected java.util.List<Object> appsAndRefLists;
    // Collapsing trims and folds whitespace, so " a1 " is read as "a1". As an XML ID the value
    // must be unique within the document for references to resolve.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Free text with no enumeration, so any string round-trips unchanged and nothing checks it.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // Same free-text handling as content-type; null means the attribute is left out.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Bound to the xml namespace, so it is written as xml:lang, not a plain lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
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
    public void setLabel(Label value) {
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
    public void setTitle(Title value) {
        this.title = value;
    }

    /**
     * Gets the value of the addressesAndAlternativesAndArraies property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addressesAndAlternativesAndArraies property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddressesAndAlternativesAndArraies().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Address }
     * {@link Alternatives }
     * {@link Array }
     * {@link BoxedText }
     * {@link ChemStructWrap }
     * {@link Fig }
     * {@link FigGroup }
     * {@link Graphic }
     * {@link Media }
     * {@link Preformat }
     * {@link SupplementaryMaterial }
     * {@link TableWrap }
     * {@link TableWrapGroup }
     * {@link DispFormula }
     * {@link DispFormulaGroup }
     * {@link DefList }
     * {@link List }
     * {@link TexMath }
     * {@link P }
     * {@link RelatedArticle }
     * {@link RelatedObject }
     * {@link DispQuote }
     * {@link Speech }
     * {@link Statement }
     * {@link VerseGroup }
     * 
     * 
     */
    public java.util.List<Object> getAddressesAndAlternativesAndArraies() {
        // Created lazily so an instance that never touches the list keeps it null; callers always
        // get a list, never null.
        if (addressesAndAlternativesAndArraies == null) {
            addressesAndAlternativesAndArraies = new ArrayList<Object>();
        }
        // The live list is returned, so items added through it are what gets marshalled, in that
        // order.
        return this.addressesAndAlternativesAndArraies;
    }

    /**
     * Gets the value of the appsAndRefLists property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the appsAndRefLists property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAppsAndRefLists().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link App }
     * {@link RefList }
     * 
     * 
     */
    public java.util.List<Object> getAppsAndRefLists() {
        // Same lazy creation as the block list; an empty list writes no app or ref-list elements.
        if (appsAndRefLists == null) {
            appsAndRefLists = new ArrayList<Object>();
        }
        return this.appsAndRefLists;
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
    public void setId(String value) {
        this.id = value;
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
    public void setContentType(String value) {
        this.contentType = value;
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
    public void setSpecificUse(String value) {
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
    public void setLang(String value) {
        this.lang = value;
    }

}
