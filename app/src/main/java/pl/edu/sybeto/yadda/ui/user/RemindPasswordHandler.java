/*
 * Resets a user's password after a confirmation link has been followed. initialize looks up the
 * user named by login under a substituted identity and keeps the user's email address.
 * doRemindPassword then generates a new password, stores it, mails it using the configured
 * templates and removes the confirmation action registered under token. Both methods read login,
 * so it must be set first, and doRemindPassword also relies on token.
 */
package pl.edu.sybeto.yadda.ui.user;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.aas.client.ISubstitueUser;
import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogFacade;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserEditorFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.mail.ITemplatedMailSender;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;
import pl.edu.sybeto.yadda.ui.user.actions.ConfirmableActionService;
import pl.edu.sybeto.yadda.ui.utils.WebSubstituteUser;

public class RemindPasswordHandler {
	
	protected WebSubstituteUser webSubstituteUser;
	protected IUserCatalogFacade userCatalogFacade;
	protected IUserEditorFacade userEditorFacade;
	
	protected ITemplatedMailSender templatedMailSender;
	protected String emailSubject;
	protected String emailTemplate;
	protected String emailTemplateHtml;
	
	protected ConfirmableActionService confirmableActionService;
	
	private NotificationService notificationService;
	
	/**
	 * Key of the pending confirmation action; it is removed only after the new password has been
	 * stored and mailed.
	 */
	String token;
	
	String login;
	String newPassword;
	String emailAddress;
	
	/**
	 * SecureRandom gives cryptographically strong values, so one generated password does not
	 * reveal the next.
	 */
	private Random random = new SecureRandom();
	
	
	public void initialize() throws Exception {
		// The catalog lookup runs inside webSubstituteUser.su, so the callback runs under the
		// substituted identity and su hands back its User.
		User user = webSubstituteUser.su(new ISubstitueUser.Callback<User>() {
			@Override
			public User run() throws ServiceException {
				return userCatalogFacade.loadUser(login);
			}
		});
		// A missing user becomes a SystemException instead of leaving emailAddress null for the
		// view.
		if (user == null)
			throw new SystemException("preferences", "User "+login +" not found");
		emailAddress = user.getEmail();
	}
	
	public String doRemindPassword() {
		try {
			webSubstituteUser.su(new ISubstitueUser.Callback<User>() {
				@Override
				public User run() throws ServiceException {
					// The user is reloaded here, and the recipient address comes from this fresh
					// record rather than from emailAddress.
					User user = userCatalogFacade.loadUser(login);
					
					//generate new password
					newPassword = generatePassword();
					
					//store it to the user catalog
					userEditorFacade.changePassword(login, newPassword);
					
					Map<String, Object> mailModel = new HashMap<String, Object>();
					mailModel.put("login", user.getName());
					mailModel.put("newPassword", newPassword);
					// The password is changed before the mail is sent, and the token is removed
					// only after sending returns. If sending throws, the new password stays
					// stored, the action stays registered and the catch below returns "failure".
					templatedMailSender.sendMail(user.getEmail(), 
							emailSubject, 
							emailTemplate, emailTemplateHtml, mailModel);
					//everything OK, we should remove the action from the confirmation service
					confirmableActionService.removeAction(token);
					return null;
				}
			});
			return "success";
		} catch (Exception e) {
			// Any exception thrown from su ends here and becomes a localized error notification.
			notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "msg.emailConfirmation.password.send.failure");
			return "failure";
		}
	}

	/**
	 * Each of the ten characters first picks a class with nextInt(3) and then an offset within it.
	 * For example, r1=1 with nextInt(26)=2 gives 'a'+2, which is 'c'. Each class is therefore
	 * chosen about a third of the time.
	 */
	protected String generatePassword() {
		int n = 10;
		char[] pw = new char[n];
		for (int i=0; i<n; i++)
		{
			// nextInt(3) returns only 0, 1 or 2, so one case always overwrites this initial value.
			int c=0;
			int r1=random.nextInt(3);
			switch(r1) {
			case 0: c = '0' + random.nextInt(10); break;
			case 1: c = 'a' + random.nextInt(26); break;
			case 2: c = 'A' + random.nextInt(26); break;
			}
			pw[i]=(char)c;
		}
		return new String(pw);
	}


	
	@Required
	public void setTemplatedMailSender(ITemplatedMailSender templatedMailSender) {
		this.templatedMailSender = templatedMailSender;
	}

	@Required
	public void setWebSubstituteUser(WebSubstituteUser webSubstituteUser) {
		this.webSubstituteUser = webSubstituteUser;
	}
	
	@Required
	public void setUserCatalogFacade(IUserCatalogFacade userCatalogFacade) {
		this.userCatalogFacade = userCatalogFacade;
	}
	
	@Required
	public void setUserEditorFacade(IUserEditorFacade userEditorFacade) {
		this.userEditorFacade = userEditorFacade;
	}

	@Required
	public void setEmailSubject(String mailSubject) {
		this.emailSubject = mailSubject;
	}

	@Required
	public void setEmailTemplate(String mailTemplate) {
		this.emailTemplate = mailTemplate;
	}

	@Required
	public void setEmailTemplateHtml(String mailTemplateHtml) {
		this.emailTemplateHtml = mailTemplateHtml;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	@Required
	public void setConfirmableActionService(ConfirmableActionService confirmableActionService) {
		this.confirmableActionService = confirmableActionService;
	}

	@Required
	public void setNotificationService(NotificationService notificationService) {
		this.notificationService = notificationService;
	}
	
	
	
}
