/*
 * Tests HibernateUserCatalog end to end. createCatalog wires the user, group and credential DAOs
 * to one session factory and gives the catalog and its login-password verification adapter the
 * same hasher. It hands the factory back through factoryOut so the caller can close it. setUp uses
 * a hasher that reverses the password behind a prefix, so tests can assert the stored form. The
 * tests cover storing and deleting users with credentials, roles passed down group hierarchies,
 * refusal of cyclic group assignment, a failed credential update, and login by id or identifier.
 */
package pl.edu.sybeto.yadda.service2.user.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.exception.GroupAssigmentException;
import pl.edu.sybeto.yadda.service2.user.exception.UserNotFoundException;
import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;
import pl.edu.sybeto.yadda.service2.user.hashing.IPasswordHasher;
import pl.edu.sybeto.yadda.service2.user.hibernate.dao.HibernateCredentialDao;
import pl.edu.sybeto.yadda.service2.user.hibernate.dao.HibernateGroupDao;
import pl.edu.sybeto.yadda.service2.user.hibernate.dao.HibernateUserDao;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.service2.user.token.TokenVerificationAdapter;

/**
 * HibernateUserCatalog on an in-memory H2 database with the catalog's own mapping.
 */
public class HibernateUserCatalogTest {

    private static final String DOMAIN = "lib.dl";

    /**
     * Kept so that tearDown can close it after each test.
     */
    private SessionFactory sessionFactory;
    private HibernateUserCatalog catalog;

    /** Builds a catalog over a fresh in-memory database, hashing passwords with the given hasher. */
    public static HibernateUserCatalog createCatalog(String dbName, IPasswordHasher hasher, SessionFactory[] factoryOut) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // so tables persist while the factory opens and closes sessions.
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:" + dbName + ";DB_CLOSE_DELAY=-1", "sa", "");
        dataSource.setDriverClassName("org.h2.Driver");
        LocalSessionFactoryBean factoryBean = new LocalSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        factoryBean.setMappingResources(new String[] { "pl/edu/sybeto/yadda/service2/user/hibernate/model/UserCatalog.hbm.xml" });
        Properties properties = new Properties();
        properties.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        // With create, the schema is dropped and rebuilt when the factory starts, so each setUp
        // begins with empty tables even though every test uses the same database name.
        properties.setProperty("hibernate.hbm2ddl.auto", "create");
        factoryBean.setHibernateProperties(properties);
        // afterPropertiesSet builds the factory, because no Spring container does it here.
        factoryBean.afterPropertiesSet();
        SessionFactory sessionFactory = factoryBean.getObject();
        // The method returns only the catalog, so the factory goes back to the caller through this
        // one-element array.
        factoryOut[0] = sessionFactory;

        HibernateUserDao userDao = new HibernateUserDao();
        userDao.setSessionFactory(sessionFactory);
        HibernateGroupDao groupDao = new HibernateGroupDao();
        groupDao.setSessionFactory(sessionFactory);
        HibernateCredentialDao credentialDao = new HibernateCredentialDao();
        credentialDao.setSessionFactory(sessionFactory);

