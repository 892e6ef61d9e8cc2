package pl.edu.sybeto.yadda.ui.user.actions;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;

import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.mail.ITemplatedMailSender;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;

/**
 * 
 * <p>Confirmable action service, dispatcher by nature.
 * User requests action execution. Action
 * is identified be its identifier (getIdentifier). For given
 * action registered action request.
 * The service depend on actionUrlPrefix to build URL
 * used to build confirmation link. The complete link
 * looks like ${actionUrlPrefix}${token}
 * 
 */
public class SimpleConfirmableActionService implements ConfirmableActionService {

	
	/** Register all action request with given id, bounded in map: requestId-request */
	protected Map<String, ConfirmableActionRequest> requests = new HashMap<String, ConfirmableActionRequest>();
	/** List of all created actions */
	protected List<String> createdActions = new LinkedList<String>();
	
	/**
	 * Guards requests and createdActions together so both always hold the same tokens. actionMap
	 * is not guarded.
	 */
	protected Object requestMonitor = new Object();
	
	/** Map of actions identified by id: id-action */
	protected Map<String, IConfirmableAction> actionMap = new HashMap<String, IConfirmableAction>();
	
	/** Mail sender used to actually send emails when action requires it */
	protected ITemplatedMailSender templatedMailSender;
	
	private String actionUrlPrefix;
	
	public static final String CTX_KEY_TOKEN = "token";
	
	public static final String CTX_ACTION_LINK = "actionLink";
	
	public static final String CTX_ACTION_EXPIRATION = "actionExpiration";
	
	private String expiredActionResult;
	
	private String expiredViewResult;

	/** Limit of remembered actions, to limit memory usage of the service */
	protected long maxActions = 10000;
	
	/** Time interval after which the action is not accessible any more (in hours). 
	 * When set to value smaller than 1 an IllegalArgumentException will be thrown.*/
	
	private long timeoutInHours = 15;
	
	/** Time interval after which the action is not accessible any more (in miliseconds). */
	protected long timeout = recalculateTimeout(timeoutInHours);
	
	private NotificationService notificationService;
	
	/**
	 * @see pl.edu.sybeto.yadda.ui.user.actions.ConfirmableActionService.requestAction(String, Serializable[])
	 */
	public String requestAction(String actionName, Serializable[] actionParams) {
		// An unknown action name throws before anything is registered.
		IConfirmableAction action = actionMap.get(actionName);
		if (action==null)
			throw new IllegalStateException("Action "+actionName +" not found");
		ConfirmableActionRequest request = new ConfirmableActionRequest(actionName, actionParams);
		String token = registerRequest(request);
		return buildConfirmationLink(token);
	}

	@Override
	public String requestAction(String actionName, Serializable[] actionParams, String email,
			Map<String, Object> additionalParameters) {
		IConfirmableAction action = actionMap.get(actionName);
		if (action==null)
			throw new IllegalStateException("Action "+actionName +" not found");
		ConfirmableActionRequest request = new ConfirmableActionRequest(actionName, actionParams);
		String token = registerRequest(request);
		String confirmationUrl = buildConfirmationLink(token);
		
		// Copies additionalParameters, so the caller's map is untouched. A null map throws
		// NullPointerException.
		@SuppressWarnings("unchecked")
		Map<String, Object> model = new HashMap(additionalParameters);

		// The three reserved keys are put after the copy, so they override caller values under the
		// same names.
		model.put(CTX_KEY_TOKEN, token);
		model.put(CTX_ACTION_LINK, confirmationUrl);
		// Given in hours, not milliseconds, for display in the mail.
		model.put(CTX_ACTION_EXPIRATION, timeoutInHours);
		
		// The request is registered before mailing. If sendMail throws, the token stays valid.
		templatedMailSender.sendMail(email, action.getEmailSubject(), action.getEmailTemplate(), action.getEmailTemplateHtml(), model);
		
		return confirmationUrl;
	}	

	@Override
	public String executeAction(String token) throws Exception {
		ConfirmableActionRequest request = resolveRequest(token);
		// Expired when the age exceeds timeout in milliseconds. With 15 hours that is more than
		// 54,000,000 ms. Expired requests are not removed here.
		if ((new Date().getTime() - request.getTimestamp().getTime()) > timeout) {
			return expiredActionResult;
		}
		IConfirmableAction action = actionMap.get(request.getActionName());
		// The token is passed on so the action can remove its own request when it completes.
		return action.invoke(token, request.getParams());
	}

	public void removeAction(String token){
		// For an unknown token, indexOf gives -1 and remove(-1) throws IndexOutOfBoundsException,
		// after requests.remove has already run.
		synchronized(requestMonitor) {
			this.requests.remove(token);
			this.createdActions.remove(this.createdActions.indexOf(token));
		}
		
	}

