/*
 * Adapts the user catalog to Spring Security's UserDetailsService by loading the login from the
 * catalog in the configured domain and returning fixed user details.
 */
package pl.edu.sybeto.yadda.ui.security;

import org.springframework.dao.DataAccessException;
import org.springframework.security.GrantedAuthorityImpl;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;
import org.springframework.security.userdetails.UsernameNotFoundException;

import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

public class UsersCatalogDetailsService implements UserDetailsService {

	private UserCatalog userCatalog;
	private String domain;
	
	@Override
	public UserDetails loadUserByUsername(String login)
			throws UsernameNotFoundException, DataAccessException {		
		userCatalog.loadUser(login, domain, UserData.UserDataParts.EFFECTIVE_GROUPS);
		// The details carry the given login, an empty password, all four account flags set to true
		// and the single ROLE_USER authority.
		return new org.springframework.security.userdetails.User(login, "", true, true, true, true , new GrantedAuthorityImpl[] {new GrantedAuthorityImpl("ROLE_USER")});
	}


	public void setUserCatalog(UserCatalog userCatalog) {
		this.userCatalog = userCatalog;
	}


	public void setDomain(String domain) {
		this.domain = domain;
	}	
	
}
