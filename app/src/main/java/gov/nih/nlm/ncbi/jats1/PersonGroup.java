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
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType mixed="true">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}name"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}etal"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}name-alternatives"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}aff"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}anonymous"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}collab-alternatives"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}aff-alternatives"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}collab"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}role"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}string-name"/>
 *       &lt;/choice>
 *       &lt;attGroup ref="{http://www.ncbi.nlm.nih.gov/JATS1}role-att"/>
 *       &lt;attGroup ref="{http://www.ncbi.nlm.nih.gov/JATS1}xml-base-att"/>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "content"
})
@XmlRootElement(name = "person-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class PersonGroup {

    // Mixed content: String text runs sit between name, collab, etal and the other element entries
    // in their original order. Punctuation such as commas between names is kept as String entries.
    @XmlElementRefs({
            @XmlElementRef(name = "name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Name.class, required = false),
            @XmlElementRef(name = "etal", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Etal.class, required = false),
            @XmlElementRef(name = "name-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = NameAlternatives.class, required = false),
            @XmlElementRef(name = "aff", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Aff.class, required = false),
            @XmlElementRef(name = "anonymous", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Anonymous.class, required = false),
            @XmlElementRef(name = "collab-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = CollabAlternatives.class, required = false),
            @XmlElementRef(name = "aff-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AffAlternatives.class, required = false),
            @XmlElementRef(name = "collab", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Collab.class, required = false),
            @XmlElementRef(name = "role", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Role.class, required = false),
            @XmlElementRef(name = "string-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = StringName.class, required = false)
    })
    @XmlMixed
    protected List<Object> content;
    // The value is whitespace-collapsed on unmarshal and registered as an XML ID, so it must be
    // unique in the document for IDREF resolution to work.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // CollapsedStringAdapter trims leading and trailing whitespace and collapses inner runs to
    // single spaces. So " editor  " reads as "editor".
    @XmlAttribute(name = "person-group-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String personGroupType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // This maps xml:lang in the predefined XML namespace, not an unqualified lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the content property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Name }
     * {@link Etal }
     * {@link NameAlternatives }
     * {@link Aff }
     * {@link Anonymous }
     * {@link CollabAlternatives }
     * {@link AffAlternatives }
     * {@link Collab }
     * {@link Role }
     * {@link StringName }
     */
    public List<Object> getContent() {
        // The list is created on first use, so an element with no children and one never read look
        // the same afterwards.
        if (content == null) {
            content = new ArrayList<Object>();
        }
        // The caller shares this list with the object; no defensive copy is made.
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
     *              {@link String }
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the personGroupType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPersonGroupType() {
        return personGroupType;
    }

    /**
     * Sets the value of the personGroupType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPersonGroupType(String value) {
        this.personGroupType = value;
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
     *              {@link String }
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
     *              {@link String }
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
