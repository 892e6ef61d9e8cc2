/*
 * Binds a JATS given-names element: its text becomes one string and its optional initials
 * attribute becomes another.
 */
package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "content"
})
@XmlRootElement(name = "given-names", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class GivenNames {

    // XmlValue maps the element's text content to this string, so given-names binds no child
    // elements.
    @XmlValue
    protected String content;
    // Null when the attribute is absent; it is not derived from content.
    @XmlAttribute(name = "initials")
    @XmlSchemaType(name = "anySimpleType")
    protected String initials;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String value) {
        this.initials = value;
    }
}
