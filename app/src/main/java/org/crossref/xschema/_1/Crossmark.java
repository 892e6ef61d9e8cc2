package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, not the getters. The propOrder list fixes the order of child
 * elements on output, so renaming a field means updating this list as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "crossmarkVersion",
    "crossmarkPolicy",
    "crossmarkDomains",
    "crossmarkDomainExclusive",
    "updates",
    "customMetadata"
})
@XmlRootElement(name = "crossmark", namespace = "http://www.crossref.org/xschema/1.1")
public class Crossmark {

    // Every element here must carry the relations namespace explicitly. Leaving it out would bind
    // an unqualified element, which would not match incoming documents.
    @XmlElement(name = "crossmark_version", namespace = "http://www.crossref.org/xschema/1.1")
    protected String crossmarkVersion;
    @XmlElement(name = "crossmark_policy", namespace = "http://www.crossref.org/xschema/1.1")
    protected String crossmarkPolicy;
    @XmlElement(name = "crossmark_domains", namespace = "http://www.crossref.org/xschema/1.1")
    protected CrossmarkDomains crossmarkDomains;
    // This is a boxed Boolean so that an absent element stays null and is not written out, rather
    // than being forced to false.
    @XmlElement(name = "crossmark_domain_exclusive", namespace = "http://www.crossref.org/xschema/1.1")
    protected Boolean crossmarkDomainExclusive;
    // No name is given, so the element name defaults to the field name, "updates".
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Updates updates;
    // When this field is null, no custom_metadata element is written on output.
    @XmlElement(name = "custom_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected CustomMetadata customMetadata;

    /**
     * Gets the value of the crossmarkVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCrossmarkVersion() {
        // Returns null when the element was absent. No default is supplied.
        return crossmarkVersion;
    }

    /**
     * Sets the value of the crossmarkVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCrossmarkVersion(String value) {
        this.crossmarkVersion = value;
    }

    /**
     * Gets the value of the crossmarkPolicy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCrossmarkPolicy() {
        return crossmarkPolicy;
    }

    /**
     * Sets the value of the crossmarkPolicy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCrossmarkPolicy(String value) {
        this.crossmarkPolicy = value;
    }

    /**
     * Gets the value of the crossmarkDomains property.
     * 
     * @return
     *     possible object is
     *     {@link CrossmarkDomains }
     *     
     */
    public CrossmarkDomains getCrossmarkDomains() {
        return crossmarkDomains;
    }

    /**
     * Sets the value of the crossmarkDomains property.
     * 
     * @param value
     *     allowed object is
     *     {@link CrossmarkDomains }
     *     
     */
    public void setCrossmarkDomains(CrossmarkDomains value) {
        this.crossmarkDomains = value;
    }

    /**
     * Gets the value of the crossmarkDomainExclusive property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getCrossmarkDomainExclusive() {
        return crossmarkDomainExclusive;
    }

    /**
     * Sets the value of the crossmarkDomainExclusive property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCrossmarkDomainExclusive(Boolean value) {
        this.crossmarkDomainExclusive = value;
    }

    /**
     * Gets the value of the updates property.
     * 
     * @return
     *     possible object is
     *     {@link Updates }
     *     
     */
    public Updates getUpdates() {
        return updates;
    }

    /**
     * Sets the value of the updates property.
     * 
     * @param value
     *     allowed object is
     *     {@link Updates }
     *     
     */
    public void setUpdates(Updates value) {
        this.updates = value;
    }

    /**
     * Gets the value of the customMetadata property.
     * 
     * @return
     *     possible object is
     *     {@link CustomMetadata }
     *     
     */
    public CustomMetadata getCustomMetadata() {
        return customMetadata;
    }

    /**
     * Sets the value of the customMetadata property.
     * 
     * @param value
     *     allowed object is
     *     {@link CustomMetadata }
     *     
     */
    public void setCustomMetadata(CustomMetadata value) {
        this.customMetadata = value;
    }

}
