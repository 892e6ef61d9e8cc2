package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The holder for an inter_work_relation or intra_work_relation.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.crossref.org/relations.xsd}description" minOccurs="0"/>
 *         &lt;element name="intra_work_relation" type="{http://www.crossref.org/relations.xsd}intra_work_relation" minOccurs="0"/>
 *         &lt;element name="inter_work_relation" type="{http://www.crossref.org/relations.xsd}inter_work_relation" minOccurs="0"/>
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
    "description",
    "intraWorkRelation",
    "interWorkRelation"
})
@XmlRootElement(name = "related_item", namespace = "http://www.crossref.org/relations.xsd")
public class RelatedItem {

    // All three children are optional. The class does not stop both relation kinds from being set
    // at once or neither being set, so any such rule must be checked by callers.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Description description;
    // Output order follows propOrder: description, then intra_work_relation, then
    // inter_work_relation.
    @XmlElement(name = "intra_work_relation", namespace = "http://www.crossref.org/relations.xsd")
    protected IntraWorkRelation intraWorkRelation;
    // The element name differs from the intra field above only in its prefix. Keep the two name
    // strings distinct, or JAXB will report a duplicate mapping.
    @XmlElement(name = "inter_work_relation", namespace = "http://www.crossref.org/relations.xsd")
    protected InterWorkRelation interWorkRelation;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link Description }
     *     
     */
    public Description getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link Description }
     *     
     */
    public void setDescription(Description value) {
        this.description = value;
    }

    /**
     * Gets the value of the intraWorkRelation property.
     * 
     * @return
     *     possible object is
     *     {@link IntraWorkRelation }
     *     
     */
    public IntraWorkRelation getIntraWorkRelation() {
        return intraWorkRelation;
    }

    /**
     * Sets the value of the intraWorkRelation property.
     * 
     * @param value
     *     allowed object is
     *     {@link IntraWorkRelation }
     *     
     */
    public void setIntraWorkRelation(IntraWorkRelation value) {
        this.intraWorkRelation = value;
    }

    /**
     * Gets the value of the interWorkRelation property.
     * 
     * @return
     *     possible object is
     *     {@link InterWorkRelation }
     *     
     */
    public InterWorkRelation getInterWorkRelation() {
        return interWorkRelation;
    }

    /**
     * Sets the value of the interWorkRelation property.
     * 
     * @param value
     *     allowed object is
     *     {@link InterWorkRelation }
     *     
     */
    public void setInterWorkRelation(InterWorkRelation value) {
        this.interWorkRelation = value;
    }

}
