/*
 * Implements the user catalog on an LDAP directory through Spring's LdapTemplate, keeping each
 * user as one entry named by uid under ou=users and holding group membership only as values of a
 * multi-valued group attribute on that entry. Read methods build equality filters, search from the
 * template's base and turn hits into UserData through UserDataAttributesMapper; listUsers then
 * realigns hits to the requested ids. Write methods rebuild the user DN with builUserDn, look the
 * entry up first, and then bind it or modify its attributes. Passwords are checked and hashed
 * through the injected IPasswordHasher, and both it and ldapTemplate must be set before any call.
 */
package pl.edu.sybeto.yadda.service2.user;

import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.BLOCKED_FLAG_ATTR_NAME;
import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.DISP_NAME_ATTR_NAME;
import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.GROUP_ATTR_NAME;
import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.MAIL_ATTR_NAME;
import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.PASSWD_ATTR_NAME;
import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.USER_OBJECTCLASS_NAME;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.naming.Name;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.ldap.NameNotFoundException;
import org.springframework.ldap.core.DirContextOperations;
import org.springframework.ldap.core.DistinguishedName;
import org.springframework.ldap.core.LdapTemplate;
import org.springframework.ldap.filter.AndFilter;
import org.springframework.ldap.filter.EqualsFilter;
import org.springframework.ldap.filter.OrFilter;

import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.exception.CredentialNotFoundException;
import pl.edu.sybeto.yadda.service2.user.exception.DomainNotSpecifiedException;
import pl.edu.sybeto.yadda.service2.user.exception.ExportException;
import pl.edu.sybeto.yadda.service2.user.exception.GroupExistsException;
import pl.edu.sybeto.yadda.service2.user.exception.GroupNotFoundException;
import pl.edu.sybeto.yadda.service2.user.exception.ImportException;
import pl.edu.sybeto.yadda.service2.user.exception.InvalidCredentialException;
import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;
import pl.edu.sybeto.yadda.service2.user.exception.UserExistsException;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;
import pl.edu.sybeto.yadda.service2.user.hashing.IPasswordHasher;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.model.UserData.UserDataParts;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

/**
 * UserCatalog implementation based on Joomla custom LDAP schema.
 *
 */
public class JoomlaLDAPUserCatalog implements UserCatalog {
    
    /**
     * Group that buildUserAttributes gives every new user and that unassignUser refuses to remove,
     * so an entry managed only through this class keeps this value in its group attribute.
     */
    protected static final String PREDEFINED_REQUIRED_GROUP_NAME = "Registered";
    
    /** Class logger. */
    protected final Logger log = LoggerFactory.getLogger(getClass());
    
    /** LDAP template. */
    protected LdapTemplate ldapTemplate;
    
    /**
     * Used in two places: verifyToken validates a supplied password against the stored one, and
     * addCredential stores its hash output as the new password value.
     */
    protected IPasswordHasher passwordHasher;
    
    /**
     * Charset name handed to every mapper and used to turn the generated temporary password into
     * bytes; a name Java does not know makes buildUserAttributes throw a RuntimeException.
     */
    protected String passwordEncoding = "utf8";

