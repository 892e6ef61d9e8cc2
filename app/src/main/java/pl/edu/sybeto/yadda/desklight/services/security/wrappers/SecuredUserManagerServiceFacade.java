/*
 * Guards a user manager facade with a login check: every method goes through checked(), which
 * throws unless the security context reports a logged-in user and otherwise hands back the wrapped
 * facade for the same call.
 */
package pl.edu.sybeto.yadda.desklight.services.security.wrappers;

import java.util.Iterator;

import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.aal.service2.IUserManagerServiceFacade;
import pl.edu.sybeto.yadda.desklight.services.security.SecurityContext;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * User manager facade that passes each call to the repository's facade only while the user of
 * the security context is logged in.
 */
public class SecuredUserManagerServiceFacade implements IUserManagerServiceFacade {

    private final IUserManagerServiceFacade facade;
    private final SecurityContext securityContext;

    public SecuredUserManagerServiceFacade(IUserManagerServiceFacade facade, SecurityContext securityContext) {
        this.facade = facade;
        this.securityContext = securityContext;
    }

    /**
     * The check runs on each call, so it follows the login state at call time, not at
     * construction; when it fails, the wrapped facade is not called at all.
     */
    private IUserManagerServiceFacade checked() throws ServiceException {
        if (!securityContext.isLoggedIn()) {
            throw new ServiceException("Not logged in.");
        }
        return facade;
    }

    public Iterator<Group> iterateGroups() throws ServiceException {
        // The iterator comes straight from the wrapped facade, so reading it later is not checked
        // again.
        return checked().iterateGroups();
    }

    public Iterator<Role> iterateRoles() throws ServiceException {
        return checked().iterateRoles();
    }

    public Iterator<String> iterateUserIds(String filter) throws ServiceException {
        return checked().iterateUserIds(filter);
    }

    public User loadUser(String extId) throws ServiceException {
        return checked().loadUser(extId);
    }

    public User loadUserByLogin(String login) throws ServiceException {
        return checked().loadUserByLogin(login);
    }

    public Role getRole(String extId) throws ServiceException {
        return checked().getRole(extId);
    }

    public void storeRole(Role role) throws ServiceException {
        checked().storeRole(role);
    }

    /**
     * Nothing here ties the login to the logged-in user; only being logged in is required.
     */
    public void updatePassword(String login, String newPassword) throws ServiceException {
        checked().updatePassword(login, newPassword);
    }
}
