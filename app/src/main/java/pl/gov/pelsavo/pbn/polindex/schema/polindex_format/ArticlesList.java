/*
 * Root JAXB element of the format, holding one required journal followed by any number of article
 * entries, in that order. The empty type name makes it an anonymous type bound only to the root
 * element articles.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the root element articles: the journal and the articles of one PBN export.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "journal",
    "article"
})
@XmlRootElement(name = "articles", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
public class ArticlesList {

    @XmlElement(name = "journal", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", required = true)
    protected JournalType journal;
    @XmlElement(name = "article", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected List<ArticleType> article;

    public JournalType getJournal() {
        return journal;
    }

    public void setJournal(JournalType value) {
        this.journal = value;
    }

    // Lazily created live list; an export with no article elements yields an empty list here
    // rather than null, and articles are added to it directly.
    public List<ArticleType> getArticle() {
        if (article == null) {
            article = new ArrayList<ArticleType>();
        }
        return this.article;
    }

}
