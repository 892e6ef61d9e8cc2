/*
 * Keeps the login state of one user session, backed by a remote user catalog. login verifies a
 * login/password token with the catalog, loads the user's data and passes a built DefaultUser to
 * init, which records the user and registers a per-user configuration provider under the "SESSION"
 * name. User properties are read from an in-memory session map first and then from the
 * configuration service; string values go to the active provider when there is one, and other
 * values go to the map. logout clears the user and the map and activates a fresh
 * ProfileConfigProvider. Password and profile changes delete each login/password credential in the
 * catalog and add one new credential whose expiry comes from passwordValidity.
 */
package pl.edu.sybeto.yadda.ui.security;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.exception.CredentialNotFoundException;
import pl.edu.sybeto.yadda.service2.user.exception.InvalidCredentialException;
import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.services.configuration.DynamicConfigProvider;
import pl.edu.sybeto.yadda.services.configuration.impl.ProfileConfigFactory;
import pl.edu.sybeto.yadda.services.configuration.impl.ProfileConfigProvider;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;
import pl.edu.sybeto.yadda.ui.security.impl.DefaultUser;

/**
 * Session Manager with Remote User Catalog Backend
 */
public class UserCatalogSessionManager implements SessionManager {

	private static final Logger log = LoggerFactory.getLogger(UserCatalogSessionManager.class);

	// param
	private boolean loggedIn = false;
	private User currentUser;
	private ConfigurationService configurationService;
	private DynamicConfigProvider provider;
	private ProfileConfigFactory profileConfigFactory;
	private NotificationService notificationService;

	// injected
	private String domain;
	/**
	 * Zero gives new credentials an expire date of 0; any other value is added in days to the
	 * current time.
	 */
	private int passwordValidity;  // in days
	private UserCatalog userCatalog;
	/**
	 * Created lazily by setUserProperty, so it stays null until a value is stored there; logout
	 * empties it but keeps the map.
	 */
	private Map<String,Serializable> sessionProperties;


	@Override
	public void init(User currentUser) throws SessionManagerException, UnknownUserException {
		// currentUser must be set before registerConfigHandler, because the provider is created
		// for this user's login; a null user gets a provider created with a null login.
		this.currentUser = currentUser;
		registerConfigHandler();

		// init only ever sets loggedIn to true; only logout sets it back to false.
		if (currentUser != null)
			this.loggedIn = true;
	}


	@Override
	public void login(String login, String password) throws SessionManagerException, UnknownUserException {
		LoginPasswordToken token = new LoginPasswordToken();
		token.setDomain(domain);
		token.setLogin(login);
		token.setPassword(password);
		UserData userData;
		try {
			// verifyToken returns the user id that loadUser needs; a TokenVerificationException
			// becomes UnknownUserException, and any other failure is wrapped in
			// SessionManagerException.
			userData = userCatalog.loadUser(userCatalog.verifyToken(token), domain, UserData.UserDataParts.SAFE_SENSITIVE_DATA);
		} catch (TokenVerificationException e) {
			throw new UnknownUserException(login);
		} catch (Exception e) {
			throw new SessionManagerException(e);
		}
		if (userData == null) {
			throw new UnknownUserException(login);
		}
		// The session user holds an empty password string, and its email is read from the
		// catalog's "email" attribute.
		init(new DefaultUser(DefaultUserHelper.buildUserLogin(userData), "", DefaultUserHelper.buildUserName(userData),
				userData.getUser().getAttributes().get("email"), userData.getUser().getAttributes()));
	}

	@Override
	public void logout() throws SessionManagerException {
		loggedIn = false;
		currentUser = null;
		// Runs after currentUser is cleared, so the session provider is replaced even though no
		// user is left.
		releaseConfigHandler();
		if (sessionProperties != null) {
			sessionProperties.clear();
		}
	}

	public Serializable getUserProperty(String name) {
		// An absent name and a name stored with a null value both fall through to the
		// configuration service.
		if (sessionProperties != null && sessionProperties.get(name) != null){
			return sessionProperties.get(name);
		}
		try {
			return configurationService.getParameter(name);
		} catch (ConfigurationServiceException e) {
			throw new SystemException("preferences", "Error getting user property: " + name, e);
		}
	}

