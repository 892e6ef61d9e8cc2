package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding for institution: one required name followed by three repeatable string lists, written in
 * propOrder order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "institutionName",
    "institutionAcronyms",
    "institutionPlaces",
    "institutionDepartments"
})
@XmlRootElement(name = "institution",
               namespace = "http://www.crossref.org/xschema/1.1")
public class Institution {

    // Required name; a null value omits the element.
    @XmlElement(name = "institution_name",
                namespace = "http://www.crossref.org/xschema/1.1",
                required = true)
    protected String institutionName;
    // Each repeated element becomes one list entry; duplicates are kept as given.
    @XmlElement(name = "institution_acronym",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> institutionAcronyms;
    @XmlElement(name = "institution_place",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> institutionPlaces;
    @XmlElement(name = "institution_department",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> institutionDepartments;

    /**
     * Gets the value of the institutionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstitutionName() {
        return institutionName;
    }

    /**
     * Sets the value of the institutionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstitutionName(String value) {
        this.institutionName = value;
    }

    /**
     * Gets the value of the institutionAcronyms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the institutionAcronyms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstitutionAcronyms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getInstitutionAcronyms() {
        // Lazy creation: never null, and the same list instance is returned on every call.
        if (institutionAcronyms == null) {
            institutionAcronyms = new ArrayList<String>();
        }
        return this.institutionAcronyms;
    }

    /**
     * Gets the value of the institutionPlaces property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the institutionPlaces property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstitutionPlaces().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getInstitutionPlaces() {
        // Same lazy pattern; places are added through the returned reference.
        if (institutionPlaces == null) {
            institutionPlaces = new ArrayList<String>();
        }
        return this.institutionPlaces;
    }

    /**
     * Gets the value of the institutionDepartments property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the institutionDepartments property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInstitutionDepartments().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getInstitutionDepartments() {
        // Lazy empty list; departments are written out in list order.
        if (institutionDepartments == null) {
            institutionDepartments = new ArrayList<String>();
        }
        return this.institutionDepartments;
    }

}
