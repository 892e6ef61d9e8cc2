package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Groups a series of subjects.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "subjectsAndCompoundSubjects",
    "subjGroups"
})
@XmlRootElement(name = "subj-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class SubjGroup {

    // XmlElements lets subject and compound-subject share one list, telling them apart by element
    // name. Their relative order from the input is kept, so entries must be checked by type when
    // read.
    @XmlElements({
        @XmlElement(name = "subject", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Subject.class),
        @XmlElement(name = "compound-subject", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = CompoundSubject.class)
    })
    protected java.util.List<Object> subjectsAndCompoundSubjects;
    // Groups can nest, so subject trees may be of any depth. When writing, nested groups always
    // follow all subjects, as set by propOrder.
    @XmlElement(name = "subj-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<SubjGroup> subjGroups;
    @XmlAttribute(name = "subj-group-type")
    @XmlSchemaType(name = "anySimpleType")
    protected String subjGroupType;
    @XmlAttribute(name = "specific-use")
    @XmlSchemaType(name = "anySimpleType")
    protected String specificUse;
    // This binds to xml:lang in the XML namespace.
    @XmlAttribute(name = "lang", namespace = "http://www.w3.org/XML/1998/namespace")
    protected String lang;

    /**
     * Gets the value of the subjectsAndCompoundSubjects property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subjectsAndCompoundSubjects property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubjectsAndCompoundSubjects().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Subject }
     * {@link CompoundSubject }
     * 
     * 
     */
    public java.util.List<Object> getSubjectsAndCompoundSubjects() {
        // The list is created lazily on first access, so the getter never returns null. The
        // returned list is live.
        if (subjectsAndCompoundSubjects == null) {
            subjectsAndCompoundSubjects = new ArrayList<Object>();
        }
        return this.subjectsAndCompoundSubjects;
    }

    /**
     * Gets the value of the subjGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the subjGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubjGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SubjGroup }
     * 
     * 
     */
    public java.util.List<SubjGroup> getSubjGroups() {
        // The nested-group list follows the same rule: it is created lazily and returned live, not
        // as a copy.
        if (subjGroups == null) {
            subjGroups = new ArrayList<SubjGroup>();
        }
        return this.subjGroups;
    }

    /**
     * Gets the value of the subjGroupType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubjGroupType() {
        return subjGroupType;
    }

    /**
     * Sets the value of the subjGroupType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubjGroupType(String value) {
        this.subjGroupType = value;
    }

    /**
     * Gets the value of the specificUse property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSpecificUse() {
        return specificUse;
    }

    /**
     * Sets the value of the specificUse property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSpecificUse(String value) {
        this.specificUse = value;
    }

    /**
     * Gets the value of the lang property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLang(String value) {
        this.lang = value;
    }

}
