package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.content.ContentPage;
import pl.edu.sybeto.yadda.ui.content.ContentProvider;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * DWR facade for getting content pages provided by a {@link ContentProvider}.
 *
 */
public class ContentProviderDWRFacade {

	private static final Logger log = LoggerFactory.getLogger(ContentProviderDWRFacade.class);

	// this view will present the content
	private String view; 
	
	// this ConfigurationService will be used to get default 'file with content' definition
	private ConfigurationService configurationService;

	// this will be used to get content of the file
	private ContentProvider contentProvider;

	// this will be put in model for view
	private String relatedContentPath;
	
	// this will be used to add localised messages
	private MessageSource messageSource;

	
	/**
	 * Gets the page.
	 *
	 * @param id the id - ConfigurationService property which defines the content file
	 * @return {@link DWRConstants#CONTENT} or {@link DWRConstants#ERROR} property will be filled
	 */
	public Map<String, Object> getContentWithGoBack(String id, String goBack) {
		Map<String, Object> result = new HashMap<String, Object>();
		
		// Blank ids get the error message without a configuration lookup.
		if (StringUtils.isBlank(id)) {
			result.put(DWRConstants.ERROR, messageSource.getMessage("msg.dwr.error.noData", null, LocaleContextHolder.getLocale()));
			return result;
		}

		// Every failure inside this block is only logged, so it ends as the generic noData error
		// set below.
		try {
			
			// get default content
			String contentFile = null;
			try {
				// The id names a configuration parameter whose value is the content file.
				contentFile = configurationService.getParameter(id);
			} catch (ConfigurationServiceException e) {
				// Thrown inside the outer try, so it is caught by the generic handler below,
				// logged, and the caller still receives the noData error.
				throw new SystemException("help", "Cannot get default content from configuration", e);
			}
			
			String lang = LocaleContextHolder.getLocale().getLanguage();
			ContentPage contentPage = null;

			// A blank content file or language means no lookup, and the request falls through to
			// the error message.
			if (StringUtils.isNotBlank(contentFile) && StringUtils.isNotBlank(lang)) {
				contentPage = contentProvider.getContentPage(contentFile, lang);
			}

			if (contentPage != null) {
				WebContext context = WebContextFactory.get();
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("content", contentPage.getContent());
				map.put("relations", contentPage.getRelations());

				// calculate relatedRoot path
				HttpServletRequest req = context.getHttpServletRequest();
				String contextPath = req.getContextPath();
				map.put("relatedContextPath", contextPath);
				
				map.put("relatedContentPath", relatedContentPath);

				// Must be set before forwardToString, since the view reads the "content" request
				// attribute while rendering.
				context.getHttpServletRequest().setAttribute("content", map);
				
				String html = context.forwardToString(view);
				// The "content" literal equals DWRConstants.CONTENT, which is what the check below
				// relies on.
				result.put("content", html);
			}
		} catch (ServletException e) {
			log.error("Cannot prepare content view for document id " + id, e);
		} catch (IOException e) {
			log.error("Cannot prepare content view for document id " + id, e);
		} catch (Exception e) {
			log.error("Cannot prepare content view for document id " + id, e);
		}

		// Turns every path without rendered HTML into the error key: missing page, blank file name
		// or any caught exception.
		if (!result.containsKey(DWRConstants.CONTENT)) {
			result.put(DWRConstants.ERROR, messageSource.getMessage("msg.dwr.error.noData", null, LocaleContextHolder.getLocale()));
		}
		
		return result;
	}

	public Map<String, Object> getContent(String id) {
		// Gives the same result as getContentWithGoBack called with a null goBack.
		return getContentWithGoBack(id, null);
	}
	
	/**
	 * @param view the view to set
	 */
	public void setView(String view) {
		this.view = view;
	}

	/**
	 * @param configurationService the configurationService to set
	 */
	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	/**
	 * @param contentProvider the contentProvider to set
	 */
	public void setContentProvider(ContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	/**
	 * @param relatedContentPath the relatedContentPath to set
	 */
	public void setRelatedContentPath(String relatedContentPath) {
		this.relatedContentPath = relatedContentPath;
	}

	/**
	 * @param messageSource the messageSource to set
	 */
	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}

}
