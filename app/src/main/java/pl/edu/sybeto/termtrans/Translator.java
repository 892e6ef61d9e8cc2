/*
 * Translates text from a given language using one dictionary loaded from a resource, caching one
 * NodeTermTranslator per source language built from that dictionary. init must run before any
 * other call, since the dictionary and the cache stay null until then. Text of unknown language
 * can go through an optional language identifier; without one, or when it answers "**", the text
 * is returned unchanged.
 */
package pl.edu.sybeto.termtrans;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.termtrans.dictionary.FullDictionary;
import pl.edu.sybeto.termtrans.io.DictionaryReader;
import pl.edu.sybeto.termtrans.io.FullDictionaryBuilder;
import pl.edu.sybeto.termtrans.translator.NodeTermTranslator;
import pl.edu.sybeto.ceon.tools.textcat.LanguageIdentifierBean;

public class Translator {
	
	String dictionaryResource = "/math_dictionary_v1.txt";
	private static Logger logger = LoggerFactory.getLogger(Translator.class);

	LanguageIdentifierBean langIdentifier=null;
	FullDictionary dictionary=null;
	Map<String,NodeTermTranslator> translators=null;
	
	
	public void init() throws Exception {
		FullDictionaryBuilder b = new FullDictionaryBuilder();
        DictionaryReader r = new DictionaryReader();
        r.readDictionaryFromResource(dictionaryResource, b);
        dictionary = b.getDictionary();
        translators = new HashMap<>();
	}	

	/**
	 * Synchronized so that concurrent first calls for one language build and store only one
	 * translator; later calls return the cached instance.
	 */
	public synchronized NodeTermTranslator getTranslatorInstance(String lang) {
		if(!translators.containsKey(lang)) {
			// Keys are term texts in the source language and values are the English texts from the
			// same cluster.
			Map<String,String> translationMap = dictionary.getTranslationMap(lang,"en");
            NodeTermTranslator t = new NodeTermTranslator();
            t.buildDictionary(translationMap);
            translators.put(lang,t);
		}
		return translators.get(lang);
	}
	
	public String translate(String text, String lang) {
		NodeTermTranslator ti = getTranslatorInstance(lang);
		long ct = System.currentTimeMillis();
		String res = ti.partiallyTranslate(text);
		logger.debug("Translation finished in {}msed",System.currentTimeMillis()-ct);
		return res;
	}
	
	public String translate(String text) {
		if(langIdentifier==null)
			return text;
		String lang = langIdentifier.classify(text);
		if(lang.equals("**")) {
			logger.debug("Language couldn't be determined.");
			return text;
		}
		return translate(text, lang);
	}
	
	public void setLangIdentifier(LanguageIdentifierBean langIdentifier) {
		this.langIdentifier = langIdentifier;
	}
	
}
