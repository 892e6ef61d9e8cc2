/*
 * Builds, on connect, the client-side services of one remote repository from a ServiceDiscoverer.
 * These are a catalog over the remote catalog and editor facades, an archive over the archive and
 * storage facades, and hierarchy, info, browse, export and type-browse services layered over the
 * catalog facade, plus a searcher when the descriptor lists a search service. It is also its own
 * SecurityContext: it logs users in through the discoverer's authentication manager and keeps the
 * login, the roles and one user-management context per catalog domain. connect must run before the
 * getters return services, and destroy logs out and releases the discoverer.
 */
package pl.edu.sybeto.yadda.desklight.services.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.opensaml.lite.xacml.ctx.DecisionType;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.authn.session.AttributeAssertionExtractionHelper;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogFacade;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogService;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserEditorFacade;
import pl.edu.sybeto.yadda.client.category.CategoryService;
import pl.edu.sybeto.yadda.client.contributor.ContributorUtil;
import pl.edu.sybeto.yadda.client.hierarchy.CatalogHierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.CatalogInfoService;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.TypeBrowseService;
import pl.edu.sybeto.yadda.client.polindex.PolindexExportService;
import pl.edu.sybeto.yadda.client.publishingprocess.PublishingStatusService;
import pl.edu.sybeto.yadda.desklight.model.reference.ObjectRebuilder;
import pl.edu.sybeto.yadda.desklight.model.relations.InfoCreator;
import pl.edu.sybeto.yadda.desklight.preferences.PreferencesManagerService;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.desklight.services.Archive;
import pl.edu.sybeto.yadda.desklight.services.Browser2;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.DescriptionService;
import pl.edu.sybeto.yadda.desklight.services.RepositoryConfigService;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryManagementService;
import pl.edu.sybeto.yadda.desklight.services.Searcher;
import pl.edu.sybeto.yadda.desklight.services.impl.services2.Services2Browser2;
import pl.edu.sybeto.yadda.desklight.services.impl.services2.Services2Catalog;
import pl.edu.sybeto.yadda.desklight.services.search.SearcherQuery;
import pl.edu.sybeto.yadda.desklight.services.impl.services3.OSSArchive;
import pl.edu.sybeto.yadda.desklight.services.security.AccessValidator;
import pl.edu.sybeto.yadda.desklight.services.security.SecurityContext;
import pl.edu.sybeto.yadda.desklight.ui.context.AbstractServiceContext;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementListener;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.editor.workingcopyaware.WorkingCopyAwareEditorGateway;
import pl.edu.sybeto.yadda.service2.keyword.facade.INotifiableKeywordFacade;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;

/**
 * The services of one repository, created from its service descriptor: catalog and editor
 * (services2), archive and storage (service3), the hierarchy and the Polindex export over the
 * catalog, the search of the repository's index; the repository's login (AAS) and user catalog when the descriptor marks it secured.
 * Services the repository does not offer are null; it is ready while connected.
 */
public class RemoteServiceContext extends AbstractServiceContext implements SecurityContext {

    /**
     * Set at the end of connect and cleared by destroy; non-null means connected, and isEnabled
     * and the optional-service getters test it.
     */
    private ServiceDiscoverer discoverer;
    /**
     * Built by connect and shared by the export service, the type-browse service and the
     * describer's purgeCache.
     */
    private Catalog catalog;
    private Archive archive;
    private CatalogInfoService infoService;
    /**
     * Works over the catalog facade with the info service, and also backs the fallback
     * HierarchyBrowser2.
     */
    private CatalogHierarchyService hierarchyService;
    /**
     * Fallback browser, used when the descriptor offers no browse service.
     */
    private Browser2 browser2;
    private PolindexExportService polindexExportService;
    /**
     * Null when the repository descriptor lists no search service.
     */
    private Searcher searcher;
    private TypeBrowseService typeBrowseService;
    /**
     * Non-null exactly while a user is logged in; isLoggedIn, and through it the access validator,
     * test it.
     */
    private String userLogin;
    /**
     * Role names from the last permitted login, replaced with an empty list on logout so that
     * hasRole answers false.
     */
    private Collection<String> roles = new ArrayList<String>();
    /**
     * One management context per domain, created on first request and shut down on logout; only
     * the synchronized logout and getSecurityManagementContext2 touch it.
     */
    private final Map<SecurityManagementContext2.CatalogDomain, SecurityManagementContext2> managementContexts =
            new EnumMap<SecurityManagementContext2.CatalogDomain, SecurityManagementContext2>(SecurityManagementContext2.CatalogDomain.class);

