/*
 * Sends each user notification by asking the matching computer for a subject and a body, then
 * handing both, with the recipient address, to the mailer. The eleven computers and the mailer
 * arrive through the constructor and are kept in final fields, so the class changes none of its
 * own state after construction. Every method follows the same order: subject, then body, then one
 * sendMail call. The six account methods pass their locale to both computer calls, while the
 * correction and subject methods call parameterless subject methods and render without one.
 */
package eu.quavaza.common.service.notifier.user;

import eu.quavaza.common.mail.Mailer;
import eu.quavaza.common.service.notifier.admin.NotificationAboutCorrection;
import eu.quavaza.common.service.notifier.admin.NotificationCorrectionRejected;
import eu.quavaza.common.service.notifier.admin.NotificationCorrectionReported;
import eu.quavaza.common.service.notifier.admin.NotificationSubjectAccepted;
import eu.quavaza.common.service.notifier.admin.NotificationSubjectRejected;

import java.util.Locale;

public class UserNotifierImpl implements UserNotifier {

	/**
	 * Each computer field is read by exactly one notify method, so replacing a template source
	 * affects only that message.
	 */
	private final NotificationComputerAccountCreation notificationComputerAccountCreation;
	private final NotificationComputerNewPassword notificationComputerNewPassword;
	private final NotificationComputerPasswordResetRequest notificationComputerPasswordResetRequest;
	private final NotificationComputerIdentityBinding notificationComputerIdentityBinding;
	private final NotificationComputerMailChange notificationComputerMailChange;
	private final NotificationComputerAccountDeleteRequest notificationComputerAccountDeleteRequest;
	/**
	 * These five computers come from the admin package and render messages without a locale.
	 */
	private final NotificationAboutCorrection notificationAboutCorrection;
	private final NotificationCorrectionRejected notificationCorrectionRejected;
	private final NotificationCorrectionReported notificationCorrectionReported;
	private final NotificationSubjectAccepted notificationSubjectAccepted;
	private final NotificationSubjectRejected notificationSubjectRejected;
	/**
	 * Every finished message leaves through this mailer; no other sending path exists in this
	 * class.
	 */
	private final Mailer mailer;

	public UserNotifierImpl(Mailer mailer,
			NotificationComputerAccountCreation notificationComputerAccountCreation,
			NotificationComputerNewPassword notificationComputerNewPassword,
			NotificationComputerPasswordResetRequest notificationComputerPasswordResetRequest,
			NotificationComputerIdentityBinding notificationComputerIdentityBinding,
			NotificationComputerMailChange notificationComputerMailChange,
			NotificationComputerAccountDeleteRequest notificationComputerAccountDeleteRequest,
			NotificationAboutCorrection notificationAboutCorrection,
			NotificationCorrectionRejected notificationCorrectionRejected,
			NotificationCorrectionReported notificationCorrectionReported,
			NotificationSubjectAccepted notificationSubjectAccepted,
			NotificationSubjectRejected notificationSubjectRejected) {
		// Arguments are stored as given with no null check, so a missing computer shows up only
		// when its notify method dereferences it.
		super();
		this.notificationComputerAccountCreation = notificationComputerAccountCreation;
		this.notificationComputerNewPassword = notificationComputerNewPassword;
		this.notificationComputerPasswordResetRequest = notificationComputerPasswordResetRequest;
        this.notificationComputerIdentityBinding = notificationComputerIdentityBinding;
        this.notificationComputerMailChange = notificationComputerMailChange;
		this.notificationComputerAccountDeleteRequest = notificationComputerAccountDeleteRequest;
		this.notificationAboutCorrection = notificationAboutCorrection;
		this.notificationCorrectionRejected = notificationCorrectionRejected;
		this.notificationCorrectionReported = notificationCorrectionReported;
		this.notificationSubjectAccepted = notificationSubjectAccepted;
		this.notificationSubjectRejected = notificationSubjectRejected;
		this.mailer = mailer;
	}

	@Override
	public void notifyAboutAccountCreation(Locale locale, String recipientEmail, String mailLink, String userFullName) {
		// The subject is computed before the body, and both before sendMail, so an exception while
		// rendering either one means no mail is sent.
		String subject = notificationComputerAccountCreation.computeEmailSubject(locale);
		String body = notificationComputerAccountCreation.computeEmailBody(locale, mailLink, userFullName);
		mailer.sendMail(recipientEmail, subject, body);
	}

