/*
 * JAXB-bound bean for one article record, with each child element mapped to a protected field
 * through field access. The propOrder list fixes the order in which the child elements are
 * written, so a new field must be added there as well as declared. The getters and setters only
 * read and write the fields and do no checking, and the list types hold the repeated children.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the complex type article_type: one article of the export.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "article_type", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "sourceId",
    "title",
    "alternativeTitles",
    "type",
    "journalIssue",
    "language",
    "authorsList",
    "noAuthors",
    "pages",
    "referencesList"
})
public class ArticleType {

    // required = true marks the element as mandatory in the schema model; here source-id, title,
    // type, journal-issue and language carry it.
    @XmlElement(name = "source-id", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", required = true)
    protected String sourceId;
    @XmlElement(name = "title", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", required = true)
    protected String title;
    // Optional wrapper, so this getter may return null; the wrapper's own list getter creates its
    // inner list lazily.
    @XmlElement(name = "alternative-titles", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected AlternativeTitlesList alternativeTitles;
    // Written as the enum's value string, for example ORIGINAL_ARTICLE becomes original-article.
    @XmlElement(name = "type", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", required = true)
    protected ArticleTypeEnum type;
    @XmlElement(name = "journal-issue", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", required = true)
    protected JournalIssueType journalIssue;
    @XmlElement(name = "language", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", required = true)
    protected LanguageEnum language;
    // Both authors and no-authors are optional here; no-authors maps to an empty marker element,
    // so any non-null EmptyType writes an empty no-authors element.
    @XmlElement(name = "authors", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected AuthorsList authorsList;
    @XmlElement(name = "no-authors", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected EmptyType noAuthors;
    // Pages are kept as free text, so a range such as 10-20 is stored unchanged and never parsed.
    @XmlElement(name = "pages", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected String pages;
    @XmlElement(name = "references", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected ReferencesList referencesList;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String value) {
        this.sourceId = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public AlternativeTitlesList getAlternativeTitles() {
        return alternativeTitles;
    }

    public void setAlternativeTitles(AlternativeTitlesList value) {
        this.alternativeTitles = value;
    }

    public ArticleTypeEnum getType() {
        return type;
    }

    public void setType(ArticleTypeEnum value) {
        this.type = value;
    }

    public JournalIssueType getJournalIssue() {
        return journalIssue;
    }

    public void setJournalIssue(JournalIssueType value) {
        this.journalIssue = value;
    }

    public LanguageEnum getLanguage() {
        return language;
    }

    public void setLanguage(LanguageEnum value) {
        this.language = value;
    }

    public AuthorsList getAuthorsList() {
        return authorsList;
    }

    public void setAuthorsList(AuthorsList value) {
        this.authorsList = value;
    }

    public EmptyType getNoAuthors() {
        return noAuthors;
    }

    public void setNoAuthors(EmptyType value) {
        this.noAuthors = value;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String value) {
        this.pages = value;
    }

    public ReferencesList getReferencesList() {
        return referencesList;
    }

    public void setReferencesList(ReferencesList value) {
        this.referencesList = value;
    }

}
