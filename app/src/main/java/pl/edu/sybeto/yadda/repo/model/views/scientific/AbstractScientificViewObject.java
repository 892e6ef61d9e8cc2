/*
 * Wraps one repository Element and presents it as a scientific view object. The add, get and set
 * methods for categories, contents, contributors, dates, keywords, licenses, relations and the
 * other collections all forward straight to that element, so the view holds no copy of them.
 * Alongside it the view keeps its own id, external id, collection, discriminator, default name and
 * parent, which never pass through the element. Equality and hash code are taken from the wrapped
 * element. Subclasses add the links between institutions, entities and their works, masters and
 * PhDs.
 */
package pl.edu.sybeto.yadda.repo.model.views.scientific;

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
 * Every forwarding method reads the element field at call time, so after setElement they all act
 * on the new element. If element is set to null those calls throw NullPointerException, while
 * getAttributeSet alone checks for null.
 */
public abstract class AbstractScientificViewObject implements IID {
	/**
	 * Starts at -1 and stays there until setId is called; it is held here, not in the wrapped
	 * element.
	 */
	private long id = -1;
	private String extId;
	private String collection;
	/**
	 * Created eagerly so add and set calls work on a new view without any setup; items added
	 * before setElement stay on the replaced instance.
	 */
	protected Element element = new Element();
	protected String discriminator;
	protected String defaultName;
	/**
	 * Refers to a plain Element, not to another view object, and is null until setParent is
	 * called.
	 */
	protected Element parent = null;
	/**
	 * Filled lazily by getAttributeSet; no other method here writes it.
	 */
	protected Set<Attribute> attributeSet;

