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
 *     &lt;sequence>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}std_as_published" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}std_alt_as_published" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}std_undated_designator" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}std_set_designator" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}std_family_designator" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}std_supersedes" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}std_adopted_from" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;element ref="{http://www.crossref.org/xschema/1.1}std_revision_of" maxOccurs="unbounded" minOccurs="0"/>
 *     &lt;/sequence>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "stdAsPublished",
    "stdAltAsPublisheds",
    "stdUndatedDesignator",
    "stdSetDesignator",
    "stdFamilyDesignator",
    "stdSupersedes",
    "stdAdoptedFroms",
    "stdRevisionOves"
})
@XmlRootElement(name = "designators", namespace = "http://www.crossref.org/xschema/1.1")
public class Designators {

    // Element order is fixed by propOrder and follows the schema sequence; reordering the fields
    // does not change the output, but renaming them breaks propOrder.
    @XmlElement(name = "std_as_published", namespace = "http://www.crossref.org/xschema/1.1")
    protected StdAsPublished stdAsPublished;
    @XmlElement(name = "std_alt_as_published", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<StdAltAsPublished> stdAltAsPublisheds;
    @XmlElement(name = "std_undated_designator", namespace = "http://www.crossref.org/xschema/1.1")
    protected StdUndatedDesignator stdUndatedDesignator;
    @XmlElement(name = "std_set_designator", namespace = "http://www.crossref.org/xschema/1.1")
    protected StdSetDesignator stdSetDesignator;
    // Unlike the other designators, the family designator uses the shared StdDesignatorT type
    // rather than a class of its own.
    @XmlElement(name = "std_family_designator", namespace = "http://www.crossref.org/xschema/1.1")
    protected StdDesignatorT stdFamilyDesignator;
    // Each string becomes one std_supersedes element, so duplicates are written as repeated
    // elements, in list order.
    @XmlElement(name = "std_supersedes", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> stdSupersedes;
    @XmlElement(name = "std_adopted_from", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> stdAdoptedFroms;
    // The field name stands as it is and is listed under that name in propOrder; renaming it means
    // changing propOrder too.
    @XmlElement(name = "std_revision_of", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> stdRevisionOves;

    /**
     * Gets the value of the stdAsPublished property.
     * 
     * @return
     *     possible object is
     *     {@link StdAsPublished }
     *     
     */
    public StdAsPublished getStdAsPublished() {
        return stdAsPublished;
    }

    /**
     * Sets the value of the stdAsPublished property.
     * 
     * @param value
     *     allowed object is
     *     {@link StdAsPublished }
     *     
     */
    public void setStdAsPublished(StdAsPublished value) {
        this.stdAsPublished = value;
    }

    /**
     * Gets the value of the stdAltAsPublisheds property.
     * 
     */
    public List<StdAltAsPublished> getStdAltAsPublisheds() {
        // Lazy and live; repeated alt designators are added through the returned list, as there is
        // no setter.
        if (stdAltAsPublisheds == null) {
            stdAltAsPublisheds = new ArrayList<StdAltAsPublished>();
        }
        return this.stdAltAsPublisheds;
    }

    /**
     * Gets the value of the stdUndatedDesignator property.
     * 
     * @return
     *     possible object is
     *     {@link StdUndatedDesignator }
     *     
     */
    public StdUndatedDesignator getStdUndatedDesignator() {
        return stdUndatedDesignator;
    }

    /**
     * Sets the value of the stdUndatedDesignator property.
     * 
     * @param value
     *     allowed object is
     *     {@link StdUndatedDesignator }
     *     
     */
    public void setStdUndatedDesignator(StdUndatedDesignator value) {
        this.stdUndatedDesignator = value;
    }

    /**
     * Gets the value of the stdSetDesignator property.
     * 
     * @return
     *     possible object is
     *     {@link StdSetDesignator }
     *     
     */
    public StdSetDesignator getStdSetDesignator() {
        return stdSetDesignator;
    }

    /**
     * Sets the value of the stdSetDesignator property.
     * 
     * @param value
     *     allowed object is
     *     {@link StdSetDesignator }
     *     
     */
    public void setStdSetDesignator(StdSetDesignator value) {
        this.stdSetDesignator = value;
    }

    /**
     * Gets the value of the stdFamilyDesignator property.
     * 
     * @return
     *     possible object is
     *     {@link StdDesignatorT }
     *     
     */
    public StdDesignatorT getStdFamilyDesignator() {
        return stdFamilyDesignator;
    }

    /**
     * Sets the value of the stdFamilyDesignator property.
     * 
     * @param value
     *     allowed object is
     *     {@link StdDesignatorT }
     *     
     */
    public void setStdFamilyDesignator(StdDesignatorT value) {
        this.stdFamilyDesignator = value;
    }

    /**
     * Gets the value of the stdSupersedes property.
     * 
     */
    public List<String> getStdSupersedes() {
        // As with the other string lists, an empty list writes no elements at all.
        if (stdSupersedes == null) {
            stdSupersedes = new ArrayList<String>();
        }
        return this.stdSupersedes;
    }

    /**
     * Gets the value of the stdAdoptedFroms property.
     * 
     */
    public List<String> getStdAdoptedFroms() {
        if (stdAdoptedFroms == null) {
            stdAdoptedFroms = new ArrayList<String>();
        }
        return this.stdAdoptedFroms;
    }

    /**
     * Gets the value of the stdRevisionOves property.
     * 
     */
    public List<String> getStdRevisionOves() {
        // Returns the same list every time after the first call, so changes made by one caller are
        // seen by all.
        if (stdRevisionOves == null) {
            stdRevisionOves = new ArrayList<String>();
        }
        return this.stdRevisionOves;
    }

}
