package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}collab" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"collabs"})
@XmlRootElement(name = "collab-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class CollabAlternatives {

    /**
     * Gets the value of the collabs property.
     *
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the collabs property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getCollabs().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list {@link Collab }
     */
    @XmlElement(name = "collab", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected java.util.List<gov.nih.nlm.ncbi.jats1.Collab> collabs;

    /**
     * Gets the value of the collabs property.
     *
     * <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any
     * modification you make to the returned list will be present inside the JAXB object. This is
     * why there is not a <CODE>set</CODE> method for the collabs property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     *    getCollabs().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list {@link Collab }
     */
    public java.util.List<gov.nih.nlm.ncbi.jats1.Collab> getCollabs() {
        // The field is marked required, but it stays null until this getter runs. The schema needs
        // at least one collab element, and an empty list would violate that on output.
        if (collabs == null) {
            // Items must be Collab instances, given the generic type of the list.
            collabs = new ArrayList<>();
        }
        // The live list is returned; changes to it appear in the marshalled element.
        return collabs;
    }

}
