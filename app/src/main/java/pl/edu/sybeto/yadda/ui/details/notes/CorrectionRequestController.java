/*
 * Creates a correction request from the posted content and target id, authored by the logged-in
 * user or by "anonymous". It then redirects: with ajax=true to the target's corrections list,
 * otherwise to the element page. If the manager fails, it renders errorView with the key
 * message.post.corrections.error.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Controller responsible for correction request creation.
 */
public class CorrectionRequestController extends AbstractController {

    public static final String ANONYMOUS_USER = "anonymous";

    private static final String PARAM_CONTENT = "content";

    private static final String PARAM_ID = "id";

    private static final String PARAM_AJAX = "ajax";

    private AnnotationManager annotationManager;

    private String errorView;

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

        try {           
            Note note = new Note();
            String id = request.getParameter(PARAM_ID);

            note.setContent(request.getParameter(PARAM_CONTENT));
            note.setTarget(id);

            if (request.getUserPrincipal() != null) {
                note.setAuthor(request.getUserPrincipal().getName());
            } else {
                note.setAuthor(ANONYMOUS_USER);
            }

            SimpleDateFormat sd = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");
            // addCorrectionRequest never reads the note's date, so this value is not stored.
            note.setDate(sd.format(new Date()));
            annotationManager.addCorrectionRequest(note);

            // Only the exact string "true" selects the corrections-list redirect; the id in that
            // URL is the raw request parameter.
            if ("true".equals(request.getParameter(PARAM_AJAX))) {
                return new ModelAndView(new RedirectView(request.getContextPath() + "/notes/articleCorrections.action?id=" + id));
            } else {
                return new ModelAndView(new RedirectView(request.getContextPath() + "/element/" + note.getTarget()));
            }
        } catch (AnnotationManagerException e) {
            ModelAndView mav = new ModelAndView(errorView);
            // The concatenation produces the key message.post.corrections.error.
            mav.addObject("error", "message.post." + "corrections" + ".error");
            return mav;
        }
    }

    public void setAnnotationManager(AnnotationManager annotationManager) {
        this.annotationManager = annotationManager;
    }

    public void setErrorView(String errorView) {
        this.errorView = errorView;
    }

}
