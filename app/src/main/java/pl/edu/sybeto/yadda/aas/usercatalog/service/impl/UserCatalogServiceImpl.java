/*
 * Converts between the AAS model (User, Group, Profile) and the catalog's UserData and Group:
 * toUser and toGroup convert when reading, and UserDataConverter with UserDBInitializer convert
 * when storing. Each browse call rebuilds the full list of matches through names and then slices
 * it in page. A BrowseCookie carries the type, pattern, password choice and page offset from one
 * call to the next. For users, effective attributes come from the catalog; for groups, they come
 * from walking the parent chain. setUserCatalog and setDomain must be called first, since every
 * method uses both fields.
 */
package pl.edu.sybeto.yadda.aas.usercatalog.service.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.aas.usercatalog.model.Profile;
import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.aas.usercatalog.service.BrowseSecurityObjectResponse;
import pl.edu.sybeto.yadda.aas.usercatalog.service.BrowseSecurityObjectsRequest;
import pl.edu.sybeto.yadda.aas.usercatalog.service.EffectiveAttributesRequest;
import pl.edu.sybeto.yadda.aas.usercatalog.service.EffectiveAttributesResponse;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogFacade;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogService;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserEditorFacade;
import pl.edu.sybeto.yadda.aas.usercatalog.service.SecurityObjectType;
import pl.edu.sybeto.yadda.aas.userdb.UserDBInitializer;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.FetchRequest;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.UserDataConverter;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * The AAS user catalog services over the user catalog of one domain: users by login (the login is
 * the user's id), their email and full name as the attributes "email" and "full-name", activation
 * as the flag ACTIVE and the password as a login-password credential. Licenses and preferences have
 * no place in the catalog and are not kept. Browsing pages through users or groups whose name
 * matches the request's pattern ('*' or '%' match any text).
 */
public class UserCatalogServiceImpl implements IUserCatalogService, IUserCatalogFacade, IUserEditorFacade {

    /**
     * Attribute keys taken out of the catalog's attribute map into User.email and Profile.name,
     * and the flag whose presence means activated.
     */
    private static final String EMAIL = "email";
    private static final String FULL_NAME = "full-name";
    private static final String ACTIVE = "ACTIVE";

    /** Where a browse listing stands. */
    static class BrowseCookie implements Cookie {
        private static final long serialVersionUID = 1L;
        final SecurityObjectType type;
        final String namePattern;
        final boolean loadPasswords;
        /**
         * Index, in the list from names, of the first object on the page this cookie describes.
         * page returns a cookie with the same offset, and fetchMoreObjects moves it by the page
         * size.
         */
        final int offset;

        BrowseCookie(SecurityObjectType type, String namePattern, boolean loadPasswords, int offset) {
            this.type = type;
            this.namePattern = namePattern;
            this.loadPasswords = loadPasswords;
            this.offset = offset;
        }
    }

    private UserCatalog userCatalog;
    private String domain;

    public User loadUser(String login) throws ServiceException {
        // SAFE_SENSITIVE_DATA and withPassword false mean a user loaded here never carries a
        // password.
        UserData data = userCatalog.loadUser(login, domain, UserData.UserDataParts.SAFE_SENSITIVE_DATA);
        return data == null ? null : toUser(data, false);
    }

    public void storeUser(User user, boolean update) throws ServiceException {
        try {
            UserDBInitializer storer = new UserDBInitializer();
            storer.setUserCatalog(userCatalog);
            storer.setOverwriteExistingObjects(update);
            // When handleStoringSingleUser returns false, the result is a ServiceException saying
            // the user already exists; update is passed on as the overwrite setting.
            if (!storer.handleStoringSingleUser(UserDataConverter.convert(user, domain, true))) {
                throw new ServiceException("user " + user.getName() + " already exists");
            }
        } catch (ServiceException e) {
            // Rethrown as is, so the "already exists" message is not wrapped by the generic catch
            // below.
            throw e;
        } catch (Exception e) {
            throw new ServiceException("cannot store user " + user.getName() + ": " + e.getMessage());
        }
    }

    public void changePassword(String login, String newPassword) throws ServiceException {
        UserData data = userCatalog.loadUser(login, domain, UserData.UserDataParts.SAFE_SENSITIVE_DATA);
        if (data == null) {
            throw new ServiceException("no user " + login);
        }
        try {
            if (data.getCredentials() != null) {
                // Every login-password credential is deleted before one new ACTIVE credential is
                // added, so the user ends with exactly one such credential when both steps
                // succeed.
                for (Credential credential : data.getCredentials()) {
                    if (credential instanceof LoginPasswordCredential) {
                        userCatalog.deleteCredential(credential.getId());
                    }
                }
            }
            LoginPasswordCredential credential = new LoginPasswordCredential();
            credential.setUserId(login);
            credential.setStatus(Credential.STATUS.ACTIVE);
            credential.setPassword(newPassword);
            userCatalog.addCredential(credential);
        } catch (Exception e) {
            throw new ServiceException("cannot change the password of " + login + ": " + e.getMessage());
        }
    }

    public BrowseSecurityObjectResponse browseObjects(BrowseSecurityObjectsRequest request) {
        return page(new BrowseCookie(request.getType(), request.getNamePattern(), request.isLoadPasswords(), 0), request.getLimit());
    }

    public BrowseSecurityObjectResponse fetchMoreObjects(FetchRequest request) {
        // The cast needs a cookie created by this class; any other Cookie type throws
        // ClassCastException. The page size comes from the fetch request, not from the original
        // limit.
        BrowseCookie cookie = (BrowseCookie) request.getCookie();
        int size = request.getPageSize();
        int offset;
        switch (request.getPage()) {
        case FIRST:
            offset = 0;
            break;
        case PREVIOUS:
            // Clamped at 0: offset 5 with size 10 goes back to 0, not to -5.
            offset = Math.max(0, cookie.offset - size);
            break;
        case CURRENT:
            offset = cookie.offset;
            break;
        case LAST:
            // Unlike page, names is not wrapped in a try here, so a catalog failure escapes as
            // IllegalStateException instead of an error in the response.
            int count = names(cookie).size();
            // Start of the page holding the last item: 25 matches with size 10 give 24 / 10 * 10 =
            // 20; exactly 20 matches give 19 / 10 * 10 = 10.
            offset = count == 0 || size <= 0 ? 0 : (count - 1) / size * size;
            break;
        default:
            // NEXT and any other direction move forward by one page size.
            offset = cookie.offset + size;
        }
        return page(new BrowseCookie(cookie.type, cookie.namePattern, cookie.loadPasswords, offset), size);
    }

    /** The page at the cookie's offset; its cookie is null on the last page. */
    private BrowseSecurityObjectResponse page(BrowseCookie cookie, int size) {
        BrowseSecurityObjectResponse response = new BrowseSecurityObjectResponse();
        try {
            List<Serializable> all = names(cookie);
            // A size of 0 or less returns everything from the offset on. With 25 matches, offset
            // 20 and size 10, end is 25, so 5 items are returned and the cookie is null.
            int end = size <= 0 ? all.size() : Math.min(all.size(), cookie.offset + size);
            List<Serializable> results = new ArrayList<Serializable>();
            // Clamping the start to end turns an offset past the list into an empty page, not an
            // IndexOutOfBoundsException.
            for (Serializable object : all.subList(Math.min(cookie.offset, end), end)) {
                // Users are stored as ids in names and loaded one by one here, with passwords only
                // when the cookie asks for them. Groups are already full objects.
                results.add(cookie.type == SecurityObjectType.USER
                        ? toUser(userCatalog.loadUser((String) object, domain, cookie.loadPasswords
                                ? UserData.UserDataParts.SENSITIVE_DATA : UserData.UserDataParts.SAFE_SENSITIVE_DATA), cookie.loadPasswords)
                        : toGroup((Group) object));
            }
            response.setResults(results);
            response.setCookie(end < all.size() ? new BrowseCookie(cookie.type, cookie.namePattern, cookie.loadPasswords, cookie.offset) : null);
        } catch (Exception e) {
            // Failures, including the IllegalStateException from names, come back as a
            // BROWSE_FAILED error on the response rather than being thrown.
            response.setError(new YaddaError("BROWSE_FAILED", e.getMessage(), null));
        }
        return response;
    }

    /** Ids of the matching users, or the matching groups, in catalog order. */
    private List<Serializable> names(BrowseCookie cookie) {
        List<Serializable> result = new ArrayList<Serializable>();
        // The dot is escaped before the wildcards are replaced, so the ".*" they add is not
        // escaped again: "jan.*" becomes "jan\..*". String.matches requires the whole name to
        // match.
        String regex = cookie.namePattern == null ? null : cookie.namePattern.replace(".", "\\.").replace("*", ".*").replace("%", ".*");
        try {
            if (cookie.type == SecurityObjectType.USER) {
                // Filtering by pattern is done here in memory, over every result the catalog
                // search returns.
                for (UserData user : userCatalog.searchUsers(domain, null, null, null, null, 0, Integer.MAX_VALUE).getResults()) {
                    if (regex == null || user.getId().matches(regex)) {
                        result.add(user.getId());
                    }
                }
            } else {
                for (Group group : userCatalog.listGroups(domain, 0, 0).getResults()) {
                    if (regex == null || group.getGroupName().getName().matches(regex)) {
                        result.add(group);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return result;
    }

    public EffectiveAttributesResponse queryEffectiveAttributes(EffectiveAttributesRequest request) {
        EffectiveAttributesResponse response = new EffectiveAttributesResponse();
        Set<String> values = new LinkedHashSet<String>();
        // A LinkedHashSet keeps the first-seen order and drops values repeated across levels.
        // LICENSES has no branch for users or groups, so it always yields an empty list.
        if (request.getObjectType() == SecurityObjectType.USER) {
            UserData user = userCatalog.loadUser(request.getObjectId(), domain, UserData.UserDataParts.EFFECTIVE_GROUPS,
                    UserData.UserDataParts.EFFECTIVE_ROLES);
            if (user == null) {
                response.setError(new YaddaError("NOT_FOUND", "no user " + request.getObjectId(), null));
                return response;
            }
            if (request.getAttributeType() == EffectiveAttributesRequest.AttributeQueryType.ROLES && user.getEffectiveRoles() != null) {
                values.addAll(user.getEffectiveRoles());
            } else if (request.getAttributeType() == EffectiveAttributesRequest.AttributeQueryType.GROUPS && user.getEffectiveGroups() != null) {
                for (GroupName group : user.getEffectiveGroups()) {
                    values.add(group.getName());
                }
            }
        } else {
            Group group = userCatalog.loadGroup(new GroupName(domain, request.getObjectId()));
            if (group == null) {
                response.setError(new YaddaError("NOT_FOUND", "no group " + request.getObjectId(), null));
                return response;
            }
            // Starts at the group itself and climbs one parent per step; own is true only on the
            // first pass. For group A with parent B and grandparent C, ROLES joins the roles of A,
            // B and C, and GROUPS gives [B, C].
            for (boolean own = true; group != null; group = group.getParentId() == null ? null : userCatalog.loadGroup(group.getParentId()), own = false) {
                if (request.getAttributeType() == EffectiveAttributesRequest.AttributeQueryType.ROLES && group.getRoles() != null) {
                    values.addAll(group.getRoles());
                } else if (request.getAttributeType() == EffectiveAttributesRequest.AttributeQueryType.GROUPS && !own) {
                    values.add(group.getGroupName().getName());
                }
            }
        }
        response.setList(new ArrayList<String>(values));
        return response;
    }

    private static User toUser(UserData data, boolean withPassword) {
        User user = new User();
        user.setName(data.getId());
        Map<String, String> attributes = new HashMap<String, String>();
        // The catalog's map is copied, so removing email and full-name below leaves the catalog
        // data untouched and keeps these two keys out of User.attributes.
        if (data.getUser().getAttributes() != null) {
            attributes.putAll(data.getUser().getAttributes());
        }
        user.setEmail(attributes.remove(EMAIL));
        String fullName = attributes.remove(FULL_NAME);
        // A profile is created only when a full name is stored; otherwise the user's profile stays
        // null.
        if (fullName != null) {
            user.setProfile(new Profile());
            user.getProfile().setName(fullName);
        }
        user.setAttributes(attributes);
        user.setActivated(data.getUser().getFlags() != null && data.getUser().getFlags().contains(ACTIVE));
        // These are the user's own roles and direct groups, not the effective ones; group names
        // lose their domain.
        user.setRoles(data.getUser().getRoles() != null ? new HashSet<String>(data.getUser().getRoles()) : new HashSet<String>());
        user.setGroups(new HashSet<String>());
        if (data.getDirectGroups() != null) {
            for (GroupName group : data.getDirectGroups()) {
                user.getGroups().add(group.getName());
            }
        }
        if (withPassword && data.getCredentials() != null) {
            // If there are several login-password credentials, the password of the last one wins.
            for (Credential credential : data.getCredentials()) {
                if (credential instanceof LoginPasswordCredential) {
                    user.setPassword(((LoginPasswordCredential) credential).getPassword());
                }
            }
        }
        return user;
    }

    private pl.edu.sybeto.yadda.aas.usercatalog.model.Group toGroup(Group group) {
        pl.edu.sybeto.yadda.aas.usercatalog.model.Group result = new pl.edu.sybeto.yadda.aas.usercatalog.model.Group();
        result.setName(group.getGroupName().getName());
        // The parent is loaded only to get its name, which costs one extra catalog call for each
        // group converted.
        Group parent = group.getParentId() == null ? null : userCatalog.loadGroup(group.getParentId());
        result.setSupergroup(parent == null ? null : parent.getGroupName().getName());
        result.setRoles(group.getRoles() != null ? new HashSet<String>(group.getRoles()) : new HashSet<String>());
        // Attributes stay null when the catalog has none, while roles become an empty set.
        result.setAttributes(group.getAttributes() != null ? new HashMap<String, String>(group.getAttributes()) : null);
        return result;
    }

    public void setUserCatalog(UserCatalog userCatalog) {
        this.userCatalog = userCatalog;
    }

    /** The domain of the catalog whose users and groups are served. */
    public void setDomain(String domain) {
        this.domain = domain;
    }
}
