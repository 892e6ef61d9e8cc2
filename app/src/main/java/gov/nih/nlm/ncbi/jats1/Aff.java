/*
 * Binds one aff element of the JATS1 namespace to a Java object for JAXB. A mixed list keeps text
 * and a wide set of inline, address and linking child elements in document order. An id attribute
 * lets other elements point at this one, and a rid attribute points out to other elements by their
 * ids. JAXB fills the fields directly through FIELD access, while callers use the lazily created
 * live lists for content and rid targets and plain accessors for the string attributes.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type</p>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "aff", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Aff {

    // Beyond address parts, this list also accepts label, xref, fn, target and related-article
    // children, so code walking the entries must handle each listed class as well as String text.
    // For example, <aff><label>1</label>Dept. of X</aff> yields a Label followed by the string
    // "Dept. of X".
    @XmlElementRefs({
        // No entry is required, so the list may hold only text, or be empty for an empty aff.
        @XmlElementRef(name = "country", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Country.class, required = false),
        @XmlElementRef(name = "underline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Underline.class, required = false),
        @XmlElementRef(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class, required = false),
        @XmlElementRef(name = "related-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedArticle.class, required = false),
        @XmlElementRef(name = "addr-line", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AddrLine.class, required = false),
        @XmlElementRef(name = "sup", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sup.class, required = false),
        @XmlElementRef(name = "break", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Break.class, required = false),
        @XmlElementRef(name = "overline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Overline.class, required = false),
        @XmlElementRef(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class, required = false),
        @XmlElementRef(name = "italic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Italic.class, required = false),
        @XmlElementRef(name = "monospace", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Monospace.class, required = false),
        @XmlElementRef(name = "xref", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Xref.class, required = false),
        @XmlElementRef(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class, required = false),
        @XmlElementRef(name = "sans-serif", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SansSerif.class, required = false),
        @XmlElementRef(name = "fax", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fax.class, required = false),
        @XmlElementRef(name = "inline-supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineSupplementaryMaterial.class, required = false),
        @XmlElementRef(name = "strike", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Strike.class, required = false),
        @XmlElementRef(name = "related-object", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedObject.class, required = false),
        @XmlElementRef(name = "phone", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Phone.class, required = false),
        @XmlElementRef(name = "institution", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Institution.class, required = false),
        @XmlElementRef(name = "label", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Label.class, required = false),
        @XmlElementRef(name = "roman", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Roman.class, required = false),
        @XmlElementRef(name = "target", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Target.class, required = false),
        @XmlElementRef(name = "bold", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bold.class, required = false),
        @XmlElementRef(name = "fn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fn.class, required = false),
        @XmlElementRef(name = "sub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sub.class, required = false),
        @XmlElementRef(name = "sc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sc.class, required = false)
    })
    @XmlMixed
    protected java.util.List<Object> content;
    // Whitespace in the id is collapsed on unmarshal, so id=" a1 " is read as a1. XmlID then
    // registers this Aff as the object that IDREF fields in the same document resolve to for that
    // value.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Free attribute text; JAXB does not check it against any set of values.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // IDREFS is a space-separated list, so rid="c1 c2" unmarshals into two entries: the objects
    // whose XmlID fields hold c1 and c2, not the strings themselves. The element type is Object
    // because a target can be any bound class with an XmlID. On marshal, each entry is written
    // back as its id value, so an added entry must be an object that carries such an id.
    @XmlAttribute(name = "rid")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected java.util.List<Object> rids;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Bound in the XML namespace, so this maps to xml:lang rather than to a plain lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the content property.
     * @return This accessor method returns a reference to the live list,
     * not a snapshot.
     */
    public java.util.List<Object> getContent() {
        // The first call swaps a null field for an empty ArrayList, so callers never see null and
        // can add entries directly, since there is no setter.
        if (content == null) {
            content = new ArrayList<>();
        }
        // The live field is returned, so changes by the caller alter the marshalled children and
        // their order.
        return this.content;
    }

    /**
     * Gets the value of the id property.
     * @return
     */
    public String getId() {
        // Returns the whitespace-collapsed value read from the document, or null when the aff had
        // no id.
        return id;
    }

    /**
     * Sets the value of the id property.
     * @param value
     */
    public void setId(String value) {
        // A value set here is written out as given. XML requires ids to be unique within a
        // document, and a unique id is what lets rid references elsewhere resolve to this Aff.
        this.id = value;
    }

    /**
     * Gets the value of the contentType property.
     * @return
     */
    public String getContentType() {
        // Null when the attribute was absent on unmarshal and was never set.
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * @param value
     */
    public void setContentType(String value) {
        // Passing null leaves content-type out of the marshalled element.
        this.contentType = value;
    }

    /**
     * Gets the value of the rids property.
     * @return This accessor method returns a reference to the live list,
     * not a snapshot.
     */
    public java.util.List<Object> getRids() {
        // Created on first access like content, so the getter never returns null even when the aff
        // had no rid attribute.
        if (rids == null) {
            rids = new ArrayList<>();
        }
        // Callers add target objects to this live list rather than id strings; each entry is
        // written out through its own XmlID value.
        return this.rids;
    }

    /**
     * Gets the value of the specificUse property.
     * @return
     */
    public String getSpecificUse() {
        // Raw attribute text, or null when absent.
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     * @param value
     */
    public void setSpecificUse(String value) {
        // Passing null leaves specific-use out of the marshalled element.
        this.specificUse = value;
    }

    /**
     * Gets the value of the lang property.
     * @return
     */
    public String getLang() {
        // Returns the xml:lang value exactly as read, or null when absent.
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * @param value
     */
    public void setLang(String value) {
        // Passing null leaves xml:lang out of the marshalled element.
        this.lang = value;
    }

}
