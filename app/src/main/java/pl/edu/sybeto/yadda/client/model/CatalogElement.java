/*
 * Wraps one catalog entry, identified by a YaddaObjectID, whose serialized parts are keyed by
 * strings such as "BWMETA1", "ELEMENT_ANCESTORS_V3" or "PROCESSING_STATUS". Each part is decoded
 * into an object only on first access, by the serializer registered under the same key. Every
 * resolve method locks on the parts map, decodes its part when it is present and the cached field
 * is still unset, and stores the result. Each getter calls its resolve method first. The decoded
 * ancestor relations and processing status then feed hasFreshMeta, which checks the stored
 * metadata against timestamps, and hasSignificantChanges, which compares the element with the
 * stored snapshot.
 */
package pl.edu.sybeto.yadda.client.model;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.model2.catalog.SecurityEntry;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * An element of catalog
 *
 */
public class CatalogElement implements IProcessedElement {
	
    /**
     * Shared by all instances; hasFreshMeta uses it to log why a relation makes the metadata
     * stale.
     */
    protected static Logger log = Logger.getLogger(CatalogElement.class);

	
    public String getBwmetaType() {
		return bwmetaType;
	}

	public void setBwmetaType(String bwmetaType) {
		this.bwmetaType = bwmetaType;
	}

	/**
     * Id of the element
     */
    private final YaddaObjectID id;

    /**
     * Is it deleted? 
     */
    private final boolean deleted;
    /**
     * Set of licences
     */
    private final Set<String> licenses;
    /**
     * Set of collections
     */
    private final Set<String> collections;

    private String bwmetaType;

    
    private String state;
    
    /**
     * Starts as an empty set, but the first and third constructors replace it with their argument,
     * which may be null; only the Element constructor keeps this empty set.
     */
    private Set<String> contentLicenses = new HashSet<String>();

    /**
     * Available serializers
     */
    private final Map<String, Serializer> serializers;
    /**
     * available parts
     */
    private final Map<String, String> parts;

    /**
     * Holds either the decoded "BWMETA1" part or the element passed to the constructor. It is
     * typed Identified because the decoded object need not be an Element; getElement returns null
     * in that case.
     */
    private Identified element;
    /**
     * Relations section for a given hierarchy
     */
    private Map<String, List<Ancestor>> relations;
    /**
     * Null until resolveChildren runs, and a non-null set afterwards even when the part is absent.
     */
    private Set<ElementTreeNode> children;
    /**
     * Security entry
     */
    private SecurityEntry security;
    
    /**
     * Date of last modification of the element
     */
    private Date elementTimestamp;
    

    /**
     * Timestamp of the existing metadata
     */
    private Date existingMetaTimestamp;
    
    /**
     * Processing status of the existing metadata
     */
    private MetaStatus existingMetaStatus;
    
 
    private String category;
    /**
     * main language
     */
    private String language;

    /**
     * Create the new element with given contents,
     * however internally the parts elements will be lazily
     * loaded from the parts containing strings
     * 
     * @param serializers serializers of elements
     * @param id id of the elements
     * @param parts serialized contents of the elements
     * @param licenses available licenses
     * @param collections available collections
     * @param contentLicenses available content licenses
     */
    public CatalogElement(Map<String, Serializer> serializers, YaddaObjectID id, Map<String, String> parts, Set<String> licenses, Set<String> collections, Set<String> contentLicenses) {
        // The fields are assigned before the null check below. A null id still ends in an
        // exception, so no instance is returned.
        this.id = id;
    	this.serializers = serializers;
        this.parts = parts;
        deleted = false;
        this.licenses = licenses;
        this.collections = collections;
        this.contentLicenses = contentLicenses;
        // A null id is rejected because getPart and getExtId dereference it on every call.
        if(id == null) {
        	throw new IllegalStateException("Null id"); 
        }
    }

    /**
     * Create a catalog element wrapping the given element,
     * with no serialized parts
     * 
     * @param element the element
     */
    public CatalogElement(Element element) {
        // The element is stored directly, so resolveElement never decodes a part for this
        // instance. All the maps and sets start empty, and contentLicenses keeps its empty
        // default.
        this.id = new YaddaObjectID(element.getExtId());
        this.element = element;
        serializers = new HashMap<String, Serializer>();
        parts = new HashMap<String, String>();
        licenses = new HashSet<String>();
        collections = new HashSet<String>();
        deleted = false;
    }

