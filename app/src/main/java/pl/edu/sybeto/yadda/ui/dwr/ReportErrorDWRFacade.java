/*
 * DWR entry points for an error-report form: getForm renders an empty form, and report validates
 * the submitted fields and captcha. A valid submission sends a confirmation mail to the submitter,
 * one report mail to each configured recipient, and then stores an error-report annotation under
 * an anonymous user. An invalid one re-renders the form with the entered values and a flag for
 * each field. Both methods return a map with "content" (HTML or a success message) or "error", the
 * same keys as DWRConstants.CONTENT and ERROR.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.validator.EmailValidator;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

import pl.edu.sybeto.yadda.service2.annotation.Annotation;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationBody;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationData;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationService;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationServiceCondition;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationWithThisIdAlreadyExistException;
import pl.edu.sybeto.yadda.service2.annotation.AnnotationWithThisIdNotExistsException;
import pl.edu.sybeto.yadda.service2.annotation.ElementDeletedException;
import pl.edu.sybeto.yadda.service2.annotation.InvalidAnnotationException;
import pl.edu.sybeto.yadda.service2.annotation.InvalidAttachmentException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.CountingNotSupportedException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.mail.ITemplatedMailSender;
import pl.edu.sybeto.yadda.ui.security.CaptchaIdGenerator;
import pl.edu.sybeto.yadda.ui.security.CaptchaService;

/**
 * DWR facade for reporting errors in elements.
 * Renders the error form view and, when the submitted form is valid,
 * sends confirmation and report mails and stores an anonymous annotation.
 */
public class ReportErrorDWRFacade {
	
	private static final Logger log = LoggerFactory.getLogger(ReportErrorDWRFacade.class);
    
    /**
     * Put in front of the element id to form the annotation target, so element "abc" becomes
     * "urn:yadda-element:abc".
     */
    public final static String URN_ELEMENT_PREFIX = "urn:yadda-element:";
    
    /**
     * Used as the user id of every stored report annotation, whoever submitted it.
     */
    public final static String URN_ANONYMOUS_USER = "urn:anonymousUser:errorReporter";
	
	/**
	 * State, annotation type, body type and XML tag names used when the report annotation is
	 * built.
	 */
	public final static String ANN_STATE_NEW = "new";
	
	public final static String ANN_BODY_XML = "annotation_xml";
	
	public final static String ANN_ERROR_REPORT = "error_report";

	public final static String ANN_BODY_TAG_REPORT = "report";

	public final static String ANN_BODY_TAG_NAME = "name";

	public final static String ANN_BODY_TAG_MAIL = "mail";

	public final static String ANN_BODY_TAG_PROBLEM = "problem";
	
	/**
	 * The form view rendered by both getForm and the invalid-input branch of report.
	 */
	private String forcedViewName;
	
	private MessageSource messageSource;
	
	//report error specific
	private CaptchaService captchaService;
	
	private ConfigurationService configurationService;
	
	private ITemplatedMailSender templatedMailSender;
	
	/**
	 * Starts as the inner stub, whose addAnnotation does nothing, so reports succeed without
	 * storing an annotation until setAnnotationService replaces it.
	 */
	private AnnotationService annotationService = new MockAnnotationService();
	
	/**
	 * Gives the captcha id for the current session id; report resets it after each validation
	 * attempt.
	 */
	private CaptchaIdGenerator captchaIdGenerator;
	
	//error form mail templates and subjects
	private String confirmationMailSubject;
	
	private String confirmationMailTemplate;
	
	private String confirmationMailTemplateHtml;
	
	private String reportMailSubject;
	
	private String reportMailTemplate;
	
	private String reportMailTemplateHtml;
	

	/**
	 * The model marks the user as not logged in, adds a millisecond timestamp, and carries the
	 * element id as "extId" so the form can send it back to report.
	 */
	public Map<String, Object> getForm(String elementId) {
		Map<String, Object> result = new HashMap<String, Object>();
        
        try {
            Map<String, Object> model = new HashMap<String, Object>();
            
            WebContext context = WebContextFactory.get();
            
            // Uses the HTTP session id, so this must run inside a DWR call where
            // WebContextFactory.get() has a session.
            String captchaId = captchaIdGenerator.getId(context.getSession().getId());
            
        	
            model.put("captchaId", captchaId);
            model.put("extId", elementId);
            model.put("logged", false);
            model.put("timestamp", new Date().getTime());

            context.getHttpServletRequest().setAttribute("viewModel", model);
			
			String html = context.forwardToString(forcedViewName);
			
			result.put("content", html);
		} catch (Exception e) {
			log.warn("Exception occurred when rendering DWR error form for element " + elementId, e);
			result.put("error", messageSource.getMessage("msg.dwr.error.noData", null, LocaleContextHolder.getLocale()));
		}
		return result;
	}
	
