package pl.edu.sybeto.yadda.service2.user;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;
import pl.edu.sybeto.model.bwmeta.desklight.exception.ReferenceResolutionException;
import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * Convert from OLD AAL model userdata to new one for
 * usage within current modules.
 * 
 * Note that some of the information from old model
 * such as group common addresses or licenses can not
 * be defined for new model, so thay are not transferred
 * in converter during conversion. 
 */
public class AAL2UserDataConverter {
    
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
        
        // Deleted users are rejected before the login check, so a deleted user with no login still
        // fails with the deleted message.
        if (source.isDeleted()) {
            throw new UserDataConverterException("unable to convert user object: " + source.getLogin() + ", reason: object flagged as deleted!");
        }

        // The login is the only key the new model gets, so a user without one cannot be converted
        // at all.
        if (source.getLogin() != null) {
            
            UserData userDataResult = new UserData();
            
            userDataResult.setUser(new pl.edu.sybeto.yadda.service2.user.model.User());
            // Exactly one of id or identifiers is set; the other stays as the new User left it.
            if (setNameAsInternalId) {
                userDataResult.getUser().setId(source.getLogin());
            }
            else {
                userDataResult.getUser().setIdentifiers(new HashSet<String>());
                userDataResult.getUser().getIdentifiers().add(source.getLogin());
            }
            userDataResult.getUser().setDomain(predefinedDomain);

            
            // Exactly one of ACTIVE or INACTIVE is added, so the converted user always carries a
            // state flag.
            userDataResult.getUser().setFlags(new HashSet<String>());
            if (source.isActivated()) {
                userDataResult.getUser().getFlags().add("ACTIVE");
            }
            else {
                userDataResult.getUser().getFlags().add("INACTIVE");
            }
            
            if (source.getEmail() != null) {
                // Attributes are created lazily, so a user with no email and no profile name keeps
                // a null attribute map.
                if (userDataResult.getUser().getAttributes() == null) {
                    userDataResult.getUser().setAttributes(new HashMap<String, String>());
                }
                userDataResult.getUser().getAttributes().put("email", source.getEmail());
            }

            // Role references are resolved here; one unresolvable role makes the whole user
            // conversion fail.
            userDataResult.getUser().setRoles(prepareRoles(source.getRoles()));
            
            // groups
            userDataResult.setDirectGroups(prepareGroups(source.getGroups(), predefinedDomain));
            
            // password
            if (source.getPassword() != null && source.getPassword().trim().length() > 0) {
                // A password that is null, empty or only whitespace yields no credentials at all,
                // not an empty list.
                userDataResult.setCredentials(prepareCredentials(source.getPassword()));
            }
            
            // profile
            if (source.getProfile() != null) {
                // Only the profile name is carried over, stored under the full-name attribute.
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
     * Returns null for a null list, so a missing role list stays distinguishable from an empty
     * one; duplicate role names collapse into one entry.
     */
    protected static Set<String> prepareRoles(List<ExternalReference<Role>> roles) throws UserDataConverterException {
        if (roles != null) {
            Set<String> result = new HashSet<String>(roles.size());

            for (ExternalReference<Role> role : roles) {
                // An already resolved reference is read directly; otherwise resolve is called and
                // its failure is rethrown with the role's external id.
                if (role.isResolved()) {
                    result.add(role.getReference().getName());
                }
                else {
                    try {
                        result.add(role.resolve().getName());
                    } catch (ReferenceResolutionException e) {
                        throw new UserDataConverterException("unable to resolve reference for role " + role.getExtId(), e);
                    }
                }
            }
            return result;
        }
        else {
            return null;
        }
    }

    /**
     * Null in gives null out, empty in gives an immutable empty set, so callers must not add to
     * the empty result.
     */
    protected static Set<GroupName> prepareGroups(List<ExternalReference<Group>> groups, String predefinedDomain) throws UserDataConverterException {
        if (groups != null) {
            if (!groups.isEmpty()) {
                Set<GroupName> result = new HashSet<GroupName>(groups.size());

                for (ExternalReference<Group> group : groups) {
                    if (group.isResolved()) {
                        // Every group is placed in the given domain whatever domain the source
                        // group had.
                        result.add(new GroupName(predefinedDomain, group.getReference().getName()));
                    }
                    else {
                        try {
                            result.add(new GroupName(predefinedDomain, group.resolve().getName()));
                        } catch (ReferenceResolutionException e) {
                            throw new UserDataConverterException("unable to resolve reference for group " + group.getExtId(), e);
                        }
                    }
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
     * Converts group name and roles to the new model; addresses and
     * licenses of the source group are not transferred.
     * 
     * @param source source group, may be null
     * @param predefinedDomain domain name set on the converted group
     * @return converted group, null when source is null
     * @throws UserDataConverterException if group name is missing or a role can not be resolved
     */
    public static pl.edu.sybeto.yadda.service2.user.model.Group convert(Group source, String predefinedDomain) throws UserDataConverterException {
        if (source == null) {
            return null;
        }
        
        // Only name and roles are converted; addresses and licenses are merely reported on stderr,
        // since the new model has no place for them.
        if (source.getName() != null) {
            pl.edu.sybeto.yadda.service2.user.model.Group result = new pl.edu.sybeto.yadda.service2.user.model.Group();
            
            result.setGroupName(new GroupName(predefinedDomain, source.getName()));
            result.setRoles(prepareRoles(source.getRoles()));
            
            if (source.getAddresses() != null && source.getAddresses().size() > 0) {
                System.err.println("source addresses for group " + source.getName() + " will not be transferred to new model!");
            }
            if (source.getLicenses() != null && source.getLicenses().size() > 0) {
                System.err.println("source lisenses for group " + source.getName() + " will not be transferred to new model!");
            }
            
            return result;
        }
        else {
            throw new UserDataConverterException("source group name was not defined!");
        }
        
    }

}
