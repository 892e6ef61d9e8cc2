/*
 * Binds the alt_as_published element of the relations namespace, letting JAXB read and write these
 * fields directly as required attributes alongside what DesignatorT carries.
 */
package org.crossref.relations;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "alt_as_published", namespace = "http://www.crossref.org/relations.xsd")
public class AltAsPublished extends DesignatorT {

    /**
     * As a List attribute, JAXB writes these as one space-separated value, so a reason containing
     * whitespace would split into several on reading back.
     */
    @XmlAttribute(name = "reason", required = true)
    protected List<String> reasons;
    @XmlAttribute(name = "publishedYear", required = true)
    protected XMLGregorianCalendar publishedYear;
    @XmlAttribute(name = "approvedYear", required = true)
    protected XMLGregorianCalendar approvedYear;

    /**
     * Creates the list on first call and returns it live, so reasons are added through it; no
     * setter exists.
     */
    public List<String> getReasons() {
        if (reasons == null) {
            reasons = new ArrayList<String>();
        }
        return this.reasons;
    }

    public XMLGregorianCalendar getPublishedYear() {
        return publishedYear;
    }

    public void setPublishedYear(XMLGregorianCalendar value) {
        this.publishedYear = value;
    }

    public XMLGregorianCalendar getApprovedYear() {
        return approvedYear;
    }

    public void setApprovedYear(XMLGregorianCalendar value) {
        this.approvedYear = value;
    }
}
