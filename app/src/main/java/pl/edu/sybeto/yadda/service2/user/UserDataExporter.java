/*
 * Command-line tool that dumps every user and group of one domain from a user catalog into
 * per-entity XML files that UserDataImporter can read back. main parses options with commons-cli,
 * copies the database options into system properties and sets the overwrite flag to false, then
 * builds a Spring context and takes its userCatalog bean from it. It creates a fresh timestamped
 * directory, walks the user ids and then the group ids of the domain, and writes each exported
 * entity as UTF-8 text. Option errors print help and exit with status 1, while export and I/O
 * failures escape as RuntimeException.
 */
package pl.edu.sybeto.yadda.service2.user;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.springframework.context.ApplicationContext;

import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.user.exception.ExportException;
import pl.edu.sybeto.yadda.spring.utils.SpringUtils;

/**
 * Export userdata from given source to be imported
 * by {@link UserDataImporter}.
 */

public class UserDataExporter {

    // parameters definitions
    
    public static final String PARAM_SOURCE_DB_ADDR = "sdb_addr";
    
    public static final String PARAM_SOURCE_DB_LOGIN = "sdb_login";
    
    public static final String PARAM_SOURCE_DB_PASS = "sdb_pass";
    
    public static final String PARAM_PREDEFINED_DOMAIN = "d";
    
    public static final String PARAM_TARGET_DIR = "dir";
    
    public static final String PARAM_HELP = "h";

    
    /**
     * System property keys that receive the source database settings; UserDataImporter uses the
     * same three keys for its target database.
     */
    public static final String PROPERTY_SOURCE_DB_ADDR = "usercatalog.db.url";
    
    public static final String PROPERTY_SOURCE_DB_LOGIN = "usercatalog.db.username";
    
    public static final String PROPERTY_SOURCE_DB_PASS = "usercatalog.db.password";
    
    
    /**
     * Set to false in main before the Spring context is created; nothing in this class reads it
     * back.
     */
    public static final String PROPERTY_OVERWRITE_EXISTING = "user.data.migrator.overwrite.existing";

    /**
     * Charset for every exported file; UserDataImporter decodes with the same name, and the two
     * must stay equal for non-ASCII content to survive the round trip.
     */
    protected static String defaultEncoding = "UTF-8";
    
    public static void main(String args[]) {
        Options options = new Options();

        options.addOption(PARAM_SOURCE_DB_ADDR, true, "source database address");
        options.addOption(PARAM_SOURCE_DB_LOGIN, true, "source database login");
        options.addOption(PARAM_SOURCE_DB_PASS, true, "source database password");
        options.addOption(PARAM_PREDEFINED_DOMAIN, true, "predefined domain to be set, required!");
        options.addOption(PARAM_TARGET_DIR, true, "target directory where all data should be exported, curent by default");
        options.addOption(PARAM_HELP, false, "shows help");

        try {
            // create the parser
            CommandLineParser parser = new PosixParser();
            CommandLine cl = null;
            // parse the command line arguments
            try {
                cl = parser.parse(options, args);

                if (cl.hasOption(PARAM_HELP)) {
                    HelpFormatter formatter = new HelpFormatter();
                    formatter.printHelp("java " + UserDataMigrator.class.getCanonicalName(), options);
                    return;
                }

                // DB properties
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_SOURCE_DB_ADDR, PROPERTY_SOURCE_DB_ADDR);
                // Together with the call above, these run before the Spring context is built
                // further down, so the property values are in place by the time the context is
                // created.
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_SOURCE_DB_LOGIN, PROPERTY_SOURCE_DB_LOGIN);
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_SOURCE_DB_PASS, PROPERTY_SOURCE_DB_PASS);
                
                // do not overwrite existing data
                System.setProperty(PROPERTY_OVERWRITE_EXISTING, "false");

                // check for target domain
                String domain = null;
                if (cl.hasOption(PARAM_PREDEFINED_DOMAIN)) {
                    domain = cl.getOptionValue(PARAM_PREDEFINED_DOMAIN);
                }
                else {
                    System.err.println("required parameter is missing: " + PARAM_PREDEFINED_DOMAIN);
                    HelpFormatter formatter = new HelpFormatter();
                    formatter.printHelp("java " + UserDataMigrator.class.getCanonicalName(), options);
                    // System.exit ends the JVM here, so the code below never runs with a null
                    // domain.
                    System.exit(1);
                }
                
