package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Bound to the noisbn element in the relations namespace; the root-element binding lets this class
 * be unmarshalled or marshalled alone. The empty type name makes its XML type anonymous.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "noisbn", namespace = "http://www.crossref.org/relations.xsd")
public class Noisbn {

    /**
     * Required by the schema, so marshalling a null reason yields a document that fails
     * validation. On unmarshal the adapter trims the value and collapses inner whitespace runs.
     */
    @XmlAttribute(name = "reason", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String reason;

    /**
     * Gets the value of the reason property.
     * @return possible object is {@link String }
     */
    public String getReason() {
        return reason;
    }

    /**
     * Sets the value of the reason property.
     * @param value allowed object is {@link String }
     */
    public void setReason(String value) {
        this.reason = value;
    }

}
