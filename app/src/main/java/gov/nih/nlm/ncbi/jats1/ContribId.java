/*
 * Holds one <contrib-id> element for JAXB: its text body plus three optional attributes. Because
 * access is by field, JAXB reads and writes the fields directly and does not call the getters and
 * setters, which serve application code only. Each attribute field stays null when its attribute
 * is absent, and it is left out of the output while it is null.
 */
package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for the JATS element &lt;contrib-id&gt;: text-only content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "contrib-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class ContribId {

    @XmlValue
    protected String content;
    @XmlAttribute(name = "contrib-id-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contribIdType;
    // Kept as the raw attribute text with no boolean conversion, so a value such as "true" or
    // "yes" comes back exactly as written, and callers must interpret it.
    @XmlAttribute(name = "authenticated")
    @XmlSchemaType(name = "anySimpleType")
    protected String authenticated;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getContribIdType() {
        return contribIdType;
    }

    public void setContribIdType(String value) {
        this.contribIdType = value;
    }

    public String getAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(String value) {
        this.authenticated = value;
    }

    public String getSpecificUse() {
        return specificUse;
    }

    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

}
