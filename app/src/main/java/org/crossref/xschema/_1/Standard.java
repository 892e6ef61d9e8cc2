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
 * Maps standard. Every child is optional here, so a valid object may carry neither metadata
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "standardSeriesMetadata",
    "standardMetadata",
    "contentItems",
    "componentList"
})
@XmlRootElement(name = "standard", namespace = "http://www.crossref.org/xschema/1.1")
public class Standard {

    @XmlElement(name = "standard_series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected StandardSeriesMetadata standardSeriesMetadata;
    @XmlElement(name = "standard_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected StandardMetadata standardMetadata;
    // Repeating content_item entries, kept in document order.
    @XmlElement(name = "content_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<ContentItem> contentItems;
    @XmlElement(name = "component_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected ComponentList componentList;
    // Whitespace is collapsed on read, so surrounding spaces are dropped before the value is
    // stored.
    @XmlAttribute(name = "publication_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String publicationType;

    /**
     * Gets the value of the standardSeriesMetadata property.
     *
     * @return
     *     possible object is
     *     {@link StandardSeriesMetadata }
     *
     */
    public StandardSeriesMetadata getStandardSeriesMetadata() {
        return standardSeriesMetadata;
    }

    /**
     * Sets the value of the standardSeriesMetadata property.
     *
     * @param value
     *     allowed object is
     *     {@link StandardSeriesMetadata }
     *
     */
    public void setStandardSeriesMetadata(StandardSeriesMetadata value) {
        this.standardSeriesMetadata = value;
    }

    /**
     * Gets the value of the standardMetadata property.
     *
     * @return
     *     possible object is
     *     {@link StandardMetadata }
     *
     */
    public StandardMetadata getStandardMetadata() {
        return standardMetadata;
    }

    /**
     * Sets the value of the standardMetadata property.
     *
     * @param value
     *     allowed object is
     *     {@link StandardMetadata }
     *
     */
    public void setStandardMetadata(StandardMetadata value) {
        this.standardMetadata = value;
    }

    /**
     * Gets the value of the contentItems property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contentItems property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContentItems().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ContentItem }
     *
     *
     */
    public List<ContentItem> getContentItems() {
        // Lazily created and live, as with the other list getters.
        if (contentItems == null) {
            contentItems = new ArrayList<>();
        }
        return this.contentItems;
    }

    /**
     * Gets the value of the componentList property.
     *
     * @return
     *     possible object is
     *     {@link ComponentList }
     *
     */
    public ComponentList getComponentList() {
        return componentList;
    }

    /**
     * Sets the value of the componentList property.
     *
     * @param value
     *     allowed object is
     *     {@link ComponentList }
     *
     */
    public void setComponentList(ComponentList value) {
        this.componentList = value;
    }

    /**
     * Gets the value of the publicationType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPublicationType() {
        // A null field reads as "full_text", but the field is left null, so the attribute is
        // omitted on write unless set explicitly.
        if (publicationType == null) {
            return "full_text";
        } else {
            return publicationType;
        }
    }

    /**
     * Sets the value of the publicationType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPublicationType(String value) {
        this.publicationType = value;
    }

}
