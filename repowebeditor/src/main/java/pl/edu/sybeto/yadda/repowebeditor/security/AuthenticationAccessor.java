package pl.edu.sybeto.yadda.repowebeditor.security;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;

/**
 * Gives the user logged in for the current request.
 */
@Component
public class AuthenticationAccessor {

    /** The logged-in web user, or null when nobody (or an anonymous user) is logged in. */
    public WebUserDetails getUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // instanceof is false for a null principal and for any other principal type. Those cases
        // give null instead of a ClassCastException.
        if (authentication != null && authentication.getPrincipal() instanceof WebUserDetails) {
            return (WebUserDetails) authentication.getPrincipal();
        }
        return null;
    }
}
