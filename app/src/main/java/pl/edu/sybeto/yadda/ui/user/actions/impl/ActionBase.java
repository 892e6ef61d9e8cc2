/*
 * Holds the settings shared by confirmable actions, each filled in through a setter. Only the
 * identifier is marked @Required, so Spring's required-property check can reject a bean without
 * one. The mail fields and the result address may stay null.
 */
package pl.edu.sybeto.yadda.ui.user.actions.impl;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.ui.user.actions.IConfirmableAction;

/**
 * Common configuration of confirmable actions: identifier, mail (subject and templates) and the
 * address shown after the action.
 */
public abstract class ActionBase implements IConfirmableAction {

	protected String identifier;

	/**
	 * Plain-text and HTML templates of the mail, set independently; either may be null.
	 */
	protected String emailTemplate;

	protected String emailTemplateHtml;

	protected String emailSubject;

	/**
	 * Has a setter but no getter here, so subclasses read the protected field directly.
	 */
	protected String resultAddress;

	public String getIdentifier() {
		return identifier;
	}

	@Required
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getEmailTemplate() {
		return emailTemplate;
	}

	public void setEmailTemplate(String emailTemplate) {
		this.emailTemplate = emailTemplate;
	}

	public String getEmailTemplateHtml() {
		return emailTemplateHtml;
	}

	public void setEmailTemplateHtml(String emailTemplateHtml) {
		this.emailTemplateHtml = emailTemplateHtml;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public void setResultAddress(String resultAddress) {
		this.resultAddress = resultAddress;
	}
}
