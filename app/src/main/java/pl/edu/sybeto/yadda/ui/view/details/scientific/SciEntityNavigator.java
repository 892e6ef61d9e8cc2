/*
 * Resolves requests for the scientific-entity details page and registers itself under the
 * sciEntity.jsf path. The parent's superNavigate runs first, and its result, if any, is returned.
 * Otherwise the SciEntityHandler bean is filled and initialised, and the entity JSP is chosen.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.view.details.journal.AbstractJournalCatalogNavigator;

public class SciEntityNavigator extends AbstractJournalCatalogNavigator implements NavigationResolver {

    private static final Logger log = Logger.getLogger(SciEntityNavigator.class);
    
    public static final String SCI_ENTITY_EXTID_PARAM = "__sci_entity_ext_id__";
        
    public SciEntityNavigator() {
    	super();
        this.handlerId = "sciEntitySB";
        this.supportedLevel = "bwmeta1.level.hierarchy_Scientific_Entity";
    }
  
    public NavigationResult navigate(FacesContext facesContext) {
    
        NavigationResult nr = super.superNavigate(facesContext, false);
        // Any non-null result from the parent ends navigation here, before the handler or the
        // request map are touched.
        if (nr!=null) return nr;
    	
        // The handler set up by the parent must be a SciEntityHandler, or this cast throws.
        SciEntityHandler sciIEntityHandler = (SciEntityHandler)this.handler;
    	// The entity's ext id is published under SCI_ENTITY_EXTID_PARAM for the rest of this
    	// request only.
    	facesContext.getExternalContext().getRequestMap().put(SCI_ENTITY_EXTID_PARAM, element.getExtId());
    
        super.prepareInstitutions(element);
    	sciIEntityHandler.setAddresses(super.prepareAddresses(element));
    	sciIEntityHandler.init();
    
        return new NavigationResult("/details/scientific/sciEntity.jsp");
    }
        

	@Override
	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/details/scientific/sciEntity.jsf", this);
	}

}
