/*
 * Activates the account whose login is the first action parameter. invoke only stores the login
 * and token on the shared ActivateHandler and returns the base class's result address.
 * controllerInvoke performs the activation itself and renders activationView with an
 * activateStatus message key. When a substituteUser is set, the activation runs inside its su
 * callback; otherwise it runs directly.
 */
package pl.edu.sybeto.yadda.ui.user.actions.impl;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;

import pl.edu.sybeto.yadda.aas.client.IPredefinedSubstituteUser;
import pl.edu.sybeto.yadda.aas.client.ISubstitueUser;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;
import pl.edu.sybeto.yadda.ui.security.SessionManagerException;
import pl.edu.sybeto.yadda.ui.security.UnknownUserException;
import pl.edu.sybeto.yadda.ui.security.UserManager;
import pl.edu.sybeto.yadda.ui.user.ActivateHandler;

public class ActivateUserAction extends ActionBase {


	/**
	 * Receives the login and token from invoke; invoke activates nothing itself.
	 */
	protected ActivateHandler activateHandler;
	private UserManager userManager;
	
	private NotificationService notificationService;
	private String activationView;

	private IPredefinedSubstituteUser substituteUser;
	
	
	@Override
	public String invoke(String token, Object[] actionParams) throws Exception {
		activateHandler.setLogin((String)actionParams[0]);
		activateHandler.setToken(token);
		return resultAddress;
	}

	@Required
	public void setActivateHandler(ActivateHandler activateHandler) {
		this.activateHandler = activateHandler;
	}
	
	@Override
	public ModelAndView controllerInvoke(final String token, final Object[] actionParams, HttpServletRequest request) throws Exception {
		// Final so the anonymous callback can fill it; handleActivation puts exactly one
		// activateStatus entry into it.
		final Map<String,String> model = new HashMap<String, String>();
		
		if(substituteUser != null) {
			try {
				// su hands back the callback's Object result, which is the ModelAndView built by
				// handleActivation, so the cast holds.
				return (ModelAndView) substituteUser.su(new ISubstitueUser.Callback<Object>() {

					public Object run() throws Exception {
						return handleActivation((String)actionParams[0], model);
					}
				});
			} catch (Exception e) {
				// Unchecked exceptions pass through unchanged; checked ones, such as
				// SessionManagerException from the callback, are wrapped in a RuntimeException.
				if(e instanceof RuntimeException)
					throw (RuntimeException) e;
				throw new RuntimeException("got unexpected exception", e);
			}
		} else
			return handleActivation((String)actionParams[0], model);
	}


	/**
	 * Reports the outcome twice: as a notification and as the activateStatus model key. An unknown
	 * login is handled here and still renders activationView with the failure key and the login as
	 * the message argument. SessionManagerException propagates to the caller.
	 */
	protected ModelAndView handleActivation(String user,
			final Map<String, String> model) throws SessionManagerException {
		try {
			userManager.activateUser(user);
			notificationService.publishLocalizedNotification(NotificationLevel.INFO,
					 "msg.emailConfirmation.registration.success");
			model.put("activateStatus", "page.confirm.activate.success");
		} catch (UnknownUserException e) {
			notificationService.publishLocalizedNotification(NotificationLevel.ERROR,
					 "msg.login.noSuchUser", user);

			model.put("activateStatus", "page.confirm.activate.failure");
		}

		return new ModelAndView(activationView, model);
	}
	

	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}
	
	public void setActivationView(String activationView) {
		this.activationView = activationView;
	}


	@Required
	public void setNotificationService(NotificationService notificationService) {
		this.notificationService = notificationService;
	}


	public void setSubstituteUser(IPredefinedSubstituteUser substituteUser) {
		this.substituteUser = substituteUser;
	}
}
