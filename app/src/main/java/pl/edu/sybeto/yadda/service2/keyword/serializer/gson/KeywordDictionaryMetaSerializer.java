/*
 * Gson adapter for IKeywordDictionaryMeta that picks the concrete class in both directions.
 * Writing dispatches on the runtime type. Reading treats any object with a keywords member as a
 * KeywordDictionary, copying its meta fields and, only when deserializeKeywords is true, its
 * keyword map; objects without that member become a plain KeywordDictionaryMeta.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionary;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation;

/*
 * Converter choosing the concrete IKeywordDictionaryMeta implementation during serialization and deserialization.
 */
public class KeywordDictionaryMetaSerializer implements JsonSerializer<IKeywordDictionaryMeta>, JsonDeserializer<IKeywordDictionaryMeta> {

	/**
	 * Member whose presence marks a full dictionary; the same member is read as the keyword map.
	 */
	protected String keywordDictionaryFieldName = "keywords";
	protected final boolean deserializeKeywords;
	
	public KeywordDictionaryMetaSerializer(boolean deserializeKeywords) {
		this.deserializeKeywords = deserializeKeywords;
	}
	
	@Override
	public JsonElement serialize(IKeywordDictionaryMeta keywordDict, Type type, JsonSerializationContext ctx) {
		// Serializing against the concrete class instead of the interface keeps Gson from calling
		// this adapter again; any other implementation throws.
		if (keywordDict instanceof KeywordDictionary) {
			return ctx.serialize(keywordDict, KeywordDictionary.class);
		} else if (keywordDict instanceof KeywordDictionaryMeta) {
			return ctx.serialize(keywordDict, KeywordDictionaryMeta.class);
		} else {
			throw new RuntimeException("unsupported " + IKeywordDictionaryMeta.class.getName() + " instance: " + keywordDict.getClass().getName());
		}
	}

	@Override
	public IKeywordDictionaryMeta deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		Class<?> discoveredInstance = discoverInstance(element);
		if (discoveredInstance == KeywordDictionary.class) {
			// Meta fields are read by binding the same element to KeywordDictionaryMeta, then
			// copied onto a new KeywordDictionary.
			KeywordDictionaryMeta meta = context.deserialize(element, KeywordDictionaryMeta.class);
			KeywordDictionary result = new KeywordDictionary();
			result.setCollectionId(meta.getCollectionId());
			result.setLang(meta.getLang());
			result.setAttributes(meta.getAttributes());
			if (deserializeKeywords) {
				JsonObject jsonObj = element.getAsJsonObject();
				JsonElement keywordsElem = jsonObj.get(keywordDictionaryFieldName);
				if (keywordsElem != null) {
					// The keyword map is read as a TreeMap from keyword value to its relations;
					// for {"lang":"en","keywords":null} the result is null and the dictionary
					// keeps no keywords.
					Map<String, List<KeywordRelation>> candidate = context.deserialize(keywordsElem, new TypeToken<TreeMap<String, List<KeywordRelation>>>(){}.getType());
					if (candidate != null) {
						result.storeKeywords(candidate, false);
					}
				}
			}
			return result;
		} else {
			return context.deserialize(element, discoveredInstance);
		}
	}
	protected Class<?> discoverInstance(JsonElement element) throws JsonParseException {
		// getAsJsonObject fails on non-object JSON, so only objects are accepted.
		JsonObject jsonObj = element.getAsJsonObject();
		// if the keywords array is present, the DictMeta shall be extended by Keywords...
		if (jsonObj.has(keywordDictionaryFieldName)) {
			return KeywordDictionary.class;
		} else {
			return KeywordDictionaryMeta.class;
		}
	}
}
