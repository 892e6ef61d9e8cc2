/*
 * Renders a static content page together with a table of contents, both fetched from a
 * ContentProvider in the current locale's language. A non-blank configured redirect short-circuits
 * everything. Otherwise the page id comes from a history action on the navigation manager, or else
 * from the request path, with the currentContent parameter and a configured default as fallbacks.
 * Relative links and sources in the fetched HTML are rewritten to point under this servlet and the
 * download path. Pages reached without a history action are appended to the navigation history.
 */
package pl.edu.sybeto.yadda.ui.content;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Controller for show static content, mainly used by help and about pages.
 */
public class ContentController extends AbstractController {
	
	private ContentProvider contentProvider;
	
	private String contentView;
	
	private ConfigurationService configurationService;
	
	private String defaultContentPointer;
	
	private String tocPointer;
	
	private String downloadPath;

	/**
	 * Optional; when null, history actions leave the path info in place and nothing is recorded.
	 */
	private ContentNavigationManager navigationManager;

	private String redirectParameter;

	
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) {

		// A blank configured redirect value falls through to normal rendering; a configuration
		// failure becomes a SystemException without its cause.
		if (StringUtils.isNotBlank(redirectParameter)) {
			try {
				String redirect = configurationService
						.getParameter(redirectParameter);
				if (StringUtils.isNotBlank(redirect)) {
					return new ModelAndView(new RedirectView(redirect));
				}
			} catch (ConfigurationServiceException e) {
				throw new SystemException("about-pages", e.getMessage());
			}
		}

		Map<String, String> model = new HashMap<String, String>();
		
		String contentFile = request.getPathInfo();
		
		// With a history action, the navigation manager's answer replaces the path info; an
		// unknown action or an absent manager keeps the path info.
		if (StringUtils.isNotBlank(request.getParameter("history"))) {
			String action = request.getParameter("history");
			if ("next".equals(action)) {
				if (navigationManager != null) {
					contentFile = navigationManager.getNextContent();
				}
			} else if ("previous".equals(action)) {
				if (navigationManager != null) {
					contentFile = navigationManager.getPreviousContent();
				}
			} else if ("start".equals(action)) {
				if (navigationManager != null) {
					contentFile = navigationManager.getStartingContent();
				}
			}
			// When the history has no entry in that direction, the page the client reports as
			// current is shown again.
			if (contentFile == null || "".equals(contentFile)) {
				contentFile = request.getParameter("currentContent");
			}
		}

		String path = request.getServletPath();
		String contextPath = request.getContextPath();
		if (contentFile == null || "".equals(contentFile)) {
			try {
				contentFile = configurationService.getParameter(defaultContentPointer);
			} catch (ConfigurationServiceException e) {
				throw new SystemException("help", "Cannot get default content from configuration", e);
			}
		}
		
		// Removes a leading slash so the id matches provider ids; e.g. "/intro" becomes "intro".
		if (contentFile.charAt(0) == '/') {
			contentFile = contentFile.substring(1);
		}
		
		String lang = LocaleContextHolder.getLocale().getLanguage();

		String tocFile = null;
		
		try {
			// The table of contents id is read on every request; a null id skips its lookup.
			tocFile = configurationService.getParameter(tocPointer);
		} catch (ConfigurationServiceException e) {
			throw new SystemException("help", "Cannot get user lang", e);
		}
		
		ContentPage tocPage = null;

				
		ContentPage contentPage = contentProvider.getContentPage(contentFile, lang);
		
		if(tocFile != null){
			tocPage = contentProvider.getContentPage(tocFile, lang);
		}
		
		if(tocPage != null && tocPage.getContent() != null){
			// Relative hrefs get the context and servlet path prefixed, so TOC links route back
			// through this controller; http, https and mailto links are untouched. E.g. with
			// context "/app" and servlet path "/help", href="faq" becomes href="/app/help/faq".
			tocPage.setContent(tocPage.getContent().replaceAll("href=\"(?!(https?://|mailto:))", "href=\"" +contextPath + path + "/"));
			model.put("toc", tocPage.getContent());			
		}
		
		if(contentPage != null && contentPage.getContent() != null){
			contentPage.setContent(contentPage.getContent().replaceAll("href=\"(?!(https?://|mailto:))", "href=\"" +contextPath + path + "/"));
			// Relative src attributes point at the download path instead; with downloadPath
			// "/download", src="img.png" becomes src="/app/download/img.png".
			contentPage.setContent(contentPage.getContent().replaceAll("src=\"(?!https?://)", "src=\"" + contextPath + downloadPath + "/"));
			model.put("content", contentPage.getContent());
			model.put("title", contentPage.getTitle());
		}

		// The resolved id goes into the model under the same name as the currentContent parameter
		// that serves as the history fallback.
		model.put("currentContent", contentFile);
		
		ModelAndView result = new ModelAndView(contentView, "content", model);
		// Only direct visits are recorded; history moves are not added again, so stepping back and
		// forth does not grow the history.
		if (StringUtils.isBlank(request.getParameter("history"))
				&& navigationManager != null) {
			navigationManager.addCurrentContent(contentFile);
		}
		return result;

	}

	public void setContentView(String contentView) {
		this.contentView = contentView;
	}


	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}


	public void setDefaultContentPointer(String defaultContentPointer) {
		this.defaultContentPointer = defaultContentPointer;
	}


	public void setTocPointer(String tocPointer) {
		this.tocPointer = tocPointer;
	}

	public void setContentProvider(ContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	public void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public void setNavigationManager(ContentNavigationManager navigationManager) {
		this.navigationManager = navigationManager;
	}

	public void setRedirectParameter(String redirectParameter) {
		this.redirectParameter = redirectParameter;
	}

}
