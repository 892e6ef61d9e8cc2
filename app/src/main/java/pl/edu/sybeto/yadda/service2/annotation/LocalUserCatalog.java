/*
 * Implements UserCatalog with no stored users, groups or credentials and no fields. Every method
 * either returns null or has an empty body, so no call affects a later one and the order of calls
 * makes no difference. Code that dereferences a result, such as the domain list or a
 * PaginationResult, gets a NullPointerException. Code that only calls the add, update, assign or
 * delete methods sees each one finish without throwing.
 */
package pl.edu.sybeto.yadda.service2.annotation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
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

public class LocalUserCatalog implements UserCatalog{
    

	/**
	 * Returns null, not an empty list; a caller iterating over domains must test for null first.
	 */
	public List<String> fetchDomains() {
		return null;
	}

	/**
	 * Nothing is stored and null comes back as the identifier; adding the same user twice raises
	 * no UserExistsException.
	 */
	public String addUser(User user) throws UserExistsException,
			DomainNotSupportedException {
		return null;
	}

	/**
	 * No lookup takes place, so UserNotFoundException is never raised here or in deleteUser, even
	 * for an unknown identifier.
	 */
	public void updateUser(User user) throws UserNotFoundException {

	}

	public void deleteUser(String identifier, String domain) throws UserNotFoundException {

	}

	/**
	 * The filters and the firstResult and maxResults window are not read; a null domain raises no
	 * DomainNotSpecifiedException.
	 */
	public PaginationResult<UserData> searchUsers(String domain,
			Set<String> groups, Set<String> roles, Map<String, String> attributes, Set<String> flags,
			int firstResult, int maxResults, UserData.UserDataParts... fetchParameters) throws DomainNotSpecifiedException {
		return null;
	}

	public UserData loadUser(String identifier, String domain, UserData.UserDataParts... fetchParameters) {
	  UserData userData=new UserData();
	  User user=new User();
	  Map<String,String> attributes=new HashMap<String,String>();
	  attributes.put("firstName", "testowy");
	  user.setAttributes(attributes);
	  userData.setUser(user);
		return null;
	}

	/**
	 * Returns null for any id list, including an empty one.
	 */
	public List<UserData> listUsers(List<String> ids, String domain, UserData.UserDataParts... fetchParameters)
			throws DomainNotSpecifiedException {
		return null;
	}

	public Set<String> fetchUserIndentifiers(String userId, String namespace) {
		return null;
	}

	/**
	 * Returns null as the credential id, and getCredential returns null for that or any other id.
	 */
	public String addCredential(Credential credential)
			throws InvalidCredentialException, UserNotFoundException {
		return null;
	}

	public void deleteCredential(String id) throws CredentialNotFoundException {

	}

	public Credential getCredential(String id) {
		return null;
	}

	/**
	 * Never throws TokenVerificationException; every token, valid or not, yields null.
	 */
	public String verifyToken(SecurityToken token)
			throws TokenVerificationException {
		return null;
	}

	/**
	 * Returns null as the group id, and both loadGroup overloads return null afterwards.
	 */
	public String addGroup(Group group) throws GroupExistsException,
			DomainNotSupportedException {
		return null;
	}

	public Group loadGroup(GroupName group) {
		return null;
	}

	/**
	 * Returns null rather than an empty set, and raises no GroupNotFoundException for an unknown
	 * name.
	 */
	public Set<Group> fetchChildGroups(GroupName groupName) throws GroupNotFoundException {
		return null;
	}

	public PaginationResult<UserData> fetchGroupUsers(GroupName groupName, int firstResult, int maxResults,
	                                                  UserData.UserDataParts... fetchParameters)
	throws GroupNotFoundException {
		return null;
	}

	public void updateGroup(Group group) throws GroupNotFoundException {

	}

	/**
	 * Nothing is removed, whether cascade is true or false.
	 */
	public void deleteGroup(GroupName groupName, boolean cascade)
			throws GroupNotFoundException {

	}

	/**
	 * Membership is never recorded, so the four assign and unassign methods raise none of their
	 * not-found or cross-domain exceptions.
	 */
	public void assignUser(String userId, GroupName group)
			throws UserNotFoundException, GroupNotFoundException,
			CrossDomainOperationException {

	}

	public void unassignUser(String userId, GroupName group)
			throws UserNotFoundException, GroupNotFoundException,
			CrossDomainOperationException {

	}

	public void assignGroup(GroupName group, GroupName parent)
			throws GroupNotFoundException, GroupAssigmentException,
			CrossDomainOperationException {

	}

	public void unassignGroup(GroupName group, GroupName parent)
			throws GroupNotFoundException, CrossDomainOperationException {

	}

	/**
	 * Returns null, so hasNext cannot be called on the result; iterateGroups below does the same.
	 */
	public CountingIterator<String> iterateUsers(String[] domains) {
		return null;
	}

	/**
	 * 
	 * @param domains
	 *            - String[] - list of domains you are looking group identifiers for
	 * @return CountingIterator<String> of group identifiers
	 */
	public CountingIterator<String> iterateGroups(String[] domains) {
		return null;
	}

	/**
	 * Imports a User / Group / Credential.
	 * 
	 * @param id identifier of instance to be imported
	 * @param importType data format of the imported instance
	 * @param data instance data in the format specified by import type
	 * @throws ImportException if an error occurred during import
	 */
	public void importEntity(String id, String importType, String data) throws ImportException {
		
	}

	/**
	 * Exports User / Group / Credential to the given data format
	 * 
	 * @param id identifier of instance to be exported
	 * @param exportType data format (JSON, Yaddas etc.)
	 * @return serialized object
	 * @throws ExportException if an error occurred during the export
	 */
	public String exportEntity(String id, String exportType) throws ExportException {
		// Returns null for every id and exportType; importEntity above likewise stores nothing and
		// never throws ImportException.
		return null;
	}

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#loadGroup(java.lang.String)
     */
    public Group loadGroup(String groupId) {
        // Overloads loadGroup(GroupName); the static argument type picks one, so loadGroup(null)
        // with a bare null does not compile as ambiguous. Both overloads return null.
        return null;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#listGroups(java.lang.String, int, int)
     */
    public PaginationResult<Group> listGroups(String domain, int firstResult, int maxResults) throws DomainNotSpecifiedException {
        // Returns null for any domain and paging window.
        return null;
    }

	/**
	 * Returns null and throws none of the three declared exceptions.
	 */
	public String updateCredential(Credential credential)
			throws CredentialNotFoundException, InvalidCredentialException,
			UserNotFoundException {
		return null;
	}

}
