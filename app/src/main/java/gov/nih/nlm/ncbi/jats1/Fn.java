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
 * A label followed by one or more p elements. Field access means the getters play no part in
 * binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "label",
    "ps"
})
@XmlRootElement(name = "fn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class Fn {

    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Label label;
    // Marked required, meaning at least one p. This is not checked here: an empty or null list
    // marshals as an fn with no p unless schema validation is enabled.
    @XmlElement(name = "p", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected java.util.List<P> ps;
    // Registered as an XML ID, and must be unique across the document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;
    // Whitespace-collapsed on read, unlike symbol and specific-use, which are kept verbatim.
    @XmlAttribute(name = "fn-type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String fnType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    @XmlAttribute(name = "symbol")
    @XmlSchemaType(name = "anySimpleType")
    protected String symbol;
    // Binds to xml:lang.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the label property.
     *
     * @return possible object is {@link Label }
     *
     */
    public Label getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     *
     * @param value allowed object is {@link Label }
     *
     */
    public void setLabel(Label value) {
        this.label = value;
    }

    /**
     * Gets the value of the ps property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the ps property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPS().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link P }
     *
     *
     */
    public java.util.List<P> getPS() {
        // The accessor is spelled getPS, not getPs. Callers must use that exact name.
        if (ps == null) {
            ps = new ArrayList<P>();
        }
        return this.ps;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the fnType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFnType() {
        return fnType;
    }

    /**
     * Sets the value of the fnType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFnType(String value) {
        this.fnType = value;
    }

    /**
     * Gets the value of the specificUse property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    /**
     * Gets the value of the symbol property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * Sets the value of the symbol property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSymbol(String value) {
        this.symbol = value;
    }

    /**
     * Gets the value of the lang property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
