/*
 * Runs JoomlaLDAPUserCatalog against an in-memory UnboundID directory that holds one user entry.
 * startServer defines the extra group and blocked-flag attributes and the auxiliary user class
 * named by JoomlaLDAPConstants. It then adds the base, the users unit and the entry, and only
 * afterwards starts listening. The LdapContextSource is built after that, because its URL needs
 * the port assigned at start. All tests share the same catalog and server, and stopServer shuts
 * the directory down once they have all run.
 */
package pl.edu.sybeto.yadda.service2.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.ldap.core.LdapTemplate;
import org.springframework.ldap.core.support.LdapContextSource;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.schema.Schema;

import pl.edu.sybeto.yadda.common.pagination.PaginationResult;
import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;
import pl.edu.sybeto.yadda.service2.user.hashing.SimplePassthroughPasswordHasher;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.model.UserData.UserDataParts;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;

/**
 * JoomlaLDAPUserCatalog over an in-process LDAP server (UnboundID) holding the Joomla user schema,
 * reached through a Spring LdapContextSource/LdapTemplate on a free local port.
 */
public class JoomlaLDAPUserCatalogTest {

    /**
     * The directory's root suffix; the base entry and the context source's base are both set to
     * it.
     */
    static final String BASE = "dc=joomla,dc=example";

    static InMemoryDirectoryServer server;
    static JoomlaLDAPUserCatalog catalog;

    @BeforeClass
    public static void startServer() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
        // The context source set up below binds with exactly this name and password.
        config.addAdditionalBindCredentials("cn=admin", "secret");
        // Port 0 lets the operating system pick the port; it is read back with getListenPort once
        // listening starts.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        // The standard schema is merged with the extra definitions, so classes such as person,
        // domain and organizationalUnit still validate the entries added below.
        config.setSchema(Schema.mergeSchemas(Schema.getDefaultStandardSchema(), new Schema(new Entry("dn: cn=schema",
                "attributeTypes: ( 1.3.6.1.4.1.99999.1.1 NAME '" + JoomlaLDAPConstants.GROUP_ATTR_NAME
                        + "' EQUALITY caseIgnoreMatch SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 )",
                "attributeTypes: ( 1.3.6.1.4.1.99999.1.2 NAME '" + JoomlaLDAPConstants.BLOCKED_FLAG_ATTR_NAME
                        + "' EQUALITY caseIgnoreMatch SYNTAX 1.3.6.1.4.1.1466.115.121.1.15 SINGLE-VALUE )",
                "objectClasses: ( 1.3.6.1.4.1.99999.2.1 NAME '" + JoomlaLDAPConstants.USER_OBJECTCLASS_NAME
                        + "' SUP top AUXILIARY MAY ( uid $ mail $ displayName $ JoomlaGroup $ JoomlaBlockUser ) )"))));
        server = new InMemoryDirectoryServer(config);
        server.add("dn: " + BASE, "objectClass: domain", "dc: joomla");
        server.add("dn: ou=users," + BASE, "objectClass: organizationalUnit", "ou: users");
        // The entry has two group values and a blocked flag of 0. The first test expects these to
        // come back as two groups and an ACTIVE flag, and its userPassword is the one verifyToken
        // must accept.
        server.add("dn: uid=jkowalski,ou=users," + BASE, "objectClass: person", "objectClass: " + JoomlaLDAPConstants.USER_OBJECTCLASS_NAME,
                "cn: jkowalski", "sn: Kowalski", "uid: jkowalski", "mail: jk@example.org", "displayName: Jan Kowalski",
                "JoomlaGroup: Registered", "JoomlaGroup: Editor", "JoomlaBlockUser: 0", "userPassword: tajne");
        server.startListening();

        LdapContextSource source = new LdapContextSource();
        source.setUrl("ldap://127.0.0.1:" + server.getListenPort());
        source.setBase(BASE);
        source.setUserDn("cn=admin");
        source.setPassword("secret");
        // afterPropertiesSet is called by hand, because no Spring container initializes the source
        // here.
        source.afterPropertiesSet();
        catalog = new JoomlaLDAPUserCatalog();
        catalog.setLdapTemplate(new LdapTemplate(source));
        // The passthrough hasher lets the password stored in the entry match the one given in a
        // token as written.
        catalog.setPasswordHasher(new SimplePassthroughPasswordHasher());
    }

    @AfterClass
    public static void stopServer() {
        // Passing true also closes any connections still open to the server.
        server.shutDown(true);
    }

    @Test
    public void loadUserFindsJoomlaEntryByLogin() {
        // Expects the id, the default domain, email and full-name taken from mail and displayName,
        // and the ACTIVE flag from a blocked flag of 0. Both group values must appear as groups in
        // joomla-domain, with the same set for direct and effective groups.
        UserData data = catalog.loadUser("jkowalski", null, UserDataParts.EFFECTIVE_GROUPS);

        assertEquals("jkowalski", data.getUser().getId());
        assertEquals(JoomlaLDAPConstants.DEFAULT_DOMAIN, data.getUser().getDomain());
        assertEquals("jk@example.org", data.getUser().getAttributes().get("email"));
        assertEquals("Jan Kowalski", data.getUser().getAttributes().get("full-name"));
        assertEquals(Collections.singleton("ACTIVE"), data.getUser().getFlags());
        HashSet<GroupName> groups = new HashSet<GroupName>(Arrays.asList(new GroupName("joomla-domain", "Registered"), new GroupName(
                "joomla-domain", "Editor")));
        assertEquals(groups, data.getDirectGroups());
        assertEquals(groups, data.getEffectiveGroups());
    }

    @Test
    public void loadUserOfUnknownLoginIsNull() {
        // A login with no matching entry gives null rather than an exception.
        assertNull(catalog.loadUser("nobody", null));
    }

    @Test
    public void verifyTokenAcceptsStoredPasswordAndRefusesOthers() throws Exception {
        // The stored password returns the user id. A different password must raise
        // TokenVerificationException with a message starting TOKEN_INVALID.
        assertEquals("jkowalski", catalog.verifyToken(new LoginPasswordToken("jkowalski", "tajne", null)));
        try {
            catalog.verifyToken(new LoginPasswordToken("jkowalski", "zle", null));
            fail("wrong password accepted");
        } catch (TokenVerificationException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("TOKEN_INVALID"));
        }
    }

    @Test
    public void searchWithoutConditionsListsTheUsers() throws Exception {
        // With every filter null and a page from 0 of size 10, the directory's single user entry
        // is the whole result.
        PaginationResult<UserData> found = catalog.searchUsers(null, null, null, null, null, 0, 10);

        assertEquals(1, found.getTotalCount());
        assertEquals("jkowalski", found.getResults().get(0).getUser().getId());
    }
}