        HibernateUserCatalog catalog = new HibernateUserCatalog();
        catalog.setUserDao(userDao);
        catalog.setGroupDao(groupDao);
        catalog.setCredentialDao(credentialDao);
        catalog.setPasswordHasher(hasher);
        // DOMAIN is the catalog's one supported domain and the domain of every test user and
        // group.
        catalog.setSupportedDomains(Arrays.asList(DOMAIN));
        // The adapter checks login-password tokens through the same user DAO and hasher, so
        // verifyToken sees what addCredential stored.
        LoginPasswordTokenVerificationAdapter adapter = new LoginPasswordTokenVerificationAdapter();
        adapter.setUserDao(userDao);
        adapter.setPasswordHasher(hasher);
        catalog.setTokenVerificationAdapters(Arrays.<TokenVerificationAdapter>asList(adapter));
        return catalog;
    }

    /** A user of DOMAIN with an email attribute. */
    public static User newUser(String id) {
        User user = new User();
        user.setId(id);
        user.setDomain(DOMAIN);
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("email", id + "@example.org");
        user.setAttributes(attributes);
        user.setRoles(new HashSet<String>(Arrays.asList("reader")));
        return user;
    }

    @Before
    public void setUp() throws Exception {
        SessionFactory[] factory = new SessionFactory[1];
        // Example: "secret" hashes to "hashed:terces"; validate hashes the candidate the same way
        // and compares the strings.
        catalog = createCatalog("hibernateUserCatalogTest", new IPasswordHasher() {
            public String hash(String source) {
                return "hashed:" + new StringBuilder(source).reverse();
            }

            public boolean validate(String hashed, String candidate) {
                return hash(candidate).equals(hashed);
            }
        }, factory);
        sessionFactory = factory[0];
    }

    @After
    public void tearDown() {
        // Each test gets its own factory from setUp, and this closes it.
        sessionFactory.close();
    }

    @Test
    public void storesFindsAndDeletesUserWithHashedPassword() throws Exception {
        // addUser returns the id of the user it added.
        assertEquals("jdoe", catalog.addUser(newUser("jdoe")));
        LoginPasswordCredential credential = new LoginPasswordCredential();
        credential.setUserId("jdoe");
        credential.setPassword("secret");
        String credentialId = catalog.addCredential(credential);

        // SENSITIVE_DATA is requested so the credentials load with the user.
        UserData loaded = catalog.loadUser("jdoe", DOMAIN, UserData.UserDataParts.SENSITIVE_DATA);
        assertEquals(newUser("jdoe").getAttributes(), loaded.getUser().getAttributes());
        assertEquals(newUser("jdoe").getRoles(), loaded.getUser().getRoles());
        assertEquals(1, loaded.getCredentials().size());
        // The stored password is the hasher's form of "secret", not the plain text.
        assertEquals("hashed:terces", ((LoginPasswordCredential) loaded.getCredentials().get(0)).getPassword());

        Map<String, String> byEmail = Collections.singletonMap("email", "jdoe@example.org");
        // A search on the email attribute finds the one user.
        assertEquals(1, catalog.searchUsers(DOMAIN, null, null, byEmail, null, 0, 10).getTotalCount());

        // Deleting the user must also remove its credential and drop it from search results.
        catalog.deleteUser("jdoe", DOMAIN);
        assertNull(catalog.loadUser("jdoe", DOMAIN));
        assertNull(catalog.getCredential(credentialId));
        assertEquals(0, catalog.searchUsers(DOMAIN, null, null, byEmail, null, 0, 10).getTotalCount());
    }

    @Test
    public void groupHierarchyGivesEffectiveRolesUntilUnassigned() throws Exception {
        Group parent = new Group();
        parent.setGroupName(new GroupName(DOMAIN, "editors"));
        parent.setRoles(new HashSet<String>(Arrays.asList("edit")));
        catalog.addGroup(parent);
        Group child = new Group();
        child.setGroupName(new GroupName(DOMAIN, "juniors"));
        child.setRoles(new HashSet<String>(Arrays.asList("comment")));
        catalog.addGroup(child);
        catalog.addUser(newUser("anna"));

        // The child goes under the parent before the user joins the child, so the user reaches the
        // parent only through the child.
        catalog.assignGroup(child.getGroupName(), parent.getGroupName());
        catalog.assignUser("anna", child.getGroupName());
        UserData anna = catalog.loadUser("anna", DOMAIN, UserData.UserDataParts.ALL);
        // Effective roles combine the user's own reader, the child's comment and the parent's
        // edit.
        assertEquals(new HashSet<String>(Arrays.asList("reader", "comment", "edit")), anna.getEffectiveRoles());
        assertEquals(new HashSet<GroupName>(Arrays.asList(child.getGroupName(), parent.getGroupName())), anna.getEffectiveGroups());
        // A search by the role edit finds the user through the inherited group; -1 and -1 are
        // passed as the paging arguments.
        assertEquals(1, catalog.searchUsers(DOMAIN, null, Collections.singleton("edit"), null, null, -1, -1).getTotalCount());

        // Once the child leaves the parent, edit and the parent group disappear while the child's
        // comment remains.
        catalog.unassignGroup(child.getGroupName(), parent.getGroupName());
        anna = catalog.loadUser("anna", DOMAIN, UserData.UserDataParts.ALL);
        assertFalse(anna.getEffectiveRoles().contains("edit"));
        assertTrue(anna.getEffectiveRoles().contains("comment"));
        assertEquals(Collections.singleton(child.getGroupName()), anna.getEffectiveGroups());
    }

    /**
     * Adds a group in DOMAIN with a single role and returns it.
     */
    private Group addGroup(String name, String role) throws Exception {
        Group group = new Group();
        group.setGroupName(new GroupName(DOMAIN, name));
        group.setRoles(new HashSet<String>(Arrays.asList(role)));
        catalog.addGroup(group);
        return group;
    }

    @Test
    public void subgroupsFollowTheRolesOfAnAncestorAssignedOrUnassignedAbove() throws Exception {
        Group top = addGroup("staff", "admin");
        Group mid = addGroup("editors", "edit");
        Group leaf = addGroup("juniors", "comment");
        // Chain: juniors under editors under staff, so a member of juniors inherits admin from two
        // levels up.
        catalog.assignGroup(leaf.getGroupName(), mid.getGroupName());
        catalog.assignGroup(mid.getGroupName(), top.getGroupName());
        catalog.addUser(newUser("anna"));
        catalog.assignUser("anna", leaf.getGroupName());
        assertTrue(catalog.loadUser("anna", DOMAIN, UserData.UserDataParts.ALL).getEffectiveRoles().contains("admin"));

        // Cutting editors from staff must reach the whole subtree: a user who joins juniors
        // afterwards gets reader, comment and edit, but not admin.
        catalog.unassignGroup(mid.getGroupName(), top.getGroupName());
        catalog.addUser(newUser("bob"));
        catalog.assignUser("bob", leaf.getGroupName());
        assertEquals(new HashSet<String>(Arrays.asList("reader", "comment", "edit")),
                catalog.loadUser("bob", DOMAIN, UserData.UserDataParts.ALL).getEffectiveRoles());
    }

    @Test
    public void refusesToAssignAGroupUnderItsGrandchild() throws Exception {
        Group top = addGroup("staff", "admin");
        Group mid = addGroup("editors", "edit");
        Group leaf = addGroup("juniors", "comment");
        catalog.assignGroup(leaf.getGroupName(), mid.getGroupName());
        catalog.assignGroup(mid.getGroupName(), top.getGroupName());
        try {
            // staff is the grandparent of juniors, so placing staff under juniors would close a
            // cycle; this must throw GroupAssigmentException.
            catalog.assignGroup(top.getGroupName(), leaf.getGroupName());
            fail("a group must not be assigned under its own descendant");
        } catch (GroupAssigmentException e) {
            // expected
        }
    }

    @Test
    public void failedCredentialUpdateKeepsTheOldCredential() throws Exception {
        catalog.addUser(newUser("jdoe"));
        LoginPasswordCredential credential = new LoginPasswordCredential();
        credential.setUserId("jdoe");
        credential.setPassword("secret");
        String credentialId = catalog.addCredential(credential);

        LoginPasswordCredential update = new LoginPasswordCredential();
        update.setId(credentialId);
        // The update names a user that does not exist, so updateCredential must refuse it with
        // UserNotFoundException.
        update.setUserId("nobody");
        update.setPassword("other");
        try {
            catalog.updateCredential(update);
            fail("a credential of an unknown user must be refused");
        } catch (UserNotFoundException e) {
            // expected
        }
        // The original password still verifies, so the failed update left the stored credential
        // unchanged.
        assertEquals("jdoe", catalog.verifyToken(new LoginPasswordToken("jdoe", "secret", DOMAIN)));
    }

    @Test
    public void verifiesLoginByIdOrIdentifierAgainstHashedPassword() throws Exception {
        User user = newUser("u1");
        // The identifier gives the user a second login name besides its id.
        user.setIdentifiers(Collections.singleton("jdoe"));
        catalog.addUser(user);
        LoginPasswordCredential credential = new LoginPasswordCredential();
        credential.setUserId("u1");
        credential.setPassword("secret");
        catalog.addCredential(credential);

        assertEquals("u1", catalog.verifyToken(new LoginPasswordToken("u1", "secret", DOMAIN)));
        // A login by identifier returns the user's id, not the identifier.
        assertEquals("u1", catalog.verifyToken(new LoginPasswordToken("jdoe", "secret", DOMAIN)));
        try {
            // The right login with the wrong password must throw TokenVerificationException.
            catalog.verifyToken(new LoginPasswordToken("jdoe", "wrong", DOMAIN));
            fail("a wrong password must be refused");
        } catch (TokenVerificationException e) {
            // expected
        }
    }
}