    /** Not ready until it connects. */
    public RemoteServiceContext() {
        setReady(false);
    }

    /** Creates the services of the repository of the discoverer's descriptor. */
    @SuppressWarnings("unchecked")
    public void connect(ServiceDiscoverer sd, PreferencesManagerService preferences) {
        // Any previous connection is torn down first, which also logs the current user out, so a
        // login does not carry over to the new repository.
        destroy();
        IEditorFacade<String> editor = (IEditorFacade<String>) sd.getService("editor");
        ICatalogFacade<String> catalogFacade = (ICatalogFacade<String>) sd.getService("catalog");
        Services2Catalog services2Catalog = new Services2Catalog(catalogFacade, editor, new WorkingCopyAwareEditorGateway(editor));
        services2Catalog.setPreferencesManagerService(preferences);
        services2Catalog.registerSerializer("BWMETA1", new BwmetaSerializer105());
        catalog = services2Catalog;
        OSSArchive ossArchive = new OSSArchive();
        ossArchive.setArchiveFacade2((IArchiveFacade2) sd.getService("archive3"));
        ossArchive.setStorageFacade2((IStorageFacade2) sd.getService("storage3"));
        archive = ossArchive;
        infoService = new CatalogInfoService();
        infoService.setCatalogFacade(catalogFacade);
        hierarchyService = new CatalogHierarchyService();
        hierarchyService.setCatalogFacade(catalogFacade);
        // The hierarchy service gets the info service built just above, so both work over the same
        // catalog facade.
        hierarchyService.setInfoService(infoService);
        browser2 = new HierarchyBrowser2(hierarchyService);
        polindexExportService = new CatalogPolindexExportService(catalog);
        typeBrowseService = new CatalogTypeBrowseService(catalog);
        // Search is optional: the descriptor's service map is checked first, and searcher stays
        // null when "search" is absent.
        searcher = sd.getRepositoryDescriptor().getServices().containsKey("search") ? searcher((ISearchFacade) sd.getService("search")) : null;
        // The discoverer is stored and ready is set only after every service is built. A failure
        // above therefore leaves the context not ready, with discoverer null.
        discoverer = sd;
        setReady(true);
    }

    /** Searches the repository's index of all elements; the results carry the default names. */
    private static Searcher searcher(final ISearchFacade facade) {
        // Each search goes to the index named below and requests only the defName field; service
        // failures become RepositoryException.
        return new Searcher() {
            public SearchResults search(SearcherQuery query) throws RepositoryException {
                try {
                    return facade.search("index.all-elements", query.getQuery(),
                            new ResultsFormat(new FieldRequest[] { new FieldRequest("defName") }));
                } catch (ServiceException e) {
                    throw new RepositoryException("Search failed", e);
                }
            }
        };
    }

    public Archive getArchive() {
        return archive;
    }

    /**
     * Creates a new Services2Browser2 on each call when a browse service is listed. Otherwise it
     * returns the HierarchyBrowser2 built by connect, which is null before any connect.
     */
    public Browser2 getBrowser2() {
        // the repository's browse service where it serves one (a server started with its search module), else the catalog
        return discoverer != null && discoverer.getRepositoryDescriptor().getServices().containsKey("browse")
                ? new Services2Browser2((IBrowserFacade) discoverer.getService("browse")) : browser2;
    }

    public RepositoryManagementService getRepositoryManagementService() {
        return null;
    }

    public Catalog getCatalog() {
        return catalog;
    }

    public Searcher getSearcher() {
        return searcher;
    }

