/*
 * Streams keywords like its parent while also collecting the dictionary's lang, collectionId and
 * attributes members into a KeywordDictionaryMeta. When buildDictMeta is set, fastForward passes
 * each member met before keywords to handleDictMetaField. close then drains any remaining
 * keywords, or skips the keywords content if iteration never started, and handles the members
 * after it before closing the reader. GSonKeywordSerializer builds one with buildDictMeta true and
 * closes it at once, so the meta is read without creating Keyword objects.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer.gson;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.common.json.JsonParser;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.serializer.ClosableIterator;

/**
 * Variation of the {@link KeywordClosableIterator}, which is aware of the IKeywordDictMeta fields included in the JSON! If so, the {@link #dictMeta} field will be built.
 * 
 */
public class KeywordClosableDictMetaAwareIterator extends KeywordClosableIterator implements ClosableIterator<Keyword> {

    public static final String JSON_FIELD_LANG = "lang";
    public static final String JSON_FIELD_COLL_ID = "collectionId";
    public static final String JSON_FIELD_VERSION = "version";
    
	/**
	 * Created lazily by the first lang, collectionId, version or attributes member, so it stays
	 * null when none of them appear.
	 */
	protected KeywordDictionaryMeta dictMeta;
	protected boolean buildDictMeta;

	public KeywordClosableDictMetaAwareIterator(Reader keywordReader, String dictId, boolean buildDictMeta) {
		super(keywordReader, dictId);
		this.buildDictMeta = buildDictMeta;
	}

	@Override
	protected boolean fastForward() {
		// fastforward to the keywords array containing keywords elements
		evtCode = pullParser.next();

		// 5 marks the end of the stream
		while (evtCode != 5) {
			if (JSON_FIELD_KEYWORDS.equals(pullParser.getMemberName())) {
				evtCode = pullParser.next();
				// should be opening of array [...] containing keywords
				if (JSON_FIELD_KEYWORDS.equals(pullParser.getObjectName()) && 2 != pullParser.getEventCode()) {
					return true;
				}
				else if (buildDictMeta) {
				    // The extra event read above may already be the next member, so it is handled
				    // here rather than lost.
				    handleDictMetaField();
				}
				evtCode = EVT_CODE_NO_KEYWORDS_LEFT;
				return false;
			} else if (buildDictMeta) {
				handleDictMetaField();
			}
			evtCode = pullParser.next();
		}

		// for safety reasons - if eof reached and no keywords collection was found
		return false;
	}

	protected void handleDictMetaField() {
		if (JSON_FIELD_LANG.equals(pullParser.getMemberName())) {
			if (dictMeta == null) {
                dictMeta = new KeywordDictionaryMeta();
			}
			dictMeta.setLang(JsonParser.stripQuotes(pullParser.getMemberValue()));
		} else if (JSON_FIELD_COLL_ID.equals(pullParser.getMemberName())) {
			if (dictMeta == null) {
                dictMeta = new KeywordDictionaryMeta();
			}
			dictMeta.setCollectionId(JsonParser.stripQuotes(pullParser.getMemberValue()));
		} else if (JSON_FIELD_VERSION.equals(pullParser.getMemberName())) {
			if (dictMeta == null) {
                dictMeta = new KeywordDictionaryMeta();
			}
		} else if (JSON_FIELD_ATTRIBUTES.equals(pullParser.getMemberName())) {
			if (dictMeta == null) {
				dictMeta = new KeywordDictionaryMeta();
			}
			// Attribute values arrive as further events named attributes; the loop stops at the
			// first event with another name and drops empty strings, so values "a", "" and "b"
			// give [a, b].
			evtCode = pullParser.next();
			if(JSON_FIELD_ATTRIBUTES.equals(pullParser.getMemberName())) {
				List<String> attrs = new ArrayList<String>();
				while(JSON_FIELD_ATTRIBUTES.equals(pullParser.getMemberName())) {
					String strippedValue = JsonParser.stripQuotes(pullParser.getMemberValue());
					if(!strippedValue.isEmpty()) {
					    attrs.add(strippedValue);
					}
					evtCode = pullParser.next();
				}
				dictMeta.setAttributes(attrs.toArray(new String[attrs.size()]));
			}
		} else if (pullParser.getMemberName() != null && !pullParser.getMemberName().isEmpty() && !JSON_FIELD_KEYWORDS.equals(pullParser.getMemberName())) {
			// Any other non-empty member name besides keywords aborts parsing, so new top-level
			// dictionary fields must be handled above.
			throw new RuntimeException("unhandled member name: " + pullParser.getMemberName());
		}
	}

	@Override
	public void close() {
		if (buildDictMeta) {
			// Iteration already began, and each hasNext call consumes one keyword, so looping
			// until false moves the parser past the keywords content.
			if (currentKeyword != null) {
				// there is still something to iterate befor closing this iterator...
				while (hasNext()) {
				}
			}
			evtCode = pullParser.next();

			// continue collecting dictMeta fields until the end of the stream
			while (evtCode != 5) {
				if (JSON_FIELD_KEYWORDS.equals(pullParser.getMemberName())) {
					// When iteration never started, the keywords content is skipped whole at event
					// code 1 instead of being read keyword by keyword.
					if (evtCode == 1) {
						pullParser.skipObject();
					}
					evtCode = pullParser.next();
				}
				handleDictMetaField();
				evtCode = pullParser.next();
			}
		}

		if (keywordReader != null) {
			try {
				keywordReader.close();
			} catch (IOException e) {
				throw new RuntimeException("exception occurred when closing reader!", e);
			}
		}
	}

	/**
	 * Null if no meta member was seen; members after keywords are only added by close, so the
	 * result is complete only after close.
	 */
	public IKeywordDictionaryMeta getDictMeta() {
		return dictMeta;
	}

}
