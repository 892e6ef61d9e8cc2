/*
 * Resolver whose navigate method returns null whatever the faces context holds, so callers get no
 * navigation result from it; it has a no-argument constructor and keeps no per-instance state.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

public class PhdNavigator implements NavigationResolver {

    private static final Logger log = Logger.getLogger(PhdNavigator.class);
        
    public PhdNavigator() {
        super();
    }
    
    public NavigationResult navigate(FacesContext facesContext) {
        return null;
    }

}
