/*
 * Web actions over an IWatchdog. list shows the state of every watched repository. details shows
 * one repository's last result and its details, and sets the HTTP status from the mapper. check,
 * start and stop act on the repository named by the required "id" request parameter and then
 * return the redirect view. Any failure in details, check, start or stop is logged and saved in
 * the session under SESSION_WATCHDOG_ERROR, and list reads it back into the "error" model entry.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.ui;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

import pl.edu.sybeto.yadda.remoting.watchdog.IWatchdog;
import pl.edu.sybeto.yadda.remoting.watchdog.IWatchedRepository;
import pl.edu.sybeto.yadda.remoting.watchdog.RepositoryState;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationResult;

public class WatchdogController extends MultiActionController {

	/**
	 * Session key under which the action handlers store their latest exception for list to
	 * display.
	 */
	public final static String SESSION_WATCHDOG_ERROR = "watchdogError";
	
	protected IWatchdog watchdog;
	protected IHTTPStatusMapper statusMapper;
	
	String redirectView;
	String listView;
	String detailView;
	
	public ModelAndView list(HttpServletRequest request, HttpServletResponse response) {
		
		// Null when no action in this session has failed; getSession() creates a session if none
		// exists.
		Object watchdogError = request.getSession().getAttribute(SESSION_WATCHDOG_ERROR);
		
		List<RepositoryState> states = watchdog.getWatchedRepositories();
		ModelAndView mav = new ModelAndView(listView);
		mav.addObject("error", watchdogError);
		mav.addObject("states", states);
		
		return mav;
	}
	
	
	public ModelAndView details(HttpServletRequest request, HttpServletResponse response) {
		
		try {
			
			// A missing "id" parameter throws here and is handled by the catch below.
			String repositoryId = ServletRequestUtils.getRequiredStringParameter(request, "id");
			ModelAndView mav = new ModelAndView(detailView);
			ValidationResult result = watchdog.getWatchResult(repositoryId);
			IWatchedRepository repository = watchdog.getRepositoryDetails(repositoryId);
			mav.addObject("result", result);
			mav.addObject("details", repository);
			
			// When no result exists yet, the response keeps its default status and only the view
			// data is filled.
			if (result != null) {
				int httpStatus = statusMapper.mapStatus(result); 
				response.setStatus(httpStatus);
			}
			
			return mav;
		
		} catch (Exception e) {
			request.getSession().setAttribute(SESSION_WATCHDOG_ERROR, e);
			logger.warn(e);
			return new ModelAndView(redirectView);
		}
	}
	
	
	public ModelAndView check(HttpServletRequest request, HttpServletResponse response) {
		
		try {
			
			String repositoryId = ServletRequestUtils.getRequiredStringParameter(request, "id");
			// Success and failure both end at the redirect view; only a failure leaves the session
			// attribute set.
			watchdog.checkNow(repositoryId);
		
		} catch (Exception e) {
			request.getSession().setAttribute(SESSION_WATCHDOG_ERROR, e);
			logger.warn(e);
		}
		
		return new ModelAndView(redirectView);
	}
	
	
	public ModelAndView start(HttpServletRequest request, HttpServletResponse response) {
		
		try {
			
			String repositoryId = ServletRequestUtils.getRequiredStringParameter(request, "id");
			// As in check, errors are saved to the session instead of being shown on this
			// response.
			watchdog.startWatching(repositoryId);
		
		} catch (Exception e) {
			request.getSession().setAttribute(SESSION_WATCHDOG_ERROR, e);
			logger.warn(e);
		}
		
		return new ModelAndView(redirectView);
		
	}

	
	public ModelAndView stop(HttpServletRequest request, HttpServletResponse response) {
		
		try {
			
			String repositoryId = ServletRequestUtils.getRequiredStringParameter(request, "id");
			// Same pattern as start: a missing id or a watchdog error goes to the session and the
			// log.
			watchdog.stopWatching(repositoryId);
					
			
		} catch (Exception e) {
			request.getSession().setAttribute(SESSION_WATCHDOG_ERROR, e);
			logger.warn(e);
		}
		
		return new ModelAndView(redirectView);
		
	}
	
	@Required
	public void setRedirectView(String redirectView) {
		this.redirectView = redirectView;
	}
	
	@Required
	public void setListView(String listView) {
		this.listView = listView;
	}


	@Required
	public void setWatchdog(IWatchdog watchdog) {
		this.watchdog = watchdog;
	}
	
	@Required
	public void setDetailView(String detailView) {
		this.detailView = detailView;
	}
	
	@Required
	public void setStatusMapper(IHTTPStatusMapper statusMapper) {
		this.statusMapper = statusMapper;
	}
}
