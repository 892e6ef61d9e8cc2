package pl.edu.sybeto.yadda.service2.user;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * Convert from AAS user model userdata to new one for
 * usage within current modules.
 */
public class UserDataConverter {
    
    /**
     * Conver user data from source to target model.
     * 
     * @param source source user, may be null
     * @param predefinedDomain domain name set on the converted user and its groups
     * @param setNameAsInternalId boolean flag determing how source user name
     *                         should be handled. If true name is set as user internal id,
     *                         otherwise it is set as user's only one identifier.
     * 
     * @return converted result, null when source is null
     * 
     * @throws UserDataConverterException if some conversion items failed
     */
    public static UserData convert(User source, String predefinedDomain, boolean setNameAsInternalId) throws UserDataConverterException {

        // A null source is not an error here; it yields null so callers can pass optional users
        // straight through.
        if (source == null) {
            return null;
        }
        
        // Deleted users are rejected before the name check, so a deleted user with no name still
        // fails with the deleted message.
        if (source.isDeleted()) {
            throw new UserDataConverterException("unable to convert user object: " + source.getName() + ", reason: object flagged as deleted!");
        }

        if (source.getName() != null) {
            
            UserData userDataResult = new UserData();
            
            userDataResult.setUser(new pl.edu.sybeto.yadda.service2.user.model.User());
            // Exactly one of id or identifiers is set; the other stays as the new User left it.
            if (setNameAsInternalId) {
                userDataResult.getUser().setId(source.getName());
            }
            else {
                userDataResult.getUser().setIdentifiers(new HashSet<String>());
                userDataResult.getUser().getIdentifiers().add(source.getName());
            }
            userDataResult.getUser().setDomain(predefinedDomain);

            
            userDataResult.getUser().setFlags(new HashSet<String>());
            if (source.isActivated()) {
                userDataResult.getUser().getFlags().add("ACTIVE");
            }
            else {
                userDataResult.getUser().getFlags().add("INACTIVE");
            }
            
            // The source attribute map itself is set on the new user, so the email and full-name
            // puts below also write into that map.
            userDataResult.getUser().setAttributes(source.getAttributes());
            if (source.getEmail() != null) {
                // Attributes are created only when the source had none, so a user with no
                // attributes, email or profile name keeps null.
                if (userDataResult.getUser().getAttributes() == null) {
                    userDataResult.getUser().setAttributes(new HashMap<String, String>());
                }
                userDataResult.getUser().getAttributes().put("email", source.getEmail());
            }

            // Roles are plain names here and are copied across without resolution, unlike the
            // old-model converter.
            userDataResult.getUser().setRoles(source.getRoles());
            
            // groups
            userDataResult.setDirectGroups(prepareGroups(source.getGroups(), predefinedDomain));
            
            // password
            if (source.getPassword() != null && source.getPassword().trim().length() > 0) {
                // A password that is null, empty or only whitespace yields no credentials at all,
                // not an empty list.
                userDataResult.setCredentials(prepareCredentials(source.getPassword()));
            }
            
            // licenses
            if (source.getLicenses() != null && ! source.getLicenses().isEmpty()) {
                System.err.println("licenses were defined for user " + source.getName() + " but won't be propagated to userdb!");
            }
            
            // profile
            if (source.getProfile() != null) {
                if (source.getProfile().getName() != null) {
                    if (userDataResult.getUser().getAttributes() == null) {
                        userDataResult.getUser().setAttributes(new HashMap<String, String>());
                    }
                    userDataResult.getUser().getAttributes().put("full-name", source.getProfile().getName());
                }
            }
            
            return userDataResult;
        }
        else {
            throw new UserDataConverterException("source user name was not defined!");
        }
        
    }
    
    /**
     * Null in gives null out, empty in gives an immutable empty set; every name is put in the
     * given domain.
     */
    protected static Set<GroupName> prepareGroups(Set<String> groups, String predefinedDomain) {
        if (groups != null) {
            if (!groups.isEmpty()) {
                Set<GroupName> result = new HashSet<GroupName>(groups.size());

                for (String group : groups) {
                    result.add(new GroupName(predefinedDomain, group));
                }
                return result;
            }
            else {
                return Collections.emptySet();
            }
        }
        else {
            return null;
        }
    }
    
    /**
     * Builds a single active login-password credential; the password is passed on as given,
     * untrimmed.
     */
    protected static List<Credential> prepareCredentials(String password) {
        LoginPasswordCredential cred = new LoginPasswordCredential();
        cred.setPassword(password);
        cred.setStatus(Credential.STATUS.ACTIVE);
        
        List<Credential> result = new ArrayList<Credential>(1);
        result.add(cred);
        return result;
    }
    
    /**
     * Converts group name and roles to the new model; addresses, attributes,
     * licenses and owners of the source group are not transferred.
     * 
     * @param source source group, may be null
     * @param predefinedDomain domain name set on the converted group
     * @return converted group, null when source is null
     * @throws UserDataConverterException if group name is missing
     */
    public static Group convert(pl.edu.sybeto.yadda.aas.usercatalog.model.Group source, String predefinedDomain) throws UserDataConverterException {
        if (source == null) {
            return null;
        }
        
        if (source.getName() != null) {
            Group result = new Group();
            
            result.setGroupName(new GroupName(predefinedDomain, source.getName()));
            // The source role set is handed over as it is, not copied into a new set.
            result.setRoles(source.getRoles());
            
            // Each dropped property is only reported on stderr; conversion still succeeds.
            if (source.getAddresses() != null && source.getAddresses().size() > 0) {
                System.err.println("source addresses for group " + source.getName() + " will not be transferred to new model!");
            }
            if (source.getAttributes() != null && source.getAttributes().size() > 0) {
                System.err.println("source attributes for group " + source.getName() + " will not be transferred to new model!");
            }
            if (source.getLicenses() != null && source.getLicenses().size() > 0) {
                System.err.println("source lisenses for group " + source.getName() + " will not be transferred to new model!");
            }
            if (source.getOwners() != null && source.getOwners().size() > 0) {
                System.err.println("source owners for group " + source.getName() + " will not be transferred to new model!");
            }
            
            return result;
        }
        else {
            throw new UserDataConverterException("source group name was not defined!");
        }
        
    }

}
