/*
 * Sends a user an e-mail built from data that subclasses derive from element ids: run first calls
 * prepareData, then passes its result to sendMail. The mail sender, user catalog, domain, subject
 * and both templates come in through setters and must all be set before run, since sendMail reads
 * each of them.
 */
package pl.edu.sybeto.yadda.ui.sender.service.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.mail.ITemplatedMailSender;
import pl.edu.sybeto.yadda.ui.sender.service.SenderService;

public abstract class AbstractSenderService implements SenderService {

	private ITemplatedMailSender templatedMailSender;
	private UserCatalog userCatalog;
	private String domain;
	private String senderServiceSubject;
	private String senderServiceTemplate;
	private String senderServiceTemplateHtml;
	
	public void run(List<String> elementsIds, String userLogin) {
		List<String> data = prepareData(elementsIds);
		sendMail(data, userLogin);
	}
	
	/**
	 * Subclasses turn the ids into the strings the mail templates receive.
	 */
	abstract List<String> prepareData(List<String> elementsIds);
	
	/**
	 * Looks up the user by login within the configured domain, loading only SAFE_SENSITIVE_DATA,
	 * and mails the address in the user's email attribute; the templates see the prepared list
	 * under the key data.
	 */
	void sendMail(List<String> data, String userLogin) {
		UserData userData = userCatalog.loadUser(userLogin, domain,
				new UserData.UserDataParts[]{UserData.UserDataParts.SAFE_SENSITIVE_DATA});
		Map<String, Object> mailModel = new HashMap<String, Object>();
		mailModel.put("data", data);
		templatedMailSender.sendMail(
				userData.getUser().getAttributes().get("email"), 
				senderServiceSubject, 
				senderServiceTemplate, 
				senderServiceTemplateHtml, 
				mailModel);
	}

	public void setTemplatedMailSender(ITemplatedMailSender templatedMailSender) {
		this.templatedMailSender = templatedMailSender;
	}

	public void setUserCatalog(UserCatalog userCatalog) {
		this.userCatalog = userCatalog;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setSenderServiceSubject(String senderServiceSubject) {
		this.senderServiceSubject = senderServiceSubject;
	}

	public void setSenderServiceTemplate(String senderServiceTemplate) {
		this.senderServiceTemplate = senderServiceTemplate;
	}

	public void setSenderServiceTemplateHtml(String senderServiceTemplateHtml) {
		this.senderServiceTemplateHtml = senderServiceTemplateHtml;
	}
	
	
}
