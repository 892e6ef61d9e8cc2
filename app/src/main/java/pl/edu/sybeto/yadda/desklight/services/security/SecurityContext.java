package pl.edu.sybeto.yadda.desklight.services.security;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;

/**
 * The security of the connected repository: who is logged in, their roles and rights, and the
 * user management of the repository (the older aal one or the user catalog one, whichever the
 * repository has).
 */
public interface SecurityContext {

    /** @return whether the repository checks access at all */
    boolean isEnabled();

    /** @return whether the repository uses the AAS authentication service */
    boolean isAASEnabled();

    boolean isLoggedIn();

    /** @return the login of the logged-in user, or null */
    String getUserLogin();

    boolean hasRole(String role);

    /**
     * Logs the user in to the repository.
     *
     * @return whether the login and password were accepted
     */
    boolean login(String login, String password) throws RepositoryException;

    /** @return whether the password is the user's current password */
    boolean checkPassword(String login, String password);

    AccessValidator getAccessValidator();

    /** @return the aal user management, or null when the repository does not have it */
    SecurityManagementContext getSecurityManagementContext();

    /** @return the user catalog management, or null when the repository does not have it */
    SecurityManagementContext2 getSecurityManagementContext2();

    /** @return the user catalog management of the domain, or null when the repository does not have it */
    SecurityManagementContext2 getSecurityManagementContext2(SecurityManagementContext2.CatalogDomain domain);
}