	@Override
	public void notifyAboutPasswordResetRequest(Locale locale, String recipientEmail, String mailLink,
			String userFullName) {
		String subject = notificationComputerPasswordResetRequest.computeEmailSubject(locale);
		// The link and the name reach only the body; the subject depends on the locale alone.
		String body = notificationComputerPasswordResetRequest.computeEmailBody(locale, mailLink, userFullName);
		mailer.sendMail(recipientEmail, subject, body);
	}

	@Override
	public void notifyAboutNewPassword(Locale locale, String recipientEmail, String newPass, String userFullName) {
		String subject = notificationComputerNewPassword.computeEmailSubject(locale);
		// newPass is rendered into the body under the new_pass key, so the password itself travels
		// inside the mail text.
		String body = notificationComputerNewPassword.computeEmailBody(locale, newPass, userFullName);
		mailer.sendMail(recipientEmail, subject, body);
	}
	
    @Override
    public void notifyAboutExternalIdentityBinding(Locale locale, String recipientEmail,
            String mailLink, String userFullName, String identity) {
        String subject = notificationComputerIdentityBinding.computeEmailSubject(locale);
        // identity is the one extra value among the account messages and goes to the body as its
        // own variable.
        String body = notificationComputerIdentityBinding.computeEmailBody(locale, mailLink, userFullName, identity);
        mailer.sendMail(recipientEmail, subject, body);
    }
    
    @Override
    public void notifyAboutChangeMail(Locale locale, String recipientEmail,
            String mailLink, String userFullName) {
        // Both calls use the same locale, so the subject and the body are looked up for the same
        // language entry in the template maps.
        String subject = notificationComputerMailChange.computeEmailSubject(locale);
        String body = notificationComputerMailChange.computeEmailBody(locale, mailLink, userFullName);
        mailer.sendMail(recipientEmail, subject, body);        
    }

	@Override
	public void notifyAboutAccountDeleteRequest(Locale locale, String recipientEmail, String mailLink, String userFullName) {
		String subject = notificationComputerAccountDeleteRequest.computeEmailSubject(locale);
		// The same three steps as account creation, with the deletion request computer supplying
		// both texts.
		String body = notificationComputerAccountDeleteRequest.computeEmailBody(locale, mailLink, userFullName);
		mailer.sendMail(recipientEmail, subject, body);
	}

    @Override
    public void notifyAboutCorrectionRejected(String email, String content, String link) {
        // Neither call takes a locale: the subject comes from a parameterless method, and the body
        // is built from the content and the link only.
        String subject = notificationCorrectionRejected.computeEmailSubject();
        String body = notificationCorrectionRejected.computeEmailBody(content, link);
        mailer.sendMail(email, subject, body);
    }

    @Override
    public void notifyAboutCorrectionReported(String sender, String content, String link, String note) {
        // The confirmation is mailed to sender, and note is the one extra value its body receives
        // compared with the rejection message.
        String subject = notificationCorrectionReported.computeEmailSubject();
        String body = notificationCorrectionReported.computeEmailBody(content, link, note);
        mailer.sendMail(sender, subject, body);
    }

    @Override
    public void notifyDataProviderAboutCorrection(String email, String content, String link) {
        // Rendered like the rejection path but with its own computer, and sent to the address
        // passed as email.
        String subject = notificationAboutCorrection.computeEmailSubject();
        String body = notificationAboutCorrection.computeEmailBody(content, link);
        mailer.sendMail(email, subject, body);
    }
    
	@Override
	public void notifyAboutSubjectRejected(String sender, String link,
			String referenceType, String message) {
		// computeEmailBody receives message, referenceType and link, the reverse of this method's
		// parameter order after sender. Positionally, the interface's content argument arrives
		// here as link and its link argument as referenceType.
		String emailSubject = notificationSubjectRejected.computeEmailSubject();
        String body = notificationSubjectRejected.computeEmailBody(message, referenceType, link);
        mailer.sendMail(sender, emailSubject, body);        
	}

	@Override
	public void notifyAboutSubjectAccepted(String sender, String link,
			String referenceType, String message) {
		// Mirrors the rejection path with the accepted computer, including the same message,
		// referenceType, link order passed to computeEmailBody.
		String emailSubject = notificationSubjectAccepted.computeEmailSubject();
        String body = notificationSubjectAccepted.computeEmailBody(message, referenceType, link);
        mailer.sendMail(sender, emailSubject, body);        
		
	}

}
