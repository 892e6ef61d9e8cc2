/*
 * Carries the texts of one element's search index fields. Scalar and array fields start null and
 * are replaced whole by their setters, while ancestor names, fulltexts, math formulae and
 * reference ids start as empty collections that are only added to: the first two through their
 * getters, the last two through addMathFormulae and addReferencesId. Being Serializable, every
 * field type must stay serializable.
 */
package pl.edu.sybeto.yadda.search.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * An element as it is put into the search index: the texts of its index fields. Converter
 * plugins fill and rewrite it before indexing.
 */
public class SElement implements Serializable {
    /**
     * Changing this makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String extId;
    private String defaultName;
    private String defaultDescription;
    /**
     * Getters return the stored array itself, so a caller's changes to it show in this element.
     */
    private String[] otherNames;
    private String[] otherDescsriptions;
    private String[] keywords;
    private String[] allField;
    /**
     * LinkedHashSet keeps insertion order and drops repeats: adding "A", "B", then "A" again
     * leaves two names, "A" before "B".
     */
    private Set<String> ancestorNames = new LinkedHashSet<String>();
    private List<String> fulltexts = new ArrayList<String>();
    private List<String> mathFormulae = new ArrayList<String>();
    private List<String> referencesIds = new ArrayList<String>();

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getDefaultDescription() {
        return defaultDescription;
    }

    public void setDefaultDescription(String defaultDescription) {
        this.defaultDescription = defaultDescription;
    }

    public String[] getOtherNames() {
        return otherNames;
    }

    public void setOtherNames(String[] otherNames) {
        this.otherNames = otherNames;
    }

    public String[] getOtherDescsriptions() {
        return otherDescsriptions;
    }

    public void setOtherDescsriptions(String[] otherDescsriptions) {
        this.otherDescsriptions = otherDescsriptions;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public String[] getAllField() {
        return allField;
    }

    public void setAllField(String[] allField) {
        this.allField = allField;
    }

    public Set<String> getAncestorNames() {
        return ancestorNames;
    }

    public List<String> getFulltexts() {
        return fulltexts;
    }

    public List<String> getMathFormulae() {
        return mathFormulae;
    }

    /**
     * Appends every formula of the given list in its order; an empty list changes nothing and a
     * null list throws NullPointerException from addAll.
     */
    public void addMathFormulae(List<String> formulae) {
        mathFormulae.addAll(formulae);
    }

    public List<String> getReferencesIds() {
        return referencesIds;
    }

    public void addReferencesId(String id) {
        referencesIds.add(id);
    }
}
