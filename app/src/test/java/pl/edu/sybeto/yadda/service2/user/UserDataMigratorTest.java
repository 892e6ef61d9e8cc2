package pl.edu.sybeto.yadda.service2.user;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

/**
 * UserDataMigrator in AAL3 mode moves the users of the AAS user catalog in yadda_users into the
 * user database yadda_users2, under the domain given with -d.
 */
public class UserDataMigratorTest {

    @Test
    public void userIsMigratedIntoTheTargetDomain() throws Exception {
        String id = "m" + System.currentTimeMillis();
        String[] settings = { "usercatalog.domains", id + ".dl", "usercatalog.source.domain", id + ".dl" };
        try {
            System.setProperty(settings[0], id + ".dl");
            ClassPathXmlApplicationContext source = UserDataExporterTest.catalogContext("yadda_users");
            ((UserCatalog) source.getBean("userCatalog")).addUser(UserDataExporterTest.newUser(id, id + ".dl"));
            source.close();

            System.setProperty(settings[0], "t" + id + ".dl");
            System.setProperty(settings[2], id + ".dl");
            UserDataMigrator.main(new String[] { "-aal3", "-d", "t" + id,
                    "-sdb_addr", UserDataExporterTest.DB + "yadda_users", "-sdb_login", "yadda", "-sdb_pass", "yadda",
                    "-tdb_addr", UserDataExporterTest.DB + "yadda_users2", "-tdb_login", "yadda", "-tdb_pass", "yadda" });

            ClassPathXmlApplicationContext target = UserDataExporterTest.catalogContext("yadda_users2");
            UserCatalog catalog = (UserCatalog) target.getBean("userCatalog");
            CountingIterator<String> migrated = catalog.iterateUsers(new String[] { "t" + id + ".dl" });
            assertEquals(1, migrated.count());
            assertEquals(id + "@example.org", catalog.loadUser(migrated.next(), "t" + id + ".dl").getUser().getAttributes().get("email"));
            target.close();
        } finally {
            System.clearProperty(settings[0]);
            System.clearProperty(settings[2]);
        }
    }
}
