/*
 * Binds a proceedings_metadata element of the 1.1 namespace to a bean that JAXB fills on
 * unmarshalling and reads on marshalling through its fields directly. Repeating child elements
 * live in lists that are created lazily and reached only through their getters. Single elements
 * and attributes have getter/setter pairs. Two attributes report fixed defaults from their getters
 * when unset but never store them, so an unset attribute is still left out of written XML. The
 * class checks nothing itself; required elements and value formats are enforced only by whatever
 * schema validation the caller runs.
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
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder sets the order in which child elements are written, whatever the field order. Each
 * element-mapped field must appear here exactly once, or JAXB rejects the class when its context
 * is built. Attributes are not listed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "proceedingsTitle",
    "proceedingsSubject",
    "publishers",
    "publicationDates",
    "volume",
    "seriesMetadata",
    "noisbn",
    "isbns",
    "issns",
    "coden",
    "publisherItem",
    "doiData"
})
@XmlRootElement(name = "proceedings_metadata", namespace = "http://www.crossref.org/xschema/1.1")
public class ProceedingsMetadata {

    // required = true marks the element as mandatory in the schema JAXB derives, but nothing here
    // stops it being null. The same holds for the publisher and publication_date lists below.
    @XmlElement(name = "proceedings_title", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected String proceedingsTitle;
    @XmlElement(name = "proceedings_subject", namespace = "http://www.crossref.org/xschema/1.1")
    protected String proceedingsSubject;
    // Stays null until its getter or the unmarshaller creates it; an absent or empty list writes
    // no publisher elements.
    @XmlElement(name = "publisher", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<Publisher> publishers;
    @XmlElement(name = "publication_date", namespace = "http://www.crossref.org/xschema/1.1", required = true)
    protected List<PublicationDate> publicationDates;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String volume;
    @XmlElement(name = "series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected SeriesMetadata seriesMetadata;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Noisbn noisbn;
    @XmlElement(name = "isbn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Isbn> isbns;
    @XmlElement(name = "issn", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<Issn> issns;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String coden;
    @XmlElement(name = "publisher_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected PublisherItem publisherItem;
    @XmlElement(name = "doi_data", namespace = "http://www.crossref.org/xschema/1.1")
    protected DoiData doiData;
    // Left null when the XML has no such attribute; the default is seen only through the getter.
    @XmlAttribute(name = "reference_distribution_opts")
    protected String referenceDistributionOpts;
    // The adapter collapses whitespace when the value is read, e.g. "  en   US " is stored as "en
    // US".
    @XmlAttribute(name = "language")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    @XmlAttribute(name = "metadata_distribution_opts")
    protected String metadataDistributionOpts;

    public String getProceedingsTitle() {
        return proceedingsTitle;
    }

    public void setProceedingsTitle(String value) {
        this.proceedingsTitle = value;
    }

    public String getProceedingsSubject() {
        return proceedingsSubject;
    }

    public void setProceedingsSubject(String value) {
        this.proceedingsSubject = value;
    }

    // Returns the live list, creating it on first call, so callers add publishers through it.
    // There is no setter, and repeated calls return the same instance.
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

    public String getVolume() {
        return volume;
    }

    public void setVolume(String value) {
        this.volume = value;
    }

    public SeriesMetadata getSeriesMetadata() {
        return seriesMetadata;
    }

    public void setSeriesMetadata(SeriesMetadata value) {
        this.seriesMetadata = value;
    }

    public Noisbn getNoisbn() {
        return noisbn;
    }

    public void setNoisbn(Noisbn value) {
        this.noisbn = value;
    }

    public List<Isbn> getIsbns() {
        if (isbns == null) {
            isbns = new ArrayList<Isbn>();
        }
        return this.isbns;
    }

    public List<Issn> getIssns() {
        if (issns == null) {
            issns = new ArrayList<Issn>();
        }
        return this.issns;
    }

    public String getCoden() {
        return coden;
    }

    public void setCoden(String value) {
        this.coden = value;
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

    // Reports "none" for an unset attribute without storing it. After unmarshalling an element
    // with no such attribute this returns "none", yet marshalling the object again still omits the
    // attribute because JAXB reads the null field.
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    // Same pattern as above with "query" as the reported default; setting null brings that default
    // back.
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
