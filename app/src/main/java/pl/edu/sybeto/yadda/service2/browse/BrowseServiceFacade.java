/*
 * Exposes the browse operations of a repository client by delegating each call to a
 * BrowserSearchFacade built over the remote search service, whose relation factory makes a Browse
 * for the index named by the relation.
 */
package pl.edu.sybeto.yadda.service2.browse;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowse;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.browse.facade.Relation;
import pl.edu.sybeto.yadda.service2.browse.relation.RelationInfo;
import pl.edu.sybeto.yadda.service2.search.ISearchService;

/**
 * The browse facade a client gets from the repository descriptor (service "browse"): a
 * {@link BrowserSearchFacade} over the repository's remote search service, in which a relation is
 * the index of its name.
 */
public class BrowseServiceFacade extends AbstractServiceFacade<ISearchService> implements IBrowserFacade {

    /**
     * Builds a new facade and relation factory on every call, so no state carries over from one
     * call to the next.
     */
    private BrowserSearchFacade facade() {
        BrowserSearchFacade facade = new BrowserSearchFacade(service);
        RelationFactory relations = new RelationFactory() {
            @Override
            public Relation getRelation(String name) {
                // Relations get no RelationInfo, so their aggregating views are unavailable;
                // searchService is the value set on the factory below.
                return new Browse(null, name, searchService, isShowWorkingCopy());
            }
        };
        // Must run before any relation is requested, since the anonymous getRelation reads the
        // factory's searchService.
        relations.setSearchService(service);
        facade.setRelationFactory(relations);
        return facade;
    }

    public void checkVersion() {
        facade().checkVersion();
    }

    public Relation relation(String name) throws NoSuchRelationException {
        return facade().relation(name);
    }

    public Relation relation(String name, String[] tags) throws NoSuchRelationException {
        return facade().relation(name, tags);
    }

    public Fetcher restoreFetcher(Cookie cookie) {
        return facade().restoreFetcher(cookie);
    }

    public Relation create(RelationInfo relation) throws InvalidNameException {
        return facade().create(relation);
    }

    public IBrowse forCollection(String collectionName) {
        return facade().forCollection(collectionName);
    }
}
