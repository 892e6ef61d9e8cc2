package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "items" })
@XmlRootElement(name = "collection", namespace = "http://www.crossref.org/xschema/1.1")
public class Collection {

    // Each Item becomes its own item element; an empty list writes none of them.
    @XmlElement(name = "item", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Item> items;
    // Required by the schema but never enforced here; incoming whitespace is collapsed before the
    // value is stored.
    @XmlAttribute(name = "property", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String property;
    // Has no adapter, so the value is kept exactly as it appears in the document, whitespace
    // included, unlike property and multi-resolution.
    @XmlAttribute(name = "setbyID")
    protected String setbyID;
    // The XML name contains a hyphen, which is not allowed in a Java identifier, hence the
    // separate field name.
    @XmlAttribute(name = "multi-resolution")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String multiResolution;

    /**
     * Gets the value of the items property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the bean. This is why there is not a
     * <CODE>set</CODE> method for the items property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getItems().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Item }
     * 
     * 
     */
    public List<Item> getItems() {
        // Created lazily; a null field and an empty list both marshal to no item elements.
        if (items == null) {
            items = new ArrayList<Item>();
        }
        return this.items;
    }

    /**
     * Gets the value of the property property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProperty() {
        return property;
    }

    /**
     * Sets the value of the property property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setProperty(String value) {
        this.property = value;
    }

    /**
     * Gets the value of the setbyID property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSetbyID() {
        return setbyID;
    }

    /**
     * Sets the value of the setbyID property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSetbyID(String value) {
        this.setbyID = value;
    }

    /**
     * Gets the value of the multiResolution property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMultiResolution() {
        return multiResolution;
    }

    /**
     * Sets the value of the multiResolution property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMultiResolution(String value) {
        this.multiResolution = value;
    }

}
