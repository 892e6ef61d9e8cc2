package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps sa_component, which wraps a single component_list and an optional parent_doi attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "componentList"
})
@XmlRootElement(name = "sa_component", namespace = "http://www.crossref.org/xschema/1.1")
public class SaComponent {

    // Required by the annotation, but only schema validation would reject a missing element; a
    // null here marshals with no component_list.
    @XmlElement(name = "component_list", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected ComponentList componentList;
    @XmlAttribute(name = "parent_doi")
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
