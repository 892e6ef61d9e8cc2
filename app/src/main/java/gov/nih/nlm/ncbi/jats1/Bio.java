/*
 * Binds the JATS <bio> element for JAXB. Its section-like children (sec-meta, label, title, p,
 * sec, fn-group and ref-list) go into one list in document order. Its attributes map to plain,
 * xml:lang, rid and xlink fields. The id field lets other elements refer to this bio, and rid
 * holds references to other bound objects through their @XmlID values. JAXB works on the fields
 * directly, so the lazy getters matter only to application code.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._1999.xlink.ActuateType;
import org.w3._1999.xlink.ShowType;
import org.w3._1999.xlink.TypeType;

/**
 * <p>Java class for the JATS element &lt;bio&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "secMetasAndLabelsAndTitles"
})
@XmlRootElement(name = "bio", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Bio {

    // Each child element name maps to one type. Reading picks the type from the name, and writing
    // picks the element name from each item's type. One list keeps the mix in order, so title, p,
    // sec, p reads back as four items in that sequence.
    @XmlElements({
        @XmlElement(name = "sec-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SecMeta.class),
        @XmlElement(name = "label", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Label.class),
        @XmlElement(name = "title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Title.class),
        @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class),
        @XmlElement(name = "sec", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Sec.class),
        @XmlElement(name = "fn-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = FnGroup.class),
        @XmlElement(name = "ref-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RefList.class)
    })
    protected java.util.List<Object> secMetasAndLabelsAndTitles;
    // Whitespace is collapsed on reading. @XmlID makes this bio resolvable by any IDREF in the
    // same document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // Free text kept as written. A null value means the attribute is not written.
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Binds xml:lang in the XML namespace, not a plain lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;
    // This IDREFS attribute is bound as object references. Each space-separated token in rid
    // resolves to the object with that @XmlID, and on writing each object's id is written back.
    // Items must be bound objects that carry an @XmlID field.
    @XmlAttribute(name = "rid")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected java.util.List<Object> rids;
    // The xlink fields from here on bind attributes in the XLink namespace. Type, show and actuate
    // use the xlink package's types instead of String.
    @XmlAttribute(name = "type", namespace = "http://www.w3.org/1999/xlink")
    protected TypeType type;
    @XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink")
    protected String href;
    @XmlAttribute(name = "role", namespace = "http://www.w3.org/1999/xlink")
    protected String role;
    // This is the xlink:title attribute. It is separate from any title child elements, which are
    // held in the content list above.
    @XmlAttribute(name = "title", namespace = "http://www.w3.org/1999/xlink")
    protected String title;
    @XmlAttribute(name = "show", namespace = "http://www.w3.org/1999/xlink")
    protected ShowType show;
    @XmlAttribute(name = "actuate", namespace = "http://www.w3.org/1999/xlink")
    protected ActuateType actuate;

    // The list is created on first call, and that same live list is returned afterwards. Children
    // are edited through it, because there is no setter.
    public java.util.List<Object> getSecMetasAndLabelsAndTitles() {
        if (secMetasAndLabelsAndTitles == null) {
            secMetasAndLabelsAndTitles = new ArrayList<Object>();
        }
        return this.secMetasAndLabelsAndTitles;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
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

    // Returns the live reference list. Each object added here is written into rid by its id.
    public java.util.List<Object> getRids() {
        if (rids == null) {
            rids = new ArrayList<Object>();
        }
        return this.rids;
    }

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

    // Returns xlink:title only. The title element among the children is reached through
    // getSecMetasAndLabelsAndTitles.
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

    public void setActuate(ActuateType value) {
        this.actuate = value;
    }

}