    /**
     * The parts map is empty here, so every resolve method finds nothing. The element and security
     * entry stay null, while the relations and children become empty collections.
     */
    public CatalogElement(Map<String,Serializer> serializers, YaddaObjectID id, boolean deleted, Set<String> licenses, Set<String> collections,Set<String> contentLicenses) {
        if(id == null)
        	throw new IllegalStateException("Null id");
        
        
    	this.id = id;
        this.serializers = serializers;
        this.parts = new HashMap<String, String>();
        this.deleted = deleted;
        this.licenses = licenses;
        this.contentLicenses = contentLicenses;
        this.collections = collections;
    }

    /**
     * Looks up the serializer under the same key as the part and passes it the extId and the raw
     * string. If the key is missing from parts, that string is null, so callers check containsKey
     * first. The exception message joins the text and the key with no separator.
     */
    protected Object getPart(String type) {
        if(!serializers.containsKey(type))
        	throw new IllegalStateException("Serializer not found"+type);
        
        return serializers.get(type).toObject(id.getId(), parts.get(type));
    }

   
    /**
     * The lock on parts makes concurrent callers decode the part at most once. If the part is
     * absent, element stays null and every later call checks again.
     */
    protected void resolveElement() throws YaddaException {
    	synchronized (parts) {
    		if(element == null && parts.containsKey("BWMETA1")) {
			    Object nelement = getPart("BWMETA1");
			    element = (Identified) nelement;
		    }
        }
    }

    /**
     * Same lazy pattern as resolveElement, for the "dl.securityEntry" part.
     */
    protected void resolveSecurityEntry() throws YaddaException {
    	synchronized (parts) {
    		if (security == null && parts.containsKey("dl.securityEntry")) {
    			security = (SecurityEntry) getPart("dl.securityEntry");
    		}
    	}
    }
    
    /**
     * Unlike the other resolve methods, this one creates the empty map before it looks for the
     * part. After the first call, relations is therefore never null, even when no ancestors part
     * exists.
     */
    protected void resolveAncestors() {
    	synchronized (parts) {
    		if(relations == null) {
                relations = new HashMap<String,List<Ancestor>>();
                if(parts.containsKey("ELEMENT_ANCESTORS_V3")) {
                    Ancestors ancestors = (Ancestors)getPart("ELEMENT_ANCESTORS_V3");
                    // Copies each hierarchy's ancestor list into the map under the hierarchy's id.
                    for (String hierarchy: ancestors.getHierarchies()) {
                    	relations.put(hierarchy, ancestors.getAncestorsOfHierarchy(hierarchy));
                    }                    
                }
            }
        }
    }
      
    /**
     * Flattens every child set in the decoded node's getChildren map into one set. This drops the
     * keys that grouped the children, and equal nodes from different groups collapse into one
     * entry.
     */
    protected void resolveChildren() throws YaddaException {
    	synchronized (parts) {
    		if (children == null) {
                children = new HashSet<ElementTreeNode>();
    			if (parts.containsKey("ELEMENT_CHILDREN_V3")) {
                    ElementTreeNode childrenCRC = (ElementTreeNode) getPart("ELEMENT_CHILDREN_V3");
                    if(childrenCRC!=null && childrenCRC instanceof ElementTreeNode){
                        for (Set<ElementTreeNode> hc : childrenCRC.getChildren().values()) {
                            children.addAll(hc);
                        }
                    }
                }
            }
        }
    }
    /**
     * Same lazy pattern, for the "PROCESSING_STATUS" part that getExistingMetaStatus and the
     * freshness checks rely on.
     */
    protected void resolveStatus() throws YaddaException {
    	synchronized (parts) {
    		if (existingMetaStatus == null && parts.containsKey("PROCESSING_STATUS")) {
    			existingMetaStatus = (MetaStatus) getPart("PROCESSING_STATUS");
    		}
        }
    }


