package pl.edu.sybeto.yadda.aal.service2;

import java.util.Iterator;

import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/** Manages the users, groups and roles of the security database. */
public interface IUserManagerServiceFacade {

    Iterator<Group> iterateGroups() throws ServiceException;

    Iterator<Role> iterateRoles() throws ServiceException;

    /** @param filter a login prefix, or null for all users */
    Iterator<String> iterateUserIds(String filter) throws ServiceException;

    /**
     * In the catalog implementation this takes the full external id ("aal.security.user.bob").
     * loadUserByLogin takes just "bob".
     */
    User loadUser(String extId) throws ServiceException;

    User loadUserByLogin(String login) throws ServiceException;

    Role getRole(String extId) throws ServiceException;

    void storeRole(Role role) throws ServiceException;

    /**
     * The catalog implementation fails when the login has no user.
     */
    void updatePassword(String login, String newPassword) throws ServiceException;
}
