package pl.edu.sybeto.yadda.ui.user.actions;

import java.io.Serializable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.ModelAndView;

/**
 * Service for actions that should be confirmed to start execution. 
 *
 */
public interface ConfirmableActionService {

	/**
	 * Requests the action of given name with supplied params.
	 * @param actionName
	 * @param actionParams
	 * @return Action confirmation link.
	 */
	public String requestAction(String actionName, Serializable[] actionParams);
	
	/**
	 * Same as the two-argument requestAction, but also takes an email address and a map of extra
	 * values. The params are typed Serializable here, while an action's invoke methods receive
	 * them back as Object[] together with the token.
	 */
	public String requestAction(String actionName, Serializable[] actionParams, String email, Map<String, Object> additionalParameters);
	
	/**
	 * executes an action associated to the token. It should be called by the user after being converted to valid link.
	 * @param token action token
	 * @return view to be rendered, if null provided then default result will be used
	 * @throws Exception in any case of error
	 */
	public String executeAction(String token) throws Exception;

	/**
	 * removes action request associated to the token
	 * @param token
	 */
	public void removeAction(String token);
	
	/**
	 * Executes an action associated to the token. 
	 * 
	 * @param token
	 * @param request HttpServletRequest to be reachable for invoked action
	 * @return model and view to be rendered
	 */
	public ModelAndView executeControllerAction(String token, HttpServletRequest request);
	
}
