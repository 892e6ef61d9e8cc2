/*
 * Handles requests for the scientific record page. navigate takes the first value of the id
 * request parameter and passes it to initScientificHandler. That method loads the BWMETA1 element
 * and scientific relations from the catalog DAO, fetches the matching browse row, and fills and
 * initialises the scientificSB bean. Success leads to the scientific JSP. A missing or empty id,
 * or any failed step, is logged and falls back to the main page.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import java.util.Arrays;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.dao.CatalogDAO;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;
import pl.edu.sybeto.yadda.ui.view.admin.ErrorCheckedFetcher;
import pl.edu.sybeto.yadda.ui.view.admin.ErrorFetcher;

public class ScientificNavigator implements NavigationResolver, CatalogParamConstants {

    private static final Logger log = Logger.getLogger(ScientificNavigator.class);
	
	public ScientificNavigator() {
    	super();
    }
 
	public NavigationResult navigate(FacesContext facesContext) {
		
		HttpServletRequest req = (HttpServletRequest) facesContext.getExternalContext().getRequest();
        HttpServletResponse res = (HttpServletResponse) facesContext.getExternalContext().getResponse();

        Map queries = req.getParameterMap();
        
        ScientificHandler scientificHandler =
            (ScientificHandler) facesContext.getApplication().getVariableResolver().resolveVariable(
                    facesContext, "scientificSB");

        String extId = null;
        if (queries.containsKey("id")) {
        	// Only the first value counts when id is repeated; an empty string is treated below
        	// like a missing id.
        	extId = ((String[])queries.get("id"))[0];
        }
        
        if (extId!=null && extId.length()>0) {
        	if (initScientificHandler(facesContext, scientificHandler, extId))
        		return new NavigationResult("/details/scientific/scientific.jsp");
        	else {
        		log.error("ScientificHandler couldn't be initialized for extId="+extId);
        	}
        }
        else {
        	log.error("No proper extId has been given to ScientificNavigator, \"extId\"="+extId);
        }
        
        // Fall back to the main page
        return new NavigationResult("/main.jsp");
    }

	/**
	 * Returns true only after the handler has its element, tuple and contributors set and has been
	 * initialised. A missing object map or BWMETA1 element gives false, while the TYPE_COLLECTION
	 * entry is optional.
	 */
	private boolean initScientificHandler(FacesContext facesContext, ScientificHandler sh, String extId) {
		
		DAOFactory daoFactory = (DAOFactory) facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "DAOFactoryRep");
		CatalogDAO catalogDAO = (CatalogDAO) facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, "CatalogDAORep" );
		SessionSpringContext beanFactory = (SessionSpringContext) facesContext.getApplication().getVariableResolver().resolveVariable( facesContext, "SessionSpringContext");
			
		Map<String, Object> objects = null;
        try {
                // A DAO failure is only logged, leaving objects null so the method returns false.
                objects = catalogDAO.getObjects(extId, new String[] { "BWMETA1", "SCIENTIFIC_RELATIONS" } );
        } catch (YaddaException e) {
                log.error("Couldn't get object from catalogDAO with extId="+extId);
        }
            
        if (objects!=null) {
        	
        	Element collection = (Element) objects.get("TYPE_COLLECTION");
        	// When there is no collection, the setter is skipped and the bean keeps whatever
        	// collection it already held.
        	if (collection!=null) sh.setCollection(collection); 
                            
            Element element = (Element) objects.get("BWMETA1");
            if (element!=null) {
            	sh.setElement(element);
                	
            	Fetcher fetcher = null;
                try {
                	fetcher = daoFactory.getBrowserViewsDAO().browseElements(1, Arrays.asList(new String[] { extId }) );
                } catch (YaddaException e) {
                	log.error("Couldn't get fetcher from browseViewsDAO for extId="+extId);
                	// On failure an ErrorFetcher is used, so fetcher is non-null and the steps
                	// below still run.
                	fetcher = new ErrorFetcher();
                }
                if (fetcher!=null) {
            		fetcher = new ErrorCheckedFetcher(fetcher);
            	
            		// The first row of the page becomes the handler's tuple and the whole page its
            		// contributor rows; init comes only after these and the element are set.
            		sh.setTuple(fetcher.getPage().getData()[0]);
                    sh.setTupleContributors(fetcher.getPage().getData());
                    
                    sh.init();
                    
                    return true;
                }
            }
        }
        
        return false;
	}

}
