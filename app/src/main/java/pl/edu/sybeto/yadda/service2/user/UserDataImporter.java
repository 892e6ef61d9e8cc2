/*
 * Command-line tool that loads the XML files written by UserDataExporter into a user catalog. main
 * parses options, copies the target database options into system properties and sets the overwrite
 * flag to false, then builds a Spring context for the userCatalog bean and two domain overriders.
 * It reads every GROUP_ file and then every USER_ file from the source directory, joins each
 * file's lines into one string, optionally rewrites its domain and passes the result to
 * importEntity. Option errors print help and exit with status 1, while import and I/O failures
 * escape as RuntimeException.
 */
package pl.edu.sybeto.yadda.service2.user;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.springframework.context.ApplicationContext;

import pl.edu.sybeto.yadda.service2.user.domain.DomainOverrider;
import pl.edu.sybeto.yadda.service2.user.exception.ImportException;
import pl.edu.sybeto.yadda.spring.utils.SpringUtils;

/**
 * Import userdata to given target userdb taken
 * from source exported by {@link UserDataExporter}.
 * 
 * Note that if target domain is passed all domains given
 * in source files will be proceed to be that set by 
 * target domain.  
 */
public class UserDataImporter {

    // parameters definitions
    
    public static final String PARAM_TARGET_DB_ADDR = "tdb_addr";
    
    public static final String PARAM_TARGET_DB_LOGIN = "tdb_login";
    
    public static final String PARAM_TARGET_DB_PASS = "tdb_pass";
    
    public static final String PARAM_PREDEFINED_DOMAIN = "d";
    
    public static final String PARAM_SOURCE_DIR = "dir";
    
    public static final String PARAM_HELP = "h";

    
    /**
     * Same property keys as UserDataExporter, here carrying the target database settings.
     */
    public static final String PROPERTY_TARGET_DB_ADDR = "usercatalog.db.url";
    
    public static final String PROPERTY_TARGET_DB_LOGIN = "usercatalog.db.username";
    
    public static final String PROPERTY_TARGET_DB_PASS = "usercatalog.db.password";
    
    
    public static final String PROPERTY_OVERWRITE_EXISTING = "user.data.migrator.overwrite.existing";

    /**
     * Must match the encoding UserDataExporter writes with, or non-ASCII text is decoded wrongly.
     */
    protected static String defaultEncoding = "UTF-8";
    
