/*
 * Runs UserDataMigrator.main twice against the PostgreSQL databases used by UserDataExporterTest.
 * The first test adds a user through the catalog over yadda_users and migrates with -aal3. The
 * second stores an AAL2 role, group and user in the Yadda2 catalog through the aal2 migrator
 * context, then migrates without that flag. Both tests list the target domain in yadda_users2 and
 * expect exactly one user with the original email; the second also expects that user's group. Each
 * test sets its system properties before building any context and clears them in finally.
 */
package pl.edu.sybeto.yadda.service2.user;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;
import pl.edu.sybeto.yadda.aal.io2.AalSerializer;
import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.Profile;
import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.service2.CatalogUserManagerServiceFacade;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * UserDataMigrator moves the users of yadda_users (AAL3: the AAS user catalog; AAL2: the AAL2 objects of
 * the Yadda2 catalog) into the user database yadda_users2, under the domain given with -d.
 */
public class UserDataMigratorTest {

    @Test
    public void userIsMigratedIntoTheTargetDomain() throws Exception {
        String id = "m" + System.currentTimeMillis();
        // Keys sit at even positions: settings[0] is the domain list and settings[2] the source
        // domain property.
        String[] settings = { "usercatalog.domains", id + ".dl", "usercatalog.source.domain", id + ".dl" };
        try {
            // While the user is added, the source catalog serves the run's own domain.
            System.setProperty(settings[0], id + ".dl");
            ClassPathXmlApplicationContext source = UserDataExporterTest.catalogContext("yadda_users");
            ((UserCatalog) source.getBean("userCatalog")).addUser(UserDataExporterTest.newUser(id, id + ".dl"));
            source.close();

            // Before migration, the domain list switches to the target domain, and the source
            // domain names where the user was added.
            System.setProperty(settings[0], "t" + id + ".dl");
            System.setProperty(settings[2], id + ".dl");
            // The test expects -d "t" + id to become the domain "t" + id + ".dl" in the target
            // database.
            UserDataMigrator.main(new String[] { "-aal3", "-d", "t" + id,
                    "-sdb_addr", UserDataExporterTest.DB + "yadda_users", "-sdb_login", "yadda", "-sdb_pass", "yadda",
                    "-tdb_addr", UserDataExporterTest.DB + "yadda_users2", "-tdb_login", "yadda", "-tdb_pass", "yadda" });

            ClassPathXmlApplicationContext target = UserDataExporterTest.catalogContext("yadda_users2");
            UserCatalog catalog = (UserCatalog) target.getBean("userCatalog");
            // Listing the target domain must give just this user; the id to load is taken from the
            // iterator.
            CountingIterator<String> migrated = catalog.iterateUsers(new String[] { "t" + id + ".dl" });
            assertEquals(1, migrated.count());
            assertEquals(id + "@example.org", catalog.loadUser(migrated.next(), "t" + id + ".dl").getUser().getAttributes().get("email"));
            target.close();
        } finally {
            System.clearProperty(settings[0]);
            System.clearProperty(settings[2]);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aal2UserIsMigratedWithItsGroup() throws Exception {
        String id = "a" + System.currentTimeMillis();
        // Key-value pairs for the loop below: the Yadda2 catalog on yadda_users, the user catalog
        // on yadda_users2, the target domain, and the migrator's overwrite setting. settings[1]
        // and settings[7] are reused below as the source and target database addresses.
        String[] settings = { "catalog.main.db.psql.url_catalog", UserDataExporterTest.DB + "yadda_users",
                "catalog.main.db.psql.username", "yadda", "catalog.main.db.psql.password", "yadda",
                "usercatalog.db.url", UserDataExporterTest.DB + "yadda_users2", "usercatalog.db.username", "yadda",
                "usercatalog.db.password", "yadda", "usercatalog.domains", "t" + id + ".dl", "user.data.migrator.overwrite.existing", "false" };
        for (int i = 0; i < settings.length; i += 2) {
            System.setProperty(settings[i], settings[i + 1]);
        }
        ClassPathXmlApplicationContext source = new ClassPathXmlApplicationContext(
                "pl/edu/sybeto/yadda/service2/user/user-data-migrator-context-aal2.xml");
        IEditorFacade<String> editor = (IEditorFacade<String>) source.getBean("sourceEditorFacade");
        // The role, group and user get ext ids made of the facade's prefixes plus the run's id,
        // and each refers to the one before it through an ExternalReference.
        Role role = new Role(CatalogUserManagerServiceFacade.ROLE_PREFIX + id, "editor");
        Group group = new Group();
        group.setExtId(CatalogUserManagerServiceFacade.GROUP_PREFIX + id);
        group.setName("g" + id);
        group.getRoles().add(new ExternalReference<Role>(role.getExtId(), role));
        pl.edu.sybeto.yadda.aal.model2.User user = new pl.edu.sybeto.yadda.aal.model2.User();
        user.setExtId(CatalogUserManagerServiceFacade.USER_PREFIX + id);
        user.setLogin(id);
        user.setPassword("secret");
        user.setEmail(id + "@example.org");
        user.setActivated(true);
        user.setProfile(new Profile("A User"));
        user.getGroups().add(new ExternalReference<Group>(group.getExtId(), group));
        try {
            ((CatalogUserManagerServiceFacade) source.getBean("userManagerServiceFacade")).storeRole(role);
            for (Object o : new Object[] { group, user }) {
                // The identity check picks the ext id of whichever object the loop is on.
                String extId = o == group ? group.getExtId() : user.getExtId();
                CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID(extId));
                object.addPart(new CatalogObjectPart<String>(CatalogUserManagerServiceFacade.TYPE_AAL2, new AalSerializer().toString(extId, o)));
                editor.save(object);
            }
            UserDataMigrator.main(new String[] { "-d", "t" + id,
                    "-sdb_addr", settings[1], "-sdb_login", "yadda", "-sdb_pass", "yadda",
                    "-tdb_addr", settings[7], "-tdb_login", "yadda", "-tdb_pass", "yadda" });

            ClassPathXmlApplicationContext target = UserDataExporterTest.catalogContext("yadda_users2");
            UserCatalog catalog = (UserCatalog) target.getBean("userCatalog");
            CountingIterator<String> migrated = catalog.iterateUsers(new String[] { "t" + id + ".dl" });
            assertEquals(1, migrated.count());
            UserData data = catalog.loadUser(migrated.next(), "t" + id + ".dl");
            target.close();
            assertEquals(id + "@example.org", data.getUser().getAttributes().get("email"));
            // The single direct group is the AAL2 group's name in the target domain, shown as
            // name@domain inside the set's brackets.
            assertEquals("[g" + id + "@t" + id + ".dl]", data.getDirectGroups().toString());
        } finally {
            // The user, group and role are removed from the source catalog even when the migration
            // or an assertion fails, and only then is the context closed.
            for (String extId : new String[] { user.getExtId(), group.getExtId(), role.getExtId() }) {
                editor.delete(new YaddaObjectID(extId));
            }
            source.close();
            // Every property set at the start is cleared again.
            for (int i = 0; i < settings.length; i += 2) {
                System.clearProperty(settings[i]);
            }
        }
    }
}
