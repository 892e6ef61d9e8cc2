/*
 * Maps a JATS front-stub element to and from Java objects through JAXB annotations, holding
 * article identifiers, titles, contributors, issue and page data, abstracts, funding and other
 * front-matter metadata. Repeatable children live in lists that their getters create on first
 * access and hand out live, so callers add items through the returned list. Single children use
 * plain getter and setter pairs, where null means the element is absent. Three lists mix several
 * element kinds, and the class of each item decides which element name it is written under. The
 * propOrder list fixes the order in which child elements are written out.
 */
package gov.nih.nlm.ncbi.jats1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the fields directly, so the getters and setters below
 * take no part in binding, and the lazy list creation runs only for Java callers. Each propOrder
 * entry must match a field name exactly: renaming a field without updating this list makes JAXB
 * context creation fail, and reordering it changes the order in which children are emitted. The
 * empty type name marks an anonymous schema type bound to the front-stub root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "articleIds",
        "articleCategories",
        "titleGroup",
        "contribGroupsAndAfvesAndAffAlternatives",
        "authorNotes",
        "pubDates",
        "volume",
        "volumeIds",
        "volumeSeries",
        "issue",
        "issueIds",
        "issueTitles",
        "issueSponsors",
        "issuePart",
        "isbns",
        "supplement",
        "elocationId",
        "fpage",
        "lpage",
        "pageRange",
        "emailsAndExtLinksAndUris",
        "history",
        "permissions",
        "selfUris",
        "relatedArticlesAndRelatedObjects",
        "abstracts",
        "transAbstracts",
        "kwdGroups",
        "fundingGroups",
        "conferences",
        "counts",
        "customMetaGroup"
})
@XmlRootElement(name = "front-stub", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class FrontStub {

    // Stays null until the getter or the unmarshaller fills it; each article-id child becomes one
    // entry, in document order.
    @XmlElement(name = "article-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<ArticleId> articleIds;
    @XmlElement(name = "article-categories", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected ArticleCategories articleCategories;
    @XmlElement(name = "title-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected TitleGroup titleGroup;
    // One list carries contrib-group, aff and aff-alternatives children interleaved as they
    // appear, so their relative order survives a round trip. On reading, the element name picks
    // the class; on writing, each item's class picks the element name, so only instances of these
    // three classes belong here.
    @XmlElements({
            @XmlElement(name = "contrib-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ContribGroup.class),
            @XmlElement(name = "aff", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Aff.class),
            @XmlElement(name = "aff-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AffAlternatives.class)
    })
    protected java.util.List<Object> contribGroupsAndAfvesAndAffAlternatives;
    @XmlElement(name = "author-notes", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected AuthorNotes authorNotes;
    @XmlElement(name = "pub-date", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<PubDate> pubDates;
    // With no name given, the element name defaults to the field name, here volume; issue,
    // supplement, fpage, lpage, history, permissions and counts follow the same rule.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Volume volume;
    @XmlElement(name = "volume-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<VolumeId> volumeIds;
    @XmlElement(name = "volume-series", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected VolumeSeries volumeSeries;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Issue issue;
    @XmlElement(name = "issue-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<IssueId> issueIds;
    @XmlElement(name = "issue-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<IssueTitle> issueTitles;
    @XmlElement(name = "issue-sponsor", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<IssueSponsor> issueSponsors;
    @XmlElement(name = "issue-part", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected IssuePart issuePart;
    @XmlElement(name = "isbn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Isbn> isbns;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Supplement supplement;
    @XmlElement(name = "elocation-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected ElocationId elocationId;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Fpage fpage;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Lpage lpage;
    @XmlElement(name = "page-range", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected PageRange pageRange;
    // Holds email, ext-link, uri, product and supplementary-material children in one ordered list,
    // although the field name mentions only three kinds. Each item must be an instance of one of
    // the five listed classes so JAXB can choose its element name.
    @XmlElements({
            @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
            @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
            @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class),
            @XmlElement(name = "product", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Product.class),
            @XmlElement(name = "supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SupplementaryMaterial.class)
    })
    protected java.util.List<Object> emailsAndExtLinksAndUris;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected History history;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Permissions permissions;
    @XmlElement(name = "self-uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<SelfUri> selfUris;
    // related-article and related-object siblings share this list so that their mixed order is
    // kept; use instanceof to tell the items apart.
    @XmlElements({
            @XmlElement(name = "related-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedArticle.class),
            @XmlElement(name = "related-object", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedObject.class)
    })
    protected java.util.List<Object> relatedArticlesAndRelatedObjects;
    // Each abstract child becomes one entry, while trans-abstract children go to the separate list
    // below. On output, all abstracts are therefore written before all trans-abstracts, whatever
    // their order on input.
    @XmlElement(name = "abstract", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Abstract> abstracts;
    @XmlElement(name = "trans-abstract", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<TransAbstract> transAbstracts;
    @XmlElement(name = "kwd-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<KwdGroup> kwdGroups;
    @XmlElement(name = "funding-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<FundingGroup> fundingGroups;
    @XmlElement(name = "conference", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected java.util.List<Conference> conferences;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Counts counts;
    @XmlElement(name = "custom-meta-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected CustomMetaGroup customMetaGroup;

    // Creates the backing ArrayList on the first call and returns that same live list afterwards.
    // There is no setter, so callers change the contents with add, clear or addAll, and an empty
    // list writes no article-id elements. Every list getter in this class follows this pattern.
    public java.util.List<ArticleId> getArticleIds() {
        if (articleIds == null) {
            articleIds = new java.util.ArrayList<ArticleId>();
        }
        return this.articleIds;
    }

    // Returns null when the document had no article-categories child and nothing has been set.
    public ArticleCategories getArticleCategories() {
        return articleCategories;
    }

    // Passing null drops the element from marshalled output.
    public void setArticleCategories(ArticleCategories value) {
        this.articleCategories = value;
    }

    public TitleGroup getTitleGroup() {
        return titleGroup;
    }

    public void setTitleGroup(TitleGroup value) {
        this.titleGroup = value;
    }

    // Items come back as Object; tell ContribGroup, Aff and AffAlternatives apart with instanceof.
    // For example, a front-stub containing contrib-group, aff, contrib-group yields a three-item
    // list in that order.
    public java.util.List<Object> getContribGroupsAndAfvesAndAffAlternatives() {
        if (contribGroupsAndAfvesAndAffAlternatives == null) {
            contribGroupsAndAfvesAndAffAlternatives = new java.util.ArrayList<Object>();
        }
        return this.contribGroupsAndAfvesAndAffAlternatives;
    }

    public AuthorNotes getAuthorNotes() {
        return authorNotes;
    }

    public void setAuthorNotes(AuthorNotes value) {
        this.authorNotes = value;
    }

    // pub-date may repeat, so a front-stub with two pub-date children gives a two-item list in
    // document order.
    public java.util.List<PubDate> getPubDates() {
        if (pubDates == null) {
            pubDates = new java.util.ArrayList<PubDate>();
        }
        return this.pubDates;
    }

    public Volume getVolume() {
        return volume;
    }

    public void setVolume(Volume value) {
        this.volume = value;
    }

    public java.util.List<VolumeId> getVolumeIds() {
        if (volumeIds == null) {
            volumeIds = new java.util.ArrayList<VolumeId>();
        }
        return this.volumeIds;
    }

    public VolumeSeries getVolumeSeries() {
        return volumeSeries;
    }

    public void setVolumeSeries(VolumeSeries value) {
        this.volumeSeries = value;
    }

    public Issue getIssue() {
        return issue;
    }

    public void setIssue(Issue value) {
        this.issue = value;
    }

    public java.util.List<IssueId> getIssueIds() {
        if (issueIds == null) {
            issueIds = new java.util.ArrayList<IssueId>();
        }
        return this.issueIds;
    }

    public java.util.List<IssueTitle> getIssueTitles() {
        if (issueTitles == null) {
            issueTitles = new java.util.ArrayList<IssueTitle>();
        }
        return this.issueTitles;
    }

    public java.util.List<IssueSponsor> getIssueSponsors() {
        if (issueSponsors == null) {
            issueSponsors = new java.util.ArrayList<IssueSponsor>();
        }
        return this.issueSponsors;
    }

    public IssuePart getIssuePart() {
        return issuePart;
    }

    public void setIssuePart(IssuePart value) {
        this.issuePart = value;
    }

    public java.util.List<Isbn> getIsbns() {
        if (isbns == null) {
            isbns = new java.util.ArrayList<Isbn>();
        }
        return this.isbns;
    }

    public Supplement getSupplement() {
        return supplement;
    }

    public void setSupplement(Supplement value) {
        this.supplement = value;
    }

    public ElocationId getElocationId() {
        return elocationId;
    }

    public void setElocationId(ElocationId value) {
        this.elocationId = value;
    }

    // fpage, lpage and pageRange are independent fields, and nothing here checks that they agree
    // with one another.
    public Fpage getFpage() {
        return fpage;
    }

    public void setFpage(Fpage value) {
        this.fpage = value;
    }

    public Lpage getLpage() {
        return lpage;
    }

    public void setLpage(Lpage value) {
        this.lpage = value;
    }

    public PageRange getPageRange() {
        return pageRange;
    }

    public void setPageRange(PageRange value) {
        this.pageRange = value;
    }

    // Returns the five-kind mixed list described at its field, created empty on first access.
    public java.util.List<Object> getEmailsAndExtLinksAndUris() {
        if (emailsAndExtLinksAndUris == null) {
            emailsAndExtLinksAndUris = new java.util.ArrayList<Object>();
        }
        return this.emailsAndExtLinksAndUris;
    }

    public History getHistory() {
        return history;
    }

    public void setHistory(History value) {
        this.history = value;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public void setPermissions(Permissions value) {
        this.permissions = value;
    }

    public java.util.List<SelfUri> getSelfUris() {
        if (selfUris == null) {
            selfUris = new java.util.ArrayList<SelfUri>();
        }
        return this.selfUris;
    }

    // Returns the related-article and related-object list, created empty on first access; new
    // items must be RelatedArticle or RelatedObject instances.
    public java.util.List<Object> getRelatedArticlesAndRelatedObjects() {
        if (relatedArticlesAndRelatedObjects == null) {
            relatedArticlesAndRelatedObjects = new java.util.ArrayList<Object>();
        }
        return this.relatedArticlesAndRelatedObjects;
    }

    public java.util.List<Abstract> getAbstracts() {
        if (abstracts == null) {
            abstracts = new java.util.ArrayList<Abstract>();
        }
        return this.abstracts;
    }

    public java.util.List<TransAbstract> getTransAbstracts() {
        if (transAbstracts == null) {
            transAbstracts = new java.util.ArrayList<TransAbstract>();
        }
        return this.transAbstracts;
    }

    public java.util.List<KwdGroup> getKwdGroups() {
        if (kwdGroups == null) {
            kwdGroups = new java.util.ArrayList<KwdGroup>();
        }
        return this.kwdGroups;
    }

    public java.util.List<FundingGroup> getFundingGroups() {
        if (fundingGroups == null) {
            fundingGroups = new java.util.ArrayList<FundingGroup>();
        }
        return this.fundingGroups;
    }

    public java.util.List<Conference> getConferences() {
        if (conferences == null) {
            conferences = new java.util.ArrayList<Conference>();
        }
        return this.conferences;
    }

    public Counts getCounts() {
        return counts;
    }

    public void setCounts(Counts value) {
        this.counts = value;
    }

    // customMetaGroup is last in propOrder, so it is written after counts and after every other
    // child.
    public CustomMetaGroup getCustomMetaGroup() {
        return customMetaGroup;
    }

    public void setCustomMetaGroup(CustomMetaGroup value) {
        this.customMetaGroup = value;
    }
}
