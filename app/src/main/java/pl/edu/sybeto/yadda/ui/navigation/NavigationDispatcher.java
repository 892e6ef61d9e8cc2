package pl.edu.sybeto.yadda.ui.navigation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * Dispatches a navigation request (forwarded by {@link NavigationFilter} with the requested path in
 * the "action" parameter) to the resolvers registered for that page. The resolvers of a page are
 * asked in the order of registration; the first result that is not <code>null</code> is used.
 * Pages are matched without their extension, so "/details/journal/article.nav" reaches the
 * resolvers of "/details/journal/article.jsf".
 */
public class NavigationDispatcher implements NavigationResolver {

    private static final Logger log = Logger.getLogger(NavigationDispatcher.class);

    /** the request parameter holding the requested page */
    public static final String ACTION_PARAMETER = "action";

    /**
     * The page history holds at most 20 entries; adding one more drops the oldest.
     */
    private static final int MAX_PAGES = 20;

    /**
     * Keys are pages without their extension, because both registration and lookup go through
     * stripExtension.
     */
    private final Map<String, List<NavigationResolver>> resolvers = new HashMap<String, List<NavigationResolver>>();

    private final LinkedList<String> pages = new LinkedList<String>();

    public void registerNavigator(String page, NavigationResolver resolver) {
        String key = stripExtension(page);
        synchronized (resolvers) {
            List<NavigationResolver> list = resolvers.get(key);
            if (list == null) {
                list = new ArrayList<NavigationResolver>();
                resolvers.put(key, list);
            }
            // A resolver already registered for the page, compared by equals, is not added again
            // and keeps its first position.
            if (!list.contains(resolver)) {
                list.add(resolver);
            }
        }
    }

    /** Records a page the user has seen (most recent last). */
    public void addPage(String page) {
        synchronized (pages) {
            pages.add(page);
            if (pages.size() > MAX_PAGES) {
                pages.removeFirst();
            }
        }
    }

    /**
     * Asks the resolvers registered for the requested page.
     *
     * @return the first result given, or <code>null</code> when no resolver takes the page
     */
    @Override
    public NavigationResult navigate(FacesContext facesContext) {
        String action = facesContext.getExternalContext().getRequestParameterMap().get(ACTION_PARAMETER);
        if (action == null) {
            return null;
        }
        List<NavigationResolver> list;
        synchronized (resolvers) {
            list = resolvers.get(stripExtension(action));
            // The list is copied under the lock, so the resolvers run without holding it and a
            // concurrent registration cannot disturb the loop.
            list = list == null ? null : new ArrayList<NavigationResolver>(list);
        }
        if (list == null) {
            log.warn("navigate() no navigator registered for " + action);
            return null;
        }
        for (NavigationResolver resolver : list) {
            NavigationResult result = resolver.navigate(facesContext);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Resolves the request and carries the result out: an address is forwarded to, an action goes
     * through the JSF navigation handler.
     *
     * @return <code>false</code> when nothing resolved the request
     */
    public boolean dispatch(FacesContext facesContext) throws IOException {
        NavigationResult result = navigate(facesContext);
        // A stop result counts as unresolved: false is returned and no page is recorded.
        if (result == null || result.isStop()) {
            return false;
        }
        if (result.isAddressBased()) {
            ExternalContext ec = facesContext.getExternalContext();
            ec.dispatch(result.getAddress());
            // responseComplete makes JSF skip its remaining lifecycle phases, because the dispatch
            // has already produced the response.
            facesContext.responseComplete();
            addPage(result.getAddress());
        } else if (result.isActionBased()) {
            facesContext.getApplication().getNavigationHandler()
                    .handleNavigation(facesContext, result.getAction(), result.getOutcome());
            addPage(result.getAction());
        }
        return true;
    }

    private static String stripExtension(String page) {
        // The dot must come after the last slash, so "/a.b/c" stays unchanged while "/x/y.jsf"
        // becomes "/x/y".
        int slash = page.lastIndexOf('/');
        int dot = page.lastIndexOf('.');
        return dot > slash ? page.substring(0, dot) : page;
    }
}
