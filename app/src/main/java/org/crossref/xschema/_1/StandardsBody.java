package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice>
 *           &lt;element ref="{http://www.crossref.org/xschema/1.1}standards_body_name"/>
 *           &lt;element ref="{http://www.crossref.org/xschema/1.1}standards_body_acronym"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "standardsBodyName",
    "standardsBodyAcronym"
})
@XmlRootElement(name = "standards_body", namespace = "http://www.crossref.org/xschema/1.1")
public class StandardsBody {

    // Both fields are marked required, yet the schema puts them in a choice, so a valid instance
    // sets only one of them and leaves the other null.
    @XmlElement(name = "standards_body_name", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Object standardsBodyName;
    // The Object type means the unmarshalled content is whatever JAXB builds for an untyped
    // element, not a String.
    @XmlElement(name = "standards_body_acronym", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected Object standardsBodyAcronym;

    /**
     * Gets the value of the standardsBodyName property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getStandardsBodyName() {
        return standardsBodyName;
    }

    /**
     * Sets the value of the standardsBodyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setStandardsBodyName(Object value) {
        this.standardsBodyName = value;
    }

    /**
     * Gets the value of the standardsBodyAcronym property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getStandardsBodyAcronym() {
        return standardsBodyAcronym;
    }

    /**
     * Sets the value of the standardsBodyAcronym property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setStandardsBodyAcronym(Object value) {
        this.standardsBodyAcronym = value;
    }

}
