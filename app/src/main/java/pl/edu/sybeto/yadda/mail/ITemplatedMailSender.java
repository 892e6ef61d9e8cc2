package pl.edu.sybeto.yadda.mail;

import java.util.Map;

/**
 *  Interface for email sender services
 */
public interface ITemplatedMailSender {
	/**
	 *  Sends an email message
	 * @param to
	 * @param subject
	 * @param template
	 * @param templateHtml the HTML alternative's template, or null for a text-only message
	 * @param params
	 */
	void sendMail(String to, String subject, String template, String templateHtml, Map<String, Object> params);

}
