package pl.edu.sybeto.yadda.ui.navigation;

import javax.faces.context.FacesContext;

import org.springframework.beans.factory.annotation.Required;

/**
 * Forwards requests in a straightforward manner: 
 * the original address is changed to the desired one.
 *
 *
 */
public class SimpleNavigator implements NavigationResolver {

    protected String target;
    
    @Override
    public NavigationResult navigate(FacesContext facesContext) {

        return new NavigationResult(target);
    }
    
    /**
     * Registers under the target as it stands at this call, so the target must already be set.
     */
    public void setNavigator(NavigationDispatcher navigator) {
        navigator.registerNavigator(target, this);
    }

    @Required
    public void setTarget(String target) {
        this.target = target;
    }
}
