/*
 * Checks that a SecuredUserCatalog wrapping a HibernateUserCatalog hides stored passwords on each
 * read path it is asked through and refuses exports. setUp builds a fresh backend for each test
 * with HibernateUserCatalogTest.createCatalog, which passes its SessionFactory back through a
 * one-element array. It then stores one user with a login/password credential through the wrapper,
 * and tearDown closes that factory. The read test compares what the backend returns directly with
 * what the wrapper returns for the same user.
 */
package pl.edu.sybeto.yadda.service2.user.secured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.exception.ExportException;
import pl.edu.sybeto.yadda.service2.user.hashing.SimplePassthroughPasswordHasher;
import pl.edu.sybeto.yadda.service2.user.hibernate.HibernateUserCatalog;
import pl.edu.sybeto.yadda.service2.user.hibernate.HibernateUserCatalogTest;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * SecuredUserCatalog in front of a HibernateUserCatalog on an in-memory database.
 */
public class SecuredUserCatalogTest {

    private SessionFactory sessionFactory;
    private HibernateUserCatalog backend;
    private SecuredUserCatalog secured;

    @Before
    public void setUp() throws Exception {
        // createCatalog returns the catalog and passes its SessionFactory out through this
        // one-element array; the factory is kept so tearDown can close it.
        SessionFactory[] factory = new SessionFactory[1];
        backend = HibernateUserCatalogTest.createCatalog("securedUserCatalogTest", new SimplePassthroughPasswordHasher(), factory);
        sessionFactory = factory[0];
        // The wrapper forwards to the backend set here. With a passthrough hasher, the direct read
        // below shows the password exactly as it was given.
        secured = new SecuredUserCatalog();
        secured.setSecuredUserCatalog(backend);

        secured.addUser(HibernateUserCatalogTest.newUser("jdoe"));
        LoginPasswordCredential credential = new LoginPasswordCredential();
        credential.setUserId("jdoe");
        credential.setPassword("secret");
        secured.addCredential(credential);
    }

    @After
    public void tearDown() {
        // setUp opens a new factory for every test, so each one is closed here after its test.
        sessionFactory.close();
    }

    @Test
    public void stripsPasswordsOnReads() throws Exception {
        // The direct backend read proves the password really is stored, so the null from the
        // wrapper below comes from the wrapper and not from an empty store.
        UserData raw = backend.loadUser("jdoe", "lib.dl", UserData.UserDataParts.SENSITIVE_DATA);
        assertEquals("secret", ((LoginPasswordCredential) raw.getCredentials().get(0)).getPassword());

        UserData loaded = secured.loadUser("jdoe", "lib.dl", UserData.UserDataParts.SENSITIVE_DATA);
        assertEquals(1, loaded.getCredentials().size());
        assertNull(((LoginPasswordCredential) loaded.getCredentials().get(0)).getPassword());

        // Search is a separate read path and must strip the password too; with one stored user,
        // its first result is that user.
        UserData found = secured.searchUsers("lib.dl", null, null, null, null, 0, 10, UserData.UserDataParts.SENSITIVE_DATA).getResults().get(0);
        assertNull(((LoginPasswordCredential) found.getCredentials().get(0)).getPassword());
    }

    @Test
    public void refusesExport() {
        try {
            // exportEntity must throw ExportException; returning normally reaches fail.
            secured.exportEntity("jdoe", "USER_XML");
            fail("export must be refused");
        } catch (ExportException e) {
            // expected
        }
    }
}
