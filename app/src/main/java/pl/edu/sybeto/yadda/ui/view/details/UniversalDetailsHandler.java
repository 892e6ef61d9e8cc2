/*
 * Answers detail lookups by view key and detail key from a list of Detail entries, keeping those
 * bound to no collection or to the collection selected in the user session. Each Detail loads its
 * value lazily through its DetailsLoadPlugin, optionally for one element and under a chosen
 * data-map key. It then passes the value through its processing plugins in order and caches the
 * result until reset or re-initialized. The session collection handler and the details list are
 * set through setters and must be in place before get(viewKey, detailKey) is called.
 */
package pl.edu.sybeto.yadda.ui.view.details;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;

/**
 * Handles universal details map, provides easy way to access details.
 * Remembers all detail routes in different collection selected in session. 
 */

public class UniversalDetailsHandler implements Map<String, String>{
	/**
	 * Gets collection selected in session.
	 */
	UserSessionCollectionHandler userSessionCollectionHandler;
	
	/**
	 * Holds information necessary to get detail value
	 */
	public class Detail{
		private String collectionKey = null;
		private String viewKey = null;
		private String detailKey = null;
		/**
		 * Cached result. Null means not loaded yet, so a load that yields null is attempted again
		 * on every call.
		 */
		private String detailValue = null;
		private String elementId = null;
		/**
		 * When set, this is used as the data-map key in place of detailKey.
		 */
		private String elementDataKey = null;
		private DetailsLoadPlugin loadPlugin;
		private List<DetailProcessingPlugin> processingPluginsList;
		
		/**
		 * Creates detail that is not bound to a specific collection key.
		 */
		public Detail(String viewKey, String detailKey, DetailsLoadPlugin loadPlugin) {
			this.viewKey = viewKey;
			this.detailKey = detailKey;
			this.loadPlugin = loadPlugin;
		}

		/**
		 * Creates detail that will be loaded only for specific collection selected in session.
		 */
		public Detail(String collectionKey, String viewKey, String detailKey, DetailsLoadPlugin loadPlugin) {
			this.collectionKey = collectionKey;
			this.viewKey = viewKey;
			this.detailKey = detailKey;
			this.loadPlugin = loadPlugin;
		}
		
		/**
		 * Clears the cache so the next getDetailValue reloads for this element. An elementDataKey
		 * from an earlier two-argument call is kept.
		 */
		public void initialize(String elementId){
			reset();
			this.elementId = elementId;
		}
		
		public void initialize(String elementId, String elementDataKey){
			reset();
			this.elementId = elementId;
			this.elementDataKey = elementDataKey;
		}
		
		public void reset(){
			detailValue = null;
		}
		
		public boolean isCollection(String collectionKey){
			// A detail without a collection key matches every selected collection.
			if(this.collectionKey == null){
				return true;
			}
			// A bound detail never matches a null selected collection.
			return this.getCollectionKey().equals(collectionKey);
		}
		
		/**
		 * A detail without a view key matches no view.
		 */
		public boolean isView(String viewKey){
			if(this.viewKey != null){
				return this.viewKey.equals(viewKey);
			}
			return false;
		}
		
		public boolean isDetail(String detailKey){
			if(this.detailKey != null){
				return this.detailKey.equals(detailKey);
			}
			return false;
		}
		
		/**
		 * Unbound details report "ALL" as their collection key.
		 */
		public String getCollectionKey() {
			if(collectionKey != null){
				return collectionKey;
			} 
			return "ALL";
		}

		public String getViewKey() {
			return viewKey;
		}

		public String getDetailKey() {
			return detailKey;
		}

