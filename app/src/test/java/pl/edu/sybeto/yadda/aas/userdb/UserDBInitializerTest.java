/*
 * Builds the catalog with HibernateUserCatalogTest's setup and user factory, then lets
 * UserDBInitializer store one group and one user in it through afterPropertiesSet. Storing a
 * changed copy of that user is refused while overwriting is off, and the stored roles stay as they
 * were. Once overwriting is on, the copy replaces the stored user, roles and groups alike. A new
 * catalog is built before each test and its session factory is closed after it.
 */
package pl.edu.sybeto.yadda.aas.userdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pl.edu.sybeto.yadda.service2.user.hashing.SimplePassthroughPasswordHasher;
import pl.edu.sybeto.yadda.service2.user.hibernate.HibernateUserCatalog;
import pl.edu.sybeto.yadda.service2.user.hibernate.HibernateUserCatalogTest;
import pl.edu.sybeto.yadda.service2.user.model.Group;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * UserDBInitializer filling a HibernateUserCatalog on an in-memory database.
 */
public class UserDBInitializerTest {

    private SessionFactory sessionFactory;
    private HibernateUserCatalog catalog;

    @Before
    public void setUp() throws Exception {
        // The one-element array works as an out parameter: createCatalog puts the session factory
        // it builds there, so tearDown can close it.
        SessionFactory[] factory = new SessionFactory[1];
        catalog = HibernateUserCatalogTest.createCatalog("userDBInitializerTest", new SimplePassthroughPasswordHasher(), factory);
        sessionFactory = factory[0];
    }

    @After
    public void tearDown() {
        sessionFactory.close();
    }

    @Test
    public void storesConfiguredGroupsAndUsersOnceUnlessOverwriting() throws Exception {
        Group group = new Group();
        // The group name is paired with "lib.dl", the same value passed to loadUser below.
        group.setGroupName(new GroupName("lib.dl", "staff"));
        UserData user = new UserData();
        user.setUser(HibernateUserCatalogTest.newUser("jdoe"));
        user.setDirectGroups(Collections.singleton(group.getGroupName()));

        UserDBInitializer initializer = new UserDBInitializer();
        initializer.setUserCatalog(catalog);
        initializer.setGroups(Arrays.asList(group));
        initializer.setUsers(Arrays.asList(user));
        // afterPropertiesSet does the storing, so it is called only after the catalog, groups and
        // users have been set.
        initializer.afterPropertiesSet();
        assertEquals(user.getDirectGroups(), catalog.loadUser("jdoe", "lib.dl").getDirectGroups());

        UserData changed = new UserData();
        changed.setUser(HibernateUserCatalogTest.newUser("jdoe"));
        changed.getUser().setRoles(new HashSet<String>(Arrays.asList("editor")));
        // With overwriting off, the existing "jdoe" is kept and false is returned. The stored
        // roles stay the single "reader" from the first store.
        assertFalse(initializer.handleStoringSingleUser(changed));
        assertEquals(Collections.singleton("reader"), catalog.loadUser("jdoe", "lib.dl").getUser().getRoles());

        initializer.setOverwriteExistingObjects(true);
        // With overwriting on, the same call returns true and the stored user takes the copy's
        // roles.
        assertTrue(initializer.handleStoringSingleUser(changed));
        UserData stored = catalog.loadUser("jdoe", "lib.dl");
        assertEquals(Collections.singleton("editor"), stored.getUser().getRoles());
        // The copy has no direct groups, so after the overwrite the stored user has none: the
        // first store's group is not merged in.
        assertTrue(stored.getDirectGroups().isEmpty());
    }
}
