/*
 * Resolves the navigation to the publisher browse page by looking up the session configuration and
 * the publisher list controller from JSF. It resets the controller, sets the page size and an
 * ascending sort on text_sortkey, then starts its fetcher. It registers itself with the dispatcher
 * under the page path it returns.
 */
package pl.edu.sybeto.yadda.ui.view.browser.journal;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.journal.PublisherView;
import pl.edu.sybeto.yadda.ui.configuration.source.ConfigurationSourceSession;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

public class PublisherListNavigator implements NavigationResolver {

    private static final Logger log = Logger.getLogger(PublisherListNavigator.class);

    public NavigationResult navigate(FacesContext facesContext) {
        ConfigurationSourceSession confSrcSession = (ConfigurationSourceSession) facesContext.getApplication().getVariableResolver()
                .resolveVariable(facesContext, "configurationSourceSession");
        PublisherListHandler publisherListHandler =  null;
        publisherListHandler = (PublisherListHandler) facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "publisherListController");
        
        // Without the controller bean the list cannot be prepared, so the user is sent to the menu
        // instead.
        if (publisherListHandler == null) {
            log.error("null PublisherListHandler !!!!!!!!!!");
            return new NavigationResult("/menu.jsp");
        }
        Integer pageSize = (Integer)confSrcSession.get("search_browse_result_number");
        // A missing or non-positive configured page size falls back to 10 rows.
        if(pageSize==null || pageSize.intValue()<=0){
            pageSize=10;
        }
        
        publisherListHandler.setPageSize(pageSize);
        
        // init
        publisherListHandler.setBaseLinkEmpty();
        publisherListHandler.resetAllBuffers();
        publisherListHandler.getIFilter().reset();
        publisherListHandler.getSorter().setSortField(PublisherView.Fields.text_sortkey.toString());
        // The sorter is not reset here, so setSortField may have cycled an already-current
        // text_sortkey to another order; this call forces ascending.
        publisherListHandler.getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());

        publisherListHandler.setAjaxFilterField(PublisherView.Fields.text_sortkey.toString());
        // Called last, after page size, filter and sort are set, since prepareFetcher reads all
        // three.
        publisherListHandler.initFetcher();

        return new NavigationResult("/browse/journal/publisher.jsf");
    }

    public void setNavigator(NavigationDispatcher navigator) {
        navigator.registerNavigator("/browse/journal/publisher.jsf", this);
    }

}
