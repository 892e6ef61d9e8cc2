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
@XmlType(name = "", propOrder = {"label", "title", "ps", "secs"})
@XmlRootElement(name = "abstract", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Abstract {

    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Title title;
    // Repeated p elements are collected in document order; propOrder writes all of them after
    // label and title and before any sec.
    @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<P> ps;
    @XmlElement(name = "sec", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Sec> secs;
    // CollapsedStringAdapter trims the value and collapses inner whitespace before it is stored,
    // so the id is kept in collapsed form. As an @XmlID it must be unique within the document for
    // IDREF lookups.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    @XmlAttribute(name = "abstract-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String abstractType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // Maps to xml:lang in the XML namespace.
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
        // The list is created on first access, so callers can add to it directly and never see
        // null; there is no setter.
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
        // Lazily created like ps; changes to the returned list are what gets marshalled.
        if (secs == null) {
            secs = new ArrayList<>();
        }
        return this.secs;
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
     * Gets the value of the abstractType property.
     * @return
     */
    public String getAbstractType() {
        return abstractType;
    }

    /**
     * Sets the value of the abstractType property.
     * @param value
     */
    public void setAbstractType(String value) {
        this.abstractType = value;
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
