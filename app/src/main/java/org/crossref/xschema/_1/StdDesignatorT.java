package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for std_designator_t complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="std_designator_t">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="std_designator" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}std_alt_script" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}std_varient_form" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "std_designator_t", namespace = "http://www.crossref.org/xschema/1.1", propOrder = {
    "stdDesignator",
    "stdAltScripts",
    "stdVarientForms"
})
@XmlSeeAlso({
    // This list registers the subclasses with the JAXB context, so a field of this base type can
    // carry any of them.
    StdSetDesignator.class,
    StdUndatedDesignator.class,
    StdAltAsPublished.class,
    StdAsPublished.class
})
public class StdDesignatorT {

    // Every element in this sequence is optional, so an instance with no fields set is valid.
    @XmlElement(name = "std_designator", namespace = "http://www.crossref.org/xschema/1.1")
    protected String stdDesignator;
    // The list fields keep element order, so the order of alternate scripts and variant forms
    // round-trips unchanged.
    @XmlElement(name = "std_alt_script", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> stdAltScripts;
    @XmlElement(name = "std_varient_form", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> stdVarientForms;

    /**
     * Gets the value of the stdDesignator property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStdDesignator() {
        return stdDesignator;
    }

    /**
     * Sets the value of the stdDesignator property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStdDesignator(String value) {
        this.stdDesignator = value;
    }

    /**
     * Gets the value of the stdAltScripts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stdAltScripts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStdAltScripts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getStdAltScripts() {
        // Lazy creation keeps the field null until it is used, which marshals to no std_alt_script
        // elements.
        if (stdAltScripts == null) {
            stdAltScripts = new ArrayList<String>();
        }
        return this.stdAltScripts;
    }

    /**
     * Gets the value of the stdVarientForms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the stdVarientForms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStdVarientForms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getStdVarientForms() {
        // Same lazy pattern: the returned list is live, and changes to it show up in marshalled
        // output.
        if (stdVarientForms == null) {
            stdVarientForms = new ArrayList<String>();
        }
        return this.stdVarientForms;
    }

}
