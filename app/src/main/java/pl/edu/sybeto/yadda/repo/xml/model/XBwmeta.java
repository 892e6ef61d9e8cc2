/*
 * Collects everything parsed from one BWMETA document into lists, then runs checks that link and
 * verify it. The checks record problems in one shared error set instead of throwing. resolveRefs
 * indexes each kind of definition by its xml id and fills the object fields from their string
 * refs. checkCycles follows those filled fields, so it must run after resolveRefs; the date,
 * location, name, version and validate passes each work on their own. getLevels and getCategories
 * build new flattened lists on each call, so every pass sees both the levels and categories inside
 * their classes and those given alone.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.repo.model.version.Version;
import pl.edu.sybeto.yadda.repo.model.version.VersionFormatException;
import pl.edu.sybeto.yadda.repo.utils.XmlDateFormat;

/**
 * A parsed BWMETA document: the definitions (persons, institutions, identifier, hierarchy and
 * category classes, levels, categories, licenses) and the elements. The checks run after parsing
 * collect what they find as {@link XmlDataError}s.
 */
public class XBwmeta {

    /**
     * Persons and institutions share this list; resolveRefs and checkCycles tell them apart with
     * instanceof XInstitution.
     */
    private final List<XPersonality> personalities = new ArrayList<XPersonality>();
    private final List<XIdentifierClass> idClasses = new ArrayList<XIdentifierClass>();
    private final List<XHierarchyClass> hierarchyClasses = new ArrayList<XHierarchyClass>();
    private final List<XLevel> levels = new ArrayList<XLevel>();
    private final List<XCategoryClass> categoryClasses = new ArrayList<XCategoryClass>();
    private final List<XCategory> categories = new ArrayList<XCategory>();
    private final List<XLicense> licenses = new ArrayList<XLicense>();
    private final List<XElement> elements = new ArrayList<XElement>();
    /**
     * Insertion order is kept, so errors come out in the order found. An error equal to one
     * already held, by XmlDataError's equals, is not added again.
     */
    private final Set<XmlDataError> errors = new LinkedHashSet<XmlDataError>();

    public void addPerson(XPerson person) {
        personalities.add(person);
    }

    public void addInstitution(XInstitution institution) {
        personalities.add(institution);
    }

    public List<XPersonality> getPersonalities() {
        return personalities;
    }

    public void addIdClass(XIdentifierClass idClass) {
        idClasses.add(idClass);
    }

    public List<XIdentifierClass> getIdClasses() {
        return idClasses;
    }

    public void addHierarchyClass(XHierarchyClass hierarchyClass) {
        hierarchyClasses.add(hierarchyClass);
    }

    /**
     * Adds a level given outside a hierarchy class (in a fragment).
     */
    public void addLevel(XLevel level) {
        levels.add(level);
    }

    public void addCategoryClass(XCategoryClass categoryClass) {
        categoryClasses.add(categoryClass);
    }

    /**
     * Adds a category given outside a category class (in a fragment).
     */
    public void addCategory(XCategory category) {
        categories.add(category);
    }

    public void addLicense(XLicense license) {
        licenses.add(license);
    }

    public List<XLicense> getLicenses() {
        return licenses;
    }

    public void addElement(XElement element) {
        elements.add(element);
    }

    public List<XElement> getElements() {
        return elements;
    }

    /**
     * @return all levels: those of the hierarchy classes and those given alone
     */
    public List<XLevel> getLevels() {
        // Returns a new list each call: levels of the hierarchy classes first, in class order,
        // then the stand-alone ones. Adding to the result does not change the document.
        List<XLevel> all = new ArrayList<XLevel>();
        for (XHierarchyClass hc : hierarchyClasses) {
            all.addAll(hc.getLevels());
        }
        all.addAll(levels);
        return all;
    }

    /**
     * @return all categories: those of the category classes (with subcategories) and those given alone
     */
    public List<XCategory> getCategories() {
        List<XCategory> all = new ArrayList<XCategory>();
        for (XCategoryClass cc : categoryClasses) {
            // Flattened depth first, each category before its subcategories. A class holding A,
            // whose child is B, plus a lone C, gives [A, B, C].
            collectCategories(cc.getCategories(), all);
        }
        collectCategories(categories, all);
        return all;
    }

    private static void collectCategories(List<XCategory> from, List<XCategory> to) {
        for (XCategory c : from) {
            to.add(c);
            collectCategories(c.getCategories(), to);
        }
    }

