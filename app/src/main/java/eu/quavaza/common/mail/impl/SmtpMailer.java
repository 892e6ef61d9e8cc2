package eu.quavaza.common.mail.impl;

import eu.quavaza.common.mail.Email;
import eu.quavaza.common.mail.Mailer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

/**
 * {@linkplain Mailer} realizowany przez serwer SMTP
 * 
 */
public class SmtpMailer implements Mailer {

    /** The log. */
    protected Logger log = LoggerFactory.getLogger(SmtpMailer.class);

    /** Mail sender odpowiedzialny za wysyłke maili */
    private MailSender mailSender;

    /** Adres nadawcy */
    private String smtpFromAddress;

    @Override
    public void send(Email email) {
        // Pulls the three fields off the Email and delegates.
        sendMail(email.getTargetAddress(), email.getSubject(), email.getBody());
    }

    @Override
    public void sendMail(String targetAddress, String subject, String messageBody) {
        // create a SimpleMailMessage template
        SimpleMailMessage mailMessage = new SimpleMailMessage();

        // sets common properties of the message.
        mailMessage.setFrom(smtpFromAddress);
        // The sender is always the configured smtpFromAddress, never a caller value.
        mailMessage.setSubject(subject);
        mailMessage.setTo(targetAddress);
        mailMessage.setText(messageBody);

        // Any exception from the MailSender is logged as an error, with the recipient;
        // as the Mailer contract says, it is not passed on to the caller.
        try {
            this.mailSender.send(mailMessage);
        }

        catch (Exception ex) {
            log.error("exception: {} , email: {}", ex.getMessage(),
                    targetAddress, ex);
        }
    }

    /**
     * Ustawia mail sendera odpowiedzialnego za wysyłke maili
     * 
     * @param mailSender
     */
    @Required
    public void setMailSender(MailSender mailSender) {
        // Spring's @Required makes the container fail at startup if this is not set.
        this.mailSender = mailSender;
    }

    /**
     * Ustawia domyślnego nadawcę maili
     * 
     * @param smtpFromAddress
     */
    @Required
    public void setSmtpFromAddress(String smtpFromAddress) {
        this.smtpFromAddress = smtpFromAddress;
    }
}
