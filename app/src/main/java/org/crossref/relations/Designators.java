package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child order is fixed: asPublished first, then each repeated group in turn. Entries of one group
 * are never interleaved with another group on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "asPublished",
    "altAsPublisheds",
    "supersedes",
    "adoptedFroms",
    "revisionOves"
})
@XmlRootElement(name = "designators", namespace = "http://www.crossref.org/relations.xsd")
public class Designators {

    // This is the only single-valued child, and it is marked required. It is typed as the base
    // designator_t type.
    @XmlElement(name = "as_published", namespace = "http://www.crossref.org/relations.xsd", required = true)
    protected DesignatorT asPublished;
    // Each list entry becomes an alt_as_published element, and all of them are written before any
    // supersedes elements.
    @XmlElement(name = "alt_as_published", namespace = "http://www.crossref.org/relations.xsd")
    protected List<AltAsPublished> altAsPublisheds;
    // No explicit name is given, so the element name defaults to the field name, "supersedes".
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected List<Supersedes> supersedes;
    @XmlElement(name = "adopted_from", namespace = "http://www.crossref.org/relations.xsd")
    protected List<AdoptedFrom> adoptedFroms;
    // The plural field name "revisionOves" is mapped to the revision_of element name here.
    @XmlElement(name = "revision_of", namespace = "http://www.crossref.org/relations.xsd")
    protected List<RevisionOf> revisionOves;

    /**
     * Gets the value of the asPublished property.
     * 
     * @return
     *     possible object is
     *     {@link DesignatorT }
     *     
     */
    public DesignatorT getAsPublished() {
        return asPublished;
    }

    /**
     * Sets the value of the asPublished property.
     * 
     * @param value
     *     allowed object is
     *     {@link DesignatorT }
     *     
     */
    public void setAsPublished(DesignatorT value) {
        this.asPublished = value;
    }

    /**
     * Gets the value of the altAsPublisheds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the altAsPublisheds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAltAsPublisheds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AltAsPublished }
     * 
     * 
     */
    public List<AltAsPublished> getAltAsPublisheds() {
        // The list is created on first access. An empty list produces no elements.
        if (altAsPublisheds == null) {
            altAsPublisheds = new ArrayList<AltAsPublished>();
        }
        return this.altAsPublisheds;
    }

    /**
     * Gets the value of the supersedes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the supersedes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSupersedes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Supersedes }
     * 
     * 
     */
    public List<Supersedes> getSupersedes() {
        // Same lazy creation for the supersedes list.
        if (supersedes == null) {
            supersedes = new ArrayList<Supersedes>();
        }
        return this.supersedes;
    }

    /**
     * Gets the value of the adoptedFroms property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the adoptedFroms property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdoptedFroms().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AdoptedFrom }
     * 
     * 
     */
    public List<AdoptedFrom> getAdoptedFroms() {
        // Same lazy creation for the adoptedFroms list.
        if (adoptedFroms == null) {
            adoptedFroms = new ArrayList<AdoptedFrom>();
        }
        return this.adoptedFroms;
    }

    /**
     * Gets the value of the revisionOves property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the revisionOves property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRevisionOves().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RevisionOf }
     * 
     * 
     */
    public List<RevisionOf> getRevisionOves() {
        // Same lazy creation for the revisionOves list.
        if (revisionOves == null) {
            revisionOves = new ArrayList<RevisionOf>();
        }
        return this.revisionOves;
    }

}
