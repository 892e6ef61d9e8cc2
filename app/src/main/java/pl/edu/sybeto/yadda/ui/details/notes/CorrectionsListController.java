/*
 * Shows one page of correction requests. The id parameter filters by target; when id is blank, the
 * state parameter filters by state. The page parameter selects a page. No token is passed, so
 * every request starts a new service listing.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controller responsible for displaying correction list.
 * 
 */
public class CorrectionsListController extends AbstractController {

    private static final String PARAM_ID = "id";

    private static final String PARAM_PAGE = "page";
    
    private static final String PARAM_STATE = "state";

    private String viewName;

    private AnnotationManager annotationManager;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = request.getParameter(PARAM_ID);
        String page = request.getParameter(PARAM_PAGE);
        String state = request.getParameter(PARAM_STATE);

        ModelAndView mav = new ModelAndView(viewName);
        try {
            // A non-numeric page makes Integer.parseInt throw NumberFormatException, which is not
            // caught here.
            if (page != null)
                mav.addObject("notes", annotationManager.retrieveCorrections(id, null, Integer.parseInt(page), state));
            else
                mav.addObject("notes", annotationManager.retrieveCorrections(id, null, null, state));
        } catch (AnnotationManagerException e) {
            // On a manager failure the view still renders, with an error key in place of notes.
            mav.addObject("error", "message.retrieve.notes.error");
        }
        
        return mav;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public void setAnnotationManager(AnnotationManager annotationManager) {
        this.annotationManager = annotationManager;
    }

}
