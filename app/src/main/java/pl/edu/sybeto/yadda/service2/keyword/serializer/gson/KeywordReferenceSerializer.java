/*
 * Gson adapter for IKeywordReference that writes and reads both reference kinds. By default a
 * DirectKeywordReference is written as an ExternalKeywordReference built from the referenced
 * keyword's dictId and value, so it reads back as an external reference. Reading chooses the class
 * by which identifying member the JSON object has.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import pl.edu.sybeto.yadda.service2.keyword.ref.DirectKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.ExternalKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;

/**
 *  JSON converter for serialization/deserialization of different IKeywordReference subclasses
 *
 */
public class KeywordReferenceSerializer implements JsonSerializer<IKeywordReference>, JsonDeserializer<IKeywordReference> {

	protected String directKeywordReferenceFieldName = "referencedKeyword";
	protected String externalKeywordReferenceDictIdFieldName = "dictId"; 
	/**
	 * Default true; set to false to write direct references with their own class.
	 */
	protected boolean convertDirectReferences = true;
	
	@Override
	public JsonElement serialize(IKeywordReference object, Type target, JsonSerializationContext ctx) {
		if (object instanceof DirectKeywordReference) {
			if (convertDirectReferences) {
				// Example: a direct reference to keyword value k in dictionary d is written as an
				// external reference with dictId d and value k.
				return ctx.serialize(new ExternalKeywordReference(((DirectKeywordReference) object).getReferencedKeyword().getDictId(), ((DirectKeywordReference)object).getReferencedKeyword().getValue()), ExternalKeywordReference.class);
			} else {
				return ctx.serialize(object, DirectKeywordReference.class);
			}
		} else if (object instanceof ExternalKeywordReference) {
			return ctx.serialize(object, ExternalKeywordReference.class);
		} else {
			throw new RuntimeException("unsupported keyword reference instance: " + object.getClass().getName());
		}
	}

	@Override
	public IKeywordReference deserialize(JsonElement element, Type type, JsonDeserializationContext ctx) throws JsonParseException {
		return ctx.deserialize(element, discoverInstance(element));
	}
	
	protected Class<?> discoverInstance(JsonElement element) throws JsonParseException {
		JsonObject jsonObj = element.getAsJsonObject();
		// referencedKeyword is tested first, so an object with both members reads as a direct
		// reference; one with neither throws JsonParseException.
		if (jsonObj.has(directKeywordReferenceFieldName)) {
			return DirectKeywordReference.class;
		} else if (jsonObj.has(externalKeywordReferenceDictIdFieldName)) {
			return ExternalKeywordReference.class;
		}
		else {
			throw new JsonParseException("unsupported " + IKeywordReference.class.getName() + " instance representation: " + element);	
		}
		
	}

	public void setConvertDirectReferences(boolean convertDirectReferences) {
		this.convertDirectReferences = convertDirectReferences;
	}
	
}
