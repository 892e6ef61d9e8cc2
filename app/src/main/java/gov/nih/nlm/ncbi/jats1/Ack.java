package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type</p>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"label", "title", "ps", "secs", "refLists"})
@XmlRootElement(name = "ack", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Ack {

    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<P> ps;
    @XmlElement(name = "sec", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Sec> secs;
    // Written last because propOrder places refLists after label, title, ps and secs.
    @XmlElement(name = "ref-list", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<RefList> refLists;
    // Whitespace is collapsed before storage, and the value acts as an @XmlID target for IDREF
    // attributes elsewhere.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Read from content-type; null when absent.
    @XmlAttribute(name = "content-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentType;
    // Maps to xml:lang rather than a plain lang attribute.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the label property.
     * @return
     */
    public Label getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * @param value
     */
    public void setLabel(Label value) {
        this.label = value;
    }

    /**
     * Gets the value of the title property.
     * @return
     */
    public Title getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * @param value
     */
    public void setTitle(Title value) {
        this.title = value;
    }

    /**
     * Gets the value of the ps property.
     * @return This accessor method returns a reference to the live list,
     * not a snapshot.
     */
    public java.util.List<P> getPS() {
        // Created on first access; an element with no p children and one with an empty list
        // marshal the same way.
        if (ps == null) {
            ps = new ArrayList<>();
        }
        return this.ps;
    }

    /**
     * Gets the value of the secs property.
     * @return This accessor method returns a reference to the live list,
     * not a snapshot.
     */
    public java.util.List<Sec> getSecs() {
        // Lazily created; there is no setter, so callers mutate the returned list.
        if (secs == null) {
            secs = new ArrayList<>();
        }
        return this.secs;
    }

    /**
     * Gets the value of the refLists property.
     * @return This accessor method returns a reference to the live list,
     * not a snapshot.
     */
    public java.util.List<RefList> getRefLists() {
        // Lazily created; there is no setter, so callers mutate the returned list.
        if (refLists == null) {
            refLists = new ArrayList<>();
        }
        return this.refLists;
    }

    /**
     * Gets the value of the id property.
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * @param value
     */
    public void setId(String value) {
        this.id = value;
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
     * Gets the value of the contentType property.
     * @return
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     * @param value
     */
    public void setContentType(String value) {
        this.contentType = value;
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
