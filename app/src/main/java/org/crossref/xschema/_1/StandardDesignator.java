package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps standard_designator: four repeating child elements, each held as a list of plain Object, so
 * entries carry no type checking beyond what JAXB produces on read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "asPublisheds",
    "supersedes",
    "adoptedFroms",
    "revisionOves"
})
@XmlRootElement(name = "standard_designator", namespace = "http://www.crossref.org/xschema/1.1")
public class StandardDesignator {

    // Holds as_published entries; List<Object> accepts any value, and callers must cast what they
    // read back.
    @XmlElement(name = "as_published", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Object> asPublisheds;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Object> supersedes;
    @XmlElement(name = "adopted_from", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Object> adoptedFroms;
    // Element name is revision_of; the field name revisionOves is the plural form used by the
    // accessor and in propOrder, which must stay in step.
    @XmlElement(name = "revision_of", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Object> revisionOves;

    /**
     * Gets the value of the asPublisheds property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the asPublisheds property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAsPublisheds().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Object }
     *
     *
     */
    public List<Object> getAsPublisheds() {
        // Created on first access so callers never see null; the same list instance is returned on
        // each call.
        if (asPublisheds == null) {
            asPublisheds = new ArrayList<>();
        }
        return this.asPublisheds;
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
     * {@link Object }
     *
     *
     */
    public List<Object> getSupersedes() {
        if (supersedes == null) {
            supersedes = new ArrayList<>();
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
     * {@link Object }
     *
     *
     */
    public List<Object> getAdoptedFroms() {
        if (adoptedFroms == null) {
            adoptedFroms = new ArrayList<>();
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
     * {@link Object }
     *
     *
     */
    public List<Object> getRevisionOves() {
        if (revisionOves == null) {
            revisionOves = new ArrayList<>();
        }
        return this.revisionOves;
    }

}
