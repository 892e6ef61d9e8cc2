/*
 * Pull-parses a dictionary JSON stream and yields one Keyword at a time, each tagged with the
 * given dictId. The first hasNext runs fastForward to reach the keywords member; each hasNext then
 * calls getNextKeyword, which reads one keyword with its relations and saves the following member
 * name in processedKeywordValue. Position state lives in the shared parser and in evtCode, which
 * holds parser event codes or one of two negative sentinels. next only returns what hasNext read,
 * so callers must alternate the two, and close releases the reader.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer.gson;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.common.json.JsonParser;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation;
import pl.edu.sybeto.yadda.service2.keyword.ref.ExternalKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.serializer.ClosableIterator;

/**
 * This class extends {@link ClosableIterator} by an ability to close underlying {@link InputStream}{@link Reader}.<br/> 
 * 
 */
public class KeywordClosableIterator implements ClosableIterator<Keyword> {

    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Sentinels kept in evtCode: the first makes the first hasNext call fastForward, the second
     * stops hasNext from reading further.
     */
    public static final int EVT_CODE_UNINITIALIZED = -1;
    public static final int EVT_CODE_NO_KEYWORDS_LEFT = -10;

    public final static String JSON_FIELD_KEYWORDS = "keywords";
    public final static String JSON_FIELD_RELATION_TYPE = "relationType";
    public final static String JSON_FIELD_KEYWORD_REF = "keywordReference";
    public final static String JSON_FIELD_REF_KEYWORD_DICT_ID = "dictId";
    public final static String JSON_FIELD_REF_KEYWORD_VALUE = "value";
    public final static String JSON_FIELD_ATTRIBUTES = "attributes";

    protected final String dictId;

    protected final Reader keywordReader;
    protected final JsonParser pullParser;

    /**
     * Set by hasNext and returned by next; it is not cleared when hasNext returns false.
     */
    protected Keyword currentKeyword;
    protected int evtCode = EVT_CODE_UNINITIALIZED;
    /**
     * Value of the keyword to read next, saved at the end of the previous getNextKeyword; while
     * null, the keyword takes its value from the parser's current member name.
     */
    protected String processedKeywordValue = null;

    public KeywordClosableIterator(Reader keywordReader, String dictId) {
        this.keywordReader = keywordReader;
        this.pullParser = new JsonParser(null, this.keywordReader, false, 0);
        this.dictId = dictId;
    }

