/*
 * Spring MVC controller that reads an element id, and optionally a content name, from the request
 * path and either delegates to the content handler or renders the element's details view. For
 * details, it configures the shared element handler with the id and an optional "r" parameter,
 * builds the view, and exposes the model as "viewModel" along with a page title. After rendering,
 * it unwraps one level of a complex paging context so later requests see the inner context.
 */
package pl.edu.sybeto.yadda.ui.details.spring;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import pl.edu.sybeto.yadda.ui.details.ElementContentHandler;
import pl.edu.sybeto.yadda.ui.details.IElementHandler;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.pager.ComplexPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.spring.PagingStateHandler;
import pl.edu.sybeto.yadda.ui.utils.YaddaWebUtils;

/**
 * Spring MVC controller for showing details of single element.
 * It can also provide additional content connected with element.
 *
 * @see IElementHandler
 * @see ElementContentHandler
 */
public class DetailsController extends AbstractController implements BeanNameAware {

	/**
	 * Set by Spring through BeanNameAware and used to work out which part of the request path
	 * belongs to this handler.
	 */
	private String beanName;
	
	private IElementHandler elementHandler;

	private String forcedViewName;
	
	private PagingStateHandler pagingStateHandler;
    
    private ElementContentHandler elementContentHandler;
    
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
        // Path segments after the handler mapping: for example ["123", "c", "refs"] gives element
        // "123" with content "refs", while ["123"] gives only the element id.
        String[] path = YaddaWebUtils.pathWithinHandlerMapping(request, beanName);
        String elementId = null;
        String contentName = null;
        if (path.length > 0) {
        	elementId = path[0];
        	// A content name needs at least three segments with "c" in the middle, so ["123", "c"]
        	// is treated as a plain details request for "123".
        	if (path.length > 2 && "c".equals(path[1])) {
        		contentName = path[2];
        	}
        } else {
	        // With no mapped path segments, the id is taken from the path info without its leading
	        // slash ("/123" becomes "123"). The "id" request parameter is used only when there is
	        // no path info at all.
	        elementId = request.getPathInfo();
	        if (elementId != null && elementId.charAt(0)=='/') {
	            elementId = elementId.substring(1);
	        }
	        if (elementId == null) {
	            elementId = request.getParameter("id");
	        }
        }
        ModelAndView result = null;
        // Content requests go straight to the content handler and skip the id check, the "r"
        // parameter and the paging update.
        if (StringUtils.isNotEmpty(contentName)) {
        	result = elementContentHandler.handleContentRequest(elementId, contentName);
        } else {
            // The "r" parameter is handed to the handler before setId and buildView, so it is
            // already set when the view is built.
            String r = request.getParameter("r");
            if (r != null) {
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("r", r);
                elementHandler.setAdditionalParameters(param);
            }
			// Both a missing id and an empty one end the request with a SystemException before the
			// handler is touched.
			if (elementId == null || "".equals(elementId)) {
				throw new SystemException("details", "Parameter id value not provided.");
			}
	        
	        // Call order matters: setId, then buildView, then getModel and getAdditionalParameter,
	        // because the handler holds the state between these calls.
	        elementHandler.setId(elementId);
	        String resolvedViewName = elementHandler.buildView().getViewName();
			
			// When a forced view name is configured, it replaces the handler's view, but buildView
			// is still called because it fills the model.
			String viewName = forcedViewName != null ? forcedViewName : resolvedViewName;
	        
	        result = new ModelAndView(viewName);
	        result.addObject("viewModel", elementHandler.getModel());
	        // The handler supplies the title as an additional parameter, and the cast requires it
	        // to be a String or null.
	        String pageTitle = (String) elementHandler.getAdditionalParameter("pageTitle");
	        YaddaWebUtils.setPageTitle(request, pageTitle);
	        // Paging handling is optional. If the current context is a ComplexPagingContext, it is
	        // replaced by the context it wraps; any other context is left unchanged.
	        if (pagingStateHandler != null) {
	        	IPagingContext<?> pagingContext = pagingStateHandler.getContext();
	        	if (pagingContext instanceof ComplexPagingContext) {
	        		pagingStateHandler.setContext(((ComplexPagingContext) pagingContext).getContext());
	        	}
	        }
        }
        return result;
	}
	
	public void setElementHandler(IElementHandler elementHandler) {
		this.elementHandler = elementHandler;
	}

	public void setForcedViewName(String forcedViewName) {
		this.forcedViewName = forcedViewName;
	}

	public PagingStateHandler getPagingStateHandler() {
		return pagingStateHandler;
	}

	public void setPagingStateHandler(PagingStateHandler pagingStateHandler) {
		this.pagingStateHandler = pagingStateHandler;
	}

	public void setElementContentHandler(ElementContentHandler elementContentHandler) {
		this.elementContentHandler = elementContentHandler;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}
	
}
