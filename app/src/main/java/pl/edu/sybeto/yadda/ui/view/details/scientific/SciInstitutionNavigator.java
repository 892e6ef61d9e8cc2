/*
 * Resolves requests for the scientific-institution details page and registers itself under
 * sciInstitution.jsf. The parent's superNavigate runs first, and any result it gives is returned
 * as is. Otherwise the institution's ext id goes into the request map. Institutions and addresses
 * are then prepared from the element, the SciInstitutionHandler bean is initialised after its
 * addresses are set, and the institution JSP is chosen.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.view.details.journal.AbstractJournalCatalogNavigator;

public class SciInstitutionNavigator extends AbstractJournalCatalogNavigator implements NavigationResolver {

    private static final Logger log = Logger.getLogger(SciInstitutionNavigator.class);

    public static final String SCI_INSTITUTION_EXTID_PARAM = "__sci_institution_ext_id__";
       
    public SciInstitutionNavigator() {
        super();
        this.handlerId = "sciInstitutionSB";
        this.supportedLevel = "bwmeta1.level.hierarchy_Scientific_Institution";
    }
  
    public NavigationResult navigate(FacesContext facesContext) {
        
        NavigationResult nr = super.superNavigate(facesContext, false);
        // A non-null parent result short-circuits, leaving the handler and the request map
        // untouched.
        if (nr!=null) return nr;
        
        // The handler resolved by the parent must be a SciInstitutionHandler, or this cast throws.
        SciInstitutionHandler sciInstitutionHandler = (SciInstitutionHandler)this.handler;
    	
        facesContext.getExternalContext().getRequestMap().put(SCI_INSTITUTION_EXTID_PARAM, element.getExtId());
    
        super.prepareInstitutions(element);
        sciInstitutionHandler.setAddresses(super.prepareAddresses(element));
        sciInstitutionHandler.init();
        
        return new NavigationResult("/details/scientific/sciInstitution.jsp");
    }
    
	@Override
	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/details/scientific/sciInstitution.jsf", this);
	}

}
