/*
 * Maps the property element to a name attribute plus the element's text as a plain string. Under
 * FIELD access JAXB reads and writes both fields directly, so the accessors play no part in
 * unmarshalling or marshalling.
 */
package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for the element property: text content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "property", namespace = "http://www.crossref.org/relations.xsd")
public class Property {

    // The text body is kept as read, surrounding whitespace included, since no adapter is
    // attached.
    @XmlValue
    protected String value;
    // The name is whitespace-collapsed on unmarshal, so " a  b " becomes "a b". The adapter writes
    // it back unchanged when marshalling.
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
