/*
 * Adds nine ordered lists to the names, descriptions and attributes of AbstractNDA. Each adder
 * appends to its list and returns self() so that calls can be chained. Finders scan a list in
 * order and return the first match, or null. equals and hashCode cover the inherited fields plus
 * all nine lists, taken in a fixed order.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the element-like Y objects (elements and their ancestors): on top of names,
 * descriptions and attributes they carry identifiers, languages, contributors, dates, category
 * references, relations, contents, affiliations and tag lists.
 */
public abstract class AbstractElementInfo<T> extends AbstractNDA<T> {
    private static final long serialVersionUID = 1L;

    /**
     * Every list starts empty and non-null, so adders and finders work at once on a new object.
     */
    protected List<YId> ids = new ArrayList<YId>();
    protected List<YLanguage> languages = new ArrayList<YLanguage>();
    protected List<YContributor> contributors = new ArrayList<YContributor>();
    protected List<YDate> dates = new ArrayList<YDate>();
    protected List<YCategoryRef> categoryRefs = new ArrayList<YCategoryRef>();
    protected List<YRelation> relations = new ArrayList<YRelation>();
    @SuppressWarnings("rawtypes")
    protected List<YContentEntry> contents = new ArrayList<YContentEntry>();
    protected List<YAffiliation> affiliations = new ArrayList<YAffiliation>();
    protected List<YTagList> tagLists = new ArrayList<YTagList>();

    public List<YId> getIds() {
        return ids;
    }

    /** Values of all identifiers of the given scheme, in order. */
    public List<String> getIds(String scheme) {
        List<String> result = new ArrayList<String>();
        for (YId id : ids) {
            // A null scheme throws NullPointerException. Identifiers whose scheme is null never
            // match.
            if (scheme.equals(id.getScheme())) {
                result.add(id.getValue());
            }
        }
        return result;
    }

    /** The value of the first identifier of the given scheme, or null. */
    public String getId(String scheme) {
        // Takes the first entry of getIds, so with two identifiers of one scheme the earlier-added
        // value wins.
        List<String> values = getIds(scheme);
        return values.isEmpty() ? null : values.get(0);
    }

    public T addId(YId id) {
        ids.add(id);
        return self();
    }

    public List<YLanguage> getLanguages() {
        return languages;
    }

    /** The first language, or null when there is none. */
    public YLanguage getOneLanguage() {
        return languages.isEmpty() ? null : languages.get(0);
    }

    public T addLanguage(YLanguage language) {
        languages.add(language);
        return self();
    }

    public List<YContributor> getContributors() {
        return contributors;
    }

    public T addContributor(YContributor contributor) {
        contributors.add(contributor);
        return self();
    }

    public List<YDate> getDates() {
        return dates;
    }

    /** The first date of the given type, or null. */
    public YDate getDate(String type) {
        for (YDate d : dates) {
            // As in getIds, a null type throws NullPointerException, and dates with a null type
            // are skipped.
            if (type.equals(d.getType())) {
                return d;
            }
        }
        return null;
    }

    public T addDate(YDate date) {
        dates.add(date);
        return self();
    }

    public List<YCategoryRef> getCategoryRefs() {
        return categoryRefs;
    }

    public T addCategoryRef(YCategoryRef ref) {
        categoryRefs.add(ref);
        return self();
    }

    public List<YRelation> getRelations() {
        return relations;
    }

    public T addRelation(YRelation relation) {
        relations.add(relation);
        return self();
    }

    @SuppressWarnings("rawtypes")
    public List<YContentEntry> getContents() {
        return contents;
    }

    @SuppressWarnings("rawtypes")
    public T setContents(List<YContentEntry> contents) {
        // Replacing null with an empty list keeps addContent and equals from failing on a null
        // list. Any other list is kept as given.
        this.contents = contents == null ? new ArrayList<YContentEntry>() : contents;
        return self();
    }

    @SuppressWarnings("rawtypes")
    public T addContent(YContentEntry content) {
        contents.add(content);
        return self();
    }

    public List<YAffiliation> getAffiliations() {
        return affiliations;
    }

    /** The affiliation with the given identity, or null. */
    public YAffiliation getAffiliation(String id) {
        for (YAffiliation a : affiliations) {
            // A null id matches nothing, so the method returns null even when an affiliation has a
            // null identity.
            if (id != null && id.equals(a.getIdentity())) {
                return a;
            }
        }
        return null;
    }

    public T addAffiliation(YAffiliation affiliation) {
        affiliations.add(affiliation);
        return self();
    }

    public List<YTagList> getTagLists() {
        return tagLists;
    }

    /** The first tag list of the given type, or null. */
    public YTagList getTagList(String type) {
        for (YTagList t : tagLists) {
            if (type.equals(t.getType())) {
                return t;
            }
        }
        return null;
    }

    public T addTagList(YTagList tagList) {
        tagLists.add(tagList);
        return self();
    }

    /**
     * The fixed order lets equals compare the lists in pairs, ids with ids and so on. Inside each
     * list the order of items also matters for equality.
     */
    private List<?> infoParts() {
        return Arrays.asList(ids, languages, contributors, dates, categoryRefs, relations, contents, affiliations, tagLists);
    }

    @Override
    public boolean equals(Object o) {
        // super.equals has already checked that o has exactly this class, so the cast cannot fail.
        return super.equals(o) && infoParts().equals(((AbstractElementInfo<?>) o).infoParts());
    }

    @Override
    public int hashCode() {
        // Combines the inherited hash with the hash of the nine lists, following equals, so equal
        // objects give equal hashes.
        return 31 * super.hashCode() + infoParts().hashCode();
    }
}
