/*
 * Binds the JATS tex-math element for JAXB. The TeX source is the element's text, held in content,
 * next to an identifier and three free-text attributes.
 */
package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for the JATS element &lt;tex-math&gt;: text-only content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "tex-math", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class TexMath {

    // Holds the element's text as one string; nothing here parses the TeX markup.
    @XmlValue
    protected String content;
    // Incoming id text is whitespace-collapsed by CollapsedStringAdapter, and @XmlID makes it this
    // formula's identifier for IDREF resolution in the same document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // The notation and version attributes are raw text. Because version is a string, not a number,
    // "1.0" and "1" stay distinct.
    @XmlAttribute(name = "notation")
    @XmlSchemaType(name = "anySimpleType")
    protected String notation;
    @XmlAttribute(name = "version")
    @XmlSchemaType(name = "anySimpleType")
    protected String version;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getId() {
        return id;
    }

    // Only unmarshalling collapses whitespace; a value set here is written unchanged.
    public void setId(String value) {
        this.id = value;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

    public String getNotation() {
        return notation;
    }

    public void setNotation(String value) {
        this.notation = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
