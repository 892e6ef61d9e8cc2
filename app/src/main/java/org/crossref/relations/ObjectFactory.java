package org.crossref.relations;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry JAXB reads to learn every type and element in the relations namespace; a JAXBContext
 * built on this package finds the classes through these factory methods.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every element name is qualified by the relations namespace; a QName built with another
     * namespace or no namespace would not match the elements declared below.
     */
    private final static QName _B_QNAME = new QName("http://www.crossref.org/relations.xsd", "b");
    private final static QName _I_QNAME = new QName("http://www.crossref.org/relations.xsd", "i");
    private final static QName _U_QNAME = new QName("http://www.crossref.org/relations.xsd", "u");
    private final static QName _Ovl_QNAME = new QName("http://www.crossref.org/relations.xsd", "ovl");
    private final static QName _Sup_QNAME = new QName("http://www.crossref.org/relations.xsd", "sup");
    private final static QName _Sub_QNAME = new QName("http://www.crossref.org/relations.xsd", "sub");
    private final static QName _Scp_QNAME = new QName("http://www.crossref.org/relations.xsd", "scp");
    private final static QName _Tt_QNAME = new QName("http://www.crossref.org/relations.xsd", "tt");
    private final static QName _Font_QNAME = new QName("http://www.crossref.org/relations.xsd", "font");
    /**
     * The QNames from here on name elements whose content is a simple type or a shared complex
     * type, so they have no class of their own and are produced through the create methods that
     * wrap a value in a JAXBElement.
     */
    private final static QName _DoiBatchId_QNAME = new QName("http://www.crossref.org/relations.xsd", "doi_batch_id");
    private final static QName _Timestamp_QNAME = new QName("http://www.crossref.org/relations.xsd", "timestamp");
    private final static QName _DepositorName_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "depositor_name");
    private final static QName _EmailAddress_QNAME = new QName("http://www.crossref.org/relations.xsd", "email_address");
    private final static QName _Registrant_QNAME = new QName("http://www.crossref.org/relations.xsd", "registrant");
    private final static QName _ComponentNumber_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "component_number");
    private final static QName _EditionNumber_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "edition_number");
    private final static QName _Issue_QNAME = new QName("http://www.crossref.org/relations.xsd", "issue");
    private final static QName _Doi_QNAME = new QName("http://www.crossref.org/relations.xsd", "doi");
    private final static QName _GivenName_QNAME = new QName("http://www.crossref.org/relations.xsd", "given_name");
    private final static QName _Surname_QNAME = new QName("http://www.crossref.org/relations.xsd", "surname");
    private final static QName _Suffix_QNAME = new QName("http://www.crossref.org/relations.xsd", "suffix");
    private final static QName _Affiliation_QNAME = new QName("http://www.crossref.org/relations.xsd", "affiliation");
    private final static QName _Month_QNAME = new QName("http://www.crossref.org/relations.xsd", "month");
    private final static QName _Day_QNAME = new QName("http://www.crossref.org/relations.xsd", "day");
    private final static QName _Year_QNAME = new QName("http://www.crossref.org/relations.xsd", "year");
    private final static QName _FirstPage_QNAME = new QName("http://www.crossref.org/relations.xsd", "first_page");
    private final static QName _LastPage_QNAME = new QName("http://www.crossref.org/relations.xsd", "last_page");
    private final static QName _OtherPages_QNAME = new QName("http://www.crossref.org/relations.xsd", "other_pages");
    private final static QName _Coden_QNAME = new QName("http://www.crossref.org/relations.xsd", "coden");
    private final static QName _Volume_QNAME = new QName("http://www.crossref.org/relations.xsd", "volume");
    private final static QName _JournalTitle_QNAME = new QName("http://www.crossref.org/relations.xsd", "journal_title");
    private final static QName _Author_QNAME = new QName("http://www.crossref.org/relations.xsd", "author");
    /**
     * The camel-case local name is kept exactly as written, since XML names are case-sensitive and
     * cyear would be a different element.
     */
    private final static QName _CYear_QNAME = new QName("http://www.crossref.org/relations.xsd", "cYear");
    private final static QName _SeriesTitle_QNAME = new QName("http://www.crossref.org/relations.xsd", "series_title");
    private final static QName _VolumeTitle_QNAME = new QName("http://www.crossref.org/relations.xsd", "volume_title");
    private final static QName _ArticleTitle_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "article_title");
    private final static QName _StandardDesignator_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "standard_designator");
    private final static QName _StandardsBodyName_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "standards_body_name");
    private final static QName _StandardsBodyAcronym_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "standards_body_acronym");
    private final static QName _CrossmarkVersion_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "crossmark_version");
    private final static QName _CrossmarkPolicy_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "crossmark_policy");
    private final static QName _Domain_QNAME = new QName("http://www.crossref.org/relations.xsd", "domain");
    private final static QName _Filter_QNAME = new QName("http://www.crossref.org/relations.xsd", "filter");
    private final static QName _CrossmarkDomainExclusive_QNAME = new QName("http://www.crossref.org/relations.xsd",
            "crossmark_domain_exclusive");
    private final static QName _AsPublished_QNAME = new QName("http://www.crossref.org/relations.xsd", "as_published");
    private final static QName _Designator_QNAME = new QName("http://www.crossref.org/relations.xsd", "designator");
    private final static QName _AltScript_QNAME = new QName("http://www.crossref.org/relations.xsd", "altScript");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.crossref.relations
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Program }
     * 
     */
    public Program createProgram() {
        return new Program();
    }

    /**
     * Create an instance of {@link RelatedItem }
     * 
     */
    public RelatedItem createRelatedItem() {
        return new RelatedItem();
    }

    /**
     * Create an instance of {@link Description }
     * 
     */
    public Description createDescription() {
        return new Description();
    }

    /**
     * Create an instance of {@link XrefFaces }
     * 
     */
    public XrefFaces createXrefFaces() {
        return new XrefFaces();
    }

    /**
     * Create an instance of {@link IntraWorkRelation }
     * 
     */
    public IntraWorkRelation createIntraWorkRelation() {
        return new IntraWorkRelation();
    }

    /**
     * Create an instance of {@link InterWorkRelation }
     * 
     */
    public InterWorkRelation createInterWorkRelation() {
        return new InterWorkRelation();
    }

    /**
     * Create an instance of {@link Depositor }
     * 
     */
    public Depositor createDepositor() {
        return new Depositor();
    }

    /**
     * Create an instance of {@link DoiData }
     * 
     */
    public DoiData createDoiData() {
        return new DoiData();
    }

    /**
     * Create an instance of {@link Resource }
     * 
     */
    public Resource createResource() {
        return new Resource();
    }

    /**
     * Create an instance of {@link Collection }
     * 
     */
    public Collection createCollection() {
        return new Collection();
    }

    /**
     * Create an instance of {@link Item }
     * 
     */
    public Item createItem() {
        return new Item();
    }

    /**
     * Create an instance of {@link Property }
     * 
     */
    public Property createProperty() {
        return new Property();
    }

    /**
     * Create an instance of {@link Contributors }
     * 
     */
    public Contributors createContributors() {
        return new Contributors();
    }

    /**
     * Create an instance of {@link Organization }
     * 
     */
    public Organization createOrganization() {
        return new Organization();
    }

    /**
     * Create an instance of {@link PersonName }
     * 
     */
    public PersonName createPersonName() {
        return new PersonName();
    }

    /**
     * Unlike its neighbours this has no doc comment, but it follows the same pattern: a new, empty
     * instance with all fields null.
     */
    public ORCID createORCID() {
        return new ORCID();
    }

    /**
     * Create an instance of {@link AltName }
     * 
     */
    public AltName createAltName() {
        return new AltName();
    }

    /**
     * Create an instance of {@link Name }
     * 
     */
    public Name createName() {
        return new Name();
    }

    /**
     * Create an instance of {@link Prefix }
     * 
     */
    public Prefix createPrefix() {
        return new Prefix();
    }

    /**
     * Create an instance of {@link StringName }
     * 
     */
    public StringName createStringName() {
        return new StringName();
    }

    /**
     * Create an instance of {@link Degrees }
     * 
     */
    public Degrees createDegrees() {
        return new Degrees();
    }

    /**
     * Create an instance of {@link Titles }
     * 
     */
    public Titles createTitles() {
        return new Titles();
    }

    /**
     * Create an instance of {@link Title }
     * 
     */
    public Title createTitle() {
        return new Title();
    }

    /**
     * Create an instance of {@link Subtitle }
     * 
     */
    public Subtitle createSubtitle() {
        return new Subtitle();
    }

    /**
     * Create an instance of {@link OriginalLanguageTitle }
     * 
     */
    public OriginalLanguageTitle createOriginalLanguageTitle() {
        return new OriginalLanguageTitle();
    }

    /**
     * Create an instance of {@link PublicationDate }
     * 
     */
    public PublicationDate createPublicationDate() {
        return new PublicationDate();
    }

    /**
     * Create an instance of {@link DateT }
     * 
     */
    public DateT createDateT() {
        return new DateT();
    }

    /**
     * Create an instance of {@link Pages }
     * 
     */
    public Pages createPages() {
        return new Pages();
    }

    /**
     * Create an instance of {@link Isbn }
     * 
     */
    public Isbn createIsbn() {
        return new Isbn();
    }

    /**
     * Create an instance of {@link Noisbn }
     * 
     */
    public Noisbn createNoisbn() {
        return new Noisbn();
    }

    /**
     * Create an instance of {@link Issn }
     * 
     */
    public Issn createIssn() {
        return new Issn();
    }

    /**
     * Create an instance of {@link ArchiveLocations }
     * 
     */
    public ArchiveLocations createArchiveLocations() {
        return new ArchiveLocations();
    }

    /**
     * Create an instance of {@link Archive }
     * 
     */
    public Archive createArchive() {
        return new Archive();
    }

    /**
     * Create an instance of {@link ApprovalDate }
     * 
     */
    public ApprovalDate createApprovalDate() {
        return new ApprovalDate();
    }

    /**
     * Create an instance of {@link CitationList }
     * 
     */
    public CitationList createCitationList() {
        return new CitationList();
    }

    /**
     * Create an instance of {@link Citation }
     * 
     */
    public Citation createCitation() {
        return new Citation();
    }

    /**
     * Create an instance of {@link CitationT }
     * 
     */
    public CitationT createCitationT() {
        return new CitationT();
    }

    /**
     * Create an instance of {@link StandardsBody }
     * 
     */
    public StandardsBody createStandardsBody() {
        return new StandardsBody();
    }

    /**
     * Create an instance of {@link UnstructuredCitation }
     * 
     */
    public UnstructuredCitation createUnstructuredCitation() {
        return new UnstructuredCitation();
    }

    /**
     * Create an instance of {@link SaComponent }
     * 
     */
    public SaComponent createSaComponent() {
        return new SaComponent();
    }

    /**
     * Create an instance of {@link ComponentList }
     * 
     */
    public ComponentList createComponentList() {
        return new ComponentList();
    }

    /**
     * Create an instance of {@link Component }
     * 
     */
    public Component createComponent() {
        return new Component();
    }

    /**
     * Create an instance of {@link Format }
     * 
     */
    public Format createFormat() {
        return new Format();
    }

    /**
     * Create an instance of {@link UnassignedContent }
     * 
     */
    public UnassignedContent createUnassignedContent() {
        return new UnassignedContent();
    }

    /**
     * Create an instance of {@link Crossmark }
     * 
     */
    public Crossmark createCrossmark() {
        return new Crossmark();
    }

    /**
     * Create an instance of {@link CrossmarkDomains }
     * 
     */
    public CrossmarkDomains createCrossmarkDomains() {
        return new CrossmarkDomains();
    }

    /**
     * Create an instance of {@link CrossmarkDomain }
     * 
     */
    public CrossmarkDomain createCrossmarkDomain() {
        return new CrossmarkDomain();
    }

    /**
     * Create an instance of {@link Updates }
     * 
     */
    public Updates createUpdates() {
        return new Updates();
    }

    /**
     * Create an instance of {@link Update }
     * 
     */
    public Update createUpdate() {
        return new Update();
    }

    /**
     * Create an instance of {@link CustomMetadata }
     * 
     */
    public CustomMetadata createCustomMetadata() {
        return new CustomMetadata();
    }

    /**
     * Create an instance of {@link Assertion }
     * 
     */
    public Assertion createAssertion() {
        return new Assertion();
    }

    /**
     * Create an instance of {@link Designators }
     * 
     */
    public Designators createDesignators() {
        return new Designators();
    }

    /**
     * Create an instance of {@link DesignatorT }
     * 
     */
    public DesignatorT createDesignatorT() {
        return new DesignatorT();
    }

    /**
     * Create an instance of {@link AltAsPublished }
     * 
     */
    public AltAsPublished createAltAsPublished() {
        return new AltAsPublished();
    }

    /**
     * Create an instance of {@link Supersedes }
     * 
     */
    public Supersedes createSupersedes() {
        return new Supersedes();
    }

    /**
     * Create an instance of {@link AdoptedFrom }
     * 
     */
    public AdoptedFrom createAdoptedFrom() {
        return new AdoptedFrom();
    }

    /**
     * Create an instance of {@link RevisionOf }
     * 
     */
    public RevisionOf createRevisionOf() {
        return new RevisionOf();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "b")
    public JAXBElement<XrefFaces> createB(XrefFaces value) {
        // The nine face elements b, i, u, ovl, sup, sub, scp, tt and font share the one XrefFaces
        // type; only the QName passed here tells them apart in the output. The null scope makes
        // each a global element.
        return new JAXBElement<XrefFaces>(_B_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "i")
    public JAXBElement<XrefFaces> createI(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_I_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "u")
    public JAXBElement<XrefFaces> createU(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_U_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "ovl")
    public JAXBElement<XrefFaces> createOvl(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Ovl_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "sup")
    public JAXBElement<XrefFaces> createSup(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Sup_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "sub")
    public JAXBElement<XrefFaces> createSub(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Sub_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "scp")
    public JAXBElement<XrefFaces> createScp(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Scp_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "tt")
    public JAXBElement<XrefFaces> createTt(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Tt_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "font")
    public JAXBElement<XrefFaces> createFont(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Font_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "doi_batch_id")
    public JAXBElement<String> createDoiBatchId(String value) {
        // String-valued elements declared at the top level; the wrapper carries the element name
        // that a bare String cannot.
        return new JAXBElement<String>(_DoiBatchId_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Double }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "timestamp")
    public JAXBElement<Double> createTimestamp(Double value) {
        // The timestamp is typed as Double, so a large integer value beyond 2^53 may lose
        // precision when it passes through this element.
        return new JAXBElement<Double>(_Timestamp_QNAME, Double.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "depositor_name")
    public JAXBElement<String> createDepositorName(String value) {
        return new JAXBElement<String>(_DepositorName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "email_address")
    public JAXBElement<String> createEmailAddress(String value) {
        return new JAXBElement<String>(_EmailAddress_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "registrant")
    public JAXBElement<String> createRegistrant(String value) {
        return new JAXBElement<String>(_Registrant_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "component_number")
    public JAXBElement<String> createComponentNumber(String value) {
        return new JAXBElement<String>(_ComponentNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "edition_number")
    public JAXBElement<String> createEditionNumber(String value) {
        return new JAXBElement<String>(_EditionNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "issue")
    public JAXBElement<String> createIssue(String value) {
        return new JAXBElement<String>(_Issue_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "doi")
    public JAXBElement<String> createDoi(String value) {
        return new JAXBElement<String>(_Doi_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "given_name")
    public JAXBElement<String> createGivenName(String value) {
        return new JAXBElement<String>(_GivenName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "surname")
    public JAXBElement<String> createSurname(String value) {
        return new JAXBElement<String>(_Surname_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "suffix")
    public JAXBElement<String> createSuffix(String value) {
        return new JAXBElement<String>(_Suffix_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "affiliation")
    public JAXBElement<String> createAffiliation(String value) {
        return new JAXBElement<String>(_Affiliation_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "month")
    public JAXBElement<Integer> createMonth(Integer value) {
        // Month, day and year are boxed Integers; the factory does no range checking, so any int
        // value, including zero or negatives, is accepted here.
        return new JAXBElement<Integer>(_Month_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "day")
    public JAXBElement<Integer> createDay(Integer value) {
        return new JAXBElement<Integer>(_Day_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "year")
    public JAXBElement<Integer> createYear(Integer value) {
        return new JAXBElement<Integer>(_Year_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "first_page")
    public JAXBElement<String> createFirstPage(String value) {
        return new JAXBElement<String>(_FirstPage_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "last_page")
    public JAXBElement<String> createLastPage(String value) {
        return new JAXBElement<String>(_LastPage_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "other_pages")
    public JAXBElement<String> createOtherPages(String value) {
        return new JAXBElement<String>(_OtherPages_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "coden")
    public JAXBElement<String> createCoden(String value) {
        return new JAXBElement<String>(_Coden_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "volume")
    public JAXBElement<String> createVolume(String value) {
        return new JAXBElement<String>(_Volume_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "journal_title")
    public JAXBElement<String> createJournalTitle(String value) {
        return new JAXBElement<String>(_JournalTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "author")
    public JAXBElement<String> createAuthor(String value) {
        return new JAXBElement<String>(_Author_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "cYear")
    public JAXBElement<String> createCYear(String value) {
        // Unlike year, this element is typed as String, so its content is not parsed as a number.
        return new JAXBElement<String>(_CYear_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "series_title")
    public JAXBElement<String> createSeriesTitle(String value) {
        return new JAXBElement<String>(_SeriesTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "volume_title")
    public JAXBElement<String> createVolumeTitle(String value) {
        return new JAXBElement<String>(_VolumeTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "article_title")
    public JAXBElement<String> createArticleTitle(String value) {
        return new JAXBElement<String>(_ArticleTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "standard_designator")
    public JAXBElement<String> createStandardDesignator(String value) {
        return new JAXBElement<String>(_StandardDesignator_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "standards_body_name")
    public JAXBElement<Object> createStandardsBodyName(Object value) {
        // Declared with Object as its type, so the marshaller needs the runtime class of the value
        // to be known to the context, or marshalling fails.
        return new JAXBElement<Object>(_StandardsBodyName_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "standards_body_acronym")
    public JAXBElement<Object> createStandardsBodyAcronym(Object value) {
        // Same Object typing as the standards body name element above; the value's class must be
        // one the context knows.
        return new JAXBElement<Object>(_StandardsBodyAcronym_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "crossmark_version")
    public JAXBElement<String> createCrossmarkVersion(String value) {
        return new JAXBElement<String>(_CrossmarkVersion_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "crossmark_policy")
    public JAXBElement<String> createCrossmarkPolicy(String value) {
        return new JAXBElement<String>(_CrossmarkPolicy_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "domain")
    public JAXBElement<String> createDomain(String value) {
        return new JAXBElement<String>(_Domain_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "filter")
    public JAXBElement<String> createFilter(String value) {
        return new JAXBElement<String>(_Filter_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "crossmark_domain_exclusive")
    public JAXBElement<Boolean> createCrossmarkDomainExclusive(Boolean value) {
        // Boolean element; a null value passed here gives a JAXBElement whose value is nil.
        return new JAXBElement<Boolean>(_CrossmarkDomainExclusive_QNAME, Boolean.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DesignatorT }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "as_published")
    public JAXBElement<DesignatorT> createAsPublished(DesignatorT value) {
        // Reuses the DesignatorT complex type, which also has its own createDesignatorT factory;
        // wrapping selects the as_published element name.
        return new JAXBElement<DesignatorT>(_AsPublished_QNAME, DesignatorT.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "designator")
    public JAXBElement<String> createDesignator(String value) {
        return new JAXBElement<String>(_Designator_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/relations.xsd", name = "altScript")
    public JAXBElement<String> createAltScript(String value) {
        // Created the same way as the other string elements; the camel-case name is kept exactly.
        return new JAXBElement<String>(_AltScript_QNAME, String.class, null, value);
    }

}
