package pl.edu.sybeto.yadda.ui.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.util.UrlPathHelper;

import pl.edu.sybeto.yadda.ui.details.impl.ContentFileInfo;

/**
 * Helpers for reading the request paths of the portal and passing data to the page.
 */
public class YaddaWebUtils {

    /** Request attribute holding the title of the page. */
    public static final String PAGE_TITLE_ATTRIBUTE = "pageTitle";

    /** Path of a content file of an element: .../{elementId}/c/{contentName} */
    private static final Pattern CONTENT_PATH = Pattern.compile("^.*/([^/]+)/c/([^/]+)$");

    public static String pathWithinApplication(HttpServletRequest request) {
        return new UrlPathHelper().getPathWithinApplication(request);
    }

    /**
     * Segments of the path the handler is mapped under, e.g. "/element/abc/c/f.pdf" with handler
     * "/element/*" gives ["abc", "c", "f.pdf"].
     */
    public static String[] pathWithinHandlerMapping(HttpServletRequest request, String beanName) {
        String path = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
        // Without the handler mapping attribute, the whole path within the application is split.
        if (path == null) {
            path = pathWithinApplication(request);
        }
        String prefix = StringUtils.removeEnd(StringUtils.defaultString(beanName), "*");
        if (prefix.length() > 0 && path.startsWith(prefix)) {
            path = path.substring(prefix.length());
        }
        // commons-lang split drops empty segments, so leading or doubled slashes give no empty
        // strings.
        return StringUtils.split(path, '/');
    }

    public static void setPageTitle(HttpServletRequest request, String title) {
        request.setAttribute(PAGE_TITLE_ATTRIBUTE, title);
    }

    /**
     * @return the element and content named by a content path, or null for other paths
     */
    public static ContentFileInfo getContentFileInfo(HttpServletRequest request) {
        // The greedy ".*" makes the last "/x/c/y" in the path count; neither segment may hold a
        // slash.
        Matcher matcher = CONTENT_PATH.matcher(pathWithinApplication(request));
        return matcher.matches() ? new ContentFileInfo(matcher.group(1), matcher.group(2)) : null;
    }
}
