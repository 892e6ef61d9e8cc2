package pl.edu.sybeto.yadda.imports.transformers.nlm.jats;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.bwmeta.y.YStructure;

/**
 * Builds the Y model objects of the NLM import: names, descriptions and elements placed in a
 * hierarchy under their parent.
 */
public class YModelToolboxForQuavaza {

    private static final String LEVEL_PREFIX = "bwmeta1.level.";
    private static final String HIERARCHY_PREFIX = "bwmeta1.hierarchy-class.";

    /**
     * When this is null there is no default, and an empty text stays empty.
     */
    private String canonicalNameDefault;

    /** The text a canonical name gets when the source has none. */
    public void setCanonicalNameDefault(String canonicalNameDefault) {
        this.canonicalNameDefault = canonicalNameDefault;
    }

    public YName canonicalName(YLanguage language, String text) {
        // A null string stays null, so the canonical name default can replace it.
        return canonicalName(language, text == null ? null : new YRichText(text));
    }

    /** A canonical name; a missing or empty text gives the canonical name default. */
    public YName canonicalName(YLanguage language, YRichText text) {
        if ((text == null || text.isEmpty()) && canonicalNameDefault != null) {
            text = new YRichText(canonicalNameDefault);
        }
        return new YName(language, text, YName.TYPE_CANONICAL);
    }

    public YName name(YLanguage language, String text, String type) {
        return new YName(language, text, type);
    }

    public YName name(YLanguage language, YRichText text, String type) {
        return new YName(language, text, type);
    }

    public YDescription description(YLanguage language, YRichText text, String type) {
        return new YDescription(language, text, type);
    }

    /** An element without an id of its own, see {@link #element(String, YName, YElement, String)}. */
    public YElement element(String level, YName name, YElement parent) {
        return element(level, name, parent, null);
    }

    /**
     * An element of the given level, e.g. "bwmeta1.level.hierarchy_Journal_Article", in the
     * hierarchy the level belongs to ("bwmeta1.hierarchy-class.hierarchy_Journal"). Its ancestors
     * are the parent's ancestors in that hierarchy followed by the parent itself; a parent outside
     * the hierarchy (the root) gives none.
     */
    public YElement element(String level, YName name, YElement parent, String id) {
        String hierarchy = hierarchyOf(level);
        YStructure structure = new YStructure(hierarchy).setCurrent(new YCurrent(level));
        // Only the parent's structure in the same hierarchy is used. A parent in another hierarchy
        // gives no ancestors.
        YStructure parentStructure = parent == null ? null : parent.getStructure(hierarchy);
        if (parentStructure != null) {
            List<YAncestor> ancestors = new ArrayList<YAncestor>();
            if (parentStructure.getAncestors() != null) {
                ancestors.addAll(parentStructure.getAncestors());
            }
            // The direct parent is appended last, so the list runs from the top of the hierarchy
            // down to the parent.
            ancestors.add(new YAncestor(parentStructure.getCurrent().getLevel(), parent.getId(), parent.getDefaultName()));
            structure.setAncestors(ancestors);
        }
        return new YElement(id).addName(name).addStructure(structure);
    }

    private static String hierarchyOf(String level) {
        // Example: "bwmeta1.level.hierarchy_Journal_Article" loses its prefix and is cut at the
        // last underscore, giving "bwmeta1.hierarchy-class.hierarchy_Journal". A level with no
        // underscore, or only one at index 0, is used whole.
        String h = level.startsWith(LEVEL_PREFIX) ? level.substring(LEVEL_PREFIX.length()) : level;
        int last = h.lastIndexOf('_');
        return HIERARCHY_PREFIX + (last > 0 ? h.substring(0, last) : h);
    }
}
