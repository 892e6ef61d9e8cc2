package pl.edu.sybeto.yadda.desklight.services.query.hierarchy;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import pl.edu.sybeto.yadda.desklight.text.ResourceTextHelper;

/**
 * A service query that expresses a request for structural (hierarchical) items.
 * There are various way to build and interpret such a request. Use type parameter
 * to decide on a way of processing.
 * 
 */
public class HierarchyServiceQuery extends AbstractBrowseServiceQuery {
    
/**
 * TranslationBundle for some messages.
 */
    
    protected static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
    
/**
 * A way to formulate and intepret this request
 */
    public enum QueryType {
        /**
         * Browse algorithm based on a request to return top structural nodes.
         */
        BROWSE_TOP, 
/**
 * Browse algorithm based on a request to return structural nodes on a given level.
 */
        BROWSE_LEVEL, 
/**
 * Browse algorithm based on a request to return children of a parent node.
 */
        BROWSE_CHILDREN, 
/**
 * Browse algorithm based on a request to return descendants on a given level 
 * from a parent node or many parent nodes.
 */
        BROWSE_DESCENDANT,
/**
 * Browse algorithm based on a request to return items contributed by a given User.
 */
        BROWSE_CONTRIBUTED,
/**
 * Browse algorithm based on a request to return all items in a given state.
 */
        BROWSE_STATED
        }
    
    public static final String ANY_STATE = "*";
    
    QueryType type;
    String hierarchyId;
    String levelId;
    
    List<String> parentsIds;
    
    String contributorExtId;
    String contributorMD5;
    
    private String state;
    
    public HierarchyServiceQuery(QueryType type) {
        this(type,null,null);
    }
    
    public HierarchyServiceQuery(QueryType type, String hierarchyId) {
        this(type,hierarchyId,null);
    }

    public HierarchyServiceQuery(QueryType type, String hierarchyId, String levelId) {
        this.type = type;
        this.hierarchyId = hierarchyId;
        this.levelId = levelId;
    }
    
    /**
     * The parents list is stored as given, so later changes by the caller show through in this
     * query and in its clones.
     */
    public static HierarchyServiceQuery browseStatedDescendants(List<String> parentsIds, String hierarchyId, String desiredLevel, String state) {
        HierarchyServiceQuery res = new HierarchyServiceQuery(QueryType.BROWSE_DESCENDANT);
        res.hierarchyId = hierarchyId;
        res.parentsIds = parentsIds;
        res.levelId = desiredLevel;
        res.state = state;
        return res;
    }
    
    /**
     * Only the external id is set, and the digest stays null.
     */
    public static HierarchyServiceQuery browseContributedItemsById(String extId) {
        HierarchyServiceQuery res = new HierarchyServiceQuery(QueryType.BROWSE_CONTRIBUTED);
        res.contributorExtId = extId;
        return res;
    }
    
    /**
     * Only the digest is set, and the external id stays null.
     */
    public static HierarchyServiceQuery browseContributedItemsByMD5(String md5) {
        HierarchyServiceQuery res = new HierarchyServiceQuery(QueryType.BROWSE_CONTRIBUTED);
        res.contributorMD5 = md5;
        return res;
    }

    /**
     * No hierarchy, level or parents are set, only the state.
     */
    public static HierarchyServiceQuery browseAllByState(String state) {
        HierarchyServiceQuery res = new HierarchyServiceQuery(QueryType.BROWSE_STATED);
        res.state = state;
        return res;
    }
    
    /**
     * The clone is shallow, so the derived query shares the parents list with this one.
     */
    @Override
    public HierarchyServiceQuery deriveFilteredQuery(String filter) {
        HierarchyServiceQuery res = clone();
        res.setFilter(filter);
        return res;
        
    }
    
    /**
     * Public and without the checked exception, so callers need no try block. Fields are copied by
     * reference.
     */
    @Override
    public HierarchyServiceQuery clone() {
        HierarchyServiceQuery res;
        try {
            res = (HierarchyServiceQuery)super.clone();
        } catch(CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
        return res;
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

    public QueryType getType() {
        return type;
    }

    public void setType(QueryType type) {
        this.type = type;
    }

    /**
     * Never returns null. When no parents are set, a new empty list is returned on each call, so
     * adding to it does not change the query.
     */
    public List<String> getParentsIds() {
        return parentsIds!=null ? parentsIds : new ArrayList<String>();
    }

    public void setParentsIds(List<String> parentsIds) {
        this.parentsIds = parentsIds;
    }
    
    /**
     * The resulting list has a fixed size, so add or remove on it throws
     * UnsupportedOperationException. A null id gives a one-element list holding null.
     */
    public void setParentId(String parentid) {
        this.parentsIds = Arrays.asList(parentid);
    }

    public String getContributorExtId() {
        return contributorExtId;
    }

    public void setContributorExtId(String contributorExtId) {
        this.contributorExtId = contributorExtId;
    }

    public String getContributorMD5() {
        return contributorMD5;
    }

    public void setContributorMD5(String contributorMD5) {
        this.contributorMD5 = contributorMD5;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
    /**
     * Acts only while the query has no name, so a name set earlier is kept. Only BROWSE_CHILDREN
     * and BROWSE_DESCENDANT build a name. Any other type with an empty name gets a null name. The
     * type must not be null, because the switch would throw.
     */
    public void updateNameFromParent(String parentName) {
        if (getQueryName()==null || getQueryName().isEmpty()) {
            String qname = null;
                switch(type) {
            case BROWSE_CHILDREN:
                qname = MessageFormat.format(
                            mainBundle.getString("subelementsBrowseQueryName"),
                            parentName);
                break;
            case BROWSE_DESCENDANT:
                // Without a level, the first pattern argument is an empty string.
                String lname = "";
                if (levelId!=null) {
                    lname =  ResourceTextHelper.getLongName(levelId, true);
                }
                qname = MessageFormat.format(
                            mainBundle.getString("LevelQueryName"),
                            lname, parentName);
                break;
            default:
        }
        setQueryName(qname);
        }
    }

}
