/*
 * Static converters between the user catalog domain model (User, Group, GroupName, Credential,
 * UserData) and the Hibernate entities; each returns null on null input. Conversions to the domain
 * side copy collections into new HashMap and HashSet instances. Credentials map only the
 * login/password subtype, and two private helpers copy the shared credential fields.
 * transformHibernateUserToUserData combines the user, group-name and credential converters and
 * fills the optional parts chosen by its varargs.
 */
package pl.edu.sybeto.yadda.service2.user.hibernate.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateCredential;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateGroup;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateLoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.hibernate.model.HibernateUser;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

public class UserCatalogModelHibernateModelTransformer {

    // HIBERNATE USER TO USER TRANSFORMATIONS

    public static HibernateUser transformUserToHibernateUser(User user) {
        if (user == null) {
            return null;
        }

        // Only id and domain are set here; the remaining user fields come from
        // fillUserRelatedFields.
        HibernateUser hibernateUser = new HibernateUser();
        hibernateUser.setId(user.getId());
        hibernateUser.setDomain(user.getDomain());
        hibernateUser.fillUserRelatedFields(user);

        return hibernateUser;
    }

    public static User transformHibernateUserToUser(HibernateUser hibernateUser) {
        if (hibernateUser == null) {
            return null;
        }

        User user = new User();

        user.setId(hibernateUser.getId());
        user.setDomain(hibernateUser.getDomain());
        // The new collections hold copies of the entity's contents, so later changes to the
        // returned User do not touch the entity's collections.
        user.setAttributes(new HashMap<String, String>(hibernateUser.getAttributes()));
        user.setRoles(new HashSet<String>(hibernateUser.getRoles()));
        user.setFlags(new HashSet<String>(hibernateUser.getFlags()));
        user.setIdentifiers(new HashSet<String>(hibernateUser.getIdentifiers()));

        return user;
    }

    /**
     * Always fills the user and the direct groups; every other part is filled only when requested.
     * With no fetch parameters, the result holds just those two.
     */
    public static UserData transformHibernateUserToUserData(HibernateUser hibernateUser, UserData.UserDataParts... fetchParameters) {
        if (hibernateUser == null) {
            return null;
        }

        UserData userData = new UserData();
        userData.setUser(transformHibernateUserToUser(hibernateUser));

        Set<GroupName> directGroups = new HashSet<GroupName>();
        for (HibernateGroup hibernateGroup : hibernateUser.getDirectGroups()) {
            directGroups.add(transformHibernateGroupToGroupName(hibernateGroup));
        }
        userData.setDirectGroups(directGroups);

        // ALL replaces the whole array, so any other parameters passed with it are dropped. It
        // expands to full SENSITIVE_DATA, not SAFE_SENSITIVE_DATA.
        if (Arrays.asList(fetchParameters).contains(UserData.UserDataParts.ALL)) {
            fetchParameters = new UserData.UserDataParts[] { UserData.UserDataParts.EFFECTIVE_GROUPS, UserData.UserDataParts.EFFECTIVE_ROLES,
                    UserData.UserDataParts.SENSITIVE_DATA };
        }
        for (UserData.UserDataParts fetchParameter : fetchParameters) {
            if (fetchParameter.equals(UserData.UserDataParts.EFFECTIVE_GROUPS)) {
                Set<GroupName> effectiveGroups = new HashSet<GroupName>();
                for (HibernateGroup hibernateGroup : hibernateUser.getEffectiveGroups()) {
                    effectiveGroups.add(transformHibernateGroupToGroupName(hibernateGroup));
                }
                userData.setEffectiveGroups(effectiveGroups);
            }
            if (fetchParameter.equals(UserData.UserDataParts.EFFECTIVE_ROLES)) {
                Set<String> effectiveRoles = new HashSet<String>();
                for (String role : hibernateUser.getEffectiveRoles()) {
                    effectiveRoles.add(role);
                }
                userData.setEffectiveRoles(effectiveRoles);
            }
            // Both credential branches overwrite the same credentials list, so whichever of
            // SAFE_SENSITIVE_DATA and SENSITIVE_DATA comes later in the array wins. For example,
            // [SENSITIVE_DATA, SAFE_SENSITIVE_DATA] leaves the safe copies.
            if (fetchParameter.equals(UserData.UserDataParts.SAFE_SENSITIVE_DATA)) {
                List<Credential> credentials = new ArrayList<Credential>();
                for (HibernateCredential hibernateCredential : hibernateUser.getCredentials()) {
                    Credential credential = transformHibernateCredentialToCredential(hibernateCredential);
                    credentials.add(credential.getSafeCopy());
                }
                userData.setCredentials(credentials);
            }
            if (fetchParameter.equals(UserData.UserDataParts.SENSITIVE_DATA)) {
                List<Credential> credentials = new ArrayList<Credential>();
                for (HibernateCredential hibernateCredential : hibernateUser.getCredentials()) {
                    credentials.add(transformHibernateCredentialToCredential(hibernateCredential));
                }
                userData.setCredentials(credentials);
            }
        }

        return userData;
    }

