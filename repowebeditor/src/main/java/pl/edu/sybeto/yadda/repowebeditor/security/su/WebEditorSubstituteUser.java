/*
 * Runs a callback after logging in as a predefined user whose login and password come from the
 * web.editor.su.user properties. Each call builds a LoginPasswordToken in the repository_domain
 * domain, logs in through IAuthenticationManager, and passes the result to LoginResultValidation
 * before the callback runs.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.su;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.aas.client.IPredefinedSubstituteUser;
import pl.edu.sybeto.yadda.aas.client.ISubstitueUser;
import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.repowebeditor.security.LoginResultValidation;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;

@Component("webEditorSubstituteUser")
public class WebEditorSubstituteUser implements IPredefinedSubstituteUser {

	@Value("${web.editor.su.user.login}")
	private String login;
	
	@Value("${web.editor.su.user.password}")
    private String password;

	@Autowired
	private IAuthenticationManager authenticationManager;
	
	@Resource(name="repository_domain")
	private String domain;
	
	@Autowired
	private LoginResultValidation loginResultValidation;
	
	@Override
    public <R> R su(ISubstitueUser.Callback<R> operation) throws Exception {
	   // The single-argument form uses the configured login and password and no IP address.
	   return this.su(login, password, null, operation);
    }
	
	public <R> R su(String login, String password, String addressIP, ISubstitueUser.Callback<R> operation) throws Exception {
		LoginPasswordToken token = new LoginPasswordToken();
		token.setDomain(domain);
		token.setLogin(login);
		token.setPassword(password);
		
		LoginResult result = authenticationManager.login(token);
		// Validation comes first, so an exception thrown here stops the callback from running.
		loginResultValidation.validate(result, login);
		
		// Returns whatever the callback returns.
		return operation.run();
    }

}
