/*
 * Binds a report-paper element: optional series-level metadata, optional paper-level metadata, any
 * number of content items and an optional component list, written in that order, plus a
 * publication_type attribute. JAXB accesses the fields directly, the content item list is created
 * lazily behind its getter, and the attribute getter substitutes a default while the field stays
 * null.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "reportPaperSeriesMetadata",
    "reportPaperMetadata",
    "contentItems",
    "componentList"
})
@XmlRootElement(name = "report-paper", namespace = "http://www.crossref.org/xschema/1.1")
public class ReportPaper {

    // Neither this nor reportPaperMetadata is required, so an object with both null still
    // marshals; the class does not make the two exclusive.
    @XmlElement(name = "report-paper_series_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected ReportPaperSeriesMetadata reportPaperSeriesMetadata;
    @XmlElement(name = "report-paper_metadata", namespace = "http://www.crossref.org/xschema/1.1")
    protected ReportPaperMetadata reportPaperMetadata;
    @XmlElement(name = "content_item", namespace = "http://www.crossref.org/xschema/1.1")
    protected List<ContentItem> contentItems;
    @XmlElement(name = "component_list", namespace = "http://www.crossref.org/xschema/1.1")
    protected ComponentList componentList;
    // Whitespace is collapsed when the value is read, so " full_text " from XML is stored as
    // "full_text".
    @XmlAttribute(name = "publication_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String publicationType;

    public ReportPaperSeriesMetadata getReportPaperSeriesMetadata() {
        return reportPaperSeriesMetadata;
    }

    public void setReportPaperSeriesMetadata(ReportPaperSeriesMetadata value) {
        this.reportPaperSeriesMetadata = value;
    }

    public ReportPaperMetadata getReportPaperMetadata() {
        return reportPaperMetadata;
    }

    public void setReportPaperMetadata(ReportPaperMetadata value) {
        this.reportPaperMetadata = value;
    }

    public List<ContentItem> getContentItems() {
        if (contentItems == null) {
            contentItems = new ArrayList<ContentItem>();
        }
        return this.contentItems;
    }

    public ComponentList getComponentList() {
        return componentList;
    }

    public void setComponentList(ComponentList value) {
        this.componentList = value;
    }

    // Returns "full_text" when no attribute was read or set. The stored field stays null, so
    // marshalling again omits the attribute.
    public String getPublicationType() {
        if (publicationType == null) {
            return "full_text";
        } else {
            return publicationType;
        }
    }

    public void setPublicationType(String value) {
        this.publicationType = value;
    }
}
