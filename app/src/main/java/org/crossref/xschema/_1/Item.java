package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Binding for item. Both children are optional, in the order resource then doi.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resource",
    "doi"
})
@XmlRootElement(name = "item",
               namespace = "http://www.crossref.org/xschema/1.1")
public class Item {

    // Optional; null omits the element.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Resource resource;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String doi;
    // Whitespace in crawler and country is collapsed on unmarshal. Label has no adapter and keeps
    // its whitespace.
    @XmlAttribute(name = "crawler")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String crawler;
    // Label is left uncollapsed, so internal spacing is kept as read.
    @XmlAttribute(name = "label")
    protected String label;
    // Collapsed string; no code-list check is applied here.
    @XmlAttribute(name = "country")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String country;

    /**
     * Gets the value of the resource property.
     * 
     * @return
     *     possible object is
     *     {@link Resource }
     *     
     */
    public Resource getResource() {
        return resource;
    }

    /**
     * Sets the value of the resource property.
     * 
     * @param value
     *     allowed object is
     *     {@link Resource }
     *     
     */
    public void setResource(Resource value) {
        this.resource = value;
    }

    /**
     * Gets the value of the doi property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDoi() {
        return doi;
    }

    /**
     * Sets the value of the doi property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDoi(String value) {
        this.doi = value;
    }

    /**
     * Gets the value of the crawler property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCrawler() {
        return crawler;
    }

    /**
     * Sets the value of the crawler property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCrawler(String value) {
        this.crawler = value;
    }

    /**
     * Gets the value of the label property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the value of the label property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Gets the value of the country property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCountry() {
        return country;
    }

    /**
     * Sets the value of the country property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCountry(String value) {
        this.country = value;
    }

}
