/*
 * JAXB consults this registry to create each bound type of the format, with one plain factory
 * method per class. The four JAXBElement factories wrap strings as journal-title, publisher-name,
 * issn and eissn elements. These factories are scoped to JournalType, so the elements are
 * recognised only inside a journal. Each element name is held once as a QName in the format's
 * namespace and reused for every element created.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * in the pl.gov.pelsavo.pbn.polindex.schema.polindex_format package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Must match the namespace in the XmlType and XmlElement annotations of the bound classes, or
     * the declared elements would not match on reading.
     */
    private final static String NS = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format";
    private final static QName _JournalTypeJournalTitle_QNAME = new QName(NS, "journal-title");
    private final static QName _JournalTypePublisherName_QNAME = new QName(NS, "publisher-name");
    private final static QName _JournalTypeIssn_QNAME = new QName(NS, "issn");
    private final static QName _JournalTypeEissn_QNAME = new QName(NS, "eissn");

    /**
     * JAXB needs this public no-argument constructor to instantiate the registry.
     */
    public ObjectFactory() {
    }

    public ArticlesList createArticlesList() {
        return new ArticlesList();
    }

    public ArticleType createArticleType() {
        return new ArticleType();
    }

    public AlternativeTitlesList createAlternativeTitlesList() {
        return new AlternativeTitlesList();
    }

    public EmptyType createEmptyType() {
        return new EmptyType();
    }

    public AuthorsList createAuthorsList() {
        return new AuthorsList();
    }

    public AuthorType createAuthorType() {
        return new AuthorType();
    }

    public JournalType createJournalType() {
        return new JournalType();
    }

    public JournalIssueType createJournalIssueType() {
        return new JournalIssueType();
    }

    public ReferencesList createReferencesList() {
        return new ReferencesList();
    }

    public ReferenceType createReferenceType() {
        return new ReferenceType();
    }

    /**
     * The declaration ties the name journal-title to this method for values found within
     * JournalType; the third JAXBElement argument records that same scope.
     */
    @XmlElementDecl(namespace = NS, name = "journal-title", scope = JournalType.class)
    public JAXBElement<String> createJournalTypeJournalTitle(String value) {
        return new JAXBElement<String>(_JournalTypeJournalTitle_QNAME, String.class, JournalType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "publisher-name", scope = JournalType.class)
    public JAXBElement<String> createJournalTypePublisherName(String value) {
        return new JAXBElement<String>(_JournalTypePublisherName_QNAME, String.class, JournalType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "issn", scope = JournalType.class)
    public JAXBElement<String> createJournalTypeIssn(String value) {
        // ISSN values are plain strings, so no format or check digit is verified on creation.
        return new JAXBElement<String>(_JournalTypeIssn_QNAME, String.class, JournalType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "eissn", scope = JournalType.class)
    public JAXBElement<String> createJournalTypeEissn(String value) {
        return new JAXBElement<String>(_JournalTypeEissn_QNAME, String.class, JournalType.class, value);
    }

}