	public void setUserProperty(String name, Serializable value) {
		// String values sent to the provider are not put in sessionProperties, so getUserProperty
		// reads them back only through configurationService.
		if (value instanceof String && provider != null){
			try {
				provider.setValue(name, (String) value);
			} catch (ConfigurationServiceException e) {
				throw new SystemException("preferences", e.getMessage(), e);
			}
		} else {
			if (sessionProperties == null){
				sessionProperties = new HashMap<String, Serializable>();
			}

			sessionProperties.put(name, value);
		}
	}


	@Override
	public void resetPasword() throws SessionManagerException {
	}

	@Override
	public void changePassword(String oldPassword, String newPassword)
			throws SessionManagerException {
		// Requires a logged-in session, because the token is built from currentUser's login.
		if (!loggedIn) {
			throw new SessionManagerException("No user logged");
		}
		// Every failure in this block, including catalog errors and the blank-id check, ends as
		// SessionManagerException("msg.login.noSuchUser"), and the original cause is not kept.
		try {
			LoginPasswordToken token = new LoginPasswordToken();
			token.setDomain(domain);
			token.setLogin(currentUser.getLogin());
			token.setPassword(oldPassword);
			String verifiedId = null;

			// The old password is verified first; credentials are changed only after verifyToken
			// returns a non-blank id.
			try {
				verifiedId = userCatalog.verifyToken(token);
				if (StringUtils.isBlank(verifiedId))
					throw new SessionManagerException("msg.login.noSuchUser");
				UserData userData = userCatalog.loadUser(verifiedId, domain, UserData.UserDataParts.SAFE_SENSITIVE_DATA);

				for (Credential credential : userData.getCredentials()) {
					if (credential instanceof LoginPasswordCredential) {
						// for changing the password, first delete the current password
						userCatalog.deleteCredential(credential.getId());
					}
				}
				LoginPasswordCredential  newCredential = new LoginPasswordCredential();
				newCredential.setUserId(verifiedId);
				newCredential.setPassword(newPassword);
				if(passwordValidity!=0){
					// The L suffix makes the product a long: with passwordValidity 30 it is 30 ×
					// 86400000 = 2592000000 ms, which is larger than the int maximum of
					// 2147483647.
					newCredential.setExpireDate(new Date().getTime()+(passwordValidity)*86400000L);
				}else{
					newCredential.setExpireDate(passwordValidity);
				}
				newCredential.setStatus(Credential.STATUS.ACTIVE);
				userCatalog.addCredential(newCredential);

				// The notice is published only after the new credential has been added.
				notificationService.publishLocalizedNotification(NotificationLevel.INFO, "page.changeUserData.success");
			} catch (TokenVerificationException e) {
				throw new SessionManagerException("msg.login.noSuchUser");
			}
		} catch (Exception e) {
			throw new SessionManagerException("msg.login.noSuchUser");
		}

	}

	@Override
	public User getCurrentUser() {
		return currentUser;
	}

	@Override
	public boolean isLoggedIn() {
		return this.loggedIn;
	}


	@Override
	public void changeUserData(String newName, String newEmail, String newPassword) {
		try {
			// Name and email are written as attributes first, then the password is replaced (a
			// blank one leaves credentials untouched), then the user is reloaded so the session
			// user shows the stored data.
			UserData userData = userCatalog.loadUser(currentUser.getLogin(), domain, UserData.UserDataParts.SAFE_SENSITIVE_DATA);
			pl.edu.sybeto.yadda.service2.user.model.User user = userData.getUser();
			user.getAttributes().put("name", newName);
			user.getAttributes().put("email", newEmail);
			userCatalog.updateUser(user);

			changePassword(userData, newPassword);

			UserData changedUserData = userCatalog.loadUser(currentUser.getLogin(), domain, UserData.UserDataParts.SAFE_SENSITIVE_DATA);
			currentUser = new DefaultUser(DefaultUserHelper.buildUserLogin(changedUserData), "", DefaultUserHelper.buildUserName(changedUserData),changedUserData.getUser().getAttributes().get("email"), changedUserData.getUser().getAttributes());
			notificationService.publishLocalizedNotification(NotificationLevel.INFO, "page.changeUserData.success");
		} catch (UserNotFoundException e) {
			throw new SystemException("preferences", e.getMessage());
		} catch (InvalidCredentialException e) {
			throw new SystemException("preferences", e.getMessage());
		} catch (CredentialNotFoundException e) {
			throw new SystemException("preferences", e.getMessage());
		}

	}


