/*
 * Wraps a bwmeta Element and presents it as one node of a book hierarchy. A few identity fields
 * are held on this view itself: the persistence id, extId, collection, discriminator, default name
 * and parent. Nearly every other property is read, written or added through one-line methods that
 * forward to the wrapped element. That element starts out empty at construction and can be
 * replaced with setElement, after which all forwarding methods act on the new one. Equality and
 * hash code come only from the wrapped element, so two views over equal elements are equal
 * whatever their ids or extIds. The attribute set is the one value cached here instead of being
 * read through each time.
 */
package pl.edu.sybeto.yadda.repo.model.views.book;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.AttributeRuntimeException;
import pl.edu.sybeto.yadda.repo.model.Category;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Descriptable;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementDate;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.repo.model.Fulltext;
import pl.edu.sybeto.yadda.repo.model.HierarchyDump;
import pl.edu.sybeto.yadda.repo.model.IExtId;
import pl.edu.sybeto.yadda.repo.model.IID;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Keyword;
import pl.edu.sybeto.yadda.repo.model.LicenseDef;
import pl.edu.sybeto.yadda.repo.model.Note;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.repo.model.Relation;
import pl.edu.sybeto.yadda.repo.model.Summary;

/**
 * Abstract supertype for book hierarchy model. Contains basic identification data,
 * delegates bwmeta-related stuff to bwmeta element.
 * 
 * 
 */
public abstract class AbstractBookViewObject implements IID {

    /** primary key for persistence purpose */
    private long id = -1;

    /** Identifier of object in underlying bwmeta repository */
    private String extId;

    /** Name of collection in underlying bwmeta repository */
    private String collection;

    /** Element being mapped to this object */
    @SuppressWarnings("unused")
    protected Element element = new Element();

    /** unique name */
    @SuppressWarnings("unused")
    protected String discriminator;

    /** element name */
    @SuppressWarnings("unused")
    protected String defaultName;

    /** parent element */
    protected Element parent = null;

    /**
     * Starts null, and getAttributeSet fills it from the element on first use; subclasses may also
     * assign it directly because it is protected.
     */
    protected Set<Attribute> attributeSet;

    /**
     * The attribute set.
     * 
     */
    public Set<Attribute> getAttributeSet() {
        // Lazy lookup: the element is asked only while the cache is null, and once a non-null set
        // is stored, later calls return that set without asking the element again, even if
        // setElement has since replaced the element.
        if (attributeSet == null) {
            // If setElement(null) was called, the method returns null and leaves the cache empty.
            // The same happens when the element itself returns null, so a later call tries again.
            if (element != null) {
                attributeSet = element.getAttributeSet();
            }
        }
        return attributeSet;
    }