	/**
	 * Every check runs and records its own err_ flag even after an earlier one fails, so a
	 * re-rendered form shows all invalid fields at once.
	 */
	public Map<String, Object> report(String elementId, String name, String mail, String problem, String captcha, String captchaId) {
		Map<String, Object> result = new HashMap<String, Object>();
        
        Map<String, Object> model = new HashMap<String, Object>();
        
        WebContext context = WebContextFactory.get();
        
        boolean ok = true;
        
        // test user name
        boolean correct = isStringValid(name);
        model.put("err_name", !correct);
    	ok = ok && correct;

        // test problem description
        correct = isStringValid(problem);
        model.put("err_problem", !correct);
    	ok = ok && correct;

        // test user mail
        correct = isMailValid(mail);
        model.put("err_mail", !correct);
    	ok = ok && correct;

        // test captcha
        correct = captchaService.validate(captchaId, captcha);
        captchaIdGenerator.resetId();
        model.put("err_captcha", !correct);
    	ok = ok && correct;

		if (ok) {
			try {
				// At first the mail model holds only the problem description, so the confirmation
				// template sees just that; name, mail and element id are added afterwards for the
				// report mails.
				Map<String,Object> mailModel = new HashMap<String, Object>();
				mailModel.put("problem_description", problem);

				// send confirmation to user
				templatedMailSender.sendMail(mail, confirmationMailSubject, confirmationMailTemplate, confirmationMailTemplateHtml, mailModel);
				
				// send report to configured emails
	            mailModel.put("user_name", name);
	            mailModel.put("mail", mail);
	            mailModel.put("extId", elementId);
				// Each configured "reporting/recipient" value gets its own mail with the same
				// model; with no recipients, none is sent and the annotation is still stored.
				List<String> emails = configurationService.getParameters("reporting/recipient");
				for (String addr : emails) {
					templatedMailSender.sendMail(addr, reportMailSubject, reportMailTemplate, reportMailTemplateHtml, mailModel);
				}
	            
	            // send annotation
	            sendAnonymousAnnotation(elementId, name, mail, problem);
	            
				result.put("content", messageSource.getMessage("reportError.success", null,	LocaleContextHolder.getLocale()));
			} catch (Exception e) {
				log.warn("Exception occurred when rendering DWR error form for element " + elementId, e);
				result.put("error", messageSource.getMessage("reportError.sendingError", null, LocaleContextHolder.getLocale()));
			}
		} else {
			try {
	            // The re-rendered form echoes the submitted name, mail and problem so the user can
	            // correct them, along with the err_ flags set above.
	            String cid = captchaIdGenerator.getId(context.getSession().getId());
	            
	            model.put("captchaId", cid);
	            model.put("extId", elementId);
	            model.put("name", name);
	            model.put("mail", mail);
	            model.put("problem", problem);
	            
	            model.put("logged", false);
	            model.put("timestamp", new Date().getTime());

	            context.getHttpServletRequest().setAttribute("viewModel", model);
				
				String html = context.forwardToString(forcedViewName);
				
				result.put("content", html);
			} catch (Exception e) {
				log.warn("Exception occurred when rendering DWR error form for element " + elementId, e);
				result.put("error", messageSource.getMessage("msg.dwr.error.noData", null, LocaleContextHolder.getLocale()));
			}
		}
		
		return result;
	}
	
	/**
	 * Builds a new error_report annotation whose body is the XML from buildAnnotationBody and
	 * stores it through annotationService, letting any service exception reach report's catch
	 * block.
	 */
	private void sendAnonymousAnnotation(String elementId, String userName, String mail, String problem) throws Exception {
		String targetId = URN_ELEMENT_PREFIX + elementId;
		String userId = URN_ANONYMOUS_USER;

		Annotation annotation = new Annotation();
		annotation.setState(ANN_STATE_NEW);
		annotation.setType(ANN_ERROR_REPORT);
		
		AnnotationBody body = new AnnotationBody();
		body.setType(ANN_BODY_XML);
		body.setContent(buildAnnotationBody(userName, mail, problem));
		
		annotation.setBody(body);
		
        annotationService.addAnnotation(annotation, targetId, userId);
	}
	
	/**
	 * Each value is XML-escaped before wrapping, so a name "A&B" gives
	 * "<report><name>A&amp;B</name><mail>…</mail><problem>…</problem></report>", with the three
	 * fields in that fixed order.
	 */
	private String buildAnnotationBody(String userName, String mail, String problem) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(putTag(ANN_BODY_TAG_NAME, StringEscapeUtils.escapeXml(userName)));
		sb.append(putTag(ANN_BODY_TAG_MAIL, StringEscapeUtils.escapeXml(mail)));
		sb.append(putTag(ANN_BODY_TAG_PROBLEM, StringEscapeUtils.escapeXml(problem)));
		
