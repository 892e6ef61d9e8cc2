package pl.edu.sybeto.yadda.aas.usercatalog.service;

import pl.edu.sybeto.yadda.service2.browse.FetchRequest;

/**
 * Remote service of the AAS user catalog: paged browsing of users and groups, and effective
 * attribute queries.
 */
public interface IUserCatalogService {

    /**
     * Starts at offset zero. Failures come back as an error in the response instead of being
     * thrown.
     */
    BrowseSecurityObjectResponse browseObjects(BrowseSecurityObjectsRequest request);

    /** The page the fetch request's cookie and direction point at. */
    BrowseSecurityObjectResponse fetchMoreObjects(FetchRequest request);

    EffectiveAttributesResponse queryEffectiveAttributes(EffectiveAttributesRequest request);
}
