package pl.edu.sybeto.yadda.ui.utils;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.ui.view.ProblemsBean;

/**
 * Shows the problems collected by a page bean as error messages of the page.
 */
public class DisplayErrorsHandler {

    /**
     * Moves the problems of the named bean (if it is a {@link ProblemsBean}) to the page's
     * messages.
     */
    public void displayErrors(String beanName, FacesContext facesContext) {
        Object bean = facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, beanName);
        if (bean instanceof ProblemsBean) {
            for (Problem problem : ((ProblemsBean) bean).getProblems()) {
                // A null client id makes the message global. The description becomes the summary,
                // with no detail.
                facesContext.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, problem.getDescription(), null));
            }
            ((ProblemsBean) bean).getProblems().clear();
        }
    }
}
