package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The name and acronym of the standards body that published the standard
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="standards_body_name" type="{http://www.w3.org/2001/XMLSchema}anyType"/>
 *         &lt;element name="standards_body_acronym" type="{http://www.w3.org/2001/XMLSchema}anyType"/>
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
@XmlRootElement(name = "standards_body", namespace = "http://www.crossref.org/relations.xsd")
public class StandardsBody {

    // The field is typed Object because the schema gives this element xs:anyType. On unmarshal,
    // JAXB stores whatever content it finds here, not a String, so callers must check the runtime
    // type before casting.
    @XmlElement(name = "standards_body_name", namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected Object standardsBodyName;
    // Same anyType mapping as the name field above. Both fields are marked required but are not
    // checked unless schema validation is enabled.
    @XmlElement(name = "standards_body_acronym", namespace = "http://www.crossref.org/relations.xsd", required = true)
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