		/**
		 * Loads only when nothing is cached. The plugin is initialized with elementId if one is
		 * set, otherwise with no arguments. The value is then read from the data map by
		 * elementDataKey, else by detailKey, else from getData(). For example, with detailKey
		 * "title" and elementDataKey "t" the value is getDataMap().get("t").
		 */
		public String getDetailValue() {
			if(detailValue == null){
				if(loadPlugin != null){
					boolean initialized = false;
					if(this.elementId == null){
						initialized = loadPlugin.initialize();
					} else if(this.elementId != null) {
						initialized = loadPlugin.initialize(this.elementId);
					}
					if(initialized){
						if(elementDataKey != null){
							detailValue = loadPlugin.getDataMap().get(elementDataKey);
						} else if(detailKey != null){
							detailValue = loadPlugin.getDataMap().get(detailKey);
						} else {
							detailValue = loadPlugin.getData();
						}
					}
				}
				// Processing plugins run even when loading failed, so they may receive null. Each
				// plugin gets the previous plugin's output.
				if(processingPluginsList != null){
					for(DetailProcessingPlugin plugin : processingPluginsList){
						detailValue = plugin.process(detailValue);
					}
				}				
			}
			return detailValue;
		}

		public String getElementId() {
			return elementId;
		}

		public String getElementDataKey() {
			return elementDataKey;
		}		
		
		public void setProcessingPluginsList(List<DetailProcessingPlugin> processingPluginsList) {
			this.processingPluginsList = processingPluginsList;
		}
		
		/**
		 * The collection key is optional; the view key, detail key and load plugin are required.
		 */
		public boolean isValid(){
			return this.viewKey != null && this.detailKey != null && this.loadPlugin != null;
		}
	}
	
	/**
	 * List of details that will be loaded for all views
	 */
	private List<Detail> details = new ArrayList<Detail>();
	
	/**
	 * List of maps of details that are different for different collections, key for first map is a collection name.
	 */
	private Map<String,Map<String,Map<String,String>>> collectionsViewsDetailsMaps = new HashMap<String,Map<String,Map<String,String>>>();
	
	private String lastUsedCollectionName = null;
	private String lastUsedElementId = null;
	
	public UniversalDetailsHandler() {
	}

	/**
	 * Recreates the map when it is null, so callers never receive null.
	 */
	public Map<String, Map<String, Map<String, String>>> getCollectionsViewsDetailsMaps() {
		if(collectionsViewsDetailsMaps == null){
			collectionsViewsDetailsMaps = new HashMap<String, Map<String, Map<String,String>>>();
		}
		return collectionsViewsDetailsMaps;
	}

	/**
	 * The session handler is dereferenced without a check, so it must be set first.
	 */
	private String getCurrentCollectionName(){
		return userSessionCollectionHandler.getSelectedCollectionName();
	}
	
	/**
	 * Returns the first matching detail in list order, so a collection-bound detail must precede
	 * an unbound one with the same keys to win. Returns null when nothing matches.
	 */
	public String get(String viewKey, String detailKey) {
		String currentCollection = getCurrentCollectionName();
		for(Detail detail : details){
			if(detail.isCollection(currentCollection) && detail.isView(viewKey) && detail.isDetail(detailKey)){
				return detail.getDetailValue();
			}
		}
		return null;
	}

	public UserSessionCollectionHandler getUserSessionCollectionHandler() {
		return userSessionCollectionHandler;
	}

	public void setUserSessionCollectionHandler(
			UserSessionCollectionHandler userSessionCollectionHandler) {
		this.userSessionCollectionHandler = userSessionCollectionHandler;
	}

	/**
	 * Replaces the list by reference, and its order decides which detail get returns.
	 */
	public void setDetails(List<Detail> details) {
		this.details = details;
	}
	
	
	// from Map
	@Override
	public void clear() {
	}


	@Override
	public boolean containsKey(Object key) {
		return false;
	}


	@Override
	public boolean containsValue(Object value) {
		return false;
	}


	@Override
	public Set<java.util.Map.Entry<String, String>> entrySet() {
		return null;
	}


	@Override
	public String get(Object key) {
		return null;
	}


	@Override
	public boolean isEmpty() {
		return false;
	}


	@Override
	public Set<String> keySet() {
		return null;
	}


	@Override
	public String put(String key, String value) {
		return null;
	}


	@Override
	public void putAll(Map<? extends String, ? extends String> m) {
	}


	@Override
	public String remove(Object key) {
		return null;
	}


	@Override
	public int size() {
		return 0;
	}


	@Override
	public Collection<String> values() {
		return null;
	}
}