    /**
     * Walks the hierarchy's ancestors in list order and returns the type and address of the first
     * one whose content type is set. If none has one, or the hierarchy is unknown, the result is
     * {null, null}.
     */
    public String[] getBestFitContent(String hierarchyId) throws YaddaException {
        String contentType = null;
        String contentAddress = null;
        for(Ancestor anc : getRelations(hierarchyId)) {
            if(anc.getContentType() != null) {
                contentType = anc.getContentType();
                contentAddress = anc.getContentAddress();
                break;
            }
        }
        return new String[]{contentType,contentAddress};             
    }
    /**
     * The break only leaves the inner loop, so a later hierarchy that has content overwrites an
     * earlier one. The pair returned comes from the last matching hierarchy in the map's iteration
     * order.
     */
    public String[] getBestFitContent() throws YaddaException {
        String contentType = null;
        String contentAddress = null;
        for(List<Ancestor> ancs : getRelations().values()) {
            for(Ancestor anc : ancs) {
                if(anc.getContentType() != null) {
                    contentType = anc.getContentType();
                    contentAddress = anc.getContentAddress();
                    break;
                }
            }
        }
        return new String[]{contentType,contentAddress};             
    }
    
    
    /**
     * Does status part exist and is the meta up to date?
     */
	public boolean hasFreshMeta() throws YaddaException {
		// With both arguments null, only the timestamp and status checks apply; neither the cutoff
		// nor the related-object comparison runs.
		return hasFreshMeta(null,null);
	}
    /**
     * 
     * @param cutoffTimestamp if the existing meta is older than cutoffTimestamp it will return false
     * @param currentRelatedObjectTimestamps timestamps of related objects (authors,publishers etc) - if given, each of them
     * 	has to be found among the relations with an equal timestamp
     * @return true if the existing meta is up to date
     * @throws YaddaException
     */
    public boolean hasFreshMeta(Date cutoffTimestamp,Map<String,Date> currentRelatedObjectTimestamps) throws YaddaException {
    	// setElementTimestamp must be called beforehand; without an element timestamp the metadata
    	// is never treated as fresh.
    	if (elementTimestamp == null ) 
    		return false;
    	
    	    	
    	if (getExistingMetaStatus() == null) 
    		return false;
    	

   		if ( getExistingMetaStatus().sourceDataTimestamp == null) 
   			return false;
   		
   		// Stale only when the status's source timestamp is strictly earlier. Example: source 10:00
   		// and element 10:00 passes, while source 09:59 fails.
   		if(getExistingMetaStatus().sourceDataTimestamp.before(elementTimestamp))
   			return false;
   		
   		if (existingMetaTimestamp==null)
   			return false;
    	
    	
    	// A null cutoff skips this check. Otherwise the metadata must not be older than the
    	// cutoff; being equal to it passes.
    	if(cutoffTimestamp!=null && existingMetaTimestamp.before(cutoffTimestamp))
    		return false;
    	
     	if(currentRelatedObjectTimestamps!=null){
    		if (getRelations() == null){
    			return false;
    		}
    		// Each given extId must match at least one ancestor in any hierarchy, and every
    		// ancestor that matches must carry an equal, non-null timestamp. Example: {"a": t1}
    		// against an ancestor "a" stamped t2 returns false, and a key that matches no ancestor
    		// also returns false.
    		for(Map.Entry<String, Date> entry : currentRelatedObjectTimestamps.entrySet()) {
    			boolean entryFound = false;
    			for(List<Ancestor> ancestorsOfHierarchy : getRelations().values()){
        			for(Ancestor ancestor : ancestorsOfHierarchy) {
        				if(ancestor.getExtid().equals(entry.getKey())){
        					if(ancestor.getAncestorElementTimestamp() == null){
        					log.warn("Relation to the object " + entry.getKey() + " has null timestamp");
        						return false;
        					}
        					if (!ancestor.getAncestorElementTimestamp().equals(entry.getValue())){
                				log.warn("Relation to the object " + entry.getKey() + " is outdated (stored="+ancestor.getAncestorElementTimestamp()+" current"+entry.getValue()+")");
                				return false;
                			}	
        					entryFound = true;
        				}
        			}
        		}
    			if(!entryFound){
    				log.warn("Relation to the object " + entry.getKey() + " not found");
    				return false;
    			}
    			
    		}
    	}
     	
     	
     	return true;
        
    }

    /**
     * Only the entry at index 1 of each hierarchy's list is compared, and lists with fewer than
     * two entries are skipped. The first match in map order is returned, or null if there is none.
     */
    public Ancestor getParentEntry(String parentExtId) throws YaddaException {
        for(List<Ancestor> ancestors : getRelations().values()) {
            if(ancestors.size()>1){
                Ancestor ancestor = ancestors.get(1);
                if(ancestor.extid.equals(parentExtId)) {
                    return ancestor;
                }
            }
        }
        return null;
    }

