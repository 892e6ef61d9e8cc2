/*
 * Sends one mail per sendMail call through the injected Spring JavaMailSender. The message is
 * built inside a preparator that the sender runs. The plain-text template, and the HTML one when
 * given, are merged with the same params in UTF-8. All three setters must be called before the
 * first send, and from is the sender of every mail.
 */
package pl.edu.sybeto.yadda.mail;

import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.apache.velocity.app.VelocityEngine;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.mail.javamail.MimeMessagePreparator;
import org.springframework.ui.velocity.VelocityEngineUtils;

/** Sends mails whose text (and HTML alternative) are Velocity templates filled with the given params. */
public class VelocityTemplatedMailSender implements ITemplatedMailSender {

	private JavaMailSender mailSender;
	private VelocityEngine velocityEngine;
	private String from;

	public void sendMail(final String to, final String subject, final String template, final String templateHtml,
			final Map<String, Object> params) {
		// The preparator reads the final to, subject, template and params of this call, so each
		// mail gets its own values.
		mailSender.send(new MimeMessagePreparator() {
			public void prepare(MimeMessage message) throws Exception {
				// Multipart mode only when an HTML template is given, because MimeMessageHelper's
				// two-argument setText needs a multipart message.
				MimeMessageHelper helper = new MimeMessageHelper(message, templateHtml != null, "UTF-8");
				helper.setFrom(from);
				helper.setTo(to);
				helper.setSubject(subject);
				// The plain-text template is always merged, even when an HTML alternative is also
				// sent.
				String text = VelocityEngineUtils.mergeTemplateIntoString(velocityEngine, template, "UTF-8", params);
				if (templateHtml == null) {
					helper.setText(text);
				} else {
					// Both parts come from the same params map, so they show the same data.
					helper.setText(text, VelocityEngineUtils.mergeTemplateIntoString(velocityEngine, templateHtml, "UTF-8", params));
				}
			}
		});
	}

	public void setMailSender(JavaMailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setVelocityEngine(VelocityEngine velocityEngine) {
		this.velocityEngine = velocityEngine;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
