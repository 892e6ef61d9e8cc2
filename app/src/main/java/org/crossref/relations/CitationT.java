/*
 * Holds the parts of a citation as optional child elements, each either a plain string or a nested
 * bound object, and serves as the base type that Citation extends. JAXB reads and writes the
 * fields directly, so the getters and setters only expose them, with no defaults or checks. A
 * child missing from the XML leaves its field null, and a null field is left out on output.
 */
package org.crossref.relations;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder tells JAXB the children have no fixed order, matching a schema all group, so
 * input children may come in any sequence.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "citation_t", namespace = "http://www.crossref.org/relations.xsd", propOrder = {
})
@XmlSeeAlso({
    // Listing the subclass lets a JAXB context built from CitationT alone also recognise Citation.
    Citation.class
})
public class CitationT {

    // With no name given, the element name is taken from the field, so this maps to issn; the same
    // holds for author, volume, issue, cYear, doi and isbn.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Issn issn;
    @XmlElement(name = "journal_title", namespace = "http://www.crossref.org/relations.xsd")
    protected String journalTitle;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected String author;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected String volume;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected String issue;
    @XmlElement(name = "first_page", namespace = "http://www.crossref.org/relations.xsd")
    protected String firstPage;
    // Kept as a String with no adapter, so year text is neither parsed nor trimmed and is written
    // back as read.
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected String cYear;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected String doi;
    @XmlElement(namespace = "http://www.crossref.org/relations.xsd")
    protected Isbn isbn;
    @XmlElement(name = "series_title", namespace = "http://www.crossref.org/relations.xsd")
    protected String seriesTitle;
    @XmlElement(name = "volume_title", namespace = "http://www.crossref.org/relations.xsd")
    protected String volumeTitle;
    @XmlElement(name = "edition_number", namespace = "http://www.crossref.org/relations.xsd")
    protected String editionNumber;
    @XmlElement(name = "component_number", namespace = "http://www.crossref.org/relations.xsd")
    protected String componentNumber;
    @XmlElement(name = "article_title", namespace = "http://www.crossref.org/relations.xsd")
    protected String articleTitle;
    @XmlElement(name = "standard_designator", namespace = "http://www.crossref.org/relations.xsd")
    protected String standardDesignator;
    // StandardsBody and UnstructuredCitation are nested bound types; the parent keeps only the
    // reference, so a null one leaves out the whole child element.
    @XmlElement(name = "standards_body", namespace = "http://www.crossref.org/relations.xsd")
    protected StandardsBody standardsBody;
    @XmlElement(name = "unstructured_citation", namespace = "http://www.crossref.org/relations.xsd")
    protected UnstructuredCitation unstructuredCitation;

    // Issn and Isbn are bound types rather than text, so their own classes define what they hold.
    public Issn getIssn() {
        return issn;
    }

    public void setIssn(Issn value) {
        this.issn = value;
    }

    public String getJournalTitle() {
        return journalTitle;
    }

    public void setJournalTitle(String value) {
        this.journalTitle = value;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String value) {
        this.volume = value;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String value) {
        this.issue = value;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(String value) {
        this.firstPage = value;
    }

    // The accessor pair is spelled CYear while the element stays cYear; since access is by field,
    // renaming these methods does not change the XML.
    public String getCYear() {
        return cYear;
    }

    public void setCYear(String value) {
        this.cYear = value;
    }

    public String getDoi() {
        return doi;
    }

    public void setDoi(String value) {
        this.doi = value;
    }

    public Isbn getIsbn() {
        return isbn;
    }

    public void setIsbn(Isbn value) {
        this.isbn = value;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String value) {
        this.seriesTitle = value;
    }

    public String getVolumeTitle() {
        return volumeTitle;
    }

    public void setVolumeTitle(String value) {
        this.volumeTitle = value;
    }

    public String getEditionNumber() {
        return editionNumber;
    }

    public void setEditionNumber(String value) {
        this.editionNumber = value;
    }

    public String getComponentNumber() {
        return componentNumber;
    }

    public void setComponentNumber(String value) {
        this.componentNumber = value;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String value) {
        this.articleTitle = value;
    }

    public String getStandardDesignator() {
        return standardDesignator;
    }

    public void setStandardDesignator(String value) {
        this.standardDesignator = value;
    }

    public StandardsBody getStandardsBody() {
        return standardsBody;
    }

    public void setStandardsBody(StandardsBody value) {
        this.standardsBody = value;
    }

    public UnstructuredCitation getUnstructuredCitation() {
        return unstructuredCitation;
    }

    // Setters store the reference they are given, including null, which drops that child element
    // from the next marshalled output.
    public void setUnstructuredCitation(UnstructuredCitation value) {
        this.unstructuredCitation = value;
    }
}
