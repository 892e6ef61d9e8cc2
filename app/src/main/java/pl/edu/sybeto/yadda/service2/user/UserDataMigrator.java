/*
 * Migrates groups and users from a source user catalog into a target user database, driven by
 * command-line options. main parses the options, copies the connection options into system
 * properties through UserDataMigratorHelper, and loads one of two Spring contexts: AAL3 mode pages
 * through an IUserCatalogService, and the default AAL2 mode walks iterators from an
 * IUserManagerServiceFacade. Both modes run in the same order: store every group, then make a
 * second pass that links each group to its parent, then store users. Each object's outcome goes to
 * a MigrationLogger, which is opened before the passes and closed in a finally block. Any failure
 * during the passes ends the process with exit code 1.
 */
package pl.edu.sybeto.yadda.service2.user;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.springframework.context.ApplicationContext;

import pl.edu.sybeto.yadda.aal.service2.IUserManagerServiceFacade;
import pl.edu.sybeto.yadda.aas.usercatalog.model.Group;
import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.aas.usercatalog.service.BrowseSecurityObjectResponse;
import pl.edu.sybeto.yadda.aas.usercatalog.service.BrowseSecurityObjectsRequest;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogService;
import pl.edu.sybeto.yadda.aas.usercatalog.service.SecurityObjectType;
import pl.edu.sybeto.yadda.aas.userdb.UserDBInitializer;
import pl.edu.sybeto.yadda.service2.browse.FetchRequest;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.user.log.MigrationLogger;
import pl.edu.sybeto.yadda.service2.user.model.GroupName;
import pl.edu.sybeto.yadda.spring.utils.SpringUtils;

/**
 * Main class of application performing migration of user data (groups and users)
 * from the source user catalog into the target user database.
 * Works in AAL2 mode by default or in AAL3 mode when requested; the mode selects
 * the spring context used for the migration.
 *
 */
public class UserDataMigrator {

    /**
     * Option names for the source database connection. Each is required, because
     * UserDataMigratorHelper exits when one is absent, and its value is copied into the matching
     * PROPERTY_SOURCE_* system property.
     */
    public static final String PARAM_SOURCE_DB_ADDR = "sdb_addr";
    public static final String PARAM_SOURCE_DB_LOGIN = "sdb_login";
    public static final String PARAM_SOURCE_DB_PASS = "sdb_pass";
    
    /**
     * Option names for the target database connection, handled like the source options and copied
     * into the PROPERTY_TARGET_* system properties.
     */
    public static final String PARAM_TARGET_DB_ADDR = "tdb_addr";
    public static final String PARAM_TARGET_DB_LOGIN = "tdb_login";
    public static final String PARAM_TARGET_DB_PASS = "tdb_pass";
    
    /**
     * Required option holding the domain put into every converted group, user and GroupName; main
     * appends ".dl" when the value lacks that suffix.
     */
    public static final String PARAM_PREDEFINED_DOMAIN = "d";
    /**
     * A flag that takes no value; its presence is published as "true" and its absence as "false"
     * under PROPERTY_OVERWRITE_EXISTING.
     */
    public static final String PARAM_OVERWRITE_EXISTING = "o";
    /**
     * Option giving the number of objects requested per browse or fetch call; only the AAL3 path
     * uses it.
     */
    public static final String PARAM_PAGE_SIZE = "page";
    public static final String PARAM_HELP = "h";
    
    /**
     * option making source user name be taken as internal id; when not set
     * the name is treated as external id and internal id gets generated
     */
    public static final String PARAM_INTERNAL_ID = "intId";
    
    /**
     * option switching migrator into work in AAL3 mode, 
     * changes application context used for launching migration
     */
    public static final String PARAM_AAL3_MODE = "aal3";
    
    /**
     * System property keys that receive the source connection values before a Spring context is
     * loaded.
     */
    public static final String PROPERTY_SOURCE_DB_ADDR = "catalog.main.db.psql.url_catalog";
    public static final String PROPERTY_SOURCE_DB_LOGIN = "catalog.main.db.psql.username";
    public static final String PROPERTY_SOURCE_DB_PASS = "catalog.main.db.psql.password";
    
