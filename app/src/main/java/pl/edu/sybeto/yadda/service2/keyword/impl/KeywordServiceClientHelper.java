package pl.edu.sybeto.yadda.service2.keyword.impl;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.keyword.GetChangelogRequest;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;

/**
 * Builds the requests a keyword service client sends to its server.
 */
final class KeywordServiceClientHelper {

    private KeywordServiceClientHelper() {
    }

    /** Asks for the changes of a collection since the versions of it and of its dictionaries held locally. */
    static GetChangelogRequest prepareGetChangelogRequest(KeywordCollection coll) {
        // Keyed like the dictionary map, by language, since the server looks each held version up
        // by language.
        Map<String, String> dictVersions = new HashMap<String, String>();
        // Iterating the map while holding its monitor keeps writers that lock the same map from
        // changing it part-way through the copy.
        synchronized (coll.getDictionaryMap()) {
            for (Map.Entry<String, IKeywordDictionaryMeta> entry : coll.getDictionaryMap().entrySet()) {
                dictVersions.put(entry.getKey(), entry.getValue().getVersion());
            }
        }
        // The collection version and the copied dictionary versions go together, so the server can
        // answer both levels in one request.
        return new GetChangelogRequest(coll.getId(), coll.getVersion(), KeywordObjectType.COLLECTION, dictVersions);
    }
}
