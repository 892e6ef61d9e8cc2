/*
 * Holds the LDAP schema names the Joomla-based user catalog relies on: the user object class, the
 * attributes for groups, mail, display name, blocked flag and password, and a default domain.
 */
package pl.edu.sybeto.yadda.service2.user;

public abstract class JoomlaLDAPConstants {

    public static final String DEFAULT_DOMAIN = "joomla-domain";
    
    public static final String USER_OBJECTCLASS_NAME = "JoomlaUser";
    
    public static final String GROUP_ATTR_NAME = "JoomlaGroup";
    
    public static final String MAIL_ATTR_NAME = "mail";
    
    public static final String DISP_NAME_ATTR_NAME = "displayName";
    
    public static final String BLOCKED_FLAG_ATTR_NAME = "JoomlaBlockUser";
    
    public static final String PASSWD_ATTR_NAME = "userPassword";
    
}
