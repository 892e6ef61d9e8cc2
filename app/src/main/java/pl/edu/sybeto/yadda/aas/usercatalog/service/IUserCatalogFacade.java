package pl.edu.sybeto.yadda.aas.usercatalog.service;

import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client-side read access to the AAS user catalog.
 */
public interface IUserCatalogFacade {

    /** The user with the login, or null. */
    User loadUser(String login) throws ServiceException;
}
