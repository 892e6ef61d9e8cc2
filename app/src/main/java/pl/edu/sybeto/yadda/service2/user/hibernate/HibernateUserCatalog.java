/*
 * Implements the user catalog over three Hibernate DAOs, for users, groups and credentials,
 * converting between catalog model objects and Hibernate entities through the transformer utility
 * on every read and write. Besides plain storage it keeps derived state in step: each user's
 * effective groups and roles, and each group's effective roles, are extended or rebuilt whenever
 * users or groups are assigned, unassigned, updated or deleted. Domains are checked against a
 * configured list or an approver, with "default-domain" filled in when none is given. Password
 * credentials are hashed on normal adds, token checks are delegated to an ordered adapter list,
 * and import/export goes through adapters chosen by type name.
 */
package pl.edu.sybeto.yadda.service2.user.hibernate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.domain.IDomainApprover;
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
import pl.edu.sybeto.yadda.service2.user.exportimport.UserCatalogExportImportAdapter;
import pl.edu.sybeto.yadda.service2.user.exportimport.UserCatalogExportImportHelper;
import pl.edu.sybeto.yadda.service2.user.hashing.IPasswordHasher;
import pl.edu.sybeto.yadda.service2.user.hibernate.dao.HibernateCredentialDao;
import pl.edu.sybeto.yadda.service2.user.hibernate.dao.HibernateGroupDao;
import pl.edu.sybeto.yadda.service2.user.hibernate.dao.HibernateUserDao;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateCredential;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateGroup;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateLoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateUser;
import pl.edu.sybeto.yadda.service2.user.hibernate.util.HibernateUserCatalogUtils;
import pl.edu.sybeto.yadda.service2.user.hibernate.util.UserCatalogModelHibernateModelTransformer;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;
import pl.edu.sybeto.yadda.service2.user.token.TokenVerificationAdapter;

/**
 * {@link UserCatalog} implementation using Hibernate as backend.
 */
public class HibernateUserCatalog implements UserCatalog,Configurable{
    
    /**
     * Used only to record per-item failures that the group maintenance loops catch, so that the
     * remaining users or groups in the loop are still processed.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /** Data Access Object for User */
    private HibernateUserDao userDao;
    /** Data Access Object for Group */
    private HibernateGroupDao groupDao;
    /** Data Access Object for Credential*/
    private HibernateCredentialDao credentialDao;
    
    /** List of supported domains.*/
    private List<String> supportedDomains;

    /**
     * Consulted by checkIfDomainSupported only after the domain was not found in supportedDomains;
     * when null, only the list can approve a domain.
     */
    private IDomainApprover domainApprover;
    
        
    /** Password Hasher. Used to hash password credentials. */
    private IPasswordHasher passwordHasher;
    
    /** TokenVerification Adapters list */
    private List<TokenVerificationAdapter> tokenVerificationAdapters;
    
    /** Optional delegate for the prepare/isPrepared/destroy lifecycle calls. */
    private Configurable configurable;
    
    /**
     * Sets {@link #userDao}.
     * @param userDao
     */
    public void setUserDao(HibernateUserDao userDao) {
        this.userDao = userDao;
    }
    
    
    /**
     * Sets {@link #groupDao}.
     * @param groupDao data access object for group catalog.
     */
    public void setGroupDao(HibernateGroupDao groupDao) {
        this.groupDao = groupDao;
    }

    
    
    /**
     * Sets {@link #credentialDao} 
     * @param credentialDao
     */
    public void setCredentialDao(HibernateCredentialDao credentialDao) {
        this.credentialDao = credentialDao;
    }



    /**
     * Must be set before addCredential receives a login/password credential, because that path
     * calls the hasher; addRawCredential never uses it.
     */
    public void setPasswordHasher(IPasswordHasher passwordHasher) {
        this.passwordHasher = passwordHasher;
    }



    /**
     * May stay null: fetchDomains then reports only default-domain, and checkIfDomainSupported
     * falls through to the approver.
     */
    public void setSupportedDomains(List<String> supportedDomains) {
        this.supportedDomains = supportedDomains;
    }



    /**
     * verifyToken walks this list in order, so the order decides which applicable adapter is tried
     * first.
     */
    public void setTokenVerificationAdapters(
            List<TokenVerificationAdapter> tokenVerificationAdapters) {
        this.tokenVerificationAdapters = tokenVerificationAdapters;
    }



