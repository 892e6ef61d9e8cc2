/*
 * Maps the crossref element of the 1.1 schema namespace to a Java object that JAXB fills when
 * unmarshalling and reads when marshalling. Each field stands for one optional child element: a
 * record of one of eight publication kinds, or an error text. The propOrder list fixes the order
 * in which those children are written. Because access is by field, JAXB reads and writes the
 * fields directly, so the getters and setters serve only Java callers and any logic added to them
 * is bypassed during binding.
 */
package org.crossref.xschema._1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the element crossref: the metadata of one DOI record, or an error.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "journal",
    "book",
    "conference",
    "saComponent",
    "dissertation",
    "reportPaper",
    "standard",
    "database",
    "error"
})
@XmlRootElement(name = "crossref", namespace = "http://www.crossref.org/xschema/1.1")
public class Crossref {

    // None of these children is marked required, so a field stays null whenever its element is
    // absent from the input.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Journal journal;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Book book;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Conference conference;
    // The XML name sa_component is given explicitly because it does not follow from the Java field
    // name, so renaming the field leaves the element name intact.
    @XmlElement(name = "sa_component", namespace = "http://www.crossref.org/xschema/1.1")
    protected SaComponent saComponent;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Dissertation dissertation;
    // The element name uses a hyphen, report-paper, unlike the underscore in sa_component, and
    // must be matched exactly when reading input.
    @XmlElement(name = "report-paper", namespace = "http://www.crossref.org/xschema/1.1")
    protected ReportPaper reportPaper;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Standard standard;
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected Database database;
    // Holds the text of an error element as a plain string rather than a structured type.
    @XmlElement(namespace = "http://www.crossref.org/xschema/1.1")
    protected String error;

    public Journal getJournal() {
        return journal;
    }

    public void setJournal(Journal value) {
        this.journal = value;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book value) {
        this.book = value;
    }

    public Conference getConference() {
        return conference;
    }

    public void setConference(Conference value) {
        this.conference = value;
    }

    public SaComponent getSaComponent() {
        return saComponent;
    }

    public void setSaComponent(SaComponent value) {
        this.saComponent = value;
    }

    public Dissertation getDissertation() {
        return dissertation;
    }

    public void setDissertation(Dissertation value) {
        this.dissertation = value;
    }

    public ReportPaper getReportPaper() {
        return reportPaper;
    }

    public void setReportPaper(ReportPaper value) {
        this.reportPaper = value;
    }

    public Standard getStandard() {
        return standard;
    }

    public void setStandard(Standard value) {
        this.standard = value;
    }

    public Database getDatabase() {
        return database;
    }

    public void setDatabase(Database value) {
        this.database = value;
    }

    public String getError() {
        return error;
    }

    public void setError(String value) {
        this.error = value;
    }

}
