/*
 * Binds the JATS <author-comment> element for JAXB. Its label, title and p children go into one
 * list in document order, and its id and content-type attributes go into two string fields.
 */
package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for the JATS element &lt;author-comment&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "labelsAndTitlesAndPs"
})
@XmlRootElement(name = "author-comment", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class AuthorComment {

    // @XmlElements maps each child element name to one type, so reading <p> adds a P object. On
    // writing, each item's type picks the element name, so an item of any other type has no
    // element name to be written under. Because one list holds all three kinds, label, p, p stays
    // three items in that order.
    @XmlElements({
        @XmlElement(name = "label", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Label.class),
        @XmlElement(name = "title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Title.class),
        @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = P.class)
    })
    protected java.util.List<Object> labelsAndTitlesAndPs;
    // Whitespace is collapsed on reading. @XmlID makes this object the target of a matching IDREF
    // in the same document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;

    // Creates the list on first use and then always returns the same live list. Callers edit the
    // children through it, because there is no setter.
    public java.util.List<Object> getLabelsAndTitlesAndPs() {
        if (labelsAndTitlesAndPs == null) {
            labelsAndTitlesAndPs = new ArrayList<Object>();
        }
        return this.labelsAndTitlesAndPs;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String value) {
        this.contentType = value;
    }

}
