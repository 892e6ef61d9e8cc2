/*
 * Builds a UserData from one LDAP entry's attributes. The user comes from UserAttributesMapper,
 * and direct groups come from the multi-valued JoomlaGroup attribute. Effective groups and a
 * login/password credential are added only when enabled. The constructor fixes the password
 * charset and the effective-group flag, and setRetrievePassword should be set before mapping
 * begins.
 */
package pl.edu.sybeto.yadda.service2.user;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

import org.springframework.ldap.core.AttributesMapper;

import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

public class UserDataAttributesMapper implements AttributesMapper {

	protected UserAttributesMapper userMapper = new UserAttributesMapper();
	
	/**
	 * False by default, so userPassword is ignored unless setRetrievePassword(true) is called.
	 */
	protected boolean retrievePassword = false;
	
	protected final String passwordEncoding;
	
	protected final boolean fetchEffectiveGroups;
	
	
	public UserDataAttributesMapper(String passwordEncoding, boolean fetchEffectiveGroups) {
		this.passwordEncoding = passwordEncoding;
		this.fetchEffectiveGroups = fetchEffectiveGroups;
	}
	
	@Override
	public Object mapFromAttributes(Attributes attrs) throws NamingException {
		UserData userData = new UserData();
		userData.setUser((User) userMapper.mapFromAttributes(attrs));
		
		if (attrs.get("JoomlaGroup")!=null) {
			Attribute attr = attrs.get("JoomlaGroup");
			if (attr!=null) {
				// Each value is cast to String and wrapped as a GroupName in the "joomla-domain"
				// domain.
				Set<GroupName> groups = new HashSet<GroupName>();
				NamingEnumeration<?> enumer = attr.getAll();
				while (enumer.hasMore()) {
					groups.add(new GroupName("joomla-domain", (String) enumer.next()));
				}
				userData.setDirectGroups(groups);
			}
		}

		// Effective groups are set to the same set as the direct groups; when JoomlaGroup is
		// absent, neither set is assigned here.
		if (fetchEffectiveGroups && userData.getDirectGroups()!=null) {
			// TODO: fetch parent groups and then set the union of both
			userData.setEffectiveGroups(userData.getDirectGroups());
		}
		
		if (retrievePassword) {
			Attribute passwordAttr = attrs.get("userPassword");
			// The attribute value is cast to byte[], and a missing attribute aborts the whole
			// mapping with a NamingException instead of yielding a user without credentials.
			byte [] storedPassword = passwordAttr != null ? (byte[]) passwordAttr.get() : null;
			if (storedPassword == null) {
				throw new NamingException("unable to map userPassword, no such attribute found!");
			}
			List<Credential> credentials = new ArrayList<Credential>(1);
			LoginPasswordCredential cred = new LoginPasswordCredential();
			cred.setUserId(userData.getUser().getId());
			try {
				// An unknown charset name surfaces as a NamingException, so callers see one
				// exception type.
				cred.setPassword(new String(storedPassword, passwordEncoding));
			} catch (UnsupportedEncodingException e) {
				throw new NamingException("invalid state, bad encoding: "+passwordEncoding);
			}
			credentials.add(cred);
			userData.setCredentials(credentials);
		}
		
		return userData;
	}

	/**
	 * Should we map the userPassword attrib? The String will be built from the bytes
	 * using the passwordEncoding that we have chosen upon initializing this bean.
	 * 
	 * @param retrievePassword the retrievePassword to set
	 */
	public void setRetrievePassword(boolean retrievePassword) {
		this.retrievePassword = retrievePassword;
	}

}
