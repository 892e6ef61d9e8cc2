package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericResponse;

/**
 * The keyword server that keyword service clients mirror. Writes carry the version the client
 * holds ({@link VersionHelper}); answers carry the new version.
 */
public interface IKeywordServiceServer {

    GenericResponse addKeywords(AddKeywordsRequest request);

    /**
     * Takes a ListKeywordsRequest, so removed keywords are selected the same way as listed ones.
     */
    RemoveKeywordsResponse removeKeywords(ListKeywordsRequest request);

    ListKeywordsResponse listKeywords(ListKeywordsRequest request);

    ListCollectionsResponse listCollections(ListCollectionsRequest request);

    GetKeywordObjectResponse getObject(TypedKeywordObjectRequest request);

    StoreKeywordObjectResponse storeObject(StoreKeywordObjectRequest request);

    GenericResponse removeObject(TypedKeywordObjectRequest request);

    /**
     * The entry is null when nothing changed since the requested version.
     */
    GetChangelogResponse getChangelog(GetChangelogRequest request);
}
