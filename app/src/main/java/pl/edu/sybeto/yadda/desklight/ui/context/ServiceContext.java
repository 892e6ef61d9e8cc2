/*
 * Per-repository context that exposes the repository client services: archive, browser, catalog,
 * searcher, describer, keyword facade, security, hierarchy, category, publishing status,
 * configuration and export. Its readiness can be observed through property change listeners, and
 * lifecycle and content changes through ServiceContextListener. OperationAccessibilityVerifier
 * treats a context that is not ready as inaccessible, and reads its catalog, keyword facade and
 * security context when deciding permissions.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.beans.PropertyChangeListener;

import pl.edu.sybeto.yadda.client.category.CategoryService;
import pl.edu.sybeto.yadda.client.contributor.ContributorUtil;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.TypeBrowseService;
import pl.edu.sybeto.yadda.client.polindex.PolindexExportService;
import pl.edu.sybeto.yadda.client.publishingprocess.PublishingStatusService;
import pl.edu.sybeto.yadda.desklight.model.reference.ObjectRebuilder;
import pl.edu.sybeto.yadda.desklight.model.relations.InfoCreator;
import pl.edu.sybeto.yadda.desklight.services.Archive;
import pl.edu.sybeto.yadda.desklight.services.Browser2;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.DescriptionService;
import pl.edu.sybeto.yadda.desklight.services.RepositoryConfigService;
import pl.edu.sybeto.yadda.desklight.services.RepositoryManagementService;
import pl.edu.sybeto.yadda.desklight.services.Searcher;
import pl.edu.sybeto.yadda.desklight.services.security.SecurityContext;
import pl.edu.sybeto.yadda.service2.keyword.facade.INotifiableKeywordFacade;

/**
 * Kontekst serwisu desklightowego
 * 
 */
public interface ServiceContext {

	/**
	 * Property name for the ready state, for use with the named add and remove
	 * PropertyChangeListener overloads.
	 */
	public static final String PROPERTY_READY = "ready";

	public Archive getArchive();

	public Browser2 getBrowser2();
	
	public RepositoryManagementService getRepositoryManagementService();

	/**
	 * Supplies loadObjectWithMeta, which the element, approval and unreject checks in
	 * OperationAccessibilityVerifier use.
	 */
	public Catalog getCatalog();

	public Searcher getSearcher();

    public DescriptionService getDescriber();
	
	public ContributorUtil getContributorUtil();

	public Boolean requireStrictKeywords();

	/**
	 * A null facade, or one that is not writable, makes keyword editing unavailable in the
	 * verifier.
	 */
	public INotifiableKeywordFacade getKeywordFacade();

	public ObjectRebuilder getObjectRebuilder();

	/**
	 * Supplies the login state, roles and AccessValidator that the permission checks rely on.
	 */
	public SecurityContext getSecurityContext();

	public InfoCreator getInfoCreator();
	
	public InfoService getInfoService();
	
	public HierarchyService getHierarchyService();

	public TypeBrowseService getTypeBrowseService();
	
	public CategoryService getCategoryService();
	
	public PublishingStatusService getpPublishingStatusService();
	
	RepositoryConfigService getRepositoryConfigService();
	
	public PolindexExportService getPolindexExportService();
	
	/**
	 * When false, repoAnyAccessible returns false, and so do the many checks built on it.
	 */
	public boolean isReady();

	public boolean isLocalOnlyRepository();

	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);

	public void addServiceContextListener(ServiceContextListener listener);

	public void removeServiceContextListener(ServiceContextListener listener);

	public void noteMajorChange();



}
