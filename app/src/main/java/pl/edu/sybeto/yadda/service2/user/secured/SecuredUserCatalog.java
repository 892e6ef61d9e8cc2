/*
 * Wraps another UserCatalog and forwards most calls to it, stripping passwords from the user data
 * and credentials it hands back and refusing bulk import, export and iteration. Reads that return
 * user data or a credential route the delegate's result through a handlePasswordRemoval overload
 * or an inline check, which set each LoginPasswordCredential password to null in place. Writes,
 * group reads and token checks pass straight through unchanged. The delegate must be set with
 * setSecuredUserCatalog before any forwarding call, since until then the field is null and each
 * forwarded call throws a NullPointerException.
 */
package pl.edu.sybeto.yadda.service2.user.secured;

import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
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
import pl.edu.sybeto.yadda.service2.user.model.UserData.UserDataParts;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

public class SecuredUserCatalog implements UserCatalog {

	/**
	 * Delegate that does the actual work; every non-refused method calls it, so it is the single
	 * shared state of this wrapper.
	 */
	private UserCatalog securedUserCatalog;


	/**
	 * Removes passwords from the login/password credentials of the given user data.
	 */
	protected UserData handlePasswordRemoval(UserData userData) {
		// Null data, a null credential collection and an empty one all skip the loop. The object
		// is changed in place rather than copied, and the same reference is returned, so the
		// method can wrap a delegate call's result directly.
		if (userData!=null && userData.getCredentials()!=null && userData.getCredentials().size()>0) {			
			for (Credential cred : userData.getCredentials()) {
				// Only login/password credentials are touched; any other Credential subtype passes
				// through with its contents intact.
				if (cred instanceof LoginPasswordCredential) {
					((LoginPasswordCredential) cred).setPassword(null);					
				}				
			}
		}
		return userData;
	}
	
	/**
	 * Removes passwords from the login/password credentials of every user data in the list.
	 */
	protected List<UserData> handlePasswordRemoval(List<UserData> userDataList) {
		// A null or empty list is returned as is; each element goes to the single-item overload,
		// which also tolerates a null element.
		if (userDataList!=null && userDataList.size()>0) {
			for (UserData userData : userDataList) {
				handlePasswordRemoval(userData);
			}
		}
		return userDataList;
	}
	
	
	/**
	 * Removes passwords from the login/password credentials of every user data in the result.
	 */
	protected PaginationResult<UserData> handlePasswordRemoval(PaginationResult<UserData> paginResult) {
		// Only the page's results are walked; the other pagination fields are returned untouched.
		if (paginResult!=null && paginResult.getResults()!=null && paginResult.getResults().size()>0) {
			for (UserData userData : paginResult.getResults()) {
				handlePasswordRemoval(userData);
			}
		}
		return paginResult;
	}
	
	
	/**
	 * The credential reaches the delegate unchanged, password included; stripping applies only to
	 * data coming back.
	 */
	public String updateCredential(Credential credential) throws CredentialNotFoundException, InvalidCredentialException, UserNotFoundException  {
		return securedUserCatalog.updateCredential(credential);
	}

	public String addCredential(Credential credential) throws InvalidCredentialException, UserNotFoundException  {
		return securedUserCatalog.addCredential(credential);
	}
	public Credential getCredential(String id) {
		// A null from the delegate fails the instanceof test and is returned as null.
		Credential credential = securedUserCatalog.getCredential(id);
		if (credential instanceof LoginPasswordCredential) {
			((LoginPasswordCredential) credential).setPassword(null);
		}
		return credential;
	}
	
	public String addGroup(Group group) throws GroupExistsException, DomainNotSupportedException {
		return securedUserCatalog.addGroup(group);
	}

	public String addUser(User user) throws UserExistsException, DomainNotSupportedException {
		return securedUserCatalog.addUser(user);
	}

	public void assignGroup(GroupName group, GroupName parent) throws GroupNotFoundException, GroupAssigmentException, CrossDomainOperationException {
		securedUserCatalog.assignGroup(group, parent);
	}

	public void assignUser(String userId, GroupName group) throws UserNotFoundException, GroupNotFoundException, CrossDomainOperationException {
		securedUserCatalog.assignUser(userId, group);
	}

	public void deleteCredential(String id) throws CredentialNotFoundException {
		securedUserCatalog.deleteCredential(id);
	}
	
	public void deleteGroup(GroupName groupName, boolean cascade) throws GroupNotFoundException {
		securedUserCatalog.deleteGroup(groupName, cascade);
	}