    /**
     * Returns a new describer on each call; its only action purges the catalog's cache and reads
     * the catalog field at call time.
     */
    public DescriptionService getDescriber() {
        return new DescriptionService() {
            public void purgeCache() throws RepositoryException {
                catalog.purgeCache();
            }
        };
    }

    public ContributorUtil getContributorUtil() {
        return null;
    }

    public Boolean requireStrictKeywords() {
        return Boolean.FALSE;
    }

    /**
     * Looked up from the discoverer on each call; null when disconnected or when the descriptor
     * lists no keyword service.
     */
    public INotifiableKeywordFacade getKeywordFacade() {
        return discoverer != null && discoverer.getRepositoryDescriptor().getServices().containsKey("keyword") ? (INotifiableKeywordFacade) discoverer.getService("keyword") : null;
    }

    public ObjectRebuilder getObjectRebuilder() {
        return null;
    }

    public SecurityContext getSecurityContext() {
        return this;
    }

    public InfoCreator getInfoCreator() {
        return null;
    }

    public InfoService getInfoService() {
        return infoService;
    }

    public HierarchyService getHierarchyService() {
        return hierarchyService;
    }

    public TypeBrowseService getTypeBrowseService() {
        return typeBrowseService;
    }

    public CategoryService getCategoryService() {
        return null;
    }

    public PublishingStatusService getpPublishingStatusService() {
        return null;
    }

    public RepositoryConfigService getRepositoryConfigService() {
        return null;
    }

    public PolindexExportService getPolindexExportService() {
        return polindexExportService;
    }

    public boolean isLocalOnlyRepository() {
        return false;
    }

    /** Disconnects from the repository. */
    public void destroy() {
        // Has no effect when not connected, so calling destroy twice, or before connect, does
        // nothing.
        if (discoverer != null) {
            setReady(false);
            // Logout runs before the discoverer is destroyed, shutting down the per-domain
            // executors while the connection still exists.
            logout();
            discoverer.destroy();
            discoverer = null;
        }
    }

    // the repository's login

    public boolean isEnabled() {
        // Security applies only while connected to a repository whose discoverer reports itself
        // secured.
        return discoverer != null && discoverer.isSecured();
    }

    public boolean isAASEnabled() {
        return isEnabled();
    }

