/*
 * Prepares a password reminder. invoke copies the first action parameter, as the login, and the
 * token onto the RemindPasswordHandler, then calls initialize, so both are set before the handler
 * initializes. controllerInvoke returns null, so this action yields no model or view.
 */
package pl.edu.sybeto.yadda.ui.user.actions.impl;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;

import pl.edu.sybeto.yadda.ui.security.SessionManager;
import pl.edu.sybeto.yadda.ui.user.RemindPasswordHandler;

public class RemindPasswordAction extends ActionBase {

	protected RemindPasswordHandler remindPasswordHandler;
	
	@Override
	public String invoke(String token, Object[] actionParams) throws Exception {
		String login = (String)actionParams[0];

		remindPasswordHandler.setLogin(login);
		remindPasswordHandler.setToken(token);

		remindPasswordHandler.initialize();
		return resultAddress;
	}

	@Required
	public void setRemindPasswordHandler(RemindPasswordHandler remindPasswordHandler) {
		this.remindPasswordHandler = remindPasswordHandler;
	}

	public ModelAndView controllerInvoke(String token, Object[] actionParams,
			HttpServletRequest request) throws Exception {
		return null;
	}

	public void setSessionManager(SessionManager sessionManager) {
	}
}
