package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type</p>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "underline-end", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class UnderlineEnd {

    /**
     * rid is required and typed as an IDREF: on unmarshal it resolves to the object whose XML ID
     * matches, not to the raw string, and when marshalling that object's ID is written. An
     * unresolved reference leaves this field null.
     */
    @XmlAttribute(name = "rid", required = true)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object rid;
    /**
     * Optional; when null the attribute is left out of the output.
     */
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;

    /**
     * Gets the value of the rid property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRid() {
        return rid;
    }

    /**
     * Sets the value of the rid property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRid(Object value) {
        this.rid = value;
    }

    /**
     * Gets the value of the specificUse property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

}
