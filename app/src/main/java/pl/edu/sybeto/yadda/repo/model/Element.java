/*
 * Models one repository element as the root object that owns many child collections and is
 * exported through IExportableEntity. Each child set is created empty on first read, so its getter
 * never returns null. Most add methods both insert the child and point it back at this element;
 * addCategory and addLicense only insert. Languages and the unresolved category and license ext
 * ids are kept as blank-separated strings with list and append helpers. Equality rests on the
 * database id once either side has one, and falls back to the equals of ExtIdObject while both are
 * unsaved.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Element of the repository: a journal, an article, a book, ... with its names and descriptions
 * (in the descriptable), attributes, identifiers, contributors, dates, contents, keywords,
 * references, relations and its places in hierarchies (levels).
 */
public class Element extends ExtIdObject implements IExtId, IID, Serializable, IExportableEntity {

    private static final long serialVersionUID = 5236553102526751787L;

    /**
     * -1 marks an element with no database id; equals and hashCode both depend on it.
     */
    private long id = -1L;
    private String version;
    /**
     * Raw language text. getLangList and setLangList convert it to and from a list, and nothing
     * checks its contents.
     */
    private String langs;
    private String format;
    private String other;
    private String unresolvedCategories;
    private String unresolvedLicenses;
    private Set<Category> categorySet;
    private Set<Content> contentSet;
    private Set<Contributor> contributorSet;
    private Set<ElementDate> dateSet;
    private Set<Fulltext> fulltextSet;
    private Set<HierarchyDump> hierarchyDumpSet;
    private Set<Identifier> identifierSet;
    private Set<Keyword> keywordSet;
    private Set<ElementLevel> levelSet;
    private Set<LicenseDef> licenseSet;
    private Set<Note> noteSet;
    private Set<Reference> referenceSet;
    private Set<Relation> relationSet;
    private Set<Summary> summarySet;

