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
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Maps the root element "string-name" in the JATS1 namespace. Name parts appear in content mixed
 * with free text, through FIELD access.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "string-name", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class StringName {

    // Only these five name part elements are bound as objects in content. Their order in the list
    // follows the document, not the order of this annotation.
    @XmlElementRefs({
        @XmlElementRef(name = "prefix", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Prefix.class, required = false),
        @XmlElementRef(name = "surname", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Surname.class, required = false),
        @XmlElementRef(name = "degrees", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Degrees.class, required = false),
        @XmlElementRef(name = "suffix", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Suffix.class, required = false),
        @XmlElementRef(name = "given-names", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = GivenNames.class, required = false)
    })
    @XmlMixed
    protected java.util.List<Object> content;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // CollapsedStringAdapter trims the value and collapses internal whitespace runs, so "  western
    // " is read as "western". This differs from the anySimpleType attributes around it, which keep
    // their raw text.
    @XmlAttribute(name = "name-style")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String nameStyle;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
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
     * {@link Degrees }
     * {@link String }
     * {@link GivenNames }
     * {@link Suffix }
     * {@link Surname }
     * {@link Prefix }
     * 
     * 
     */
    public java.util.List<Object> getContent() {
        // Lazy creation means the getter never returns null.
        if (content == null) {
            content = new ArrayList<Object>();
        }
        // This returns the live list of interleaved String text and name part objects, in document
        // order.
        return this.content;
    }

    /**
     * Gets the value of the contentType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContentType(String value) {
        this.contentType = value;
    }

    /**
     * Gets the value of the nameStyle property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNameStyle() {
        // When the attribute is absent, the getter reports "western". The field itself stays null,
        // so marshalling does not emit the attribute, and getNameStyle() cannot tell an absent
        // value from an explicit "western". Setting null restores the default.
        if (nameStyle == null) {
            return "western";
        } else {
            return nameStyle;
        }
    }

    /**
     * Sets the value of the nameStyle property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNameStyle(String value) {
        this.nameStyle = value;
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
        this.lang = value;
    }

}
