package pl.edu.sybeto.yadda.service2.user;

import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.BLOCKED_FLAG_ATTR_NAME;
import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.DEFAULT_DOMAIN;
import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.DISP_NAME_ATTR_NAME;
import static pl.edu.sybeto.yadda.service2.user.JoomlaLDAPConstants.MAIL_ATTR_NAME;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

import org.springframework.ldap.core.AttributesMapper;

import pl.edu.sybeto.yadda.service2.user.model.User;

/**
 * Maps a Joomla LDAP user entry to a {@link User}: uid is the id, mail and displayName become the
 * email and full-name attributes, and the Joomla block flag the INACTIVE (else ACTIVE) flag. The
 * domain is the Joomla default domain.
 */
public class UserAttributesMapper implements AttributesMapper {

    /**
     * A missing uid leaves the id null. Mail and display name are optional and are left out of the
     * map when absent.
     */
    public Object mapFromAttributes(Attributes attrs) throws NamingException {
        User user = new User();
        user.setId(value(attrs, "uid"));
        user.setDomain(DEFAULT_DOMAIN);

        Map<String, String> attributes = new HashMap<String, String>();
        // The map only ever holds non-null values, because an absent attribute or a null value
        // skips the entry.
        if (value(attrs, MAIL_ATTR_NAME) != null) {
            attributes.put("email", value(attrs, MAIL_ATTR_NAME));
        }
        if (value(attrs, DISP_NAME_ATTR_NAME) != null) {
            attributes.put("full-name", value(attrs, DISP_NAME_ATTR_NAME));
        }
        user.setAttributes(attributes);

        Set<String> flags = new HashSet<String>();
        // Exactly one flag is always set. Only the exact string "1" gives INACTIVE; a missing
        // attribute or any other value gives ACTIVE.
        flags.add("1".equals(value(attrs, BLOCKED_FLAG_ATTR_NAME)) ? "INACTIVE" : "ACTIVE");
        user.setFlags(flags);
        return user;
    }

    /**
     * Attribute.get() reads only the first value of a multi-valued attribute, converted with
     * toString(). Returns null when the attribute or its value is absent.
     */
    private static String value(Attributes attrs, String name) throws NamingException {
        Attribute attr = attrs.get(name);
        return attr != null && attr.get() != null ? attr.get().toString() : null;
    }
}
