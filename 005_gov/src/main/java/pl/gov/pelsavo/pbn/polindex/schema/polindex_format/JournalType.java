/*
 * Holds a journal description as one ordered, mixed list of string-valued XML elements, bound by
 * JAXB through direct field access. Publisher name, journal title, ISSN and e-ISSN entries all
 * share the single content list, and each entry is tagged with its element name. Any of the four
 * may be absent or repeated, and unmarshalling keeps them in document order.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "journal_type", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = { "content" }) 
public class JournalType {

    // Each entry is a JAXBElement whose name tells which of the four elements it is, so readers
    // must check getName() before using getValue().
    @XmlElementRefs({ @XmlElementRef(name = "publisher-name", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class, required = false), 
                      @XmlElementRef(name = "journal-title", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class, required = false), 
                      @XmlElementRef(name = "issn", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class, required = false), 
                      @XmlElementRef(name = "eissn", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class, required = false) })
    protected List<JAXBElement<String>> content;

    // The list is created lazily, so this never returns null; with no setter, entries are added
    // through the returned live list.
    public List<JAXBElement<String>> getContent() {
        if (content == null) {
            content = new ArrayList<JAXBElement<String>>();
        }
        return this.content;
    }
}
