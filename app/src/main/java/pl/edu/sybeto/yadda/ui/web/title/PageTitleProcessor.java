/*
 * Sets a page title on each request: the request path within the application is mapped to a title
 * by the injected factory and stored on the request.
 */
package pl.edu.sybeto.yadda.ui.web.title;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.ui.utils.YaddaWebUtils;
import pl.edu.sybeto.yadda.ui.web.HttpServletRequestProcessor;

public class PageTitleProcessor implements HttpServletRequestProcessor {

	private PageTitleFactory pageTitleFactory;

	@Override
	public void processRequest(HttpServletRequest request) {
		String path = YaddaWebUtils.pathWithinApplication(request);
		
		String title = pageTitleFactory.getTitle(path);
		
		YaddaWebUtils.setPageTitle(request, title);
	}

	@Required
	public void setPageTitleFactory(PageTitleFactory pageTitleFactory) {
		this.pageTitleFactory = pageTitleFactory;
	}

}