	/**
	 * Creates a token associated to request. <b>Warning!</b> In order to prevent
	 * malicious client from filling the memory, the oldest actions are dropped when
	 * number of waiting actions exceeds maxActions.
	 * 
	 * @param request
	 * @return
	 */
	protected String registerRequest(ConfirmableActionRequest request) {
		String token;
		synchronized(requestMonitor) {
			// Generates again until the token is unused, so an existing request is never
			// overwritten.
			do {
				token = new UUIDGenerator().generate(request);
			} while (requests.containsKey(token));
			request.setToken(token);
			
			// Drops the oldest tokens from the list head while the size exceeds maxActions, then
			// adds one. The list can therefore reach maxActions + 1 entries (10001 by default).
			while(this.createdActions.size()>maxActions) {
				this.requests.remove(this.createdActions.get(0));
				this.createdActions.remove(0);
			}
			this.createdActions.add(token);
			
			requests.put(token, request);
		}
		return token;
	}

	protected ConfirmableActionRequest resolveRequest(String token) {
		ConfirmableActionRequest request;
		synchronized(requestMonitor) {
			// An unknown, removed or evicted token throws SystemException.
			if(!requests.containsKey(token))
				throw new SystemException("preferences", "Request not found");
			request = requests.get(token);
		}
		return request;
	}

	protected String buildConfirmationLink(String token) {
		// The token is appended with no separator. For example, prefix "p/" and token "t" give
		// "p/t".
		return actionUrlPrefix+token;
	}

	@Required
	public void setActions(Collection<IConfirmableAction> actions) {
		// The whole map is replaced. If two actions share an identifier, the later one wins.
		actionMap = new HashMap<String, IConfirmableAction>();
		for(IConfirmableAction action:actions) {
			actionMap.put(action.getIdentifier(), action);
		}
	}

	@Required
	public void setActionUrlPrefix(String actionUrlPrefix) {
		this.actionUrlPrefix = actionUrlPrefix;
	}

	@Required
	public void setTemplatedMailSender(ITemplatedMailSender templatedMailSender) {
		this.templatedMailSender = templatedMailSender;
	}

	@Override
	public ModelAndView executeControllerAction(String token, HttpServletRequest request) {
		ConfirmableActionRequest actionRequest = resolveRequest(token);
		// Same expiry rule as executeAction, but it warns the user and shows expiredViewResult.
		if ((new Date().getTime() - actionRequest.getTimestamp().getTime()) > timeout) {
			notificationService.publishLocalizedNotification(NotificationLevel.WARN, "page.confirmation.expired");
			return new ModelAndView(expiredViewResult);
		}
		
		IConfirmableAction action = actionMap.get(actionRequest.getActionName());
		try {
			return action.controllerInvoke(token, actionRequest.getParams(), request);
		} catch (Exception e) {
			// Any failure of the action is rethrown as SystemException with the original as its
			// cause.
			throw new SystemException("preferences", e.getMessage(), e);
		}
	}

	public String getExpiredActionResult() {
		return expiredActionResult;
	}

	public void setExpiredActionResult(String expiredActionResult) {
		this.expiredActionResult = expiredActionResult;
	}

	public String getExpiredViewResult() {
		return expiredViewResult;
	}

	public void setExpiredViewResult(String expiredViewResult) {
		this.expiredViewResult = expiredViewResult;
	}

	public void setNotificationService(NotificationService notificationService) {
		this.notificationService = notificationService;
	}
	/**
	 * Sets the confirmation expiration time in hours. Confirmation links validation is
	 * performed against its creation time (stored upon its creation) so one should consider it, 
	 * giving server uptime. For the timeoutInHours smaller than 1 an IllegalArgumentException 
	 * will be thrown.
	 * 
	 * @param timeoutInHours
	 */
	public void setTimeoutInHours(long timeoutInHours) throws IllegalArgumentException {
		// Values below one hour are rejected and the current settings are kept.
		if(timeoutInHours < 1){
			throw new IllegalArgumentException("timeoutInHours is less than one: timeoutInHours = " + timeoutInHours);
		}
		this.timeoutInHours = timeoutInHours;
		this.timeout = recalculateTimeout(timeoutInHours);
	}
	
	private long recalculateTimeout(long timeoutInHours) {
		// Long arithmetic, so there is no int overflow. For example, 15 hours gives 15*3600*1000 =
		// 54,000,000 ms.
		return timeoutInHours*3600*1000;
	}
	
	@Deprecated @SuppressWarnings("unused") 
	public void setTimeout(long timeout) {
		// Sets milliseconds directly and leaves timeoutInHours unchanged, so the expiration given
		// in mails may then differ from the timeout actually enforced.
		this.timeout = timeout;
	}
}
