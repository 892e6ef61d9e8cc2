package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The children are written in this order: all assertions first, then the program elements of the
 * fundref namespace, then those of the AccessIndicators namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "assertions",
    "frPrograms",
    "aiPrograms"
})
@XmlRootElement(name = "custom_metadata", namespace = "http://www.crossref.org/relations.xsd")
public class CustomMetadata {

    // Assertions use the relations namespace, unlike the two program lists below.
    @XmlElement(name = "assertion", namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected List<Assertion> assertions;
    // Both program lists share the local name "program". Only the namespace tells JAXB which list
    // and Java class an element belongs to, so the namespace strings must stay distinct.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/fundref.xsd")
    protected List<org.crossref.fundref.Program> frPrograms;
    // This namespace URI differs from the fundref one above. Changing either one would send
    // elements into the wrong list or drop them.
    @XmlElement(name = "program", namespace = "http://www.crossref.org/AccessIndicators.xsd")
    protected List<org.crossref.accessindicators.Program> aiPrograms;

    /**
     * Gets the value of the assertions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assertions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssertions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Assertion }
     * 
     * 
     */
    public List<Assertion> getAssertions() {
        // The list is created on first access, so adding items never needs a setter, and an
        // untouched property writes nothing.
        if (assertions == null) {
            assertions = new ArrayList<Assertion>();
        }
        return this.assertions;
    }

    /**
     * Gets the value of the frPrograms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the frPrograms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFrPrograms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link org.crossref.fundref.Program }
     * 
     * 
     */
    public List<org.crossref.fundref.Program> getFrPrograms() {
        // Same lazy creation. A null field and an empty list both produce no fundref program
        // elements.
        if (frPrograms == null) {
            frPrograms = new ArrayList<org.crossref.fundref.Program>();
        }
        return this.frPrograms;
    }

    /**
     * Gets the value of the aiPrograms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the aiPrograms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAiPrograms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link org.crossref.accessindicators.Program }
     * 
     * 
     */
    public List<org.crossref.accessindicators.Program> getAiPrograms() {
        // Same lazy creation for the access-indicator programs.
        if (aiPrograms == null) {
            aiPrograms = new ArrayList<org.crossref.accessindicators.Program>();
        }
        return this.aiPrograms;
    }

}
