package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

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
 * This is the italic formatting element. The content is translated as italicized text when the element cannot be associated with another presentational element. @xmlns:xlink http://www.w3.org/1999/xlink  <p type='xref'>Used in: <link type='simple' xref-type='element' xref-target='abstract'>abstract</link>, <link type='simple' xref-type='element' xref-target='abstract-type'>abstract-type</link>, <link type='simple' xref-type='element' xref-target='ack'>ack</link>, <link type='simple' xref-type='element' xref-target='address'>address</link>, <link type='simple' xref-type='element' xref-target='aff'>aff</link>, <link type='simple' xref-type='element' xref-target='alternatives'>alternatives</link>, <link type='simple' xref-type='element' xref-target='etal'>etal</link>, <link type='simple' xref-type='element' xref-target='permissions'>permissions</link>, <link type='simple' xref-type='element' xref-target='ref'>ref</link>, <link type='simple' xref-type='element' xref-target='mixed-citation'>mixed-citation</link>, <link type='simple' xref-type='element' xref-target='nlm-citation'>nlm-citation</link>, <link type='simple' xref-type='element' xref-target='bold'>bold</link>, <link type='simple' xref-type='element' xref-target='italic'>italic</link></p>  <p type='content'>Contains: <link type='simple' xref-type='element' xref-target='private-char'>private-char</link>, <link type='simple' xref-type='element' xref-target='milestone-end'>milestone-end</link>, <link type='simple' xref-type='element' xref-target='milestone-start'>milestone-start</link>, <link type='simple' xref-type='element' xref-target='abbrev'>abbrev</link>, <link type='simple' xref-type='element' xref-target='alternatives'>alternatives</link>, <link type='simple' xref-type='element' xref-target='chem-struct'>chem-struct</link>, <link type='simple' xref-type='element' xref-target='email'>email</link>, <link type='simple' xref-type='element' xref-target='ext-link'>ext-link</link>, <link type='simple' xref-type='element' xref-target='fn'>fn</link>, <link type='simple' xref-type='element' xref-target='inline-formula'>inline-formula</link>, <link type='simple' xref-type='element' xref-target='inline-graphic'>inline-graphic</link>, <link type='simple' xref-type='element' xref-target='inline-supplementary-material'>inline-supplementary-material</link>, <link type='simple' xref-type='element' xref-target='named-content'>named-content</link>, <link type='simple' xref-type='element' xref-target='related-article'>related-article</link>, <link type='simple' xref-type='element' xref-target='related-object'>related-object</link>, <link type='simple' xref-type='element' xref-target='styled-content'>styled-content</link>, <link type='simple' xref-type='element' xref-target='tex-math'>tex-math</link>, <link type='simple' xref-type='element' xref-target='uri'>uri</link>, <link type='simple' xref-type='element' xref-target='xref'>xref</link>, <link type='simple' xref-type='element' xref-target='underline'>underline</link>, <link type='simple' xref-type='element' xref-target='overline'>overline</link>, <link type='simple' xref-type='element' xref-target='strike'>strike</link>, <link type='simple' xref-type='element' xref-target='roman'>roman</link>, <link type='simple' xref-type='element' xref-target='sans-serif'>sans-serif</link>, <link type='simple' xref-type='element' xref-target='sc'>sc</link>, <link type='simple' xref-type='element' xref-target='monospace'>monospace</link>, <link type='simple' xref-type='element' xref-target='sub'>sub</link>, <link type='simple' xref-type='element' xref-target='sup'>sup</link>, <link type='simple' xref-type='element' xref-target='target'>target</link>, <link type='simple' xref-type='element' xref-target='bold'>bold</link>, <link type='simple' xref-type='element' xref-target='italic'>italic</link></p>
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
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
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
@XmlRootElement(name = "italic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Italic {

    // Each listed child is held in content as a JAXBElement of the named class. A child whose name
    // is missing here cannot be represented in this italic element.
    @XmlElementRefs({
        // Every child is optional (required = false), so an italic element may hold only text or
        // be empty.
        @XmlElementRef(name = "private-char", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PrivateChar.class, required = false),
        @XmlElementRef(name = "underline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Underline.class, required = false),
        @XmlElementRef(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class, required = false),
        @XmlElementRef(name = "inline-graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineGraphic.class, required = false),
        @XmlElementRef(name = "related-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedArticle.class, required = false),
        @XmlElementRef(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class, required = false),
        @XmlElementRef(name = "sup", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sup.class, required = false),
        @XmlElementRef(name = "overline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Overline.class, required = false),
        @XmlElementRef(name = "chem-struct", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStruct.class, required = false),
        @XmlElementRef(name = "milestone-end", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MilestoneEnd.class, required = false),
        @XmlElementRef(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class, required = false),
        @XmlElementRef(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TexMath.class, required = false),
        @XmlElementRef(name = "named-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NamedContent.class, required = false),
        @XmlElementRef(name = "italic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Italic.class, required = false),
        @XmlElementRef(name = "monospace", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Monospace.class, required = false),
        @XmlElementRef(name = "milestone-start", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MilestoneStart.class, required = false),
        @XmlElementRef(name = "xref", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Xref.class, required = false),
        @XmlElementRef(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class, required = false),
        @XmlElementRef(name = "sans-serif", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SansSerif.class, required = false),
        @XmlElementRef(name = "abbrev", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Abbrev.class, required = false),
        @XmlElementRef(name = "inline-supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineSupplementaryMaterial.class, required = false),
        @XmlElementRef(name = "strike", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Strike.class, required = false),
        @XmlElementRef(name = "related-object", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedObject.class, required = false),
        @XmlElementRef(name = "styled-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StyledContent.class, required = false),
        @XmlElementRef(name = "inline-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineFormula.class, required = false),
        @XmlElementRef(name = "roman", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Roman.class, required = false),
        @XmlElementRef(name = "target", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Target.class, required = false),
        @XmlElementRef(name = "bold", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bold.class, required = false),
        @XmlElementRef(name = "fn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fn.class, required = false),
        @XmlElementRef(name = "sub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sub.class, required = false),
        @XmlElementRef(name = "sc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sc.class, required = false)
    })
    @XmlMixed
    protected List<Object> content;
    // This is the only attribute on italic. Null omits it on output.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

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
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Underline }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link ExtLink }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link InlineGraphic }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link RelatedArticle }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Alternatives }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Sup }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Overline }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link ChemStruct }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link MilestoneEnd }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Uri }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link TexMath }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link NamedContent }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Italic }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Monospace }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link MilestoneStart }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Xref }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Email }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link SansSerif }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Abbrev }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link InlineSupplementaryMaterial }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Strike }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link RelatedObject }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link StyledContent }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link InlineFormula }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Roman }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Target }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Bold }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Fn }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Sub }{@code >}
     * {@link javax.xml.bind.JAXBElement }{@code <}{@link Sc }{@code >}
     *
     *
     * @return
     *     The value of the content property.
     */
    public List<Object> getContent() {
        // The list is created lazily, so the getter never returns null. An element with no content
        // gives an empty list.
        if (content == null) {
            content = new ArrayList<Object>();
        }
        // The live list mixes String text runs and JAXBElement children in document order.
        // Reordering the list reorders the output.
        return this.content;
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

}