    /**
     * When left null, prepare and destroy do nothing and isPrepared returns null.
     */
    public void setConfigurable(Configurable configurable) {
        this.configurable = configurable;
    }



    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#fetchDomains()
     */
    @Override
    public List<String> fetchDomains() {
        // The built-in default-domain is always first, followed by the configured domains in list
        // order.
        List<String> domains = new ArrayList<String>();
        domains.add("default-domain");
        if (supportedDomains != null) {
            domains.addAll(supportedDomains);
        }
        return domains;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#addUser(pl.edu.sybeto.yadda.service2.user.model.User)
     */
    @Override
    public String addUser(User user) throws UserExistsException, DomainNotSupportedException {
        
        // A null domain is filled in on the caller's User object itself and is not checked; an
        // explicitly given domain, including the literal default-domain, must pass
        // checkIfDomainSupported, which throws DomainNotSupportedException before anything is
        // saved.
        if (user.getDomain() == null) {
            user.setDomain("default-domain");
        }else{
            checkIfDomainSupported(user.getDomain());
        }
        
        // Returns the id produced by the DAO save; this method itself never throws
        // UserExistsException, so that case comes from the transformer or the save.
        return userDao.save(UserCatalogModelHibernateModelTransformer.transformUserToHibernateUser(user));
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#updateUser(pl.edu.sybeto.yadda.service2.user.model.User)
     */
    @Override
    public void updateUser(User user) throws UserNotFoundException {
        // Looks the user up by its id with a null domain, the same form used by every id-based
        // user lookup in this catalog.
        HibernateUser hibernateUser = userDao.load(user.getId(), null);

        if (hibernateUser == null) {
            throw new UserNotFoundException(user.getId());
        }

        // The stored entity is changed in place and then updated, rather than a new entity being
        // built from the model and saved.
        hibernateUser.fillUserRelatedFields(user);

        userDao.update(hibernateUser);

    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#deleteUser(java.lang.String, java.lang.String)
     */
    @Override
    public void deleteUser(String identifier, String domain) throws UserNotFoundException {
        // Only the DAO is called; group memberships and credentials are not touched here, and the
        // not-found exception comes from the DAO.
        userDao.delete(identifier, domain);
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#searchUsers(java.lang.String, java.util.Set, java.util.Set, java.util.Map, java.util.Set, int, int, pl.edu.sybeto.yadda.service2.user.model.UserData.UserDataParts)
     */
    @Override
    public PaginationResult<UserData> searchUsers(String domain, Set<String> groups, Set<String> roles, Map<String, String> attributes, Set<String> flags, int firstResult,
            int maxResults, UserData.UserDataParts... fetchParameters) throws DomainNotSpecifiedException {
        
        
        // Unlike loadUser, searching and listing require an explicit domain; null is rejected
        // before any query is made.
        if (domain == null) {
            throw new DomainNotSpecifiedException();
        }
        // Paging is done by the DAO; this method only converts the page and passes the DAO's total
        // count through, so the total can be larger than the returned list.
        PaginationResult<HibernateUser> paginationResultHibernateUsers = userDao.search(domain, groups, roles, attributes, flags, firstResult, maxResults);

        List<UserData> listUserData = new ArrayList<UserData>();
        for (HibernateUser hibernateUser : paginationResultHibernateUsers.getResults()) {
            // The fetch parameters decide which parts of each user the transformer fills in.
            listUserData.add(UserCatalogModelHibernateModelTransformer.transformHibernateUserToUserData(hibernateUser, fetchParameters));
        }
        
        return new PaginationResult<UserData>(paginationResultHibernateUsers.getTotalCount(), listUserData);

    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#loadUser(java.lang.String, java.lang.String, pl.edu.sybeto.yadda.service2.user.model.UserData.UserDataParts)
     */
    @Override
    public UserData loadUser(String identifier, String domain, UserData.UserDataParts... fetchParameters) {

        // No domain check and no not-found exception: whatever the DAO returns, null included,
        // goes to the transformer, and exportEntity tests the result for null to report a missing
        // user.
        HibernateUser hibernateUser = userDao.load(identifier, domain);

        
        return UserCatalogModelHibernateModelTransformer.transformHibernateUserToUserData(hibernateUser, fetchParameters);

    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#listUsers(java.util.List, java.lang.String, pl.edu.sybeto.yadda.service2.user.model.UserData.UserDataParts)
     */
    @Override
    public List<UserData> listUsers(List<String> ids, String domain, UserData.UserDataParts... fetchParameters) throws DomainNotSpecifiedException {

        
        if (domain == null) {
            throw new DomainNotSpecifiedException();
        }

        List<HibernateUser> listHibernateUsers = userDao.listUsers(ids, domain);


        List<UserData> listUserData = new ArrayList<UserData>();
        for (HibernateUser hibernateUser : listHibernateUsers) {
            listUserData.add(UserCatalogModelHibernateModelTransformer.transformHibernateUserToUserData(hibernateUser, fetchParameters));
        }

        // The final list comes from the helper, which receives the requested ids alongside the
        // converted users.
        return HibernateUserCatalogUtils.prepareListUsersResults(listUserData, ids);

    }
    

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#fetchUserIndentifiers(java.lang.String, java.lang.String)
     */
    @Override
    public Set<String> fetchUserIndentifiers(String userId, String namespace) {
        return userDao.fetchUserIndentifiers(userId, namespace);
    }


    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#addCredential(pl.edu.sybeto.yadda.service2.user.credential.Credential)
     */
    @Override
    public String addCredential(Credential credential) throws InvalidCredentialException, UserNotFoundException {
        
        // The user must exist first because the transformer binds the new credential entity to the
        // loaded user entity.
        HibernateUser hibernateUser = userDao.load(credential.getUserId(), null);
        
        if (hibernateUser == null) {
            throw new UserNotFoundException(credential.getUserId());
        }

        
        HibernateCredential hibernateCredential = UserCatalogModelHibernateModelTransformer.transformCredentialToHibernateCredential(credential, hibernateUser);
        
        // Only login/password credentials are rewritten: the password from the model is replaced
        // by the hasher's output, so the hash is what gets saved; other credential types are saved
        // exactly as transformed.
        if(hibernateCredential instanceof HibernateLoginPasswordCredential){
            ((HibernateLoginPasswordCredential) hibernateCredential).setPassword(passwordHasher.hash(((HibernateLoginPasswordCredential) hibernateCredential).getPassword()));
        }
        
        return credentialDao.save(hibernateCredential);
    }
    
    /**
     * Same steps as addCredential but without hashing, so a password value is stored exactly as
     * given; importEntity uses this for credentials read from import data.
     */
    public String addRawCredential(Credential credential) throws InvalidCredentialException, UserNotFoundException {
        
        HibernateUser hibernateUser = userDao.load(credential.getUserId(), null);
        
        if (hibernateUser == null) {
            throw new UserNotFoundException(credential.getUserId());
        }

        
        HibernateCredential hibernateCredential = UserCatalogModelHibernateModelTransformer.transformCredentialToHibernateCredential(credential, hibernateUser);
        
        return credentialDao.save(hibernateCredential);
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#updateCredential(pl.edu.sybeto.yadda.service2.user.credential.Credential)
     */
    @Override
    public String updateCredential(Credential credential) throws CredentialNotFoundException, InvalidCredentialException, UserNotFoundException {
        
        // The user and the new credential data are checked before the old credential is
        // deleted. The new password passes through the
        // hasher again, and the returned id is the one the new save produces.
        HibernateUser hibernateUser = userDao.load(credential.getUserId(), null);
        if (hibernateUser == null) {
            throw new UserNotFoundException(credential.getUserId());
        }
        // The transformed entity is discarded; this call only validates that the credential type
        // is supported, and a null result means it is not.
        if (UserCatalogModelHibernateModelTransformer.transformCredentialToHibernateCredential(credential, hibernateUser) == null) {
            throw new InvalidCredentialException("Credential of type: " + credential.getClass().getName() + " not supported.");
        }
        // Delete and add are separate steps, so if addCredential then fails the old credential has
        // already been removed.
        deleteCredential(credential.getId());
        return addCredential(credential);
        
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#deleteCredential(java.lang.String)
     */
    @Override
    public void deleteCredential(String id) throws CredentialNotFoundException {
        credentialDao.delete(id);
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#getCredential(java.lang.String)
     */
    @Override
    public Credential getCredential(String id) {

        try {
            // A missing id makes the DAO load throw CredentialNotFoundException, which becomes
            // null here, so callers get null both for a missing id and for a credential the
            // transformer turns into null.
            Credential transformedCred =  UserCatalogModelHibernateModelTransformer.transformHibernateCredentialToCredential(credentialDao.load(id));
            
            // Callers receive the credential's getSafeCopy() result, not the transformed object
            // itself.
            return transformedCred != null ? transformedCred.getSafeCopy() : null;
        } catch (CredentialNotFoundException e) {
            return null;
        }
        
    }


    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#verifyToken(pl.edu.sybeto.yadda.service2.user.token.SecurityToken)
     */
    @Override
    public String verifyToken(SecurityToken token) throws TokenVerificationException {
        
        // Stays null unless an applicable adapter returns a value without throwing; a null here
        // after the loop selects one of the two failure branches below.
        String result = null;
        List<TokenVerificationException> exceptionsList = new ArrayList<TokenVerificationException>();
        
    
        // Adapters are tried in list order and non-applicable ones are skipped. Example: A not
        // applicable, B applicable and throwing, C applicable and returning "u1" gives "u1", and
        // B's exception is dropped.
        for (TokenVerificationAdapter adapter : tokenVerificationAdapters) {
            
            if(adapter.isApplicable(token)) {
                try{
                    result = adapter.verifyToken(token);
                }catch (TokenVerificationException e) {
                    // A failure is kept and the next adapter is tried, so one failing adapter does
                    // not stop verification.
                    exceptionsList.add(e);
                    continue;
                } 
                // The first applicable adapter that returns without throwing ends the loop, even
                // when it returned null; later adapters are then never asked.
                break;
            }
        }    
        
        // A value wins; otherwise the first collected failure is rethrown; with no applicable
        // adapter, or only a null answer, a generic TOKEN_INVALID failure is thrown.
        if(result != null) {
            return result;
        }else if (!CollectionUtils.isEmpty(exceptionsList)) {
            throw exceptionsList.iterator().next();
        }else {
            throw new TokenVerificationException(TokenVerificationException.REASONS.TOKEN_INVALID);
        }
        
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#addGroup(pl.edu.sybeto.yadda.service2.user.model.Group)
     */
    @Override
    public String addGroup(Group group) throws GroupExistsException, DomainNotSupportedException {
        
        // Same domain rule as addUser, applied to the GroupName held inside the group, which is
        // changed in place when its domain is null.
        if (group.getGroupName().getDomain() == null) {
            group.getGroupName().setDomain("default-domain");
        }else{
            checkIfDomainSupported(group.getGroupName().getDomain());
        }
        
        return groupDao.save(UserCatalogModelHibernateModelTransformer.transformGroupToHibernateGroup(group));
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#loadGroup(pl.edu.sybeto.yadda.service2.user.model.GroupName)
     */
    @Override
    public Group loadGroup(GroupName group) {
        // No not-found exception: the DAO result goes straight to the transformer, and deleteGroup
        // tests the result for null.
        return UserCatalogModelHibernateModelTransformer.transformHibernateGroupToGroup(groupDao.load(group));    
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#loadGroup(java.lang.String)
     */
    @Override
    public Group loadGroup(String id) {
        // Lookup by id; importEntity and exportEntity treat a null result as a missing group.
        return UserCatalogModelHibernateModelTransformer.transformHibernateGroupToGroup(groupDao.load(id));    
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#fetchChildGroups(pl.edu.sybeto.yadda.service2.user.model.GroupName)
     */
    @Override
    public Set<Group> fetchChildGroups(GroupName groupName) throws GroupNotFoundException {
        Set<HibernateGroup> hibernateChildGroups = groupDao.fetchChildGroups(groupName);
        // Collected in a new HashSet, so converted groups that are equal to each other appear
        // once.
        Set<Group> childGroups = new HashSet<Group>();
        for (HibernateGroup hibernateChildGroup : hibernateChildGroups) {
            childGroups.add(UserCatalogModelHibernateModelTransformer.transformHibernateGroupToGroup(hibernateChildGroup));
        }
        return childGroups;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#listGroups(java.lang.String, int, int)
     */
    @Override
    public PaginationResult<Group> listGroups(String domain, int firstResult, int maxResults) throws DomainNotSpecifiedException {
        if (domain == null) {
            throw new DomainNotSpecifiedException();
        }
        // Paging is done in memory: every group of the domain is loaded and then sliced here,
        // while the total count is always the full list size.
        List<HibernateGroup> groups = groupDao.fetchGroups(domain);

        // Checked before the negative-start clamp. Example: 10 groups with firstResult 12 returns
        // an empty page with total 10.
        if (firstResult >= groups.size()) {
            return new PaginationResult<Group>(groups.size(), Collections.<Group>emptyList());
        }

        // A negative start is treated as 0.
        if (firstResult < 0)
            firstResult = 0;

        int lastResult;

        // A non-positive maxResults means everything from firstResult to the end. Example: 10
        // groups, firstResult 8, maxResults 5 gives lastResult min(12, 9) = 9, so items 8 and 9
        // are returned.
        if (maxResults <= 0)
            lastResult = groups.size() - 1;
        else
            lastResult = (firstResult + maxResults - 1) < (groups.size() - 1) ? firstResult + maxResults - 1 : groups.size() - 1;

        List<Group> results = new ArrayList<Group>();

        // Inclusive bound; with an empty list and a negative start, lastResult is -1 and the loop
        // adds nothing.
        for (int i = firstResult; i <= lastResult; i++) {
            results.add(UserCatalogModelHibernateModelTransformer.transformHibernateGroupToGroup(groups.get(i)));
        }

        return new PaginationResult<Group>(groups.size(), results);        
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#fetchGroupUsers(pl.edu.sybeto.yadda.service2.user.model.GroupName, int, int, pl.edu.sybeto.yadda.service2.user.model.UserData.UserDataParts)
     */
    @Override
    public PaginationResult<UserData> fetchGroupUsers(GroupName groupName, int firstResult, int maxResults, UserData.UserDataParts... fetchParameters) throws GroupNotFoundException {

        // Paging is left to the DAO; deleteGroup calls this with 0 and 0 and treats the results as
        // the group's users.
        PaginationResult<HibernateUser> pagiationResultHibernateUsers = groupDao.fetchGroupUsers(groupName, firstResult, maxResults); 
        
        List<UserData> listUserData = new ArrayList<UserData>();
        for (HibernateUser hibernateUser : pagiationResultHibernateUsers.getResults()) {
            listUserData.add(UserCatalogModelHibernateModelTransformer.transformHibernateUserToUserData(hibernateUser, fetchParameters));
        }
        
        return new PaginationResult<UserData>(pagiationResultHibernateUsers.getTotalCount(), listUserData);
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#updateGroup(pl.edu.sybeto.yadda.service2.user.model.Group)
     */
    @Override
    public void updateGroup(Group group) throws GroupNotFoundException{

        HibernateGroup hibernateGroup = groupDao.load(group.getGroupName());

        if (hibernateGroup == null) {
            throw new GroupNotFoundException(group.getGroupName());
        }

        // The stored group is changed in place from the model and then updated, so the roles it
        // now holds are what the user recomputation below reads.
        hibernateGroup.fillGroupRelatedFields(group);

        groupDao.update(hibernateGroup);

        // Each effective user's roles are rebuilt from scratch, picking up roles added to or
        // removed from this group; their effective groups are left as they were.
        for (HibernateUser hibernateUser : hibernateGroup.getEffectiveUsers()) {
            hibernateUser.setEffectiveRoles(getEffectiveRoles(hibernateUser));
            try {
                userDao.update(hibernateUser);
            } catch (UserNotFoundException e) {
                // One failed user update is logged and the loop continues with the rest.
                logger.error("Previously loaded user could not be updated. Very bad situation. Debug thoroughly.", e);
            }
        }        

    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#deleteGroup(pl.edu.sybeto.yadda.service2.user.model.GroupName, boolean)
     */
    @Override
    public void deleteGroup(GroupName groupName, boolean cascade) throws GroupNotFoundException {
        
        // Existence is checked through the model lookup so a missing group fails before any child
        // or user is changed.
        Group group = loadGroup(groupName);
        
        if (group == null) {
            throw new GroupNotFoundException(groupName);
        }
        
        // Children are fetched once, before any of them is deleted or detached.
        Set<Group> childGroups = fetchChildGroups(groupName);
        
        // With cascade each child subtree is deleted first by recursion, each child in turn
        // detaching its own users and itself from this group.
        if (cascade) {
            for (Group childGroup : childGroups) {
                deleteGroup(childGroup.getGroupName(), true);
            }
        }else{
            // Without cascade each child is detached and becomes a group without a parent;
            // unassignGroup rebuilds the roles of that child's subtree and users.
            for (Group childGroup : childGroups) {
                try {
                    unassignGroup(childGroup.getGroupName(), groupName);
                } catch (CrossDomainOperationException e) {
                    logger.error("Previously loaded group could not be unassigned. Very bad situation. Debug thoroughly.", e);
                }
            }
        }
        
        // Every user of the group is unassigned before deletion, which rebuilds their effective
        // groups and roles without this group; a failure for one user is logged and the rest
        // continue.
        List<UserData> users = fetchGroupUsers(groupName, 0, 0).getResults();
        for (UserData user : users) {
            try {
                unassignUser(user.getId(), groupName);
            } catch (Exception e) {
                logger.error("Previously loaded user could not be unassigned. Very bad situation. Debug thoroughly.", e);
            }
        }
        
        // The parent is looked up by id and this group is detached from it, so the parent link is
        // cleared and this group's roles reset before the final delete.
        if (group.getParentId() != null) {
            Group parentGroup = UserCatalogModelHibernateModelTransformer.transformHibernateGroupToGroup(groupDao.load(group.getParentId()));
            try {
                unassignGroup(group.getGroupName(), parentGroup.getGroupName());
            } catch (Exception e) {
                logger.error("Previously loaded group could not be unassigned. Very bad situation. Debug thoroughly.", e);
            }
        }

        // The row is removed only after children, users and the parent link have been handled
        // above.
        groupDao.delete(groupName);
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#assignUser(java.lang.String, pl.edu.sybeto.yadda.service2.user.model.GroupName)
     */
    @Override
    public void assignUser(String userId, GroupName group) throws UserNotFoundException, GroupNotFoundException, CrossDomainOperationException {
        
        // The user is loaded by id with a null domain; its own domain is then compared with the
        // group's.
        HibernateUser hibernateUser = userDao.load(userId,null);
        
        if (hibernateUser == null) {
            throw new UserNotFoundException(userId);
        }
        // The domain check uses the user's stored domain and the requested name's domain, before
        // the group is even loaded.
        if (!hibernateUser.getDomain().equals(group.getDomain()) ) {
            throw new CrossDomainOperationException();
        }
        
        HibernateGroup hibernateGroup = groupDao.load(group);
               
        
        if (hibernateGroup == null) {
            throw new GroupNotFoundException(group);
        }
        
        // Updated incrementally, not rebuilt: the group joins the direct and effective groups, the
        // DAO's effective groups for it are added, and the group's stored effective roles are
        // added to the user's roles. Being sets, assigning the same group twice changes nothing.
        hibernateUser.getDirectGroups().add(hibernateGroup);
        hibernateUser.getEffectiveGroups().add(hibernateGroup);
        hibernateUser.getEffectiveGroups().addAll(groupDao.getEffectiveGroups(group));
        hibernateUser.getEffectiveRoles().addAll(hibernateGroup.getEffectiveRoles());
        
        // One update saves all four set changes together.
        userDao.update(hibernateUser);
        
        
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#unassignUser(java.lang.String, pl.edu.sybeto.yadda.service2.user.model.GroupName)
     */
    @Override
    public void unassignUser(String userId, GroupName group) throws UserNotFoundException, GroupNotFoundException, CrossDomainOperationException {
        
        HibernateUser hibernateUser = userDao.load(userId, null);
        if (hibernateUser == null) {
            throw new UserNotFoundException(userId);
        }
        if (!hibernateUser.getDomain().equals(group.getDomain())) {
            throw new CrossDomainOperationException();
        }
        
        HibernateGroup hibernateGroup = groupDao.load(group);
        if (hibernateGroup == null) {
            throw new GroupNotFoundException(group);
        }
        
        // The direct group is removed and saved first, then effective groups and roles are rebuilt
        // from the remaining direct groups. Example: direct groups G1 with role a and G2 with
        // roles a and b; removing G2 keeps a through G1 and drops b.
        hibernateUser.getDirectGroups().remove(hibernateGroup);
        userDao.update(hibernateUser);
      
        //fetches new smaller set of groups
        hibernateUser.setEffectiveGroups(getEffectiveGroups(hibernateUser));

        //fetches new smaller set of roles
        hibernateUser.setEffectiveRoles(getEffectiveRoles(hibernateUser));
        
        // The second update saves the rebuilt effective sets.
        userDao.update(hibernateUser);
    }
    
    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#assignGroup(pl.edu.sybeto.yadda.service2.user.model.GroupName, pl.edu.sybeto.yadda.service2.user.model.GroupName)
     */
    @Override
    public void assignGroup(GroupName group, GroupName parent) throws GroupNotFoundException, GroupAssigmentException, CrossDomainOperationException {
        
        // The domain check uses only the two names, so it runs before either group is loaded.
        if (!group.getDomain().equals(parent.getDomain())) {
            throw new CrossDomainOperationException();
        }
        
        if (group.equals(parent)) {
            throw new GroupAssigmentException("Group " + group.getName() + " can not be assigned to itself.");
        }
        
        HibernateGroup hibernateGroup = groupDao.load(group);
        if (hibernateGroup == null) {
            throw new GroupNotFoundException(group);
        }
        // A group can have at most one parent; it must be unassigned before it can be moved.
        if (hibernateGroup.getParentGroup() != null) {
            throw new GroupAssigmentException("Group " + hibernateGroup.getName() + " is already assigned to group " + hibernateGroup.getParentGroup());
        }
        
        HibernateGroup hibernateParentGroup = groupDao.load(parent);
        if (hibernateParentGroup == null) {
            throw new GroupNotFoundException(parent);
        }
        
        // Rejects a parent that is a descendant of the group being assigned, since
        // linking them would form a cycle. A group whose parent is the parent itself was already
        // rejected above.
        if (groupDao.fetchChildGroups(group).contains(hibernateParentGroup) || groupDao.getEffectiveGroups(parent).contains(hibernateGroup)) {
           throw new GroupAssigmentException("Group" + hibernateGroup.getName() + " is ancestor of group " + hibernateParentGroup.getName() + " and hence can not be assigned.");
        }
        
        // These users, and the sets below, are taken from state read before the parent link is set
        // at the end.
        Set<HibernateUser> users = hibernateGroup.getEffectiveUsers();
        // Users gain the parent itself plus the DAO's effective groups for the parent.
        Set<HibernateGroup> effectiveGroups = new HashSet<HibernateGroup>();
        effectiveGroups.add(hibernateParentGroup);
        effectiveGroups.addAll(groupDao.getEffectiveGroups(parent));
        // Holds the parent's own effective role set object, which is only read from below.
        Set<String> effectiveRoles = hibernateParentGroup.getEffectiveRoles();
        // Must precede the descendant update, because each child's new roles are built from this
        // group's effective roles as they are after this line.
        hibernateGroup.getEffectiveRoles().addAll(hibernateParentGroup.getEffectiveRoles());
        // Rewrites every descendant as its own roles plus its parent's effective roles,
        // recursively. Example: this group now {a}, child own {b}, grandchild own {c} gives child
        // {a,b} and grandchild {a,b,c}.
        recomputeDescendantsEffectiveRoles(hibernateGroup);
        // Users are only extended, never reduced, since a new parent can only add groups and
        // roles.
        for (HibernateUser user : users) {
            user.getEffectiveGroups().addAll(effectiveGroups);
            user.getEffectiveRoles().addAll(effectiveRoles);
            try {
                userDao.update(user);
            } catch (UserNotFoundException e) {
                logger.error("Previously loaded user could not be updated. Very bad situation. Debug thoroughly.", e);
            }
        }
        
        // The parent link is set and saved last, after roles and users were already updated.
        hibernateGroup.setParentGroup(hibernateParentGroup);
        
        groupDao.update(hibernateGroup);
    }
    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.user.UserCatalog#unassignGroup(pl.edu.sybeto.yadda.service2.user.model.GroupName, pl.edu.sybeto.yadda.service2.user.model.GroupName)
     */
    @Override
    public void unassignGroup(GroupName group, GroupName parent) throws GroupNotFoundException, CrossDomainOperationException {

        if (!group.getDomain().equals(parent.getDomain())) {
            throw new CrossDomainOperationException();
        }
        
        // Both groups must exist; the parent is only looked up here and its entity is not changed.
        HibernateGroup hibernateGroup = groupDao.load(group);
        if (hibernateGroup == null) {
            throw new GroupNotFoundException(group);
        }
        
        HibernateGroup hibernateParentGroup = groupDao.load(parent); 
        if (hibernateParentGroup == null) {
            throw new GroupNotFoundException(parent);
        }
        
        // The link is cleared on the loaded entity, and the group's effective roles fall back to a
        // copy of its own roles so later edits do not change getRoles().
        hibernateGroup.setParentGroup(null);

        Set<String> newEffectiveRoles = new HashSet<String>(hibernateGroup.getRoles());
        hibernateGroup.setEffectiveRoles(newEffectiveRoles);
        
        // Saved before the descendant and user recomputation, which read this group's reset
        // effective roles and query the DAO for groups.
        groupDao.update(hibernateGroup);
        recomputeDescendantsEffectiveRoles(hibernateGroup);
        //effective roles and groups of the unassigned group's users may have changed - recompute them.
        Set<HibernateUser> hibernateUsers = hibernateGroup.getEffectiveUsers();
        // Both effective groups and effective roles are rebuilt from each user's direct groups,
        // since losing a parent can remove both.
        for (HibernateUser hibernateUser : hibernateUsers) {
            hibernateUser.setEffectiveGroups(getEffectiveGroups(hibernateUser));
            hibernateUser.setEffectiveRoles(getEffectiveRoles(hibernateUser));
            try {
                userDao.update(hibernateUser);
            } catch (UserNotFoundException e) {
                // One failed user update is logged and the rest are still processed.
                logger.error("Previously loaded user could not be updated. Very bad situation. Debug thoroughly.", e);
            }
        }        
    }
    

    
    /**
     * Ids are fetched once, so the iterator walks a fixed list and later catalog changes are not
     * seen.
     */
    public CountingIterator<String> iterateUsers(String[] domains){
        
        final List<String> ids = userDao.iterate(domains);
        CountingIterator<String> it = new CountingIterator<String>() {
            // Starts at the list size and drops by one on each next(), so count() gives the number
            // still to come. Example: 3 ids after two next() calls gives count() = 1.
            int count = ids.size() ;
            Iterator<String> lidtIt  = ids.iterator();
            
            public void remove()
            {
                // Removal is not supported through this iterator.
                throw new UnsupportedOperationException();
            }

            @Override
            public String next()
            {
                count --;
                return lidtIt.next();
            }

            @Override
            public boolean hasNext()
            {
                return lidtIt.hasNext();
            }

            public int count()
            {
                return count;
            }
        };
        return it;
    }
    
    /**
     * Builds a duplicate-free order in which, for each id from the DAO, the ids of its effective
     * groups are appended before the id itself; importEntity fails for a group whose parent id is
     * not yet stored, so this order matters when groups are replayed.
     */
    public CountingIterator<String> iterateGroups(String[] domains){
        
        List<String> ids = groupDao.iterate(domains);
        List<String> sortedIds = new ArrayList<String>();
        for(String id : ids){
            for(String newId : findEffectiveGroupsIdsAsList(id)){
                // An id reached through an earlier group's list is not added again at its own
                // position.
                if(!sortedIds.contains(newId)){
                    sortedIds.add(newId);
                }
            }
        }
           
        // Copied to a final local so the anonymous iterator below can capture it.
        final List<String> ids2 = sortedIds;
        
        CountingIterator<String> it = new CountingIterator<String>() {
            // Same remaining-count scheme as in iterateUsers, over the ordered group ids.
            int count = ids2.size() ;
            Iterator<String> lidtIt  = ids2.iterator();
            
            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public String next()
            {
                count --;
                return lidtIt.next();
            }

            @Override
            public boolean hasNext()
            {
                return lidtIt.hasNext();
            }

            public int count()
            {
                return count;
            }
        };
        return it;
    }
    

    /**
     * The adapter is chosen by the full type name, then the type's prefix decides between user and
     * group import; any other prefix fails even when an adapter was found.
     */
    public void importEntity(String id, String importType, String data) throws ImportException {
        
        UserCatalogExportImportAdapter adapter = UserCatalogExportImportHelper.findAdapter(importType);
        
        if (adapter == null) {
            throw new ImportException("Import of type: " + importType + " not supported");
        }
        
        if (importType.startsWith("USER_")){
            
            UserData userData = adapter.readUser(data);
            User user = userData.getUser();
            // An explicit id overrides the one in the import data on both the user data and the
            // user model.
            if(id != null){
                userData.setId(id);
                user.setId(id);
            }
            try{
                // Any failure, such as an existing user or an unsupported domain, is wrapped as
                // ImportException; steps already stored are not undone.
                addUser(user);
            }catch (Exception e) {
               throw new ImportException(e.getMessage(), e);
            }
            
            // Groups are assigned only after the user is stored, because assignUser loads the user
            // by id; each group must already exist.
            if(CollectionUtils.isNotEmpty(userData.getDirectGroups())){
                for(GroupName groupName : userData.getDirectGroups()){
                    try {
                        assignUser(user.getId(), groupName);
                    } catch (Exception e) {
                        throw new ImportException(e.getMessage(), e);
                    }
                }
            }
            
            if(CollectionUtils.isNotEmpty(userData.getCredentials())){
                for(Credential credential : userData.getCredentials()){
                    try {
                        if(id != null){
                            // Credentials are rebound to the overriding id so they attach to the
                            // user just stored.
                            credential.setUserId(id);
                        }
                        // Stored without hashing, so credential values from the import data are
                        // saved unchanged.
                        addRawCredential(credential);
                    } catch (Exception e) {
                        throw new ImportException(e.getMessage(), e);
                    }
                }
            }
            
            
        }else if(importType.startsWith("GROUP_")){

            Group group = adapter.readGroup(data);
            if(id != null){
                // The parent id is kept from the import data even when the group's own id is
                // overridden.
                group.setId(id);
            }
            
            try{
                addGroup(group);
            }catch (Exception e) {
               throw new ImportException(e.getMessage(), e);
            }
            
            // The parent must already be stored; importing groups in the order iterateGroups gives
            // lets the parent be found.
            if(group.getParentId() != null){
                Group parentGroup = loadGroup(group.getParentId());
                if(parentGroup == null){
                    throw new ImportException("Group with id: " + group.getParentId() + " does not exist, so group with id: " + group.getId() + " can not be assignrd to it.");
                }
                try {
                    assignGroup(group.getGroupName(), parentGroup.getGroupName());
                } catch (Exception e) {
                    throw new ImportException(e.getMessage(), e);
                }
            }
            
        }else{
            throw new ImportException("Import of type " + importType + " not supported.");
        }
        
    }

    public String exportEntity(String id, String exportType) throws ExportException {
        UserCatalogExportImportAdapter adapter = UserCatalogExportImportHelper.findAdapter(exportType);
        
        if (adapter == null) {
            throw new ExportException("Export of type: " + exportType + " not supported");
        }
        
        
        if (exportType.startsWith("USER_")){
            // Loaded by id with a null domain and with the sensitive-data part, so the exported
            // user includes that part for the adapter to write.
            UserData userData = loadUser(id, null, UserData.UserDataParts.SENSITIVE_DATA);
            
            if(userData != null){
                return adapter.writeUser(userData);
            }else{
                throw new ExportException("User with id:" + id + " does not exist.");
            }
            
        }else if(exportType.startsWith("GROUP_")){

            // Groups are looked up by id and exported through the same adapter chosen by type
            // name.
            Group group = loadGroup(id);
            
            if(group != null){
                return adapter.writeGroup(group);
            }else{
                throw new ExportException("Group with id:" + id + " does not exist.");
            }
        }else{
            throw new ExportException("Export of type " + exportType + " not supported.");
        }
    }

    @Override
    public void prepare() throws Exception
    {
        // Lifecycle calls only forward to the optional delegate; this catalog has no setup of its
        // own.
        if(configurable!=null)configurable.prepare();
    }

    @Override
    public Problem[] isPrepared()
    {
        // Without a delegate no problems are reported, returned as null rather than an empty
        // array.
        if(configurable!=null)return configurable.isPrepared();
        return null;
    }

    @Override
    public void destroy() throws Exception
    {
        if(configurable!=null)configurable.destroy();
        
    }
    
    /**
     * Rebuilt from scratch from the user's direct groups: each group plus the DAO's effective
     * groups for it, merged in one set.
     */
    private Set<HibernateGroup> getEffectiveGroups(HibernateUser hibernateUser){

        Set<HibernateGroup> effectiveGroups = new HashSet<HibernateGroup>();
        
        for (HibernateGroup hibernateGroup : hibernateUser.getDirectGroups()) {
            effectiveGroups.add(hibernateGroup);
            effectiveGroups.addAll(groupDao.getEffectiveGroups(UserCatalogModelHibernateModelTransformer.transformHibernateGroupToGroupName(hibernateGroup)));
        }
        
        return effectiveGroups;
    }
    
    /**
     * The user's own roles plus, for each direct group, roles computed from stored own roles, not
     * from the groups' stored effective roles.
     */
    private Set<String> getEffectiveRoles(HibernateUser hibernateUser) {
        Set<String> effectiveRoles = new HashSet<String>();
            
            effectiveRoles.addAll(hibernateUser.getRoles());
            
            for (HibernateGroup hibernateGroup : hibernateUser.getDirectGroups()) {
                effectiveRoles.addAll(getEffectiveGroupRoles(hibernateGroup));
            }
        return effectiveRoles;
    }
    
    /**
     * Own roles of the group and of every group the DAO lists as its effective groups.
     */
    private Set<String> getEffectiveGroupRoles(HibernateGroup hibernateGroup) {
        Set<String> effectiveRoles = new HashSet<String>();

        effectiveRoles.addAll(hibernateGroup.getRoles());

        for (HibernateGroup hibernateGroup1 : groupDao.getEffectiveGroups(UserCatalogModelHibernateModelTransformer.transformHibernateGroupToGroupName(hibernateGroup))) {
            effectiveRoles.addAll(hibernateGroup1.getRoles());
        }

        return effectiveRoles;
    }
    
    /**
     * Recurses once per hierarchy level and relies on the hierarchy having no cycles, which
     * assignGroup's checks keep; each child is saved before its own children are visited.
     */
    private void recomputeDescendantsEffectiveRoles(HibernateGroup hibernateGroup) throws GroupNotFoundException {
        for (HibernateGroup child : groupDao.fetchChildGroups(UserCatalogModelHibernateModelTransformer.transformHibernateGroupToGroupName(hibernateGroup))) {
            Set<String> childRoles = new HashSet<String>(child.getRoles());
            childRoles.addAll(hibernateGroup.getEffectiveRoles());
            child.setEffectiveRoles(childRoles);
            groupDao.update(child);
            recomputeDescendantsEffectiveRoles(child);
        }
    }
    
    /**
     * The given id is appended after the DAO's effective group ids, which is what places it after
     * them in iterateGroups.
     */
    private List<String> findEffectiveGroupsIdsAsList(String id) {
            List<String>  effectiveGroupsList = groupDao.getEffectiveGroupsIdsAsList(id);
            effectiveGroupsList.add(id);           
            return effectiveGroupsList;
    }

    
    /**
     * Either source is enough to accept a domain; with both the list and the approver null, every
     * domain reaching this check is rejected, which includes default-domain when given explicitly.
     */
    private void checkIfDomainSupported(String domain) throws DomainNotSupportedException{
        
        // if supported domains are defined
        if (supportedDomains != null && supportedDomains.contains(domain)) {
            return;
        }

        // if supported domains approver is given and approves domain
        if (domainApprover != null && domainApprover.approve(domain)) {
            return;
        }
        
        // else domain is not supported
        throw new DomainNotSupportedException(domain);
    }


    public void setDomainApprover(IDomainApprover domainApprover)
    {
        this.domainApprover = domainApprover;
    }
    
}
