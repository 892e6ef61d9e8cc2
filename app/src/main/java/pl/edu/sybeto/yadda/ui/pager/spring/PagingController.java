/*
 * Turns paging requests into redirects to whatever the paging context currently points at.
 * handleRequestInternal picks the mode. If both q and qt are present, handleStateless builds a
 * fresh context and redirects to its view with q and qt copied into the model. Otherwise a token
 * resumes a stored conversation: request parameters prefixed ATTR_ update its attributes, and
 * applyAction moves it by the pageAction value before the redirect. A pageAction prefixed with "i"
 * moves the inner InPageContext of a ComplexPagingContext, then redirects straight to the selected
 * element.
 */
package pl.edu.sybeto.yadda.ui.pager.spring;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.pager.ComplexPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingService;
import pl.edu.sybeto.yadda.ui.pager.IStatefulPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IStatelessPagingContext;
import pl.edu.sybeto.yadda.ui.pager.impl.InPageContext;
import pl.edu.sybeto.yadda.ui.selection.SelectionServiceInfo;
import pl.edu.sybeto.yadda.ui.selection.SelectionUpdater;

/**
 * Controller of individual page of search results.
 *
 */
public class PagingController extends AbstractController {

    private static final Logger log = LoggerFactory.getLogger(PagingController.class);

    /**
     * The constant names are what a pageAction value must spell exactly, because applyAction
     * resolves them with Action.valueOf.
     */
    protected enum Action {

        FIRST, NEXT, PREVIOUS, LAST, GOTO, FASTFORWARD, REWIND, SET_ATTRIBUTE, EXPAND, COLLAPSE
    }

    /**
     * A request parameter ATTR_sort=title sets attribute "sort" to "title" on the stateful
     * context.
     */
    protected final String PARAM_PREFIX = "ATTR_";
    
    protected IPagingService pagingService;
    private SelectionServiceInfo selectionServiceInfo;
    private SelectionUpdater selectionUpdater;
    
    protected ModelAndView handleStateful(String token, String actionName, HttpServletRequest request) {
        IPagingContext<?> context = pagingService.getPagingConversation(token);

        if (context == null) {
            throw new IllegalStateException("Conversation context not found");
        }
        if (!(context instanceof IStatefulPagingContext)) {
            throw new IllegalStateException("Conversation context is not stateful");
        }
        IStatefulPagingContext<?> statefulContext = (IStatefulPagingContext<?>) context;
        // Only the first value of each parameter is used, and a blank value removes the attribute
        // instead of setting it. Attributes change before any action runs, so SET_ATTRIBUTE can
        // restart paging from the first element under the new attributes.
        for (Object param : request.getParameterMap().entrySet()) {
            Map.Entry<String, String[]> entry = (Map.Entry<String, String[]>) param;
            if (entry.getKey().startsWith(PARAM_PREFIX)) {
                String attributeName = entry.getKey().substring(PARAM_PREFIX.length());
                String attributeValue = entry.getValue()[0];
                if (StringUtils.isBlank(attributeValue)) {
                    statefulContext.getAttributes().remove(attributeName);
                } else {
                    statefulContext.setAttribute(attributeName, attributeValue);
                }
            }
        }
        // FIXME: hack for discerning complex paging contexts
        if (actionName != null && actionName.startsWith("i")) {
        	// "iNEXT" becomes "NEXT", and the inner context of a ComplexPagingContext is moved
        	// first.
        	actionName = actionName.substring(1);
        	if (statefulContext instanceof ComplexPagingContext) {
        		InPageContext ct = ((ComplexPagingContext)statefulContext).getContext();
        		applyAction(ct, actionName, request);
        		// getCurrentPage is zero-based and getElementNumber is one-based: inner page 2
        		// against outer element 3 counts as in step, so the outer context is moved only
        		// when they differ.
        		if (ct.getCurrentPage() + 1 != statefulContext.getElementNumber()) applyAction(statefulContext, actionName, request);
        		Object currentPage = statefulContext.getCurrentElement();
        		int index = ct.getCurrentElement();
        		if (currentPage instanceof List) {
        			List l = (List)currentPage;
        			// Clamps the inner element index to the last entry of the current page, e.g.
        			// index 7 on a page of 5 becomes 4.
        			if (index >= l.size()) index = l.size()-1;
        			Object le = l.get(index);
        			String id = null;
        			// The page entry is either an ElementInfo, whose external id is used, or a
        			// Serializable array whose first slot holds the id as a String.
        			if (le instanceof ElementInfo) {
        				ElementInfo ei = (ElementInfo)l.get(index);
        				id = ei.getExtId();
        			} else if (le instanceof Serializable[]) {
        				Serializable[] ea = (Serializable[])le;
        				id = (String)ea[0];
        			}
        			// The redirect carries the inner context's token, not the conversation token
        			// passed in.
        			String url ="element/"+id+"?token="+ct.getToken(); 
        			return new ModelAndView(new RedirectView(url));
        		}
        	}
        } 
        // Also reached by an i-prefixed action when the context is not a ComplexPagingContext, or
        // when its current element is not a List. In that second case the action has already been
        // applied above.
        applyAction(statefulContext, actionName, request);

        Object current = context.getCurrentElement();
        if (current == null) {
            throw new IllegalStateException("Current conversation element not found");
        }
        // string elements are appended to the view path
        
        ModelAndView mav = new ModelAndView(new RedirectView(context.getView()));
        // A String element is appended to the view path; any other element leaves the plain view.
        if (current instanceof String) {
        	mav = new ModelAndView(new RedirectView(context.getView()+current));
        }
        // RedirectView exposes model attributes as query parameters, so the token travels on to
        // the next request.
        mav.addObject("token", token);
        return mav;
    }

