package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both children are marked required, and they are written with depositor_name first, then
 * email_address.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "depositorName",
    "emailAddress"
})
@XmlRootElement(name = "depositor", namespace = "http://www.crossref.org/relations.xsd")
public class Depositor {

    // The required flag affects only the schema. A missing element still unmarshals to null.
    @XmlElement(name = "depositor_name", namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected String depositorName;
    @XmlElement(name = "email_address", namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected String emailAddress;

    /**
     * Gets the value of the depositorName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDepositorName() {
        // May return null if the document lacked the element.
        return depositorName;
    }

    /**
     * Sets the value of the depositorName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDepositorName(String value) {
        this.depositorName = value;
    }

    /**
     * Gets the value of the emailAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the value of the emailAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

}