		return putTag(ANN_BODY_TAG_REPORT, sb.toString());
	}
	
	/**
	 * Joins the strings with no escaping of the tag or content, so callers pass constant tag names
	 * and content that is already escaped or built from escaped parts.
	 */
	private String putTag(String tag, String content) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("<").append(tag).append(">");
		sb.append(content);
		sb.append("</").append(tag).append(">");
		
		return sb.toString();
	}	
	
    /**
     * Whitespace-only input counts as missing: "  " gives false, " x " gives true.
     */
    public boolean isStringValid(String s) {
    	return s != null && s.trim().length() > 0;
    }
    
    /**
     * Checks the address format with the Commons Validator email validator; it does not contact
     * the mail server.
     */
    public boolean isMailValid(String mail) {
        EmailValidator validator = EmailValidator.getInstance();
        return validator.isValid(mail);
	}
    
	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

	public void setForcedViewName(String forcedViewName) {
		this.forcedViewName = forcedViewName;
	}

	public void setCaptchaService(CaptchaService captchaService) {
		this.captchaService = captchaService;
	}

	public void setTemplatedMailSender(ITemplatedMailSender templatedMailSender) {
		this.templatedMailSender = templatedMailSender;
	}

	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	public void setConfirmationMailSubject(String confirmationMailSubject) {
		this.confirmationMailSubject = confirmationMailSubject;
	}

	public void setConfirmationMailTemplate(String confirmationMailTemplate) {
		this.confirmationMailTemplate = confirmationMailTemplate;
	}

	public void setConfirmationMailTemplateHtml(String confirmationMailTemplateHtml) {
		this.confirmationMailTemplateHtml = confirmationMailTemplateHtml;
	}

	public void setReportMailSubject(String reportMailSubject) {
		this.reportMailSubject = reportMailSubject;
	}

	public void setReportMailTemplate(String reportMailTemplate) {
		this.reportMailTemplate = reportMailTemplate;
	}

	public void setReportMailTemplateHtml(String reportMailTemplateHtml) {
		this.reportMailTemplateHtml = reportMailTemplateHtml;
	}

	public void setAnnotationService(AnnotationService annotationService) {
		this.annotationService = annotationService;
	}

	public void setCaptchaIdGenerator(CaptchaIdGenerator captchaIdGenerator) {
		this.captchaIdGenerator = captchaIdGenerator;
	}

	/*
	 * dummy AnnotationService - used until a real one is set
	 */
	private static class MockAnnotationService implements AnnotationService {

		@Override
		public int countAllValues(Token token) throws CountingNotSupportedException, ServiceException {
			return 0;
		}

		public PagingResponse<AnnotationData> currentPage(Token token) throws ServiceException {
			return null;
		}

		@Override
		public PagingResponse<AnnotationData> fetchPage(Token token, PagingService.PageSelector pageSelector) throws ServiceException {
			return null;
		}

		public boolean hasNextPage(Token token) throws ServiceException {
			return false;
		}

		public boolean hasPreviousPage(Token token) throws ServiceException {
			return false;
		}

		public PagingResponse<AnnotationData> nextPage(Token token) throws ServiceException {
			return null;
		}

		public PagingResponse<AnnotationData> previousPage(Token token) throws ServiceException {
			return null;
		}

		@Override
		public AnnotationData getNewestAnnotationVersion(String id) throws ServiceException {
			return null;
		}

		public List<AnnotationData> getAllAnnotationVersions(String id) throws ServiceException {
			return null;
		}

		public Token listAnnotations(boolean onlyNewest,
				AnnotationServiceCondition... conditions) throws ServiceException {
			return null;
		}

		public Token listAnnotations(AnnotationServiceCondition... conditions)
				throws ServiceException {
			return null;
		}

		@Override
		public void addAnnotation(Annotation annotation, String targetId, String userId)
				throws ServiceException, InvalidAnnotationException,
				UserNotFoundException, AnnotationWithThisIdAlreadyExistException,
				ElementDeletedException {
		}

		@Override
		public void updateAnnotation(Annotation annotation, String userId, String reason)
				throws ServiceException, InvalidAnnotationException,
				UserNotFoundException, AnnotationWithThisIdNotExistsException,
				ElementDeletedException {
		}

		public InputStream getAttachment(String id) throws ServiceException,
				IOException {
			return null;
		}

		public String addAttachment(String annotationId, InputStream dataSource, String userId)
				throws ServiceException, InvalidAnnotationException,
				IOException, AnnotationWithThisIdNotExistsException,
				ElementDeletedException {
			return null;
		}

		public void deleteAttachment(String annotationId, String attachmentId, String userId)
				throws ServiceException, InvalidAnnotationException,
				InvalidAttachmentException, AnnotationWithThisIdNotExistsException {
		}

		@Override
		public Token listAnnotations(AnnotationServiceCondition.ON_WHAT sort_field, boolean sort_ascending,
				boolean onlyNewest, AnnotationServiceCondition... conditions)
				throws ServiceException {
			return null;
		}

		@Override
		public Token listAnnotations(AnnotationServiceCondition.ON_WHAT sort_field, boolean sort_ascending,
				AnnotationServiceCondition... conditions) throws ServiceException {
			return null;
		}

		public byte[] serializeToken(Token tok) throws IOException {
			return null;
		}

		public Token deserializeToken(byte[] content) throws IOException {
			return null;
		}
		
	}
}
