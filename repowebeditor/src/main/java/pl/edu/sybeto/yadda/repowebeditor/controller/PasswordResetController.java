/*
 * Drives a two-step password reset over HTTP. A GET on the request path shows the form, and its
 * POST validates the form and asks ResetPasswordService to send a confirmation mail; on success it
 * renders the login page. The link in that mail reaches the confirm path with a token, where the
 * service checks the token and then generates and mails a new password. Every outcome is reported
 * to the user through NotificationService as a localized message key, and every failure falls back
 * to the request view.
 */
package pl.edu.sybeto.yadda.repowebeditor.controller;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

import pl.edu.sybeto.yadda.repowebeditor.exceptions.UserEmailNotFoundException;
import pl.edu.sybeto.yadda.repowebeditor.exceptions.WrongTokenException;
import pl.edu.sybeto.yadda.repowebeditor.model.web.user.PasswordResetForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.user.PasswordResetFormValidator;
import pl.edu.sybeto.yadda.repowebeditor.security.ResetPasswordService;
import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;
import pl.edu.sybeto.yadda.repowebeditor.utils.notification.NotificationLevel;
import pl.edu.sybeto.yadda.repowebeditor.utils.notification.NotificationService;

/**
 * Responsible for requesting and processing new password operations.
 */
@Controller
public class PasswordResetController {

	/**
	 * Model attribute name shared by all three handlers, so the request view always gets the form
	 * under the same key.
	 */
	private static final String ML_FORM = "form";

	@Autowired
	private PasswordResetFormValidator validator;

	@Autowired
	private ResetPasswordService resetPasswordService;

	@Autowired
	private NotificationService notificationService;

	/**
	 * Returns new password reset form.
	 */
	@RequestMapping(value = "/reset/password/request", method = RequestMethod.GET)
	public String showResetPasswordForm(@ModelAttribute(ML_FORM) final PasswordResetForm passwordResetFormModel) {
		return "/reset/password/request";
	}

	/**
	 * New password request call.
	 *
	 * @param passwordResetFormModel form
	 * @param bindingResult errors validating to be populated
	 */
	@RequestMapping(value = "/reset/password/request", method = RequestMethod.POST)
	public String processResetPasswordForm(
			@ModelAttribute(ML_FORM) final PasswordResetForm passwordResetFormModel,
			final BindingResult bindingResult, final Locale inLocale) {

		// Validation runs first and records its errors in bindingResult; any error returns the
		// request view with those errors, so no mail is sent for an invalid form.
		this.validator.validate(passwordResetFormModel, bindingResult);

		if (bindingResult.hasErrors()) {
			return "/reset/password/request";
		}

		try {
			// An unknown email raises UserEmailNotFoundException; then no success message is
			// published, and the form is shown again with an error notice.
			this.resetPasswordService.sendConfirmationMail(passwordResetFormModel, inLocale);
			this.notificationService.publishLocalizedNotification(NotificationLevel.SUCCESS,"msg.please.check.your.inbox.for.an.confirmation.mail.from.us");
		} catch (final UserEmailNotFoundException e) {
			this.notificationService.publishLocalizedNotification(NotificationLevel.ERROR,"msg.user.not.found");
			return "/reset/password/request";
		}
		return "loginPage";
	}

	/**
	 * New password confirmation handling. Confirmation path is like
	 * <em>/reset/password/confirm/{secureToken}</em>. After validation generates new password and sends it to user's email.
	 */
	@RequestMapping(value = "/reset/password/confirm/{token}", method = RequestMethod.GET)
	public String generateNewPasswordFor(final @PathVariable("token") String token, @ModelAttribute(ML_FORM) final PasswordResetForm passwordResetFormModel) {

		try {
			this.resetPasswordService.validateTokenAndGenerateAndSendNewPassword(token);
			this.notificationService.publishLocalizedNotification(NotificationLevel.SUCCESS,"msg.please.check.your.inbox.for.an.confirmation.mail.from.us.with.new.password");
		} catch (WrongTokenException | UserEmailNotFoundException | RepositoryException e) {
			this.notificationService.publishLocalizedNotification(NotificationLevel.ERROR,"msg.failed.reset.password.please.repeat.process");
			return "/reset/password/request";
		}

		return "loginPage";
	}
}
