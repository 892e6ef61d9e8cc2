/*
 * JAXB-bound holder for a repeatable title element in the polindex-format namespace, read in
 * document order and written back in list order.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the complex type alternative_titles_list: the other titles of an article.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alternative_titles_list", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "title"
})
public class AlternativeTitlesList {

    @XmlElement(name = "title", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
    protected List<String> title;

    // Creates the list on first call and returns the same live list every time, so callers add
    // titles to it directly; there is no setter.
    public List<String> getTitle() {
        if (title == null) {
            title = new ArrayList<String>();
        }
        return this.title;
    }

}
