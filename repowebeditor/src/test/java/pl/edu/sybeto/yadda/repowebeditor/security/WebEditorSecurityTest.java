/*
 * Tests log-in, journal permissions and settings changes of the web editor against an in-memory
 * user catalog and a fake authentication manager that accepts only the password "good". Private
 * fields of the services are set by reflection, so those field names must match the classes.
 * `YaddaAuthenticationService` checks the password remotely and then loads the user through
 * `YaddaUserDetailsService`, which reads the proxy catalog. The permission and settings tests put
 * the loaded user into `SecurityContextHolder`, which `tearDown` clears.
 */
package pl.edu.sybeto.yadda.repowebeditor.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensaml.lite.xacml.ctx.DecisionType;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.test.util.ReflectionTestUtils;

import pl.edu.sybeto.yadda.aas.client.IPredefinedSubstituteUser;
import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.repowebeditor.model.user.UserAttributes;
import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.repowebeditor.security.permission.DefaultPermissionManager;
import pl.edu.sybeto.yadda.repowebeditor.security.permission.IdTypes;
import pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers.JournalElementJournalIdResolver;
import pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers.JournalIdResolver;
import pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers.JournalIdResolverFactory;
import pl.edu.sybeto.yadda.repowebeditor.security.su.WebEditorSubstituteUser;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

/**
 * Log-in against the remote authentication manager, journal permissions of the logged-in user and
 * the change of his settings, with an in-memory user catalog.
 */
public class WebEditorSecurityTest {

    /**
     * Backs the proxy catalog; each test gets a new instance, so changes never outlive one test.
     */
    private final Map<String, User> users = new HashMap<String, User>();
    private YaddaAuthenticationService authenticationService;
    private YaddaUserDetailsService userDetailsService;

    @Before
    public void setUp() {
        User user = new User();
        user.setId("jan");
        Map<String, String> attributes = new HashMap<String, String>();
        // Journal ids are separated by ';', giving the two ids counted after log-in.
        attributes.put("extids:allowed", "journal-1;journal-2");
        attributes.put("email", "jan@example.org");
        attributes.put("full-name", "Jan Kowalski");
        user.setAttributes(attributes);
        users.put("jan", user);

        userDetailsService = new YaddaUserDetailsService();
        ReflectionTestUtils.setField(userDetailsService, "userCatalog", userCatalog());
        ReflectionTestUtils.setField(userDetailsService, "domain", "editors");
        ReflectionTestUtils.setField(userDetailsService, "userConverter", new UserDataToWebUserDetailsConverter());

        authenticationService = new YaddaAuthenticationService();
        ReflectionTestUtils.setField(authenticationService, "authenticationManager", authenticationManager());
        ReflectionTestUtils.setField(authenticationService, "domain", "editors");
        ReflectionTestUtils.setField(authenticationService, "detailsService", userDetailsService);
        // Turns the manager's decision into success or a refused login.
        ReflectionTestUtils.setField(authenticationService, "loginResultValidation", new LoginResultValidation());
    }

    @After
    public void tearDown() {
        SecurityContextHolder.clearContext();
    }

    @Test
    public void loginGivesUserDetailsOnlyForRightPassword() {
        // No roles are set in `setUp`, so the catalog reports the editor role and the user is an
        // editor.
        WebUserDetails user = (WebUserDetails) authenticationService.authenticate("jan", "good");

        assertEquals("jan", user.getUsername());
        assertTrue(user.isEditor());
        assertEquals(2, user.getJournalsAllowedToEditIds().size());
        try {
            // Deny from the manager must surface as `BadCredentialsException`; any other outcome
            // fails the test.
            authenticationService.authenticate("jan", "bad");
            fail("a denied login must be refused");
        } catch (BadCredentialsException expected) {
            // refused
        }
    }

    @Test
    public void userWithoutEditorRoleWritesOnlyHisJournals() {
        // An empty role set, unlike null, stops the catalog from adding the editor role, so only
        // the listed journals grant write access.
        users.get("jan").setRoles(Collections.<String>emptySet());
        logIn(userDetailsService.loadUserByUsername("jan"));
        Map<IdTypes, JournalIdResolver> resolvers = new HashMap<IdTypes, JournalIdResolver>();
        resolvers.put(IdTypes.JOURNAL_ID, new JournalElementJournalIdResolver());
        // Only journal ids are resolvable here, and the user is read from the security context
        // through `AuthenticationAccessor`.
        DefaultPermissionManager permissions = new DefaultPermissionManager(new JournalIdResolverFactory(resolvers),
                new AuthenticationAccessor());

        assertTrue(permissions.hasPermission("journal-2", IdTypes.JOURNAL_ID));
        assertFalse(permissions.hasPermission("journal-3", IdTypes.JOURNAL_ID));
        // With no logged-in user, even an allowed journal is refused.
        SecurityContextHolder.clearContext();
        assertFalse(permissions.hasPermission("journal-2", IdTypes.JOURNAL_ID));
    }

