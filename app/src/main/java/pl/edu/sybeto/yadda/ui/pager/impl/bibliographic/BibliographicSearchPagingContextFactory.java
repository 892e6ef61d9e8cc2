package pl.edu.sybeto.yadda.ui.pager.impl.bibliographic;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.service2.mdi.IMetadataIndexFacade;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.collections.CollectionInfoService;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContextFactory;
import pl.edu.sybeto.yadda.ui.search.ISearchRequestCodec;
import pl.edu.sybeto.yadda.ui.search.SearchRequest;

/**
 * A factory to work with paging context for searching of bibliographic entities.
 */
public class BibliographicSearchPagingContextFactory implements IPagingContextFactory<List<ElementInfo>, IPagingContext<List<ElementInfo>>> {

    /** type of handled query */
    private String type;
    /** name of the view to render search results by */
    private String view;
    /** bibliographic reference search and matching service */
    private IMetadataIndexFacade metadataIndexFacade;
    /** search method */
    private ISearchFacade searcher;
    /** parser of query string */
    private ISearchRequestCodec searchRequestCodec;
    /** service to obtain rendering info */
    private InfoService infoService;
    /** service which manages more global properties */
    private ConfigurationService configurationService;
    /** service which manages collections */
    private CollectionInfoService collectionInfoService;
    /** elements to be rendered */
    private Map<String,String> elementRenderers;

    @Override
    public IPagingContext<List<ElementInfo>> buildPagingContext(String query) {
        //build the context
        BibliographicSearchPagingContext context = new BibliographicSearchPagingContext();

        //convert the query
        try {
            // Reinterprets the characters as ISO-8859-1 bytes and decodes those bytes as UTF-8.
            // This recovers UTF-8 text that was read as Latin-1. Characters outside Latin-1 become
            // "?" before decoding.
            query = new String(query.getBytes("8859_1"), "UTF8");
        } catch (UnsupportedEncodingException e) {
            // Either charset missing on the platform becomes a SystemException instead of a
            // checked exception.
            throw new SystemException("search", "Unsupported encoding of HTTP the paging query", e);
        }

        //fill the context
        SearchRequest request = searchRequestCodec.decodeRequest(query);
        context.setSearchRequest(request);
        // performSearch calls the metadata index and the info service directly. If either is null,
        // the search throws NullPointerException.
        context.setMetadataIndexFacade(metadataIndexFacade);
        // The element renderers, configuration service and collection service are optional on this
        // factory and may be passed on as null.
        context.setElementRenderers(elementRenderers);
        context.setSearcher(searcher);
        context.setView(view);
        context.setInfoService(infoService);
        context.setConfigurationService(configurationService);
        context.setCollectionInfoService(collectionInfoService);

        //done
        return context;
    }

    @Override
    public String getType() {
        return type;
    }

    /** Setter for type of handled query
     *
     * @param type  type of handled query
     */
    @Required
    public void setType(String type) {
        this.type = type;
    }

    /** Setter for name of the view to render search results by
     *
     * @param view  name of the view to render search results by
     */
    @Required
    public void setView(String view) {
        this.view = view;
    }

    /** Setter for search method
     *
     * @param searcher  search method
     */
    @Required
    public void setSearcher(ISearchFacade searcher) {
        this.searcher = searcher;
    }

    /** Setter for parser of query string
     *
     * @param searchRequestCodec  parser of query string
     */
    @Required
    public void setSearchRequestCodec(ISearchRequestCodec searchRequestCodec) {
        this.searchRequestCodec = searchRequestCodec;
    }

    @Required
    public void setMetadataIndexFacade(IMetadataIndexFacade metadataIndexFacade) {
        this.metadataIndexFacade = metadataIndexFacade;
    }

    /** Setter for service to obtain rendering info
     *
     * @param infoService  service to obtain rendering info
     */
    @Required
    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    /** Setter for service which manages more global properties
     *
     * @param configurationService  service which manages more global properties
     */
    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /** Setter for service which manages collections
     *
     * @param collectionInfoService  service which manages collections
     */
    public void setCollectionInfoService(CollectionInfoService collectionInfoService) {
        this.collectionInfoService = collectionInfoService;
    }

    /** Setter for elements to be rendered
     *
     * @param elementRenderers  elements to be rendered
     */
    public void setElementRenderers(Map<String, String> elementRenderers) {
        this.elementRenderers = elementRenderers;
    }

}
