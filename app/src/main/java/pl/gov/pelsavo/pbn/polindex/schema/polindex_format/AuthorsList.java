/*
 * JAXB wrapper for the repeated author elements of an article, keeping them in document order in
 * one list.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the complex type authors_list: the authors of an article, in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authors_list", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "author"
})
public class AuthorsList {

    @XmlElement(name = "author", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected List<AuthorType> author;

    // Builds the list on first use and hands back the same list each time; callers add authors to
    // it, since there is no setter.
    public List<AuthorType> getAuthor() {
        if (author == null) {
            author = new ArrayList<AuthorType>();
        }
        return this.author;
    }

}
