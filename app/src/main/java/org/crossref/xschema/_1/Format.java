/*
 * Maps the format element to its text content plus an optional mime_type attribute, both read and
 * written directly through the fields.
 */
package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for the element format: text content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "format", namespace = "http://www.crossref.org/xschema/1.1")
public class Format {

    // Holds the element's character data as read; unlike mimeType it passes through no adapter, so
    // its whitespace is kept.
    @XmlValue
    protected String value;
    // Whitespace in the attribute value is collapsed on unmarshal, so " application/pdf " becomes
    // "application/pdf"; null means the attribute was absent.
    @XmlAttribute(name = "mime_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String mimeType;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
    }

}
