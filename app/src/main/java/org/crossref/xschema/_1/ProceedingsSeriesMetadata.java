/*
 * Binds the proceedings_series_metadata element, where the series is the mandatory anchor and the
 * proceedings title, publishers and dates are optional. JAXB reads and writes the fields directly.
 * Repeating children sit in lazily built live lists with no setters, and the two
 * distribution-option attributes report defaults from their getters while their fields stay null.
 * Unlike ProceedingsMetadata it has no language attribute, ISSN list or CODEN, and volume is
 * written right after the title rather than after the dates.
 */
package org.crossref.xschema._1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <div class="schemaDoc">
 * <div class="title">Identifies the serial publication that the proceedings belong to.</div>
 * </div>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "seriesMetadata",
    "proceedingsTitle",
    "volume",
    "proceedingsSubject",
    "publishers",
    "publicationDates",
    "noisbn",
    "isbns",
    "publisherItem",
    "doiData"
})
@XmlRootElement(name = "proceedings_series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class ProceedingsSeriesMetadata {

    // Listed first in propOrder, so series_metadata is written before every other child. required
    // = true only marks the derived schema; the field may still be null.
    @XmlElement(name = "series_metadata", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected SeriesMetadata seriesMetadata;
    @XmlElement(name = "proceedings_title", namespace = "http://www.crossref.org/xschema/1.1")
    protected String proceedingsTitle;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String volume;
    @XmlElement(name = "proceedings_subject", namespace = "http://www.crossref.org/xschema/1.1")
    protected String proceedingsSubject;
    // Optional here, unlike the required publisher list of ProceedingsMetadata; an empty or absent
    // list writes no publisher element.
    @XmlElement(name = "publisher", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Publisher> publishers;
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<PublicationDate> publicationDates;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Noisbn noisbn;
    @XmlElement(name = "isbn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Isbn> isbns;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    // Null when the attribute is absent; getReferenceDistributionOpts supplies the reported
    // default.
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;

    public SeriesMetadata getSeriesMetadata() {
        return seriesMetadata;
    }

    public void setSeriesMetadata(SeriesMetadata value) {
        this.seriesMetadata = value;
    }

    public String getProceedingsTitle() {
        return proceedingsTitle;
    }

    public void setProceedingsTitle(String value) {
        this.proceedingsTitle = value;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String value) {
        this.volume = value;
    }

    /**
     * <div class="schemaDoc">
     * <div class="title">Subject related to the proceedings of serial publication series.</div>
     * </div>
     *
     */
    public String getProceedingsSubject() {
        return proceedingsSubject;
    }

    /**
     * <div class="schemaDoc">
     * <div class="title">Subject related to the proceedings of serial publication series.</div>
     * </div>
     *
     */
    public void setProceedingsSubject(String value) {
        this.proceedingsSubject = value;
    }

    // Lazily creates and returns the live list. Additions made through it are what JAXB marshals,
    // and the same instance comes back on each call.
    public List<Publisher> getPublishers() {
        if (publishers == null) {
            publishers = new ArrayList<Publisher>();
        }
        return this.publishers;
    }

    public List<PublicationDate> getPublicationDates() {
        if (publicationDates == null) {
            publicationDates = new ArrayList<PublicationDate>();
        }
        return this.publicationDates;
    }

    public Noisbn getNoisbn() {
        return noisbn;
    }

    public void setNoisbn(Noisbn value) {
        this.noisbn = value;
    }

    // Same live-list pattern; this element has no issn list, only isbn entries.
    public List<Isbn> getIsbns() {
        if (isbns == null) {
            isbns = new ArrayList<Isbn>();
        }
        return this.isbns;
    }

    public PublisherItem getPublisherItem() {
        return publisherItem;
    }

    public void setPublisherItem(PublisherItem value) {
        this.publisherItem = value;
    }

    public DoiData getDoiData() {
        return doiData;
    }

    public void setDoiData(DoiData value) {
        this.doiData = value;
    }

    // Returns "none" when the attribute was never set or was set to null. The default is not
    // written back, so marshalling still omits the attribute.
    public String getReferenceDistributionOpts() {
        if (referenceDistributionOpts == null) {
            return "none";
        } else {
            return referenceDistributionOpts;
        }
    }

    public void setReferenceDistributionOpts(String value) {
        this.referenceDistributionOpts = value;
    }

    // Reports "query" for an unset attribute; e.g. a freshly constructed object returns "query"
    // although metadataDistributionOpts is null.
    public String getMetadataDistributionOpts() {
        if (metadataDistributionOpts == null) {
            return "query";
        } else {
            return metadataDistributionOpts;
        }
    }

    public void setMetadataDistributionOpts(String value) {
        this.metadataDistributionOpts = value;
    }
}
