/*
 * Parses a query string of name=value pairs into a SimpleSearchRequest. decodeRequest first
 * collects the pairs into a map, then copies scheme, language, order and the ascending flag onto
 * the request. It keeps count and startPage as equality field conditions. Last, it adds one
 * equality condition that holds the terms value under a field name taken from the limit parameter,
 * or "all" by default.
 */
package pl.edu.sybeto.yadda.ui.search;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class OpenSearchRequestCodec implements ISearchRequestCodec {

    public static final char CHUNK_SPLITTER = '&';
    public static final char KEY_VALUE_SPLITTER = '=';
    
    public static final String FIELD_SCHEME = "schema";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_STARTPAGE = "startPage";
    public static final String FIELD_COUNT = "count";
    public static final String FIELD_SEARCHTERMS = "terms";
    public static final String OPERATOR_EQUALS = "eq";
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_ORDER_ASCENDING = "orderAscending";
    public static final String FIELD_LIMIT = "limit";
    
    /**
     * This field holds the default limit, used by requests that omit it.
     */
    String limit = "all";
    private Map<String, ConditionDescriptionBuilder> descriptionBuilders;
    private List<String> fieldsOrder;

    public void setDescriptionBuilders(Map<String, ConditionDescriptionBuilder> descriptionBuilders) {
        this.descriptionBuilders = descriptionBuilders;
    }
    
    public void setFieldsOrder(List<String> fieldsOrder) {
    		this.fieldsOrder = fieldsOrder;
    }

    @Override
    public String encodeRequest(SearchRequest request) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SearchRequest decodeRequest(String encodedRequest) {
        String[] chunks = StringUtils.split(encodedRequest, CHUNK_SPLITTER);
        Map<String, String> fields = new HashMap<String, String>();
        for (String chunk : chunks) {
            // Chunks with no '=' are dropped, values are kept as raw text with no URL decoding,
            // and a repeated key keeps its last value.
            if (StringUtils.contains(chunk, KEY_VALUE_SPLITTER)) {
                String key = chunk.substring(0, chunk.indexOf(KEY_VALUE_SPLITTER));
                String value = chunk.substring((chunk.indexOf(KEY_VALUE_SPLITTER) + 1));
                fields.put(key, value);
            }
        }
        
        SimpleSearchRequest result = new SimpleSearchRequest();
        // Starts from the instance default, so a request without a limit pair still names a field.
        String requestLimit = limit;
        
        // Each key is handled on its own, so the unordered HashMap iteration does not change the
        // result; unknown keys, including terms, are ignored here.
        for (Map.Entry<String, String> field: fields.entrySet()) 
        {
        	String k = field.getKey();
        	if (k.equals(FIELD_SCHEME)) 
        	{
        		result.setSearchScheme(field.getValue());
        	} 
        	else if (k.equals(FIELD_LANGUAGE)) 
        	{
        		result.setLanguage(field.getValue());
        	} 
        	else if (k.equals(FIELD_COUNT)) 
        	{
        		result.addField(new FieldCondition(k, field.getValue(), OPERATOR_EQUALS));
        	}
        	else if (k.equals(FIELD_LIMIT))
        	{
        		requestLimit = field.getValue();
        	}
        	else if (k.equals(FIELD_STARTPAGE))
        	{
        		result.addField(new FieldCondition(k, field.getValue(), OPERATOR_EQUALS));
        	}
        	else if (k.equals(FIELD_ORDER)) 
        	{
        		result.setOrderField(field.getValue());
        	}
        	else if	(k.equals(FIELD_ORDER_ASCENDING)) 
        	{
        		// The pair's presence alone sets ascending order; its value, even "false", is not
        		// read.
        		result.setOrderAscending(true);
        	}
        }
        
        String searchTerm = fields.get(FIELD_SEARCHTERMS);
        // For "terms=abc&limit=title" this adds the condition (title, abc, eq); without a limit
        // pair it is (all, abc, eq), and without terms the value is null.
        result.addField(new FieldCondition (requestLimit, searchTerm, OPERATOR_EQUALS));
        return result;
    }

}
