/*
 * Static helpers for Spring MVC controllers that detect GET requests and build redirects relative
 * to the application context.
 */
package pl.edu.sybeto.yadda.ui.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.view.RedirectView;

public class YaddawebUtils {

    public static boolean isGetMethod(HttpServletRequest request){
        return "GET".equalsIgnoreCase(request.getMethod());
    }
    
    public static RedirectView redirectView(String uri) {
        // Passing true makes the URI context-relative, so a leading slash resolves under the web
        // application's context path.
        return new RedirectView(uri, true);
    }
}
