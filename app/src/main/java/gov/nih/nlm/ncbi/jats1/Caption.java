/*
 * Binds the JATS <caption> element for JAXB. Its title and p children go into one ordered list,
 * and its content-type, specific-use and xml:lang attributes go into string fields. Caption has no
 * id field, so no @XmlIDREF can point at a caption through this binding.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the JATS element &lt;caption&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "titlesAndPs"
})
@XmlRootElement(name = "caption", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Caption {

    // Each child name maps to one type. On reading, <title> becomes a Title object and <p> becomes
    // a P object. On writing, the item's type picks the element name. Because both kinds share one
    // list, title, p, p is kept in that order.
    @XmlElements({
        @XmlElement(name = "title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Title.class),
        @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class)
    })
    protected java.util.List<Object> titlesAndPs;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Binds xml:lang in the reserved XML namespace.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    // Lazily creates the list and returns the same live list on every later call. There is no
    // setter, so children are edited through this list.
    public java.util.List<Object> getTitlesAndPs() {
        if (titlesAndPs == null) {
            titlesAndPs = new ArrayList<Object>();
        }
        return this.titlesAndPs;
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

}