    public static void main(String args[]) {
        Options options = new Options();

        options.addOption(PARAM_TARGET_DB_ADDR, true, "target database address");
        options.addOption(PARAM_TARGET_DB_LOGIN, true, "target database login");
        options.addOption(PARAM_TARGET_DB_PASS, true, "target database password");
        // Optional: when absent, each file keeps the domain written in it.
        options.addOption(PARAM_PREDEFINED_DOMAIN, true, "target domain, if not set domain will not be overriden");
        options.addOption(PARAM_SOURCE_DIR, true, "source directory where all data should be imported from, current by default");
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
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_TARGET_DB_ADDR, PROPERTY_TARGET_DB_ADDR);
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_TARGET_DB_LOGIN, PROPERTY_TARGET_DB_LOGIN);
                // Together with the call above, these and the overwrite flag are set before the
                // Spring context is built further down.
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_TARGET_DB_PASS, PROPERTY_TARGET_DB_PASS);
                
                // do not overwrite existing data
                System.setProperty(PROPERTY_OVERWRITE_EXISTING, "false");

                // check for target domain
                String targetDomain = cl.getOptionValue(PARAM_PREDEFINED_DOMAIN);
                // getOptionValue returns null when the option is absent, so a null targetDomain is
                // what turns domain rewriting off for both loops below.
                if (targetDomain != null) {
                    System.out.println("overwritting target domain to: " + targetDomain);
                }
                else {
                    System.out.println("no target domain set, using domains defined within import source files");
                }
                
                // check for source directory
                String dirStr = null;
                if (cl.hasOption(PARAM_SOURCE_DIR)) {
                    dirStr = cl.getOptionValue(PARAM_SOURCE_DIR);
                }
                else {
                    // Defaults to the JVM working directory; the exporter writes into an export_
                    // subdirectory, so that subdirectory must be passed as dir.
                    dirStr = System.getProperty("user.dir");
                }
                
                // The path is not checked here; if it is not a readable directory, listFiles
                // returns null and both loops report nothing to import.
                File dirFile = new File(dirStr);
                
                // The context is located through UserDataExporter's package, which is the same
                // package as this class.
                ApplicationContext appCtx = SpringUtils.getSpringContext("classpath:/" + UserDataExporter.class.getPackage().getName().replace('.', '/') + "/user-data-importer-context.xml");
                
                UserCatalog userDb = (UserCatalog) appCtx.getBean("userCatalog");
                
                // Separate beans rewrite user and group XML; both are fetched even when no target
                // domain is given, but are then unused.
                DomainOverrider userDomainOverrider = (DomainOverrider) appCtx.getBean("userDomainOverrider");
                DomainOverrider groupDomainOverrider = (DomainOverrider) appCtx.getBean("groupDomainOverrider");

                // read groups
                File[] groupFiles = dirFile.listFiles(new FilenameFilter() {

                    @Override
                    public boolean accept(File dir, String name) {
                        // The prefix match is case-insensitive and ignores the extension, so
                        // group_x.xml and GROUP_x.txt are both picked up; listFiles gives no order
                        // guarantee, so groups load in no fixed order among themselves.
                        return name.toUpperCase().startsWith("GROUP_");
                    }
                });
                
                // A null array covers a missing or unreadable directory, and an empty one a
                // directory with no group files; both cases just print a message.
                if (groupFiles != null && groupFiles.length > 0) {
                    System.out.println("importing " + groupFiles.length + " groups");
                    
                    for (File groupFile : groupFiles) {
                        BufferedReader reader = null;
                        StringBuffer strBuff = new StringBuffer();
                        try {
                            reader = new BufferedReader(new InputStreamReader(new FileInputStream(groupFile), defaultEncoding));
                            String line = null;
                            // readLine strips line terminators, so the file's lines are
                            // concatenated without separators into one string before import.
                            while ((line = reader.readLine()) != null) {
                                strBuff.append(line);
                            }
                            // The entity type GROUP_XML matches what the exporter requested; the
                            // overrider receives the whole document and the target domain, and its
                            // result is what gets imported.
                            userDb.importEntity(null, "GROUP_XML", (targetDomain != null ? groupDomainOverrider.overrideDomain(strBuff.toString(), targetDomain) : strBuff.toString()));
                        }
                        finally {
                            // Closing in finally releases the file even if importEntity throws; an
                            // ImportException then stops the whole run, leaving earlier entities
                            // imported.
                            if (reader != null) {
                                reader.close();
                            }
                        }
                        
                    }
                }
                else {
                    System.out.println("no groups to be imported");
                }

                // read users
                File[] userFiles = dirFile.listFiles(new FilenameFilter() {

                    @Override
                    public boolean accept(File dir, String name) {
                        return name.toUpperCase().startsWith("USER_");
                    }
                });

                // Users are read only after every group file has been imported, using the same
                // read-and-import steps as above.
                if (userFiles != null && userFiles.length > 0) {
                    System.out.println("importing " + userFiles.length + " users");

                    for (File userFile : userFiles) {
                        BufferedReader reader = null;
                        StringBuffer strBuff = new StringBuffer();
                        try {
                            reader = new BufferedReader(new InputStreamReader(new FileInputStream(userFile), defaultEncoding));
                            String line = null;
                            while ((line = reader.readLine()) != null) {
                                strBuff.append(line);
                            }
                            // USER_XML pairs with userDomainOverrider, just as GROUP_XML used the
                            // group overrider.
                            userDb.importEntity(null, "USER_XML", (targetDomain != null ? userDomainOverrider.overrideDomain(strBuff.toString(), targetDomain) : strBuff.toString()));
                        }
                        finally {
                            if (reader != null) {
                                reader.close();
                            }
                        }

                    }
                }
                else {
                    System.out.println("no users to be imported");
                }
            }
            catch (ParseException e) {
                // Parse errors are turned into InvalidOptionException for the outer handler, which
                // prints the message and help and exits with status 1.
                throw new UserDataMigrator.InvalidOptionException(e.getMessage());
            } catch (ImportException e) {
                throw new RuntimeException("unexpected exception while importing user", e);
            } catch (IOException e) {
                // Import and read failures are wrapped as unchecked and end main; no single file
                // is skipped and the run carried on.
                throw new RuntimeException("unexpected exception while reading user from file", e);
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
