/*
 * Converts a SimpleSearchRequest to and from a flat string map, which MapUrlCodec turns into URL
 * text. Scheme, order, the ascending flag and language use fixed keys. Properties use "p_" plus
 * their name, and conditions use "c_" plus field name, underscore and operator. Decoding rebuilds
 * the request from these keys and attaches the injected description builders and fields order, so
 * the setters should run before decodeRequest.
 */
package pl.edu.sybeto.yadda.ui.search;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Codes/decodes SearchRequest, so it can be put to URL and than retrieved.
 * @see MapUrlCodec
 */
public class SimpleRequestCodec implements ISearchRequestCodec {

    public final static String FIELD_SCHEME = "sc";
    public final static String FIELD_ORDER = "or";
    public final static String FIELD_ORDER_ASCENDING = "ora";
    public final static String FIELD_PROP_PREFIX = "p_";
    public final static String FIELD_CONDITION_PREFIX = "c_";
    /**
     * The language key is compared exactly before the prefix checks and starts with neither "p_"
     * nor "c_", so it is never read as a property or condition.
     */
    public final static String FIELD_LANGUAGE = "l_";
	
	private Map<String, ConditionDescriptionBuilder> descriptionBuilders;
	private List<String> fieldsOrder;


    @Override
    public SearchRequest decodeRequest(String encodedRequest) {
        Map<String, String> fields = MapUrlCodec.decode(encodedRequest);
        SimpleSearchRequest result = new SimpleSearchRequest();
        
        for(Map.Entry<String, String> field : fields.entrySet()) {
            // Keys that match no rule are ignored.
            if(field.getKey().equals(FIELD_SCHEME)) {
                result.setSearchScheme(field.getValue());
            } else if(field.getKey().equals(FIELD_ORDER)) {
                result.setOrderField(field.getValue());
            } else if(field.getKey().equals(FIELD_LANGUAGE)) {
            	result.setLanguage(field.getValue());
            } else if(field.getKey().equals(FIELD_ORDER_ASCENDING)) {
                // The key's presence alone sets ascending and its value is ignored, which matches
                // encodeRequest writing a null value.
                result.setOrderAscending(true);
            } else if(field.getKey().startsWith(FIELD_PROP_PREFIX)) {
                String propertyName = field.getKey().substring(FIELD_PROP_PREFIX.length());
                result.setProperty(propertyName, field.getValue());           
            } else if(field.getKey().startsWith(FIELD_CONDITION_PREFIX)) {
                // Empty tokens are kept, so "c_author_name_eq" splits into [c, author, name, eq].
                String[] chunks = StringUtils.splitPreserveAllTokens(field.getKey(), "_");
                // A key such as "c_title" has only two chunks and cannot carry both a field name
                // and an operator.
                if(chunks.length < 3) {
                    throw new IllegalStateException("Not enough chunks");
                }
                StringBuffer fieldName = new StringBuffer();
                // The middle chunks are rejoined with "_", so the example gives field
                // "author_name". The operator is always the last chunk, so an operator containing
                // "_" would not round-trip.
                for(int i = 1; i < chunks.length-1; i ++) {
                    fieldName.append(chunks[i]);
                    if(i < chunks.length-2) {
                        fieldName.append("_");
                    }
                }
                FieldCondition condition = new FieldCondition(fieldName.toString(), 
                        field.getValue(), chunks[chunks.length-1]);
                condition.setDescriptionBuilders(descriptionBuilders);
                result.addField(condition);
            }
        }
        
        // The same list instance is set on every decoded request.
        result.setFieldsOrder(fieldsOrder);
        
        return result;
    }

    @Override
    public String encodeRequest(SearchRequest request) {
        SimpleSearchRequest simpleRequest = (SimpleSearchRequest)request;
        Map<String, String> data = new HashMap<String, String>();
        data.put(FIELD_SCHEME, simpleRequest.getSearchScheme());
        data.put(FIELD_LANGUAGE, simpleRequest.getLanguage());
        // The ascending flag is written only together with an order field.
        if(simpleRequest.getOrderField() != null) {
            data.put(FIELD_ORDER, simpleRequest.getOrderField());
            if(simpleRequest.isOrderAscending()) {
                data.put(FIELD_ORDER_ASCENDING, null);
            }
        }
        for(FieldCondition condition : simpleRequest.getFields()) {
            // Conditions with the same field and operator share one key, so only the value of the
            // last one is kept.
            data.put(FIELD_CONDITION_PREFIX+
                    condition.getFieldName()+"_"+condition.getOperator(), condition.getValue());
        }
        for(Map.Entry<String, String> entry : simpleRequest.getProperties().entrySet()) {
            data.put(FIELD_PROP_PREFIX+entry.getKey(), entry.getValue());
        }
        return MapUrlCodec.encode(data);
    }

    public void setDescriptionBuilders(Map<String, ConditionDescriptionBuilder> descriptionBuilders) {
        this.descriptionBuilders = descriptionBuilders;
    }


	public void setFieldsOrder(List<String> fieldsOrder) {
		this.fieldsOrder = fieldsOrder;
	}
}