    // GROUP TRANSFORMATIONS

    public static HibernateGroup transformGroupToHibernateGroup(Group group) {
        if (group == null) {
            return null;
        }

        // The domain is taken from the group's GroupName; the rest is left to
        // fillGroupRelatedFields.
        HibernateGroup hibernateGroup = new HibernateGroup();
        hibernateGroup.setId(group.getId());
        hibernateGroup.setDomain(group.getGroupName().getDomain());
        hibernateGroup.fillGroupRelatedFields(group);

        return hibernateGroup;
    }

    public static Group transformHibernateGroupToGroup(HibernateGroup hibernateGroup) {
        if (hibernateGroup == null) {
            return null;
        }

        Group group = new Group();
        group.setId(hibernateGroup.getId());
        group.setGroupName(transformHibernateGroupToGroupName(hibernateGroup));
        group.setRoles(new HashSet<String>(hibernateGroup.getRoles()));
        // A group without a parent leaves parentId unset; only the parent's id is copied, not the
        // parent group itself.
        if (hibernateGroup.getParentGroup() != null) {
            group.setParentId(hibernateGroup.getParentGroup().getId());
        }
        group.setAttributes(new HashMap<String, String>(hibernateGroup.getAttributes()));
        return group;
    }

    public static GroupName transformHibernateGroupToGroupName(HibernateGroup hibernateGroup) {
        if (hibernateGroup == null) {
            return null;
        }

        // Built from the entity's domain and name only; the entity id is not carried over.
        return new GroupName(hibernateGroup.getDomain(), hibernateGroup.getName());
    }

    // CREDENTIALS TRANSFORMATIONS

    public static HibernateCredential transformCredentialToHibernateCredential(Credential credential, HibernateUser hibernateUser) {
        if (credential == null) {
            return null;
        }

        // Only LoginPasswordCredential is mapped; any other Credential subtype yields null, the
        // same as null input.
        if (credential instanceof LoginPasswordCredential) {
            HibernateLoginPasswordCredential hibernateCredential = new HibernateLoginPasswordCredential();
            // The common fields are copied first, including the link to hibernateUser, and then
            // the subtype's password.
            transformAbstractCredentialtoHibernateCredential(credential, hibernateCredential, hibernateUser);
            hibernateCredential.setPassword(((LoginPasswordCredential) credential).getPassword());

            return hibernateCredential;
        } else {
            return null;
        }
    }

    public static Credential transformHibernateCredentialToCredential(HibernateCredential hibernateCredential) {
        if (hibernateCredential == null) {
            return null;
        }

        // Mirrors the reverse mapping: only HibernateLoginPasswordCredential converts, and any
        // other subtype gives null.
        if (hibernateCredential instanceof HibernateLoginPasswordCredential) {
            LoginPasswordCredential credential = new LoginPasswordCredential();
            transformAbstractHibernateCredentialtoCredential(hibernateCredential, credential);
            credential.setPassword(((HibernateLoginPasswordCredential) hibernateCredential).getPassword());

            return credential;
        } else {
            return null;
        }
    }

    // PRIVATE

    private static void transformAbstractCredentialtoHibernateCredential(Credential credential, HibernateCredential hibernateCredential, HibernateUser hibernateUser) {
        hibernateCredential.setId(credential.getId());
        hibernateCredential.setUser(hibernateUser);
        hibernateCredential.setStatus(credential.getStatus());
        hibernateCredential.setExpireDate(credential.getExpireDate());
    }

    private static void transformAbstractHibernateCredentialtoCredential(HibernateCredential hibernateCredential, Credential credential) {
        credential.setId(hibernateCredential.getId());
        // Only the owner's id is kept on the domain credential. The entity must have its user set,
        // since getUser() is dereferenced directly.
        credential.setUserId(hibernateCredential.getUser().getId());
        credential.setStatus(hibernateCredential.getStatus());
        credential.setExpireDate(hibernateCredential.getExpireDate());
    }
}
