/*
 * Builds and sends three kinds of mail. The password-reset confirmation link and the new
 * credentials go out as plain messages through mailSender. The editor report goes out as a
 * multipart message with a zip attachment through emailSender. Bodies come from mailTextBuilder,
 * and the from address, subjects and reporting target come from setters, so each must be set
 * before the matching method runs. The plain sends pass through send, which logs and rethrows,
 * while the report path handles a MessagingException itself.
 */
package pl.edu.sybeto.yadda.repowebeditor.services.senders;

import java.text.MessageFormat;
import java.util.Locale;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.InputStreamSource;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;

import pl.edu.sybeto.yadda.client.model.UpdateRequest;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;

/**
 * This class constructs and sends mails using the configured SMTP from
 * address.
 * 
 */

public class Sender {

	private static Logger logger = LoggerFactory.getLogger(Sender.class);

	private MailSender mailSender;

    /**
     * Injected by type, unlike the other collaborators, and used only for the report mail because
     * it can build MIME messages.
     */
    @Autowired
    private JavaMailSender emailSender;

	private MailTextBuilder mailTextBuilder;
	private String smtpFromAddress;
	/**
	 * Shared subject for both the confirmation and the new-credentials mails.
	 */
	private String subject;

	private String reportingTargetAddress;
	private String reportingSubject;

	public void setReportingTargetAddress(String reportingTargetAddress) {
		this.reportingTargetAddress = reportingTargetAddress;
	}

	public void setReportingSubject(String reportingSubject) {
		this.reportingSubject = reportingSubject;
	}

	public void sendConfirmationMail(MailToken mailToken, Locale inLocale) {

		SimpleMailMessage mailMessage = createSimpleMail(mailToken.getEmail(), subject);
		// The joined web token, not the database token, goes into the link.
		mailMessage.setText(mailTextBuilder.createConfirmationTextWithToken(mailToken.getJoinedWebToken()));

		send(mailMessage);
	}

	private SimpleMailMessage createSimpleMail(String targetEmail, String subject) {
		SimpleMailMessage mailMessage = new SimpleMailMessage();
		mailMessage.setFrom(smtpFromAddress);
		mailMessage.setSubject(subject);
		mailMessage.setTo(targetEmail);
		return mailMessage;
	}

	/**
	 * Any send failure is logged at error level and rethrown to the caller.
	 */
	private void send(SimpleMailMessage mailMessage) {
		try {
			mailSender.send(mailMessage);
		} catch (RuntimeException ex) {
			logger.error("exception: {}", ex.getMessage(), ex);
			throw ex;
		}
	}

	public void sendEmailWithNewCredentials(String email, String password) {

		SimpleMailMessage mailMessage = createSimpleMail(email, subject);
		mailMessage.setText(mailTextBuilder.createTextWithNewPassword(password));
		send(mailMessage);
	}

	/**
	 * @param operation to report
	 * @param user the user that made this operation
	 */
	public void sendEditorReportMail(EditorOperation operation, String user, String sourceTitle, String sourceJournal, String sourceYear, String sourceVolume, String sourceIssue, byte[] data) {
		MimeMessage message = emailSender.createMimeMessage();

		MimeMessageHelper helper = null;
		try {
			// Passing true makes the message multipart, which the attachment added below requires.
			helper = new MimeMessageHelper(message, true);
			InputStreamSource iss = new ByteArrayResource(data);

			helper.setFrom(smtpFromAddress);
			// reportingSubject is a MessageFormat pattern: {0} receives the request id and {1} the
			// user. The passthrough data must be an UpdateRequest, otherwise the cast throws
			// ClassCastException, which is not caught here.
			helper.setSubject(MessageFormat.format(
					reportingSubject,
					(((UpdateRequest) operation.getPassthroughData()).getId()),
					user));
			helper.setTo(reportingTargetAddress);
			helper.setText(mailTextBuilder.createTextEditorReport(operation, user, sourceTitle, sourceJournal, sourceYear,
					sourceVolume, sourceIssue));
			helper.addAttachment("pack.zip", iss);
			emailSender.send(message);
		} catch (MessagingException e) {
			e.printStackTrace();
		}
	}

	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setSmtpFromAddress(String smtpFromAddress) {
		this.smtpFromAddress = smtpFromAddress;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setMailTextBuilder(MailTextBuilder mailTextBuilder) {
		this.mailTextBuilder = mailTextBuilder;
	}
}
