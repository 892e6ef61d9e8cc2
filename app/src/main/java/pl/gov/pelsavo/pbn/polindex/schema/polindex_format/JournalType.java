package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for journal_type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="journal_type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format}eissn" minOccurs="0"/>
 *         &lt;element ref="{http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format}journal-title" minOccurs="0"/>
 *         &lt;element ref="{http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format}publisher-name" minOccurs="0"/>
 *         &lt;element ref="{http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format}issn" minOccurs="0"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)

@XmlType(name = "journal_type", namespace="http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "content"
})
public class JournalType {

    // The schema uses an unbounded choice, so eissn, journal-title, publisher-name and issn
    // entries share this one list in document order. Each kind may be absent or repeat. Read an
    // entry's element name, not its position, to tell which field it holds.
    @XmlElementRefs({
        @XmlElementRef(name = "eissn", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "journal-title", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "publisher-name", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class, required = false),
        @XmlElementRef(name = "issn", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class, required = false)
    })
    protected List<JAXBElement<String>> content;

    /**
     * Gets the value of the content property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the content property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * 
     */
    public List<JAXBElement<String>> getContent() {
        // The list is created lazily, so an object with no elements keeps a null field, but this
        // getter never returns null. With field access, JAXB reads and fills the field directly.
        if (content == null) {
            content = new ArrayList<JAXBElement<String>>();
        }
        // This is the live list, and callers add entries through it because there is no setter.
        return this.content;
    }

}
