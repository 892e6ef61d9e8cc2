package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * International Standard Serial Number. The attribute, pub-type, is used to differentiate between the print and electronic forms of the ISSN for serial versions of the publication. An ISSN is an eight-digit number used to identify periodical publications.  <pre>&amp;#91;pub-type enumeration: ppub | epub | ppub-epub | ECUMEN&amp;#93;</pre>  <p type='xref'>Used in: <link type='simple' xref-type='element' xref-target='journal-meta'>journal-meta</link></p>
 *
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="pub-type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="specific-use" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "issn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Issn {

    // @XmlValue makes this the element's text body. A null value writes an empty issn element.
    @XmlValue
    protected String content;
    // The pub-type attribute is not restricted by the schema mapping. Any string is kept as given,
    // and none of the listed enumeration values is enforced here.
    @XmlAttribute(name = "pub-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String pubType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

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
     * {@link String }
     */
    public void setContent(String value) {
        // The ISSN text is stored exactly as given, with no check on format or digit count.
        this.content = value;
    }

    /**
     * Gets the value of the pubType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPubType() {
        return pubType;
    }

    /**
     * Sets the value of the pubType property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setPubType(String value) {
        this.pubType = value;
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
