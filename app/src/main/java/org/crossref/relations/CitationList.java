package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps citation_list, a sequence of citation children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "citations"
})
@XmlRootElement(name = "citation_list", namespace = "http://www.crossref.org/relations.xsd")
public class CitationList {

    @XmlElement(name = "citation", namespace = "http://www.crossref.org/relations.xsd")
    protected List<Citation> citations;

    /**
     * Gets the value of the citations property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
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
        // Lazily created; list order is the order the citations are written.
        if (citations == null) {
            citations = new ArrayList<Citation>();
        }
        return this.citations;
    }
}
