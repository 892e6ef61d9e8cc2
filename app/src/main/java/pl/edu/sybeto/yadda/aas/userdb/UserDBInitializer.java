/*
 * Seeds a user catalog with configured groups and users once Spring has set the bean's properties.
 * afterPropertiesSet stores every group first, then every user, so groups named in a user's direct
 * groups are already in the catalog by the time users are assigned. For each object it asks the
 * catalog whether it already exists. It then skips the object, overwrites it when overwriting is
 * enabled, or creates it. Users are matched either by the value of a configured attribute,
 * searched within the user's domain, or by their id when no attribute is configured.
 */
package pl.edu.sybeto.yadda.aas.userdb;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;

import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.exception.CrossDomainOperationException;
import pl.edu.sybeto.yadda.service2.user.exception.DomainNotSpecifiedException;
import pl.edu.sybeto.yadda.service2.user.exception.DomainNotSupportedException;
import pl.edu.sybeto.yadda.service2.user.exception.GroupExistsException;
import pl.edu.sybeto.yadda.service2.user.exception.GroupNotFoundException;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

public class UserDBInitializer implements InitializingBean {

    protected final Logger log = LoggerFactory.getLogger(getClass());
    
    protected UserCatalog userCatalog;
    protected Collection<UserData> users;
    protected Collection<Group> groups;
    /**
     * When false, objects already in the catalog are left untouched and counted as not written.
     */
    protected boolean overwriteExistingObjects = false;
    /**
     * Attribute key whose value identifies a user; when null, the user's id is the identifier and
     * must be set on every configured user.
     */
    protected String identifiableAttribute = null;

    @Override
    public void afterPropertiesSet() throws Exception {
        // An exception from any single group or user propagates out of afterPropertiesSet, so the
        // remaining items are not stored and bean initialisation fails.
        if(groups != null && groups.size()>0) {
            for(Group group:groups) {
                handleStoringSingleGroup(group);
            }
        } else {
            log.info("no groups to be registered");
        }
        if(users != null && users.size()>0) {
            for(UserData userData:users) {
                handleStoringSingleUser(userData);
            }
        } else {
            log.info("no users to be registered");
        }
    }
    
    /**
     * Stores one group as afterPropertiesSet does for each configured group; returns whether it
     * was written (false: it already exists and is not overwritten).
     */
    public boolean handleStoringSingleGroup(Group group) throws Exception {
        if(alreadyCreated(group)) {
            if(overwriteExistingObjects) {
                log.info("overwriting entry for group object "+group+"...");
                storeGroup(group, true);
                log.info("group object "+group+" registered!");
                return true;
            } else {
                log.debug("group object "+group+" already created");
                return false;
            }
        } else {
            log.info("creating new group entry for "+group+"...");
            storeGroup(group, false);
            log.info("group "+group+" registered!");
            return true;
        }
    }

    /**
     * Stores one user as afterPropertiesSet does for each configured user; returns whether it was
     * written (false: it already exists and is not overwritten).
     */
    public boolean handleStoringSingleUser(UserData userData) throws Exception {
        // With an attribute configured, only the key's presence is checked and its value may be
        // null; without one, a non-null id is required, so alreadyCreated's own no-identifier
        // exception is not reached from here.
        if(!containsIdentifiableAttribute(userData.getUser())) {
            throw new InvalidParameterException("unable to register user which does not contain identifiable attribute: "+identifiableAttribute);
        }
        String existingUserId;
        // existingUserId is the catalog id of the matching stored user, or null when none matches.
        if((existingUserId = alreadyCreated(userData.getUser())) != null) {
            if(overwriteExistingObjects) {
                log.info("overwriting entry for user object "+identify(userData.getUser())+"...");
                storeUser(userData, existingUserId);
                log.info("user object "+identify(userData.getUser())+" registered!");
                return true;
            } else {
                log.debug("user object "+identify(userData.getUser())+" already created");
                return false;
            }
        } else {
            log.info("creating new user entry for "+identify(userData.getUser())+"...");
            // existingUserId is null on this branch, so storeUser takes its add path.
            storeUser(userData, existingUserId);
            log.info("user "+identify(userData.getUser())+" registered!");
            return true;
        }
    }
    
    /**
     * A non-null existingId selects the update path; null adds a new user.
     */
    protected void storeUser(UserData user, String existingId) throws Exception {
        if(existingId != null) {
            // An id already on the object is kept; the catalog id is filled in only when missing,
            // as with users matched by attribute.
            if(user.getUser().getId() == null) {
                user.getUser().setId(existingId);
            }
            // The stored record is read, including sensitive data, before the update so its
            // credentials and previous direct groups can be replaced and reconciled below.
            UserData existingUser = 
                    userCatalog.loadUser(user.getUser().getId(), user.getUser().getDomain(), 
                            new UserData.UserDataParts[]{UserData.UserDataParts.SENSITIVE_DATA});
            userCatalog.updateUser(user.getUser());
            // Credentials are replaced only when the incoming user carries some; null leaves the
            // stored ones as they are, and stored credentials without an id cannot be deleted and
            // stay alongside the new ones.
            if(user.getCredentials() != null) {
                if(existingUser.getCredentials() != null) {
                    for(Credential cred:existingUser.getCredentials()) {
                        if(cred.getId()!=null) {
                            log.debug("removing credential "+cred.getId()+" of user "+identify(user.getUser()));
                            userCatalog.deleteCredential(cred.getId());
                        } else {
                            log.debug("got unidentified credential "+cred.getClass().getName()+", which cannot be removed, probably removal is not supported!");
                        }
                    }
                }
                for(Credential cred:user.getCredentials()) {
                    cred.setUserId(user.getUser().getId());
                    userCatalog.addCredential(cred);
                }
            }
            // Reconciliation always runs on update, so an incoming user with null or empty direct
            // groups is unassigned from every group it held.
            updateGroupAssignments(user.getUser().getId(),
                    existingUser.getDirectGroups(), 
                    user.getDirectGroups());
        } else {
            // The id returned by addUser, not any id on the User object, links the new credentials
            // and group assignments.
            String userId = userCatalog.addUser(user.getUser());
            if(user.getCredentials() != null) {
                for(Credential cred:user.getCredentials()) {
                    cred.setUserId(userId);
                    userCatalog.addCredential(cred);
                }
            }
            if(user.getDirectGroups() != null) {
                for(GroupName groupName:user.getDirectGroups()) {
                    userCatalog.assignUser(userId, groupName);
                }
            }
        }
    }
    