                // check for target directory
                String dirStr = null;
                if (cl.hasOption(PARAM_TARGET_DIR)) {
                    dirStr = cl.getOptionValue(PARAM_TARGET_DIR);
                }
                else {
                    dirStr = System.getProperty("user.dir");
                }
                // A millisecond timestamp gives each run its own subdirectory, e.g. dir "/tmp"
                // becomes "/tmp/export_" followed by System.currentTimeMillis(), so repeated runs
                // normally do not mix their files.
                dirStr = dirStr + File.separatorChar + "export_" + System.currentTimeMillis();
                
                // create target dir if not exists
                File dir = new File(dirStr);
                // The boolean result is ignored; if the directory cannot be created, the first
                // FileOutputStream below fails with an IOException, which is rethrown as
                // RuntimeException.
                dir.mkdirs();

                // The context file is found from the package path with dots turned into slashes,
                // giving
                // classpath:/pl/edu/sybeto/yadda/service2/user/user-data-exporter-context.xml.
                ApplicationContext appCtx = SpringUtils.getSpringContext("classpath:/" + UserDataExporter.class.getPackage().getName().replace('.', '/') + "/user-data-exporter-context.xml");
                UserCatalog userDb = (UserCatalog) appCtx.getBean("userCatalog");

                // users
                CountingIterator<String> usersIt = userDb.iterateUsers(new String[] { domain });

                // The printed total comes from count(), while the loop stops only on hasNext(), so
                // the two numbers are not cross-checked.
                System.out.println("exporting " + usersIt.count() + " users to directory: " + dirStr);
                while (usersIt.hasNext()) {
                    OutputStreamWriter writer = null;
                    try {
                        String userId = usersIt.next();
                        System.out.println("exporting user " + userId);
                        // File names carry the USER_ prefix that UserDataImporter filters on; e.g.
                        // id u42 gives USER_u42.xml inside the run directory.
                        File targetFile = new File(dir, "USER_" + userId + ".xml");
                        writer = new OutputStreamWriter(new FileOutputStream(targetFile), defaultEncoding);
                        writer.append(userDb.exportEntity(userId, "USER_XML"));
                    }
                    finally {
                        // Closing in finally flushes and releases the file even when exportEntity
                        // throws; writer stays null if the stream could not be opened.
                        if (writer != null) {
                            writer.close();
                        }
                    }
                }

                // groups
                CountingIterator<String> groupsIt = userDb.iterateGroups(new String[] { domain });
                
                System.out.println("exporting " + groupsIt.count() + " groups to directory: " + dirStr);
                while (groupsIt.hasNext()) {
                    OutputStreamWriter writer = null;
                    try {
                        String groupId = groupsIt.next();
                        System.out.println("exporting group " + groupId);
                        File targetFile = new File(dir, "GROUP_" + groupId + ".xml");
                        writer = new OutputStreamWriter(new FileOutputStream(targetFile), defaultEncoding);
                        writer.append(userDb.exportEntity(groupId, "GROUP_XML"));
                    }
                    finally {
                        if (writer != null) {
                            writer.close();
                        }
                    }
                }
 
            }
            catch (ParseException e) {
                // Parse errors become InvalidOptionException so that the outer handler prints the
                // message and help and exits with status 1.
                throw new UserDataMigrator.InvalidOptionException(e.getMessage());
            } catch (ExportException e) {
                throw new RuntimeException("unexpected exception while exporting user", e);
            } catch (IOException e) {
                // Export and I/O failures are not caught again and end main with the wrapped
                // exception; files already written stay in the directory.
                throw new RuntimeException("unexpected exception while writing user to file", e);
            }
        }
        catch (UserDataMigrator.InvalidOptionException e) {
            if (e.getMessage() != null) {
                System.err.println("Error: " + e.getMessage());
            }
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("java " + UserDataMigrator.class.getCanonicalName(), options);
            System.exit(1);
        }
    }
    
}
