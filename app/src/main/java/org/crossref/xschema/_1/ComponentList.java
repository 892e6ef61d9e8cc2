package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "components" })
@XmlRootElement(name = "component_list", namespace = "http://www.crossref.org/xschema/1.1")
public class ComponentList {

    // Each Component is written as a separate component element directly under component_list.
    @XmlElement(name = "component", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Component> components;

    /**
     * Gets the value of the components property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the bean. This is why there is not a
     * <CODE>set</CODE> method for the components property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getComponents().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Component }
     * 
     * 
     */
    public List<Component> getComponents() {
        // Created on first access; the getter always returns this same live list, and there is no
        // setter.
        if (components == null) {
            components = new ArrayList<Component>();
        }
        return this.components;
    }

}