    /**
     * System property keys that receive the target connection values, set in the same step as the
     * source keys.
     */
    public static final String PROPERTY_TARGET_DB_ADDR = "usercatalog.db.url";
    public static final String PROPERTY_TARGET_DB_LOGIN = "usercatalog.db.username";
    public static final String PROPERTY_TARGET_DB_PASS = "usercatalog.db.password";
    
    
    /**
     * Always set by main, to "true" or "false", whether or not the overwrite flag was given.
     */
    public static final String PROPERTY_OVERWRITE_EXISTING = 
        "user.data.migrator.overwrite.existing";
    
    /**
     * Used when no page option is given, so each AAL3 browse and fetch asks for at most 50
     * objects.
     */
    public static final int DEFAULT_USER_PAGE_SIZE = 50;
    public static final boolean DEFAULT_OVERWRITE_EXISTING = false; 
    
    /**
     * Thrown only when wrapping a commons-cli ParseException; the outer catch in main prints its
     * message if it has one, prints the usage text and exits with code 1.
     */
    static class InvalidOptionException extends Exception {
        public InvalidOptionException() {
            super();
        }
        
        public InvalidOptionException(String msg) {
            super(msg);
        }
        
    }
    
    /**
     * Runs the whole migration in one call. It returns normally only after the help text is shown
     * or after all passes succeed, and it calls System.exit(1) on a missing option or on any
     * processing error.
     */
    public static void main(String[] args) {
        // Options declared with true take a value; those declared with false are plain flags
        // tested with hasOption.
        Options options = new Options();
        options.addOption(PARAM_SOURCE_DB_ADDR, true, 
            "source database address");
        options.addOption(PARAM_SOURCE_DB_LOGIN, true, 
            "source database login");
        options.addOption(PARAM_SOURCE_DB_PASS, true, 
            "source database password");
        
        options.addOption(PARAM_TARGET_DB_ADDR, true, 
                "target database address");
        options.addOption(PARAM_TARGET_DB_LOGIN, true, 
            "target database login");
        options.addOption(PARAM_TARGET_DB_PASS, true, 
            "target database password");
        
        options.addOption(PARAM_PREDEFINED_DOMAIN, true,
            "predefined domain to be set, required!");
        options.addOption(PARAM_PAGE_SIZE, true, "maximum number of users " +
            "being processed for single query, set to " + 
            DEFAULT_USER_PAGE_SIZE +" by default");
        options.addOption(PARAM_OVERWRITE_EXISTING, false, 
            "overwrites existing users, skips existing when not set");
        options.addOption(PARAM_INTERNAL_ID, false, "flag indicating source user " +
            "name should be taken as internal id. By default will be set as external " +
            "id causing internal id to be generated");
        options.addOption(PARAM_AAL3_MODE, false, "sets migrator into AAL3 mode, " +
            "by default AAL2 mode is handled when reading source data");
        options.addOption(PARAM_HELP, false, "shows help");
        
        try {
            // PosixParser is the commons-cli parser for POSIX-style short options; its
            // ParseException is turned into InvalidOptionException below.
            CommandLineParser parser = new PosixParser();
            CommandLine cl = null;
            
            try {
                cl = parser.parse(options, args);
            
                // Help is handled before any required option is checked, so "-h" works even when
                // everything else is missing, and it returns before any property is set or context
                // loaded.
                if (cl.hasOption(PARAM_HELP)) {
                    HelpFormatter formatter = new HelpFormatter();
                    formatter.printHelp("java " + UserDataMigrator.class.getCanonicalName(),
                        options);
                    
                    return;
                }
                
                // The helper calls System.exit(1) at the first absent option, so a run missing
                // several options reports only the first in this order: source address, login,
                // password, then the target ones.
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_SOURCE_DB_ADDR, 
                    PROPERTY_SOURCE_DB_ADDR);
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_SOURCE_DB_LOGIN, 
                    PROPERTY_SOURCE_DB_LOGIN);
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_SOURCE_DB_PASS, 
                    PROPERTY_SOURCE_DB_PASS);
                
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_TARGET_DB_ADDR, 
                        PROPERTY_TARGET_DB_ADDR);
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_TARGET_DB_LOGIN, 
                    PROPERTY_TARGET_DB_LOGIN);
                UserDataMigratorHelper.setSystemProperty(options, cl, PARAM_TARGET_DB_PASS, 
                    PROPERTY_TARGET_DB_PASS);
                
                System.setProperty(PROPERTY_OVERWRITE_EXISTING, 
                    Boolean.toString(cl.hasOption(PARAM_OVERWRITE_EXISTING)));
                
                // Without the page option this yields DEFAULT_USER_PAGE_SIZE; with "-page 200"
                // every browse and fetch request gets a limit of 200.
                int pageSize = cl.hasOption(PARAM_PAGE_SIZE) ? 
                    Integer.parseInt(cl.getOptionValue(PARAM_PAGE_SIZE)) : 
                        DEFAULT_USER_PAGE_SIZE;
                
                String domain = null;
                
                // Suffix example: "-d math" becomes "math.dl" and prints a notice, while "-d
                // math.dl" is kept as given. A missing domain prints the usage text and exits, so
                // domain is never null past this block.
                if (cl.hasOption(PARAM_PREDEFINED_DOMAIN)) {
                    domain = cl.getOptionValue(PARAM_PREDEFINED_DOMAIN);
                    
                    if (!domain.endsWith(".dl")) {
                        System.out.println("supplementing received domain '" + domain 
                            + "' with required suffix: '" + ".dl" + "'!");
                        
                        domain =  domain + ".dl";
                    }
                }
                else {
                    System.err.println("required parameter is missing: " + PARAM_PREDEFINED_DOMAIN);
                    HelpFormatter formatter = new HelpFormatter();
                    formatter.printHelp("java " + UserDataMigrator.class.getCanonicalName(),
                        options);
                    System.exit(1);
                }
                
                // Passed to both converters to choose whether the source user name becomes the
                // internal id or the external id.
                boolean setNameAsInternalId = cl.hasOption(PARAM_INTERNAL_ID);

                // The mode decides the Spring context file, the kind of source service, and the
                // model classes read from it (aas.usercatalog.model here, aal.model2 in the AAL2
                // branch).
                if (cl.hasOption(PARAM_AAL3_MODE)) {
                    System.out.println("working in AAL3 mode");
                    
                    // Loaded after all system properties are set; every bean below is looked up by
                    // name from this context, and a missing name or wrong type fails here.
                    ApplicationContext appCtx = SpringUtils.getSpringContext(
                        "classpath:/pl/edu/sybeto/yadda/service2/user/user-data-migrator-context-aal3.xml");
                    
                    IUserCatalogService sourceUserCatalog = (IUserCatalogService)appCtx.
                        getBean("localUserCatalogService");
                    
                    UserCatalog targetUserDb = (UserCatalog)appCtx.getBean("userCatalog"); 
                    UserDBInitializer userDBInitializer = (UserDBInitializer)appCtx.
                        getBean("userDBInitializer");
                    
                    MigrationLogger logger = (MigrationLogger)appCtx.
                        getBean("migrationLogger");
                    
                    try {
                        // The logger must be initialised before the first log call; the matching
                        // close sits in the finally block so it also runs when a pass throws.
                        logger.init();
                        
                        // A null second argument browses groups without further criteria, first
                        // page only; later pages come from fetchMoreObjects using the response
                        // cookie.
                        BrowseSecurityObjectsRequest browseReq = 
                            new BrowseSecurityObjectsRequest(SecurityObjectType.GROUP, null);
    
                        browseReq.setLimit(pageSize);
                        BrowseSecurityObjectResponse browseResp = sourceUserCatalog.
                            browseObjects(browseReq);
    
                        int counter = 0;
                        
                        // Paging stops on a null or empty result page, or below when a page
                        // carries no cookie. For example, 120 groups with page size 50 arrive as
                        // pages of 50, 50 and 20, provided the last page returns no cookie.
                        while (browseResp.getResults() != null && 
                            browseResp.getResults().size() > 0) {
                        
                            for (Serializable result : browseResp.getResults()) {
                                // Any result that is not a Group stops the whole migration rather
                                // than being skipped.
                                if (result instanceof Group) {
                                    Group sourceGroup = (Group)result;      
                                    
                                    try {
                                        // The boolean returned by the initializer is logged as OK
                                        // when true and SKIPPED when false, so an unchanged
                                        // existing group is recorded rather than treated as an
                                        // error.
                                        boolean written = userDBInitializer.handleStoringSingleGroup(
                                            UserDataConverter.convert(sourceGroup, domain));
                                        
                                        logger.log(MigrationLogger.Type.GROUP, 
                                            written ? MigrationLogger.Status.OK : MigrationLogger.Status.SKIPPED, 
                                            sourceGroup.getName(), "");
                                        
                                        // Incremented only after a group has been stored or
                                        // skipped without an exception; a failure exits first, so
                                        // the printed total counts groups actually handled.
                                        ++counter;
                                    }
                                    catch (Exception e) {
                                        System.err.println("Error occurred when processing group: " + 
                                            sourceGroup.getName());
                                        e.printStackTrace(System.err);
                                        
                                        logger.log(MigrationLogger.Type.GROUP, MigrationLogger.Status.FAIL, 
                                            sourceGroup.getName(), e.getMessage());
                                        
                                        System.exit(1);
                                    }
                                }
                                else {
                                    System.err.println("unexpected object instance! expected: " +
                                        Group.class + " got: " + result.getClass());
                                    
                                    System.exit(1);
                                }
                            }
                            
                            // A null cookie means there is no further page to request, so the loop
                            // ends even if the current page was full.
                            if (browseResp.getCookie() == null) {
                                break;
                            }
                            
                            // Each next page is requested with the same page size as the first
                            // browse.
                            browseResp = sourceUserCatalog.fetchMoreObjects(
                                new FetchRequest(browseResp.getCookie(), 
                                    FetchRequest.Page.NEXT, pageSize));
                        }
                
                        //now, once all groups are written, can be set parent groups
                        browseReq = new BrowseSecurityObjectsRequest(SecurityObjectType.GROUP, 
                            null);
                        
                        // The parent-link pass starts again from the first page with a fresh
                        // request, because the first pass's cookie has been used up.
                        browseReq.setLimit(pageSize);
                        browseResp = sourceUserCatalog.browseObjects(browseReq);
                        
                        while (browseResp.getResults() != null && 
                            browseResp.getResults().size() > 0) {
                        
                            for (Serializable result : browseResp.getResults()) {
                                // Unlike the first pass, this pass casts without an instanceof
                                // check and relies on the source returning groups for a GROUP
                                // browse.
                                Group sourceGroup = (Group)result;
                                
                                try {
                                    // In this model the supergroup value is used directly as the
                                    // parent's name; groups without a parent are left unlinked.
                                    if (sourceGroup.getSupergroup() != null) {
                                        System.out.println("setting: " + sourceGroup.getSupergroup() 
                                            + " as parent group for group: " + sourceGroup.getName());
                                        
                                        // Both the child and the parent are addressed by the same
                                        // domain, so a parent link can only point at a group
                                        // migrated in this run or already present in that domain.
                                        targetUserDb.assignGroup(new GroupName(domain, sourceGroup.
                                            getName()), new GroupName(domain, 
                                                sourceGroup.getSupergroup()));
                                    }
                                }
                                catch (Exception e) {
                                    System.err.println("Error occurred when processing group: " + 
                                        sourceGroup.getName());
                                    e.printStackTrace(System.err);
                                    
                                    System.exit(1);
                                }
                            }
                            
                            if (browseResp.getCookie() == null) {
                                break;
                            }
                            
                            browseResp = sourceUserCatalog.fetchMoreObjects(
                                new FetchRequest(browseResp.getCookie(), 
                                FetchRequest.Page.NEXT, pageSize));
                        }
                
                        // Reports the count from the storing pass; the parent-link pass does not
                        // change it.
                        System.out.println("number of group objects processed: " + counter);
                        
                        // This checks the response left in browseResp, which at this point is the
                        // last page of the parent-link pass; on error it prints the message and
                        // the stack trace, then exits.
                        if (!browseResp.isOK()) {
                            System.err.println("got error when paging results: " + 
                                browseResp.getError().getMssg());
                            browseResp.getError().getException().printStackTrace(System.err);
                            System.exit(1);
                        }
    
                        // Users are browsed only after groups and parent links are written, so a
                        // converted user can refer to groups that already exist in the target.
                        BrowseSecurityObjectsRequest browseReq1 = 
                            new BrowseSecurityObjectsRequest(SecurityObjectType.USER, null);
                        
                        // Only the user browse sets the load-passwords flag; neither group browse
                        // sets it.
                        browseReq1.setLoadPasswords(true);
                        browseReq1.setLimit(pageSize);
    
                        BrowseSecurityObjectResponse browseResp1 = sourceUserCatalog.
                            browseObjects(browseReq1);
                        
                        int counter1 = 0;
                        
                        while (browseResp1.getResults() != null && 
                            browseResp1.getResults().size() > 0) {
                        
                            for (Serializable result : browseResp1.getResults()) {
                                if (result instanceof User) {
                                    User sourceUser = (User)result;      
                                    
                                    try {
                                        // Deleted source users are logged as SKIPPED with a reason
                                        // and are not converted or written.
                                        if (sourceUser.isDeleted()) {
                                            System.out.println("omitting conversion of deleted user: " + 
                                                sourceUser.getName()); 
                                            
                                            logger.log(MigrationLogger.Type.USER, MigrationLogger.Status.SKIPPED, 
                                                sourceUser.getName(), "deleted flag set in source object");
                                        }
                                        else {
                                            boolean written = userDBInitializer.handleStoringSingleUser(
                                                UserDataConverter.convert(sourceUser, domain, setNameAsInternalId));
                                            
                                            logger.log(MigrationLogger.Type.USER, 
                                                written ? MigrationLogger.Status.OK : MigrationLogger.Status.SKIPPED, 
                                                sourceUser.getName(), "");
                                        }
                                        
                                        // Counts every user handled without an exception, deleted
                                        // and skipped users included.
                                        ++counter1;
                                    }
                                    catch (Exception e) {
                                        System.err.println("Error occurred when processing user: " + 
                                            sourceUser.getName());
                                        e.printStackTrace(System.err);
                                        
                                        logger.log(MigrationLogger.Type.USER, MigrationLogger.Status.FAIL, 
                                            sourceUser.getName(), e.getMessage());
                                        
                                        System.exit(1);
                                    }
                                }
                                else {
                                    System.err.println("unexpected object instance! expected: " +
                                        User.class + " got: " + result.getClass());
                                    
                                    System.exit(1);
                                }
                            }
                            
                            // Same termination rule as the group passes: no cookie means no
                            // further page.
                            if (browseResp1.getCookie() == null) {
                                break;
                            }
                            
                            browseResp1 = sourceUserCatalog.fetchMoreObjects(
                                new FetchRequest(browseResp1.getCookie(), 
                                    FetchRequest.Page.NEXT, pageSize));
                        }
                
                        System.out.println("number of user objects processed: " + counter1);
                        
                        // Checks the last response of the user pass; an error page ends the run
                        // with exit code 1 after printing its message and stack trace.
                        if (!browseResp1.isOK()) {
                            System.err.println("got error when paging results: " + 
                                browseResp1.getError().getMssg());
                            browseResp1.getError().getException().printStackTrace(System.err);
                            System.exit(1);
                        }
                    }
                    finally {
                        logger.close();
                    }
                }
                else {
                    // AAL2 mode reads through iterators, so the page size option has no effect
                    // here.
                    System.out.println("working in AAL2 mode");
                    
                    ApplicationContext appCtx = SpringUtils.getSpringContext(
                        "classpath:/pl/edu/sybeto/yadda/service2/user/user-data-migrator-context-aal2.xml");
                    
                    // The facade is the only source in this branch; groups come from
                    // iterateGroups, and users are loaded one at a time by id.
                    IUserManagerServiceFacade sourceUserCatalogFacade = (IUserManagerServiceFacade)
                        appCtx.getBean("userManagerServiceFacade");
                    
                    UserCatalog targetUserDb = (UserCatalog)appCtx.getBean("userCatalog"); 
                    UserDBInitializer userDBInitializer = (UserDBInitializer)appCtx.
                        getBean("userDBInitializer");
                    
                    MigrationLogger logger = (MigrationLogger)appCtx.
                        getBean("migrationLogger");
                    
                    try {
                        logger.init();
                        
                        int counter = 0;
                        
                        try {
                            // The first iteration stores groups; a second iterator is requested
                            // later for the parent-link pass.
                            Iterator<pl.edu.sybeto.yadda.aal.model2.Group> groupIt = 
                                sourceUserCatalogFacade.iterateGroups();
                            
                            while (groupIt.hasNext()) {
                                pl.edu.sybeto.yadda.aal.model2.Group sourceGroup = groupIt.next();
                                
                                try {
                                    boolean written = userDBInitializer.handleStoringSingleGroup(
                                        AAL2UserDataConverter.convert(sourceGroup, domain));
                                    
                                    logger.log(MigrationLogger.Type.GROUP, 
                                        written ? MigrationLogger.Status.OK : MigrationLogger.Status.SKIPPED, 
                                        sourceGroup.getName(), "");
                                    
                                    // Incremented only after a successful store or skip, in the
                                    // same way as the AAL3 counter.
                                    ++counter;
                                }
                                catch (Exception e) {
                                    System.err.println("Error occurred when processing group: " + 
                                        sourceGroup.getName());
                                    e.printStackTrace(System.err);
                                    
                                    logger.log(MigrationLogger.Type.GROUP, MigrationLogger.Status.FAIL, 
                                        sourceGroup.getName(), e.getMessage());
                                    
                                    System.exit(1);
                                }
                            }
                            
                            //now, once all groups are written, can be set parent groups
                            groupIt = sourceUserCatalogFacade.iterateGroups();
                            
                            // Parent links are assigned only after every group has been stored, so
                            // assignGroup finds both the child and the parent in the target.
                            while (groupIt.hasNext()) {
                                pl.edu.sybeto.yadda.aal.model2.Group sourceGroup = groupIt.next();
                                
                                try {
                                    if (sourceGroup.getSupergroup() != null) {
                                        // The supergroup is a reference that may not be loaded
                                        // yet; resolve() is called only when needed, before its
                                        // name is read.
                                        if (!sourceGroup.getSupergroup().isResolved()) {
                                            sourceGroup.getSupergroup().resolve();
                                        }
                                        
                                        // Only the parent's name is used; together with the shared
                                        // domain it forms the parent GroupName.
                                        String superGroupName = sourceGroup.getSupergroup().getReference().getName();
                                        
                                        System.out.println("setting: " + superGroupName 
                                            + " as parent group for group: " + sourceGroup.getName());
                                        
                                        targetUserDb.assignGroup(new GroupName(domain, sourceGroup.
                                            getName()), new GroupName(domain, 
                                                superGroupName));
                                    }
                                }
                                catch (Exception e) {
                                    System.err.println("Error occurred when processing group: " + 
                                        sourceGroup.getName());
                                    e.printStackTrace(System.err);
                                    
                                    System.exit(1);
                                }
                            }
                        } 
                        catch (ServiceException e) {
                            System.err.println("Error occurred when listing groups!");
                            e.printStackTrace(System.err);
                            
                            System.exit(1);
                        }  
                        finally {
                            // Prints the number of groups handled when the group block completes.
                            System.out.println("number of group objects processed: " + counter);
                        }
                        
                        int counter1 = 0;
                        
                        try {
                            // A null argument is passed to iterateUserIds; the iterator yields
                            // ids, and each full user is fetched separately below.
                            Iterator<String> userIdIt = sourceUserCatalogFacade.iterateUserIds(null);
                        
                            while (userIdIt.hasNext()) {
                                String userId = userIdIt.next();
                                
                                try {
                                    // A ServiceException from loadUser reaches the outer catch,
                                    // which logs the id because no user object exists yet;
                                    // failures during conversion or storing reach the inner catch,
                                    // which logs the login.
                                    pl.edu.sybeto.yadda.aal.model2.User sourceUser = sourceUserCatalogFacade.
                                        loadUser(userId);
                                    
                                    try {
                                        if (sourceUser.isDeleted()) {
                                            System.out.println("omitting conversion of deleted user: " + 
                                                sourceUser.getLogin()); 
                                            
                                            logger.log(MigrationLogger.Type.USER, MigrationLogger.Status.SKIPPED, 
                                                sourceUser.getLogin(), "deleted flag set in source object");
                                        }
                                        else {
                                            // Same OK/SKIPPED logging rule as the groups, based on
                                            // the initializer's boolean result.
                                            boolean written = userDBInitializer.handleStoringSingleUser(
                                                AAL2UserDataConverter.convert(sourceUser, domain, setNameAsInternalId));
                                            
                                            logger.log(MigrationLogger.Type.USER, 
                                                written ? MigrationLogger.Status.OK : MigrationLogger.Status.SKIPPED, 
                                                sourceUser.getLogin(), "");
                                        }
                                        
                                        // Counts each user handled without an exception, deleted
                                        // users included.
                                        ++counter1;
                                    }
                                    catch (Exception e) {
                                        System.err.println("Error occurred when processing user: " + 
                                            sourceUser.getLogin());
                                        e.printStackTrace(System.err);
                                        
                                        logger.log(MigrationLogger.Type.USER, MigrationLogger.Status.FAIL, 
                                            sourceUser.getLogin(), e.getMessage());
                                        
                                        System.exit(1);
                                    }
                                }
                                catch (ServiceException e) {
                                    // The failure is logged under the id from the iterator, since
                                    // loading the user did not succeed.
                                    System.err.println("Error occurred when processing user: " + 
                                        userId);
                                    e.printStackTrace(System.err);
                                    
                                    logger.log(MigrationLogger.Type.USER, MigrationLogger.Status.FAIL, 
                                        userId, e.getMessage());
                                    System.exit(1);
                                }
                            }
                        }
                        catch (ServiceException e) {
                            // This catch covers ServiceException raised by iterateUserIds or by
                            // the iterator itself; per-user load failures are handled by the catch
                            // inside the loop.
                            System.err.println("Error occurred when listing users!");
                            e.printStackTrace(System.err);
                            
                            System.exit(1);
                        }
                        finally {
                            System.out.println("number of user objects processed: " + counter1);
                        }
                    }
                    finally {
                        logger.close();
                    }
                }
            }
            catch (ParseException e) {
                throw new InvalidOptionException(e.getMessage());
            }
        }  catch (InvalidOptionException e) {
            // The message is printed only when present, because the no-argument constructor leaves
            // it null.
            if (e.getMessage() != null) {
                System.err.println("Error: " + e.getMessage());
            }
            
            // Usage text is printed after the error message, and the run ends with exit code 1.
            HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("java " + UserDataMigrator.class.getCanonicalName(),
                options);
            
            System.exit(1);
        }
    }
    
    
}
