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
@XmlType(name = "", propOrder = { "citations" })
@XmlRootElement(name = "citation_list", namespace = "http://www.crossref.org/xschema/1.1")
public class CitationList {

    // Each Citation becomes one citation element directly under citation_list, with no extra
    // wrapper, and the list order sets the output order.
    @XmlElement(name = "citation", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Citation> citations;

    /**
     * Gets the value of the citations property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the bean. This is why there is not a
     * <CODE>set</CODE> method for the citations property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCitations().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Citation }
     * 
     * 
     */
    public List<Citation> getCitations() {
        // Created on first call so the returned list is the one that gets marshalled; replacing it
        // by reflection or subclassing would detach any references callers already hold.
        if (citations == null) {
            citations = new ArrayList<Citation>();
        }
        return this.citations;
    }

}
