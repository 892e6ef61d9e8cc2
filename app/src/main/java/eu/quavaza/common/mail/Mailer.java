package eu.quavaza.common.mail;

/**
 * Sends plain e-mail. The SMTP implementation does not rethrow send failures.
 */
public interface Mailer {

    /**
     * Wyślij nową wiadomość
     * 
     * @param email
     */
    public void send(Email email);

    /**
     * Wysyła nową wiadomość na wskazany adres z określonym podmiotem i treścią.
     * 
     * @param targetAddress
     *            adres odbiorcy
     * @param subject
     *            podmiot wiadomości
     * @param messageBody
     *            treść wiadomości
     */
    public void sendMail(String targetAddress, String subject, String messageBody);
}