    private void addError(XObject where, String message) {
        // The error records where.describe() as its location, so where must not be null.
        errors.add(new XmlDataError(where.describe(), message));
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public Set<XmlDataError> getErrors() {
        return errors;
    }

    /**
     * Checks that every element version is a valid version string ("3", "3D" for deleted, "3Mid"
     * for merged into element id).
     */
    public void checkVersions() {
        for (XElement e : elements) {
            // An element with no version is not checked.
            if (e.getVersion() != null) {
                try {
                    // Built only for its check; a malformed string makes the constructor throw,
                    // and the Version object is dropped.
                    new Version(e.getVersion());
                } catch (VersionFormatException ex) {
                    addError(e, ex.getMessage());
                }
            }
        }
    }

    /**
     * Links every reference to the object of the document it names. Definitions (persons,
     * institutions, classes, levels, categories, licenses) come together, so a reference from one
     * definition to another that the document does not hold is a dangling reference and an error,
     * as is an id given twice. References from elements may also name objects already stored in
     * the repository: those not found in the document stay as ids.
     */
    public void resolveRefs() {
        // All indexes are built before any link is made, so a reference finds its target whatever
        // the order of definitions in the document. Building them also reports objects with
        // missing or repeated ids.
        Map<String, XPersonality> pers = index(personalities);
        Map<String, XIdentifierClass> idcs = index(idClasses);
        Map<String, XHierarchyClass> hcs = index(hierarchyClasses);
        Map<String, XLevel> lvls = index(getLevels());
        Map<String, XCategoryClass> ccs = index(categoryClasses);
        Map<String, XCategory> cats = index(getCategories());
        Map<String, XLicense> lics = index(licenses);
        Map<String, XElement> elems = index(elements);

        for (XPersonality p : personalities) {
            if (p instanceof XInstitution) {
                XInstitution inst = (XInstitution) p;
                // ref reports an undefined id. A defined id that names a person is reported
                // separately, and parent stays unset.
                XPersonality parent = ref(inst, "partof", inst.getParentRef(), pers);
                if (parent instanceof XInstitution) {
                    inst.setParent((XInstitution) parent);
                } else if (parent != null) {
                    addError(inst, "partof '" + inst.getParentRef() + "' is not an institution");
                }
            }
            // Strict: a personality's identifier must name an identifier class defined in the
            // document.
            resolveIds(p, idcs, true);
        }
        for (XIdentifierClass c : idClasses) {
            c.setOwner(ref(c, "owner", c.getOwnerRef(), pers));
        }
        for (XHierarchyClass c : hierarchyClasses) {
            c.setOwner(ref(c, "owner", c.getOwnerRef(), pers));
        }
        for (XLevel l : getLevels()) {
            l.setParent(ref(l, "parent", l.getParentRef(), lvls));
            l.setHierarchyClass(ref(l, "hierarchy-class", l.getHierarchyRef(), hcs));
        }
        for (XCategoryClass c : categoryClasses) {
            c.setOwner(ref(c, "owner", c.getOwnerRef(), pers));
        }
        for (XCategory c : getCategories()) {
            c.setParent(ref(c, "parent", c.getParentRef(), cats));
            c.setCategoryClass(ref(c, "category-class", c.getCategoryClassRef(), ccs));
        }
        for (XLicense l : licenses) {
            l.setOwner(ref(l, "owner", l.getOwnerRef(), pers));
        }
        for (XElement e : elements) {
            // Licence and category ids of elements are looked up as given. An id not in the
            // document adds nothing and raises no error, since it may name a stored object.
            for (String id : e.getLicenseRefs()) {
                add(e.getLicenses(), lics.get(id));
            }
            for (String id : e.getCategoryRefs()) {
                add(e.getCategories(), cats.get(id));
            }
            resolveIds(e, idcs, false);
            for (XContributor c : e.getContributors()) {
                // find gives null for an id not in the document; personalityRef is left as it is.
                c.setPersonality(find(c.getPersonalityRef(), pers));
                for (XAffiliation a : c.getAffiliations()) {
                    a.setPersonality(find(a.getPersonalityRef(), pers));
                }
            }
            for (XHierarchy h : e.getHierarchies()) {
                h.setLevel(find(h.getLevelRef(), lvls));
                h.setHierarchyClass(find(h.getHierarchyClassRef(), hcs));
                // Only ids of elements in this document become parent objects; others remain only
                // in the hierarchy's element refs.
                for (String id : h.getElementRefs()) {
                    add(h.getParents(), elems.get(id));
                }
            }
            // Licences are resolved on the locations of both content parts and full texts.
            List<XLocation> locations = new ArrayList<XLocation>();
            for (XContentPart cp : e.getContentParts()) {
                locations.addAll(cp.getLocations());
            }
            for (XFulltext ft : e.getFulltexts()) {
                locations.addAll(ft.getLocations());
            }
            for (XLocation loc : locations) {
                List<String> ids = new ArrayList<String>();
                // Licence ids of the location are gathered through XElement.addIds; each one found
                // among this document's licences is linked.
                XElement.addIds(ids, loc.getLicenseRefs());
                for (String id : ids) {
                    add(loc.getLicenses(), lics.get(id));
                }
            }
            for (XReferences refs : e.getReferences()) {
                for (XCite cite : refs.getCites()) {
                    // Identifiers in cites are resolved leniently, like those of elements.
                    resolveIds(cite, idcs, false);
                }
            }
        }
    }

    /**
     * With strict true, an unknown id class is a dangling-reference error. With false, it is
     * silently left null.
     */
    private void resolveIds(XObject owner, Map<String, XIdentifierClass> idcs, boolean strict) {
        for (XIdentifier id : owner.getIds()) {
            id.setIdClass(strict ? ref(owner, "id class", id.getIdClassRef(), idcs) : find(id.getIdClassRef(), idcs));
        }
    }

    private static <T> T find(String id, Map<String, T> targets) {
        // A null id gives null; otherwise the id is trimmed before lookup.
        return id == null ? null : targets.get(id.trim());
    }

    private static <T> void add(List<T> list, T item) {
        if (item != null) {
            list.add(item);
        }
    }

    /**
     * An object with a null or empty id is reported and left out of the map. For a repeated id,
     * put keeps the later object and the error goes on it. For example, two levels "l1": the map
     * holds the second one, and the second one is reported.
     */
    private <T extends XObject> Map<String, T> index(List<T> objects) {
        Map<String, T> result = new HashMap<String, T>();
        for (T o : objects) {
            if (o.getXmlId() == null || o.getXmlId().length() == 0) {
                addError(o, "has no id");
            } else if (result.put(o.getXmlId(), o) != null) {
                addError(o, "id is given twice");
            }
        }
        return result;
    }

    /**
     * A null or blank id means no reference: null with no error. Otherwise the trimmed id must be
     * in targets, or a dangling-reference error naming what is added and null is returned.
     */
    private <T> T ref(XObject from, String what, String id, Map<String, T> targets) {
        if (id == null || id.trim().length() == 0) {
            return null;
        }
        T target = targets.get(id.trim());
        if (target == null) {
            addError(from, "dangling reference: " + what + " '" + id.trim() + "' is not defined");
        }
        return target;
    }

    /**
     * Reports every cycle in the parent links: institutions (partof), levels, categories and
     * elements (the parents in their hierarchies). Call after {@link #resolveRefs()}.
     */
    public void checkCycles() {
        // Insertion order makes cycles be searched and reported in the order institutions, levels,
        // categories, elements.
        Map<XObject, List<? extends XObject>> parents = new LinkedHashMap<XObject, List<? extends XObject>>();
        for (XPersonality p : personalities) {
            if (p instanceof XInstitution) {
                parents.put(p, single(((XInstitution) p).getParent()));
            }
        }
        for (XLevel l : getLevels()) {
            parents.put(l, single(l.getParent()));
        }
        for (XCategory c : getCategories()) {
            parents.put(c, single(c.getParent()));
        }
        for (XElement e : elements) {
            List<XElement> ps = new ArrayList<XElement>();
            for (XHierarchy h : e.getHierarchies()) {
                ps.addAll(h.getParents());
            }
            parents.put(e, ps);
        }
        // Shared over all start points, so each object's parents are walked only once in the whole
        // search.
        Set<XObject> done = new HashSet<XObject>();
        for (XObject start : parents.keySet()) {
            findCycles(start, parents, new ArrayList<XObject>(), done);
        }
    }

    private static List<XObject> single(XObject o) {
        List<XObject> l = new ArrayList<XObject>();
        if (o != null) {
            l.add(o);
        }
        return l;
    }

    private void findCycles(XObject o, Map<XObject, List<? extends XObject>> parents, List<XObject> path, Set<XObject> done) {
        // Finding o already on the current path closes a cycle. For A with parent B and B with
        // parent A: starting at A the path is [A, B], A is met again at 0, and "cycle of parents:
        // A -> B -> A" is reported on A.
        int at = path.indexOf(o);
        if (at >= 0) {
            StringBuilder sb = new StringBuilder("cycle of parents:");
            for (XObject c : path.subList(at, path.size())) {
                sb.append(' ').append(c.getXmlId()).append(" ->");
            }
            addError(o, sb.append(' ').append(o.getXmlId()).toString());
            return;
        }
        // An object already fully walked is not walked again; any cycle through it was reported
        // when it was walked.
        if (done.contains(o)) {
            return;
        }
        path.add(o);
        // Null when o was never entered as a key; it is then treated as having no parents.
        List<? extends XObject> ps = parents.get(o);
        if (ps != null) {
            for (XObject p : ps) {
                findCycles(p, parents, path, done);
            }
        }
        // Removing o on the way back keeps the path to the chain from the start point to the
        // current object.
        path.remove(path.size() - 1);
        done.add(o);
    }

    /**
     * Sets the default name of every object with names; elements prefer their first language.
     */
    public void resolveDefaultNames() {
        // Every definition is given a null language; only elements pass one.
        List<XObject> all = new ArrayList<XObject>();
        all.addAll(personalities);
        all.addAll(idClasses);
        all.addAll(hierarchyClasses);
        all.addAll(getLevels());
        all.addAll(categoryClasses);
        all.addAll(getCategories());
        all.addAll(licenses);
        for (XObject o : all) {
            o.resolveDefaultName(null);
        }
        for (XElement e : elements) {
            e.resolveDefaultName(e.getFirstLanguage());
        }
    }

    /**
     * Turns the localisations that are paths (not URLs) into files under the import root
     * directory; a file that does not exist is an error.
     * @param importRootDir directory that relative paths start from
     */
    public void resolveLocations(File importRootDir) {
        for (XElement e : elements) {
            List<XLocation> locations = new ArrayList<XLocation>();
            for (XContentPart cp : e.getContentParts()) {
                locations.addAll(cp.getLocations());
            }
            for (XFulltext ft : e.getFulltexts()) {
                locations.addAll(ft.getLocations());
            }
            for (XLocation loc : locations) {
                XLocalisation l = loc.getLocalisation();
                if (l == null || l.getText() == null || l.getText().trim().matches("[A-Za-z][A-Za-z0-9+.-]*:.*")) {
                    continue;
                }
                File f = new File(l.getText().trim());
                // A relative path is joined to the import root; with a null root it stays relative
                // to the working directory. Absolute paths are kept.
                if (!f.isAbsolute() && importRootDir != null) {
                    f = new File(importRootDir, l.getText().trim());
                }
                // The file is set even when it does not exist, so the element still carries it
                // alongside the error.
                l.setFile(f);
                if (!f.isFile()) {
                    addError(e, "location file '" + f.getPath() + "' does not exist");
                }
            }
        }
    }

    /**
     * Reads the dates of the elements; a date that cannot be read is an error.
     */
    public void parseDates(XmlDateFormat format) {
        for (XElement e : elements) {
            for (XElementDate d : e.getDates()) {
                try {
                    // XmlDateFormat.parse throws ParseException for a null text too, so a date
                    // with no text becomes an error here.
                    d.setDate(format.parse(d.getText()));
                } catch (ParseException ex) {
                    addError(e, "date of type '" + d.getType() + "': " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Checks what the DTD cannot: every element has a name and a place in a hierarchy with a
     * level, every contributor has a role and a name or a person/institution, every identifier
     * and date has a value and a class/type.
     */
    public void validate() {
        for (XElement e : elements) {
            if (e.getNames().isEmpty()) {
                addError(e, "has no name");
            }
            if (e.getHierarchies().isEmpty()) {
                addError(e, "is in no hierarchy");
            }
            for (XHierarchy h : e.getHierarchies()) {
                // Only a null level ref is reported here; an empty one passes this check.
                if (h.getLevelRef() == null) {
                    addError(e, "hierarchy without a level");
                }
            }
            for (XContributor c : e.getContributors()) {
                if (c.getRole() == null || c.getRole().trim().length() == 0) {
                    addError(e, "contributor without a role");
                }
                // Either a title or a person/institution reference is enough; only both missing is
                // an error.
                if (c.getTitle() == null && c.getPersonalityRef() == null) {
                    addError(e, "contributor with neither a title nor a person or institution");
                }
            }
            for (XIdentifier id : e.getIds()) {
                // One error for each bad identifier; an all-blank value counts as missing.
                if (id.getIdClassRef() == null || id.getText() == null || id.getText().trim().length() == 0) {
                    addError(e, "identifier without a class or a value");
                }
            }
            for (XElementDate d : e.getDates()) {
                if (d.getType() == null) {
                    addError(e, "date without a type");
                }
            }
        }
    }
}