	public void deleteUser(String identifier, String domain) throws UserNotFoundException {
		securedUserCatalog.deleteUser(identifier, domain);
	}
	
	/**
	 * Refused for any id and export type with a checked ExportException; the delegate is never
	 * consulted.
	 */
	public String exportEntity(String id, String exportType) throws ExportException {
		throw new ExportException("operation not allowed by secured user catalog!");
	}

	public Set<Group> fetchChildGroups(GroupName groupName) throws GroupNotFoundException {
		return securedUserCatalog.fetchChildGroups(groupName);
	}

	public List<String> fetchDomains() {
		return securedUserCatalog.fetchDomains();
	}

	public PaginationResult<UserData> fetchGroupUsers(GroupName groupName, int firstResult, int maxResults, UserDataParts... fetchParameters) throws GroupNotFoundException {
		// The delegate's page is stripped before returning, so each user on it comes back without
		// a password.
		return handlePasswordRemoval(securedUserCatalog.fetchGroupUsers(groupName, firstResult, maxResults, fetchParameters));		
	}

	public Set<String> fetchUserIndentifiers(String userId, String namespace) {
		return securedUserCatalog.fetchUserIndentifiers(userId, namespace);
	}

	/**
	 * Refused for any arguments with a checked ImportException, so no data reaches the delegate.
	 */
	public void importEntity(String id, String importType, String data) throws ImportException {
		throw new ImportException("operation not allowed by secured user catalog!");
	}

	public CountingIterator<String> iterateGroups(String[] domains) {
		// Refused with an unchecked RuntimeException, which callers see without any declared
		// exception to catch.
		throw new RuntimeException("operation not allowed by secured user catalog!");
	}

	public CountingIterator<String> iterateUsers(String[] domains) {
		// Refused the same way as group iteration, whatever domains are given.
		throw new RuntimeException("operation not allowed by secured user catalog!");
	}

	public PaginationResult<Group> listGroups(String domain, int firstResult, int maxResults) throws DomainNotSpecifiedException {
		return securedUserCatalog.listGroups(domain, firstResult, maxResults);
	}

	public List<UserData> listUsers(List<String> ids, String domain, UserDataParts... fetchParameters) throws DomainNotSpecifiedException {
		// For example, a list of two users, each with one LoginPasswordCredential, comes back as
		// the same list with both passwords set to null.
		return handlePasswordRemoval(securedUserCatalog.listUsers(ids, domain, fetchParameters));
	}

	public Group loadGroup(GroupName group) {
		// Groups are returned as the delegate gives them, with no filtering.
		return securedUserCatalog.loadGroup(group);
	}

	public Group loadGroup(String groupId) {
		return securedUserCatalog.loadGroup(groupId);
	}

	public UserData loadUser(String identifier, String domain, UserDataParts... fetchParameters) {
		// A user holding one LoginPasswordCredential and one other credential comes back with both
		// credentials, but only the first has its password set to null.
		return handlePasswordRemoval(securedUserCatalog.loadUser(identifier, domain, fetchParameters));
	}

	public PaginationResult<UserData> searchUsers(String domain, Set<String> groups, Set<String> roles, Map<String, String> attributes, Set<String> flags,
			int firstResult, int maxResults, UserDataParts... fetchParameters) throws DomainNotSpecifiedException {
		// Search results go through the pagination overload, so only the users on the returned
		// page are stripped.
		return handlePasswordRemoval(securedUserCatalog.searchUsers(domain, groups, roles, attributes, flags, firstResult, maxResults, fetchParameters));
	}

	public void unassignGroup(GroupName group, GroupName parent) throws GroupNotFoundException, CrossDomainOperationException {
		securedUserCatalog.unassignGroup(group, parent);
	}

	public void unassignUser(String userId, GroupName group) throws UserNotFoundException, GroupNotFoundException, CrossDomainOperationException {
		securedUserCatalog.unassignUser(userId, group);
	}

	public void updateGroup(Group group) throws GroupNotFoundException {
		securedUserCatalog.updateGroup(group);
	}

	public void updateUser(User user) throws UserNotFoundException {
		securedUserCatalog.updateUser(user);
	}

	public String verifyToken(SecurityToken token) throws TokenVerificationException {
		// Token verification is delegated entirely; no result is altered here.
		return securedUserCatalog.verifyToken(token);
	}

	/**
	 * Replaces the delegate for all later calls; calls already under way keep the reference they
	 * read.
	 */
	public void setSecuredUserCatalog(UserCatalog securedUserCatalog) {
		this.securedUserCatalog = securedUserCatalog;
	}

}
