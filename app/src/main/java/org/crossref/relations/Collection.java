package org.crossref.relations;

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
 * Maps a collection: item children plus a required property attribute and an optional
 * multi-resolution attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "items"
})
@XmlRootElement(name = "collection", namespace = "http://www.crossref.org/relations.xsd")
public class Collection {

    @XmlElement(name = "item", namespace = "http://www.crossref.org/relations.xsd")
    protected List<Item> items;
    // The collapsing adapter trims and folds whitespace, so " a  b " is read as "a b".
    @XmlAttribute(name = "property", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String property;
    // Not required; a null value omits the attribute entirely.
    @XmlAttribute(name = "multi-resolution")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String multiResolution;

    /**
     * Gets the value of the items property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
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
        // Lazily created; list order is the order the items are written.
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
