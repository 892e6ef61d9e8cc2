/*
 * Handles the correction-state form. A GET only shows the form view. Any other method reads id,
 * description and status and changes the correction as the logged-in user, or as "anonymous" when
 * no one is logged in. It then renders viewName with an unfiltered listing of correction requests.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controller changes correction state.
 */
public class CorrectionChangeController extends AbstractController {

    private static final String PARAM_ID = "id";
    
    private static final String PARAM_DESCRIPTION = "description";
    
    private static final String PARAM_STATUS = "status";

    public static final String ANONYMOUS_USER = "anonymous";
    
    private String viewName;
    
    private String formViewName;

    private AnnotationManager annotationManager;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = request.getParameter(PARAM_ID);
        // Every method other than GET, not only POST, performs the change.
        if(request.getMethod().equals("GET")) {
            return new ModelAndView(formViewName);
        }
        
        String description = request.getParameter(PARAM_DESCRIPTION);
        String status = request.getParameter(PARAM_STATUS);
        
        String user = null;
        if(request.getUserPrincipal() != null) {
            user = request.getUserPrincipal().getName();
        } else {
            user = ANONYMOUS_USER;
        }
        
        // changeCorrectionStatus swallows its own errors, so the listing below is shown whether or
        // not the change succeeded.
        annotationManager.changeCorrectionStatus(id, description, status, user);
        
        ModelAndView mav = new ModelAndView(viewName);
        // An AnnotationManagerException from the listing is not caught here and leaves the handler
        // as the declared Exception.
        mav.addObject("notes", annotationManager.retrieveCorrections(null, null, null, null));
        return mav;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public void setAnnotationManager(AnnotationManager annotationManager) {
        this.annotationManager = annotationManager;
    }

    public void setFormViewName(String formViewName) {
        this.formViewName = formViewName;
    }

}
