/*
 * Binds a JATS trans-title-group element: its trans-title and trans-subtitle children share one
 * ordered list, and its attributes, including xml:lang, are plain strings. JAXB fills the fields
 * directly, and the list is reached only through its lazy getter. Marshalling writes the children
 * back in list order, followed by any attributes that are not null.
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
 * <p>Java class for the JATS element &lt;trans-title-group&gt;: element content (the elements listed below, in document order).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "transTitlesAndTransSubtitles"
})
@XmlRootElement(name = "trans-title-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class TransTitleGroup {

    // Entries are TransTitle or TransSubtitle objects in the order they appear in the input. Any
    // count and mix of the two is kept as read, so a subtitle is linked to a title only by its
    // position in the list.
    @XmlElements({
        @XmlElement(name = "trans-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TransTitle.class),
        @XmlElement(name = "trans-subtitle", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = TransSubtitle.class)
    })
    protected java.util.List<Object> transTitlesAndTransSubtitles;
    // On unmarshal the value is trimmed and its inner whitespace collapsed. It is also registered
    // as an XML ID that @XmlIDREF fields can resolve to.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // This is bound in the XML namespace, so it reads and writes xml:lang. Unlike id, it has no
    // adapter, and whitespace in it is kept as read.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    // Creates the list on first call and returns it live. Titles are added through the returned
    // list, and a new object yields an empty list, not null.
    public java.util.List<Object> getTransTitlesAndTransSubtitles() {
        if (transTitlesAndTransSubtitles == null) {
            transTitlesAndTransSubtitles = new ArrayList<Object>();
        }
        return this.transTitlesAndTransSubtitles;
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
