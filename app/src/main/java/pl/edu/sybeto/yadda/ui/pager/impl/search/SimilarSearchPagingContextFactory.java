/*
 * Builds a fresh SimilarSearchPagingContext for each query string and wires it with services held
 * by this factory. The query is decoded into a SearchRequest that the context later scans for the
 * base element id. Every context built here shares the same service, renderer-map and
 * element-handler instances. No search runs during construction; the first navigation call or lazy
 * getter on the context starts it.
 */
package pl.edu.sybeto.yadda.ui.pager.impl.search;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.service2.similarity.ISimilarityFacade;
import pl.edu.sybeto.yadda.service2.similarity.impl.SimilarityFacade;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.collections.CollectionInfoService;
import pl.edu.sybeto.yadda.ui.details.IElementHandler;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContextFactory;
import pl.edu.sybeto.yadda.ui.search.ISearchRequestCodec;
import pl.edu.sybeto.yadda.ui.search.SearchRequest;

public class SimilarSearchPagingContextFactory implements IPagingContextFactory<List<ElementInfo>,IPagingContext<List<ElementInfo>>> {

	private String type;
	private String view;
	private ISearchRequestCodec searchRequestCodec;
	private ConfigurationService configurationService;
	private SimilarityFacade similarityFacade;
	private InfoService infoService;
	private Map<String,String> elementRenderers;
	private int abstractLength;
	private IElementHandler elementHandler;
	private CollectionInfoService collectionInfoService;
	
	@Override
	public IPagingContext<List<ElementInfo>> buildPagingContext(String query) {
		SimilarSearchPagingContext context = new SimilarSearchPagingContext();
		
		// Writes straight into the attribute map instead of calling setAttribute. The context's
		// setAttribute would run a search before the search request and services are set.
		context.getAttributes().put("order", "revelance");
		// The codec decides which conditions exist. The context only searches when one is an "id"
		// field with operator "eq".
		SearchRequest request = searchRequestCodec.decodeRequest(query);
		context.setConfigurationService(configurationService);
		context.setSearchRequest(request);
		context.setView(view);
		// The field is held as the concrete SimilarityFacade, while the context accepts the
		// ISimilarityFacade interface.
		context.setSimilarityFacade((ISimilarityFacade) similarityFacade);
		context.setInfoService(infoService);
		context.setElementRenderers(elementRenderers);
		context.setAbstractLength(abstractLength);
		// The same handler object goes to every context, and each context's getElementHandler
		// resets its id before building the view.
		context.setElementHandler(elementHandler);
		context.setCollectionInfoService(collectionInfoService);
		return context;
	}

	@Override
	public String getType() {
		return type;
	}
	
	/**
	 * These setters are marked as required bean properties for Spring. The three unmarked setters
	 * below may be left unset, leaving abstractLength at 0 and the other two null in built
	 * contexts.
	 */
	@Required
	public void setType(String type) {
		this.type = type;
	}

	@Required
	public void setView(String view) {
		this.view = view;
	}

	@Required
	public void setSearchRequestCodec(ISearchRequestCodec searchRequestCodec) {
		this.searchRequestCodec = searchRequestCodec;
	}

	@Required
	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	@Required
	public void setSimilarityFacade(SimilarityFacade similarityFacade) {
		this.similarityFacade = similarityFacade;
	}

	@Required
	public void setInfoService(InfoService infoService) {
		this.infoService = infoService;
	}

	@Required
	public void setElementRenderers(Map<String, String> elementRenderers) {
		this.elementRenderers = elementRenderers;
	}

	public void setAbstractLength(int abstractLength) {
		this.abstractLength = abstractLength;
	}


	public void setElementHandler(IElementHandler elementHandler) {
		this.elementHandler = elementHandler;
	}


	public void setCollectionInfoService(CollectionInfoService collectionInfoService) {
		this.collectionInfoService = collectionInfoService;
	}

}
