package org.crossref.accessindicators;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;sequence>
 *       &lt;element name="free_to_read" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/AccessIndicators.xsd}license_ref" maxOccurs="unbounded" minOccurs="0"/>
 *     &lt;/sequence>
 *     &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" default="AccessIndicators" />
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"freeToRead", "licenseReves"})
@XmlRootElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
public class Program {

    // Typed anyType: an empty free_to_read element still gives a non-null object, usually a DOM
    // Element, so presence means non-null, not any particular value.
    @XmlElement(name = "free_to_read", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected Object freeToRead;
    // Order in propOrder matters: free_to_read must come before the license_ref entries when
    // written.
    @XmlElement(name = "license_ref", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected List<LicenseRef> licenseReves;
    @XmlAttribute(name = "name")
    protected String name;

    /**
     * Gets the value of the freeToRead property.
     *
     * @return possible object is
     * {@link Object }
     */
    public Object getFreeToRead() {
        return freeToRead;
    }

    /**
     * Sets the value of the freeToRead property.
     *
     * @param value allowed object is
     *              {@link Object }
     */
    public void setFreeToRead(Object value) {
        this.freeToRead = value;
    }

    /**
     * Gets the value of the licenseReves property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the licenseReves property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLicenseReves().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LicenseRef }
     */
    public List<LicenseRef> getLicenseReves() {
        // Created on first access, so reading this list marks nothing; an empty list writes no
        // license_ref elements.
        if (licenseReves == null) {
            licenseReves = new ArrayList<LicenseRef>();
        }
        return this.licenseReves;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        // Applies the schema default on read only. The field stays null, so name is omitted on
        // marshal unless it is set explicitly; setName(null) restores the default.
        if (name == null) {
            return "AccessIndicators";
        } else {
            return name;
        }
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

}
