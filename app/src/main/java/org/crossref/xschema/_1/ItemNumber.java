package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Simple-content item_number element with an optional type attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "item_number",
               namespace = "http://www.crossref.org/xschema/1.1")
public class ItemNumber {

    // The text is kept as a string, so non-numeric forms and leading zeros survive.
    @XmlValue
    protected String value;
    // No whitespace adapter and no default value: an absent attribute reads as null.
    @XmlAttribute(name = "item_number_type")
    protected String itemNumberType;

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
     * Gets the value of the itemNumberType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getItemNumberType() {
        return itemNumberType;
    }

    /**
     * Sets the value of the itemNumberType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setItemNumberType(String value) {
        this.itemNumberType = value;
    }

}
