package pl.edu.sybeto.yadda.repowebeditor.security;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

import pl.edu.sybeto.yadda.aas.client.IPredefinedSubstituteUser;
import pl.edu.sybeto.yadda.aas.client.ISubstitueUser;
import pl.edu.sybeto.yadda.repowebeditor.model.user.UserAttributes;
import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.repowebeditor.security.model.UserWrapper;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * Changes the account of the user logged in: his base attributes (full name, e-mail) in the user
 * catalog, and the copy of them held in his session.
 */
@Service
public class AccountService {

    private static final Logger logger = LoggerFactory.getLogger(AccountService.class);

    @Autowired
    private UserCatalog userCatalog;

    @Resource(name = "repository_domain")
    private String domain;

    @Autowired
    @Qualifier("webEditorSubstituteUser")
    private IPredefinedSubstituteUser substituteUser;

    @Autowired
    private UserDataToWebUserDetailsConverter userConverter;

    @Resource(name = "yaddaUserDetailsService")
    private YaddaUserDetailsService userDetailsService;

    /**
     * Writes the full name and e-mail into the user's catalog attributes, keeping his other
     * attributes. Returns false when the user is unknown or the catalog refuses the change.
     */
    public boolean updateAttributes(final UserAttributes attributes, final String username) {
        try {
            // The catalog is read and written as the substitute user, not as the caller. The
            // callback's Boolean is what this method returns.
            return substituteUser.su(new ISubstitueUser.Callback<Boolean>() {
                public Boolean run() throws Exception {
                    // The whole stored user is loaded first and written back, so attributes the
                    // form does not carry go back unchanged.
                    UserWrapper user = new UserWrapper(userCatalog.loadUser(username, domain,
                            UserData.UserDataParts.SENSITIVE_DATA));
                    if (user.notExists()) {
                        return false;
                    }
                    // Only the "email" and "full-name" keys come from the form.
                    user.addAllAttr(userConverter.extractAttForm(attributes));
                    userCatalog.updateUser(user.getUser());
                    return true;
                }
            });
        } catch (Exception e) {
            // Any failure, from the substitution or from inside the callback, ends here as false.
            logger.warn("can't update attributes of user: " + username, e);
            return false;
        }
    }

    /**
     * Loads the user again and puts the fresh details in the security context, when he is the one
     * logged in.
     */
    public void reloadUser(String username) {
        Authentication current = SecurityContextHolder.getContext().getAuthentication();
        // Only the user of the current request is refreshed. For any other username, or with no
        // authentication, the call does nothing.
        if (current == null || !username.equals(current.getName())) {
            return;
        }
        WebUserDetails details = userDetailsService.loadUserByUsername(username);
        // The three-argument constructor gives an authenticated token. Credentials and request
        // details are carried over, so only the principal and its authorities change.
        UsernamePasswordAuthenticationToken reloaded = new UsernamePasswordAuthenticationToken(details,
                current.getCredentials(), details.getAuthorities());
        reloaded.setDetails(current.getDetails());
        SecurityContextHolder.getContext().setAuthentication(reloaded);
    }
}