	/**
	 * The first call made while attributeSet is null and element is not null copies the element's
	 * set reference into the field. Later calls return that field without asking the element
	 * again, so replacing the element or calling setAttributeSet afterwards does not change what
	 * is returned. With a null element and no cached set it returns null.
	 */
	public Set<Attribute> getAttributeSet() {
		if (attributeSet == null && element != null) {
			attributeSet = element.getAttributeSet();
		}
		return attributeSet;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	public void addCategory(Category category) {
		element.addCategory(category);
	}

	public void addContent(Content content) {
		element.addContent(content);
	}

	public void addContributor(Contributor contributor) {
		element.addContributor(contributor);
	}

	public void addDate(ElementDate date) {
		element.addDate(date);
	}

	public void addFulltext(Fulltext fulltext) {
		element.addFulltext(fulltext);
	}

	public void addHierarchyDump(HierarchyDump hierarchyDump) {
		element.addHierarchyDump(hierarchyDump);
	}

	public void addIdentifier(Identifier identifier) {
		element.addIdentifier(identifier);
	}

	public void addKeyword(Keyword keyword) {
		element.addKeyword(keyword);
	}

	public void addLevel(ElementLevel level) {
		element.addLevel(level);
	}

	public void addLicense(LicenseDef license) {
		element.addLicense(license);
	}

	public void addNote(Note note) {
		element.addNote(note);
	}

	public void addReference(Reference reference) {
		element.addReference(reference);
	}

	public void addRelation(Relation relation) {
		element.addRelation(relation);
	}

	public void addSummary(Summary summary) {
		element.addSummary(summary);
	}

	public void addUnresolvedCategory(String categoryExtId) {
		element.addUnresolvedCategory(categoryExtId);
	}

	public void addUnresolvedLicense(String licenseExtId) {
		element.addUnresolvedLicense(licenseExtId);
	}

	/**
	 * Two views are equal when their wrapped elements are equal, whatever their subclasses. For
	 * any other argument, including a bare Element, the answer comes from element.equals, so
	 * whether a view can equal a raw element depends on Element's own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractScientificViewObject) {
			return element.equals(((AbstractScientificViewObject) obj).element);
		}
		return element.equals(obj);
	}

	public Set<Category> getCategorySet() {
		return element.getCategorySet();
	}

	public Set<Content> getContentSet() {
		return element.getContentSet();
	}

	public Set<Contributor> getContributorSet() {
		return element.getContributorSet();
	}

	public Set<ElementDate> getDateSet() {
		return element.getDateSet();
	}

	public Descriptable getDescriptable() {
		return element.getDescriptable();
	}

	/**
	 * The type comes from the element, while the external id string itself is kept in the view's
	 * own extId field, so the two are set separately.
	 */
	public IExtId.ExtIdType getExtIdType() {
		return element.getExtIdType();
	}

	public String getFormat() {
		return element.getFormat();
	}

	public Set<Fulltext> getFulltextSet() {
		return element.getFulltextSet();
	}

	public Set<HierarchyDump> getHierarchyDumpSet() {
		return element.getHierarchyDumpSet();
	}

	public Set<Identifier> getIdentifierSet() {
		return element.getIdentifierSet();
	}

	public Map<String, Set<Keyword>> getKeywordMap() {
		return element.getKeywordMap();
	}

	public Set<Keyword> getKeywordSet() {
		return element.getKeywordSet();
	}

	public List<String> getLangList() {
		return element.getLangList();
	}

	public String getLangs() {
		return element.getLangs();
	}

	public Set<ElementLevel> getLevelSet() {
		return element.getLevelSet();
	}

	public Set<LicenseDef> getLicenseSet() {
		return element.getLicenseSet();
	}

	public Set<Note> getNoteSet() {
		return element.getNoteSet();
	}

	public Descriptable getNotNullDescriptable() {
		return element.getNotNullDescriptable();
	}

	public String getOther() {
		return element.getOther();
	}

	public Set<Reference> getReferenceSet() {
		return element.getReferenceSet();
	}

	public Set<Relation> getRelationSet() {
		return element.getRelationSet();
	}

	public String getSerializedAttributes() {
		return element.getSerializedAttributes();
	}

	public Timestamp getStamp() {
		return element.getStamp();
	}

	public Set<Summary> getSummarySet() {
		return element.getSummarySet();
	}

	public String getUnresolvedCategories() {
		return element.getUnresolvedCategories();
	}

	public String getUnresolvedLicenses() {
		return element.getUnresolvedLicenses();
	}

	public String getVersion() {
		return element.getVersion();
	}

	/**
	 * Matches equals by hashing only the element, so views that wrap equal elements land in the
	 * same hash bucket.
	 */
	@Override
	public int hashCode() {
		return element.hashCode();
	}

	public void initAttributeSet() {
		element.initAttributeSet();
	}

	/**
	 * Writes to the element only; the attributeSet field cached by getAttributeSet is left as it
	 * was.
	 */
	public void setAttributeSet(Set<Attribute> attrSet) throws AttributeRuntimeException {
		element.setAttributeSet(attrSet);
	}

	public void setCategorySet(Set<Category> categorySet) {
		element.setCategorySet(categorySet);
	}

	public void setContentSet(Set<Content> contentsSet) {
		element.setContentSet(contentsSet);
	}

	public void setContributorSet(Set<Contributor> contributorSet) {
		element.setContributorSet(contributorSet);
	}

	public void setDateSet(Set<ElementDate> dateSet) {
		element.setDateSet(dateSet);
	}

	public void setDescriptable(Descriptable descriptable) {
		element.setDescriptable(descriptable);
	}

	public void setFormat(String format) {
		element.setFormat(format);
	}

	public void setFulltextSet(Set<Fulltext> fulltextSet) {
		element.setFulltextSet(fulltextSet);
	}

	public void setHierarchyDumpSet(Set<HierarchyDump> hierarchyDumpSet) {
		element.setHierarchyDumpSet(hierarchyDumpSet);
	}

	public void setIdentifierSet(Set<Identifier> identifierSet) {
		element.setIdentifierSet(identifierSet);
	}

	public void setKeywordSet(Set<Keyword> keywordSet) {
		element.setKeywordSet(keywordSet);
	}

	public void setLangList(List<String> langList) {
		element.setLangList(langList);
	}

	public void setLangs(String langs) {
		element.setLangs(langs);
	}

	public void setLevelSet(Set<ElementLevel> levelSet) {
		element.setLevelSet(levelSet);
	}

	public void setLicenseSet(Set<LicenseDef> licenseSet) {
		element.setLicenseSet(licenseSet);
	}

	public void setNoteSet(Set<Note> noteSet) {
		element.setNoteSet(noteSet);
	}

	public void setOther(String other) {
		element.setOther(other);
	}

	public void setReferenceSet(Set<Reference> referenceSet) {
		element.setReferenceSet(referenceSet);
	}

	public void setRelationSet(Set<Relation> relationSet) {
		element.setRelationSet(relationSet);
	}

	public void setSerializedAttributes(String attrs) {
		element.setSerializedAttributes(attrs);
	}

	public void setStamp(Timestamp timestamp) {
		element.setStamp(timestamp);
	}

	public void setSummarySet(Set<Summary> summarySet) {
		element.setSummarySet(summarySet);
	}

	public void setUnresolvedCategories(String unresolvedCategories) {
		element.setUnresolvedCategories(unresolvedCategories);
	}

	public void setUnresolvedLicenses(String unresolvedLicenses) {
		element.setUnresolvedLicenses(unresolvedLicenses);
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	public String getDiscriminator() {
		return discriminator;
	}

	public void setDiscriminator(String discriminator) {
		this.discriminator = discriminator;
	}

	/**
	 * Returns the live element, so changes made through it show up in every forwarding getter
	 * here.
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * Replaces the target of all forwarding methods; the id, extId, collection, discriminator,
	 * defaultName and parent fields are kept.
	 */
	public void setElement(Element element) {
		this.element = element;
	}

	public Element getParent() {
		return parent;
	}

	public void setParent(Element parent) {
		this.parent = parent;
	}

	public String getExtId() {
		return extId;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

}