    /**
     * The domain argument takes no part in the search. Only the first hit is returned, so if
     * several entries share the uid the rest are dropped; no hit gives null rather than an
     * exception.
     */
    @Override
    public UserData loadUser(String identifier, String domain, UserDataParts... fetchParameters) {
        AndFilter filter = new AndFilter();
        // EqualsFilter escapes the identifier, so a uid containing filter characters such as '*'
        // or ')' is matched literally rather than widening the search.
        filter.and(new EqualsFilter("objectclass", USER_OBJECTCLASS_NAME)).and(new EqualsFilter("uid", identifier));

        List<UserData> users = ldapTemplate.search(DistinguishedName.EMPTY_PATH, filter.encode(), new UserDataAttributesMapper(
                passwordEncoding, fetchEffectiveGroupsSpecified(fetchParameters)));

        if (!users.isEmpty()) {
            return users.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns true only when EFFECTIVE_GROUPS is among the requested parts; a null or empty
     * varargs array gives false, and any other part values are not looked at here. For example, an
     * array holding some other part followed by EFFECTIVE_GROUPS returns true on the second pass
     * of the loop.
     */
    boolean fetchEffectiveGroupsSpecified(UserDataParts[] fetchParameters) {
        if (fetchParameters != null && fetchParameters.length > 0) {
            for (UserDataParts currentPart : fetchParameters) {
                if (UserDataParts.EFFECTIVE_GROUPS.equals(currentPart)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the login when the password matches. An unsupported token type, a missing user or a
     * user without credentials gives the NOT_FOUND reason, and a wrong password gives
     * TOKEN_INVALID. A null token fails the instanceof test and then throws NullPointerException
     * at getClass() in the else branch.
     */
    @Override
    public String verifyToken(SecurityToken token) throws TokenVerificationException {
        if (token instanceof LoginPasswordToken) {
            LoginPasswordToken logPassToken = (LoginPasswordToken) token;

            AndFilter filter = new AndFilter();
            filter.and(new EqualsFilter("objectclass", USER_OBJECTCLASS_NAME)).and(new EqualsFilter("uid", logPassToken.getLogin()));
            UserDataAttributesMapper mapper = new UserDataAttributesMapper(passwordEncoding, false);
            // This is the only search in the class that calls setRetrievePassword(true) on its
            // mapper; every other search leaves the mapper at its default.
            mapper.setRetrievePassword(true);
            List<UserData> users = ldapTemplate.search(DistinguishedName.EMPTY_PATH, filter.encode(), mapper);

            if (!users.isEmpty()) {
                UserData userData = users.get(0);

                if (userData.getCredentials() != null && userData.getCredentials().size() > 0) {
                    // Only the first credential is checked, and the cast throws ClassCastException
                    // if the mapper put another Credential type first.
                    LoginPasswordCredential cred = (LoginPasswordCredential) userData.getCredentials().get(0);
                    // The stored value goes first and the plain password from the token second;
                    // swapping them would hand the hasher the wrong roles.
                    if (passwordHasher.validate(cred.getPassword(), logPassToken.getPassword())) {
                        return logPassToken.getLogin();
                    } else {
                        throw new TokenVerificationException(TokenVerificationException.REASONS.TOKEN_INVALID, "password validation for user "
                                + logPassToken.getLogin() + " usuccessful!");
                    }
                } else {
                    throw new TokenVerificationException(TokenVerificationException.REASONS.NOT_FOUND, "unable to retrieve credential for user "
                            + logPassToken.getLogin());
                }
            } else {
                throw new TokenVerificationException(TokenVerificationException.REASONS.NOT_FOUND, "unable to find user " + logPassToken.getLogin());
            }
        } else {
            throw new TokenVerificationException(TokenVerificationException.REASONS.NOT_FOUND, "unsupported token instance: "
                    + token.getClass().getCanonicalName() + ", only " + LoginPasswordToken.class.getCanonicalName() + " is supported!");
        }
    }

    /**
     * Flags, roles and any non-null domain are rejected with the unchecked
     * java.security.InvalidParameterException before anything is searched. The firstResult and
     * maxResults arguments take no part in the search, and the total given to PaginationResult is
     * the size of the whole hit list.
     */
    @Override
    public PaginationResult<UserData> searchUsers(String domain, Set<String> groups, Set<String> roles, Map<String, String> attributes, Set<String> flags,
            int firstResult, int maxResults, UserDataParts... fetchParameters) throws DomainNotSpecifiedException {

        if ( flags != null && !flags.isEmpty()) {
            throw new InvalidParameterException("flag conditions are not supported by LDAP user catalog implementation");
        }
        if ( roles != null && !roles.isEmpty()) {
            throw new InvalidParameterException("roles conditions are not supported by LDAP user catalog implementation");
        }

        if ( domain != null) {
            throw new InvalidParameterException("domain condition is not supported by LDAP user catalog implementation");
        }
        // Unlike loadUser, no objectclass condition is added here, so matches are limited only by
        // the attribute and group conditions. With none, the user objectclass lists all users.
        AndFilter filter = new AndFilter();
        // Attribute conditions are added before group conditions; a bad attribute key throws here,
        // so no search is run.
        filter = addAttributesCondition(filter, attributes);
        filter = addGroupsCondition(filter, groups);

        // An AndFilter with no parts encodes to an empty string, which is the case when neither
        // attributes nor groups added a condition; the object-class filter is then used instead.
        // For example, email=a@b with groups {A, B} matches entries whose mail is a@b and whose
        // group attribute holds A or B.
        List<UserData> results = ldapTemplate.search(DistinguishedName.EMPTY_PATH, filter.encode().length() > 0 ? filter.encode() : new EqualsFilter("objectclass", USER_OBJECTCLASS_NAME).encode(),
                new UserDataAttributesMapper(passwordEncoding, fetchEffectiveGroupsSpecified(fetchParameters)));

        return new PaginationResult<UserData>(results != null ? results.size() : 0, results);
    }

    /**
     * The result list lines up with ids by index, with null where no entry was found, because the
     * hits are passed through prepareResults. A non-null domain is rejected, and a null ids list
     * throws NullPointerException in the loop.
     */
    @Override
    public List<UserData> listUsers(List<String> ids, String domain, UserDataParts... fetchParameters) throws DomainNotSpecifiedException {
        if ( domain != null) {
            throw new InvalidParameterException("domain condition is not supported by LDAP user catalog implementation");
        }
        
        // The filter carries no object-class condition, so any entry under the base with a listed
        // uid can match.
        OrFilter orFilter = new OrFilter();
        for (String currentId : ids) {        
            orFilter = orFilter.or(new EqualsFilter("uid", currentId));
        }

        return prepareResults(ldapTemplate.search(DistinguishedName.EMPTY_PATH, orFilter.encode(), new UserDataAttributesMapper(passwordEncoding,
                fetchEffectiveGroupsSpecified(fetchParameters))), ids);
    }
    
    /**
     * A null group name is reported as GroupNotFoundException, but a name that no entry holds
     * gives an empty result rather than an exception. Like searchUsers, the paging arguments are
     * not applied and the total is the hit count.
     */
    @Override
    public PaginationResult<UserData> fetchGroupUsers(GroupName groupName, int firstResult, int maxResults, UserDataParts... fetchParameters)
            throws GroupNotFoundException {
        if ( groupName ==  null) {
            throw new GroupNotFoundException(groupName, "unable to find null group!");
        }
        
        // The attribute name here is the same value as GROUP_ATTR_NAME; the filter matches any
        // entry holding the name among its group values.
        EqualsFilter filter = new EqualsFilter("JoomlaGroup", groupName.getName());

        List<UserData> results = ldapTemplate.search(DistinguishedName.EMPTY_PATH, filter.encode(), new UserDataAttributesMapper(passwordEncoding, fetchEffectiveGroupsSpecified(fetchParameters)));
      
        return new PaginationResult<UserData>(results != null ? results.size() : 0, results);
    }

    /**
     * When the list returned by LDAP is not empty and there is an equal amount of identifiers and results - it is just sorted according to ID order,
     * otherwise outstanding IDs are marked by null (on correct positions in the list of results).
     * 
     * @param candidates result list returned by LDAP search operations
     * @param genericIds list of search identifiers
     * 
     * @return final list of user data results (where IDs map results by indexes in both results and ids lists)
     * 
     */
    List<UserData> prepareResults(List<UserData> candidates, List<String> genericIds) {
        // No hits at all gives a list of nulls as long as the ids, e.g. ids [a, b] give [null,
        // null], so callers can still index by position.
        if ( candidates == null || candidates.size() == 0) {
            List<UserData> results = new ArrayList<UserData>(genericIds.size());
            for (int i = 0; i < genericIds.size(); i++) {
                results.add(i, null);
            }
            return results;
        }
        
        // Equal counts are taken to mean one hit per id, so the hits only need reordering.
        if ( genericIds.size() == candidates.size()) {
            return sort(candidates, genericIds);
        }
        
        // Counts differ, so each id is looked up by a linear scan of the hits; ids [a, b, c] with
        // hits for a and c give [A, null, C].
        List<UserData> results = new ArrayList<UserData>(genericIds.size());
        for (int i = 0; i < genericIds.size(); i++) {
            results.add(i, getUserDataForId(genericIds.get(i), candidates));
        }
            
        return results;
    }
    
    /**
     * Sorts LDAP results{@code candidates} to match the order of corresponding identifiers{@code ids}.
     * 
     * @param candidates LDAP results search to be ordered.
     * @param ids identifiers defining the expected order
     * 
     * @return sorted list  
     * 
     */
    List<UserData> sort(List<UserData> candidates, List<String> ids) {
        // The array has one slot per hit and each hit goes to the slot of its id's first position
        // in ids. For example, ids [b, a] with hits [A, B] place B at 0 and A at 1, giving [B, A].
        UserData[] result = new UserData[candidates.size()];
        
        for (UserData current : candidates) {
            // A hit whose id is not in ids makes indexOf return -1 and the array write throws
            // ArrayIndexOutOfBoundsException. With duplicate ids only the first position is filled
            // and the later one stays null.
            result[ids.indexOf(current.getUser().getId())] = current; 
        }
        
        // Arrays.asList gives a fixed-size list backed by the array, so callers can set elements
        // but cannot add or remove them.
        return Arrays.asList(result);        
    }
    
    /**
     * Traverse {@code candidates} collection in order to find user data corresponding to {@code id}.
     * 
     * @param id
     * @param candidates
     * 
     * @return null if {@code id} has no coresponding user data object.
     */
    UserData getUserDataForId(String id, List<UserData> candidates) {
        // Returns the first hit whose user id equals id. Since equals is called on id, a null id
        // throws NullPointerException.
        for (UserData current : candidates) {
            if ( id.equals(current.getUser().getId())) {
                return current;
            }
        }
        return null;
    }

    /**
     * A null or empty set leaves the filter unchanged. One group adds a single equality; several
     * groups add one OR of equalities, so {Registered, Editors} matches an entry that holds either
     * value.
     */
    protected AndFilter addGroupsCondition(AndFilter filter, Set<String> groups) {
        if ( groups != null && !groups.isEmpty()) {
            if ( groups.size() > 1) {
                OrFilter orFilter = new OrFilter();                
                for (String currentGroup : groups) {
                    orFilter = orFilter.or(new EqualsFilter("JoomlaGroup", currentGroup));
                }
                filter = filter.and(orFilter);
            } else {
                filter = filter.and(new EqualsFilter("JoomlaGroup", groups.iterator().next()));
            }
        }
        return filter;
    }

    /**
     * Only "email" (mapped to mail) and "full-name" (mapped to displayName) are accepted, and all
     * pairs are ANDed. The attribute filter joins the passed filter only after the loop, so an
     * unsupported key throws without changing the filter passed in.
     */
    protected AndFilter addAttributesCondition(AndFilter filter, Map<String, String> attributes) throws InvalidParameterException {
        if (attributes != null && !attributes.isEmpty()) {
            AndFilter attrFilter = new AndFilter();
            for (Map.Entry<String, String> currentEntry : attributes.entrySet()) {
                if ("email".equals(currentEntry.getKey())) {
                    attrFilter = attrFilter.and(new EqualsFilter("mail", currentEntry.getValue()));
                } else if ("full-name".equals(currentEntry.getKey())) {
                    attrFilter = attrFilter.and(new EqualsFilter("displayName", currentEntry.getValue()));
                } else {
                    throw new InvalidParameterException(currentEntry.getKey() + " attribute is unsupported by LDAP implementation!");
                }
            }
            filter = filter.and(attrFilter);
        }

        return filter;
    }

    /**
     * The id must come from the caller; the user's domain is not used. The existing-entry check
     * and the bind are separate directory calls. The returned value is the same id the caller
     * supplied.
     */
    @Override
    public String addUser(User user) throws UserExistsException {

        if (user.getId() == null) {
            throw new InvalidParameterException("got null user id: user identifier has to be set externally!");
        }

        Name userDN = builUserDn(user.getId());
        try {
            // A lookup that succeeds means the DN is taken; NameNotFoundException is the normal
            // sign that it is free, so it is swallowed.
            if (ldapTemplate.lookup(userDN) != null) {
                throw new UserExistsException(user);
            }
        } catch (NameNotFoundException e) {
            // ok, pass through
        }

        // Binding a null object with explicit attributes creates the entry from the attribute set
        // alone.
        ldapTemplate.bind(builUserDn(user.getId()), null, buildUserAttributes(user));

        return user.getId();
    }

    /**
     * Builds DN for newly created user.
     * 
     * @param userId user id
     * 
     * @return user entry dn for newly created user
     */
    protected Name builUserDn(String userId) {
        // The name is relative to the template's base. DistinguishedName.add puts each new part on
        // the left, so the id jdoe gives uid=jdoe,ou=users. Every method that reads or writes a
        // single user builds its DN here.
        DistinguishedName dn = new DistinguishedName();

        dn.add("ou", "users");
        dn.add("uid", userId);

        return dn;
    }

    /**
     * Builds user attributes from user objects.
     * 
     * @param user user object
     * 
     * @return user atribute for a new entry to be created
     */
    protected Attributes buildUserAttributes(User user) {
        // Creates the entry with the person and Joomla user object classes, cn and sn both set to
        // the id, a random password, mail and display name only when their keys are present, the
        // blocked flag "0", and the required group as the only group.
        Attributes attrs = new BasicAttributes();

        // use custom object class name provided by Joomla
        BasicAttribute ocattr = new BasicAttribute("objectclass");
        ocattr.add("person");
        ocattr.add(USER_OBJECTCLASS_NAME);
        attrs.put(ocattr);

        // use ID as common name
        attrs.put("cn", user.getId());
        // put ID as surname, since it is mandatory for person class
        attrs.put("sn", user.getId());

        // generate random password, since no password is directly provided for creation
        try {
            // The generated password is stored as raw bytes and does not go through
            // passwordHasher; addCredential later replaces this value with a hashed one.
            attrs.put(PASSWD_ATTR_NAME, generateTempPass().getBytes(passwordEncoding));
        } catch (UnsupportedEncodingException e) {
            // This can only happen when passwordEncoding names a charset Java does not support, so
            // it is rethrown unchecked.
            throw new RuntimeException("invalid state: bad encoding!", e);
        }

        if (user.getAttributes() != null) {
            if (user.getAttributes().containsKey("email")) {
                attrs.put(MAIL_ATTR_NAME, user.getAttributes().get("email"));
            }
            if (user.getAttributes().containsKey("full-name")) {
                attrs.put(DISP_NAME_ATTR_NAME, user.getAttributes().get("full-name"));
            }
        }

        // by default user is unblocked
        attrs.put(BLOCKED_FLAG_ATTR_NAME, "0");

        // also by default user default to 'registered' user status
        BasicAttribute groupAttr = new BasicAttribute(GROUP_ATTR_NAME);
        groupAttr.add(PREDEFINED_REQUIRED_GROUP_NAME);
        attrs.put(groupAttr);

        return attrs;
    }

    /**
     * Generate pseudo-random password string.
     * 
     * @return pseudo-random password string
     */
    protected String generateTempPass() {
        // Each of the 32 draws gives a value from 0 to 35, printed in base 36 as one character
        // from 0-9 or a-z. For example, 35 becomes "z" and 10 becomes "a", so the result is always
        // exactly 32 characters long.
        StringBuffer tempPassBuff = new StringBuffer();
        // A new SecureRandom is created on each call; nothing about the generator is kept between
        // calls.
        Random rand = new SecureRandom();

        for (int i = 0; i < 32; i++) {
            tempPassBuff.append(Integer.toString(rand.nextInt(36), 36));
        }

        return tempPassBuff.toString();
    }

    /**
     * The domain is used only in the exception. A missing entry, signalled either by a null lookup
     * or by NameNotFoundException, becomes UserNotFoundException, and the entry is unbound only
     * after the lookup succeeds.
     */
    @Override
    public void deleteUser(String identifier, String domain) throws UserNotFoundException {
        Name userDN = builUserDn(identifier);
        try {
            if (ldapTemplate.lookup(userDN) != null) {
                ldapTemplate.unbind(userDN);
            } else {
                throw new UserNotFoundException(identifier, domain);
            }
        } catch (NameNotFoundException e) {
            throw new UserNotFoundException(identifier, domain);
        }
    }

    /**
     * The current group values are read and the name is added only when absent, so assigning an
     * existing membership makes no write. A missing user becomes UserNotFoundException. Entries
     * created by addUser always carry the group attribute; for an entry without it, allAttrs.get
     * returns null and the contains call throws NullPointerException.
     */
    @Override
    public void assignUser(String userId, GroupName group) throws UserNotFoundException, GroupNotFoundException {
        if (userId == null) {
            throw new UserNotFoundException(userId);
        }

        if (group == null || group.getName() == null) {
            throw new GroupNotFoundException(group);
        }

        try {
            Name userDN = builUserDn(userId);
            DirContextOperations ctxOps = ldapTemplate.lookupContext(userDN);
            Attributes allAttrs = ctxOps.getAttributes();

            Attribute groupAttr = allAttrs.get(GROUP_ATTR_NAME);

            if (!groupAttr.contains(group.getName())) {
                groupAttr.add(group.getName());
                // The write replaces the attribute with the full updated value set, i.e. the
                // previous memberships plus the new name.
                ldapTemplate.modifyAttributes(userDN, new ModificationItem[] { new ModificationItem(DirContext.REPLACE_ATTRIBUTE, groupAttr) });
            }
        } catch (NameNotFoundException e) {
            throw new UserNotFoundException(userId);
        }
    }

    @Override
    public void unassignUser(String userId, GroupName group) throws UserNotFoundException, GroupNotFoundException {

        if (userId == null) {
            throw new UserNotFoundException(userId);
        }

        if (group == null || group.getName() == null) {
            throw new GroupNotFoundException(group);
        }

        try {
            Name userDN = builUserDn(userId);
            DirContextOperations ctxOps = ldapTemplate.lookupContext(userDN);
            Attributes allAttrs = ctxOps.getAttributes();

            Attribute groupAttr = allAttrs.get(GROUP_ATTR_NAME);

            // The required group is never removed, so every entry created by addUser keeps at
            // least one group value.
            if (groupAttr.contains(group.getName()) && !PREDEFINED_REQUIRED_GROUP_NAME.equals(group.getName())) {
                groupAttr.remove(group.getName());
                ldapTemplate.modifyAttributes(userDN, new ModificationItem[] { new ModificationItem(DirContext.REPLACE_ATTRIBUTE, groupAttr) });
            }
        } catch (NameNotFoundException e) {
            throw new UserNotFoundException(userId);
        }
    }

    /**
     * The checks run in order: null credential, null user id, then credential type. The stored
     * password is then replaced by the hasher's output as the only value. The method returns null
     * because no separate credential id exists, and a missing user is reported as
     * InvalidCredentialException rather than UserNotFoundException.
     */
    @Override
    public String addCredential(Credential credential) throws InvalidCredentialException {
        if (credential == null) {
            throw new InvalidCredentialException("null credential!");
        }

        if (credential.getUserId() == null) {
            throw new InvalidCredentialException("null userId!");
        }

        if (!(credential instanceof LoginPasswordCredential)) {
            throw new InvalidCredentialException("invalid credential instance: " + credential.getClass().getName() + ", only "
                    + LoginPasswordCredential.class.getName() + " is supported!");
        }

        try {
            Name userDN = builUserDn(credential.getUserId());
            DirContextOperations ctxOps = ldapTemplate.lookupContext(userDN);
            Attributes allAttrs = ctxOps.getAttributes();

            Attribute passAttr = allAttrs.get(PASSWD_ATTR_NAME);
            // Clearing before adding leaves the hash as the only value, so the replace drops any
            // old password values.
            passAttr.clear();
            passAttr.add(passwordHasher.hash(((LoginPasswordCredential) credential).getPassword()));
            ldapTemplate.modifyAttributes(userDN, new ModificationItem[] { new ModificationItem(DirContext.REPLACE_ATTRIBUTE, passAttr) });

            return null;
        } catch (NameNotFoundException e) {
            throw new InvalidCredentialException("user " + credential.getUserId() + " not found!");
        }
    }

    /**
     * Credentials cannot be read, removed or updated here; the password changes only through
     * addCredential.
     */
    @Override
    public Credential getCredential(String id) {
        throw new UnsupportedOperationException("NIY");
    }

    @Override
    public void deleteCredential(String id) throws CredentialNotFoundException {
        throw new UnsupportedOperationException("credential cannot be removed!");
    }

    @Override
    public String updateCredential(Credential credential) throws CredentialNotFoundException, InvalidCredentialException, UserNotFoundException {
        throw new UnsupportedOperationException("credential connot be update");
    }

    /**
     * Groups exist only as values on user entries, so this and the other group-entity methods
     * below throw UnsupportedOperationException.
     */
    @Override
    public String addGroup(Group group) throws GroupExistsException {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    @Override
    public void assignGroup(GroupName group, GroupName parent) throws GroupNotFoundException {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    @Override
    public void deleteGroup(GroupName groupName, boolean cascade) throws GroupNotFoundException {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    /**
     * Export, import and user iteration are not offered by this catalog and throw
     * UnsupportedOperationException.
     */
    @Override
    public String exportEntity(String id, String exportType) throws ExportException {
        throw new UnsupportedOperationException("NIY");
    }

    @Override
    public void importEntity(String id, String importType, String data) throws ImportException {
        throw new UnsupportedOperationException("NIY");
    }

    @Override
    public CountingIterator<String> iterateGroups(String[] domains) {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    @Override
    public CountingIterator<String> iterateUsers(String[] domains) {
        throw new UnsupportedOperationException("NIY");
    }

    @Override
    public void unassignGroup(GroupName group, GroupName parent) throws GroupNotFoundException {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    @Override
    public void updateGroup(Group group) throws GroupNotFoundException {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    /**
     * The id must be set and the entry must exist before any change is built. A null or empty
     * modification list only logs a warning. A blank email throws from prepareModifications,
     * before anything is written.
     */
    @Override
    public void updateUser(User user) throws UserNotFoundException {

        if (user.getId() == null) {
            throw new InvalidParameterException("got null user id: user identifier has to be set externally!");
        }

        Name userDN = builUserDn(user.getId());
        try {
            if (ldapTemplate.lookup(userDN) == null) {
                throw new UserNotFoundException(user.getId(), user.getDomain());
            }
        } catch (NameNotFoundException e) {
            throw new UserNotFoundException(user.getId(), user.getDomain());
        }

        ModificationItem[] modItems = prepareModifications(user);
        if (modItems != null && modItems.length > 0) {
            ldapTemplate.modifyAttributes(userDN, modItems);
        } else {
            log.warn("No modifications will be made: no modification items found!");
        }
    }

    /**
     * Creates list of modification items according to the passed in user object.
     * 
     * @param user
     * 
     * @return an array containing modification items according to user properties (or null if user has no attributes)
     */
    protected ModificationItem[] prepareModifications(User user) {
        // Only "email" and "full-name" are read; other keys are ignored here, unlike in
        // searchUsers, which throws on them. For example, {email: a@b, full-name: " "} gives a
        // REPLACE of mail with a@b and a REMOVE of displayName. A map with neither key gives an
        // empty array.
        if (user.getAttributes() != null) {
            List<ModificationItem> items = new ArrayList<ModificationItem>();

            if (user.getAttributes().containsKey("email")) {
                String newMail = user.getAttributes().get("email");

                // An email key present with a null or blank value is rejected because mail must
                // stay on the entry; no item list is returned in that case.
                if (newMail != null && newMail.trim().length() > 0) {
                    items.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(MAIL_ATTR_NAME, newMail)));
                } else {
                    throw new InvalidParameterException("mail attribute was found empty: email LDAP attribute is mandatory and cannot be removed!");
                }
            }
            if (user.getAttributes().containsKey("full-name")) {
                String fullName = user.getAttributes().get("full-name");
                if (fullName != null && fullName.trim().length() > 0) {
                    items.add(new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(DISP_NAME_ATTR_NAME, fullName)));
                } else {
                    // A REMOVE item with no values asks the directory to drop every displayName
                    // value.
                    items.add(new ModificationItem(DirContext.REMOVE_ATTRIBUTE, new BasicAttribute(DISP_NAME_ATTR_NAME)));
                }
            }

            return items.toArray(new ModificationItem[items.size()]);
        } else {
            // no modifications needed
            return null;
        }

    }

    /**
     * Always returns an empty list; this catalog has no domains, and searchUsers and listUsers
     * reject a non-null domain.
     */
    @Override
    public List<String> fetchDomains() {
        return Collections.emptyList();
    }

    @Override
    public Group loadGroup(GroupName group) {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    @Override
    public Group loadGroup(String groupId) {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    @Override
    public Set<Group> fetchChildGroups(GroupName groupName) throws GroupNotFoundException {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    @Override
    public PaginationResult<Group> listGroups(String domain, int firstResult, int maxResults) throws DomainNotSpecifiedException {
        throw new UnsupportedOperationException("groups are not being held as separate entities in this LDAP implementation!");
    }

    /**
     * Identifier lookup by namespace is not offered and always throws.
     */
    @Override
    public Set<String> fetchUserIndentifiers(String userId, String namespace) {
        throw new UnsupportedOperationException("NIY");
    }

    @Required
    public void setLdapTemplate(LdapTemplate ldapTemplate) {
        this.ldapTemplate = ldapTemplate;
    }
    
    @Required
    public void setPasswordHasher(IPasswordHasher passwordHasher) {
        this.passwordHasher = passwordHasher;
    }
    
    /**
     * Optional; when it is not set, the default "utf8" is kept, a charset name Java accepts.
     */
    public void setPasswordEncoding(String passwordEncoding) {
        this.passwordEncoding = passwordEncoding;
    }
    
}