    /**
     * Applies one of the stateful action onto given pageContext
     * @param statefulContext
     * @param actionName
     * @param request
     */
    private void applyAction(IStatefulPagingContext<?> statefulContext, String actionName, HttpServletRequest request) {
		// A null action leaves the context where it is. An unknown name makes Action.valueOf throw
		// IllegalArgumentException.
		if (actionName != null) {
        Action action = Action.valueOf(actionName);
        switch (action) {
            case FIRST:
                statefulContext.first();
                break;
            case LAST:
                statefulContext.last();
                break;
            case NEXT:
                statefulContext.scroll(1);
                break;
            case PREVIOUS:
                statefulContext.scroll(-1);
                break;
            case REWIND:
                // REWIND and FASTFORWARD move by the context's own fast-forward step, in opposite
                // directions.
                statefulContext.scroll(-statefulContext.getFastForwardStep());
                break;
            case FASTFORWARD:
                statefulContext.scroll(statefulContext.getFastForwardStep());
                break;
            case SET_ATTRIBUTE:
                statefulContext.first();
                break;
            case GOTO:
                try {
                    // A missing or non-numeric "position" is only logged at debug level through
                    // AbstractController's inherited logger, and the context keeps its position.
                    int position = ServletRequestUtils.getRequiredIntParameter(request, "position");
                    statefulContext.jump(position);
                } catch (Exception e) {
                    // TODO: exception handling
                    logger.debug(e);
                }
                break;
            case EXPAND:
            	// The raw "index" parameter string is handed to the context as is.
            	statefulContext.expand(request.getParameter("index"));
            	break;
            case COLLAPSE:
            	statefulContext.collapse(request.getParameter("index"));
            	break;
        	default:
        	    throw new IllegalStateException("TODO");
        }
		}
	}

	/**
	 * A new context is built for every call, and only an IStatelessPagingContext is accepted.
	 */
	protected ModelAndView handleStateless(String queryType, String query) {
        IPagingContext<?> context = pagingService.buildPagingContext(queryType, query);
        if (context == null) {
            throw new IllegalStateException("Conversation context not found");
        }
        if (!(context instanceof IStatelessPagingContext)) {
            throw new IllegalStateException("Conversation context is not stateless");
        }

        Object current = context.getCurrentElement();
        if (current == null) {
            throw new IllegalStateException("Current conversation element not found");
        }
        ModelAndView mav = new ModelAndView(new RedirectView(context.getView()+current));
        if (current instanceof String) {
        	mav = new ModelAndView(new RedirectView(context.getView()+current));
        }
        try {
            // The decoded query is encoded again as UTF-8, so the redirect URL carries it safely.
            mav.addObject("q", URLEncoder.encode(query, "UTF8"));
        } catch (UnsupportedEncodingException e) {
            throw new SystemException(
                    "pager","Exception encoding query "+query , e);
        }
        mav.addObject("qt", queryType);
        return mav;
    }

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        //detect query type
        String query = null;

        if(request.getParameter("q")!=null){
            // q arrives URL-encoded and is decoded as UTF-8 before use.
            query=URLDecoder.decode(request.getParameter("q"), "UTF8");
        }

        String queryType = request.getParameter("qt");


        if ((query != null) &  (queryType != null)) {
            return handleStateless(queryType, query);
        }
        // detect token
        String token = request.getParameter("token");

        if (token != null) {
        	if (selectionServiceInfo != null && selectionServiceInfo.isSelectionServiceConfigured()) {
        		selectionUpdater.update(token, request);
        	}
            // The selection update runs before paging, and only when selection info is set and
            // reports a configured service. In that case selectionUpdater must also be set.
            return handleStateful(token, request.getParameter("pageAction"), request);
        }

        // Reached when there is no token and q or qt is missing.
        throw new IllegalStateException("Invalid paging request");
    }

    @Required
    public void setPagingService(IPagingService pagingService) {
        this.pagingService = pagingService;
    }

	public void setSelectionServiceInfo(SelectionServiceInfo selectionServiceInfo) {
		this.selectionServiceInfo = selectionServiceInfo;
	}

	public void setSelectionUpdater(SelectionUpdater selectionUpdater) {
		this.selectionUpdater = selectionUpdater;
	}
    
}
