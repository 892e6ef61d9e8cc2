package pl.edu.sybeto.yadda.service2.user;

import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.exception.CredentialNotFoundException;
import pl.edu.sybeto.yadda.service2.user.exception.CrossDomainOperationException;
import pl.edu.sybeto.yadda.service2.user.exception.DomainNotSpecifiedException;
import pl.edu.sybeto.yadda.service2.user.exception.DomainNotSupportedException;
import pl.edu.sybeto.yadda.service2.user.exception.ExportException;
import pl.edu.sybeto.yadda.service2.user.exception.GroupAssigmentException;
import pl.edu.sybeto.yadda.service2.user.exception.GroupExistsException;
import pl.edu.sybeto.yadda.service2.user.exception.GroupNotFoundException;
import pl.edu.sybeto.yadda.service2.user.exception.ImportException;
import pl.edu.sybeto.yadda.service2.user.exception.InvalidCredentialException;
import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;
import pl.edu.sybeto.yadda.service2.user.exception.UserExistsException;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

/**
 * Catalog of users, their credentials and groups, split into domains.
 */
public interface UserCatalog {

    /** Domains this catalog serves. */
    List<String> fetchDomains();

    /** Stores a new user and returns its id. */
    String addUser(User user) throws UserExistsException, DomainNotSupportedException;

    /**
     * Fails with UserNotFoundException when no such user is stored.
     */
    void updateUser(User user) throws UserNotFoundException;

    /**
     * A user is named by identifier and domain together, not by identifier alone.
     */
    void deleteUser(String identifier, String domain) throws UserNotFoundException;

    /** Users of a domain matching all given conditions, one page of them. */
    PaginationResult<UserData> searchUsers(String domain, Set<String> groups, Set<String> roles, Map<String, String> attributes, Set<String> flags,
            int firstResult, int maxResults, UserData.UserDataParts... fetchParameters) throws DomainNotSpecifiedException;

    /** The user with its requested parts, or null. */
    UserData loadUser(String identifier, String domain, UserData.UserDataParts... fetchParameters);

    /** One entry per id, in the order of the ids, null where no user matches. */
    List<UserData> listUsers(List<String> ids, String domain, UserData.UserDataParts... fetchParameters) throws DomainNotSpecifiedException;

    /** External identifiers of a user within a namespace. */
    Set<String> fetchUserIndentifiers(String userId, String namespace);

    /** Stores a credential of a user and returns its id. */
    String addCredential(Credential credential) throws InvalidCredentialException, UserNotFoundException;

    /**
     * Returns a credential id, as addCredential does.
     */
    String updateCredential(Credential credential) throws CredentialNotFoundException, InvalidCredentialException, UserNotFoundException;

    void deleteCredential(String id) throws CredentialNotFoundException;

    Credential getCredential(String id);

    /** Verifies the token and returns the id of the user it proves. */
    String verifyToken(SecurityToken token) throws TokenVerificationException;

    /** Stores a new group and returns its id. */
    String addGroup(Group group) throws GroupExistsException, DomainNotSupportedException;

    /**
     * Looks a group up by its name; the overload below looks it up by id.
     */
    Group loadGroup(GroupName group);

    Group loadGroup(String groupId);

    /**
     * Fails when the named group does not exist.
     */
    Set<Group> fetchChildGroups(GroupName groupName) throws GroupNotFoundException;

    /**
     * Returns one page of a domain's groups, starting at firstResult and holding at most
     * maxResults. Leaving out the domain raises DomainNotSpecifiedException.
     */
    PaginationResult<Group> listGroups(String domain, int firstResult, int maxResults) throws DomainNotSpecifiedException;

    /**
     * Returns one page of the group's users with the requested parts, paged the same way as
     * listGroups.
     */
    PaginationResult<UserData> fetchGroupUsers(GroupName groupName, int firstResult, int maxResults, UserData.UserDataParts... fetchParameters)
            throws GroupNotFoundException;

    void updateGroup(Group group) throws GroupNotFoundException;

    /**
     * Fails with GroupNotFoundException when the group is not stored.
     */
    void deleteGroup(GroupName groupName, boolean cascade) throws GroupNotFoundException;

    /**
     * The user and the group must both exist. An operation across domains raises
     * CrossDomainOperationException.
     */
    void assignUser(String userId, GroupName group) throws UserNotFoundException, GroupNotFoundException, CrossDomainOperationException;

    /**
     * The same preconditions as assignUser apply.
     */
    void unassignUser(String userId, GroupName group) throws UserNotFoundException, GroupNotFoundException, CrossDomainOperationException;

    /** Makes parent the parent group of group. */
    void assignGroup(GroupName group, GroupName parent) throws GroupNotFoundException, GroupAssigmentException, CrossDomainOperationException;

    /**
     * Unlike assignGroup, this declares no GroupAssigmentException; only a missing group or a
     * cross-domain pair fails.
     */
    void unassignGroup(GroupName group, GroupName parent) throws GroupNotFoundException, CrossDomainOperationException;

    /** Ids of the users of the given domains. */
    CountingIterator<String> iterateUsers(String[] domains);

    /** Ids of the groups of the given domains, parents before children. */
    CountingIterator<String> iterateGroups(String[] domains);

    /** Imports a user or group given in the format importType (e.g. USER_XML, GROUP_XML). */
    void importEntity(String id, String importType, String data) throws ImportException;

    /** Exports a user or group to the format exportType (e.g. USER_XML, GROUP_XML). */
    String exportEntity(String id, String exportType) throws ExportException;
}
