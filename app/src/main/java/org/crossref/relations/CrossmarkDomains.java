package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is a wrapper whose only content is a repeated crossmark_domain element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "crossmarkDomains"
})
@XmlRootElement(name = "crossmark_domains", namespace = "http://www.crossref.org/relations.xsd")
public class CrossmarkDomains {

    // Each list entry is written as its own crossmark_domain element, and no extra wrapper element
    // is added.
    @XmlElement(name = "crossmark_domain", namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected List<CrossmarkDomain> crossmarkDomains;

    /**
     * Gets the value of the crossmarkDomains property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the crossmarkDomains property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCrossmarkDomains().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CrossmarkDomain }
     * 
     * 
     */
    public List<CrossmarkDomain> getCrossmarkDomains() {
        // The list is created lazily, so callers never receive null. An empty list writes no
        // crossmark_domain elements.
        if (crossmarkDomains == null) {
            crossmarkDomains = new ArrayList<CrossmarkDomain>();
        }
        return this.crossmarkDomains;
    }

}
