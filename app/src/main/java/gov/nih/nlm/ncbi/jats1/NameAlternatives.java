package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The name-alternatives element is used to group together specific name and
 * string-name variants to assist searching and citation
 * preparation.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}name"/>
 *         &lt;element ref="{http://www.ncbi.nlm.nih.gov/JATS1}string-name"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={
    "namesAndStringNames"
})
@XmlRootElement(name="name-alternatives", namespace="http://www.ncbi.nlm.nih.gov/JATS1")
public class NameAlternatives {

    // Name and string-name entries share one list so their document order is kept. The element
    // name chooses the class, so only Name or StringName objects can be marshalled.
    @XmlElements({
        @XmlElement(name="name", namespace="http://www.ncbi.nlm.nih.gov/JATS1", type=Name.class),
        @XmlElement(name="string-name", namespace="http://www.ncbi.nlm.nih.gov/JATS1", type=StringName.class)
    })
    protected java.util.List<Object> namesAndStringNames;

    /**
     * Gets the value of the namesAndStringNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the namesAndStringNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNamesAndStringNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Name }
     * {@link StringName }
     * 
     * 
     */
  public java.util.List<Object> getNamesAndStringNames() {
        // Lazily creates the list, so this never returns null; an empty list means no
        // alternatives.
        if (namesAndStringNames == null) {
            namesAndStringNames = new ArrayList<>();
        }
        return this.namesAndStringNames;
    }

}