    public boolean isLoggedIn() {
        return userLogin != null;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public boolean hasRole(String role) {
        return roles.contains(role);
    }

    /**
     * Precondition: connected, since discoverer is dereferenced directly.
     */
    public boolean login(String login, String password) throws RepositoryException {
        LoginResult result;
        try {
            result = discoverer.getAuthenticationManager().login(new LoginPasswordToken(login, password, null));
        } catch (RuntimeException e) {
            throw new RepositoryException("Login service failed", e);
        }
        // Any decision other than Permit returns false and leaves the previous login and roles as
        // they were.
        if (result.getDecition() != DecisionType.DECISION.Permit) {
            return false;
        }
        // Roles are read from the named assertion attribute before the login is recorded.
        roles = AttributeAssertionExtractionHelper.getValues("yadda:user-profile:roles", result.getAssertion());
        userLogin = login;
        return true;
    }

    /** Forgets the logged in user and its user management contexts. */
    public synchronized void logout() {
        userLogin = null;
        roles = new ArrayList<String>();
        // Each context's single-thread executor is shut down so its worker thread can end; the
        // cast holds for contexts made by newSecurityManagementContext2.
        for (SecurityManagementContext2 context : managementContexts.values()) {
            ((ExecutorService) context.getTaskExecutor()).shutdown();
        }
        managementContexts.clear();
    }

    /**
     * Checks credentials without changing the logged-in user or roles; any runtime failure of the
     * login call counts as a failed check.
     */
    public boolean checkPassword(String login, String password) {
        try {
            return discoverer.getAuthenticationManager().login(new LoginPasswordToken(login, password, null))
                    .getDecition() == DecisionType.DECISION.Permit;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The repository checks each call itself; a user who is logged in may try any operation, an admin also the user database. */
    public AccessValidator getAccessValidator() {
        return new AccessValidator() {
            public boolean haveAccess(String service, String operation) {
                // Any operation needs a login, and the userManager service also needs the admin
                // role. For example, a logged-in user without admin gets true for "catalog" but
                // false for "userManager".
                return isLoggedIn() && (!"userManager".equals(service) || hasRole("admin"));
            }

            public boolean haveAccessToObject(String service, String operation, String objectType, String hierarchyId,
                    String levelId, String objectId, String[] ancestorIds) {
                // Per-object checks require only a login.
                return isLoggedIn();
            }
        };
    }

    public SecurityManagementContext getSecurityManagementContext() {
        return null;
    }

    public SecurityManagementContext2 getSecurityManagementContext2() {
        // The no-argument form uses the DL domain.
        return getSecurityManagementContext2(SecurityManagementContext2.CatalogDomain.DL);
    }

    /** The repository's user catalog and editor, for a user who is logged in: one per domain until logout. */
    public synchronized SecurityManagementContext2 getSecurityManagementContext2(SecurityManagementContext2.CatalogDomain domain) {
        // Without a login there is no context; a later login gets fresh contexts because logout
        // cleared the old ones.
        if (!isLoggedIn()) {
            return null;
        }
        // Created once per domain and reused until logout; because the method is synchronized, two
        // threads cannot create two contexts for one domain.
        if (!managementContexts.containsKey(domain)) {
            managementContexts.put(domain, newSecurityManagementContext2(domain));
        }
        return managementContexts.get(domain);
    }

    private SecurityManagementContext2 newSecurityManagementContext2(final SecurityManagementContext2.CatalogDomain domain) {
        return new SecurityManagementContext2() {
            // Owned by this context; fireEvent iterates a copy, so a listener may add or remove
            // listeners while being notified.
            private final List<SecurityManagementListener> listeners = new ArrayList<SecurityManagementListener>();
            // Created with the context and shut down by the outer logout.
            private final Executor executor = Executors.newSingleThreadExecutor();

            public EditorAccessLevel getAccessLevel() {
                // Reads the outer roles at call time, so the level follows the current login.
                return hasRole("admin") ? EditorAccessLevel.ADMIN : EditorAccessLevel.USER;
            }

            public String getCurrentUserName() {
                return userLogin;
            }

            public CatalogDomain getCatalogDomain() {
                return domain;
            }

            /** The repository serves one user catalog under two names: its facade, and the service that also lists the users. */
            public IUserCatalogFacade getUserCatalog() {
                final Object facade = discoverer.getService("userCatalog");
                final Object service = discoverer.getService("userCatalogService");
                return (IUserCatalogFacade) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] { IUserCatalogFacade.class, IUserCatalogService.class }, new InvocationHandler() {
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                try {
                                    // Each call goes to the facade object when it implements the
                                    // method's declaring interface, and otherwise to the service
                                    // object. For example, a method declared only on
                                    // IUserCatalogService goes to the service unless the facade
                                    // also implements that interface.
                                    return method.invoke(method.getDeclaringClass().isInstance(facade) ? facade : service, args);
                                } catch (InvocationTargetException e) {
                                    // Unwraps the reflective wrapper so callers see the target's
                                    // own exception rather than InvocationTargetException.
                                    throw e.getCause();
                                }
                            }
                        });
            }

            public IUserEditorFacade getUserEditor() {
                return (IUserEditorFacade) discoverer.getService("userEditor");
            }

            public void addSecurityManagementListener(SecurityManagementListener listener) {
                listeners.add(listener);
            }

            public void removeSecurityManagementListener(SecurityManagementListener listener) {
                listeners.remove(listener);
            }

            public void fireEvent(SecurityManagerEvent event) {
                for (SecurityManagementListener l : new ArrayList<SecurityManagementListener>(listeners)) {
                    l.securityBaseChanged(event);
                }
            }

            public void fireDatabaseReloaded() {
                // A reload is announced as an ALTERED event of subject type USER, sent through
                // fireEvent to every listener.
                fireEvent(new SecurityManagerEvent(SecurityManagerEvent.Type.ALTERED, SecurityManagerEvent.SubjectType.USER, null, this));
            }

            public Executor getTaskExecutor() {
                return executor;
            }
        };
    }
}
