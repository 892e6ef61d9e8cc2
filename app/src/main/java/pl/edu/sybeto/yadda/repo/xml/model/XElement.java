/*
 * Holds everything read for one element on top of what XObject carries: a language list, a
 * version, id references to licenses and categories next to lists for the matching objects, and
 * ordered lists of summaries, notes, contents, fulltexts, contributors, dates, hierarchies,
 * keyword groups, references, relations and hierarchy dumps. Every list is created with the object
 * and is final, so getters never return null, and callers work on the very list the element holds.
 * Reference strings are split into ids by addIds, while the license and category object lists have
 * no add method and are filled through their getters.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a BWMETA document with everything it holds.
 */
public class XElement extends XObject {

    /**
     * Raw language list as written; getFirstLanguage splits it on blanks and commas on demand
     * rather than storing the parts.
     */
    private String languages;
    private String version;
    /**
     * License ids from addLicenseRefs in document order, duplicates kept; the licenses list below
     * holds objects and is not checked against these ids.
     */
    private final List<String> licenseRefs = new ArrayList<String>();
    private final List<XLicense> licenses = new ArrayList<XLicense>();
    private final List<String> categoryRefs = new ArrayList<String>();
    private final List<XCategory> categories = new ArrayList<XCategory>();
    private final List<XSummary> summaries = new ArrayList<XSummary>();
    private final List<XNote> notes = new ArrayList<XNote>();
    private final List<XContentPart> contentParts = new ArrayList<XContentPart>();
    private final List<XFulltext> fulltexts = new ArrayList<XFulltext>();
    private final List<XContributor> contributors = new ArrayList<XContributor>();
    private final List<XElementDate> dates = new ArrayList<XElementDate>();
    private final List<XHierarchy> hierarchies = new ArrayList<XHierarchy>();
    private final List<XKeywordsGroup> keywordGroups = new ArrayList<XKeywordsGroup>();
    private final List<XReferences> references = new ArrayList<XReferences>();
    private final List<XRelations> relations = new ArrayList<XRelations>();
    private final List<XHierarchyDump> hierarchyDumps = new ArrayList<XHierarchyDump>();

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    /**
     * @return the first of the element's languages, or null
     */
    public String getFirstLanguage() {
        if (languages == null) {
            return null;
        }
        // Trim first so surrounding blanks give no empty first token: " pl, en " becomes "pl, en"
        // and splits into "pl" and "en", returning "pl".
        String[] langs = languages.trim().split("[\\s,]+");
        // A blank string splits into one empty token, so the result is null; a leading comma, as
        // in ",en", also leaves an empty first token and returns null, not "en".
        return langs[0].length() == 0 ? null : langs[0];
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Adds the license ids of a blank-separated list.
     */
    public void addLicenseRefs(String refs) {
        addIds(licenseRefs, refs);
    }

    public List<String> getLicenseRefs() {
        return licenseRefs;
    }

    public List<XLicense> getLicenses() {
        return licenses;
    }

    /**
     * Adds the category ids of a blank-separated list.
     */
    public void addCategoryRefs(String refs) {
        addIds(categoryRefs, refs);
    }

    public List<String> getCategoryRefs() {
        return categoryRefs;
    }

    public List<XCategory> getCategories() {
        return categories;
    }

    /**
     * Trims refs, splits on runs of whitespace and appends each non-empty id in order, keeping
     * duplicates; null adds nothing. For "  lic1   lic2 " it adds "lic1" and "lic2". An empty or
     * blank string splits into a single empty token, which the length check drops.
     */
    static void addIds(List<String> list, String refs) {
        if (refs != null) {
            for (String ref : refs.trim().split("\\s+")) {
                if (ref.length() > 0) {
                    list.add(ref);
                }
            }
        }
    }

    public void addSummary(XSummary summary) {
        summaries.add(summary);
    }

    public List<XSummary> getSummaries() {
        return summaries;
    }

    public void addNote(XNote note) {
        notes.add(note);
    }

    public List<XNote> getNotes() {
        return notes;
    }

    public void addContentPart(XContentPart contentPart) {
        contentParts.add(contentPart);
    }

    public List<XContentPart> getContentParts() {
        return contentParts;
    }

    public void addFulltext(XFulltext fulltext) {
        fulltexts.add(fulltext);
    }

    public List<XFulltext> getFulltexts() {
        return fulltexts;
    }

    public void addContributor(XContributor contributor) {
        contributors.add(contributor);
    }

    public List<XContributor> getContributors() {
        return contributors;
    }

    public void addDate(XElementDate date) {
        dates.add(date);
    }

    public List<XElementDate> getDates() {
        return dates;
    }

    public void addHierarchy(XHierarchy hierarchy) {
        hierarchies.add(hierarchy);
    }

    public List<XHierarchy> getHierarchies() {
        return hierarchies;
    }

    public void addKeywordGroup(XKeywordsGroup group) {
        keywordGroups.add(group);
    }

    public List<XKeywordsGroup> getKeywordGroups() {
        return keywordGroups;
    }

    public void addReferences(XReferences refs) {
        references.add(refs);
    }

    public List<XReferences> getReferences() {
        return references;
    }

    public void addRelations(XRelations rels) {
        relations.add(rels);
    }

    public List<XRelations> getRelations() {
        return relations;
    }

    public void addHierarchyDump(XHierarchyDump dump) {
        hierarchyDumps.add(dump);
    }

    public List<XHierarchyDump> getHierarchyDumps() {
        return hierarchyDumps;
    }
}