	/**
	 * Unlike the public changePassword, this does not check an old password or a logged-in state;
	 * it uses the id of the user data it is given.
	 */
	private void changePassword(UserData userData, String newPassword)
			throws UserNotFoundException, InvalidCredentialException, CredentialNotFoundException {
		if (StringUtils.isNotBlank(newPassword)) {

			for (Credential credential : userData.getCredentials()) {
				if (credential instanceof LoginPasswordCredential) {
					// for changing the password, first delete the current password
					userCatalog.deleteCredential(credential.getId());
				}
			}
			LoginPasswordCredential  newCredential = new LoginPasswordCredential();
			newCredential.setUserId(userData.getId());
			newCredential.setPassword(newPassword);
			if(passwordValidity!=0){
				newCredential.setExpireDate(new Date().getTime()+(passwordValidity)*86400000L);
			}else{
				newCredential.setExpireDate(passwordValidity);
			}
			newCredential.setStatus(Credential.STATUS.ACTIVE);
			userCatalog.addCredential(newCredential);

		}
	}

	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	public ConfigurationService getConfigurationService() {
		return configurationService;
	}


	public void setProfileConfigFactory(ProfileConfigFactory profileConfigFactory) {
		this.profileConfigFactory = profileConfigFactory;
		// configurationService must already be set when this runs, because registering calls
		// activateProvider; if currentUser is still null, the provider is created for a null
		// login.
		registerConfigHandler();
	}

	private void registerConfigHandler() {
		// Without a factory there is no provider, so setUserProperty keeps every value, strings
		// included, in the session map.
		if (this.profileConfigFactory == null) {
			this.provider = null;
			return;
		}

		this.provider = this.profileConfigFactory.createProvider(this.currentUser != null ? this.currentUser.getLogin() : null);

		try {
			configurationService.activateProvider("SESSION", this.provider);
		} catch (ConfigurationServiceException e) {
			throw new SystemException("preferences", e.getMessage());
		}
	}

	private void releaseConfigHandler() {
		try {
			// When no provider was ever registered, logout leaves the configuration service as it
			// was.
			if (this.provider == null) {
				return;
			}

			configurationService.deactivateProvider("SESSION");
			// The replacement provider is created without a login, and string properties set after
			// logout are sent to it.
			this.provider = new ProfileConfigProvider();
			configurationService.activateProvider("SESSION", this.provider);
		} catch (ConfigurationServiceException e) {
			throw new SystemException("preferences", e.getMessage());
		}
	}

	@Required
	public void setNotificationService(NotificationService notificationService) {
		this.notificationService = notificationService;
	}


	public void setUserCatalog(UserCatalog userCatalog) {
		this.userCatalog = userCatalog;
	}


	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setPasswordValidity(int passwordValidity) {
		this.passwordValidity = passwordValidity;
	}


	@Override
	public void changeUserData(String newName, String newEmail,
			String newPassword, Map<String, String> attributes) {
		try {
			UserData userData = userCatalog.loadUser(currentUser.getLogin(), domain, UserData.UserDataParts.SAFE_SENSITIVE_DATA);
			pl.edu.sybeto.yadda.service2.user.model.User user = userData.getUser();
			// The new email replaces the current email among the user's identifiers, and the
			// attributes are replaced by the given map, so the email attribute comes only from
			// that map.
			String newId = newEmail;
			user.getIdentifiers().remove(currentUser.getEmail());
			user.getIdentifiers().add(newId);
			user.setAttributes(attributes);

			// A null newName keeps whatever "name" the given attribute map holds.
			if (newName != null) {
				user.getAttributes().put("name", newName);
			}

			userCatalog.updateUser(user);

			changePassword(userData, newPassword);

			// The user is reloaded by newId, the identifier added above, and not by the previous
			// login.
			UserData changedUserData = userCatalog.loadUser(newId, domain, UserData.UserDataParts.SAFE_SENSITIVE_DATA);
			currentUser = new DefaultUser(DefaultUserHelper.buildUserLogin(changedUserData), "", DefaultUserHelper.buildUserName(changedUserData),changedUserData.getUser().getAttributes().get("email"), changedUserData.getUser().getAttributes());

			notificationService.publishLocalizedNotification(NotificationLevel.INFO, "page.changeUserData.success");
		} catch (UserNotFoundException e) {
			throw new SystemException("preferences", e.getMessage());
		} catch (InvalidCredentialException e) {
			throw new SystemException("preferences", e.getMessage());
		} catch (CredentialNotFoundException e) {
			throw new SystemException("preferences", e.getMessage());
		}
	}


}
