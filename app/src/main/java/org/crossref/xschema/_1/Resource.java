package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Maps the resource element: its text becomes value, and two attributes hang beside it. With only
 * an XmlValue property, the element can hold no child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "resource", namespace = "http://www.crossref.org/xschema/1.1")
public class Resource {

    // The element's text content; null when the element is empty on read, and written as an empty
    // element.
    @XmlValue
    protected String value;
    // Typed as anySimpleType, so no lexical check or whitespace folding is applied to this
    // attribute.
    @XmlAttribute(name = "content_version")
    @XmlSchemaType(name = "anySimpleType")
    protected String contentVersion;
    @XmlAttribute(name = "mime_type")
    protected String mimeType;

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the contentVersion property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getContentVersion() {
        return contentVersion;
    }

    /**
     * Sets the value of the contentVersion property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setContentVersion(String value) {
        this.contentVersion = value;
    }

    /**
     * Gets the value of the mimeType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Sets the value of the mimeType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMimeType(String value) {
        this.mimeType = value;
    }

}
