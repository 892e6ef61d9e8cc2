/*
 * Binds the JATS supplementary-material element for JAXB unmarshalling and marshalling. Child
 * elements of many kinds are kept in one ordered list, while each attribute, including xml:lang
 * and the XLink attributes, has its own field. JAXB reads and writes the fields directly, so the
 * accessors serve only application code. The child list has no setter and is created lazily by its
 * getter.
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
 * <p>Java class for the JATS element &lt;supplementary-material&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectIdsAndLabelsAndCaptions"
})
@XmlRootElement(name = "supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class SupplementaryMaterial {

    // Each listed class is paired with one element name. On unmarshalling, each child becomes an
    // instance of its class; on marshalling, the entry's class picks the tag, so a Caption entry
    // is written as caption. A single list keeps interleaved kinds, such as p then fig then p, in
    // their document order across a round trip.
    @XmlElements({
        // In these annotations List.class names the package's own List type, because
        // java.util.List is not imported. That is also why the field below spells out
        // java.util.List in full.
        @XmlElement(name = "object-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ObjectId.class),
        @XmlElement(name = "label", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Label.class),
        @XmlElement(name = "caption", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Caption.class),
        @XmlElement(name = "abstract", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Abstract.class),
        @XmlElement(name = "kwd-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = KwdGroup.class),
        @XmlElement(name = "alt-text", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AltText.class),
        @XmlElement(name = "long-desc", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = LongDesc.class),
        @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
        @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
        @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class),
        @XmlElement(name = "attrib", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Attrib.class),
        @XmlElement(name = "permissions", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Permissions.class),
        @XmlElement(name = "disp-formula", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormula.class),
        @XmlElement(name = "disp-formula-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispFormulaGroup.class),
        @XmlElement(name = "chem-struct-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ChemStructWrap.class),
        @XmlElement(name = "disp-quote", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DispQuote.class),
        @XmlElement(name = "speech", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Speech.class),
        @XmlElement(name = "statement", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Statement.class),
        @XmlElement(name = "verse-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = VerseGroup.class),
        @XmlElement(name = "fig", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Fig.class),
        @XmlElement(name = "fig-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FigGroup.class),
        @XmlElement(name = "graphic", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Graphic.class),
        @XmlElement(name = "media", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Media.class),
        @XmlElement(name = "preformat", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Preformat.class),
        @XmlElement(name = "table-wrap", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrap.class),
        @XmlElement(name = "table-wrap-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TableWrapGroup.class),
        @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class),
        @XmlElement(name = "list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = List.class),
        @XmlElement(name = "def-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = DefList.class)
    })
    protected java.util.List<Object> objectIdsAndLabelsAndCaptions;
    // CollapsedStringAdapter trims incoming id text and reduces inner whitespace runs to one
    // space, so " s1  a " is read as "s1 a". @XmlID then makes the value this object's identifier
    // when JAXB resolves IDREF fields within the same document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Typed as anySimpleType and held as a String, so any attribute text is kept unchanged.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // The mimetype and mime-subtype attributes are stored as two separate raw strings; nothing
    // here combines or interprets them.
    @XmlAttribute(name = "mimetype")
    @XmlSchemaType(name = "anySimpleType")
    protected String mimetype;
    @XmlAttribute(name = "mime-subtype")
    @XmlSchemaType(name = "anySimpleType")
    protected String mimeSubtype;
    @XmlAttribute(name = "position")
    @XmlSchemaType(name = "anySimpleType")
    protected String position;
    @XmlAttribute(name = "orientation")
    @XmlSchemaType(name = "anySimpleType")
    protected String orientation;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Maps to xml:lang, the attribute in the reserved XML namespace, not to an unprefixed lang
    // attribute. The attributes that follow are in the XLink namespace.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;
    // Unlike the other attributes, type, show and actuate use the xlink package's types instead of
    // String, so unmarshalling converts the attribute text into those types.
    @XmlAttribute(name = "type", namespace = "http://www.w3.org/1999/xlink")
    protected TypeType type;
    // The link target is kept as an uninterpreted string, and nothing resolves or checks it.
    @XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink")
    protected String href;
    @XmlAttribute(name = "role", namespace = "http://www.w3.org/1999/xlink")
    protected String role;
    @XmlAttribute(name = "title", namespace = "http://www.w3.org/1999/xlink")
    protected String title;
    @XmlAttribute(name = "show", namespace = "http://www.w3.org/1999/xlink")
    protected ShowType show;
    @XmlAttribute(name = "actuate", namespace = "http://www.w3.org/1999/xlink")
    protected ActuateType actuate;

    // Returns the live list, creating an empty ArrayList on the first call if nothing was
    // unmarshalled into the field. Whatever the returned list holds is what marshalling writes.
    // With no setter, replacing the children means calling clear and then addAll on this list.
    public java.util.List<Object> getObjectIdsAndLabelsAndCaptions() {
        if (objectIdsAndLabelsAndCaptions == null) {
            objectIdsAndLabelsAndCaptions = new ArrayList<Object>();
        }
        return this.objectIdsAndLabelsAndCaptions;
    }

    public String getId() {
        return id;
    }

    // The adapter collapses whitespace only when reading; its marshal side passes the value
    // through, so an id set here is written exactly as given.
    public void setId(String value) {
        this.id = value;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String value) {
        this.mimetype = value;
    }

    public String getMimeSubtype() {
        return mimeSubtype;
    }

    public void setMimeSubtype(String value) {
        this.mimeSubtype = value;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String value) {
        this.position = value;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String value) {
        this.orientation = value;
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

    // Returns null when the attribute was absent, since no default value is supplied here.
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

    public ActuateType getActuate() {
        return actuate;
    }

    // Passing null removes the actuate attribute from marshalled output.
    public void setActuate(ActuateType value) {
        this.actuate = value;
    }

}
