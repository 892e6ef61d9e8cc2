/*
 * Loads an HTML page from a classpath or http resource, keeps its body and title, and rewrites the
 * links in the body so that they route back through the application's link mapping. init reads the
 * per-collection resource URLs and the feature flags from the property source, keying them by
 * lowercased collection names taken from the session handler. loadDefaultPage picks a URL and
 * hands it to loadPageContent. loadPageContent resolves relative URLs, reads the resource through
 * the ResourceLoader, parses it with HTMLPage and rewrites its links with changeAllLinks. The
 * result is stored in fields that the getters expose, so each load depends on the base context
 * that earlier loads left behind.
 */
package pl.edu.sybeto.yadda.ui.actions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.context.ResourceLoaderAware;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.spring.IPropertySource;
import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;
import pl.edu.sybeto.yadda.ui.preferences.CollectionManager;

public class AboutPageHandler implements ResourceLoaderAware {

    protected final static Logger log = Logger.getLogger(AboutPageHandler.class);
    
    private ResourceLoader resourceLoader;
    private CollectionManager collectionManager;

    /**
     * @return the collectionManager
     */
    public CollectionManager getCollectionManager() {
        return collectionManager;
    }

    /**
     * @param collectionManager the collectionManager to set
     */
    public void setCollectionManager(CollectionManager collectionManager) {
        this.collectionManager = collectionManager;
    }

    /**
     * pageContent, pageTitle and pageLinkURL hold the result of the last successful load, and
     * loadPageContent(null) resets all of them to null.
     */
    private String pageContent = null;
    private String pageTitle = null;
    private String pageLinkURL = null;
    /**
     * Set from the first classpath URL that is loaded, as everything before its last slash, and
     * then used as the base for every later non-classpath URL. loadPageContent never resets it;
     * only setResourceContext does.
     */
    private String resourceContext = null;
    /**
     * Anchor hrefs are rewritten to appContext + MAPPING_LINK + link, and AboutPageServlet matches
     * this same constant to recover the link.
     */
    public final String MAPPING_LINK = "/aboutpage/link";
    public final String MAPPING_INDEX = "/aboutpage/about";
    public final String BROWSER = "/aboutpage/browse/";
    /**
     * The parsed form of the last loaded URL; its scheme-and-host context is the base for relative
     * http links and image sources.
     */
    private DisolvedURL pageURL = null;
    
    private String[] supportedProtocols = new String[] {
            "http://",
            "classpath:"
    };
    
    /**
     * Holds lowercased collection names. init replaces it only when the session handler returns
     * names; otherwise the setter value or the empty default is used.
     */
    private Set<String> availableConfigurations = new HashSet<String>();
    /**
     * Maps a lowercased collection name to a resource URL; init adds only the names whose property
     * is non-null.
     */
    private Map<String, String> resourcesConf = null;

    private UserSessionCollectionHandler userSessionCollectionHandler;
    private String forcedResourceURL = null;
    private boolean enabled = false;
    private String forcedResourceSet = null;
    /**
     * Makes init read the properties only once; calling setInitialized(false) makes the next init
     * call read them again.
     */
    private boolean initialized = false;
    
    private IPropertySource propertySource;
    
