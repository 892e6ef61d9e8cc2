/*
 * Sends one plain-text mail to a single address.
 */
package pl.edu.sybeto.yadda.repowebeditor.services.senders;

public interface Mailer {

    void sendMail(String targetAddress, String subject, String text);

}
