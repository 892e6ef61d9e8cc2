/*
 * Picks the keyword browsing page from the request's "type" parameter and resets the matching list
 * handler before the page shows. It looks up two handler beans through the JSF variable resolver
 * and sets UTF-8 on both the request and the response. A missing, empty or "0" type resets the
 * first handler and returns keywords.jsf. A type of "1" resets the second handler and returns
 * keywords2.jsf.
 */
package pl.edu.sybeto.yadda.ui.view.browser.keywords;

import java.io.UnsupportedEncodingException;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

public class KeywordsListNavigator implements NavigationResolver {

    private static final String DEFAULT_ENCODING = "UTF-8";

    private String encoding = DEFAULT_ENCODING;

    public final static String FORM_FIELD_KEYWORDS_BROWSE_TYPE = "type";

    private static final Logger log = Logger.getLogger(KeywordsListNavigator.class);

    @Override
    public NavigationResult navigate(FacesContext ctx) {
        // Both beans are looked up and cast before the type is checked, so each name must resolve
        // to a KeywordsListHandler or the cast throws ClassCastException.
        KeywordsListHandler keywordsListHandler = (KeywordsListHandler) ctx.getApplication().getVariableResolver()
                .resolveVariable(ctx, "keywordsListController");
        
        KeywordsListHandler keywordsListHandler2 = (KeywordsListHandler) ctx.getApplication().getVariableResolver()
                .resolveVariable(ctx, "keywordsListController2");

        HttpServletRequest req = (HttpServletRequest) ctx.getExternalContext().getRequest();
        final HttpServletResponse res = (HttpServletResponse) ctx.getExternalContext().getResponse();
        try {
            // The servlet API applies the request encoding only if it is set before parameters are
            // read, so this must come before getParameter.
            req.setCharacterEncoding(encoding);
        } catch (UnsupportedEncodingException e) {
            // A failure is only logged. Navigation goes on, and parameters are decoded with the
            // container's default encoding.
            log.error("Couldn't set character encoding for http servlet request in KeywordsListNavigator. Encoding="
                    + encoding);
        }
        res.setCharacterEncoding(encoding);
        String type = req.getParameter(FORM_FIELD_KEYWORDS_BROWSE_TYPE);
        if (type == null || type.length() == 0 || "0".equals(type)) {
            keywordsListHandler.setKeywordsStringFilter(null);
            keywordsListHandler.setBaseLinkEmpty();
            keywordsListHandler.resetAllBuffers(false);
            keywordsListHandler.setBaseLinkEmpty();
            // initFetcher runs last, after the filter, base link and buffers have been cleared.
            keywordsListHandler.initFetcher();
            return new NavigationResult("/browse/keywords/keywords.jsf");
        } else if ("1".equals(type)) {
            keywordsListHandler2.setKeywordsStringFilter2(null);
            keywordsListHandler2.setBaseLinkEmpty();
            keywordsListHandler2.resetAllBuffers(false);
            keywordsListHandler2.setBaseLinkEmpty();
            keywordsListHandler2.initFetcher();
            return new NavigationResult("/browse/keywords/keywords2.jsf");
        } else {
            // Any other value, such as "2", goes to the search menu and leaves both handlers
            // unchanged.
            return new NavigationResult("/menus/search.jsf");
        }

    }
}
