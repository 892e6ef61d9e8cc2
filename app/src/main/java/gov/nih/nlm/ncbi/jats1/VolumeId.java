package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.ncbi.nlm.nih.gov/JATS1>jats.string">
 *       &lt;attGroup ref="{http://www.ncbi.nlm.nih.gov/JATS1}jats.attributes"/>
 *       &lt;attGroup ref="{http://www.ncbi.nlm.nih.gov/JATS1}jats.pub-id--type"/>
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "volume-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class VolumeId {

    // Same layout as Volume plus pub-id-type; the element's text is held as-is, with no whitespace
    // collapsing.
    @XmlValue
    protected String content;
    // Free-form value, typed as anySimpleType, so no check against a fixed list of identifier
    // types is made on read.
    @XmlAttribute(name = "pub-id-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String pubIdType;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Maps to xml:lang in the XML namespace; an unqualified lang attribute will not fill this
    // field.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the content property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Gets the value of the pubIdType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPubIdType() {
        // Null when the attribute is absent; there is no default value.
        return pubIdType;
    }

    /**
     * Sets the value of the pubIdType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPubIdType(String value) {
        this.pubIdType = value;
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
     *              {@link String }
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
