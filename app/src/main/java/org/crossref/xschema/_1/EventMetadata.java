package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding for event_metadata. The propOrder sequence decides the output order of the conference
 * children, so it must not be rearranged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "conferenceName",
    "conferenceTheme",
    "conferenceAcronym",
    "conferenceSponsors",
    "conferenceNumber",
    "conferenceLocation",
    "conferenceDate"
})
@XmlRootElement(name = "event_metadata",
               namespace = "http://www.crossref.org/xschema/1.1")
public class EventMetadata {

    // The only required child, and it is not checked at runtime.
    @XmlElement(name = "conference_name",
                namespace = "http://www.crossref.org/xschema/1.1",
                required = true)
    protected String conferenceName;
    // Optional strings: null omits the element, while an empty string writes an empty element.
    @XmlElement(name = "conference_theme",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected String conferenceTheme;
    @XmlElement(name = "conference_acronym",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected String conferenceAcronym;
    // Repeating element: each list entry becomes one conference_sponsor element, in list order.
    @XmlElement(name = "conference_sponsor",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected List<String> conferenceSponsors;
    // The number is kept as free text, so no numeric parsing applies and values such as leading
    // zeros are preserved.
    @XmlElement(name = "conference_number",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected String conferenceNumber;
    @XmlElement(name = "conference_location",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected String conferenceLocation;
    // Optional structured date; null omits it.
    @XmlElement(name = "conference_date",
                namespace = "http://www.crossref.org/xschema/1.1")
    protected ConferenceDate conferenceDate;

    /**
     * Gets the value of the conferenceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConferenceName() {
        return conferenceName;
    }

    /**
     * Sets the value of the conferenceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConferenceName(String value) {
        this.conferenceName = value;
    }

    /**
     * Gets the value of the conferenceTheme property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConferenceTheme() {
        return conferenceTheme;
    }

    /**
     * Sets the value of the conferenceTheme property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConferenceTheme(String value) {
        this.conferenceTheme = value;
    }

    /**
     * Gets the value of the conferenceAcronym property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConferenceAcronym() {
        return conferenceAcronym;
    }

    /**
     * Sets the value of the conferenceAcronym property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConferenceAcronym(String value) {
        this.conferenceAcronym = value;
    }

    /**
     * Gets the value of the conferenceSponsors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conferenceSponsors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConferenceSponsors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getConferenceSponsors() {
        // Lazy creation so the getter never returns null; add sponsors through the returned live
        // list.
        if (conferenceSponsors == null) {
            conferenceSponsors = new ArrayList<String>();
        }
        return this.conferenceSponsors;
    }

    /**
     * Gets the value of the conferenceNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConferenceNumber() {
        return conferenceNumber;
    }

    /**
     * Sets the value of the conferenceNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConferenceNumber(String value) {
        this.conferenceNumber = value;
    }

    /**
     * Gets the value of the conferenceLocation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConferenceLocation() {
        return conferenceLocation;
    }

    /**
     * Sets the value of the conferenceLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConferenceLocation(String value) {
        this.conferenceLocation = value;
    }

    /**
     * Gets the value of the conferenceDate property.
     * 
     * @return
     *     possible object is
     *     {@link ConferenceDate }
     *     
     */
    public ConferenceDate getConferenceDate() {
        return conferenceDate;
    }

    /**
     * Sets the value of the conferenceDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConferenceDate }
     *     
     */
    public void setConferenceDate(ConferenceDate value) {
        this.conferenceDate = value;
    }

}
