/*
 * Builds a small keyword dictionary in memory, serializes it to JSON bytes with
 * GSonKeywordSerializer, and reads the bytes back in two ways: as a stream of keywords through a
 * ClosableIterator, and as dictionary metadata through deserialize. Both tests build their input
 * with dictionaryJson, which can leave out relations so the streaming test sees only keyword
 * values. Each serializer gets afterPropertiesSet before its first serialize, iterate or
 * deserialize call, because no container runs here.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer.gson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionary;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation;
import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation.RelationType;
import pl.edu.sybeto.yadda.service2.keyword.ref.ExternalKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.serializer.ClosableIterator;

public class GSonKeywordStreamingTest {

    private byte[] dictionaryJson() throws Exception {
        return dictionaryJson(true);
    }

    /**
     * With withRelations false, every keyword maps to a null relation list, so only keyword names
     * and dictionary fields reach the JSON.
     */
    private byte[] dictionaryJson(boolean withRelations) throws Exception {
        KeywordDictionary dict = new KeywordDictionary();
        dict.setLang("pl");
        dict.setCollectionId("coll");
        dict.setAttributes(new String[] {"x", "y"});
        // A LinkedHashMap keeps insertion order, and the streaming test expects the keywords back
        // in that order: alpha, beta, then the quoted name.
        Map<String, List<KeywordRelation>> kws = new LinkedHashMap<String, List<KeywordRelation>>();
        KeywordRelation r1 = new KeywordRelation(RelationType.values()[0], new ExternalKeywordReference("other", "beta"));
        r1.setAttributes(new String[] {"a1"});
        // r2 goes into two lists, so the same relation is written under both alpha and the quoted
        // name.
        KeywordRelation r2 = new KeywordRelation(RelationType.values()[0], new ExternalKeywordReference("d2", "gamma"));
        kws.put("alpha", withRelations ? Arrays.asList(r1, r2) : null);
        kws.put("beta", null);
        kws.put("delta = \"q\"", withRelations ? new ArrayList<KeywordRelation>(Arrays.asList(r2)) : null);
        dict.storeKeywords(kws, true);
        GSonKeywordSerializer ser = new GSonKeywordSerializer();
        ser.afterPropertiesSet();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ser.serialize(dict, bos);
        return bos.toByteArray();
    }

    @Test
    public void streamsKeywordsOutOfSerializedDictionary() throws Exception {
        GSonKeywordSerializer ser = new GSonKeywordSerializer();
        ser.afterPropertiesSet();
        ClosableIterator<Keyword> it = ser.iterate(new ByteArrayInputStream(dictionaryJson(false)), "dict");
        List<String> read = new ArrayList<String>();
        while (it.hasNext()) {
            read.add(it.next().getValue());
        }
        it.close();
        // names with quotes and characters Gson escapes come back as written
        assertEquals(Arrays.asList("alpha", "beta", "delta = \"q\""), read);
    }

    @Test
    public void dictionaryMetaIsReadPastTheKeywords() throws Exception {
        GSonKeywordSerializer ser = new GSonKeywordSerializer();
        ser.afterPropertiesSet();
        // The dictionary here includes its relations, so the metadata fields must still be found
        // when keyword relations share the same JSON.
        KeywordDictionaryMeta meta = (KeywordDictionaryMeta) ser.deserialize(new ByteArrayInputStream(dictionaryJson()), KeywordObjectType.DICTIONARY);
        assertEquals("pl", meta.getLang());
        assertEquals("coll", meta.getCollectionId());
        assertArrayEquals(new String[] {"x", "y"}, meta.getAttributes());
        // Asking for DICTIONARY yields only the metadata type, not a full KeywordDictionary
        // holding its keywords.
        assertFalse(meta instanceof KeywordDictionary);
        // No version was set when the dictionary was built, so none comes back.
        assertNull(meta.getVersion());
    }
}
