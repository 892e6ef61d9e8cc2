/*
 * Implements Mailer with Spring's MailSender, setting the from address given at construction on
 * every plain-text message.
 */
package pl.edu.sybeto.yadda.repowebeditor.services.senders;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

public class SmtpMailer implements Mailer {

    protected static final Logger log = LoggerFactory.getLogger(SmtpMailer.class);

    private MailSender mailSender;
    private String smtpFromAddress;

    public SmtpMailer(MailSender mailSender, String smtpFromAddress) {
        this.mailSender = mailSender;
        this.smtpFromAddress = smtpFromAddress;
    }

    @Override
    public void sendMail(String targetAddress, String subject, String messageBody) {
        SimpleMailMessage mailMessage = new SimpleMailMessage();
        mailMessage.setFrom(smtpFromAddress);
        mailMessage.setSubject(subject);
        mailMessage.setTo(targetAddress);
        mailMessage.setText(messageBody);
        try {
            mailSender.send(mailMessage);
        } catch (Exception ex) {
            if (log.isDebugEnabled()) {
                log.debug("exception: {} , email: {}", ex.getMessage(), targetAddress);
            }
        }
    }

}
