package pl.edu.sybeto.yadda.mail;

import java.util.Map;

/**
 *  Interface for email sender services
 */
public interface ITemplatedMailSender {
	/**
	 *  Sends an email message
	 * @param from
	 * @param to
	 * @param subject
	 * @param template
	 * @param params
	 */
	void sendMail(String from, String to, String subject, String template, Map<String, Object> params);

}