    @SuppressWarnings("deprecation")
    public void init() throws YaddaException {
        if (!initialized) {
            if (userSessionCollectionHandler.getCollectionsNames() != null) {
                availableConfigurations = new HashSet<String>();
                for (String name : userSessionCollectionHandler.getCollectionsNames()) {
                    availableConfigurations.add(name.toLowerCase());
                }
            }
            resourcesConf = new HashMap<String, String>();
            for (String confName : availableConfigurations) {
                // For example, a collection named "Math" is looked up under the key
                // features.about.resource.math.
                String confValue = getFeature("features.about.resource." + confName);
                if (confValue != null) {
                    resourcesConf.put(confName, confValue);
                }
            }
            forcedResourceURL = getFeature("features.about.force.resource.url");
            forcedResourceSet = getFeature("features.about.force.resource.set");
            if (forcedResourceSet != null) {
                forcedResourceSet = forcedResourceSet.toLowerCase();
                // A forced set survives only if it names a configured collection and is not
                // "dynamic"; otherwise loadDefaultPage falls back to the active collection.
                if (forcedResourceSet.equals("dynamic") || !resourcesConf.containsKey(forcedResourceSet)) {
                    forcedResourceSet = null;
                }
            }
            // Boolean.valueOf yields false for a null property or any value other than "true"
            // (ignoring case).
            enabled = Boolean.valueOf(getFeature("features.about.enable"));
            initialized = true;
        }
    }
    

    
    /**
     * Chooses the page URL by precedence: non-empty forced URL, then forced set, then the active
     * collection, then an "all" entry. linksContext is the web-app context path used when
     * rewriting anchors.
     */
    public void loadDefaultPage(String linksContext) {

        try {
            init();
        } catch (YaddaException e) {
            throw new IllegalStateException(e);
        }
        String url = null;
        
        if ((forcedResourceURL != null) && (forcedResourceURL.length() > 0)) {
            url = forcedResourceURL;
        } else if ((forcedResourceSet != null) && (resourcesConf.containsKey(forcedResourceSet))) {
            url = resourcesConf.get(forcedResourceSet);
        } else if (resourcesConf.containsKey(getActiveCollection())) {
            url = resourcesConf.get(getActiveCollection());
        } else if (resourcesConf.containsKey("all")) {
            url = resourcesConf.get("all");
        } else {
            // With no match the URL stays null, so loadPageContent clears the page. enabled stays
            // false until init runs again, because init is guarded by the initialized flag.
            enabled = false;
        }

        
        loadPageContent(url, linksContext);
    }

    /**
     * @deprecated It's been replaced by a method isContentAvailable().
     */
    @Deprecated
    public boolean hasContent() {
        return isContentAvailable(); 
    }
    
    /**
     * Checks only the active collection's entry. The forced URL, the forced set and the "all"
     * fallback are not considered, and a blank URL counts as no content.
     */
    public boolean isContentAvailable() {
        try {
            init();
        } catch (YaddaException e) {
            log.error(e);
            return false;
        }
        
        String url = resourcesConf.get(getActiveCollection());
        if (url != null && url.trim().length() > 0) {
            return true;
        }
        return false;
    }
    
    public void loadPageContent(String url) {
        loadPageContent(url, null);
    }
    
