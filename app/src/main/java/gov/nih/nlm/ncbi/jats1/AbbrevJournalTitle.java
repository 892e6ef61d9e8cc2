package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for anonymous complex type</p>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "abbrev-journal-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class AbbrevJournalTitle {

    // The element's text becomes this field; with @XmlValue the class may have attributes but no
    // child elements.
    @XmlValue
    protected String content;
    // Read from the abbrev-type attribute; null when the attribute is absent.
    @XmlAttribute(name = "abbrev-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String abbrevType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Bound to the xml:lang attribute in the XML namespace, not to an unqualified "lang"
    // attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the content property.
     * @return
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * @param value
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Gets the value of the abbrevType property.
     * @return
     */
    public String getAbbrevType() {
        return abbrevType;
    }

    /**
     * Sets the value of the abbrevType property.
     * @param value
     */
    public void setAbbrevType(String value) {
        this.abbrevType = value;
    }

    /**
     * Gets the value of the specificUse property.
     * @return
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     * @param value
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    /**
     * Gets the value of the lang property.
     * @return
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * @param value
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
