package pl.edu.sybeto.model.bwmeta.desklight;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of the repository (a journal, volume, article, book, ...): its names, notes,
 * identifiers, places in hierarchies, contributors, keywords, contents, attributes and languages.
 */
public class Element extends Identified {

    /**
     * Every field must stay non-null: getName, the lookups and equals use them without checks.
     * Getters hand out these live objects, so a caller's changes show in the element.
     */
    private LocalizedStringSet names = new LocalizedStringSet();
    private LocalizedStringSet notes = new LocalizedStringSet();
    private List<Identifier> identifiers = new ArrayList<Identifier>();
    private List<ElementLevel> levels = new ArrayList<ElementLevel>();
    private List<Contributor> contributors = new ArrayList<Contributor>();
    private List<KeywordSet> keywords = new ArrayList<KeywordSet>();
    private List<Content> contents = new ArrayList<Content>();
    private List<AttributeNode> attributes = new ArrayList<AttributeNode>();
    /** Codes of the languages of the element's text. */
    private List<String> languages = new ArrayList<String>();

    public Element() {
    }

    public Element(String extId) {
        setExtId(extId);
    }

    /** @return the first name of the element, or null when it has none */
    public String getName() {
        // Takes the first name in the order added, whatever its language.
        return names.isEmpty() ? null : names.getValues().get(0).getText();
    }

    public LocalizedStringSet getNames() {
        return names;
    }

    public void setNames(LocalizedStringSet names) {
        this.names = names;
    }

    public void addName(LocalizedString name) {
        names.addLocalizedString(name);
    }

    public LocalizedStringSet getNotes() {
        return notes;
    }

    public void setNotes(LocalizedStringSet notes) {
        this.notes = notes;
    }

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(List<Identifier> identifiers) {
        this.identifiers = identifiers;
    }

    public List<ElementLevel> getLevels() {
        return levels;
    }

    public void setLevels(List<ElementLevel> levels) {
        this.levels = levels;
    }

    /** @return the place of the element in the hierarchy, or null when it is not in it */
    public ElementLevel getElementLevel(String hierarchyExtId) {
        // If the element has several levels in one hierarchy, the first one wins.
        for (ElementLevel l : levels) {
            // A null hierarchy id matches nothing, not even levels whose hierarchy cannot be
            // derived and so is null.
            if (hierarchyExtId != null && hierarchyExtId.equals(l.getHierarchyExtId())) {
                return l;
            }
        }
        return null;
    }

    /** @return the level id of the element in the hierarchy, or null when it is not in it */
    public String getLevelId(String hierarchyExtId) {
        ElementLevel l = getElementLevel(hierarchyExtId);
        return l == null ? null : l.getLevelExtId();
    }

    public List<Contributor> getContributors() {
        return contributors;
    }

    public void setContributors(List<Contributor> contributors) {
        this.contributors = contributors;
    }

    public List<KeywordSet> getKeywords() {
        return keywords;
    }

    /** @return the keywords in the language (exact code), or null when there are none */
    public KeywordSet getKeywords(String language) {
        for (KeywordSet k : keywords) {
            // Codes are compared exactly, so "en" does not match "en-GB". A null language matches
            // nothing, and the first matching set wins.
            if (language != null && language.equals(k.getLanguage())) {
                return k;
            }
        }
        return null;
    }

    public void setKeywords(List<KeywordSet> keywords) {
        this.keywords = keywords;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public List<AttributeNode> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributeNode> attributes) {
        this.attributes = attributes;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Element)) {
            return false;
        }
        Element e = (Element) o;
        // Compares every field; lists must hold the same items in the same order.
        return eq(getExtId(), e.getExtId()) && names.equals(e.names) && notes.equals(e.notes)
                && identifiers.equals(e.identifiers) && levels.equals(e.levels) && contributors.equals(e.contributors)
                && keywords.equals(e.keywords) && contents.equals(e.contents) && attributes.equals(e.attributes)
                && languages.equals(e.languages);
    }

    @Override
    public int hashCode() {
        // Only the id is hashed. Equal elements always share it, so this agrees with equals, and
        // changing other fields keeps the hash.
        return getExtId() == null ? 0 : getExtId().hashCode();
    }

    @Override
    public String toString() {
        // A missing id or name shows as "null".
        return getExtId() + " " + getName();
    }
}
