/*
 * Declares looking up, adding and activating users by login, each failing with
 * UserManagerException.
 */
package pl.edu.sybeto.yadda.ui.security;

public interface UserManagerService {
	User getUser(String login) throws UserManagerException;
	
	void addUser(User user) throws UserExistsException, UserManagerException;
	
	void activateUser(String username) throws UnknownUserException, UserManagerException;
}
