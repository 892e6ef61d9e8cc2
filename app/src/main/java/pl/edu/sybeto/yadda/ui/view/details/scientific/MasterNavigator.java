/*
 * Navigation resolver whose navigate method returns null for every faces context, so it never
 * yields a NavigationResult; it takes no constructor arguments and keeps no per-instance state.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

public class MasterNavigator implements NavigationResolver {
    
    private static final Logger log = Logger.getLogger(MasterNavigator.class);

    public MasterNavigator() {
        super();
    }

    public NavigationResult navigate(FacesContext facesContext) {
        return null;
    }

}
