/*
 * Declares account operations: registering a user by login, password, name and email, optionally
 * with extra string attributes, activating an account by key, and sending a password reminder to
 * an email.
 */
package pl.edu.sybeto.yadda.ui.security;

import java.util.Map;

public interface UserManager {

	void registerUser(String login, String password, String name, String email) throws UserExistsException, SessionManagerException;

	void registerUser(String login, String password, String name, String email, Map<String, String> attributes) throws UserExistsException, SessionManagerException;

	void activateUser(String key) throws UnknownUserException, SessionManagerException;

	void remindPassword(String email, String remindLink) throws UnknownUserException, SessionManagerException;

}
