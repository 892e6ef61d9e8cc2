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
 * Field order in propOrder is the order children are written on marshal, so reordering this list
 * changes the XML output and can make it invalid against the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "secMeta",
    "label",
    "title",
    "addressesAndAlternativesAndArraies",
    "secs",
    "fnGroupsAndGlossariesAndRefLists",
    "permissions"
})
@XmlRootElement(name = "app", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class App {

    // Optional single children: null means the element is absent on output.
    @XmlElement(name = "sec-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected SecMeta secMeta;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    // Block content between the title and the secs; one list holds every kind in document order,
    // so interleaving such as p then fig then p is kept.
    @XmlElements({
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
    // Sections follow all block content on output, regardless of the order items were added.
    @XmlElement(name = "sec", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Sec> secs;
    // Back-matter groups share one list so their mutual order is kept; they are written after the
    // secs and before permissions.
    @XmlElements({
        @XmlElement(name = "fn-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FnGroup.class),
        @XmlElement(name = "glossary", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Glossary.class),
        @XmlElement(name = "ref-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RefList.class)
    })
    protected java.util.List<Object> fnGroupsAndGlossariesAndRefLists;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Permissions permissions;
    // Collapsed before storage and registered as an XmlID, so it must be unique in the document
    // for IDREF references to it to resolve.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Unconstrained strings; null omits the attribute.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Read and written as xml:lang.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the secMeta property.
     * 
     * @return
     *     possible object is
     *     {@link SecMeta }
     *     
     */
    public SecMeta getSecMeta() {
        return secMeta;
    }

    /**
     * Sets the value of the secMeta property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecMeta }
     *     
     */
    public void setSecMeta(SecMeta value) {
        this.secMeta = value;
    }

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
     */
    public java.util.List<Object> getAddressesAndAlternativesAndArraies() {
        // Lazily created; the getter never returns null and returns the live list, which callers
        // fill since there is no setter.
        if (addressesAndAlternativesAndArraies == null) {
            addressesAndAlternativesAndArraies = new ArrayList<Object>();
        }
        return this.addressesAndAlternativesAndArraies;
    }

    /**
     * Gets the value of the secs property.
     */
    public java.util.List<Sec> getSecs() {
        // Same lazy creation: the returned list is the storage for sec children.
        if (secs == null) {
            secs = new ArrayList<Sec>();
        }
        return this.secs;
    }

    /**
     * Gets the value of the fnGroupsAndGlossariesAndRefLists property.
     */
    public java.util.List<Object> getFnGroupsAndGlossariesAndRefLists() {
        // Same lazy creation; entries must be FnGroup, Glossary or RefList instances to be
        // marshalled.
        if (fnGroupsAndGlossariesAndRefLists == null) {
            fnGroupsAndGlossariesAndRefLists = new ArrayList<Object>();
        }
        return this.fnGroupsAndGlossariesAndRefLists;
    }

    /**
     * Gets the value of the permissions property.
     * 
     * @return
     *     possible object is
     *     {@link Permissions }
     *     
     */
    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * Sets the value of the permissions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Permissions }
     *     
     */
    public void setPermissions(Permissions value) {
        this.permissions = value;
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
