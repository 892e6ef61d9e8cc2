/*
 * Decides which page follows a submitted PhD search form, acting as the NavigationResolver that
 * setNavigator registers for the results page. navigate looks up the session handlers by name
 * through JSF and clears the quick search and toolbox state. It then takes one of three paths from
 * the request parameters: reset the PhD form, save the entered query under a name, or copy each
 * form parameter into the handler's form fields and run the search. A successful search with zero
 * rows goes back to the search menu with a notice, while any other successful search opens the
 * results page.
 */
package pl.edu.sybeto.yadda.ui.view.search.scientific;

import java.io.UnsupportedEncodingException;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.dwr.ToolsBoxDWRFacade;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.queries.QueriesHandler;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.search.QuickSearchHandler;
import pl.edu.sybeto.yadda.ui.view.utils.DateHandler;

public class PhdSearchNavigator implements NavigationResolver {

    private static final Logger      log              = Logger.getLogger(PhdSearchNavigator.class);
    private static final String      DEFAULT_ENCODING = "UTF-8";

    /**
     * Applied to both request and response at the start of navigate; it starts as UTF-8 and must
     * be set before any parameter is read, because a servlet request ignores a new encoding once
     * its parameters have been parsed.
     */
    private String                   encoding = DEFAULT_ENCODING;
    
    
    /**
     * Navigate from search to result page
     * 
     * @param facesContext
     *            JSF context
     * @return navigation result
     */
    @Override
    public NavigationResult navigate(FacesContext facesContext) {

        // Only EvaluationException from the bean lookups and UnsupportedEncodingException from the
        // charset calls are caught; any other exception leaves the method.
        try {
            HttpServletRequest req = (HttpServletRequest) facesContext.getExternalContext().getRequest();
            HttpServletResponse res = (HttpServletResponse) facesContext.getExternalContext().getResponse();
            req.setCharacterEncoding(encoding);
            res.setCharacterEncoding(encoding);

            /* get variables */
            /**
             * User preferences handler
             */
            IUserPreferencesHandler up = (IUserPreferencesHandler) facesContext.getApplication().getVariableResolver()
                    .resolveVariable(facesContext, "userPreferencesSB");

            /** Phd search handler */
            PhdSearchHandler h = (PhdSearchHandler) facesContext.getApplication().getVariableResolver()
                    .resolveVariable(facesContext, "phdSearchSB");

            /** Quick search handler */
            QuickSearchHandler qsh = (QuickSearchHandler) facesContext.getApplication().getVariableResolver()
                    .resolveVariable(facesContext, "quickSearchSB");

            /** Results bean */
            SearchResultsViewHandler srh = (SearchResultsViewHandler) facesContext.getApplication()
                    .getVariableResolver().resolveVariable(facesContext, "SearchResultsViewHandler");

            /** SearchQuery Handler */
            QueriesHandler qh = (QueriesHandler) facesContext.getApplication().getVariableResolver()
                    .resolveVariable(facesContext, "queriesSB");

            // These are cleared on every call, before the action is chosen, so the reset and save
            // paths also leave them empty.
            qsh.resetSearchForm();

            //reset toolsbox.
            ToolsBoxDWRFacade toolsBoxDWRFacade = (ToolsBoxDWRFacade)facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "ToolsboxFacade");
            toolsBoxDWRFacade.resetFields();
            
            /* assemble searchValues */
            String submit = facesContext.getExternalContext().getRequestParameterMap().get("submitButton");
            // An image button sends its name suffixed with ".x" and ".y" instead of the plain
            // name, so both forms are checked; only null versus non-null is used afterwards.
            if(submit==null)
                submit = facesContext.getExternalContext().getRequestParameterMap().get("submitButton.x");
            
            String reset = facesContext.getExternalContext().getRequestParameterMap().get("resetButton");
            if(reset==null)
                reset= facesContext.getExternalContext().getRequestParameterMap().get("resetButton.x");
            
            // A non-null queryName means the save-query field was sent, and it stops the reset
            // branch below from firing.
            String newQueryName = facesContext.getExternalContext().getRequestParameterMap().get("queryName");

            // The form is reset when no query name was sent and either reset was pressed or no
            // button at all; for example, submit alone falls through to the search, and reset
            // together with a query name also falls through.
            if (newQueryName==null&&(reset != null || reset==null&&submit==null)) {
                h.resetSearchForm();
                return new NavigationResult("/menus/search.jsf");
            }

            /* assemble all */
            String all = req.getParameter("all");
            if (all == null)
                all = "";
            // A missing parameter becomes an empty string so the map always gets a value; the text
            // is then re-read by taking each character as one ISO-8859-1 byte and decoding those
            // bytes as UTF-8, then trimmed, so "Ã³" becomes "ó".
            h.getFormFields().put("all", (new String(all.getBytes("8859_1"), "UTF8")).trim());

            /* assemble title */
            String title = req.getParameter("title");
            if (title == null)
                title = "";
            h.getFormFields().put("title", (new String(title.getBytes("8859_1"), "UTF8")).trim());

            /* assemble author */
            String author = req.getParameter("author");
            if (author == null)
                author = "";
            h.getFormFields().put("author", (new String(author.getBytes("8859_1"), "UTF8")).trim());

            // Unlike the text fields, the institution value is stored exactly as received, with no
            // byte re-reading and no trimming.
            String inst = req.getParameter("scinst");
            if (inst == null)
                inst = "";
            h.getFormFields().put("scinst", inst);
            
            /* assemble date from */
            String dateFrom = req.getParameter("from");
            if (dateFrom == null)
                dateFrom = "";
            // The lower date bound goes through completeDate, while the upper bound below goes
            // through completeAndSuffix, so the two are completed differently.
            dateFrom = DateHandler.completeDate(dateFrom);
            h.getFormFields().put("from", dateFrom.trim());

            /* assemble date to */
            String dateTo = req.getParameter("to");
            if (dateTo == null)
                dateTo = "";
            dateTo = DateHandler.completeAndSuffix(dateTo);
            h.getFormFields().put("to", dateTo.trim());

            /* assemble reference */
            String reference = req.getParameter("reference");
            if (reference == null)
                reference = "";
            h.getFormFields().put("reference", (new String(reference.getBytes("8859_1"), "UTF8")).trim());

            /* assemble language */
            String language = req.getParameter("language");
            if (language == null)
                language = "";
            // The selector value "all" means no restriction and is stored as an empty string; the
            // handler's selected language gets the value before byte re-reading.
            if (language.equals("all"))
                language = "";
            h.getFormFields().put("language", (new String(language.getBytes("8859_1"), "UTF8")).trim());
            h.setSelectedLanguage(language);

            /* assemble fulltext only */
            String fullTextOnly = req.getParameter("fulltextonly") != null ? "true" : null;
            // Only the presence of fulltextonly counts: any sent value stores "true", and absence
            // stores null.
            h.getFormFields().put("fulltextonly", fullTextOnly);
            
            /* assemble keyword */
            String keyword = req.getParameter("keyword");
            keyword = (keyword != null ? keyword : "");
            h.getFormFields().put("keyword", (new String(keyword.getBytes("8859_1"), "UTF8")).trim());
            h.getFormFields();
            

            // A query name without the submit button saves the query, under the re-read and
            // trimmed name, after all fields have been copied into the handler, and returns to the
            // search menu without searching.
            if (newQueryName!=null&&submit==null) {
                qh.setNewQueryName((new String(newQueryName.getBytes("8859_1"), "UTF8")).trim());
                qh.doSaveQuery();

                return new NavigationResult("/menus/search.jsf");

            }
            // Only the exact string "success" leads on to the row check; any other outcome returns
            // to the search menu.
            String result = h.execute();

            if (result.equals("success")) {
                // check if at least one result
                int rows = srh.getRowsCount();

                // The two comparisons hold together only for exactly zero rows, so a negative
                // count still opens the results page.
                if ((rows <= 0) && (rows >= 0)) {

                    PublishingNotificationEventUtil.publishNotificationEvent("msq.searchQueries.noResults");

                    return new NavigationResult("/menus/search.jsf");
                }

                return new NavigationResult("/results/element.jsf");
            } else {
                return new NavigationResult("/menus/search.jsf");
            }

        } catch (EvaluationException e) {
            // Both caught exceptions are logged and fall through to the null return.
            log.error("navigate() ", e);
        } catch (UnsupportedEncodingException e) {
            log.error("navigate() ", e);
        }
        return null;
    }

    /**
     * Registers this navigator with the given dispatcher as NavigationResolver
     * for the results page.
     * 
     * @param navigator
     *            NavigationDispatcher
     */
    public void setNavigator(NavigationDispatcher navigator) {
        // Registers this instance under the results page path so the dispatcher can hand that
        // path's navigation to navigate.
        navigator.registerNavigator("/results/element.jsf", this);
    }

}
