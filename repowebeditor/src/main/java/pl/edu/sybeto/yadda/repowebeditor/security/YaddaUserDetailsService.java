/*
 * Loads a user of the configured repository domain from the user catalog with effective roles and
 * groups, but without the sensitive data, and converts it into WebUserDetails under the requested
 * username. A null catalog result becomes UsernameNotFoundException, as the UserDetailsService
 * contract expects.
 */
package pl.edu.sybeto.yadda.repowebeditor.security;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

@Service("yaddaUserDetailsService")
public class YaddaUserDetailsService implements UserDetailsService{
	
    @Autowired
    private UserCatalog userCatalog;
    
    @Resource(name = "repository_domain")
    private String domain;
    
	@Autowired
	private UserDataToWebUserDetailsConverter userConverter;
	
	
	@Override
	public WebUserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		// Exceptions thrown by loadUser itself are not caught here and reach the caller unchanged.
		UserData userData = userCatalog.loadUser(username, domain, 
				UserData.UserDataParts.EFFECTIVE_ROLES, UserData.UserDataParts.EFFECTIVE_GROUPS);
		if(userData == null){
			throw new UsernameNotFoundException("Can't find user with username: "+username);
		}
		return userConverter.convert(userData, username);
	}

}
