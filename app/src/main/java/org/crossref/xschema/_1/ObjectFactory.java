package org.crossref.xschema._1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the org.crossref.xschema._1 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _B_QNAME = new QName("http://www.crossref.org/xschema/1.1", "b");
    private final static QName _I_QNAME = new QName("http://www.crossref.org/xschema/1.1", "i");
    private final static QName _U_QNAME = new QName("http://www.crossref.org/xschema/1.1", "u");
    /**
     * These QNames are created once, when the class loads. Each one is reused by every JAXBElement
     * its factory method returns, so there is no per-call allocation of names.
     */
    private final static QName _Ovl_QNAME = new QName("http://www.crossref.org/xschema/1.1", "ovl");
    private final static QName _Sup_QNAME = new QName("http://www.crossref.org/xschema/1.1", "sup");
    private final static QName _Sub_QNAME = new QName("http://www.crossref.org/xschema/1.1", "sub");
    private final static QName _Scp_QNAME = new QName("http://www.crossref.org/xschema/1.1", "scp");
    private final static QName _Tt_QNAME = new QName("http://www.crossref.org/xschema/1.1", "tt");
    private final static QName _Font_QNAME = new QName("http://www.crossref.org/xschema/1.1", "font");
    private final static QName _Timestamp_QNAME = new QName("http://www.crossref.org/xschema/1.1", "timestamp");
    private final static QName _ComponentNumber_QNAME = new QName("http://www.crossref.org/xschema/1.1", "component_number");
    private final static QName _EditionNumber_QNAME = new QName("http://www.crossref.org/xschema/1.1", "edition_number");
    private final static QName _Issue_QNAME = new QName("http://www.crossref.org/xschema/1.1", "issue");
    private final static QName _Doi_QNAME = new QName("http://www.crossref.org/xschema/1.1", "doi");
    private final static QName _GivenName_QNAME = new QName("http://www.crossref.org/xschema/1.1", "given_name");
    private final static QName _Surname_QNAME = new QName("http://www.crossref.org/xschema/1.1", "surname");
    private final static QName _Suffix_QNAME = new QName("http://www.crossref.org/xschema/1.1", "suffix");
    private final static QName _Affiliation_QNAME = new QName("http://www.crossref.org/xschema/1.1", "affiliation");
    private final static QName _ORCID_QNAME = new QName("http://www.crossref.org/xschema/1.1", "ORCID");
    private final static QName _Month_QNAME = new QName("http://www.crossref.org/xschema/1.1", "month");
    private final static QName _Day_QNAME = new QName("http://www.crossref.org/xschema/1.1", "day");
    private final static QName _Year_QNAME = new QName("http://www.crossref.org/xschema/1.1", "year");
    private final static QName _FirstPage_QNAME = new QName("http://www.crossref.org/xschema/1.1", "first_page");
    private final static QName _LastPage_QNAME = new QName("http://www.crossref.org/xschema/1.1", "last_page");
    private final static QName _OtherPages_QNAME = new QName("http://www.crossref.org/xschema/1.1", "other_pages");
    private final static QName _Coden_QNAME = new QName("http://www.crossref.org/xschema/1.1", "coden");
    private final static QName _Volume_QNAME = new QName("http://www.crossref.org/xschema/1.1", "volume");
    private final static QName _JournalTitle_QNAME = new QName("http://www.crossref.org/xschema/1.1", "journal_title");
    private final static QName _Author_QNAME = new QName("http://www.crossref.org/xschema/1.1", "author");
    private final static QName _CYear_QNAME = new QName("http://www.crossref.org/xschema/1.1", "cYear");
    private final static QName _SeriesTitle_QNAME = new QName("http://www.crossref.org/xschema/1.1", "series_title");
    private final static QName _VolumeTitle_QNAME = new QName("http://www.crossref.org/xschema/1.1", "volume_title");
    private final static QName _ArticleTitle_QNAME = new QName("http://www.crossref.org/xschema/1.1", "article_title");
    private final static QName _AsPublished_QNAME = new QName("http://www.crossref.org/xschema/1.1", "as_published");
    private final static QName _Supersedes_QNAME = new QName("http://www.crossref.org/xschema/1.1", "supersedes");
    private final static QName _AdoptedFrom_QNAME = new QName("http://www.crossref.org/xschema/1.1", "adopted_from");
    private final static QName _RevisionOf_QNAME = new QName("http://www.crossref.org/xschema/1.1", "revision_of");
    private final static QName _StandardsBodyName_QNAME = new QName("http://www.crossref.org/xschema/1.1", "standards_body_name");
    private final static QName _StandardsBodyAcronym_QNAME = new QName("http://www.crossref.org/xschema/1.1", "standards_body_acronym");
    private final static QName _Error_QNAME = new QName("http://www.crossref.org/xschema/1.1", "error");
    private final static QName _PublisherName_QNAME = new QName("http://www.crossref.org/xschema/1.1", "publisher_name");
    private final static QName _PublisherPlace_QNAME = new QName("http://www.crossref.org/xschema/1.1", "publisher_place");
    private final static QName _InstitutionName_QNAME = new QName("http://www.crossref.org/xschema/1.1", "institution_name");
    private final static QName _InstitutionAcronym_QNAME = new QName("http://www.crossref.org/xschema/1.1", "institution_acronym");
    private final static QName _InstitutionPlace_QNAME = new QName("http://www.crossref.org/xschema/1.1", "institution_place");
    private final static QName _InstitutionDepartment_QNAME = new QName("http://www.crossref.org/xschema/1.1", "institution_department");
    private final static QName _CrossmarkVersion_QNAME = new QName("http://www.crossref.org/xschema/1.1", "crossmark_version");
    private final static QName _CrossmarkPolicy_QNAME = new QName("http://www.crossref.org/xschema/1.1", "crossmark_policy");
    private final static QName _Domain_QNAME = new QName("http://www.crossref.org/xschema/1.1", "domain");
    private final static QName _Filter_QNAME = new QName("http://www.crossref.org/xschema/1.1", "filter");
    private final static QName _CrossmarkDomainExclusive_QNAME = new QName("http://www.crossref.org/xschema/1.1", "crossmark_domain_exclusive");
    private final static QName _SeriesNumber_QNAME = new QName("http://www.crossref.org/xschema/1.1", "series_number");
    private final static QName _StdDesignator_QNAME = new QName("http://www.crossref.org/xschema/1.1", "std_designator");
    private final static QName _StdAltScript_QNAME = new QName("http://www.crossref.org/xschema/1.1", "std_alt_script");
    private final static QName _StdVarientForm_QNAME = new QName("http://www.crossref.org/xschema/1.1", "std_varient_form");
    private final static QName _StdFamilyDesignator_QNAME = new QName("http://www.crossref.org/xschema/1.1", "std_family_designator");
    private final static QName _StdSupersedes_QNAME = new QName("http://www.crossref.org/xschema/1.1", "std_supersedes");
    private final static QName _StdAdoptedFrom_QNAME = new QName("http://www.crossref.org/xschema/1.1", "std_adopted_from");
    private final static QName _StdRevisionOf_QNAME = new QName("http://www.crossref.org/xschema/1.1", "std_revision_of");
    private final static QName _ContractNumber_QNAME = new QName("http://www.crossref.org/xschema/1.1", "contract_number");
    private final static QName _Degree_QNAME = new QName("http://www.crossref.org/xschema/1.1", "degree");
    private final static QName _ConferenceName_QNAME = new QName("http://www.crossref.org/xschema/1.1", "conference_name");
    private final static QName _ConferenceTheme_QNAME = new QName("http://www.crossref.org/xschema/1.1", "conference_theme");
    private final static QName _ConferenceAcronym_QNAME = new QName("http://www.crossref.org/xschema/1.1", "conference_acronym");
    private final static QName _ConferenceSponsor_QNAME = new QName("http://www.crossref.org/xschema/1.1", "conference_sponsor");
    private final static QName _ConferenceNumber_QNAME = new QName("http://www.crossref.org/xschema/1.1", "conference_number");
    private final static QName _ConferenceLocation_QNAME = new QName("http://www.crossref.org/xschema/1.1", "conference_location");
    private final static QName _ProceedingsTitle_QNAME = new QName("http://www.crossref.org/xschema/1.1", "proceedings_title");
    private final static QName _ProceedingsSubject_QNAME = new QName("http://www.crossref.org/xschema/1.1", "proceedings_subject");
    private final static QName _PartNumber_QNAME = new QName("http://www.crossref.org/xschema/1.1", "part_number");
    private final static QName _FullTitle_QNAME = new QName("http://www.crossref.org/xschema/1.1", "full_title");
    private final static QName _AbbrevTitle_QNAME = new QName("http://www.crossref.org/xschema/1.1", "abbrev_title");
    private final static QName _SpecialNumbering_QNAME = new QName("http://www.crossref.org/xschema/1.1", "special_numbering");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.crossref.xschema._1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link XrefFaces }
     * 
     */
    public XrefFaces createXrefFaces() {
        // The no-argument factories, starting here, just call the public constructor and return a
        // new object on each call. The factory holds no instance state, so one instance can serve
        // many callers. JAXB also finds this class through @XmlRegistry when a context is built
        // for the package.
        return new XrefFaces();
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
     * Create an instance of {@link StandardDesignator }
     * 
     */
    public StandardDesignator createStandardDesignator() {
        return new StandardDesignator();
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
     * Create an instance of {@link Description }
     * 
     */
    public Description createDescription() {
        return new Description();
    }

    /**
     * Create an instance of {@link Format }
     * 
     */
    public Format createFormat() {
        return new Format();
    }

    /**
     * Create an instance of {@link ParentDoi }
     * 
     */
    public ParentDoi createParentDoi() {
        return new ParentDoi();
    }

    /**
     * Create an instance of {@link DoiRecords }
     * 
     */
    public DoiRecords createDoiRecords() {
        return new DoiRecords();
    }

    /**
     * Create an instance of {@link DoiRecord }
     * 
     */
    public DoiRecord createDoiRecord() {
        return new DoiRecord();
    }

    /**
     * Create an instance of {@link Crossref }
     * 
     */
    public Crossref createCrossref() {
        return new Crossref();
    }

    /**
     * Create an instance of {@link Database }
     * 
     */
    public Database createDatabase() {
        return new Database();
    }

    /**
     * Create an instance of {@link DatabaseMetadata }
     * 
     */
    public DatabaseMetadata createDatabaseMetadata() {
        return new DatabaseMetadata();
    }

    /**
     * Create an instance of {@link DatabaseDate }
     * 
     */
    public DatabaseDate createDatabaseDate() {
        return new DatabaseDate();
    }

    /**
     * Create an instance of {@link CreationDate }
     * 
     */
    public CreationDate createCreationDate() {
        return new CreationDate();
    }

    /**
     * Create an instance of {@link UpdateDate }
     * 
     */
    public UpdateDate createUpdateDate() {
        return new UpdateDate();
    }

    /**
     * Create an instance of {@link Publisher }
     * 
     */
    public Publisher createPublisher() {
        return new Publisher();
    }

    /**
     * Create an instance of {@link Institution }
     * 
     */
    public Institution createInstitution() {
        return new Institution();
    }

    /**
     * Create an instance of {@link PublisherItem }
     * 
     */
    public PublisherItem createPublisherItem() {
        return new PublisherItem();
    }

    /**
     * Create an instance of {@link ItemNumber }
     * 
     */
    public ItemNumber createItemNumber() {
        return new ItemNumber();
    }

    /**
     * Create an instance of {@link Identifier }
     * 
     */
    public Identifier createIdentifier() {
        return new Identifier();
    }

    /**
     * Create an instance of {@link Dataset }
     * 
     */
    public Dataset createDataset() {
        return new Dataset();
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
     * Create an instance of {@link Standard }
     * 
     */
    public Standard createStandard() {
        return new Standard();
    }

    /**
     * Create an instance of {@link StandardSeriesMetadata }
     * 
     */
    public StandardSeriesMetadata createStandardSeriesMetadata() {
        return new StandardSeriesMetadata();
    }

    /**
     * Create an instance of {@link SeriesMetadata }
     * 
     */
    public SeriesMetadata createSeriesMetadata() {
        return new SeriesMetadata();
    }

    /**
     * Create an instance of {@link ApprovalDate }
     * 
     */
    public ApprovalDate createApprovalDate() {
        return new ApprovalDate();
    }

    /**
     * Create an instance of {@link StandardMetadata }
     * 
     */
    public StandardMetadata createStandardMetadata() {
        return new StandardMetadata();
    }

    /**
     * Create an instance of {@link Designators }
     * 
     */
    public Designators createDesignators() {
        return new Designators();
    }

    /**
     * Create an instance of {@link StdAsPublished }
     * 
     */
    public StdAsPublished createStdAsPublished() {
        return new StdAsPublished();
    }

    /**
     * Create an instance of {@link StdDesignatorT }
     * 
     */
    public StdDesignatorT createStdDesignatorT() {
        return new StdDesignatorT();
    }

    /**
     * Create an instance of {@link StdAltAsPublished }
     * 
     */
    public StdAltAsPublished createStdAltAsPublished() {
        return new StdAltAsPublished();
    }

    /**
     * Create an instance of {@link StdUndatedDesignator }
     * 
     */
    public StdUndatedDesignator createStdUndatedDesignator() {
        return new StdUndatedDesignator();
    }

    /**
     * Create an instance of {@link StdSetDesignator }
     * 
     */
    public StdSetDesignator createStdSetDesignator() {
        return new StdSetDesignator();
    }

    /**
     * Create an instance of {@link ContentItem }
     * 
     */
    public ContentItem createContentItem() {
        return new ContentItem();
    }

    /**
     * Create an instance of {@link ReportPaper }
     * 
     */
    public ReportPaper createReportPaper() {
        return new ReportPaper();
    }

    /**
     * Create an instance of {@link ReportPaperSeriesMetadata }
     * 
     */
    public ReportPaperSeriesMetadata createReportPaperSeriesMetadata() {
        return new ReportPaperSeriesMetadata();
    }

    /**
     * Create an instance of {@link ReportPaperMetadata }
     * 
     */
    public ReportPaperMetadata createReportPaperMetadata() {
        return new ReportPaperMetadata();
    }

    /**
     * Create an instance of {@link Dissertation }
     * 
     */
    public Dissertation createDissertation() {
        return new Dissertation();
    }

    /**
     * Create an instance of {@link Conference }
     * 
     */
    public Conference createConference() {
        return new Conference();
    }

    /**
     * Create an instance of {@link EventMetadata }
     * 
     */
    public EventMetadata createEventMetadata() {
        return new EventMetadata();
    }

    /**
     * Create an instance of {@link ConferenceDate }
     * 
     */
    public ConferenceDate createConferenceDate() {
        return new ConferenceDate();
    }

    /**
     * Create an instance of {@link ProceedingsMetadata }
     * 
     */
    public ProceedingsMetadata createProceedingsMetadata() {
        return new ProceedingsMetadata();
    }

    /**
     * Create an instance of {@link ProceedingsSeriesMetadata }
     * 
     */
    public ProceedingsSeriesMetadata createProceedingsSeriesMetadata() {
        return new ProceedingsSeriesMetadata();
    }

    /**
     * Create an instance of {@link ConferencePaper }
     * 
     */
    public ConferencePaper createConferencePaper() {
        return new ConferencePaper();
    }

    /**
     * Create an instance of {@link Book }
     * 
     */
    public Book createBook() {
        return new Book();
    }

    /**
     * Create an instance of {@link BookSetMetadata }
     * 
     */
    public BookSetMetadata createBookSetMetadata() {
        return new BookSetMetadata();
    }

    /**
     * Create an instance of {@link SetMetadata }
     * 
     */
    public SetMetadata createSetMetadata() {
        return new SetMetadata();
    }

    /**
     * Create an instance of {@link BookSeriesMetadata }
     * 
     */
    public BookSeriesMetadata createBookSeriesMetadata() {
        return new BookSeriesMetadata();
    }

    /**
     * Create an instance of {@link BookMetadata }
     * 
     */
    public BookMetadata createBookMetadata() {
        return new BookMetadata();
    }

    /**
     * Create an instance of {@link Journal }
     * 
     */
    public Journal createJournal() {
        return new Journal();
    }

    /**
     * Create an instance of {@link JournalMetadata }
     * 
     */
    public JournalMetadata createJournalMetadata() {
        return new JournalMetadata();
    }

    /**
     * Create an instance of {@link JournalIssue }
     * 
     */
    public JournalIssue createJournalIssue() {
        return new JournalIssue();
    }

    /**
     * Create an instance of {@link JournalVolume }
     * 
     */
    public JournalVolume createJournalVolume() {
        return new JournalVolume();
    }

    /**
     * Create an instance of {@link JournalArticle }
     * 
     */
    public JournalArticle createJournalArticle() {
        return new JournalArticle();
    }

    /**
     * Create an instance of {@link TrackInfo }
     * 
     */
    public TrackInfo createTrackInfo() {
        return new TrackInfo();
    }

    /**
     * Create an instance of {@link Submissions }
     * 
     */
    public Submissions createSubmissions() {
        return new Submissions();
    }

    /**
     * Create an instance of {@link Submission }
     * 
     */
    public Submission createSubmission() {
        return new Submission();
    }

    /**
     * Create an instance of {@link Admin }
     * 
     */
    public Admin createAdmin() {
        return new Admin();
    }

    /**
     * Create an instance of {@link AdminFix }
     * 
     */
    public AdminFix createAdminFix() {
        return new AdminFix();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "b")
    public JAXBElement<XrefFaces> createB(XrefFaces value) {
        // The third argument is the scope, and null marks this as a global element declaration. It
        // is not tied to any one enclosing class. The same shape repeats in every JAXBElement
        // factory below.
        return new JAXBElement<XrefFaces>(_B_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "i")
    public JAXBElement<XrefFaces> createI(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_I_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "u")
    public JAXBElement<XrefFaces> createU(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_U_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "ovl")
    public JAXBElement<XrefFaces> createOvl(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Ovl_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "sup")
    public JAXBElement<XrefFaces> createSup(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Sup_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "sub")
    public JAXBElement<XrefFaces> createSub(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Sub_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "scp")
    public JAXBElement<XrefFaces> createScp(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Scp_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "tt")
    public JAXBElement<XrefFaces> createTt(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Tt_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XrefFaces }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "font")
    public JAXBElement<XrefFaces> createFont(XrefFaces value) {
        return new JAXBElement<XrefFaces>(_Font_QNAME, XrefFaces.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Double }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "timestamp")
    public JAXBElement<Double> createTimestamp(Double value) {
        // The timestamp is carried as a Double. A double holds every integer exactly only up to
        // 2^53 (9007199254740992). A larger whole-number timestamp may be rounded when stored
        // here, and the same rounded value is written back out.
        return new JAXBElement<Double>(_Timestamp_QNAME, Double.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "component_number")
    public JAXBElement<String> createComponentNumber(String value) {
        // Numbers such as component_number, edition_number, issue and volume are carried as
        // String, not as a numeric type. Their content is kept as text, and no numeric range is
        // enforced by this class.
        return new JAXBElement<String>(_ComponentNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "edition_number")
    public JAXBElement<String> createEditionNumber(String value) {
        return new JAXBElement<String>(_EditionNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "issue")
    public JAXBElement<String> createIssue(String value) {
        return new JAXBElement<String>(_Issue_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "doi")
    public JAXBElement<String> createDoi(String value) {
        return new JAXBElement<String>(_Doi_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "given_name")
    public JAXBElement<String> createGivenName(String value) {
        // given_name, surname, suffix and affiliation are separate global elements, each a String
        // wrapper. Whatever string is passed, including an empty one, is wrapped unchanged.
        return new JAXBElement<String>(_GivenName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "surname")
    public JAXBElement<String> createSurname(String value) {
        return new JAXBElement<String>(_Surname_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "suffix")
    public JAXBElement<String> createSuffix(String value) {
        return new JAXBElement<String>(_Suffix_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "affiliation")
    public JAXBElement<String> createAffiliation(String value) {
        return new JAXBElement<String>(_Affiliation_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "ORCID")
    public JAXBElement<String> createORCID(String value) {
        // The upper-case local name must stay as is. QName comparison is case-sensitive, so
        // "orcid" would be treated as a different element.
        return new JAXBElement<String>(_ORCID_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "month")
    public JAXBElement<Integer> createMonth(Integer value) {
        // Month, day and year are Integer, not int, so the wrapped value may be null.
        // JAXBElement.isNil() reports true when the value is null. The element's type is fixed by
        // Integer.class whatever value is passed.
        return new JAXBElement<Integer>(_Month_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "day")
    public JAXBElement<Integer> createDay(Integer value) {
        return new JAXBElement<Integer>(_Day_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "year")
    public JAXBElement<Integer> createYear(Integer value) {
        return new JAXBElement<Integer>(_Year_QNAME, Integer.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "first_page")
    public JAXBElement<String> createFirstPage(String value) {
        // first_page, last_page and other_pages are each a String. Nothing here checks that
        // first_page comes before last_page or that either one is numeric.
        return new JAXBElement<String>(_FirstPage_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "last_page")
    public JAXBElement<String> createLastPage(String value) {
        return new JAXBElement<String>(_LastPage_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "other_pages")
    public JAXBElement<String> createOtherPages(String value) {
        return new JAXBElement<String>(_OtherPages_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "coden")
    public JAXBElement<String> createCoden(String value) {
        return new JAXBElement<String>(_Coden_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "volume")
    public JAXBElement<String> createVolume(String value) {
        return new JAXBElement<String>(_Volume_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "journal_title")
    public JAXBElement<String> createJournalTitle(String value) {
        return new JAXBElement<String>(_JournalTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "author")
    public JAXBElement<String> createAuthor(String value) {
        return new JAXBElement<String>(_Author_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "cYear")
    public JAXBElement<String> createCYear(String value) {
        // The local name is cYear with a capital Y, unlike the snake_case names around it. It must
        // be kept verbatim for the QName to match.
        return new JAXBElement<String>(_CYear_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "series_title")
    public JAXBElement<String> createSeriesTitle(String value) {
        return new JAXBElement<String>(_SeriesTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "volume_title")
    public JAXBElement<String> createVolumeTitle(String value) {
        return new JAXBElement<String>(_VolumeTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "article_title")
    public JAXBElement<String> createArticleTitle(String value) {
        return new JAXBElement<String>(_ArticleTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "as_published")
    public JAXBElement<Object> createAsPublished(Object value) {
        // This element, and the four after it, are typed Object. Any value compiles here, but the
        // marshaller can only write a runtime class it knows about. A value of a class outside the
        // JAXB context fails when marshalling, not when this method is called.
        return new JAXBElement<Object>(_AsPublished_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "supersedes")
    public JAXBElement<Object> createSupersedes(Object value) {
        return new JAXBElement<Object>(_Supersedes_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "adopted_from")
    public JAXBElement<Object> createAdoptedFrom(Object value) {
        return new JAXBElement<Object>(_AdoptedFrom_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "revision_of")
    public JAXBElement<Object> createRevisionOf(Object value) {
        return new JAXBElement<Object>(_RevisionOf_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "standards_body_name")
    public JAXBElement<Object> createStandardsBodyName(Object value) {
        return new JAXBElement<Object>(_StandardsBodyName_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "standards_body_acronym")
    public JAXBElement<Object> createStandardsBodyAcronym(Object value) {
        return new JAXBElement<Object>(_StandardsBodyAcronym_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "error")
    public JAXBElement<String> createError(String value) {
        // The error element is a plain String wrapper like the others. This method only builds the
        // element and raises nothing itself.
        return new JAXBElement<String>(_Error_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "publisher_name")
    public JAXBElement<String> createPublisherName(String value) {
        return new JAXBElement<String>(_PublisherName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "publisher_place")
    public JAXBElement<String> createPublisherPlace(String value) {
        return new JAXBElement<String>(_PublisherPlace_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "institution_name")
    public JAXBElement<String> createInstitutionName(String value) {
        return new JAXBElement<String>(_InstitutionName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "institution_acronym")
    public JAXBElement<String> createInstitutionAcronym(String value) {
        return new JAXBElement<String>(_InstitutionAcronym_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "institution_place")
    public JAXBElement<String> createInstitutionPlace(String value) {
        return new JAXBElement<String>(_InstitutionPlace_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "institution_department")
    public JAXBElement<String> createInstitutionDepartment(String value) {
        return new JAXBElement<String>(_InstitutionDepartment_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "crossmark_version")
    public JAXBElement<String> createCrossmarkVersion(String value) {
        return new JAXBElement<String>(_CrossmarkVersion_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "crossmark_policy")
    public JAXBElement<String> createCrossmarkPolicy(String value) {
        return new JAXBElement<String>(_CrossmarkPolicy_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "domain")
    public JAXBElement<String> createDomain(String value) {
        // domain and filter are both String elements. They are global here even though they are
        // used inside crossmark structures; the null scope means JAXB does not restrict them to
        // one parent.
        return new JAXBElement<String>(_Domain_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "filter")
    public JAXBElement<String> createFilter(String value) {
        return new JAXBElement<String>(_Filter_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Boolean }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "crossmark_domain_exclusive")
    public JAXBElement<Boolean> createCrossmarkDomainExclusive(Boolean value) {
        // Boolean carries xs:boolean content. Both true/false and 1/0 are read into the same
        // Boolean, and a null value leaves the element without content.
        return new JAXBElement<Boolean>(_CrossmarkDomainExclusive_QNAME, Boolean.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "series_number")
    public JAXBElement<String> createSeriesNumber(String value) {
        return new JAXBElement<String>(_SeriesNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "std_designator")
    public JAXBElement<String> createStdDesignator(String value) {
        // std_designator and the std_* elements that follow are separate QNames from supersedes,
        // adopted_from and revision_of. Those three are Object-typed and carry no std_ prefix.
        // Picking the wrong factory writes a different element name.
        return new JAXBElement<String>(_StdDesignator_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "std_alt_script")
    public JAXBElement<String> createStdAltScript(String value) {
        return new JAXBElement<String>(_StdAltScript_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "std_varient_form")
    public JAXBElement<String> createStdVarientForm(String value) {
        // The local name is spelled exactly as it appears here. QName matching is exact, so any
        // change to the spelling stops it from matching the element read or written.
        return new JAXBElement<String>(_StdVarientForm_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StdDesignatorT }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "std_family_designator")
    public JAXBElement<StdDesignatorT> createStdFamilyDesignator(StdDesignatorT value) {
        // This is the only string-like standard designator wrapped as StdDesignatorT rather than
        // String. It is built through createStdDesignatorT, not from a plain string, while
        // std_designator just above is a String.
        return new JAXBElement<StdDesignatorT>(_StdFamilyDesignator_QNAME, StdDesignatorT.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "std_supersedes")
    public JAXBElement<String> createStdSupersedes(String value) {
        return new JAXBElement<String>(_StdSupersedes_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "std_adopted_from")
    public JAXBElement<String> createStdAdoptedFrom(String value) {
        return new JAXBElement<String>(_StdAdoptedFrom_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "std_revision_of")
    public JAXBElement<String> createStdRevisionOf(String value) {
        return new JAXBElement<String>(_StdRevisionOf_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "contract_number")
    public JAXBElement<String> createContractNumber(String value) {
        return new JAXBElement<String>(_ContractNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "degree")
    public JAXBElement<String> createDegree(String value) {
        return new JAXBElement<String>(_Degree_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "conference_name")
    public JAXBElement<String> createConferenceName(String value) {
        return new JAXBElement<String>(_ConferenceName_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "conference_theme")
    public JAXBElement<String> createConferenceTheme(String value) {
        return new JAXBElement<String>(_ConferenceTheme_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "conference_acronym")
    public JAXBElement<String> createConferenceAcronym(String value) {
        return new JAXBElement<String>(_ConferenceAcronym_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "conference_sponsor")
    public JAXBElement<String> createConferenceSponsor(String value) {
        return new JAXBElement<String>(_ConferenceSponsor_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "conference_number")
    public JAXBElement<String> createConferenceNumber(String value) {
        return new JAXBElement<String>(_ConferenceNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "conference_location")
    public JAXBElement<String> createConferenceLocation(String value) {
        return new JAXBElement<String>(_ConferenceLocation_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "proceedings_title")
    public JAXBElement<String> createProceedingsTitle(String value) {
        return new JAXBElement<String>(_ProceedingsTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "proceedings_subject")
    public JAXBElement<String> createProceedingsSubject(String value) {
        return new JAXBElement<String>(_ProceedingsSubject_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "part_number")
    public JAXBElement<String> createPartNumber(String value) {
        return new JAXBElement<String>(_PartNumber_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "full_title")
    public JAXBElement<String> createFullTitle(String value) {
        // full_title and abbrev_title are distinct QNames with the same String type. Only the
        // element name separates the two when the wrapper is written.
        return new JAXBElement<String>(_FullTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "abbrev_title")
    public JAXBElement<String> createAbbrevTitle(String value) {
        return new JAXBElement<String>(_AbbrevTitle_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.crossref.org/xschema/1.1", name = "special_numbering")
    public JAXBElement<String> createSpecialNumbering(String value) {
        // This is the last declared element. Adding an element means adding a QName constant and a
        // matching @XmlElementDecl method together, with the same namespace and local name in
        // both.
        return new JAXBElement<String>(_SpecialNumbering_QNAME, String.class, null, value);
    }

}