    public Element() {
        super();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public ExtIdType getExtIdType() {
        return ExtIdType.ELEMENT;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * @return the languages of the element as written, e.g. "pl en"
     */
    public String getLangs() {
        return langs;
    }

    public void setLangs(String langs) {
        this.langs = langs;
    }

    /**
     * @return the languages of the element, split on blanks and commas (empty when none)
     */
    public List<String> getLangList() {
        // Rebuilt from langs on every call, so changing the returned list does not change the
        // element; call setLangList to store a new list.
        List<String> result = new ArrayList<String>();
        if (langs != null) {
            // Splits on runs of blanks and commas, so "pl, en" gives pl and en.
            for (String lang : langs.split("[\\s,]+")) {
                // A leading separator makes split return an empty first token (" pl" gives "" and
                // "pl"), and this test skips it.
                if (lang.length() > 0) {
                    result.add(lang);
                }
            }
        }
        return result;
    }

    /**
     * Joins with single blanks, so "pl,en" read through getLangList and written back becomes "pl
     * en". A null list clears langs, while an empty list stores the empty string.
     */
    public void setLangList(List<String> langList) {
        if (langList == null) {
            langs = null;
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String lang : langList) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(lang);
        }
        langs = sb.toString();
    }

    /**
     * @return the ext ids of categories not found in the repository, separated by blanks
     */
    public String getUnresolvedCategories() {
        return unresolvedCategories;
    }

    public void setUnresolvedCategories(String unresolvedCategories) {
        this.unresolvedCategories = unresolvedCategories;
    }

    /**
     * Adds the trimmed ext id unless it is blank or already listed; see appendId.
     */
    public void addUnresolvedCategory(String categoryExtId) {
        unresolvedCategories = appendId(unresolvedCategories, categoryExtId);
    }

    /**
     * @return the ext ids of licenses not found in the repository, separated by blanks
     */
    public String getUnresolvedLicenses() {
        return unresolvedLicenses;
    }

    public void setUnresolvedLicenses(String unresolvedLicenses) {
        this.unresolvedLicenses = unresolvedLicenses;
    }

    public void addUnresolvedLicense(String licenseExtId) {
        unresolvedLicenses = appendId(unresolvedLicenses, licenseExtId);
    }

    /**
     * Returns the new id list. Traces: (null, " c ") gives "c"; ("a b", "c") gives "a b c"; ("a
     * b", "a") and ("a b", "  ") both leave "a b" unchanged.
     */
    private static String appendId(String ids, String id) {
        if (id == null || id.trim().length() == 0) {
            return ids;
        }
        id = id.trim();
        // A blank list is replaced rather than appended to, so the result never starts with a
        // separator blank.
        if (ids == null || ids.trim().length() == 0) {
            return id;
        }
        // Compares whole tokens, so id "a" is still added to "ab c".
        if (new HashSet<String>(Arrays.asList(ids.trim().split("\\s+"))).contains(id)) {
            return ids;
        }
        // Appends to the untrimmed original, so blanks already at the ends of ids are kept; for
        // example, "a " with "c" gives "a  c", which still splits into two ids.
        return ids + " " + id;
    }

    /**
     * @return keywords grouped by language (a null language is a key too), in the order added
     */
    public Map<String, Set<Keyword>> getKeywordMap() {
        // A LinkedHashMap keeps languages in first-seen order and accepts null, so keywords
        // without a language are grouped under the null key. The map is rebuilt on each call, and
        // its sets hold the same Keyword objects as keywordSet.
        Map<String, Set<Keyword>> result = new LinkedHashMap<String, Set<Keyword>>();
        // Goes through the getter, so an element without keywords yields an empty map.
        for (Keyword keyword : getKeywordSet()) {
            Set<Keyword> set = result.get(keyword.getLang());
            if (set == null) {
                set = new LinkedHashSet<Keyword>();
                result.put(keyword.getLang(), set);
            }
            set.add(keyword);
        }
        return result;
    }

    /**
     * Lazy initialisation: this never returns null, even after setCategorySet(null), because the
     * next call creates a fresh empty set. Every set getter below works the same way.
     */
    public Set<Category> getCategorySet() {
        if (categorySet == null) {
            categorySet = new LinkedHashSet<Category>();
        }
        return categorySet;
    }

    public void setCategorySet(Set<Category> categorySet) {
        this.categorySet = categorySet;
    }

    /**
     * Only inserts; unlike addContent and the other child adds, it sets no back-reference on the
     * category.
     */
    public void addCategory(Category category) {
        getCategorySet().add(category);
    }

    public Set<Content> getContentSet() {
        if (contentSet == null) {
            contentSet = new LinkedHashSet<Content>();
        }
        return contentSet;
    }

    public void setContentSet(Set<Content> contentSet) {
        this.contentSet = contentSet;
    }

    /**
     * Inserts first, then points the content at this element. If the content belonged to another
     * element, its element field is overwritten, and nothing removes it from the set of that other
     * element.
     */
    public void addContent(Content content) {
        getContentSet().add(content);
        content.setElement(this);
    }

    public Set<Contributor> getContributorSet() {
        if (contributorSet == null) {
            contributorSet = new LinkedHashSet<Contributor>();
        }
        return contributorSet;
    }

    public void setContributorSet(Set<Contributor> contributorSet) {
        this.contributorSet = contributorSet;
    }

    /**
     * Duplicates are decided by the equals of Contributor. A contributor already present is not
     * added again, but it still gets this element as its owner; the other add methods with a
     * back-reference behave the same way.
     */
    public void addContributor(Contributor contributor) {
        getContributorSet().add(contributor);
        contributor.setElement(this);
    }

    public Set<ElementDate> getDateSet() {
        if (dateSet == null) {
            dateSet = new LinkedHashSet<ElementDate>();
        }
        return dateSet;
    }

    public void setDateSet(Set<ElementDate> dateSet) {
        this.dateSet = dateSet;
    }

    public void addDate(ElementDate date) {
        getDateSet().add(date);
        date.setElement(this);
    }

    public Set<Fulltext> getFulltextSet() {
        if (fulltextSet == null) {
            fulltextSet = new LinkedHashSet<Fulltext>();
        }
        return fulltextSet;
    }

    public void setFulltextSet(Set<Fulltext> fulltextSet) {
        this.fulltextSet = fulltextSet;
    }

    public void addFulltext(Fulltext fulltext) {
        getFulltextSet().add(fulltext);
        fulltext.setElement(this);
    }

    public Set<HierarchyDump> getHierarchyDumpSet() {
        if (hierarchyDumpSet == null) {
            hierarchyDumpSet = new LinkedHashSet<HierarchyDump>();
        }
        return hierarchyDumpSet;
    }

    public void setHierarchyDumpSet(Set<HierarchyDump> hierarchyDumpSet) {
        this.hierarchyDumpSet = hierarchyDumpSet;
    }

    public void addHierarchyDump(HierarchyDump hierarchyDump) {
        getHierarchyDumpSet().add(hierarchyDump);
        hierarchyDump.setElement(this);
    }

    public Set<Identifier> getIdentifierSet() {
        if (identifierSet == null) {
            identifierSet = new LinkedHashSet<Identifier>();
        }
        return identifierSet;
    }

    public void setIdentifierSet(Set<Identifier> identifierSet) {
        this.identifierSet = identifierSet;
    }

    public void addIdentifier(Identifier identifier) {
        getIdentifierSet().add(identifier);
        identifier.setElement(this);
    }

    public Set<Keyword> getKeywordSet() {
        if (keywordSet == null) {
            keywordSet = new LinkedHashSet<Keyword>();
        }
        return keywordSet;
    }

    public void setKeywordSet(Set<Keyword> keywordSet) {
        this.keywordSet = keywordSet;
    }

    /**
     * getKeywordMap groups the set filled here.
     */
    public void addKeyword(Keyword keyword) {
        getKeywordSet().add(keyword);
        keyword.setElement(this);
    }

    public Set<ElementLevel> getLevelSet() {
        if (levelSet == null) {
            levelSet = new LinkedHashSet<ElementLevel>();
        }
        return levelSet;
    }

    public void setLevelSet(Set<ElementLevel> levelSet) {
        this.levelSet = levelSet;
    }

    public void addLevel(ElementLevel level) {
        getLevelSet().add(level);
        level.setElement(this);
    }

    public Set<LicenseDef> getLicenseSet() {
        if (licenseSet == null) {
            licenseSet = new LinkedHashSet<LicenseDef>();
        }
        return licenseSet;
    }

    public void setLicenseSet(Set<LicenseDef> licenseSet) {
        this.licenseSet = licenseSet;
    }

    /**
     * Like addCategory, this inserts without setting a back-reference.
     */
    public void addLicense(LicenseDef license) {
        getLicenseSet().add(license);
    }

    public Set<Note> getNoteSet() {
        if (noteSet == null) {
            noteSet = new LinkedHashSet<Note>();
        }
        return noteSet;
    }

    public void setNoteSet(Set<Note> noteSet) {
        this.noteSet = noteSet;
    }

    public void addNote(Note note) {
        getNoteSet().add(note);
        note.setElement(this);
    }

    public Set<Reference> getReferenceSet() {
        if (referenceSet == null) {
            referenceSet = new LinkedHashSet<Reference>();
        }
        return referenceSet;
    }

    public void setReferenceSet(Set<Reference> referenceSet) {
        this.referenceSet = referenceSet;
    }

    public void addReference(Reference reference) {
        getReferenceSet().add(reference);
        reference.setElement(this);
    }

    public Set<Relation> getRelationSet() {
        if (relationSet == null) {
            relationSet = new LinkedHashSet<Relation>();
        }
        return relationSet;
    }

    public void setRelationSet(Set<Relation> relationSet) {
        this.relationSet = relationSet;
    }

    public void addRelation(Relation relation) {
        getRelationSet().add(relation);
        relation.setElement(this);
    }

    public Set<Summary> getSummarySet() {
        if (summarySet == null) {
            summarySet = new LinkedHashSet<Summary>();
        }
        return summarySet;
    }

    public void setSummarySet(Set<Summary> summarySet) {
        this.summarySet = summarySet;
    }

    public void addSummary(Summary summary) {
        getSummarySet().add(summary);
        summary.setElement(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Element)) {
            return false;
        }
        Element that = (Element) obj;
        // While both ids are -1, the equals of ExtIdObject decides. Once either side has an id,
        // only the ids are compared: ids 5 and 5 are equal whatever their ext ids, and an unsaved
        // element never equals a saved one.
        if (getId() == -1 && that.getId() == -1) {
            return super.equals(obj);
        }
        return getId() == that.getId();
    }

    @Override
    public int hashCode() {
        // 629 plus the id, cast to int. Id -1 gives 628 for every unsaved element, so equal
        // unsaved elements share a hash; very large ids wrap on the cast.
        return (int) (17 * 37 + getId());
    }

    @Override
    public String toString() {
        // Shows only the inherited ext id, for example Element[null] before one is set.
        return "Element[" + extId + "]";
    }
}
