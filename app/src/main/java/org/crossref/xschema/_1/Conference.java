package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "contributors", "eventMetadata", "proceedingsMetadata",
        "proceedingsSeriesMetadata", "conferencePaper" })
@XmlRootElement(name = "conference", namespace = "http://www.crossref.org/xschema/1.1")
public class Conference {

    // Element order on output follows propOrder: contributors, event_metadata, proceedings,
    // series, paper.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Contributors contributors;
    // The schema requires event_metadata, but a null value is not rejected unless schema
    // validation is switched on.
    @XmlElement(name = "event_metadata", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected EventMetadata eventMetadata;
    // This class places no limit on how many of the optional parts are set; any that are null are
    // left out.
    @XmlElement(name = "proceedings_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected ProceedingsMetadata proceedingsMetadata;
    @XmlElement(name = "proceedings_series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected ProceedingsSeriesMetadata proceedingsSeriesMetadata;
    @XmlElement(name = "conference_paper", namespace = "http://www.crossref.org/xschema/1.1")
    protected ConferencePaper conferencePaper;

    /**
     * Gets the value of the contributors property.
     * 
     * @return possible object is {@link Contributors }
     * 
     */
    public Contributors getContributors() {
        return contributors;
    }

    /**
     * Sets the value of the contributors property.
     * 
     * @param value
     *            allowed object is {@link Contributors }
     * 
     */
    public void setContributors(Contributors value) {
        this.contributors = value;
    }

    /**
     * Gets the value of the eventMetadata property.
     * 
     * @return possible object is {@link EventMetadata }
     * 
     */
    public EventMetadata getEventMetadata() {
        return eventMetadata;
    }

    /**
     * Sets the value of the eventMetadata property.
     * 
     * @param value
     *            allowed object is {@link EventMetadata }
     * 
     */
    public void setEventMetadata(EventMetadata value) {
        this.eventMetadata = value;
    }

    /**
     * Gets the value of the proceedingsMetadata property.
     * 
     * @return possible object is {@link ProceedingsMetadata }
     * 
     */
    public ProceedingsMetadata getProceedingsMetadata() {
        return proceedingsMetadata;
    }

    /**
     * Sets the value of the proceedingsMetadata property.
     * 
     * @param value
     *            allowed object is {@link ProceedingsMetadata }
     * 
     */
    public void setProceedingsMetadata(ProceedingsMetadata value) {
        this.proceedingsMetadata = value;
    }

    /**
     * Gets the value of the proceedingsSeriesMetadata property.
     * 
     * @return possible object is {@link ProceedingsSeriesMetadata }
     * 
     */
    public ProceedingsSeriesMetadata getProceedingsSeriesMetadata() {
        return proceedingsSeriesMetadata;
    }

    /**
     * Sets the value of the proceedingsSeriesMetadata property.
     * 
     * @param value
     *            allowed object is {@link ProceedingsSeriesMetadata }
     * 
     */
    public void setProceedingsSeriesMetadata(ProceedingsSeriesMetadata value) {
        this.proceedingsSeriesMetadata = value;
    }

    /**
     * Gets the value of the conferencePaper property.
     * 
     * @return possible object is {@link ConferencePaper }
     * 
     */
    public ConferencePaper getConferencePaper() {
        return conferencePaper;
    }

    /**
     * Sets the value of the conferencePaper property.
     * 
     * @param value
     *            allowed object is {@link ConferencePaper }
     * 
     */
    public void setConferencePaper(ConferencePaper value) {
        this.conferencePaper = value;
    }

}
