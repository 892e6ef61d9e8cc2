/*
 * Intercepts requests whose servlet path ends in the navigation extension and turns browse and
 * query parameters into redirects or a forward. On each such request it fetches the browse handler
 * beans from the Spring web context. It then tests, in order, /jumpto paths, cinit initialization,
 * cid plus goto moves, /browse tree moves and id plus cid position sync. The first four can end
 * with a redirect whose query string is rebuilt from the first value of each parameter. A request
 * that gets no redirect is forwarded to the navigation page, with its servlet path exposed as the
 * "action" parameter; any other request goes down the chain unchanged.
 */
package pl.edu.sybeto.yadda.ui.navigation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import pl.edu.sybeto.yadda.ui.view.details.journal.ArticleBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.AuthorsBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseIdHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseIdHandler.BrowseType;
import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseIdHandler.InitType;
import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseMoves;
import pl.edu.sybeto.yadda.ui.view.details.journal.CreatorBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.InstitutionBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.JournalBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.NumberBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.PersonBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.PublisherFromJournalBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.PublishersBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.SubscribersBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.TreeJournalBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.VolumeBrowserHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.YearBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.results.SearchBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;

/**
 * The filter's own fields are set only in init and read on every request; browse position and
 * context ids are kept in the handler beans.
 */
public class NavigationFilter implements Filter {

    /**
     * Forward target used when the DEFAULT_NAVIGATION_PATH init parameter is absent.
     */
    public static final String DEFAULT_NAVIGATION_PATH = "/navigation.jsf";

    /**
     * Init parameter name that overrides the forward target.
     */
    public static final String DEFAULT_NAVIGATION_PATH_NAME = "DEFAULT_NAVIGATION_PATH";

    /**
     * Suffix used when no DEFAULT_NAVIGATION_EXT init parameter is given; only servlet paths
     * ending with it are handled here.
     */
    public static final String DEFAULT_NAVIGATION_EXT = ".nav";

    /**
     * Init parameter name that overrides the handled suffix.
     */
    public static final String DEFAULT_NAVIGATION_EXT_NAME = "DEFAULT_NAVIGATION_EXT";

    private String navigationPath;
    private String navigationExt;
    /**
     * Length of navigationExt, computed once in init so a path can be cut back to its base name.
     */
    private int navigationExtLen;
    /**
     * Kept from init so getBean can find the Spring web application context on each request.
     */
    private ServletContext servletContext;