    /**
     * Applies the difference between two sets of direct groups, treating null and empty alike; for
     * example, existing {A,B} and new {B,C} assign C, unassign A and leave B alone.
     */
    protected void updateGroupAssignments(String userId, Set<GroupName> existingGroups, Set<GroupName> newGroups) 
    throws UserNotFoundException, GroupNotFoundException, CrossDomainOperationException {
        if(existingGroups == null || existingGroups.isEmpty()) {
            if(newGroups == null || newGroups.isEmpty()) {
                //no difference
            } else {
                for(GroupName currentGroup:newGroups) {
                    userCatalog.assignUser(userId, currentGroup);
                }
            }
        } else {
            if(newGroups == null || newGroups.isEmpty()) {
                for(GroupName currentGroup:existingGroups) {
                    userCatalog.unassignUser(userId, currentGroup);
                }
            } else {
                for(GroupName currentNew:newGroups) {
                    if(!existingGroups.contains(currentNew)) {
                        userCatalog.assignUser(userId, currentNew);
                    }
                }
                for(GroupName currentExisting:existingGroups) {
                    if(!newGroups.contains(currentExisting)) {
                        userCatalog.unassignUser(userId, currentExisting);
                    }
                }
            }
        }
    }
    
    /**
     * Update mode needs the group's id; when it is missing, the id is copied from the stored group
     * found by name, which assumes such a group exists.
     */
    protected void storeGroup(Group group, boolean updateMode) 
    throws GroupExistsException, GroupNotFoundException, 
    DomainNotSupportedException {
        if(updateMode) {
            if(group.getId() == null) {
                group.setId(userCatalog.loadGroup(group.getGroupName()).getId());
            }
            userCatalog.updateGroup(group);
        } else {
            userCatalog.addGroup(group);
        }
    }
    
    /**
     * Decides whether a user can be matched at all, using the same choice of identifier as
     * identify and alreadyCreated.
     */
    protected boolean containsIdentifiableAttribute(User user) {
        if(identifiableAttribute != null) {
            return (user.getAttributes() != null) && (user.getAttributes().containsKey(identifiableAttribute));
        } else {
            return user.getId()!=null;
        }
    }
    
    /**
     * Used only to label log messages; returns null when the user has no attributes map.
     */
    protected String identify(User user) {
        if(identifiableAttribute != null) {
            return (user.getAttributes() != null) ? user.getAttributes().get(identifiableAttribute) : null;
        } else {
            return user.getId();
        }
    }
    
    /**
     * Returns the catalog id of a matching stored user, or null if none is found.
     */
    protected String alreadyCreated(User user) throws DomainNotSpecifiedException {
        if(identifiableAttribute != null) {
            Map<String,String> attributes = new HashMap<String,String>();
            // The search matches on this single attribute within the user's domain and asks for
            // the first page of size one with no data parts, so at most one match is fetched.
            attributes.put(identifiableAttribute, user.getAttributes().get(identifiableAttribute));
            PaginationResult<UserData> foundUsers = 
                    userCatalog.searchUsers(user.getDomain(), null, null, attributes, null, 0, 1, new UserData.UserDataParts[0]);
            if(foundUsers == null || foundUsers.getResults() == null || foundUsers.getResults().isEmpty()) {
                return null;
            } else {
                // Only the first match's id is used; any further users with the same attribute
                // value are ignored.
                return foundUsers.getResults().iterator().next().getUser().getId();
            }
        } else {
            // Without an attribute, existence is checked by loading the user by id; a null result
            // means it was not yet created.
            if(user.getId() == null) {
                throw new RuntimeException("Unable to verify whether user was already created! Neither userId was provided within user object, "+
                        "nor identifiableAttribute was defined in initializer!");
            } else {
                UserData existing = userCatalog.loadUser(user.getId(), user.getDomain(), new UserData.UserDataParts[0]);
                return existing != null ? existing.getUser().getId() : null;
            }
        }
    }

    /**
     * Groups are matched by name only, so a configured group whose name exists is treated as
     * already created even if its other fields differ.
     */
    protected boolean alreadyCreated(Group group) {
        return userCatalog.loadGroup(group.getGroupName()) != null;
    }

    public void setUserCatalog(UserCatalog userCatalog) {
        this.userCatalog = userCatalog;
    }
    
    public void setGroups(Collection<Group> groups) {
        this.groups = groups;
    }

    public void setUsers(Collection<UserData> users) {
        this.users = users;
    }
    
    public void setOverwriteExistingObjects(boolean overwriteExistingObjects) {
        this.overwriteExistingObjects = overwriteExistingObjects;
    }

    public void setIdentifiableAttribute(String identifiableAttribute) {
        this.identifiableAttribute = identifiableAttribute;
    }

}
