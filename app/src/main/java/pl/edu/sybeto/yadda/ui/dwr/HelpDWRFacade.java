/*
 * Serves help descriptions over DWR by preparing the shared HelpHandler and rendering a JSF page
 * to an HTML string in the current web context. getHelpDescription is the shortcut without a
 * go-back path. The bean factory and DAO factory are only held and exposed through their
 * accessors.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.directwebremoting.WebContextFactory;

import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.help.HelpHandler;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;

public class HelpDWRFacade {

	private static final Log log = LogFactory.getLog(HelpDWRFacade.class);
	
	private SessionSpringContext beanFactory;
	
	private DAOFactory daoFactory;

	private HelpHandler helpHandler;

	
	/**
	 * An empty or null id returns "" without touching the handler; a null goBack is replaced by
	 * the handler's header path, read before init runs.
	 */
	public String getHelpDescriptionWithGoBack(String id, String goBack) {
		if (StringUtils.isEmpty(id)){
			return "";
		}
		
		if ( goBack == null ) {
			goBack = helpHandler.getGoBackPathForHeader();
		}

		try {
			
			// init comes first, then the description path and go-back are set, so the forwarded
			// page renders from fresh handler state.
			helpHandler.init();
			helpHandler.setDescriptionPathById(id);
			helpHandler.setGoBack( goBack );
			
			// Any exception from preparing or rendering is logged with the id, and the method
			// falls through to return "".
			return WebContextFactory.get().forwardToString("/WEB-INF/dwr/help/helpDescription.jsf");
		}catch (ServletException e) {
			log.error("Cannot prepare help description for id " + id, e);
		}catch (IOException e) {
			log.error("Cannot prepare help description for id " + id, e);
		}catch (Exception e) {
			log.error("Cannot prepare help description for id " + id, e);
		}
		return "";
	}


	public String getHelpDescription(String id) {
		return getHelpDescriptionWithGoBack( id, null );
	}

	
	public SessionSpringContext getBeanFactory() {
		return beanFactory;
	}

	public void setBeanFactory(SessionSpringContext beanFactory) {
		this.beanFactory = beanFactory;
	}

	public DAOFactory getDaoFactory() {
		return daoFactory;
	}

	public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}

	public HelpHandler getHelpHandler() {
		return helpHandler;
	}

	public void setHelpHandler(HelpHandler helpHandler) {
		this.helpHandler = helpHandler;
	}
	
}
