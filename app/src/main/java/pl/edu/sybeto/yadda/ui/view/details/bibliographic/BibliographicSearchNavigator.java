/*
 * Handles navigation for a bibliographic search request: it sets the request and response
 * encoding, copies the trimmed "bibliographicreference" parameter into the bibliographicSearchSB
 * handler's form fields, and resets the toolbox fields. It then runs the handler's execute. The
 * handler's outcome, together with the row count that SearchResultsViewHandler reports afterwards,
 * chooses the next page.
 */
package pl.edu.sybeto.yadda.ui.view.details.bibliographic;

import java.io.UnsupportedEncodingException;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.dwr.ToolsBoxDWRFacade;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;

public class BibliographicSearchNavigator implements NavigationResolver {
    private static final Logger log = Logger.getLogger(BibliographicSearchNavigator.class);
    
    private static final String DEFAULT_ENCODING = "UTF-8";
    
    /**
     * Defaults to UTF-8 and is applied to the request before any parameter is read, because the
     * request encoding has no effect once parameters have been parsed.
     */
    private String encoding = DEFAULT_ENCODING;

    /**
     * Builds a string for bibliographic search request and executes the query.
     * @see pl.edu.sybeto.yadda.ui.navigation.NavigationResolver#navigate(javax.faces.context.FacesContext)
     */
    public NavigationResult navigate(FacesContext facesContext) {
        try {
            HttpServletRequest req = (HttpServletRequest) facesContext.getExternalContext().getRequest();
            HttpServletResponse res = (HttpServletResponse) facesContext.getExternalContext().getResponse();
        
            req.setCharacterEncoding(encoding);
            res.setCharacterEncoding(encoding);
            
            SearchResultsViewHandler srh = (SearchResultsViewHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "SearchResultsViewHandler");
            BibliographicSearchHandler bibSH  = (BibliographicSearchHandler)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "bibliographicSearchSB");

            // read the bibliographic reference from the request
            String bibReference = req.getParameter("bibliographicreference");
    
            if (bibReference == null) {
                bibReference = "";
            }
    
            // Turns the parameter's characters back into ISO-8859-1 bytes and reads those bytes as
            // UTF-8, so text that was decoded as Latin-1 gets its multi-byte characters back. A
            // missing parameter has already become "" at this point.
            bibSH.getFormFields().put("bibliographicreference", new String(bibReference.getBytes("8859_1"), "UTF8").trim());
    
            ToolsBoxDWRFacade toolsBoxDWRFacade = (ToolsBoxDWRFacade)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "ToolsboxFacade");
            toolsBoxDWRFacade.resetFields();
    
            String result = bibSH.execute();
            
            if (result.equals("success")) {
                int rows = srh.getRowsCount();
    
                // Any non-zero count, negative included, goes to the results page. Only zero
                // publishes the no-results notice and returns to the search menu.
                if(rows > 0 || rows < 0) {
                    return new NavigationResult("/results/element.jsf");
                } else {
                    PublishingNotificationEventUtil.publishNotificationEvent("msq.searchQueries.noResults");
                    return new NavigationResult("/menus/search.jsf");
                }
            } else {
                // A "failure" from execute, which happens when the metadata match produced no
                // list, also returns to the search menu, but without a notice.
                return new NavigationResult("/menus/search.jsf");
            }
        } catch (UnsupportedEncodingException e) {
            log.error("navigate() ", e);
        }
        
        // Reached only if an UnsupportedEncodingException was caught. In that case no
        // NavigationResult is returned.
        return null;
    
    }
}
