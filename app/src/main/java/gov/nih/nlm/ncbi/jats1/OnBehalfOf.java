package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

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
 * On behalf of which collaboration this work was created
 * <p>Java class for anonymous complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p><pre>
 * &lt;complexType mixed="true">
 *   &lt;choice maxOccurs="unbounded" minOccurs="0">
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}monospace"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}underline"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}sans-serif"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}strike"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}styled-content"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}sup"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}overline"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}roman"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}named-content"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}bold"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}italic"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}sub"/>
 *     &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}sc"/>
 *   &lt;/choice>
 *   &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *   &lt;attribute ref="{http://www.w3.org/XML/1998/namespace}lang"/>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "on-behalf-of", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class OnBehalfOf {

    // The element names listed here are the only child elements kept in content when
    // unmarshalling. A child not named here does not become a list entry. Each reference maps one
    // JATS1 element name to its class, so the name and type pairs must stay in step with those
    // classes' @XmlRootElement names.
    @XmlElementRefs({
        // required=false, as on every entry, means each inline element may be absent. The
        // surrounding choice allows any number of them in any order, including none.
        @XmlElementRef(name = "monospace", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Monospace.class, required = false),
        @XmlElementRef(name = "underline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Underline.class, required = false),
        @XmlElementRef(name = "sans-serif", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SansSerif.class, required = false),
        @XmlElementRef(name = "strike", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Strike.class, required = false),
        @XmlElementRef(name = "styled-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StyledContent.class, required = false),
        @XmlElementRef(name = "sup", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sup.class, required = false),
        @XmlElementRef(name = "overline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Overline.class, required = false),
        @XmlElementRef(name = "roman", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Roman.class, required = false),
        @XmlElementRef(name = "named-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NamedContent.class, required = false),
        @XmlElementRef(name = "bold", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bold.class, required = false),
        @XmlElementRef(name = "italic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Italic.class, required = false),
        @XmlElementRef(name = "sub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sub.class, required = false),
        @XmlElementRef(name = "sc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sc.class, required = false)
    })
    @XmlMixed
    protected java.util.List<Object> content;
    // xml:lang and specific-use are plain strings. A null field leaves out the attribute when
    // marshalling.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Because this attribute uses the XML namespace, it is written and read as xml:lang, not as a
    // bare lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the content property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Monospace }
     * {@link String }
     * {@link Underline }
     * {@link SansSerif }
     * {@link Strike }
     * {@link StyledContent }
     * {@link Sup }
     * {@link Overline }
     * {@link Roman }
     * {@link NamedContent }
     * {@link Sub }
     * {@link Sc }
     * {@link Bold }
     * {@link Italic }
     * 
     * 
     */
    public java.util.List<Object> getContent() {
        // The list is created on first access rather than in a field initializer. An object whose
        // content was never touched therefore holds null, which is why callers should go through
        // this getter instead of reading the field.
        if (content == null) {
            // Text runs go in as String entries and inline markup as element objects, mixed in
            // document order. The position in the list is the position in the output, so adding
            // two adjacent Strings produces one run of text with no separator between them.
            content = new ArrayList<Object>();
        }
        // Returns the live list, never a copy. With no setter, clearing the content means calling
        // clear() on this list.
        return this.content;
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
        // Returns null when no xml:lang was present. An inherited language from an ancestor
        // element is not resolved here.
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
        // The value is stored as given; language tag syntax is not checked.
        this.lang = value;
    }

}