    /**
     * Method loads page content from an url and generates Header and Body of the page from loaded html.
     * 
     * @param url source address for the HTML
     */
    @SuppressWarnings("deprecation")
    public void loadPageContent(String url, String linksContext) {
        
        // A null URL clears the page fields but not resourceContext; this call also serves as the
        // reset after a failed read.
        if (url == null) {
            pageContent = null;
            pageTitle = null;
            pageLinkURL = null;
            pageURL = null;
            return;
        }

        try {
            init();
        } catch (YaddaException e) {
            throw new IllegalStateException(e);
        }
        
        int idx;
        // The first classpath URL is split at its last slash. "classpath:about/en/index.html"
        // gives resourceContext "classpath:about/en" and url "index.html". The scan stops at the
        // prefix, so "classpath:index.html" gives context "classpath:" and url "index.html".
        if (resourceContext == null && url.startsWith(LinkType.CLASSPATH.getPrefix())) {
            for (idx = url.length() - 1; idx > LinkType.CLASSPATH.getPrefix().length() && url.charAt(idx) != '/'; idx--) {}
            resourceContext = url.substring(0, idx);
            url = trimSlash(url.substring(idx));
        }
        
        // Once the context is classpath, every non-classpath URL is joined under it, and a
        // trailing ".nav" becomes ".html". The "index.html" just split off is rejoined here as
        // "classpath:about/en/index.html", and "help.nav" becomes "classpath:about/en/help.html".
        if (!url.startsWith(LinkType.CLASSPATH.getPrefix()) && resourceContext != null && resourceContext.startsWith(LinkType.CLASSPATH.getPrefix())) {
            url = url.replaceAll("\\.nav$", ".html");
            url = trimSlash(addPaths(resourceContext, url));
        } else if (!url.startsWith(LinkType.CLASSPATH.getPrefix()) && relativeURL(url)) {
            if (pageURL != null && pageURL.getContext().length() > 0) {
                url = trimSlash(addPaths(pageURL.getContext(), url));
            } else {
                // There's no default context of the page.
                url = "http://" + trimSlash(url);
            }
        }
        
        StringBuffer buffer = new StringBuffer();
        Resource res = resourceLoader.getResource(url);
        try {
            // InputStreamReader uses the platform default charset. Lines are rejoined with "\n",
            // so the original line endings are not kept.
            BufferedReader reader = new BufferedReader(new InputStreamReader(res.getInputStream()));
            String line;
            while((line = reader.readLine()) != null) {
                buffer.append(line + "\n");
            }
        } catch (IOException e) {
            log.error("Couldn't load a resource from url=" + url, e);
            this.loadPageContent(null);
        }
        
        // An empty buffer, whether from a failed read or an empty resource, leaves the page
        // cleared. Otherwise all four fields are replaced together.
        if (buffer.length() > 0 ) {
            HTMLPage page = new HTMLPage(new String(buffer), url);
            pageURL = new DisolvedURL(url);
            // Links are rewritten only when a links context is given; the one-argument
            // loadPageContent stores the body unchanged.
            pageContent = linksContext != null ? changeAllLinks(page.getPageBody(), linksContext) : page.getPageBody();
            pageTitle = page.getPageTitle();
            pageLinkURL = url;
        } else {
            log.error("About page couldn't be read url=" + url);
            this.loadPageContent(null);
        }
    }

    /**
     * Splits raw HTML text into a body string and a title; the constructors parse it immediately.
     */
    private class HTMLPage {
        private final Pattern patternBody = Pattern.compile("<body(\\s[^>]*?)?>");
        private final Pattern patternHead = Pattern.compile("<head\\s[^>]*?>");
        
        private String pageBody = null;
        private String pageTitle = null;
        private String pageURL = null;

        /**********************************************************
         * Constructors
         *********************************************************/
        public HTMLPage() {
            // Do nothing here
        }
        
        public HTMLPage(String html) {
            processHTML(html);
        }
        
        public HTMLPage(String html, String URL) {
            processHTML(html);
            pageURL = URL;
        }
        
        /**
         * Fallbacks for the body, in order: text between the body tags; everything after the
         * opening body tag; everything from "</head>" on, tag included; the whole text. The title
         * is found only inside a literal lowercase "<head>" element.
         */
        private void processHTML(String page) {
            if (page != null) {
                pageBody = getTagContent(page, patternBody, "</body>");
                if (pageBody != null) {
                    pageBody = pageBody.trim();
                } else {
                    // Maybe there's no body tags. Probably its a partial html (source code from .ftl, .jsp)
                    TagPosition bodyTag = new TagPosition(page, patternBody);
                    if (bodyTag.isFound()) {
                        pageBody = page.substring(bodyTag.getEnd());
                    } else {
                        int headIdx = page.toLowerCase().indexOf("</head>");
                        if (headIdx > 0) {
                            pageBody = page.substring(headIdx);
                        } else {
                            pageBody = page;
                        }
                    }
                }
                
                String head = getTagContent(page, "<head>", "</head>");
                if (head != null) {
                    String title = getTagContent(head, "<title>", "</title>");
                    if (title != null) {
                        pageTitle = title.trim();
                    }
                }
            }
        }
        
        /**********************************************************
         * Accessors
         *********************************************************/
        public String getPageBody() {
            return pageBody;
        }
        public void setPageBody(String pageBody) {
            this.pageBody = pageBody;
        }
        public String getPageTitle() {
            return pageTitle;
        }
        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public String getPageURL() {
            return pageURL;
        }

        public void setPageURL(String pageURL) {
            this.pageURL = pageURL;
        }
    }
    
