/*
 * Adds to ObjectInfo's id and name the element's place in one hierarchy (hierarchy id, level,
 * position, ancestor path) and its listing data, as InfoService.extractElementInfo returns it.
 * Scalar fields start null or false and each has a plain setter. The four collections start empty
 * and have only getters, which return the object's own instances, so callers fill them by adding
 * to what the getters give back.
 */
package pl.edu.sybeto.yadda.client.hierarchy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.desklight.CustomDate;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;

/**
 * Information about an element in one hierarchy, as lists and trees show it. Which of the
 * optional parts are filled is chosen by the {@link ElementInfoFieldData} asked for.
 */
public class ElementInfo extends ObjectInfo {

    private static final long serialVersionUID = 1L;

    private String hierarchyId;
    private String levelId;
    private String position;
    private CustomDate publicationDate;
    private String publicationPlace;
    private String issn;
    private String defaultAbstract;
    private String state;
    private String contentAddress;
    /**
     * Stored and returned as the same array, not a copy, so writes to the array from getTags show
     * in this object; null until set.
     */
    private String[] tags;
    private boolean notPresent;
    /**
     * These collections are never replaced, since there are no setters; they are only added to
     * through their getters.
     */
    private List<KeywordSet> keywords = new ArrayList<KeywordSet>();
    private List<ContributorEntry> contributors = new ArrayList<ContributorEntry>();
    /**
     * Holds InfoEntry items, so only the id, name and level of each ancestor are kept here.
     */
    private List<InfoEntry> ancestorPath = new ArrayList<InfoEntry>();
    /**
     * Open map for data that has no field of its own; values are untyped, so readers must know and
     * cast the type stored under each key.
     */
    private Map<String, Object> extraData = new HashMap<String, Object>();

    /**
     * Leaves id, name, hierarchy and level null, for filling through the setters.
     */
    public ElementInfo() {
    }

    /**
     * Passes extId and name to ObjectInfo and stores hierarchyId and levelId as given; every other
     * field keeps its default.
     */
    public ElementInfo(String hierarchyId, String extId, String name, String levelId) {
        super(extId, name);
        this.hierarchyId = hierarchyId;
        this.levelId = levelId;
    }

    public String getHierarchyId() {
        return hierarchyId;
    }

    public void setHierarchyId(String hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public CustomDate getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(CustomDate publicationDate) {
        this.publicationDate = publicationDate;
    }

    public String getPublicationPlace() {
        return publicationPlace;
    }

    public void setPublicationPlace(String publicationPlace) {
        this.publicationPlace = publicationPlace;
    }

    public String getIssn() {
        return issn;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    public String getDefaultAbstract() {
        return defaultAbstract;
    }

    public void setDefaultAbstract(String defaultAbstract) {
        this.defaultAbstract = defaultAbstract;
    }

    /** @return the element's state tag value (e.g. a not yet approved element), or null */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContentAddress() {
        return contentAddress;
    }

    public void setContentAddress(String contentAddress) {
        this.contentAddress = contentAddress;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    /** @return true when the catalog holds no such element */
    public boolean isNotPresent() {
        return notPresent;
    }

    /**
     * The flag defaults to false, so an info reports the element as present unless this is called
     * with true.
     */
    public void setNotPresent(boolean notPresent) {
        this.notPresent = notPresent;
    }

    public List<KeywordSet> getKeywords() {
        return keywords;
    }

    public List<ContributorEntry> getContributors() {
        return contributors;
    }

    /** @return the ancestors, from the parent up to the top level */
    public List<InfoEntry> getAncestorPath() {
        return ancestorPath;
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }
}