    /**
     * Reads events up to the member named keywords, then one more; true means the parser sits on
     * the first keyword. If keywords is followed by anything else, such as a null value, evtCode
     * becomes the no-keywords sentinel; reaching event code 5 leaves it at 5. hasNext ignores the
     * result and relies on evtCode.
     */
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
                evtCode = EVT_CODE_NO_KEYWORDS_LEFT;
                return false;
            }
            evtCode = pullParser.next();
        }

        //for safety reasons - if eof reached and no keywords collection was found
        return false;
    }

    @Override
    public boolean hasNext() {
        if (evtCode == EVT_CODE_UNINITIALIZED) {
            fastForward();
        }

        // Only event code 5 or the sentinel stop reading; getNextKeyword never returns null, so
        // any other code yields a keyword.
        if (evtCode != 5 && evtCode != EVT_CODE_NO_KEYWORDS_LEFT) {
            currentKeyword = getNextKeyword();
            if (currentKeyword != null) {
                return true;
            }

        }

        return false;
    }

    /**
     * Builds one keyword and leaves the parser on the next one. Each relation must list
     * relationType, then keywordReference with dictId and value, then attributes, in that order,
     * or a RuntimeException is thrown. For example, keyword x with one relation gives Keyword(x,
     * dictId) holding one KeywordRelation with an ExternalKeywordReference.
     */
    protected Keyword getNextKeyword() {
        Keyword keyword = null;
        if (processedKeywordValue == null) {
            keyword = new Keyword(pullParser.getMemberName(), dictId);
            evtCode = pullParser.next();
        } else {
            keyword = new Keyword(processedKeywordValue, dictId);
            evtCode = pullParser.next();
        }

        // Event code 1 under the keyword's own object name means relation objects follow;
        // otherwise the keyword has none.
        if (keyword.getValue().equals(pullParser.getObjectName()) && evtCode == 1) {

            evtCode = pullParser.next();
            while (keyword.getValue().equals(pullParser.getObjectName())) {
                KeywordRelation rel = new KeywordRelation();
                keyword.getRelations().add(rel);

                // start object searching for member "relationType"
                if (!JSON_FIELD_RELATION_TYPE.equals(pullParser.getMemberName())) {
                    throw new RuntimeException("invalid state, " + JSON_FIELD_RELATION_TYPE + " token expected!");
                }

                rel.setRelationType(KeywordRelation.RelationType.valueOf(JsonParser.stripQuotes(pullParser.getMemberValue())));
                // These two reads must bring the parser to the dictId member inside
                // keywordReference; any other position throws below.
                evtCode = pullParser.next();

                // start object searching for object "keywordReference", then "dictId" member value
                evtCode = pullParser.next();
                // eventually started object should be "keywordReference"
                if (JSON_FIELD_KEYWORD_REF.equals(pullParser.getObjectName()) && JSON_FIELD_REF_KEYWORD_DICT_ID.equals(pullParser.getMemberName())) {
                    String dictId = pullParser.getMemberValue();
                    pullParser.next();
                    if (!JSON_FIELD_REF_KEYWORD_VALUE.equals(pullParser.getMemberName())) {
                        throw new RuntimeException(
                                "invalid state! expected " + JSON_FIELD_KEYWORD_REF + " object containing referenced Keyword " + JSON_FIELD_REF_KEYWORD_VALUE + " member! Got object: "
                                        + pullParser.getObjectName() + " and member: " + pullParser.getMemberName());
                    }
                    String value = pullParser.getMemberValue();
                    // Both parts are unquoted before use, and valueOf above throws for a
                    // relationType that is not a RelationType constant.
                    rel.setKeywordReference(new ExternalKeywordReference(JsonParser.stripQuotes(dictId), JsonParser.stripQuotes(value)));
                } else {
                    throw new RuntimeException(
                            "invalid state! expected " + JSON_FIELD_KEYWORD_REF + " object containing referenced Keyword " + JSON_FIELD_REF_KEYWORD_DICT_ID + " member! Got object: "
                                    + pullParser.getObjectName() + " and member: " + pullParser.getMemberName());
                }
                evtCode = pullParser.next();

                //optional attributes property of relation
                evtCode = pullParser.next();
                // The attributes member must be present in every relation; only its values may be
                // missing.
                if (!JSON_FIELD_ATTRIBUTES.equals(pullParser.getMemberName())) {
                    throw new RuntimeException("invalid state, " + JSON_FIELD_ATTRIBUTES + " token expected!");
                }
                evtCode = pullParser.next();
                // Attributes are set only when at least one value event follows; empty strings are
                // skipped, so a single empty value gives an empty array.
                if (JSON_FIELD_ATTRIBUTES.equals(pullParser.getMemberName())) {
                    List<String> attrs = new ArrayList<String>();
                    while (JSON_FIELD_ATTRIBUTES.equals(pullParser.getMemberName())) {
                        String strippedValue = JsonParser.stripQuotes(pullParser.getMemberValue());
                        if (!strippedValue.isEmpty()) {
                            attrs.add(strippedValue);
                        }
                        evtCode = pullParser.next();
                    }
                    rel.setAttributes(attrs.toArray(new String[attrs.size()]));
                }

                //fastforward to the next kwRef set
                evtCode = pullParser.next();
                // Together with the previous read, moves to the next relation; the loop ends once
                // the object name is no longer this keyword's value.
                evtCode = pullParser.next();
            }

            // check if it's the end of array of keywords...
            if (JSON_FIELD_KEYWORDS.equals(pullParser.getObjectName()) && 2 != pullParser.getEventCode()) {
                // Still inside keywords and not at event code 2, so the current member name is the
                // next keyword's value.
                processedKeywordValue = pullParser.getMemberName();
            } else {
                evtCode = EVT_CODE_NO_KEYWORDS_LEFT;
            }
        } else {
            // check if it's the end of array of keywords...
            if (JSON_FIELD_KEYWORDS.equals(pullParser.getObjectName()) && 2 != pullParser.getEventCode()) {
                // If the parser still sits on this keyword's own member, it steps once more so the
                // saved name belongs to the following keyword.
                if (keyword.getValue().equals(pullParser.getMemberName())) {
                    evtCode = pullParser.next();
                }
                processedKeywordValue = pullParser.getMemberName();
            } else {
                evtCode = EVT_CODE_NO_KEYWORDS_LEFT;
            }
        }
        return keyword;
    }

    /**
     * Does not advance: calling it twice returns the same keyword, and calling it before any
     * hasNext returns null.
     */
    @Override
    public Keyword next() {
        return currentKeyword;
    }

    @Override
    public void close() {
        if (keywordReader != null) {
            // IOException is rethrown unchecked because ClosableIterator.close declares no
            // exceptions.
            try {
                keywordReader.close();
            } catch (IOException e) {
                throw new RuntimeException("exception occurred when closing reader!", e);
            }
        }
    }

    @Override
    public void remove() {
        throw new RuntimeException("remove operation is unsupported!");
    }
}