    /**
     * Matches case-insensitively by searching a lowercased copy but returns a substring of the
     * original, so case is kept. The tags passed in must be lowercase, and the first end tag must
     * come after the start tag.
     */
    private String getTagContent(String inputContent, String startTag, String endTag) {
        if (inputContent == null || startTag == null || endTag == null) {
            return null;
        }
        String lowered = inputContent.toLowerCase();
        int start = lowered.indexOf(startTag);
        if (start > 0) {
            start += startTag.length();
            int end = lowered.indexOf(endTag);
            // Double check
            if (end > 0 && start < end) {
                return inputContent.substring(start, end);
            }
        } 
        return null;
    }
    
    /**
     * Same as the string version, except the opening tag is a regex, so attributes such as class
     * or id inside it are allowed.
     */
    private String getTagContent(String inputContent, Pattern patternStart, String endTag) {
        if (inputContent == null || patternStart == null || endTag == null) {
            return null;
        }
        String lowered = inputContent.toLowerCase();
        TagPosition tagStart = new TagPosition(lowered, patternStart);
        if (tagStart.isFound()) {
            int end = lowered.indexOf(endTag);
            // Double check
            if (end > 0 && tagStart.getEnd() < end) {
                return inputContent.substring(tagStart.getEnd(), end);
            }
        } 
        return null;
    }
    
    @Deprecated
    private HTMLPage generatePageContent(String page) {
        if (page == null) {
            return null;
        }
        
        HTMLPage processedPage = new HTMLPage();
        
        String body = getTagContent(page, "<body>", "</body>");
        processedPage.setPageBody(page != null ? body.trim() : page);
        
        String head = getTagContent(page, "<head>", "</head>");
        if (head != null) {
            String title = getTagContent(head, "<title>", "</title>");
            processedPage.setPageTitle(title.trim());
        }
        
        return processedPage;
        
    }
    
    /**
     * The position and text of the first regex match in a string. found is set explicitly; if it
     * is null, isFound falls back to all three other fields being non-null.
     */
    private class TagPosition {
        private Integer start = null;
        private Integer end = null;
        private String value = null;
        private Boolean found = false;
        
        public TagPosition() {
            
        }
        
        public TagPosition(Integer start, Integer end, String value, Boolean found) {
            this.start = start;
            this.end = end;
            this.value = value;
            this.found = found;
        }

        public TagPosition(Matcher match) {
            start = match.start();
            end = match.end();
            value = match.group();
        }
        
        /**
         * The match runs on a lowercased copy, but value is cut from data, so it keeps the
         * original case.
         */
        public TagPosition(String data, Pattern tag) {
            Matcher match;
            match = tag.matcher(data.toLowerCase());
            if (match.find()) {
                start = match.start();
                end = match.end();
                value = data.substring(match.start(), match.end());
                found = true;
            } else {
                found = false;
            }            
        }
        
        public boolean isFound() {
            if (found != null) {
                return found;
            }
            if (start != null && end != null && value != null) {
                return true;
            }
            return false;
        }

        public Integer getStart() {
            return start;
        }

