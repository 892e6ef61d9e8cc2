package pl.edu.sybeto.yadda.aas.usercatalog.service;

import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client-side write access to the AAS user catalog.
 */
public interface IUserEditorFacade {

    /** Stores the user, as a new one or (update) over the stored one. */
    void storeUser(User user, boolean update) throws ServiceException;

    /**
     * Replaces every login-password credential of the user with a single one holding the new
     * password.
     */
    void changePassword(String login, String newPassword) throws ServiceException;
}
