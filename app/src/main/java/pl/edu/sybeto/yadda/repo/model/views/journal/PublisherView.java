/*
 * Presents a repository Element as a publisher record by forwarding nearly every getter, setter
 * and add call to the wrapped element, so reads and writes land directly on that shared object.
 * Only j_id, defaultName, collection and extId live in the view itself. setElement must be called
 * before anything else, because every forwarding method, equals, hashCode and toString
 * dereferences the element. Identity, hashing and text form therefore come from the element alone,
 * not from the view's own fields.
 */
package pl.edu.sybeto.yadda.repo.model.views.journal;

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
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.Keyword;
import pl.edu.sybeto.yadda.repo.model.LicenseDef;
import pl.edu.sybeto.yadda.repo.model.Note;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.repo.model.Relation;
import pl.edu.sybeto.yadda.repo.model.Summary;

public class PublisherView {
	
	/**
	 * Starts at -1 until setJ_id is called, and is separate from getId, which reads the wrapped
	 * element's id.
	 */
	private long j_id = -1l;
	/**
	 * Null until setElement runs, so any forwarding call made before that throws
	 * NullPointerException.
	 */
	private Element element;
	/**
	 * This field, collection and extId are kept only in the view, are never passed to the element,
	 * and play no part in equals, hashCode or toString.
	 */
	private String defaultName;
	
	private String collection;
	
    private String extId;
	

	/**
	 * Each add method appends to the wrapped element, so anyone else holding the same Element
	 * instance sees the change too.
	 */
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



	/**
	 * Records a category only by its external id string; the unresolved ids are read back as a
	 * single String through getUnresolvedCategories, not as a set.
	 */
	public void addUnresolvedCategory(String categoryExtId) {
		element.addUnresolvedCategory(categoryExtId);
	}



	public void addUnresolvedLicense(String licenseExtId) {
		element.addUnresolvedLicense(licenseExtId);
	}



	/**
	 * Two views are equal when their wrapped elements are; any other obj is compared by the
	 * wrapped element's equality, which can differ from what obj.equals(this) returns.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof PublisherView) {
			return element.equals(((PublisherView) obj).element);
		}
		return element.equals(obj);
	}



	/**
	 * Any AttributeRuntimeException raised by the element passes straight through to the caller.
	 */
	public Set<Attribute> getAttributeSet() throws AttributeRuntimeException {
		return element.getAttributeSet();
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
	 * Comes from the wrapped element and is not linked to the view's own extId field, so the two
	 * can disagree.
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



	/**
	 * Reads the element's id, which is a different value from the view's own j_id.
	 */
	public long getId() {
		return element.getId();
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
	 * Matches equals for two views, since both methods use only the wrapped element; a view also
	 * hashes the same as its bare element, which agrees with equals(element) returning true.
	 */
	@Override
	public int hashCode() {
		return element.hashCode();
	}



	public void setAttributeSet(Set<Attribute> attrSet) throws AttributeRuntimeException {
		element.setAttributeSet(attrSet);
	}



	/**
	 * Each set method hands the caller's collection to the wrapped element; whether it is stored
	 * or copied is up to Element.
	 */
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



	public void setId(long id) {
		element.setId(id);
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



	public void setVersion(String version) {
		element.setVersion(version);
	}



	/**
	 * Shows only the element's text, so j_id, defaultName, collection and extId never appear in
	 * it.
	 */
	@Override
	public String toString() {
		return element.toString();
	}

	public String getDefaultName() {
		return defaultName;
	}

	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	/**
	 * Returns the wrapped instance itself, so changes made through it show up in this view.
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * Changes the target of every forwarding method and also changes equals and hashCode; a view
	 * held in a hash-based collection can no longer be found after its element is swapped.
	 */
	public void setElement(Element element) {
		this.element = element;
	}

	public long getJ_id() {
		return j_id;
	}

	public void setJ_id(long j_id) {
		this.j_id = j_id;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	/**
	 * Independent of getExtIdType, which is answered by the element.
	 */
	public String getExtId() {
		return extId;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}
	
}
