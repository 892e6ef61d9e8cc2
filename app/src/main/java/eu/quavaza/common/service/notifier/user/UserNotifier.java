/*
 * Declares the emails sent to users. Six account messages take a locale, a recipient address and
 * body values, and five correction and subject messages take no locale.
 */
package eu.quavaza.common.service.notifier.user;

import java.util.Locale;

public interface UserNotifier {

	void notifyAboutAccountCreation(Locale locale, String recipientEmail,
			String mailLink, String userFullName);
	
	void notifyAboutChangeMail(Locale locale, String recipientEmail,
	        String mailLink, String userFullName);

	void notifyAboutExternalIdentityBinding(Locale locale, String recipientEmail,
            String mailLink, String userFullName, String identity);

	void notifyAboutPasswordResetRequest(Locale locale, String recipientEmail,
			String mailLink, String userFullName);

	/**
	 * Here newPass stands where the other account methods take a mail link.
	 */
	void notifyAboutNewPassword(Locale locale, String recipientEmail,
			String newPass, String userFullName);
	
	void notifyAboutAccountDeleteRequest(Locale locale, String recipientEmail,
			String mailLink, String userFullName);

	/**
	 * From here on no locale is passed, so these messages cannot be localized through this
	 * interface.
	 */
	void notifyAboutCorrectionRejected(String email, String content, String link);

	void notifyAboutCorrectionReported(String sender, String content, String link, String note);

	void notifyDataProviderAboutCorrection(String email, String content, String link);
	
	void notifyAboutSubjectRejected(String sender, String content, String link, String message);
	
	void notifyAboutSubjectAccepted(String sender, String content, String link, String message);
	
}