    @Test
    public void settingsChangeIsStoredAndShownInSession() throws Exception {
        logIn(userDetailsService.loadUserByUsername("jan"));
        AccountService accounts = new AccountService();
        ReflectionTestUtils.setField(accounts, "userCatalog", userCatalog());
        ReflectionTestUtils.setField(accounts, "domain", "editors");
        ReflectionTestUtils.setField(accounts, "userConverter", new UserDataToWebUserDetailsConverter());
        ReflectionTestUtils.setField(accounts, "userDetailsService", userDetailsService);
        WebEditorSubstituteUser su = new WebEditorSubstituteUser();
        ReflectionTestUtils.setField(su, "login", "editor-su");
        // The password "good" makes the fake manager permit the substitute user's log-in.
        ReflectionTestUtils.setField(su, "password", "good");
        ReflectionTestUtils.setField(su, "domain", "editors");
        ReflectionTestUtils.setField(su, "authenticationManager", authenticationManager());
        ReflectionTestUtils.setField(su, "loginResultValidation", new LoginResultValidation());
        ReflectionTestUtils.setField(accounts, "substituteUser", (IPredefinedSubstituteUser) su);

        UserAttributes changed = new UserAttributes.Builder().email("jk@example.org").fullName("J. Kowalski").build();
        // True because "jan" exists; the catalog stores a copy of the changed attributes.
        assertTrue(accounts.updateAttributes(changed, "jan"));
        // Reloads the user into the session, so the principal read below shows the new attributes.
        accounts.reloadUser("jan");

        assertEquals("jk@example.org", users.get("jan").getAttributes().get("email"));
        // Attributes absent from the change, such as the allowed journals, are kept.
        assertEquals("journal-1;journal-2", users.get("jan").getAttributes().get("extids:allowed"));
        assertEquals(changed, new AuthenticationAccessor().getUser().getUserAttributes());
        // The catalog returns null for an unknown login, so the update reports false.
        assertFalse(accounts.updateAttributes(changed, "nobody"));
    }

    private static void logIn(WebUserDetails user) {
        // The principal is the loaded details object, so `AuthenticationAccessor` can return it
        // with its attributes.
        SecurityContextHolder.getContext().setAuthentication(
                new UsernamePasswordAuthenticationToken(user, "good", user.getAuthorities()));
    }

    /** Permits the password "good" only. */
    private static IAuthenticationManager authenticationManager() {
        return new IAuthenticationManager() {
            public LoginResult login(SecurityToken token) {
                // The token is cast to a login/password token; other token types would throw here.
                boolean good = "good".equals(((LoginPasswordToken) token).getPassword());
                return new LoginResult(good ? DecisionType.DECISION.Permit : DecisionType.DECISION.Deny,
                        Collections.<AAError>emptyList(), null);
            }
        };
    }

    /** loadUser and updateUser only; users without roles set get the editor role. */
    private UserCatalog userCatalog() {
        // A dynamic proxy implements only the calls these services make; any other method throws
        // `UnsupportedOperationException` and so fails the test.
        return (UserCatalog) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { UserCatalog.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if ("loadUser".equals(method.getName())) {
                            User stored = users.get(args[0]);
                            if (stored == null) {
                                return null;
                            }
                            User user = new User();
                            user.setId(stored.getId());
                            // `loadUser` returns copies, so a service that changes the loaded user
                            // reaches the map only through `updateUser`.
                            user.setAttributes(new HashMap<String, String>(stored.getAttributes()));
                            UserData data = new UserData();
                            data.setId(stored.getId());
                            data.setUser(user);
                            // Null roles stand for the default editor role; an empty set keeps the
                            // user without roles.
                            data.setEffectiveRoles(stored.getRoles() != null ? stored.getRoles()
                                    : Collections.singleton("metadata_repository:editor"));
                            return data;
                        } else if ("updateUser".equals(method.getName())) {
                            User user = (User) args[0];
                            // Only the attributes are replaced, and the user must already be in
                            // the map.
                            users.get(user.getId()).setAttributes(new HashMap<String, String>(user.getAttributes()));
                            return null;
                        } else if ("toString".equals(method.getName())) {
                            // Answers `toString` so the proxy can be printed.
                            return "in-memory user catalog";
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
    }
}
