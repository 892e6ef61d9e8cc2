/*
 * Represents a user for Spring Security. It holds a login, a sorted read-only set of roles, the
 * ids of journals the user may edit, optional name and e-mail attributes, and four account status
 * flags. The short constructor sets all four flags to true, and setters can change them later.
 * Role checks scan the roles for a matching RoleName, and journal checks look the id up in the
 * allowed set. No password is stored, identity rests on the login alone, and getPassword returns a
 * fixed placeholder.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.user;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * Holds web user credentials and permissions, used by Spring Security.
 *
 */
public class WebUserDetails implements UserDetails {

    private static final long serialVersionUID = -1603410861843647063L;
    
    private final String login;
    private final Collection<Role> roles;
    private Set<String> journalsAllowedToEditIds;
    private boolean accountNonExpired;
    private boolean accountNonLocked;
    private boolean credentialsNonExpired;
    private boolean enabled;
    private UserAttributes userAttributes;
    
    public WebUserDetails(String login, Collection<Role> roles, Set<String> journalsAllowedToEditIds, UserAttributes userAttributes) {
        this(login, roles, journalsAllowedToEditIds, userAttributes, true, true, true, true);
    }
    
    public WebUserDetails(String login, Collection<Role> roles, Set<String> journalsAllowedToEditIds, UserAttributes userAttributes, boolean accountNonExpired, boolean accountNonLocked, boolean credentialsNonExpired, boolean enabled) {
        // Only login, roles and the journal id set are checked; userAttributes may be null, and
        // getUserAttributes then returns null.
        Preconditions.checkNotNull(login, "login can't be null");
        Preconditions.checkNotNull(roles, "roles can't be null");
        Preconditions.checkNotNull(journalsAllowedToEditIds, "journalsAllowedToEditIds can't be null");
        
        this.login = login;
        // Copying into a TreeSet sorts the roles by name through Role.compareTo and merges roles
        // with the same name. The wrapper makes the collection returned by getAuthorities
        // read-only.
        this.roles = Collections.unmodifiableSet(new TreeSet<Role>(roles));
        this.journalsAllowedToEditIds = journalsAllowedToEditIds;
        this.accountNonExpired = accountNonExpired;
        this.accountNonLocked = accountNonLocked;
        this.credentialsNonExpired = credentialsNonExpired;
        this.enabled = enabled;
        this.userAttributes = userAttributes;
    }

    public Set<String> getJournalsAllowedToEditIds() {
        return journalsAllowedToEditIds;
    }
    
    @Override
    public Collection<Role> getAuthorities() {
        return roles;
    }

    @Override
    public String getPassword() {
        return Constants.PROTECTED;
    }

    @Override
    public String getUsername() {
        return login;
    }

    @Override
    public boolean isAccountNonExpired() {
        return accountNonExpired;
    }

    public void setAccountNonExpired(boolean accountNonExpired) {
        this.accountNonExpired = accountNonExpired;
    }

    @Override
    public boolean isAccountNonLocked() {
        return accountNonLocked;
    }

    public void setAccountNonLocked(boolean accountNonLocked) {
        this.accountNonLocked = accountNonLocked;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return credentialsNonExpired;
    }

    public void setCredentialsNonExpired(boolean credentialsNonExpired) {
        this.credentialsNonExpired = credentialsNonExpired;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSupervisedEditor() {
        return hasRole(RoleName.SUPERVISED_EDITOR);
    }

    public boolean isEditor() {
        return hasRole(RoleName.EDITOR);
    }

    private boolean hasRole(final RoleName roleName) {
        // tryFind stops at the first role with the given name; because the constructor merged
        // same-named roles, at most one can match.
        Optional<Role> role = Iterables.tryFind(roles,new Predicate<Role>(){
            @Override
            public boolean apply(Role input) {
                // Identity comparison is enough because each enum constant exists exactly once.
                return input.getRoleName() == roleName;
            }
        });
        return role.isPresent();
    }

    public boolean isAllowed(String journalId) {
        // Membership is decided by the given set's own contains, so matching rules such as case
        // are those of that set's implementation.
        return journalsAllowedToEditIds.contains(journalId);
    }
    
    public UserAttributes getUserAttributes() {
        return userAttributes;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WebUserDetails) {
            WebUserDetails other = (WebUserDetails) obj;
            // Two details with the same login are equal even when their roles, flags, journals or
            // attributes differ, which keeps equals consistent with hashCode.
            return this.login.equals(other.login);
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        return login.hashCode();
    }
    
    @Override
    public String toString() {
        // The password entry shows the placeholder, and userAttributes is not part of the string
        // form.
        return Objects.toStringHelper(WebUserDetails.class)
            .add("login", login)
            .add("password", Constants.PROTECTED)
            .add("roles", roles)
            .add("journalsAllowedToEditIds", journalsAllowedToEditIds)
            .add("accountNonExpired", accountNonExpired)
            .add("accountNonLocked", accountNonLocked)
            .add("credentialsNonExpired", credentialsNonExpired)
            .add("enabled", enabled)
            .toString();
    }
  
    /**
     * Holds the placeholder text shared by getPassword and toString.
     */
    private static class Constants {
        public static String PROTECTED = "[PROTECTED]"; 
    }
}
