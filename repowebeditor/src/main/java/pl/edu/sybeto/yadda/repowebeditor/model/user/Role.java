/*
 * Wraps one RoleName as a Spring Security authority whose authority string is the enum constant's
 * name, and gives roles a natural order by that string.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.user;

import com.google.common.base.Preconditions;

import org.springframework.security.core.GrantedAuthority;

/**
 * Authority used by Spring Security
 *
 */
public class Role implements GrantedAuthority, Comparable<Role> {

    private static final long serialVersionUID = 8066284593460755223L;
    
    private RoleName roleName;
    
    public Role(RoleName roleName) {
        Preconditions.checkArgument(roleName != null);
        this.roleName = roleName;
    }
    
    public RoleName getRoleName() {
        return roleName;
    }
    
    public String toString() {
        return getAuthority();
    }
    
    @Override
    public String getAuthority() {
        return roleName.name();
    }

    @Override
    public int compareTo(Role other) {
        // Comparing names puts EDITOR before SUPERVISED_EDITOR, and two roles with the same name
        // compare as 0, so a TreeSet keeps only one of them.
        return roleName.name().compareTo(other.roleName.name());
    }
}
