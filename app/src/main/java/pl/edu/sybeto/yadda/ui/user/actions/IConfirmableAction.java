package pl.edu.sybeto.yadda.ui.user.actions;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.ModelAndView;

/**
 * An action run by token through ConfirmableActionService. invoke matches executeAction and
 * returns a view name. controllerInvoke matches executeControllerAction, returns a ModelAndView
 * and also receives the request.
 */
public interface IConfirmableAction {

	/**
	 * Returns unique identifier string
	 * @return
	 */
	public String getIdentifier();

	/**
	 * Returns template to generate email used by this action
	 * @return
	 */
	public String getEmailTemplate();
	
	/**
	 * Returns HTML template to generate email used by this action
	 * @return
	 */
	public String getEmailTemplateHtml();
	
	/**
	 * Returns subject for email used by this action
	 */
	public String getEmailSubject();

	/**
	 * invokes the action
	 * @param params parameters to be used
	 * @return
	 * @throws Exception 
	 */
	public String invoke(String token, Object[] params) throws Exception;

	/**
	 * Invokes the action
	 * @param token
	 * @param params
	 * @param request
	 * @return
	 */
	public ModelAndView controllerInvoke(String token, Object[] params, HttpServletRequest request)  throws Exception;

}