    public boolean hasSignificantChanges() throws YaddaException {
    	
    	// A missing processing status counts as a change, so the element is treated as needing
    	// processing.
    	if (getExistingMetaStatus() == null) {
    		return true;
    	}
        // For an object that is not an Element, getElement returns null and the method falls
        // through to false.
        if (getElement() != null) {
        	Element el = getElement();
        	
        	// A null name becomes "", which matches how MetaStatus stores the name, so a null name
        	// compared with a stored "" is no change.
        	String element_descriptable = StringUtils.defaultString(getElement().getName());
        	
        	if (!element_descriptable.equals(getExistingMetaStatus().defaultName))
        		return true;
        	
	        if (el.getLevels().size() != getExistingMetaStatus().levelExtids.length)
	        	return true;
	        
	        // Only membership is checked, not position. Example: stored levels {L1, L2} against
	        // the element's levels L2, L1 shows no change. If ancestorExtIds is null, as after the
	        // extId-only MetaStatus constructor, ArrayUtils.contains returns false and a change is
	        // reported.
	        for(ElementLevel level : el.getLevels()) {
	        	if (!ArrayUtils.contains(getExistingMetaStatus().levelExtids, level.getLevelExtId())) {
	        		return true;
	        	}
	        	if (!ArrayUtils.contains(getExistingMetaStatus().ancestorExtIds, level.getParentExtId())) {
	        		return true;
	        	}
	        }
    	   }
        return false;
    }

    /**
     * Returns null when the decoded object is not an Element; getNonElement returns the object
     * whatever its type.
     */
    public Element getElement() throws YaddaException {
        resolveElement();
    	return element instanceof Element ? (Element)element : null;
    }
    
   
    
    public Map<String,List<Ancestor>> getRelations() {
        resolveAncestors();
        return relations;
    }

    /**
     * An unknown hierarchy gives an empty list from Collections.emptyList, which cannot be
     * modified.
     */
    public List<Ancestor> getRelations(String hierarchyId) {
        Map<String,List<Ancestor>> rs = getRelations();
    	if(rs.containsKey(hierarchyId)) {
            return rs.get(hierarchyId);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Resolves the relations first, so a later lazy decode cannot overwrite the list written here.
     */
    public void setRelations(String hierarchyId, List<Ancestor> relations) throws YaddaException {
    	getRelations().put(hierarchyId, relations);
    }

    /**
     * @return the licenses
     */
    public Set<String> getLicenses() {
        return licenses;
    }

    /**
     * @return the collections
     */
    public Set<String> getCollections() {
        return collections;
    }
    /**
     * @return the deleted
     */
    public boolean isDeleted() {
        return deleted;
    }

    /**
     * @return the id
     */
    public String getExtId() {
        return id.getId();
    }
    
    /**
     * @return the real id
     */
    public YaddaObjectID getId() {
        return id;
    }

    /**
     * @return the security entry
     */
    public SecurityEntry getSecurity() throws YaddaException {
    	resolveSecurityEntry();
        return security;
    }

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}


    public Set<ElementTreeNode> getChildren() throws YaddaException {
    	resolveChildren();
        return children;
    }

    public Identified getNonElement() throws YaddaException {
        resolveElement();
    	return element;
    }

	public Date getElementTimestamp() {
		return elementTimestamp;
	}

	public void setElementTimestamp(Date elementTimestamp) {
		this.elementTimestamp = elementTimestamp;
	}

	public MetaStatus getExistingMetaStatus() throws YaddaException {
		resolveStatus();
		return existingMetaStatus;
	}

	/**
	 * Returns the live map, which is also the object the resolve methods lock on.
	 */
	public Map<String, String> getParts() {
		return parts;
	}

    public Set<String> getContentLicenses() {
        return contentLicenses;
    }

    public void setContentLicenses(Set<String> contentLicenses) {
        this.contentLicenses = contentLicenses;
    }
    
    public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}


	public Date getExistingMetaTimestamp() {
		return existingMetaTimestamp;
	}

	public void setExistingMetaTimestamp(Date existingMetaTimestamp) {
		this.existingMetaTimestamp = existingMetaTimestamp;
	}

}
