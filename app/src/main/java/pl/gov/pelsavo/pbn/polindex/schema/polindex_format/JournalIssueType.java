/*
 * Identifies the issue an article appeared in by year, volume and number, each kept as a string
 * and written in that order.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the complex type journal_issue_type: the issue an article appeared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "journal_issue_type", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "year",
    "volume",
    "number"
})
public class JournalIssueType {

    // Only year is required; being text, it is not checked here for range or format.
    @XmlElement(name = "year", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", required = true)
    protected String year;
    // Volume and number are optional and textual, so values such as 12a or 3-4 pass through
    // unchanged, and null omits the element.
    @XmlElement(name = "volume", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected String volume;
    @XmlElement(name = "number", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected String number;

    public String getYear() {
        return year;
    }

    public void setYear(String value) {
        this.year = value;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String value) {
        this.volume = value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

}
