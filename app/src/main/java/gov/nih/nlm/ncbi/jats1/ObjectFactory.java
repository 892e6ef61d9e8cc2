package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the gov.nih.nlm.ncbi.jats1 package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
	private final static QName _MetaName_QNAME = new QName("http://www.ncbi.nlm.nih.gov/JATS1", "meta-name");
    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: gov.nih.nlm.ncbi.jats1
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Abstract }
     * 
     */
    public gov.nih.nlm.ncbi.jats1.Abstract createAbstract() {
        // The fully qualified name always binds to this package's Abstract, whatever other imports
        // are added to this file later. Every factory method returns a fresh instance on each
        // call; nothing is cached or shared between calls.
        return new gov.nih.nlm.ncbi.jats1.Abstract();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Label }
     * 
     */
    public Label createLabel() {
        // Like the other factories, this only calls the no-argument constructor. Every property of
        // the new object starts at its Java default: null references and, for lists, a list
        // created lazily on first get.
        return new Label();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Bold}
     * 
     */
    public Bold createBold() {
        return new Bold();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Email }
     * 
     */
    public Email createEmail() {
        return new Email();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ExtLink }
     * 
     */
    public ExtLink createExtLink() {
        return new ExtLink();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Italic }
     * 
     */
    public Italic createItalic() {
        return new Italic();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Uri }
     * 
     */
    public Uri createUri() {
        return new Uri();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.InlineSupplementaryMaterial }
     * 
     */
    public InlineSupplementaryMaterial createInlineSupplementaryMaterial() {
        return new InlineSupplementaryMaterial();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AltText }
     * 
     */
    public AltText createAltText() {
        return new AltText();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.LongDesc }
     * 
     */
    public LongDesc createLongDesc() {
        return new LongDesc();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Monospace }
     * 
     */
    public Monospace createMonospace() {
        return new Monospace();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.RelatedArticle }
     * 
     */
    public RelatedArticle createRelatedArticle() {
        return new RelatedArticle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Overline }
     * 
     */
    public Overline createOverline() {
        return new Overline();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.RelatedObject}
     * 
     */
    public RelatedObject createRelatedObject() {
        return new RelatedObject();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Roman }
     * 
     */
    public Roman createRoman() {
        return new Roman();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SansSerif }
     * 
     */
    public SansSerif createSansSerif() {
        return new SansSerif();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Sc }
     * 
     */
    public Sc createSc() {
        return new Sc();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Strike }
     * 
     */
    public Strike createStrike() {
        return new Strike();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Underline }
     * 
     */
    public Underline createUnderline() {
        return new Underline();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Alternatives}
     * 
     */
    public Alternatives createAlternatives() {
        // Alternatives has a sibling family of *Alternatives types below (citation, collab, name,
        // aff). Each is its own class with its own factory, so pick the matching one rather than
        // this generic one.
        return new Alternatives();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Array}
     * 
     */
    public Array createArray() {
        // This Array is the package class. Code that also imports java.lang.reflect.Array must
        // qualify one of the two names, or the simple name becomes ambiguous.
        return new Array();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Tbody}
     * 
     */
    public Tbody createTbody() {
        return new Tbody();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Tr}
     * 
     */
    public Tr createTr() {
        return new Tr();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Th}
     * 
     */
    public Th createTh() {
        return new Th();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Hr}
     * 
     */
    public Hr createHr() {
        return new Hr();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.DispFormula}
     * 
     */
    public DispFormula createDispFormula() {
        // DispFormula and DispFormulaGroup further down are separate types. A group is not built
        // from this factory, and the two are not interchangeable in content lists.
        return new DispFormula();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Break }
     * 
     */
    public Break createBreak() {
        return new Break();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.InlineGraphic }
     * 
     */
    public InlineGraphic createInlineGraphic() {
        return new InlineGraphic();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PrivateChar }
     * 
     */
    public PrivateChar createPrivateChar() {
        return new PrivateChar();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.GlyphRef }
     * 
     */
    public GlyphRef createGlyphRef() {
        return new GlyphRef();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.GlyphData }
     * 
     */
    public GlyphData createGlyphData() {
        return new GlyphData();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ChemStruct }
     * 
     */
    public ChemStruct createChemStruct() {
        return new ChemStruct();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.DefList }
     * 
     */
    public DefList createDefList() {
        return new DefList();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Title }
     * 
     */
    public Title createTitle() {
        return new Title();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.InlineFormula }
     * 
     */
    public InlineFormula createInlineFormula() {
        return new InlineFormula();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TexMath }
     * 
     */
    public TexMath createTexMath() {
        return new TexMath();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.NamedContent }
     * 
     */
    public NamedContent createNamedContent() {
        return new NamedContent();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Address }
     * 
     */
    public Address createAddress() {
        return new Address();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AddrLine }
     * 
     */
    public AddrLine createAddrLine() {
        return new AddrLine();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Abbrev }
     * 
     */
    public Abbrev createAbbrev() {
        return new Abbrev();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Def }
     * 
     */
    public Def createDef() {
        return new Def();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.P }
     * 
     */
    public P createP() {
        // P is a one-letter type whose code is not part of this file, so nothing is assumed about
        // it here beyond its no-argument constructor.
        return new P();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.BoxedText }
     * 
     */
    public BoxedText createBoxedText() {
        return new BoxedText();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ObjectId }
     * 
     */
    public ObjectId createObjectId() {
        // ObjectId is defined below. A new instance has null content and null attributes, so all
        // four parts are left out when marshalled until they are set.
        return new ObjectId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SecMeta }
     * 
     */
    public SecMeta createSecMeta() {
        return new SecMeta();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ContribGroup }
     * 
     */
    public ContribGroup createContribGroup() {
        return new ContribGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Contrib }
     * 
     */
    public Contrib createContrib() {
        return new Contrib();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ContribId }
     * 
     */
    public ContribId createContribId() {
        return new ContribId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Anonymous }
     * 
     */
    public Anonymous createAnonymous() {
        return new Anonymous();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Collab }
     * 
     */
    public Collab createCollab() {
        return new Collab();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.MilestoneEnd }
     * 
     */
    public MilestoneEnd createMilestoneEnd() {
        return new MilestoneEnd();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.MilestoneStart }
     * 
     */
    public MilestoneStart createMilestoneStart() {
        return new MilestoneStart();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.StyledContent }
     * 
     */
    public StyledContent createStyledContent() {
        return new StyledContent();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ChemStructWrap }
     * 
     */
    public ChemStructWrap createChemStructWrap() {
        return new ChemStructWrap();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Caption }
     * 
     */
    public Caption createCaption() {
        return new Caption();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Graphic }
     * 
     */
    public Graphic createGraphic() {
        return new Graphic();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Attrib }
     * 
     */
    public Attrib createAttrib() {
        return new Attrib();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Fn }
     * 
     */
    public Fn createFn() {
        return new Fn();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Target }
     * 
     */
    public Target createTarget() {
        return new Target();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Sub }
     * 
     */
    public Sub createSub() {
        return new Sub();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Xref }
     * 
     */
    public Xref createXref() {
        return new Xref();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Sup }
     * 
     */
    public Sup createSup() {
        return new Sup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Permissions }
     * 
     */
    public Permissions createPermissions() {
        return new Permissions();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CopyrightStatement }
     * 
     */
    public CopyrightStatement createCopyrightStatement() {
        return new CopyrightStatement();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CopyrightYear }
     * 
     */
    public CopyrightYear createCopyrightYear() {
        return new CopyrightYear();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CopyrightHolder }
     * 
     */
    public CopyrightHolder createCopyrightHolder() {
        return new CopyrightHolder();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.License }
     * 
     */
    public License createLicense() {
        return new License();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.LicenseP }
     * 
     */
    public LicenseP createLicenseP() {
        return new LicenseP();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Fig }
     * 
     */
    public Fig createFig() {
        return new Fig();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.DispFormulaGroup}
     * 
     */
    public DispFormulaGroup createDispFormulaGroup() {
        return new DispFormulaGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.DispQuote}
     * 
     */
    public DispQuote createDispQuote() {
        return new DispQuote();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.FigGroup}
     * 
     */
    public FigGroup createFigGroup() {
        return new FigGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Media }
     * 
     */
    public Media createMedia() {
        return new Media();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Preformat}
     * 
     */
    public Preformat createPreformat() {
        return new Preformat();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SupplementaryMaterial }
     * 
     */
    public SupplementaryMaterial createSupplementaryMaterial() {
        return new SupplementaryMaterial();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Speech }
     * 
     */
    public Speech createSpeech() {
        return new Speech();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Speaker }
     * 
     */
    public Speaker createSpeaker() {
        return new Speaker();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Degrees }
     * 
     */
    public Degrees createDegrees() {
        return new Degrees();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.GivenNames }
     * 
     */
    public GivenNames createGivenNames() {
        return new GivenNames();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Prefix }
     * 
     */
    public Prefix createPrefix() {
        return new Prefix();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Surname }
     * 
     */
    public Surname createSurname() {
        return new Surname();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Suffix }
     * 
     */
    public Suffix createSuffix() {
        return new Suffix();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Statement }
     * 
     */
    public Statement createStatement() {
        // Inside this package the simple name Statement resolves to this class. A caller that also
        // imports java.sql.Statement has to qualify one of them.
        return new Statement();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.VerseGroup }
     * 
     */
    public VerseGroup createVerseGroup() {
        return new VerseGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Subtitle }
     * 
     */
    public Subtitle createSubtitle() {
        return new Subtitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.VerseLine }
     * 
     */
    public VerseLine createVerseLine() {
        return new VerseLine();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TableWrap }
     * 
     */
    public TableWrap createTableWrap() {
        return new TableWrap();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.List }
     * 
     */
    public List createList() {
        // This List is the package class, which shadows java.util.List for every file in the
        // package. That is why OnBehalfOf and the other classes spell out java.util.List for their
        // content fields. Importing java.util.List into a file of this package would make the
        // simple name ambiguous.
        return new List();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ListItem }
     * 
     */
    public ListItem createListItem() {
        return new ListItem();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Table }
     * 
     */
    public Table createTable() {
        return new Table();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Colgroup }
     * 
     */
    public Colgroup createColgroup() {
        return new Colgroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Col }
     * 
     */
    public Col createCol() {
        return new Col();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Thead }
     * 
     */
    public Thead createThead() {
        return new Thead();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Tfoot }
     * 
     */
    public Tfoot createTfoot() {
        return new Tfoot();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TableWrapFoot }
     * 
     */
    public TableWrapFoot createTableWrapFoot() {
        return new TableWrapFoot();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.FnGroup }
     * 
     */
    public FnGroup createFnGroup() {
        return new FnGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TableWrapGroup }
     * 
     */
    public TableWrapGroup createTableWrapGroup() {
        return new TableWrapGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CitationAlternatives }
     * 
     */
    public CitationAlternatives createCitationAlternatives() {
        return new CitationAlternatives();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ElementCitation }
     * 
     */
    public ElementCitation createElementCitation() {
        return new ElementCitation();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Annotation }
     * 
     */
    public Annotation createAnnotation() {
        return new Annotation();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ArticleTitle }
     * 
     */
    public ArticleTitle createArticleTitle() {
        return new ArticleTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ChapterTitle }
     * 
     */
    public ChapterTitle createChapterTitle() {
        return new ChapterTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CollabAlternatives }
     * 
     */
    public CollabAlternatives createCollabAlternatives() {
        return new CollabAlternatives();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Comment }
     * 
     */
    public Comment createComment() {
        // Within the package, Comment is this class and not any DOM or StAX comment type of the
        // same simple name. Code that mixes them must qualify.
        return new Comment();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ConfDate }
     * 
     */
    public ConfDate createConfDate() {
        return new ConfDate();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ConfLoc }
     * 
     */
    public ConfLoc createConfLoc() {
        return new ConfLoc();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ConfName }
     * 
     */
    public ConfName createConfName() {
        return new ConfName();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ConfSponsor }
     * 
     */
    public ConfSponsor createConfSponsor() {
        return new ConfSponsor();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Date }
     * 
     */
    public Date createDate() {
        // Date here is the package class, not java.util.Date. Inside this package an unqualified
        // Date always means this type unless a single-type import overrides it.
        return new Date();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Season }
     * 
     */
    public Season createSeason() {
        return new Season();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Day }
     * 
     */
    public Day createDay() {
        return new Day();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Month }
     * 
     */
    public Month createMonth() {
        return new Month();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Year }
     * 
     */
    public Year createYear() {
        return new Year();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.DateInCitation }
     * 
     */
    public DateInCitation createDateInCitation() {
        return new DateInCitation();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Edition }
     * 
     */
    public Edition createEdition() {
        return new Edition();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ElocationId }
     * 
     */
    public ElocationId createElocationId() {
        return new ElocationId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Etal }
     * 
     */
    public Etal createEtal() {
        return new Etal();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Fpage }
     * 
     */
    public Fpage createFpage() {
        return new Fpage();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Gov }
     * 
     */
    public Gov createGov() {
        return new Gov();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Institution }
     * 
     */
    public Institution createInstitution() {
        return new Institution();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Isbn }
     * 
     */
    public Isbn createIsbn() {
        return new Isbn();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Issn }
     * 
     */
    public Issn createIssn() {
        return new Issn();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.IssnL }
     * 
     */
    public IssnL createIssnL() {
        return new IssnL();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Issue }
     * 
     */
    public Issue createIssue() {
        return new Issue();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.IssueId }
     * 
     */
    public IssueId createIssueId() {
        return new IssueId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.IssuePart }
     * 
     */
    public IssuePart createIssuePart() {
        return new IssuePart();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.IssueTitle }
     * 
     */
    public IssueTitle createIssueTitle() {
        return new IssueTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Lpage }
     * 
     */
    public Lpage createLpage() {
        return new Lpage();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Name }
     * 
     */
    public Name createName() {
        // Name is the package class. Names such as Name, Source, Date and List are reused from
        // common JDK and XML API types, so an import of the library type in a file of this package
        // shadows the package class.
        return new Name();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.NameAlternatives}
     * 
     */
    public NameAlternatives createNameAlternatives() {
        return new NameAlternatives();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.StringName }
     * 
     */
    public StringName createStringName() {
        return new StringName();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PageRange }
     * 
     */
    public PageRange createPageRange() {
        return new PageRange();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PartTitle }
     * 
     */
    public PartTitle createPartTitle() {
        return new PartTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Patent }
     * 
     */
    public Patent createPatent() {
        return new Patent();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PersonGroup }
     * 
     */
    public PersonGroup createPersonGroup() {
        return new PersonGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Aff }
     * 
     */
    public Aff createAff() {
        return new Aff();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Country }
     * 
     */
    public Country createCountry() {
        return new Country();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Fax }
     * 
     */
    public Fax createFax() {
        return new Fax();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Phone }
     * 
     */
    public Phone createPhone() {
        return new Phone();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AffAlternatives }
     * 
     */
    public AffAlternatives createAffAlternatives() {
        return new AffAlternatives();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Role }
     * 
     */
    public Role createRole() {
        return new Role();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PubId }
     * 
     */
    public PubId createPubId() {
        return new PubId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PublisherLoc }
     * 
     */
    public PublisherLoc createPublisherLoc() {
        return new PublisherLoc();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PublisherName }
     * 
     */
    public PublisherName createPublisherName() {
        return new PublisherName();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Series }
     * 
     */
    public Series createSeries() {
        return new Series();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Size }
     * 
     */
    public Size createSize() {
        return new Size();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Source }
     * 
     */
    public Source createSource() {
        // Source is the package class. A file that imports javax.xml.transform.Source, for example
        // to feed the unmarshaller, must refer to one of the two by its full name.
        return new Source();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Std }
     * 
     */
    public Std createStd() {
        return new Std();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.StdOrganization }
     * 
     */
    public StdOrganization createStdOrganization() {
        return new StdOrganization();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Supplement }
     * 
     */
    public Supplement createSupplement() {
        return new Supplement();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TransSource }
     * 
     */
    public TransSource createTransSource() {
        return new TransSource();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TransTitle }
     * 
     */
    public TransTitle createTransTitle() {
        return new TransTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Volume }
     * 
     */
    public Volume createVolume() {
        return new Volume();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.VolumeId }
     * 
     */
    public VolumeId createVolumeId() {
        return new VolumeId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.VolumeSeries }
     * 
     */
    public VolumeSeries createVolumeSeries() {
        return new VolumeSeries();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.MixedCitation }
     * 
     */
    public MixedCitation createMixedCitation() {
        return new MixedCitation();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.NlmCitation }
     * 
     */
    public NlmCitation createNlmCitation() {
        // NlmCitation, ElementCitation and MixedCitation each have their own factory. Content
        // lists accept the specific types their JAXB annotations name, so a citation of one kind
        // cannot stand in for another.
        return new NlmCitation();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TimeStamp }
     * 
     */
    public TimeStamp createTimeStamp() {
        return new TimeStamp();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AccessDate }
     * 
     */
    public AccessDate createAccessDate() {
        return new AccessDate();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PageCount }
     * 
     */
    public PageCount createPageCount() {
        return new PageCount();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AwardId }
     * 
     */
    public AwardId createAwardId() {
        return new AwardId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.FundingSource }
     * 
     */
    public FundingSource createFundingSource() {
        return new FundingSource();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.OpenAccess }
     * 
     */
    public OpenAccess createOpenAccess() {
        return new OpenAccess();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Price }
     * 
     */
    public Price createPrice() {
        return new Price();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TextualForm }
     * 
     */
    public TextualForm createTextualForm() {
        return new TextualForm();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AuthorComment }
     * 
     */
    public AuthorComment createAuthorComment() {
        return new AuthorComment();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Bio }
     * 
     */
    public Bio createBio() {
        return new Bio();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Sec }
     * 
     */
    public Sec createSec() {
        return new Sec();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Glossary }
     * 
     */
    public Glossary createGlossary() {
        return new Glossary();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.RefList }
     * 
     */
    public RefList createRefList() {
        return new RefList();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Ref }
     * 
     */
    public Ref createRef() {
        return new Ref();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Note }
     * 
     */
    public Note createNote() {
        return new Note();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Product }
     * 
     */
    public Product createProduct() {
        return new Product();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.OnBehalfOf }
     * 
     */
    public OnBehalfOf createOnBehalfOf() {
        return new OnBehalfOf();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.KwdGroup }
     * 
     */
    public KwdGroup createKwdGroup() {
        return new KwdGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Kwd }
     * 
     */
    public Kwd createKwd() {
        return new Kwd();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CompoundKwd }
     * 
     */
    public CompoundKwd createCompoundKwd() {
        return new CompoundKwd();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CompoundKwdPart }
     * 
     */
    public CompoundKwdPart createCompoundKwdPart() {
        return new CompoundKwdPart();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.NestedKwd }
     * 
     */
    public NestedKwd createNestedKwd() {
        return new NestedKwd();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TermHead }
     * 
     */
    public TermHead createTermHead() {
        return new TermHead();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.DefHead }
     * 
     */
    public DefHead createDefHead() {
        return new DefHead();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.DefItem }
     * 
     */
    public DefItem createDefItem() {
        return new DefItem();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Term }
     * 
     */
    public Term createTerm() {
        return new Term();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Td }
     * 
     */
    public Td createTd() {
        return new Td();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.JournalId }
     * 
     */
    public JournalId createJournalId() {
        return new JournalId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.IssueSponsor }
     * 
     */
    public IssueSponsor createIssueSponsor() {
        return new IssueSponsor();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TransTitleGroup }
     * 
     */
    public TransTitleGroup createTransTitleGroup() {
        return new TransTitleGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TransSubtitle }
     * 
     */
    public TransSubtitle createTransSubtitle() {
        return new TransSubtitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Publisher }
     * 
     */
    public Publisher createPublisher() {
        return new Publisher();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.StringDate }
     * 
     */
    public StringDate createStringDate() {
        return new StringDate();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SigBlock }
     * 
     */
    public SigBlock createSigBlock() {
        return new SigBlock();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Sig }
     * 
     */
    public Sig createSig() {
        return new Sig();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Ack }
     * 
     */
    public Ack createAck() {
        return new Ack();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Notes }
     * 
     */
    public Notes createNotes() {
        return new Notes();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CustomMetaGroup }
     * 
     */
    public CustomMetaGroup createCustomMetaGroup() {
        return new CustomMetaGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CustomMeta }
     * 
     */
    public CustomMeta createCustomMeta() {
        return new CustomMeta();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.MetaValue }
     * 
     */
    public MetaValue createMetaValue() {
        return new MetaValue();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.X }
     * 
     */
    public X createX() {
        // X is a one-letter type whose code is not part of this file; this method only constructs
        // it.
        return new X();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ArticleMeta }
     * 
     */
    public ArticleMeta createArticleMeta() {
        return new ArticleMeta();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ArticleId }
     * 
     */
    public ArticleId createArticleId() {
        return new ArticleId();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ArticleCategories }
     * 
     */
    public ArticleCategories createArticleCategories() {
        return new ArticleCategories();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SubjGroup }
     * 
     */
    public SubjGroup createSubjGroup() {
        return new SubjGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Subject }
     * 
     */
    public Subject createSubject() {
        return new Subject();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CompoundSubject }
     * 
     */
    public CompoundSubject createCompoundSubject() {
        return new CompoundSubject();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.CompoundSubjectPart }
     * 
     */
    public CompoundSubjectPart createCompoundSubjectPart() {
        return new CompoundSubjectPart();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SeriesTitle }
     * 
     */
    public SeriesTitle createSeriesTitle() {
        return new SeriesTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SeriesText }
     * 
     */
    public SeriesText createSeriesText() {
        return new SeriesText();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TitleGroup }
     * 
     */
    public TitleGroup createTitleGroup() {
        return new TitleGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AltTitle }
     * 
     */
    public AltTitle createAltTitle() {
        return new AltTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AuthorNotes }
     * 
     */
    public AuthorNotes createAuthorNotes() {
        return new AuthorNotes();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Corresp }
     * 
     */
    public Corresp createCorresp() {
        return new Corresp();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PubDate }
     * 
     */
    public PubDate createPubDate() {
        return new PubDate();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.History }
     * 
     */
    public History createHistory() {
        return new History();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SelfUri }
     * 
     */
    public SelfUri createSelfUri() {
        return new SelfUri();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TransAbstract }
     * 
     */
    public TransAbstract createTransAbstract() {
        return new TransAbstract();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.FundingGroup }
     * 
     */
    public FundingGroup createFundingGroup() {
        return new FundingGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AwardGroup }
     * 
     */
    public AwardGroup createAwardGroup() {
        return new AwardGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PrincipalAwardRecipient }
     * 
     */
    public PrincipalAwardRecipient createPrincipalAwardRecipient() {
        return new PrincipalAwardRecipient();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.PrincipalInvestigator }
     * 
     */
    public PrincipalInvestigator createPrincipalInvestigator() {
        return new PrincipalInvestigator();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.FundingStatement }
     * 
     */
    public FundingStatement createFundingStatement() {
        return new FundingStatement();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Conference }
     * 
     */
    public Conference createConference() {
        return new Conference();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ConfAcronym }
     * 
     */
    public ConfAcronym createConfAcronym() {
        return new ConfAcronym();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ConfNum }
     * 
     */
    public ConfNum createConfNum() {
        return new ConfNum();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.ConfTheme }
     * 
     */
    public ConfTheme createConfTheme() {
        return new ConfTheme();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Counts }
     * 
     */
    public Counts createCounts() {
        return new Counts();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Count }
     * 
     */
    public Count createCount() {
        return new Count();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.FigCount }
     * 
     */
    public FigCount createFigCount() {
        return new FigCount();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.TableCount }
     * 
     */
    public TableCount createTableCount() {
        return new TableCount();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.EquationCount }
     * 
     */
    public EquationCount createEquationCount() {
        return new EquationCount();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.RefCount }
     * 
     */
    public RefCount createRefCount() {
        return new RefCount();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.WordCount }
     * 
     */
    public WordCount createWordCount() {
        return new WordCount();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.UnstructuredKwdGroup }
     * 
     */
    public UnstructuredKwdGroup createUnstructuredKwdGroup() {
        return new UnstructuredKwdGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.StringConf }
     * 
     */
    public StringConf createStringConf() {
        return new StringConf();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AppGroup }
     * 
     */
    public AppGroup createAppGroup() {
        return new AppGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.App }
     * 
     */
    public App createApp() {
        return new App();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.OverlineStart }
     * 
     */
    public OverlineStart createOverlineStart() {
        // The Start/End pairs (overline, underline, milestone) are distinct classes with their own
        // factories. Building one half does not create or link the other; pairing them is up to
        // the caller.
        return new OverlineStart();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.OverlineEnd }
     * 
     */
    public OverlineEnd createOverlineEnd() {
        return new OverlineEnd();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.UnderlineStart }
     * 
     */
    public UnderlineStart createUnderlineStart() {
        return new UnderlineStart();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.UnderlineEnd }
     * 
     */
    public UnderlineEnd createUnderlineEnd() {
        return new UnderlineEnd();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.JournalMeta }
     * 
     */
    public JournalMeta createJournalMeta() {
        return new JournalMeta();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.JournalTitleGroup }
     * 
     */
    public JournalTitleGroup createJournalTitleGroup() {
        return new JournalTitleGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.JournalTitle }
     * 
     */
    public JournalTitle createJournalTitle() {
        return new JournalTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.JournalSubtitle }
     * 
     */
    public JournalSubtitle createJournalSubtitle() {
        return new JournalSubtitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.AbbrevJournalTitle }
     * 
     */
    public AbbrevJournalTitle createAbbrevJournalTitle() {
        return new AbbrevJournalTitle();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.FloatsGroup }
     * 
     */
    public FloatsGroup createFloatsGroup() {
        return new FloatsGroup();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Article }
     * 
     */
    public Article createArticle() {
        // Article is one of the classes that can be passed to JAXB as a document root. The factory
        // returns an empty tree, and nothing here fills in required children before marshalling.
        return new Article();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Front }
     * 
     */
    public Front createFront() {
        return new Front();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Body }
     * 
     */
    public Body createBody() {
        return new Body();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Back }
     * 
     */
    public Back createBack() {
        return new Back();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.Response }
     * 
     */
    public Response createResponse() {
        return new Response();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.FrontStub }
     * 
     */
    public FrontStub createFrontStub() {
        return new FrontStub();
    }

    /**
     * Create an instance of {@link gov.nih.nlm.ncbi.jats1.SubArticle }
     * 
     */
    public SubArticle createSubArticle() {
        // SubArticle is a separate type from Article even though the content may look similar. One
        // cannot be placed where the other is declared.
        return new SubArticle();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.ncbi.nlm.nih.gov/JATS1", name = "meta-name")
    public JAXBElement<String> createMetaName(String value) {
        // The value is wrapped in a JAXBElement because a plain String carries no element name.
        // The scope is null because meta-name is declared globally rather than inside one type,
        // and String.class fixes the declared type used when marshalling. A null value is accepted
        // here and yields an element whose value is null.
        return new JAXBElement<String>(_MetaName_QNAME, String.class, null, value);
    }

}
