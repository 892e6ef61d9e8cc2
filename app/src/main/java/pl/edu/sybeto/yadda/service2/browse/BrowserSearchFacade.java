/*
 * Entry point for browsing on top of the search service. Named relations come from an injected
 * RelationFactory, collection browsing creates a Browse over the search service, and fetchers are
 * rebuilt from BrowseFetcherCookie instances. checkVersion and create throw IllegalAccessError.
 */
package pl.edu.sybeto.yadda.service2.browse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowse;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.browse.facade.Relation;
import pl.edu.sybeto.yadda.service2.browse.relation.RelationInfo;
import pl.edu.sybeto.yadda.service2.search.ISearchService;

public class BrowserSearchFacade implements IBrowserFacade {

	/**
	 * The same service goes to every Browse and to every restored fetcher.
	 */
	ISearchService searchService;
	/**
	 * Passed to each Browse built by forCollection; it is separate from RelationFactory's own
	 * flag.
	 */
	private boolean showWorkingCopy=false;
	private static final Logger log = LoggerFactory.getLogger(BrowserSearchFacade.class);
	private RelationFactory relationFactory;

	/**
	 * Must be called before relation() is used, or that call fails with NullPointerException.
	 */
	public void setRelationFactory(RelationFactory relationFactory){
		this.relationFactory = relationFactory;
	}

	public BrowserSearchFacade(ISearchService searchService) {
		this.searchService = searchService;
	}


	@Override
	public void checkVersion() {
		throw new IllegalAccessError("old browse");
	}

	@Override
	public Relation relation(String name) throws NoSuchRelationException {
		return this.relationFactory.getRelation(name);
	}

	@Override
	public Fetcher restoreFetcher(Cookie cookie) {
		// Accepts only cookies of the type BrowseSearchFetcher creates; any other cookie throws
		// IllegalAccessError, which is an Error rather than an Exception.
		if(cookie instanceof BrowseFetcherCookie){
			return new BrowseSearchFetcher((BrowseFetcherCookie)cookie, this.searchService);
		}else{
			throw new IllegalAccessError("invalid cookie");
		}
	}

	@Override
	public Relation relation(String name, String[] tags) throws NoSuchRelationException {
		// The tags are ignored; the lookup is by name only.
		return this.relation(name);
	}

	@Override
	public Relation create(RelationInfo relation) throws InvalidNameException {
		throw new IllegalAccessError("old browse");
	}
	
	@Override
	public IBrowse forCollection(String collectionName) {        
		log.info("NEW-BROWSE: forCollection({})", collectionName);
		return new Browse(collectionName,searchService, showWorkingCopy);
	}

	public void setShowWorkingCopy(boolean showWorkingCopy) {
		this.showWorkingCopy = showWorkingCopy;
	}

}
