package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *     &lt;extension base="{http://www.crossref.org/xschema/1.1}std_designator_t">
 *       &lt;attribute name="family" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="set" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="undated" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "std_as_published", namespace = "http://www.crossref.org/xschema/1.1")
public class StdAsPublished
    extends StdDesignatorT
{

    /**
     * These three attributes are kept as plain strings with no whitespace collapsing and no
     * validation.
     */
    @XmlAttribute(name = "family")
    protected String family;
    @XmlAttribute(name = "set")
    protected String set;
    @XmlAttribute(name = "undated")
    protected String undated;

    /**
     * Gets the value of the family property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFamily() {
        return family;
    }

    /**
     * Sets the value of the family property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFamily(String value) {
        this.family = value;
    }

    /**
     * Gets the value of the set property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSet() {
        return set;
    }

    /**
     * Sets the value of the set property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSet(String value) {
        this.set = value;
    }

    /**
     * Gets the value of the undated property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUndated() {
        return undated;
    }

    /**
     * Sets the value of the undated property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUndated(String value) {
        this.undated = value;
    }

}
