package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Citation type - This structure holds the actual citation data.
 * 
 * 
 * <p>
 * Java class for citation_t complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "citation_t", namespace = "http://www.crossref.org/xschema/1.1", propOrder = {})
@XmlSeeAlso({
    // Lets a JAXB context built from CitationT also know the Citation subclass, so subclass
    // instances are bound with their key attribute.
    Citation.class
})
public class CitationT {

    // The empty propOrder maps to an xs:all group, so these child elements may appear in any order
    // and each at most once.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Issn issn;
    @XmlElement(name = "journal_title", namespace = "http://www.crossref.org/xschema/1.1")
    protected String journalTitle;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String author;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String volume;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String issue;
    @XmlElement(name = "first_page", namespace = "http://www.crossref.org/xschema/1.1")
    protected String firstPage;
    // The field name starts with a lowercase letter followed by an uppercase one, which is why the
    // accessors are getCYear and setCYear.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String cYear;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String doi;
    // Only a single isbn is held here, unlike the list used in BookSetMetadata.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Isbn isbn;
    @XmlElement(name = "series_title", namespace = "http://www.crossref.org/xschema/1.1")
    protected String seriesTitle;
    @XmlElement(name = "volume_title", namespace = "http://www.crossref.org/xschema/1.1")
    protected String volumeTitle;
    @XmlElement(name = "edition_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String editionNumber;
    @XmlElement(name = "component_number", namespace = "http://www.crossref.org/xschema/1.1")
    protected String componentNumber;
    @XmlElement(name = "article_title", namespace = "http://www.crossref.org/xschema/1.1")
    protected String articleTitle;
    @XmlElement(name = "standard_designator", namespace = "http://www.crossref.org/xschema/1.1")
    protected StandardDesignator standardDesignator;
    @XmlElement(name = "standards_body", namespace = "http://www.crossref.org/xschema/1.1")
    protected StandardsBody standardsBody;
    @XmlElement(name = "unstructured_citation", namespace = "http://www.crossref.org/xschema/1.1")
    protected UnstructuredCitation unstructuredCitation;

    /**
     * Gets the value of the issn property.
     * 
     * @return possible object is {@link Issn }
     * 
     */
    public Issn getIssn() {
        return issn;
    }

    /**
     * Sets the value of the issn property.
     * 
     * @param value
     *            allowed object is {@link Issn }
     * 
     */
    public void setIssn(Issn value) {
        this.issn = value;
    }

    /**
     * Gets the value of the journalTitle property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJournalTitle() {
        return journalTitle;
    }

    /**
     * Sets the value of the journalTitle property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJournalTitle(String value) {
        this.journalTitle = value;
    }

    /**
     * Gets the value of the author property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Sets the value of the author property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAuthor(String value) {
        this.author = value;
    }

    /**
     * Gets the value of the volume property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVolume(String value) {
        this.volume = value;
    }

    /**
     * Gets the value of the issue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIssue() {
        return issue;
    }

    /**
     * Sets the value of the issue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIssue(String value) {
        this.issue = value;
    }

    /**
     * Gets the value of the firstPage property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFirstPage() {
        return firstPage;
    }

    /**
     * Sets the value of the firstPage property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFirstPage(String value) {
        this.firstPage = value;
    }

    /**
     * Gets the value of the cYear property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCYear() {
        return cYear;
    }

    /**
     * Sets the value of the cYear property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCYear(String value) {
        this.cYear = value;
    }

    /**
     * Gets the value of the doi property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDoi() {
        return doi;
    }

    /**
     * Sets the value of the doi property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDoi(String value) {
        this.doi = value;
    }

    /**
     * Gets the value of the isbn property.
     * 
     * @return possible object is {@link Isbn }
     * 
     */
    public Isbn getIsbn() {
        return isbn;
    }

    /**
     * Sets the value of the isbn property.
     * 
     * @param value
     *            allowed object is {@link Isbn }
     * 
     */
    public void setIsbn(Isbn value) {
        this.isbn = value;
    }

    /**
     * Gets the value of the seriesTitle property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSeriesTitle() {
        return seriesTitle;
    }

    /**
     * Sets the value of the seriesTitle property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSeriesTitle(String value) {
        this.seriesTitle = value;
    }

    /**
     * Gets the value of the volumeTitle property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVolumeTitle() {
        return volumeTitle;
    }

    /**
     * Sets the value of the volumeTitle property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setVolumeTitle(String value) {
        this.volumeTitle = value;
    }

    /**
     * Gets the value of the editionNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEditionNumber() {
        return editionNumber;
    }

    /**
     * Sets the value of the editionNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEditionNumber(String value) {
        this.editionNumber = value;
    }

    /**
     * Gets the value of the componentNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getComponentNumber() {
        return componentNumber;
    }

    /**
     * Sets the value of the componentNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setComponentNumber(String value) {
        this.componentNumber = value;
    }

    /**
     * Gets the value of the articleTitle property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getArticleTitle() {
        return articleTitle;
    }

    /**
     * Sets the value of the articleTitle property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setArticleTitle(String value) {
        this.articleTitle = value;
    }

    /**
     * Gets the value of the standardDesignator property.
     * 
     * @return possible object is {@link StandardDesignator }
     * 
     */
    public StandardDesignator getStandardDesignator() {
        return standardDesignator;
    }

    /**
     * Sets the value of the standardDesignator property.
     * 
     * @param value
     *            allowed object is {@link StandardDesignator }
     * 
     */
    public void setStandardDesignator(StandardDesignator value) {
        this.standardDesignator = value;
    }

    /**
     * Gets the value of the standardsBody property.
     * 
     * @return possible object is {@link StandardsBody }
     * 
     */
    public StandardsBody getStandardsBody() {
        return standardsBody;
    }

    /**
     * Sets the value of the standardsBody property.
     * 
     * @param value
     *            allowed object is {@link StandardsBody }
     * 
     */
    public void setStandardsBody(StandardsBody value) {
        this.standardsBody = value;
    }

    /**
     * Gets the value of the unstructuredCitation property.
     * 
     * @return possible object is {@link UnstructuredCitation }
     * 
     */
    public UnstructuredCitation getUnstructuredCitation() {
        return unstructuredCitation;
    }

    /**
     * Sets the value of the unstructuredCitation property.
     * 
     * @param value
     *            allowed object is {@link UnstructuredCitation }
     * 
     */
    public void setUnstructuredCitation(UnstructuredCitation value) {
        this.unstructuredCitation = value;
    }

}
