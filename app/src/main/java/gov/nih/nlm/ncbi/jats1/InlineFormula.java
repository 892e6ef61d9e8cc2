package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This element is used to represent a small amount of mathematical content within running text. If the formula appears in display mode it needs to be wrapped in the disp-formula tag.  @xmlns:mml http://www.w3.org/1998/Math/MathML  @xmlns:xlink http://www.w3.org/1999/xlink  <p type='xref'>Used in: <link type='simple' xref-type='element' xref-target='alternatives'>alternatives</link>, <link type='simple' xref-type='element' xref-target='infix'>infix</link></p>  <p>Contains: <link type='simple' xref-type='element' xref-target='alternatives'>alternatives</link>, <link type='simple' xref-type='element' xref-target='named-content'>named-content</link>, <link type='simple' xref-type='element' xref-target='styled-content'>styled-content</link></p>
 *
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;group ref="{http://www.ncbi.nlm.nih.gov/JATS1}char.class" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}ID" />
 *       &lt;attribute name="content-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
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
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "inline-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class InlineFormula {

    // Each child element listed here is stored in content as a JAXBElement wrapping the named
    // class, not as the bare object. An element whose name is not in this list cannot be placed in
    // content and be marshalled. The list order does not matter, because document order lives in
    // the content list itself.
    @XmlElementRefs({
        // Every entry is required = false, so any of these children may be absent. An
        // inline-formula with only text, or with nothing at all, unmarshals to an empty or
        // text-only list.
        @XmlElementRef(name = "private-char", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PrivateChar.class, required = false),
        @XmlElementRef(name = "monospace", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Monospace.class, required = false),
        @XmlElementRef(name = "underline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Underline.class, required = false),
        @XmlElementRef(name = "sans-serif", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SansSerif.class, required = false),
        @XmlElementRef(name = "strike", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Strike.class, required = false),
        @XmlElementRef(name = "inline-graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineGraphic.class, required = false),
        @XmlElementRef(name = "styled-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StyledContent.class, required = false),
        @XmlElementRef(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class, required = false),
        @XmlElementRef(name = "sup", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sup.class, required = false),
        @XmlElementRef(name = "overline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Overline.class, required = false),
        @XmlElementRef(name = "chem-struct", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStruct.class, required = false),
        @XmlElementRef(name = "inline-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineFormula.class, required = false),
        @XmlElementRef(name = "roman", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Roman.class, required = false),
        @XmlElementRef(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TexMath.class, required = false),
        @XmlElementRef(name = "named-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NamedContent.class, required = false),
        @XmlElementRef(name = "bold", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bold.class, required = false),
        @XmlElementRef(name = "italic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Italic.class, required = false),
        @XmlElementRef(name = "sub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sub.class, required = false),
        @XmlElementRef(name = "sc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sc.class, required = false)
    })
    @XmlMixed
    protected List<Object> content;
    // The id value is collapsed on read and write, so surrounding and repeated whitespace is
    // removed before the ID is kept. Because it is an @XmlID, the value must be unique within the
    // document for ID references to resolve.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // This is an anySimpleType attribute mapped to a plain String, so no value is checked against
    // a list. A null value means the attribute is omitted on output.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // The attribute lives in the XML namespace, so it reads and writes as xml:lang, not as a bare
    // lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the rest of the content model.
     *
     *
     * <p>
     * You can get the value of the content property.</p>
     *
     * <p>For example, to add a new item, do as follows:</p>
     *
     * <pre>
     * getContent().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link java.lang.String }
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link PrivateChar }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Monospace }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Underline }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link SansSerif }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Strike }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link InlineGraphic }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link StyledContent }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Alternatives }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Sup }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Overline }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link ChemStruct }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link InlineFormula }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Roman }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link TexMath }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link NamedContent }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Bold }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Italic }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Sub }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Sc }{@code >}
     *
     *
     * @return
     *     The value of the content property.
     */
    public List<Object> getContent() {
        // The list is created on first access. A formula with no content therefore returns an
        // empty list, never null. The caller gets the live list, so adding to it changes what is
        // marshalled.
        if (content == null) {
            content = new ArrayList<Object>();
        }
        // Text runs come back as String entries, and child elements as JAXBElement entries,
        // interleaved in document order because of @XmlMixed.
        return this.content;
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
     * {@link String }
     */
    public void setId(String value) {
        this.id = value;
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
     * {@link String }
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
     * {@link String }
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
     * {@link String }
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
