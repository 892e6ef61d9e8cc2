/*
 * Binds a contrib element. Its children (identifiers, names, affiliations, contact details, roles,
 * cross-references and others) go into one ordered list of typed objects, and each attribute maps
 * to its own field. The id attribute makes an instance a target for IDREF links in the same bound
 * document. The rid attribute holds outgoing links, which JAXB resolves to the referenced objects
 * themselves rather than to ID strings. The XLink attributes live in fields in the XLink
 * namespace, separate from same-named child elements such as role. Both lists are created on first
 * access and returned live.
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
 * <p>Java class for the JATS element &lt;contrib&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "contribIdsAndAnonymousesAndCollabs"
})
@XmlRootElement(name = "contrib", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Contrib {

    // Nineteen element names each map to one class, and entry order follows the document. Repeated
    // children, such as several aff or xref elements, each become their own entry. Text between
    // children is not bound, because the field is not mixed.
    @XmlElements({
        @XmlElement(name = "contrib-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ContribId.class),
        @XmlElement(name = "anonymous", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Anonymous.class),
        @XmlElement(name = "collab", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Collab.class),
        @XmlElement(name = "collab-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = CollabAlternatives.class),
        @XmlElement(name = "name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Name.class),
        @XmlElement(name = "name-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NameAlternatives.class),
        @XmlElement(name = "string-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StringName.class),
        @XmlElement(name = "degrees", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Degrees.class),
        @XmlElement(name = "address", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Address.class),
        @XmlElement(name = "aff", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Aff.class),
        @XmlElement(name = "aff-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AffAlternatives.class),
        @XmlElement(name = "author-comment", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AuthorComment.class),
        @XmlElement(name = "bio", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Bio.class),
        @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
        @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
        @XmlElement(name = "on-behalf-of", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = OnBehalfOf.class),
        @XmlElement(name = "role", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Role.class),
        @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class),
        @XmlElement(name = "xref", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Xref.class)
    })
    protected java.util.List<Object> contribIdsAndAnonymousesAndCollabs;
    // CollapsedStringAdapter trims the value and collapses internal whitespace runs to single
    // spaces when reading, so " a1 " is stored as "a1". @XmlID then lets IDREF attributes
    // elsewhere resolve to this object, which relies on the id being unique within the document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Like corresp, equal-contrib and deceased below, this attribute is stored as an unchecked
    // string. A flag such as corresp="yes" is not turned into a boolean.
    @XmlAttribute(name = "contrib-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contribType;
    @XmlAttribute(name = "corresp")
    @XmlSchemaType(name = "anySimpleType")
    protected String corresp;
    @XmlAttribute(name = "equal-contrib")
    @XmlSchemaType(name = "anySimpleType")
    protected String equalContrib;
    @XmlAttribute(name = "deceased")
    @XmlSchemaType(name = "anySimpleType")
    protected String deceased;
    // IDREFS is a space-separated list of IDs. On unmarshalling, each ID is replaced by the object
    // whose @XmlID value matches, so rid="a1 a2" yields two object entries. On marshalling, each
    // entry's ID is written back, so any object added by hand needs its own ID set.
    @XmlAttribute(name = "rid")
    @XmlIDREF
    @XmlSchemaType(name = "IDREFS")
    protected java.util.List<Object> rids;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // XLink attributes are in the xlink namespace. Type, show and actuate use the xlink package
    // types, while href, role and title are plain strings.
    @XmlAttribute(name = "type", namespace = "http://www.w3.org/1999/xlink")
    protected TypeType type;
    @XmlAttribute(name = "href", namespace = "http://www.w3.org/1999/xlink")
    protected String href;
    // Holds the xlink:role attribute, which is distinct from role child elements; those go into
    // the child list as separate entries.
    @XmlAttribute(name = "role", namespace = "http://www.w3.org/1999/xlink")
    protected String role;
    @XmlAttribute(name = "title", namespace = "http://www.w3.org/1999/xlink")
    protected String title;
    @XmlAttribute(name = "show", namespace = "http://www.w3.org/1999/xlink")
    protected ShowType show;
    @XmlAttribute(name = "actuate", namespace = "http://www.w3.org/1999/xlink")
    protected ActuateType actuate;

    // Live, lazily created list. With no setter, children are added, removed or reordered in
    // place.
    public java.util.List<Object> getContribIdsAndAnonymousesAndCollabs() {
        if (contribIdsAndAnonymousesAndCollabs == null) {
            contribIdsAndAnonymousesAndCollabs = new ArrayList<Object>();
        }
        return this.contribIdsAndAnonymousesAndCollabs;
    }

    public String getId() {
        return id;
    }

    // Stored as given. The whitespace collapsing above applies when JAXB reads XML, not to this
    // setter.
    public void setId(String value) {
        this.id = value;
    }

    public String getContribType() {
        return contribType;
    }

    public void setContribType(String value) {
        this.contribType = value;
    }

    public String getCorresp() {
        return corresp;
    }

    public void setCorresp(String value) {
        this.corresp = value;
    }

    public String getEqualContrib() {
        return equalContrib;
    }

    public void setEqualContrib(String value) {
        this.equalContrib = value;
    }

    public String getDeceased() {
        return deceased;
    }

    public void setDeceased(String value) {
        this.deceased = value;
    }

    // Returns resolved target objects rather than ID strings. The list is created empty on first
    // access and returned live for in-place edits.
    public java.util.List<Object> getRids() {
        if (rids == null) {
            rids = new ArrayList<Object>();
        }
        return this.rids;
    }

    public String getSpecificUse() {
        return specificUse;
    }

    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    public TypeType getType() {
        return type;
    }

    // The xlink package type is stored as given; null omits xlink:type from output.
    public void setType(TypeType value) {
        this.type = value;
    }

    // Returns the xlink:href value as read, with no URI check.
    public String getHref() {
        return href;
    }

    public void setHref(String value) {
        this.href = value;
    }

    // Returns the xlink:role attribute, not the role child elements in the child list.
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

    // Null omits xlink:actuate when marshalling.
    public void setActuate(ActuateType value) {
        this.actuate = value;
    }

}
