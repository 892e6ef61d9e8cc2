package gov.nih.nlm.ncbi.jats1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Instances are bound by JAXB through their fields, not getters and setters. propOrder fixes the
 * order in which child elements are written on marshal, so reordering this list changes the output
 * element order; a renamed field must also be renamed here, or the context will fail to build.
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
@XmlRootElement(name = "article-meta", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
public class ArticleMeta {

    // Every element in this class is qualified by the JATS1 namespace URI. An article-id in no
    // namespace or another namespace will not bind to this field, and on unmarshal it is skipped
    // rather than rejected.
    @XmlElement(name = "article-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<ArticleId> articleIds;
    @XmlElement(name = "article-categories", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected ArticleCategories articleCategories;
    // required = true only affects the generated schema and validation. On unmarshal without a
    // schema, a missing title-group simply leaves this field null, so callers should not assume it
    // is present.
    @XmlElement(name = "title-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected TitleGroup titleGroup;
    // This list mixes three element kinds in a single field, so that their interleaving in the
    // document survives a round trip. On unmarshal, each entry is a ContribGroup, Aff or
    // AffAlternatives according to the element name. On marshal, the runtime type of each entry
    // selects the element name, so an object of any other class cannot be written.
    @XmlElements({
        @XmlElement(name = "contrib-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ContribGroup.class),
        @XmlElement(name = "aff", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Aff.class),
        @XmlElement(name = "aff-alternatives", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = AffAlternatives.class)
    })
    protected List<Object> contribGroupsAndAfvesAndAffAlternatives;
    @XmlElement(name = "author-notes", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected AuthorNotes authorNotes;
    // required = true is not enforced in Java. An article with no pub-date unmarshals to a null
    // field, which the getter turns into an empty list, so check isEmpty rather than null.
    @XmlElement(name = "pub-date", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", required = true)
    protected List<PubDate> pubDates;
    // With no name given, the element name is taken from the field name, so renaming the field
    // would rename the element. The same applies to issue, supplement, fpage, lpage, history,
    // permissions and counts below.
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Volume volume;
    @XmlElement(name = "volume-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<VolumeId> volumeIds;
    @XmlElement(name = "volume-series", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected VolumeSeries volumeSeries;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Issue issue;
    @XmlElement(name = "issue-id", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<IssueId> issueIds;
    @XmlElement(name = "issue-title", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<IssueTitle> issueTitles;
    @XmlElement(name = "issue-sponsor", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<IssueSponsor> issueSponsors;
    @XmlElement(name = "issue-part", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected IssuePart issuePart;
    @XmlElement(name = "isbn", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<Isbn> isbns;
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
    // Five element kinds share this list in document order. The runtime class of each entry
    // decides which element name is written. Getting an Email back at index 0 tells nothing about
    // the entries that follow, so test each entry with instanceof.
    @XmlElements({
        @XmlElement(name = "email", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Email.class),
        @XmlElement(name = "ext-link", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = ExtLink.class),
        @XmlElement(name = "uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Uri.class),
        @XmlElement(name = "product", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = Product.class),
        @XmlElement(name = "supplementary-material", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = SupplementaryMaterial.class)
    })
    protected List<Object> emailsAndExtLinksAndUris;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected History history;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Permissions permissions;
    @XmlElement(name = "self-uri", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<SelfUri> selfUris;
    // related-article and related-object are kept in one list so that their relative order is
    // preserved. Entries must be RelatedArticle or RelatedObject instances.
    @XmlElements({
        @XmlElement(name = "related-article", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedArticle.class),
        @XmlElement(name = "related-object", namespace = "http://www.ncbi.nlm.nih.gov/JATS1", type = RelatedObject.class)
    })
    protected List<Object> relatedArticlesAndRelatedObjects;
    // The element name abstract is a Java keyword, so the field cannot carry that name and is
    // given a plural name instead. The name attribute is what ties it to the element.
    @XmlElement(name = "abstract", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<Abstract> abstracts;
    @XmlElement(name = "trans-abstract", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<TransAbstract> transAbstracts;
    @XmlElement(name = "kwd-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<KwdGroup> kwdGroups;
    @XmlElement(name = "funding-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<FundingGroup> fundingGroups;
    @XmlElement(name = "conference", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected List<Conference> conferences;
    @XmlElement(namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected Counts counts;
    @XmlElement(name = "custom-meta-group", namespace = "http://www.ncbi.nlm.nih.gov/JATS1")
    protected CustomMetaGroup customMetaGroup;

    /**
     * Gets the value of the articleIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the articleIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArticleIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ArticleId }
     * 
     * 
     */
    public List<ArticleId> getArticleIds() {
        // Lazy creation means an absent element and an empty list look the same to callers. A list
        // left empty marshals to no elements at all. The check is not synchronized, so two threads
        // calling it on a fresh object can each create a list, and one of the lists is lost.
        if (articleIds == null) {
            articleIds = new ArrayList<ArticleId>();
        }
        // Returns the live field, not a copy. Adding or removing entries changes what is
        // marshalled.
        return this.articleIds;
    }

    /**
     * Gets the value of the articleCategories property.
     * 
     * @return
     *     possible object is
     *     {@link ArticleCategories }
     *     
     */
    public ArticleCategories getArticleCategories() {
        return articleCategories;
    }

    /**
     * Sets the value of the articleCategories property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArticleCategories }
     *     
     */
    public void setArticleCategories(ArticleCategories value) {
        this.articleCategories = value;
    }

    /**
     * Gets the value of the titleGroup property.
     * 
     * @return
     *     possible object is
     *     {@link TitleGroup }
     *     
     */
    public TitleGroup getTitleGroup() {
        return titleGroup;
    }

    /**
     * Sets the value of the titleGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link TitleGroup }
     *     
     */
    public void setTitleGroup(TitleGroup value) {
        this.titleGroup = value;
    }

    /**
     * Gets the value of the contribGroupsAndAfvesAndAffAlternatives property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contribGroupsAndAfvesAndAffAlternatives property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContribGroupsAndAfvesAndAffAlternatives().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ContribGroup }
     * {@link Aff }
     * {@link AffAlternatives }
     * 
     * 
     */
    public List<Object> getContribGroupsAndAfvesAndAffAlternatives() {
        // Same lazy creation as the other list getters. There is no setter, so to replace the
        // contents, clear the returned list and then add to it.
        if (contribGroupsAndAfvesAndAffAlternatives == null) {
            contribGroupsAndAfvesAndAffAlternatives = new ArrayList<Object>();
        }
        return this.contribGroupsAndAfvesAndAffAlternatives;
    }

    /**
     * Gets the value of the authorNotes property.
     * 
     * @return
     *     possible object is
     *     {@link AuthorNotes }
     *     
     */
    public AuthorNotes getAuthorNotes() {
        return authorNotes;
    }

    /**
     * Sets the value of the authorNotes property.
     * 
     * @param value
     *     allowed object is
     *     {@link AuthorNotes }
     *     
     */
    public void setAuthorNotes(AuthorNotes value) {
        this.authorNotes = value;
    }

    /**
     * Gets the value of the pubDates property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pubDates property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPubDates().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PubDate }
     * 
     * 
     */
    public List<PubDate> getPubDates() {
        // Calling this getter sets the field even on an object that was only read. Afterwards the
        // list is never null again, but it may still be empty.
        if (pubDates == null) {
            pubDates = new ArrayList<PubDate>();
        }
        return this.pubDates;
    }

    /**
     * Gets the value of the volume property.
     * 
     * @return
     *     possible object is
     *     {@link Volume }
     *     
     */
    public Volume getVolume() {
        return volume;
    }

    /**
     * Sets the value of the volume property.
     * 
     * @param value
     *     allowed object is
     *     {@link Volume }
     *     
     */
    public void setVolume(Volume value) {
        this.volume = value;
    }

    /**
     * Gets the value of the volumeIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the volumeIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVolumeIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link VolumeId }
     * 
     * 
     */
    public List<VolumeId> getVolumeIds() {
        if (volumeIds == null) {
            volumeIds = new ArrayList<VolumeId>();
        }
        return this.volumeIds;
    }

    /**
     * Gets the value of the volumeSeries property.
     * 
     * @return
     *     possible object is
     *     {@link VolumeSeries }
     *     
     */
    public VolumeSeries getVolumeSeries() {
        return volumeSeries;
    }

    /**
     * Sets the value of the volumeSeries property.
     * 
     * @param value
     *     allowed object is
     *     {@link VolumeSeries }
     *     
     */
    public void setVolumeSeries(VolumeSeries value) {
        this.volumeSeries = value;
    }

    /**
     * Gets the value of the issue property.
     * 
     * @return
     *     possible object is
     *     {@link Issue }
     *     
     */
    public Issue getIssue() {
        return issue;
    }

    /**
     * Sets the value of the issue property.
     * 
     * @param value
     *     allowed object is
     *     {@link Issue }
     *     
     */
    public void setIssue(Issue value) {
        this.issue = value;
    }

    /**
     * Gets the value of the issueIds property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the issueIds property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIssueIds().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IssueId }
     * 
     * 
     */
    public List<IssueId> getIssueIds() {
        if (issueIds == null) {
            issueIds = new ArrayList<IssueId>();
        }
        return this.issueIds;
    }

    /**
     * Gets the value of the issueTitles property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the issueTitles property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIssueTitles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IssueTitle }
     * 
     * 
     */
    public List<IssueTitle> getIssueTitles() {
        if (issueTitles == null) {
            issueTitles = new ArrayList<IssueTitle>();
        }
        return this.issueTitles;
    }

    /**
     * Gets the value of the issueSponsors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the issueSponsors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIssueSponsors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IssueSponsor }
     * 
     * 
     */
    public List<IssueSponsor> getIssueSponsors() {
        if (issueSponsors == null) {
            issueSponsors = new ArrayList<IssueSponsor>();
        }
        return this.issueSponsors;
    }

    /**
     * Gets the value of the issuePart property.
     * 
     * @return
     *     possible object is
     *     {@link IssuePart }
     *     
     */
    public IssuePart getIssuePart() {
        return issuePart;
    }

    /**
     * Sets the value of the issuePart property.
     * 
     * @param value
     *     allowed object is
     *     {@link IssuePart }
     *     
     */
    public void setIssuePart(IssuePart value) {
        this.issuePart = value;
    }

    /**
     * Gets the value of the isbns property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the isbns property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIsbns().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Isbn }
     * 
     * 
     */
    public List<Isbn> getIsbns() {
        if (isbns == null) {
            isbns = new ArrayList<Isbn>();
        }
        return this.isbns;
    }

    /**
     * Gets the value of the supplement property.
     * 
     * @return
     *     possible object is
     *     {@link Supplement }
     *     
     */
    public Supplement getSupplement() {
        return supplement;
    }

    /**
     * Sets the value of the supplement property.
     * 
     * @param value
     *     allowed object is
     *     {@link Supplement }
     *     
     */
    public void setSupplement(Supplement value) {
        this.supplement = value;
    }

    /**
     * Gets the value of the elocationId property.
     * 
     * @return
     *     possible object is
     *     {@link ElocationId }
     *     
     */
    public ElocationId getElocationId() {
        return elocationId;
    }

    /**
     * Sets the value of the elocationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link ElocationId }
     *     
     */
    public void setElocationId(ElocationId value) {
        this.elocationId = value;
    }

    /**
     * Gets the value of the fpage property.
     * 
     * @return
     *     possible object is
     *     {@link Fpage }
     *     
     */
    public Fpage getFpage() {
        return fpage;
    }

    /**
     * Sets the value of the fpage property.
     * 
     * @param value
     *     allowed object is
     *     {@link Fpage }
     *     
     */
    public void setFpage(Fpage value) {
        this.fpage = value;
    }

    /**
     * Gets the value of the lpage property.
     * 
     * @return
     *     possible object is
     *     {@link Lpage }
     *     
     */
    public Lpage getLpage() {
        return lpage;
    }

    /**
     * Sets the value of the lpage property.
     * 
     * @param value
     *     allowed object is
     *     {@link Lpage }
     *     
     */
    public void setLpage(Lpage value) {
        this.lpage = value;
    }

    /**
     * Gets the value of the pageRange property.
     * 
     * @return
     *     possible object is
     *     {@link PageRange }
     *     
     */
    public PageRange getPageRange() {
        return pageRange;
    }

    /**
     * Sets the value of the pageRange property.
     * 
     * @param value
     *     allowed object is
     *     {@link PageRange }
     *     
     */
    public void setPageRange(PageRange value) {
        this.pageRange = value;
    }

    /**
     * Gets the value of the emailsAndExtLinksAndUris property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emailsAndExtLinksAndUris property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEmailsAndExtLinksAndUris().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Email }
     * {@link ExtLink }
     * {@link Uri }
     * {@link Product }
     * {@link SupplementaryMaterial }
     * 
     * 
     */
    public List<Object> getEmailsAndExtLinksAndUris() {
        // The element type is Object, so the compiler accepts any entry. An entry that is not one
        // of the five mapped classes only fails later, when the object is marshalled.
        if (emailsAndExtLinksAndUris == null) {
            emailsAndExtLinksAndUris = new ArrayList<Object>();
        }
        return this.emailsAndExtLinksAndUris;
    }

    /**
     * Gets the value of the history property.
     * 
     * @return
     *     possible object is
     *     {@link History }
     *     
     */
    public History getHistory() {
        return history;
    }

    /**
     * Sets the value of the history property.
     * 
     * @param value
     *     allowed object is
     *     {@link History }
     *     
     */
    public void setHistory(History value) {
        this.history = value;
    }

    /**
     * Gets the value of the permissions property.
     * 
     * @return
     *     possible object is
     *     {@link Permissions }
     *     
     */
    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * Sets the value of the permissions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Permissions }
     *     
     */
    public void setPermissions(Permissions value) {
        this.permissions = value;
    }

    /**
     * Gets the value of the selfUris property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the selfUris property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSelfUris().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SelfUri }
     * 
     * 
     */
    public List<SelfUri> getSelfUris() {
        if (selfUris == null) {
            selfUris = new ArrayList<SelfUri>();
        }
        return this.selfUris;
    }

    /**
     * Gets the value of the relatedArticlesAndRelatedObjects property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the relatedArticlesAndRelatedObjects property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRelatedArticlesAndRelatedObjects().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RelatedArticle }
     * {@link RelatedObject }
     * 
     * 
     */
    public List<Object> getRelatedArticlesAndRelatedObjects() {
        // Lazy initialisation, as in the other list getters. Entries must be RelatedArticle or
        // RelatedObject for marshalling to succeed.
        if (relatedArticlesAndRelatedObjects == null) {
            relatedArticlesAndRelatedObjects = new ArrayList<Object>();
        }
        return this.relatedArticlesAndRelatedObjects;
    }

    /**
     * Gets the value of the abstracts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the abstracts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAbstracts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Abstract }
     * 
     * 
     */
    public List<Abstract> getAbstracts() {
        // Repeated abstract elements are kept in document order. The list starts out empty, and is
        // not null, once this has been called.
        if (abstracts == null) {
            abstracts = new ArrayList<Abstract>();
        }
        return this.abstracts;
    }

    /**
     * Gets the value of the transAbstracts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the transAbstracts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTransAbstracts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TransAbstract }
     * 
     * 
     */
    public List<TransAbstract> getTransAbstracts() {
        if (transAbstracts == null) {
            transAbstracts = new ArrayList<TransAbstract>();
        }
        return this.transAbstracts;
    }

    /**
     * Gets the value of the kwdGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the kwdGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKwdGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link KwdGroup }
     * 
     * 
     */
    public List<KwdGroup> getKwdGroups() {
        if (kwdGroups == null) {
            kwdGroups = new ArrayList<KwdGroup>();
        }
        return this.kwdGroups;
    }

    /**
     * Gets the value of the fundingGroups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the fundingGroups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFundingGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FundingGroup }
     * 
     * 
     */
    public List<FundingGroup> getFundingGroups() {
        if (fundingGroups == null) {
            fundingGroups = new ArrayList<FundingGroup>();
        }
        return this.fundingGroups;
    }

    /**
     * Gets the value of the conferences property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conferences property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConferences().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Conference }
     * 
     * 
     */
    public List<Conference> getConferences() {
        if (conferences == null) {
            conferences = new ArrayList<Conference>();
        }
        return this.conferences;
    }

    /**
     * Gets the value of the counts property.
     * 
     * @return
     *     possible object is
     *     {@link Counts }
     *     
     */
    public Counts getCounts() {
        return counts;
    }

    /**
     * Sets the value of the counts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Counts }
     *     
     */
    public void setCounts(Counts value) {
        this.counts = value;
    }

    /**
     * Gets the value of the customMetaGroup property.
     * 
     * @return
     *     possible object is
     *     {@link CustomMetaGroup }
     *     
     */
    public CustomMetaGroup getCustomMetaGroup() {
        return customMetaGroup;
    }

    /**
     * Sets the value of the customMetaGroup property.
     * 
     * @param value
     *     allowed object is
     *     {@link CustomMetaGroup }
     *     
     */
    public void setCustomMetaGroup(CustomMetaGroup value) {
        this.customMetaGroup = value;
    }

}
