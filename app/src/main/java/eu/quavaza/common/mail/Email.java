package eu.quavaza.common.mail;

/**
 * A plain e-mail message to send with a {@link Mailer}: recipient, subject and body text.
 */
public class Email {

    private final String targetAddress;
    private final String subject;
    private final String body;

    /**
     * Values are stored as given, and no argument is checked, so any of them may be null.
     */
    public Email(String targetAddress, String subject, String body) {
        this.targetAddress = targetAddress;
        this.subject = subject;
        this.body = body;
    }

    public String getTargetAddress() {
        return targetAddress;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }
}
