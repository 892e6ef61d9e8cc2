/*
 * Binds the JATS td table cell for JAXB. The cell holds mixed content: text runs and many kinds of
 * inline and block child elements share one ordered list, while each attribute, from id to the
 * span and alignment attributes, is a separate string field. JAXB accesses the fields directly, so
 * unmarshalling fills them without calling the setters. Marshalling writes the list entries in
 * order along with every attribute field that is not null. The content list has no setter and is
 * created on demand by its getter.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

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
 * <p>Java class for the JATS element &lt;td&gt;: mixed content (text and the elements listed below).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "td", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Td {

    // Each reference points at a class mapped as a root element, such as TexMath for tex-math, so
    // a child like bold is read as an instance of its class. When writing, the object's class
    // picks the tag. Combined with @XmlMixed below, text between child elements is kept in the
    // same list as String entries.
    @XmlElementRefs({
        // Every reference is marked required = false, so no child kind has to appear and an empty
        // cell is allowed. Further down, List.class names the package's own List type, because
        // java.util.List is not imported; that is why the field spells out java.util.List.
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
        @XmlElementRef(name = "sc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sc.class, required = false),
        @XmlElementRef(name = "break", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Break.class, required = false),
        @XmlElementRef(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class, required = false),
        @XmlElementRef(name = "list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = List.class, required = false),
        @XmlElementRef(name = "def-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DefList.class, required = false),
        @XmlElementRef(name = "disp-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormula.class, required = false),
        @XmlElementRef(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class, required = false),
        @XmlElementRef(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class, required = false),
        @XmlElementRef(name = "array", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Array.class, required = false),
        @XmlElementRef(name = "disp-quote", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispQuote.class, required = false),
        @XmlElementRef(name = "boxed-text", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = BoxedText.class, required = false)
    })
    @XmlMixed
    protected java.util.List<Object> content;
    // CollapsedStringAdapter trims incoming id text and joins inner whitespace runs into single
    // spaces. @XmlID registers the value as this cell's identifier for IDREF resolution within one
    // document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "style")
    @XmlSchemaType(name = "anySimpleType")
    protected String style;
    // Stored exactly as read, with no parsing or lookup of the value.
    @XmlAttribute(name = "abbr")
    @XmlSchemaType(name = "anySimpleType")
    protected String abbr;
    @XmlAttribute(name = "axis")
    @XmlSchemaType(name = "anySimpleType")
    protected String axis;
    // Keeps the whole attribute as one string. A value listing several cell ids, such as "h1 h2",
    // is not split here or matched against any @XmlID values.
    @XmlAttribute(name = "headers")
    @XmlSchemaType(name = "anySimpleType")
    protected String headers;
    // Free text: because of anySimpleType, any scope value passes through unchanged.
    @XmlAttribute(name = "scope")
    @XmlSchemaType(name = "anySimpleType")
    protected String scope;
    // Held as a String rather than a number, so "3" stays "3" and non-numeric text is kept as is.
    // A caller doing arithmetic must parse the value and handle a parse failure.
    @XmlAttribute(name = "rowspan")
    @XmlSchemaType(name = "anySimpleType")
    protected String rowspan;
    // Follows the same rule as rowspan. When the attribute is absent the field is null, not a
    // default of 1.
    @XmlAttribute(name = "colspan")
    @XmlSchemaType(name = "anySimpleType")
    protected String colspan;
    // The align and valign attributes are stored as raw strings; nothing here restricts them to a
    // fixed set of values.
    @XmlAttribute(name = "align")
    @XmlSchemaType(name = "anySimpleType")
    protected String align;
    @XmlAttribute(name = "valign")
    @XmlSchemaType(name = "anySimpleType")
    protected String valign;
    // Named _char because char is a Java keyword, while the XML attribute keeps the name char.
    @XmlAttribute(name = "char")
    @XmlSchemaType(name = "anySimpleType")
    protected String _char;
    // The character offset is held as text, so a value such as "50%" is not parsed.
    @XmlAttribute(name = "charoff")
    @XmlSchemaType(name = "anySimpleType")
    protected String charoff;

    // Returns the live mixed list, in which String entries are text runs. For
    // <td>a<bold>b</bold>c</td> it holds "a", a Bold object and "c", in that order. The list is
    // created empty on the first call; since there is no setter, edit the returned list to change
    // what is written.
    public java.util.List<Object> getContent() {
        if (content == null) {
            content = new ArrayList<Object>();
        }
        return this.content;
    }

    public String getId() {
        return id;
    }

    // The adapter collapses whitespace only when unmarshalling, so a value set here is marshalled
    // exactly as given.
    public void setId(String value) {
        this.id = value;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String value) {
        this.style = value;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String value) {
        this.abbr = value;
    }

    public String getAxis() {
        return axis;
    }

    public void setAxis(String value) {
        this.axis = value;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String value) {
        this.headers = value;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public String getRowspan() {
        return rowspan;
    }

    // Any string is written as given, and null removes the rowspan attribute from the output.
    public void setRowspan(String value) {
        this.rowspan = value;
    }

    public String getColspan() {
        return colspan;
    }

    // Like setRowspan, this does not check the value; null drops the colspan attribute when
    // marshalling.
    public void setColspan(String value) {
        this.colspan = value;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String value) {
        this.align = value;
    }

    public String getValign() {
        return valign;
    }

    public void setValign(String value) {
        this.valign = value;
    }

    public String get_char() {
        return _char;
    }

    public void set_char(String value) {
        this._char = value;
    }

    public String getCharoff() {
        return charoff;
    }

    public void setCharoff(String value) {
        this.charoff = value;
    }

}
