/*
 * Binds an <element-citation> element, a reference built only from child elements: names, titles,
 * dates, page numbers, identifiers and inline formatting all go into one ordered list. JAXB fills
 * that list in document order, makes each entry an object of the class mapped to its element name,
 * and writes the list back in order. Beside the list sit string attributes for the publication, an
 * ID, xml:lang and a group of xlink attributes, three of which are typed by xlink classes. The
 * getter creates the list lazily and there is no setter. Every other field has a plain get and set
 * pair.
 */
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

import org.w3._1999.xlink.ActuateType;
import org.w3._1999.xlink.ShowType;
import org.w3._1999.xlink.TypeType;

/**
 * <p>Java class for the JATS element &lt;element-citation&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "privateCharsAndUnderlinesAndExtLinks"
})
@XmlRootElement(name = "element-citation", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class ElementCitation {

    // One list carries every allowed child, not only the three named in the field. For example,
    // <person-group>, <article-title>, <source>, <year> and <fpage>, in that order, become five
    // entries: PersonGroup, ArticleTitle, Source, Year and Fpage, in the same order. On output
    // JAXB takes each element name from the entry's class, so each entry must be an instance of a
    // class listed here. The field is not mixed, so text between the children, such as
    // punctuation, is not stored and is not written back.
    @XmlElements({
        @XmlElement(name = "private-char", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PrivateChar.class),
        @XmlElement(name = "underline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Underline.class),
        @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
        @XmlElement(name = "inline-graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineGraphic.class),
        @XmlElement(name = "related-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedArticle.class),
        @XmlElement(name = "alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Alternatives.class),
        @XmlElement(name = "sup", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sup.class),
        @XmlElement(name = "overline", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Overline.class),
        @XmlElement(name = "chem-struct", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStruct.class),
        @XmlElement(name = "milestone-end", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MilestoneEnd.class),
        @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class),
        @XmlElement(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TexMath.class),
        @XmlElement(name = "named-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NamedContent.class),
        @XmlElement(name = "italic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Italic.class),
        @XmlElement(name = "monospace", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Monospace.class),
        @XmlElement(name = "milestone-start", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = MilestoneStart.class),
        @XmlElement(name = "xref", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Xref.class),
        @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
        @XmlElement(name = "sans-serif", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SansSerif.class),
        @XmlElement(name = "abbrev", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Abbrev.class),
        @XmlElement(name = "inline-supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineSupplementaryMaterial.class),
        @XmlElement(name = "strike", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Strike.class),
        @XmlElement(name = "related-object", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedObject.class),
        @XmlElement(name = "styled-content", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StyledContent.class),
        @XmlElement(name = "inline-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = InlineFormula.class),
        @XmlElement(name = "roman", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Roman.class),
        @XmlElement(name = "bold", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bold.class),
        @XmlElement(name = "sub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sub.class),
        @XmlElement(name = "sc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sc.class),
        @XmlElement(name = "person-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PersonGroup.class),
        @XmlElement(name = "string-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StringName.class),
        @XmlElement(name = "name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Name.class),
        @XmlElement(name = "collab", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Collab.class),
        @XmlElement(name = "etal", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Etal.class),
        @XmlElement(name = "article-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ArticleTitle.class),
        @XmlElement(name = "source", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Source.class),
        @XmlElement(name = "year", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Year.class),
        @XmlElement(name = "month", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Month.class),
        @XmlElement(name = "day", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Day.class),
        @XmlElement(name = "season", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Season.class),
        @XmlElement(name = "volume", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Volume.class),
        @XmlElement(name = "issue", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Issue.class),
        @XmlElement(name = "fpage", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fpage.class),
        @XmlElement(name = "lpage", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Lpage.class),
        @XmlElement(name = "page-range", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PageRange.class),
        @XmlElement(name = "elocation-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ElocationId.class),
        @XmlElement(name = "publisher-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PublisherName.class),
        @XmlElement(name = "publisher-loc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PublisherLoc.class),
        @XmlElement(name = "edition", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Edition.class),
        @XmlElement(name = "conf-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfName.class),
        @XmlElement(name = "conf-date", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfDate.class),
        @XmlElement(name = "conf-loc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ConfLoc.class),
        @XmlElement(name = "isbn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Isbn.class),
        @XmlElement(name = "issn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Issn.class),
        @XmlElement(name = "pub-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PubId.class),
        @XmlElement(name = "comment", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Comment.class),
        @XmlElement(name = "annotation", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Annotation.class),
        @XmlElement(name = "date-in-citation", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DateInCitation.class),
        @XmlElement(name = "access-date", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AccessDate.class),
        @XmlElement(name = "chapter-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChapterTitle.class),
        @XmlElement(name = "part-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = PartTitle.class),
        @XmlElement(name = "trans-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TransTitle.class),
        @XmlElement(name = "trans-source", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TransSource.class),
        @XmlElement(name = "series", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Series.class),
        @XmlElement(name = "size", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Size.class),
        @XmlElement(name = "std", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Std.class),
        @XmlElement(name = "patent", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Patent.class),
        @XmlElement(name = "gov", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Gov.class),
        @XmlElement(name = "role", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Role.class),
        @XmlElement(name = "supplement", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Supplement.class),
        @XmlElement(name = "institution", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Institution.class),
        @XmlElement(name = "label", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Label.class),
        @XmlElement(name = "object-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ObjectId.class),
        @XmlElement(name = "time-stamp", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TimeStamp.class),
        @XmlElement(name = "volume-series", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = VolumeSeries.class),
        @XmlElement(name = "issue-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = IssueTitle.class),
        @XmlElement(name = "issue-part", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = IssuePart.class)
    })
    protected java.util.List<Object> privateCharsAndUnderlinesAndExtLinks;
    // On read the id is whitespace-collapsed, so "  ref1 " becomes "ref1". XmlID then makes it
    // this object's document ID, which JAXB uses to resolve IDREF fields elsewhere that point at
    // this citation. IDs are expected to be unique within one document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // These are open string attributes declared anySimpleType, so no vocabulary is enforced. Any
    // string is accepted on read and written back unchanged.
    @XmlAttribute(name = "publication-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String publicationType;
    @XmlAttribute(name = "publisher-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String publisherType;
    @XmlAttribute(name = "publication-format")
    @XmlSchemaType(name = "anySimpleType")
    protected String publicationFormat;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Bound in the XML namespace, so it is read and written as xml:lang rather than as an
    // unprefixed lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;
    // The link attributes belong to the XLink namespace. Type, show and actuate are held as
    // classes from the xlink binding package, so their text is converted through that package's
    // mapping, while href, role and title stay plain strings.
    @XmlAttribute(name = "type", namespace = "http://www.w3.org/1999/xlink")
    protected TypeType type;
    // The link target is kept as raw text. Nothing here parses or validates it as a URI, so
    // relative or malformed values pass through unchanged.
    @XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink")
    protected String href;
    // This is the xlink:role attribute, which is separate from a <role> child element; a <role>
    // child goes into the child list as a Role object.
    @XmlAttribute(name = "role", namespace = "http://www.w3.org/1999/xlink")
    protected String role;
    @XmlAttribute(name = "title", namespace = "http://www.w3.org/1999/xlink")
    protected String title;
    @XmlAttribute(name = "show", namespace = "http://www.w3.org/1999/xlink")
    protected ShowType show;
    @XmlAttribute(name = "actuate", namespace = "http://www.w3.org/1999/xlink")
    protected ActuateType actuate;

    // Returns the live child list and builds an empty ArrayList on the first call, so callers
    // never get null. There is no setter: to add a child, call add on the returned list with an
    // object of a listed class; to replace all children, clear the list first. When a citation is
    // unmarshalled from input that has children, JAXB has already filled this field.
    public java.util.List<Object> getPrivateCharsAndUnderlinesAndExtLinks() {
        if (privateCharsAndUnderlinesAndExtLinks == null) {
            privateCharsAndUnderlinesAndExtLinks = new ArrayList<Object>();
        }
        return this.privateCharsAndUnderlinesAndExtLinks;
    }

    // Collapsing happens only when XML is read. A value passed to setId is stored and written
    // exactly as given, including any surrounding spaces.
    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getPublicationType() {
        return publicationType;
    }

    public void setPublicationType(String value) {
        this.publicationType = value;
    }

    public String getPublisherType() {
        return publisherType;
    }

    public void setPublisherType(String value) {
        this.publisherType = value;
    }

    public String getPublicationFormat() {
        return publicationFormat;
    }

    public void setPublicationFormat(String value) {
        this.publicationFormat = value;
    }

    public String getSpecificUse() {
        return specificUse;
    }

    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

    // Returns the typed xlink:type value, or null when the attribute was absent. Setting null
    // drops the attribute at the next marshal.
    public TypeType getType() {
        return type;
    }

    public void setType(TypeType value) {
        this.type = value;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public ShowType getShow() {
        return show;
    }

    public void setShow(ShowType value) {
        this.show = value;
    }

    // Like show, this is null when the attribute was absent, and no default is supplied here.
    public ActuateType getActuate() {
        return actuate;
    }

    public void setActuate(ActuateType value) {
        this.actuate = value;
    }

}