        public Integer getEnd() {
            return end;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Walks html one matching tag at a time. Text before the tag is copied unchanged, then the
     * link attribute is found: quoted via patField, or unquoted via patAltField, with fix set. Its
     * value is rewritten and always re-emitted in double quotes, and the rest of the tag is
     * copied. Each pass drops html up to the tag's end, so the loop ends once no tag is left.
     */
    private String changeLinks(Pattern patTag, Pattern patField, Pattern patAltField, Pattern patValue, 
            String html, String yaddaContext, LinkType linkType, boolean onlyAddUIContext) {
        String htmlOut = "";
        TagPosition tagA;
        while (html.length() > 0) {
            tagA = new TagPosition(html, patTag);
            if (tagA.isFound()) {
                boolean fix = false;
                htmlOut += html.substring(0, tagA.getStart());

                TagPosition hrefField = new TagPosition(tagA.getValue(), patField);
                if (!hrefField.isFound()) {
                    hrefField = new TagPosition(tagA.getValue(), patAltField);
                    fix = true;
                }
                if (hrefField.isFound()) {
                    htmlOut += tagA.getValue().substring(0, hrefField.getStart()); // <a "
                    
                    TagPosition hrefValue = new TagPosition(hrefField.getValue(), patValue);
                    if (fix) {
                        int start, end;
                        String value = hrefField.getValue();
                        // Unquoted values run from after '=' (spaces skipped) to the next space or
                        // the end. For "href= page.html", start moves from 5 to 6 and the value is
                        // "page.html"; end starts at start+1 so at least one character is taken.
                        start = value.indexOf('=') + 1;     // href= [...] "
                        while (start < value.length() && value.charAt(start) == ' ') {start++;} // moves start to ignore spaces
                        end = start + 1;                    // go one sign forward, otherwise it won't work for short addresses 
                        while (end < value.length() && value.charAt(end) != ' ') {end++;}    // look for a space or the end
                        hrefValue = new TagPosition(start, end, value.substring(start, end), true);
                    }
                    if (hrefValue.isFound()) {                  	
                        htmlOut += hrefField.getValue().substring(0, hrefValue.getStart()); // href=
                        // Both quote kinds are stripped, because the value is always re-emitted
                        // inside double quotes.
                        String link = hrefValue.getValue().replaceAll("[\"']", "");
                        
                        if (linkType == LinkType.HTTP_A_HREF) {    
                            
                            // Relative anchors go through the application mapping. With
                            // yaddaContext "/app" and link "about/x.html" the result is
                            // "/app/aboutpage/link/about/x.html". Absolute links are kept as they
                            // are.
                            if (this.relativeURL(link)) {                            	
                            	if ( ! onlyAddUIContext ) {
                            	    link = addPaths(pageURL.getContext(), link);
                                    link = trimSlash(link);
                            	}
                                
                                htmlOut += "\"" + addPaths(yaddaContext, MAPPING_LINK, link) + "\"";
                            } else {
                                htmlOut += "\"" + link + "\"";
                            }
                        } else if (linkType == LinkType.HTTP_IMG_SRC) {
                            // Relative image sources are prefixed with the current page's scheme
                            // and host so that the browser fetches them from the origin page.
                            if (this.relativeURL(link)) {
                                link = addPaths(pageURL.getContext(), link);
                                link = trimSlash(link);
                            }
                            htmlOut +=  "\"" + link + "\"";
                        } else {
                            htmlOut += "\"" + link + "\"";
                        }
                        htmlOut += hrefField.getValue().substring(hrefValue.getEnd());
                    } else {
                        htmlOut += hrefField.getValue();
                    }
                    htmlOut += tagA.getValue().substring(hrefField.getEnd());
                } else {                    
                    htmlOut += tagA.getValue();
                }
                
                html = html.substring(tagA.getEnd());
            } else {
                htmlOut += html;
                break;
            }
        }
        return htmlOut;
    }
    
    private String changeLinksInImg(String html, String yaddaContext) {
        if (html == null) {
            return null;
        }
                
        // Masks for first
        Pattern patternTagIMG = Pattern.compile("<img\\s.*?src\\s*?=\\s*?[\"']?[^\"']*?[\"']?[^>]*?>");
        Pattern patternSRC = Pattern.compile("src\\s*=\\s*[\"'][^\"']*[\"']");
        Pattern patternSRCAlt = Pattern.compile("src\\s*=\\s*[^\\s=?]*");
        Pattern patternSRCValue = Pattern.compile("[\"'][^\"']*[\"']");
        
        /**
         * Handling with both options (src="" & src=)
         */
        return changeLinks(patternTagIMG, patternSRC, patternSRCAlt, patternSRCValue, html, yaddaContext, LinkType.HTTP_IMG_SRC, false);
    }

    /**
     * Anchors pass onlyAddUIContext=true, so a relative path stays relative under the mapping;
     * loadPageContent resolves it against the stored context when the servlet requests it.
     */
    private String changeLinksInA(String html, String yaddaContext) {
        if (html == null) {
            return null;
        }
        
        // Masks for first
        Pattern patternTagA = Pattern.compile("<a\\s.*?href\\s*?=\\s*?[\"']?[^\"']*?[\"']?[^>]*?>");
        Pattern patternHREF = Pattern.compile("href\\s*=\\s*[\"'][^\"']*[\"']");
        Pattern patternHREFAlt = Pattern.compile("href\\s*=\\s*[^\\s=?]*");
        Pattern patternHREFValue = Pattern.compile("[\"'][^\"']*[\"']");
        
        /**
         * Handling with both options (href="" & href=)
         */
        return changeLinks(patternTagA, patternHREF, patternHREFAlt, patternHREFValue, html, yaddaContext, LinkType.HTTP_A_HREF, true);
    }
    
    private String changeAllLinks(String html, String yaddaContext) {
    	//trzeba wylapac wszystkie linki i zmienic je na linki biezacej domeny
        html = changeLinksInA(html, yaddaContext);
        // Images are left as written when the content came from a classpath context, since that
        // context has no host to prefix.
        if (resourceContext != null && resourceContext.startsWith("classpath:")) {
            // For classpath links doesn't matter which we use
            return html;
        }
        html = changeLinksInImg(html, yaddaContext);
        return html;
    }
    
    /**
     * Joins two parts with exactly one slash: "a//" and "/b" give "a/b". An empty left part gives
     * a leading slash.
     */
    private String addPaths(String left, String right) {
        while(left.endsWith("/")) {
            left = left.substring(0, left.length()-1);
        }
        while(right.startsWith("/")) {
            right = right.substring(1);
        }
        return left + "/" + right;
    }
    
    /**
     * Folding starts from "", so the result always begins with "/".
     */
    private String addPaths(String... strings) {
        String outString = "";
        for (String path : strings) {
            outString = addPaths(outString, path);
        }
        return outString;
    }
    
    /**
     * Returns trimmed string, unless the trimmed string is empty. In this case return original parameter.
     * @param s String to trim
     * @return resulted string
     */
    public String trimSlash(String s) {
        int start, end;
        
        for (start = 0; start < s.length() && s.charAt(start) == '/'; start++) {}
        for (end = s.length() - 1; end > start && s.charAt(end) == '/'; end--) {}
        if (start <= end) {
            return s.substring(start, end + 1);
        } else {
            return s;
        }
    }
    
    public enum LinkType {
        UNKNOWN(null, null),
        HTTP_A_HREF("http://", "<a"), 
        HTTP_IMG_SRC(null, "<img"),
        CLASSPATH("classpath:", null);
        
        private String prefix;
        private String tagStart;
        
        private LinkType(String prefix, String tagStart) {
            this.prefix = prefix;
            this.tagStart = tagStart;
        }
        
        public static LinkType valueOfURL(String url) {
            if (url != null) {
                url = url.toLowerCase();
                for (LinkType type : LinkType.values()) {
                    if (type.prefix != null && url.startsWith(type.prefix)) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
        
        public static LinkType valueOfTag(String tag) {
            if (tag != null) {
                tag = tag.toLowerCase().trim();
                for (LinkType type : LinkType.values()) {
                    if (type.tagStart != null && tag.startsWith(type.tagStart)) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }

        /**
         * @return the prefix
         */
        public String getPrefix() {
            return prefix;
        }
    }
    
    /**
     * Class that disolves url into parts: type, context, path, name.
     * Note: this mechanism assumes that all occurrences after the last slash represent the resource name
     */
    private class DisolvedURL {
        private final Pattern contextPattern = Pattern.compile("https?://[^/]+");
        private final Pattern namePattern = Pattern.compile("/[^/]*$");
        
        private LinkType type = LinkType.UNKNOWN;
        private String url = null;
        private String context = null;
        private String path = null;
        private String name = null;
        
        public DisolvedURL(String url) {
            // Only HTTP and CLASSPATH urls are dissolved
            type = LinkType.valueOfURL(url);
            
            // https URLs are checked separately because valueOfURL returns UNKNOWN for them.
            if (type == LinkType.HTTP_A_HREF || (url != null && url.toLowerCase().startsWith("https://"))) {
                this.url = url;
                Integer pathStart = null, pathEnd = null;
                Matcher match;
                
                // Name
                match = namePattern.matcher(url);
                if (match.find()) {
                    name = trimSlash(match.group());
                    pathEnd = match.start();
                }
                
                // Context                 
                match = contextPattern.matcher(url);
                if (match.find()) {
                    context = trimSlash(match.group());
                    pathStart = match.end();
                }
                
                // Path
                if (pathStart != null && pathEnd != null && pathStart < pathEnd) {
                    path = trimSlash(url.substring(pathStart, pathEnd));
                }
            } else if (type == LinkType.CLASSPATH) {
                this.url = url;
                String[] split = url.substring(type.getPrefix().length()).split("/");
                
                context = type.getPrefix();
                if (split.length >= 1) {
                    name = split[split.length - 1];
                }
                if (split.length >= 2) {
                    String name = "";
                    for (int idx = 1; idx < split.length - 1; idx++) {
                        name = addPaths(name, split[idx]);
                    }
                    this.path = name;
                }
            }
        }

        /**
         * Accessors
         */
        public String getUrl() {
            if (url != null) {
                return url;
            }
            return "";
        }

        public String getContext() {
            if (context != null) {
                return context;
            }
            return "";
        }
        
        public String getPath() {
            if (path != null) {
                return path;
            }
            return "";
        }
        
        public String getName() {
            if (name != null) {
                return name;
            }
            return "";
        }
    }
    
    /**
     * Returns the first scheme-and-host match anywhere in the URL with its original case, or ""
     * when there is none.
     */
    public String getHTMLContextFromURL(String url) {
        Pattern httpPattern = Pattern.compile("https?://[^/]+");
        TagPosition context = new TagPosition(url, httpPattern);
        if (context.isFound()) {
            return context.getValue();
        }
        return "";
    }

    public String getPageContent() {
        if (pageContent != null) {
            return pageContent;
        }
        return null;
    }

    
    private boolean hasContext(String url) {
        for (String p : supportedProtocols) {
            if (url.startsWith(p)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * True whenever no http(s) host is found, so "classpath:" URLs also count as relative; callers
     * check for the classpath prefix first.
     */
    public boolean relativeURL(String url) {
        if (getHTMLContextFromURL(url).length() == 0) {
            return true;
        }
        return false;
    }
    
    public String getPageTitle() {
        if (pageTitle != null) {
            return pageTitle;
        }
        return "";
    }

    private String getFeature(String featureName) {
        return propertySource.getProperty(featureName);
    }
    
    /**
     * Lowercased to match the keys built in init; the selected collection name must be non-null.
     */
    private String getActiveCollection() {
        return userSessionCollectionHandler.getSelectedCollectionName().toLowerCase();
    }

    public ResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    public String getPageLink() {
        return pageLinkURL;
    }

    public void setPageLink(String pageLink) {
        this.pageLinkURL = pageLink;
    }

    public String getResourceContext() {
        return resourceContext;
    }

    public void setResourceContext(String resourceContext) {
        this.resourceContext = resourceContext;
    }

    public Set<String> getAvailableConfigurations() {
        return availableConfigurations;
    }

    public void setAvailableConfigurations(Set<String> availableConfigurations) {
        this.availableConfigurations = availableConfigurations;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Triggers init on first use and reports false if init fails, instead of throwing.
     */
    public boolean isEnabled() {
        try {
            init();
        } catch (YaddaException e) {
            log.error(e);
            return false;
        }
        return enabled;
    }

    public UserSessionCollectionHandler getUserSessionCollectionHandler() {
        return userSessionCollectionHandler;
    }

    public void setUserSessionCollectionHandler(
                                                UserSessionCollectionHandler userSessionCollectionHandler) {
        this.userSessionCollectionHandler = userSessionCollectionHandler;
    }

    public void setPropertySource(IPropertySource propertySource) {
        this.propertySource = propertySource;
    }
    
}