    @Override
    public void init(FilterConfig cfg) throws ServletException {
        servletContext = cfg.getServletContext();
        // A missing init parameter comes back as null, which the checks below replace with the
        // defaults.
        navigationPath = cfg.getInitParameter(DEFAULT_NAVIGATION_PATH_NAME);
        navigationExt = cfg.getInitParameter(DEFAULT_NAVIGATION_EXT_NAME);
        if ( navigationPath == null ) {
            navigationPath = DEFAULT_NAVIGATION_PATH;
        }
        if ( navigationExt == null ) {
            navigationExt = DEFAULT_NAVIGATION_EXT;
        }
        // Computed after the defaults are applied, so navigationExt is never null here.
        navigationExtLen = navigationExt.length();
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {

        HttpServletRequest hreq = (HttpServletRequest) req;
        // The suffix is matched against the servlet path only, so the context path and query
        // string play no part in the test.
        String path = hreq.getServletPath();

        if (path.endsWith(navigationExt)) {

            HttpServletResponse hresp = (HttpServletResponse) resp;
            // Flattened to one value per name, so later lookups and the rebuilt redirect query see
            // only the first value of a repeated parameter.
            Map<String, String> queries = prepareMapQueries(hreq.getParameterMap());
            String context = hreq.getContextPath();
            
            // All fifteen handlers are fetched on every matching request, though each branch below
            // uses only a few of them; a missing bean makes getBean throw before any branch runs.
            YearBrowseHandler yearBH = getBean("yearBrowser", YearBrowseHandler.class);
            VolumeBrowserHandler volumeBH = getBean("volumeBrowser", VolumeBrowserHandler.class);
            NumberBrowseHandler numberBH = getBean("numberBrowser", NumberBrowseHandler.class);
            ArticleBrowseHandler articleBH = getBean("articleBrowser", ArticleBrowseHandler.class);
            TreeJournalBrowseHandler treeJournalBH = getBean("treeJournalBrowser", TreeJournalBrowseHandler.class);
            JournalBrowseHandler journalBH = getBean("journalBrowseHandler", JournalBrowseHandler.class);
            AuthorsBrowseHandler authorsBH = getBean("authorsBrowseHandler", AuthorsBrowseHandler.class);
            PublishersBrowseHandler publisherBH = getBean("publisherBrowseHandler", PublishersBrowseHandler.class);
            SubscribersBrowseHandler subscribersBH = getBean("subscriberBrowseHandler", SubscribersBrowseHandler.class);
            PublisherFromJournalBrowseHandler pubFromJournalBH = getBean("publisherFromJournalBH", PublisherFromJournalBrowseHandler.class);
            CreatorBrowseHandler creatorBH = getBean("creatorBrowseHandler", CreatorBrowseHandler.class);
            PersonBrowseHandler personBH = getBean("personBrowseHandler", PersonBrowseHandler.class);
            InstitutionBrowseHandler institutionBH = getBean("institutionBrowseHandler", InstitutionBrowseHandler.class);
            BrowseIdHandler cidHandler = getBean("browseIdHandler", BrowseIdHandler.class);
            SearchBrowseHandler searchBH = getBean("searchBrowseHandler", SearchBrowseHandler.class);
            
            // Jump entry point, for example "/jumpto/details/journal/year.nav" becomes
            // "/details/journal/year.nav", gets a fresh tree_year cid and a reset year handler,
            // and is redirected there with cid added to the original query.
            if (path.startsWith("/jumpto")) {

                // The ^ anchor strips the prefix only at the start of the path.
                String _path = path.replaceFirst("^/jumpto", "");
                BrowseType bt = getBrowseTypeFromPath(_path);
                String cid = null;

                // For an unknown type no cid is made, but the redirect below still happens, so the
                // prefix is simply dropped.
                if (bt != BrowseType.unknown) {
                    if (bt == BrowseType.tree_year) {
                        cid = cidHandler.generateContextId(BrowseType.tree_year);
                        queries.put("cid", cid);
                        yearBH.reset(cid);
                    } else if (bt == BrowseType.tree_volume) {
                        cid = cidHandler.generateContextId(BrowseType.tree_volume);
                        queries.put("cid", cid);
                        volumeBH.reset(cid);
                    } else if (bt == BrowseType.tree_number) {
                        cid = cidHandler.generateContextId(BrowseType.tree_number);
                        queries.put("cid", cid);
                        numberBH.reset(cid);
                    } else if (bt == BrowseType.tree_article) {
                        cid = cidHandler.generateContextId(BrowseType.tree_article);
                        queries.put("cid", cid);
                        articleBH.reset(cid);
                    } else if (bt == BrowseType.tree_journal) {
                        cid = cidHandler.generateContextId(BrowseType.tree_journal);
                        queries.put("cid", cid);
                        treeJournalBH.reset(cid);
                    }
                }

                // The target keeps the navigation suffix, so the redirected request passes through
                // this filter again and can reach the id plus cid block.
                hresp.sendRedirect(context + _path + prepareQueryLink(queries));
                return;
            }

            // Initialization request: cinit picks the context kind, cidx is an optional one-based
            // start index and type is a tag handed to the handlers that take one.
            if (queries.containsKey("cinit")) {
                String cinit = queries.get("cinit");
                String cidx = queries.get("cidx");
                String typeTag = queries.get("type");

                InitType initType = InitType.valueOfString(cinit);
                if (initType != InitType.unknown) {
                    String cid = null;
                    if (initType == InitType.search) {
                        // A search context gets a cid only when initialize succeeds and cidx is
                        // given; otherwise cid stays null and no redirect is sent.
                        if (searchBH.initialize(queries)) {
                            if (cidx != null) {
                                // Fetched only here; the search query is copied from it into the
                                // search browse handler.
                                SearchResultsViewHandler srvh = getBean("SearchResultsViewHandler", SearchResultsViewHandler.class);
                                cid = cidHandler.generateContextId(BrowseType.tree_search);
                                searchBH.setCid(cid);
                                // A cidx of 1 becomes position 0 after the subtraction.
                                searchBH.setPosition(cidHandler.cidxToInt(cidx) - 1);
                                searchBH.setSearchQuery(srvh.getSearchHandler().getSearchQuery());
                            }
                        }
                    } else if (initType == InitType.browse_journals) {
                        cid = cidHandler.generateContextId(BrowseType.browse_journals);
                        // The cid is set before initialize in each browse branch, and the position
                        // is applied only after initialize.
                        journalBH.setCid(cid);
                        journalBH.initialize();
                        if(cidx!=null) {
                            journalBH.setPosition(cidHandler.cidxToInt(cidx)-1);
                        }
                    } else if (initType == InitType.browse_authors) {
                        cid = cidHandler.generateContextId(BrowseType.browse_authors);
                        authorsBH.setCid(cid);
                        authorsBH.setTypeTag(typeTag);
                        authorsBH.initialize();
                        if(cidx!=null) {
                            authorsBH.setPosition(cidHandler.cidxToInt(cidx));
                        }
                    } else if (initType == InitType.browse_publishers) {
                        cid = cidHandler.generateContextId(BrowseType.browse_publishers);
                        publisherBH.setCid(cid);
                        publisherBH.initialize();
                        if(cidx!=null) {
                            publisherBH.setPosition(cidHandler.cidxToInt(cidx)-1);
                        }
                    } else if(initType == InitType.browse_publishers_from_articles) {
                        // The browse_publishers_from_articles init kind opens a
                        // browse_publishers_from_journals context.
                        cid = cidHandler.generateContextId(BrowseType.browse_publishers_from_journals);
                        pubFromJournalBH.setCid(cid);
                        pubFromJournalBH.initialize();
                        if(cidx!=null) {
                            pubFromJournalBH.setPosition(cidHandler.cidxToInt(cidx)-1);
                        }
                    } else if (initType == InitType.browse_subscribers) {
                        cid = cidHandler.generateContextId(BrowseType.browse_subscribers);
                        subscribersBH.setCid(cid);
                        subscribersBH.setTypeTag(typeTag);
                        subscribersBH.initialize();
                        if(cidx!=null) {
                            subscribersBH.setPosition(cidHandler.cidxToInt(cidx)-1);
                        }
                    } else if (initType == InitType.browse_creators) {
                        cid = cidHandler.generateContextId(BrowseType.browse_creators);
                        creatorBH.setCid(cid);
                        creatorBH.setTypeTag(typeTag);
                        creatorBH.initialize();
                        if(cidx!=null) {
                            creatorBH.setPosition(cidHandler.cidxToInt(cidx)-1);
                        }
                    } else if (initType == InitType.browse_persons) {
                        cid = cidHandler.generateContextId(BrowseType.browse_persons);
                        personBH.setCid(cid);
                        personBH.setTypeTag(typeTag);
                        personBH.initialize();
                        if(cidx!=null) {
                            personBH.setPosition(cidHandler.cidxToInt(cidx)-1);
                        }
                    } else if (initType == InitType.browse_institutions) {
                        cid = cidHandler.generateContextId(BrowseType.browse_institutions);
                        institutionBH.setCid(cid);
                        institutionBH.setTypeTag(typeTag);
                        institutionBH.initialize();
                        if(cidx!=null) {
                            institutionBH.setPosition(cidHandler.cidxToInt(cidx)-1);
                        }
                    }
                    // Dropping these keeps the redirected request from entering this block again
                    // and creating yet another context.
                    queries.remove("cinit");
                    queries.remove("cidx");
                    
                    // With no cid, for example after a failed search initialization, processing
                    // falls through to the checks below with cinit and cidx gone from the local
                    // map only.
                    if(cid!=null) {
                        queries.put("cid", cid);
                        hresp.sendRedirect(context + path + prepareQueryLink(queries));
                        return;
                    }
                }
            }

            // Move request: the browse type is read from the cid value itself and goto names the
            // move, for a handler that must already hold that context.
            if (queries.containsKey("cid") && queries.containsKey("goto")) {
                String cid = queries.get("cid");
                String gt = queries.get("goto");

                BrowseType bt = BrowseType.getType(cid);
                BrowseMoves move = BrowseMoves.valueOfString(gt);
                String type = null;

                // BrowseMoves.none or an unknown cid type skips this block, so the request may
                // still match the /browse block or be forwarded.
                if (bt != BrowseType.unknown && move != BrowseMoves.none) {
                    String nextId = null;
                    // Search results can mix levels, so the detail page is picked from the level
                    // of the id the move landed on.
                    if (bt == BrowseType.tree_search) {
                        searchBH.doBrowse(move);
                        nextId = searchBH.getBrowseId();
                        if (nextId != null && nextId.length() > 0) {
                            // Lowercased so the suffix tests below match regardless of case.
                            String level = searchBH.getCurrentIdLevel().toLowerCase();
                            String nextPath = null;
                            
                            // Example: a level ending in "volume" sends the redirect to
                            // volume.nav; levels ending in "series" or "part", or in none of the
                            // listed suffixes, keep the current path.
                            if (level.endsWith("publisher")) {
                                nextPath = "/details/journal/publisher.nav";
                            } else if (level.endsWith("journal")) {
                                nextPath = "/details/journal/journal.nav";
                            } else if (level.endsWith("year")) {
                                nextPath = "/details/journal/year.nav";
                            } else if (level.endsWith("series")) {
                                
                            } else if (level.endsWith("volume")) {
                                nextPath = "/details/journal/volume.nav";
                            } else if (level.endsWith("number")) {
                                nextPath = "/details/journal/number.nav";
                            } else if (level.endsWith("article")) {
                                nextPath = "/details/journal/article.nav";
                            } else if (level.endsWith("scientific_work")) {
                                nextPath = "/details/scientific/scientific.nav";
                            } else if (level.endsWith("book")) {
                                nextPath = "/details/book/book.nav";
                            } else if (level.endsWith("part")) {
                                
                            }
                            
                            // The original path is kept when no page matched, and the id is still
                            // added below.
                            if(nextPath!=null) {
                                path = nextPath;
                            }

                            queries.put("id", nextId);
                        }
                    } else if (bt == BrowseType.browse_journals) {
                        journalBH.doBrowse(move);
                        nextId = journalBH.getBrowseId();
                    } else if (bt == BrowseType.browse_authors) {
                        authorsBH.doBrowse(move);
                        nextId = authorsBH.getBrowseId();
                        // Handlers with a type tag return it so the redirected page keeps the same
                        // listing kind.
                        type = authorsBH.getTypeTag();
                    } else if (bt == BrowseType.browse_publishers) {
                        publisherBH.doBrowse(move);
                        nextId = publisherBH.getBrowseId();
                    } else if(bt == BrowseType.browse_subscribers) {
                        subscribersBH.doBrowse(move);
                        nextId = subscribersBH.getBrowseId();
                        type = subscribersBH.getTypeTag();
                    } else if(bt == BrowseType.browse_publishers_from_journals) {
                        pubFromJournalBH.doBrowse(move);
                        nextId = pubFromJournalBH.getBrowseId();
                    } else if(bt == BrowseType.browse_creators) {
                        creatorBH.doBrowse(move);
                        nextId = creatorBH.getBrowseId();
                        type = creatorBH.getTypeTag();
                    } else if(bt == BrowseType.browse_persons) {
                        personBH.doBrowse(move);
                        nextId = personBH.getBrowseId();
                        type = personBH.getTypeTag();
                    } else if(bt == BrowseType.browse_institutions) {
                        institutionBH.doBrowse(move);
                        nextId = institutionBH.getBrowseId();
                        type = institutionBH.getTypeTag();
                    }

                    // An empty id still redirects, since only null is tested; goto is removed so
                    // the redirected request is not taken as another move.
                    if (nextId != null) {
                        queries.remove("goto");
                        queries.put("id", nextId);
                        if(type!=null) {
                            queries.put("type", type);
                        }
                        hresp.sendRedirect(context + path + prepareQueryLink(queries));
                        return;
                    }
                }
            }

            // Tree moves: the chain above handles no tree_* type, so a tree cid with goto arrives
            // here when the previous block produced no id.
            if (path.startsWith("/browse") && queries.containsKey("cid") && queries.containsKey("goto")) {
                String _path = path.replaceFirst("^/browse", "");

                // The type comes from the path after /browse, not from the cid.
                BrowseType bt = getBrowseTypeFromPath(_path);

                String cid = queries.get("cid");
                String gt = queries.get("goto");

                String nextId = null;

                if (bt != BrowseType.unknown && cid != null && gt != null) {

                    // A handler acts only when its stored cid equals the request's cid, so a stale
                    // or foreign cid gives no id and no redirect; here goto is passed as the raw
                    // string.
                    if (bt == BrowseType.tree_year && yearBH.getCid().equals(cid)) {
                        yearBH.doBrowse(gt);
                        nextId = yearBH.getBrowseId();
                    } else if (bt == BrowseType.tree_volume && volumeBH.getCid().equals(cid)) {
                        volumeBH.doBrowse(gt);
                        nextId = volumeBH.getBrowseId();
                    } else if (bt == BrowseType.tree_number && numberBH.getCid().equals(cid)) {
                        numberBH.doBrowse(gt);
                        nextId = numberBH.getBrowseId();
                    } else if (bt == BrowseType.tree_article && articleBH.getCid().equals(cid)) {
                        articleBH.doBrowse(gt);
                        nextId = articleBH.getBrowseId();
                    } else if (bt == BrowseType.tree_journal && treeJournalBH.getCid().equals(cid)) {
                        treeJournalBH.doBrowse(gt);
                        nextId = treeJournalBH.getBrowseId();
                    }

                    if (nextId != null) {
                        queries.put("id", nextId);
                        queries.remove("goto");
                        // The redirect drops the /browse prefix, so the page opens at the detail
                        // path with the new id.
                        hresp.sendRedirect(context + _path + prepareQueryLink(queries));
                        return;
                    }
                }
            }

            // A detail page opened directly with id and cid, with no move, realigns the matching
            // tree handler so later moves start from the shown item.
            if (queries.containsKey("id") && queries.containsKey("cid") && !queries.containsKey("goto")) {
                BrowseType bt = getBrowseTypeFromPath(path);
                String id = queries.get("id");
                String cid = queries.get("cid");

                // Only year, volume, number and article are synced here; a journal path maps to
                // tree_journal but has no branch.
                if (bt != BrowseType.unknown) {
                    if (bt == BrowseType.tree_year && yearBH.isBrowsable(cid)) {
                        // setPosition runs only when the id differs from the handler's current
                        // one, so a page reached by one of its own moves is not repositioned.
                        if (!yearBH.getBrowseId().equals(id)) {
                            yearBH.setPosition(id);
                        }
                    } else if (bt == BrowseType.tree_volume && volumeBH.isBrowsable(cid)) {
                        if (!volumeBH.getBrowseId().equals(id)) {
                            volumeBH.setPosition(id);
                        }
                    } else if (bt == BrowseType.tree_number && numberBH.isBrowsable(cid)) {
                        if (!numberBH.getBrowseId().equals(id)) {
                            numberBH.setPosition(id);
                        }
                    } else if (bt == BrowseType.tree_article && articleBH.isBrowsable(cid)) {
                        if (!articleBH.getBrowseId().equals(id)) {
                            articleBH.setPosition(id);
                        }
                    }
                }

            }

            path = path.substring(0, path.length() - navigationExtLen);

            // The forward uses the original request object, so the forwarded page still sees every
            // parameter, including those removed from the local map.
            RequestDispatcher dispatcher = req.getRequestDispatcher(navigationPath);
            // The servlet path still carries the suffix, for example "/details/journal/year.nav",
            // and becomes the "action" value seen by the navigation page.
            ParameterHttpServletRequestWrapper wrapper = new ParameterHttpServletRequestWrapper(hreq, hreq.getServletPath());
            dispatcher.forward(wrapper, resp);

        } else {
            // Requests without the navigation suffix are passed on untouched.
            chain.doFilter(req, resp);
        }
    }

    @Override
    public void destroy() {
    }

    /**
     * Adds an "action" parameter to the wrapped request; it takes precedence over any incoming
     * parameter of that name, and all other names go to the wrapped request.
     */
    private class ParameterHttpServletRequestWrapper extends HttpServletRequestWrapper {

        private String action;
        /**
         * Raw map built on the first getParameterMap call and reused after, so later changes to
         * the wrapped parameters are not seen.
         */
        private Map parameters;

        public ParameterHttpServletRequestWrapper(HttpServletRequest request, String action) {
            super(request);
            this.action = action;
        }

        @Override
        public String[] getParameterValues(String name) {
            // Matched without regard to case, for example "ACTION" also returns the action;
            // getParameterMap uses the exact key "action".
            if ("action".equalsIgnoreCase(name)) {
                return new String[]{action};
            } else {
                return super.getParameterValues(name);
            }
        }

        @Override
        public String getParameter(String name) {
            if ("action".equalsIgnoreCase(name)) {
                return action;
            } else {
                return super.getParameter(name);
            }
        }

        @Override
        public Map getParameterMap() {
            if (parameters == null) {
                // Copied into a new map so that adding "action" leaves the container's own
                // parameter map alone.
                parameters = new HashMap(super.getParameterMap());
                parameters.put("action", new String[]{action});
            }
            return parameters;
        }

        /**
         * Gives callers the wrapped request with none of these overrides.
         */
        public ServletRequest getSuperRequest() {
            return super.getRequest();
        }
    }

    /**
     * Keeps the first value of each parameter, for example ?a=1&a=2 gives a=1; a null first value
     * is stored as an empty string.
     */
    private Map<String, String> prepareMapQueries(Map queries) {
        Map<String, String> qs = new HashMap<String, String>();

        for (Object k : queries.keySet()) {
            String key = (String) k;
            String val = ((String[]) queries.get(k))[0];
            if (val == null) {
                val = "";
            }
            qs.put(key, val);
        }

        return qs;
    }

    /**
     * Builds the query part of a redirect with id always first and the other keys after it in
     * HashMap order; an empty map gives "".
     */
    private String prepareQueryLink(Map<String, String> queries) {
        String action = "";
        boolean first = true;

        // Example: id "x y" and cid "c1" give "?id=x+y&cid=c1", since URLEncoder turns a space
        // into '+'.
        if (queries.containsKey("id")) {
            action = "?id=" + encodeQueryPart(String.valueOf(queries.get("id")));
            first = false;
        }

        for (String k : queries.keySet()) {
            String val = queries.get(k);
            // Null values are skipped, and id is skipped because it was already written first.
            if (val != null && !k.equals("id")) {
                action += ((first) ? ("?") : ("&")) + encodeQueryPart(k) + "=" + encodeQueryPart(val);
                first = false;
            }
        }

        return action;
    }

    /**
     * Encodes one name or value as UTF-8 form data.
     */
    private static String encodeQueryPart(String part) {
        try {
            return URLEncoder.encode(part, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this is reached only on a
            // broken runtime.
            throw new IllegalStateException(e);
        }
    }

    
    /**
     * Maps a detail path to its tree browse type by prefix, for example
     * "/details/journal/volume.nav" gives tree_volume; any other path, including one still
     * starting with /jumpto or /browse, gives unknown.
     */
    private BrowseType getBrowseTypeFromPath(String path) {
        BrowseType bt = BrowseType.unknown;

        if (path.startsWith("/details/journal/year")) {
            bt = BrowseType.tree_year;
        } else if (path.startsWith("/details/journal/volume")) {
            bt = BrowseType.tree_volume;
        } else if (path.startsWith("/details/journal/number")) {
            bt = BrowseType.tree_number;
        } else if (path.startsWith("/details/journal/article")) {
            bt = BrowseType.tree_article;
        } else if (path.startsWith("/details/journal/journal")) {
            bt = BrowseType.tree_journal;
        }

        return bt;
    }

    /**
     * Looks the context up again on each call; Spring throws IllegalStateException when no root
     * web context exists, and getBean throws when the name is missing or the bean is not of the
     * given type.
     */
    protected <T> T getBean(String name, Class<T> type) {
        WebApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(servletContext);
        T result = ctx.getBean(name, type);

        return result;
    }
}
