/*
 * Authenticates a login and password in two steps. First, the authentication manager checks the
 * password against the repository domain and loginResultValidation judges the result. Then the
 * user's details are loaded by login through the yaddaUserDetailsService bean.
 */
package pl.edu.sybeto.yadda.repowebeditor.security;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;

@Component
public class YaddaAuthenticationService implements RemoteAuthenticationService{

	private static Logger logger = LoggerFactory.getLogger(YaddaAuthenticationService.class);
	
	@Autowired
	private IAuthenticationManager authenticationManager;
	
	@Resource(name = "repository_domain")
	private String domain;
	
	@Resource(name = "yaddaUserDetailsService")
	private UserDetailsService detailsService;
	
	@Autowired
	private LoginResultValidation loginResultValidation;
	
	public UserDetails authenticate(String login, String password) throws AuthenticationException {

		//first check user password using yadda authentication
		LoginPasswordToken token = new LoginPasswordToken(login, password, domain);

		LoginResult loginResult = authenticationManager.login(token);

		// User details are loaded only if this call returns normally.
		loginResultValidation.validate(loginResult, login);

		//then load userDetails from the yadda instance
		try{
			// UsernameNotFoundException passes through unchanged. Any other failure during loading
			// is logged and rethrown as BadCredentialsException with the original as its cause, so
			// callers see a failed login rather than an internal error.
			return detailsService.loadUserByUsername(login);
		}catch(UsernameNotFoundException ex){
			logger.warn("can't load user details d ", ex);
			throw ex;
		}catch(Exception ex){
			logger.warn("can't load user details g",  ex);
			throw new BadCredentialsException("Bad credentials", ex);
		}
	}

}
