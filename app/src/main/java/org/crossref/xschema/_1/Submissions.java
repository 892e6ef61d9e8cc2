package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.crossref.org/xschema/1.1}submission" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "submissions"
})
@XmlRootElement(name = "submissions", namespace = "http://www.crossref.org/xschema/1.1")
public class Submissions {

    // The schema needs one or more submission elements, but an empty or unused list writes none,
    // which fails schema validation.
    @XmlElement(name = "submission", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<Submission> submissions;

    /**
     * Gets the value of the submissions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the submissions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubmissions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Submission }
     * 
     * 
     */
    public List<Submission> getSubmissions() {
        // The list is never null once read, so callers add entries directly instead of assigning a
        // list.
        if (submissions == null) {
            submissions = new ArrayList<Submission>();
        }
        return this.submissions;
    }

}
