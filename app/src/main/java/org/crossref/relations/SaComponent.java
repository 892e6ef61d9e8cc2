package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Component (aka supplementary data)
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
 *         &lt;element name="component_list" type="{http://www.crossref.org/relations.xsd}component_list"/>
 *       &lt;/sequence>
 *       &lt;attribute name="parent_doi" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "componentList"
})
@XmlRootElement(name = "sa_component", namespace = "http://www.crossref.org/relations.xsd")
public class SaComponent {

    // Required single child element. A null value is marshalled with the element left out, because
    // no validation runs by default.
    @XmlElement(name = "component_list", namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected ComponentList componentList;
    // This attribute has no whitespace-collapsing adapter, so the DOI string is kept exactly as
    // read.
    @XmlAttribute(name = "parent_doi", required = true)
    protected String parentDoi;

    /**
     * Gets the value of the componentList property.
     * 
     * @return
     *     possible object is
     *     {@link ComponentList }
     *     
     */
    public ComponentList getComponentList() {
        return componentList;
    }

    /**
     * Sets the value of the componentList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ComponentList }
     *     
     */
    public void setComponentList(ComponentList value) {
        this.componentList = value;
    }

    /**
     * Gets the value of the parentDoi property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentDoi() {
        return parentDoi;
    }

    /**
     * Sets the value of the parentDoi property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentDoi(String value) {
        this.parentDoi = value;
    }

}
