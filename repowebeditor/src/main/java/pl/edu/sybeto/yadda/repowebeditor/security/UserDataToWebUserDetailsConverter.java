/*
 * Turns a catalog UserData into the web application's user details: allowed journal ids from the
 * "extids:allowed" attribute, editor roles from the effective role names, and email and full name
 * from the attributes. extractAttForm maps email and full name back into an attribute map under
 * the same keys that extractAttrFrom reads.
 */
package pl.edu.sybeto.yadda.repowebeditor.security;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.client.utils.ClientSecurityRole;
import pl.edu.sybeto.yadda.repowebeditor.model.user.Role;
import pl.edu.sybeto.yadda.repowebeditor.model.user.RoleName;
import pl.edu.sybeto.yadda.repowebeditor.model.user.UserAttributes;
import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

@Component
public class UserDataToWebUserDetailsConverter {
    
    public WebUserDetails convert(UserData userData, String userName){
        // getUser() must be non-null; a null attribute map is replaced by an empty one, so later
        // lookups yield null instead of failing.
        Map<String, String> attributes = userData.getUser().getAttributes();
        if(attributes==null){
            attributes = Collections.emptyMap();
        }
        Set<String> journalsIds = new HashSet<String>();
        String idsString = attributes.get("extids:allowed");
        if(StringUtils.isNotEmpty(idsString)){
            // Example: "a;;b" gives {"a","b"}, because commons-lang split treats adjacent
            // separators as one and drops empty tokens; a repeated id collapses in the set.
            String[] splitValues = StringUtils.split(idsString, ";");
            Collections.addAll(journalsIds, splitValues);
        }
        Set<Role> roles = new HashSet<Role>();
        Set<String> effectiveRoles = userData.getEffectiveRoles();
        
        // Each role is checked on its own, so a user can hold both, and a user with neither gets
        // an empty role set.
        if(effectiveRoles != null){
            if(effectiveRoles.contains(ClientSecurityRole.SUPERVISED_EDITOR.getTextValue())){
                roles.add(new Role(RoleName.SUPERVISED_EDITOR));
            }
            if(effectiveRoles.contains(CS.EDITOR)){
                roles.add(new Role(RoleName.EDITOR));
            }
        }
        UserAttributes userAttr = extractAttrFrom(attributes);
        return new WebUserDetails(userName, roles, journalsIds, userAttr);
    }
    
    private static class CS{
        public static final String EDITOR = "metadata_repository:editor";
    }

    public UserAttributes extractAttrFrom(Map<String, String> attributes) {
        return new UserAttributes.Builder()
        .email(attributes.get("email"))
        .fullName(attributes.get("full-name"))
        .build();
    }
    
    /**
     * A null email or full name is stored as a null value under its key rather than being left
     * out.
     */
    public Map<String, String> extractAttForm(UserAttributes userAttr){
    	Map<String, String> attributes = new HashMap<String, String>();
    	attributes.put("email", userAttr.getEmail());
    	attributes.put("full-name", userAttr.getFullName());
    	return attributes;
    }
}
