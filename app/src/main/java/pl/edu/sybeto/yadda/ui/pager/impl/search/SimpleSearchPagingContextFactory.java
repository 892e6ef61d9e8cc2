/*
 * Creates a new search pager for each encoded query and gives it the shared services configured on
 * the factory. The query string is decoded into a search request, and the factory's view,
 * searcher, query factory, configuration and info services are set on the new context. Each call
 * returns a separate context, so paging state is never shared between queries.
 */
package pl.edu.sybeto.yadda.ui.pager.impl.search;

import java.util.List;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.pager.IPagingContextFactory;
import pl.edu.sybeto.yadda.ui.search.ISearchQueryFactory;
import pl.edu.sybeto.yadda.ui.search.ISearchRequestCodec;

/**
 * Builds the pager over the results of an encoded search request (query type of the search form).
 */
public class SimpleSearchPagingContextFactory implements IPagingContextFactory<List<ElementInfo>, SimpleSearchPagingContext> {

    /**
     * Reported through getType; it is not passed on to the contexts.
     */
    private String type;

    private String view;

    private ISearchFacade searcher;

    private ISearchQueryFactory searchQueryFactory;

    private ISearchRequestCodec searchRequestCodec;

    private ConfigurationService configurationService;

    private InfoService infoService;

    @Override
    public SimpleSearchPagingContext buildPagingContext(String query) {
        SimpleSearchPagingContext context = new SimpleSearchPagingContext();
        // The codec turns the query string back into the request's fields and settings, which the
        // context later builds its queries from.
        context.setSearchRequest(searchRequestCodec.decodeRequest(query));
        context.setSearchQueryFactory(searchQueryFactory);
        context.setSearcher(searcher);
        context.setConfigurationService(configurationService);
        context.setInfoService(infoService);
        // Every context from this factory gets the same view.
        context.setView(view);
        return context;
    }

    @Override
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setSearcher(ISearchFacade searcher) {
        this.searcher = searcher;
    }

    public void setSearchQueryFactory(ISearchQueryFactory searchQueryFactory) {
        this.searchQueryFactory = searchQueryFactory;
    }

    public void setSearchRequestCodec(ISearchRequestCodec searchRequestCodec) {
        this.searchRequestCodec = searchRequestCodec;
    }

    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }
}
