package pl.edu.sybeto.yadda.ui.search;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Simple search request.
 * It allows to pass several key-value properties to search service.
 * It also allows to setup a first order field.
 * It allows to setup several field filtering conditions.
 *
 */
public class SimpleSearchRequest implements SearchRequest {
	
	/**
	 * These codes form the last "_" chunk of condition keys in SimpleRequestCodec, so they must
	 * not contain "_".
	 */
	public final static String OPERATOR_EQUALS = "eq";
	public final static String OPERATOR_EQUALS_STRICT = "eqs";
	public final static String OPERATOR_LESS_OR_EQUAL = "le";
	public final static String OPERATOR_GREATER_OR_EQUAL = "ge";
	
	/**
	 * Search scheme defines which indexes will be searched and how.
	 */
	String searchScheme;
	
	/**
	 * Request parameters are simple key-value properties associated with search.
	 * Their usage depends on search scheme.
	 */
   Map<String, String> properties = new HashMap<String, String>();
   
   /**
    * Field filtering conditions.
    */
   List<FieldCondition> fields = new LinkedList<FieldCondition>();
    
    /**
     * Order field
     */
    String orderField;
    
    /**
     * Is the first order field ascending.
     */
    boolean orderAscending;
    
    /**
     * Language used for search
     */
    private String language;
	private List<String> fieldsOrder;
    
    /**
     * Add field condition. 
     * @param condition
     */
    public void addField(FieldCondition condition) {
        // Duplicates are kept; conditions are stored in insertion order.
        fields.add(condition);
    }
    
    /**
     * @return all field conditions.
     */
    public List<FieldCondition> getFields() {
		// Returns the live list, so callers' changes alter this request.
		return fields;
	}
    
    /**
     * Assign property with value
     * @param key
     * @param value
     */
    public void setProperty(String key, String value) {
        properties.put(key, value);
    }
    
    /**
     * @param key
     * @return value of specified property
     */
    public String getProperty(String key) {
        return properties.get(key);
    }
    
    /**
     * @return first order field
     */
    public String getOrderField() {
        return orderField;
    }
    
    /**
     * Set first order field
     * @param orderField
     */
    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }
    
    /**
     * Is first order field ascending
     * @return
     */
    public boolean isOrderAscending() {
        return orderAscending;
    }

    /**
     * Set first order field to ascending
     * @param orderAscending
     */
    public void setOrderAscending(boolean orderAscending) {
        this.orderAscending = orderAscending;
    }

    public String getSearchScheme() {
        return searchScheme;
    }

    public void setSearchScheme(String searchScheme) {
        this.searchScheme = searchScheme;
    }

	public Map<String, String> getProperties() {
		// Returns the live map; SimpleRequestCodec iterates it when encoding.
		return properties;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public List<String> getFieldsOrder() {
		return fieldsOrder;
	}

	public void setFieldsOrder(List<String> fieldsOrder) {
		this.fieldsOrder = fieldsOrder;
	}

	@Override
	public void addField(String id, FieldCondition condition) {
		// The id is ignored; the condition is simply appended.
		addField(condition);
	}
}
