/*
 * Adds one user through a catalog context over yadda_users and runs UserDataExporter.main to write
 * that domain into a new directory. It then feeds the single exported file to
 * UserDataImporter.main and loads the user from a catalog context over yadda_users2. Database
 * settings and the domain list reach the Spring contexts as system properties, so each one is set
 * before the context that needs it is built.
 */
package pl.edu.sybeto.yadda.service2.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;

/**
 * UserDataExporter writes the users of a domain from one PostgreSQL user database (yadda_users) and
 * UserDataImporter reads them into another (yadda_users2); both databases belong to the role yadda.
 */
public class UserDataExporterTest {

    /**
     * Database names are appended to this URL, and the exporter and importer receive the same full
     * addresses.
     */
    static final String DB = "jdbc:postgresql://localhost:5432/";

    /** The user catalog of the importer's context over the given database. */
    static ClassPathXmlApplicationContext catalogContext(String db) {
        System.setProperty("usercatalog.db.url", DB + db);
        System.setProperty("usercatalog.db.username", "yadda");
        System.setProperty("usercatalog.db.password", "yadda");
        return new ClassPathXmlApplicationContext("pl/edu/sybeto/yadda/service2/user/user-data-importer-context.xml");
    }

    /** A user of the domain with an email attribute and a role. */
    static User newUser(String id, String domain) {
        User user = new User();
        user.setId(id);
        user.setDomain(domain);
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("email", id + "@example.org");
        user.setAttributes(attributes);
        user.setRoles(new HashSet<String>(Arrays.asList("reader")));
        return user;
    }

    @Test
    public void exportedUserIsImportedIntoAnotherDatabase() throws Exception {
        // The current time makes the user id and its domain new on each run, so earlier runs
        // against the same databases do not collide.
        String id = "u" + System.currentTimeMillis();
        String domain = id + ".dl";
        System.setProperty("usercatalog.domains", domain);
        // Deleting the temporary file leaves its unique path unused, ready for the exporter's -dir
        // argument.
        File dir = File.createTempFile("users", "");
        dir.delete();
        try {
            ClassPathXmlApplicationContext source = catalogContext("yadda_users");
            ((UserCatalog) source.getBean("userCatalog")).addUser(newUser(id, domain));
            source.close();

            UserDataExporter.main(new String[] { "-sdb_addr", DB + "yadda_users", "-sdb_login", "yadda", "-sdb_pass", "yadda",
                    "-d", domain, "-dir", dir.getPath() });
            File[] exports = dir.listFiles();
            // A single domain is exported, and exactly one file is expected in the directory.
            assertEquals(1, exports.length);
            UserDataImporter.main(new String[] { "-tdb_addr", DB + "yadda_users2", "-tdb_login", "yadda", "-tdb_pass", "yadda",
                    "-dir", exports[0].getPath() });

            ClassPathXmlApplicationContext target = catalogContext("yadda_users2");
            UserCatalog catalog = (UserCatalog) target.getBean("userCatalog");
            UserData imported = catalog.loadUser(id, domain);
            target.close();
            assertEquals(id + "@example.org", imported.getUser().getAttributes().get("email"));
            assertEquals(new HashSet<String>(Arrays.asList("reader")), imported.getUser().getRoles());
            // An id that was never added to the domain loads as null.
            assertNull(catalog.loadUser("nobody", domain));
        } finally {
            // Cleared so later tests in the same JVM do not inherit this run's domain.
            System.clearProperty("usercatalog.domains");
        }
    }
}