    @Override
    public long getId() {
        // The key is -1 from construction until setId assigns one.
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @param category
     * @see pl.edu.sybeto.yadda.repo.model.Element#addCategory(pl.edu.sybeto.yadda.repo.model.Category)
     */
    public void addCategory(Category category) {
        // Everything added goes into the wrapped element and nothing is recorded on this view, so
        // after setElement the view reports only what the new element holds.
        element.addCategory(category);
    }

    /**
     * @param content
     * @see pl.edu.sybeto.yadda.repo.model.Element#addContent(pl.edu.sybeto.yadda.repo.model.Content)
     */
    public void addContent(Content content) {
        element.addContent(content);
    }

    /**
     * @param contributor
     * @see pl.edu.sybeto.yadda.repo.model.Element#addContributor(pl.edu.sybeto.yadda.repo.model.Contributor)
     */
    public void addContributor(Contributor contributor) {
        element.addContributor(contributor);
    }

    /**
     * @param date
     * @see pl.edu.sybeto.yadda.repo.model.Element#addDate(pl.edu.sybeto.yadda.repo.model.ElementDate)
     */
    public void addDate(ElementDate date) {
        element.addDate(date);
    }

    /**
     * @param fulltext
     * @see pl.edu.sybeto.yadda.repo.model.Element#addFulltext(pl.edu.sybeto.yadda.repo.model.Fulltext)
     */
    public void addFulltext(Fulltext fulltext) {
        element.addFulltext(fulltext);
    }

    /**
     * @param hierarchyDump
     * @see pl.edu.sybeto.yadda.repo.model.Element#addHierarchyDump(pl.edu.sybeto.yadda.repo.model.HierarchyDump)
     */
    public void addHierarchyDump(HierarchyDump hierarchyDump) {
        element.addHierarchyDump(hierarchyDump);
    }

    /**
     * @param identifier
     * @see pl.edu.sybeto.yadda.repo.model.Element#addIdentifier(pl.edu.sybeto.yadda.repo.model.Identifier)
     */
    public void addIdentifier(Identifier identifier) {
        element.addIdentifier(identifier);
    }

    /**
     * @param keyword
     * @see pl.edu.sybeto.yadda.repo.model.Element#addKeyword(pl.edu.sybeto.yadda.repo.model.Keyword)
     */
    public void addKeyword(Keyword keyword) {
        element.addKeyword(keyword);
    }

    /**
     * @param level
     * @see pl.edu.sybeto.yadda.repo.model.Element#addLevel(pl.edu.sybeto.yadda.repo.model.ElementLevel)
     */
    public void addLevel(ElementLevel level) {
        element.addLevel(level);
    }

    /**
     * @param license
     * @see pl.edu.sybeto.yadda.repo.model.Element#addLicense(pl.edu.sybeto.yadda.repo.model.LicenseDef)
     */
    public void addLicense(LicenseDef license) {
        element.addLicense(license);
    }

    /**
     * @param note
     * @see pl.edu.sybeto.yadda.repo.model.Element#addNote(pl.edu.sybeto.yadda.repo.model.Note)
     */
    public void addNote(Note note) {
        element.addNote(note);
    }

    /**
     * @param reference
     * @see pl.edu.sybeto.yadda.repo.model.Element#addReference(pl.edu.sybeto.yadda.repo.model.Reference)
     */
    public void addReference(Reference reference) {
        element.addReference(reference);
    }

    /**
     * @param relation
     * @see pl.edu.sybeto.yadda.repo.model.Element#addRelation(pl.edu.sybeto.yadda.repo.model.Relation)
     */
    public void addRelation(Relation relation) {
        element.addRelation(relation);
    }

    /**
     * @param summary
     * @see pl.edu.sybeto.yadda.repo.model.Element#addSummary(pl.edu.sybeto.yadda.repo.model.Summary)
     */
    public void addSummary(Summary summary) {
        element.addSummary(summary);
    }

    /**
     * @param categoryExtId
     * @see pl.edu.sybeto.yadda.repo.model.Element#addUnresolvedCategory(java.lang.String)
     */
    public void addUnresolvedCategory(String categoryExtId) {
        // Takes the category's external id as a plain string instead of a Category object; Element
        // decides how it is stored and what getUnresolvedCategories later returns.
        element.addUnresolvedCategory(categoryExtId);
    }

    /**
     * @param licenseExtId
     * @see pl.edu.sybeto.yadda.repo.model.Element#addUnresolvedLicense(java.lang.String)
     */
    public void addUnresolvedLicense(String licenseExtId) {
        // String counterpart of addLicense for a license known only by its external id; Element
        // decides how it is kept.
        element.addUnresolvedLicense(licenseExtId);
    }

    /**
     * @param obj
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut taken before any delegation.
        if (this == obj) {
            return true;
        }
        // Two views are equal when their wrapped elements are equal; id, extId, collection,
        // discriminator, defaultName and parent are never compared.
        if (obj instanceof AbstractBookViewObject) {
            return element.equals(((AbstractBookViewObject) obj).element);
        }
        // Any other object, including a bare Element, is passed to element.equals unchanged, so
        // whether a view equals a plain Element is decided entirely by Element.equals.
        return element.equals(obj);
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getCategorySet()
     */
    public Set<Category> getCategorySet() {
        // Returns the set exactly as the element hands it out; Element decides whether changing
        // that set changes the element.
        return element.getCategorySet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getContentSet()
     */
    public Set<Content> getContentSet() {
        return element.getContentSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getContributorSet()
     */
    public Set<Contributor> getContributorSet() {
        return element.getContributorSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getDateSet()
     */
    public Set<ElementDate> getDateSet() {
        return element.getDateSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getDescriptable()
     */
    public Descriptable getDescriptable() {
        return element.getDescriptable();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getExtIdType()
     */
    public IExtId.ExtIdType getExtIdType() {
        return element.getExtIdType();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getFormat()
     */
    public String getFormat() {
        return element.getFormat();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getFulltextSet()
     */
    public Set<Fulltext> getFulltextSet() {
        return element.getFulltextSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getHierarchyDumpSet()
     */
    public Set<HierarchyDump> getHierarchyDumpSet() {
        return element.getHierarchyDumpSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getIdentifierSet()
     */
    public Set<Identifier> getIdentifierSet() {
        return element.getIdentifierSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getKeywordMap()
     */
    public Map<String, Set<Keyword>> getKeywordMap() {
        // Map form of the keywords keyed by string, built by Element; it has no setter here, so
        // keywords are written through setKeywordSet or addKeyword.
        return element.getKeywordMap();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getKeywordSet()
     */
    public Set<Keyword> getKeywordSet() {
        return element.getKeywordSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getLangList()
     */
    public List<String> getLangList() {
        // Languages are exposed both as this list and as the single string from getLangs, each
        // with its own setter, and all four methods forward to the same element.
        return element.getLangList();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getLangs()
     */
    public String getLangs() {
        return element.getLangs();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getLevelSet()
     */
    public Set<ElementLevel> getLevelSet() {
        return element.getLevelSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getLicenseSet()
     */
    public Set<LicenseDef> getLicenseSet() {
        return element.getLicenseSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getNoteSet()
     */
    public Set<Note> getNoteSet() {
        return element.getNoteSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getNotNullDescriptable()
     */
    public Descriptable getNotNullDescriptable() {
        // Separate accessor from getDescriptable; both forward to the element, and Element decides
        // how their results differ.
        return element.getNotNullDescriptable();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getOther()
     */
    public String getOther() {
        return element.getOther();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getReferenceSet()
     */
    public Set<Reference> getReferenceSet() {
        return element.getReferenceSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getRelationSet()
     */
    public Set<Relation> getRelationSet() {
        return element.getRelationSet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getSerializedAttributes()
     */
    public String getSerializedAttributes() {
        // String form of the attributes, read from the element; it is independent of the
        // attributeSet cached on this view.
        return element.getSerializedAttributes();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getStamp()
     */
    public Timestamp getStamp() {
        return element.getStamp();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getSummarySet()
     */
    public Set<Summary> getSummarySet() {
        return element.getSummarySet();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getUnresolvedCategories()
     */
    public String getUnresolvedCategories() {
        return element.getUnresolvedCategories();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getUnresolvedLicenses()
     */
    public String getUnresolvedLicenses() {
        return element.getUnresolvedLicenses();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#getVersion()
     */
    public String getVersion() {
        return element.getVersion();
    }

    /**
     * @return
     * @see pl.edu.sybeto.yadda.repo.model.Element#hashCode()
     */
    @Override
    public int hashCode() {
        // Stays consistent with equals between views because both depend only on the wrapped
        // element: views over equal elements hash alike. Replacing the element changes the hash,
        // so a view should not be given a new element while it sits in a hash-based set such as
        // BookBook's parts.
        return element.hashCode();
    }

    /**
     * 
     * @see pl.edu.sybeto.yadda.repo.model.Element#initAttributeSet()
     */
    public void initAttributeSet() {
        // Acts on the element only; the attributeSet already cached on this view is left as it is.
        element.initAttributeSet();
    }

    /**
     * @param attrSet
     * @throws AttributeRuntimeException
     * @see pl.edu.sybeto.yadda.repo.model.Element#setAttributeSet(java.util.Set)
     */
    public void setAttributeSet(Set<Attribute> attrSet) throws AttributeRuntimeException {
        // May throw AttributeRuntimeException from the element. It writes only to the element, so
        // an attributeSet already cached here is still what getAttributeSet returns.
        element.setAttributeSet(attrSet);
    }

    /**
     * @param categorySet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setCategorySet(java.util.Set)
     */
    public void setCategorySet(Set<Category> categorySet) {
        // Replaces the element's whole category set, unlike addCategory, which adds a single one.
        element.setCategorySet(categorySet);
    }

    /**
     * @param contentsSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setContentSet(java.util.Set)
     */
    public void setContentSet(Set<Content> contentsSet) {
        element.setContentSet(contentsSet);
    }

    /**
     * @param contributorSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setContributorSet(java.util.Set)
     */
    public void setContributorSet(Set<Contributor> contributorSet) {
        element.setContributorSet(contributorSet);
    }

    /**
     * @param dateSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setDateSet(java.util.Set)
     */
    public void setDateSet(Set<ElementDate> dateSet) {
        element.setDateSet(dateSet);
    }

    /**
     * @param descriptable
     * @see pl.edu.sybeto.yadda.repo.model.Element#setDescriptable(pl.edu.sybeto.yadda.repo.model.Descriptable)
     */
    public void setDescriptable(Descriptable descriptable) {
        element.setDescriptable(descriptable);
    }

    /**
     * @param format
     * @see pl.edu.sybeto.yadda.repo.model.Element#setFormat(java.lang.String)
     */
    public void setFormat(String format) {
        element.setFormat(format);
    }

    /**
     * @param fulltextSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setFulltextSet(java.util.Set)
     */
    public void setFulltextSet(Set<Fulltext> fulltextSet) {
        element.setFulltextSet(fulltextSet);
    }

    /**
     * @param hierarchyDumpSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setHierarchyDumpSet(java.util.Set)
     */
    public void setHierarchyDumpSet(Set<HierarchyDump> hierarchyDumpSet) {
        element.setHierarchyDumpSet(hierarchyDumpSet);
    }

    /**
     * @param identifierSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setIdentifierSet(java.util.Set)
     */
    public void setIdentifierSet(Set<Identifier> identifierSet) {
        element.setIdentifierSet(identifierSet);
    }

    /**
     * @param keywordSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setKeywordSet(java.util.Set)
     */
    public void setKeywordSet(Set<Keyword> keywordSet) {
        element.setKeywordSet(keywordSet);
    }

    /**
     * @param langList
     * @see pl.edu.sybeto.yadda.repo.model.Element#setLangList(java.util.List)
     */
    public void setLangList(List<String> langList) {
        element.setLangList(langList);
    }

    /**
     * @param langs
     * @see pl.edu.sybeto.yadda.repo.model.Element#setLangs(java.lang.String)
     */
    public void setLangs(String langs) {
        element.setLangs(langs);
    }

    /**
     * @param levelSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setLevelSet(java.util.Set)
     */
    public void setLevelSet(Set<ElementLevel> levelSet) {
        element.setLevelSet(levelSet);
    }

    /**
     * @param licenseSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setLicenseSet(java.util.Set)
     */
    public void setLicenseSet(Set<LicenseDef> licenseSet) {
        element.setLicenseSet(licenseSet);
    }

    /**
     * @param noteSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setNoteSet(java.util.Set)
     */
    public void setNoteSet(Set<Note> noteSet) {
        element.setNoteSet(noteSet);
    }

    /**
     * @param other
     * @see pl.edu.sybeto.yadda.repo.model.Element#setOther(java.lang.String)
     */
    public void setOther(String other) {
        element.setOther(other);
    }

    /**
     * @param referenceSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setReferenceSet(java.util.Set)
     */
    public void setReferenceSet(Set<Reference> referenceSet) {
        element.setReferenceSet(referenceSet);
    }

    /**
     * @param relationSet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setRelationSet(java.util.Set)
     */
    public void setRelationSet(Set<Relation> relationSet) {
        element.setRelationSet(relationSet);
    }

    /**
     * @param attrs
     * @see pl.edu.sybeto.yadda.repo.model.Element#setSerializedAttributes(java.lang.String)
     */
    public void setSerializedAttributes(String attrs) {
        // Writes the serialized form on the element only; the attributeSet cached on this view is
        // not refreshed.
        element.setSerializedAttributes(attrs);
    }

    /**
     * @param timestamp
     * @see pl.edu.sybeto.yadda.repo.model.Element#setStamp(java.sql.Timestamp)
     */
    public void setStamp(Timestamp timestamp) {
        // Takes a java.sql.Timestamp, which is what getStamp returns.
        element.setStamp(timestamp);
    }

    /**
     * @param summarySet
     * @see pl.edu.sybeto.yadda.repo.model.Element#setSummarySet(java.util.Set)
     */
    public void setSummarySet(Set<Summary> summarySet) {
        element.setSummarySet(summarySet);
    }

    /**
     * @param unresolvedCategories
     * @see pl.edu.sybeto.yadda.repo.model.Element#setUnresolvedCategories(java.lang.String)
     */
    public void setUnresolvedCategories(String unresolvedCategories) {
        // Whole-string counterpart of addUnresolvedCategory, forwarded to the element.
        element.setUnresolvedCategories(unresolvedCategories);
    }

    /**
     * @param unresolvedLicenses
     * @see pl.edu.sybeto.yadda.repo.model.Element#setUnresolvedLicenses(java.lang.String)
     */
    public void setUnresolvedLicenses(String unresolvedLicenses) {
        element.setUnresolvedLicenses(unresolvedLicenses);
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        // Held on this view and not on the element, so it survives setElement and plays no part in
        // equals or hashCode.
        this.defaultName = defaultName;
    }

    public String getDiscriminator() {
        return discriminator;
    }

    public void setDiscriminator(String discriminator) {
        // Like defaultName, kept on the view itself and ignored by equals.
        this.discriminator = discriminator;
    }

    public Element getElement() {
        // Returns the wrapped object itself, so changes made through it show up in every
        // forwarding method of this view.
        return element;
    }

    public void setElement(Element element) {
        // Re-points every forwarding method, equals and hashCode at the new element. Passing null
        // makes each of them throw NullPointerException, while getAttributeSet then returns the
        // cached set or null.
        this.element = element;
    }

    public Element getParent() {
        return parent;
    }

    public void setParent(Element parent) {
        // The parent is stored on this view as a raw Element, not as a book view object, and it is
        // never pushed into the wrapped element.
        this.parent = parent;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        // Kept separately from the element's own identifiers and ignored by equals.
        this.extId = extId;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        // Stored only on this view, beside extId.
        this.collection = collection;
    }
}
