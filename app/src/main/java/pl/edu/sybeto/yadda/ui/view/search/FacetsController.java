/*
 * Handles a facet click. When the current paging context is a SimpleSearchPagingContext, it either
 * removes the facet filter named by rfield or adds a field/value filter, then refreshes the
 * context. It then clears the selection tied to the request's token, if a selection service is
 * set, and redirects to page.action carrying the same token.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.impl.search.SimpleSearchPagingContext;
import pl.edu.sybeto.yadda.ui.pager.spring.PagingStateHandler;
import pl.edu.sybeto.yadda.ui.selection.Selection;
import pl.edu.sybeto.yadda.ui.selection.SelectionService;

/**
 * Updates facet filters of the current paging context and redirects to the page view.
 *
 */
public class FacetsController extends AbstractController {

	private PagingStateHandler pagingStateHandler;
	
	private SelectionService selectionService;
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
		IPagingContext<?> pagingContext =  pagingStateHandler.getContext();
		String field = request.getParameter("field");
		String value = request.getParameter("value");
		String rfield = request.getParameter("rfield");
		
		// if paging context contains informations about 
		// facet filter this controller will update 
		// paging context.
		if(pagingContext instanceof SimpleSearchPagingContext) {
			// rfield takes precedence: when it is present, field and value are ignored in the same
			// request.
			if(rfield != null) {
				SimpleSearchPagingContext ctx = (SimpleSearchPagingContext)pagingContext;
				ctx.removeFieldFacetFilter(rfield);
				ctx.refresh();
			} else {
				// Both field and value are needed. With either one missing, the context is left
				// unchanged, but the selection is still cleared and the redirect still happens.
				if(field != null && value != null) {
					SimpleSearchPagingContext ctx = (SimpleSearchPagingContext)pagingContext;
					ctx.addFieldFacetFilter(field, value);
					ctx.refresh();
				}
			}
		}	
		String token = request.getParameter("token");
		if (selectionService!=null) {
		    Selection selection = selectionService.getSelection(token, true);
		    selection.clearAll();
		}

		// The token is appended as given, and a missing token becomes the literal text "null"
		// through string concatenation.
		return new ModelAndView(new RedirectView(request.getContextPath()+"/page.action?token="+ token));
	}

	public void setPagingStateHandler(PagingStateHandler pagingStateHandler) {
		this.pagingStateHandler = pagingStateHandler;
	}
	
	public void setSelectionService(SelectionService selectionService) {
        this.selectionService = selectionService;
    }

}
