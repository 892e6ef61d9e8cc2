package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.repo.model.Address;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.repo.model.Institution;
import pl.edu.sybeto.yadda.repo.model.ModelUtils;
import pl.edu.sybeto.yadda.repo.model.views.Relation;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.messaging.MessagingContext;
import pl.edu.sybeto.yadda.ui.messaging.application.events.ElementDisplayedEvent;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;

/**
 * Shared part of the navigators of the catalog details pages: reads the element named by the "id"
 * request parameter from the catalog, checks it is of the level the subclass supports
 * ({@link #supportedLevel}), fills the details handler bean ({@link #handlerId}) with it, its
 * browser row and its contributors' rows, and announces it with an {@link ElementDisplayedEvent}.
 * The beans are looked up through the JSF context, so navigators made with <code>new</code> work
 * too.
 */
public abstract class AbstractJournalCatalogNavigator implements NavigationResolver {

	private static final Logger log = Logger.getLogger(AbstractJournalCatalogNavigator.class);

	public static final String PARAM_ID = "id";

	/** the most contributor rows read for one element */
	private static final int MAX_CONTRIBUTORS = 200;

	/** the name of the handler bean the subclass fills */
	protected String handlerId;

	/** the hierarchy level the subclass shows */
	protected String supportedLevel;

	protected ICatalogDetailsHandler handler;

	protected Element element;

	/** The element's children as the browser lists them (id at 1, name at 2), read by superNavigate. */
	protected Serializable[][] childRows;

	protected DAOFactory daoFactory;

	public abstract void setNavigator(NavigationDispatcher navigator);

	/** Same as {@link #superNavigate(FacesContext, boolean)} with the handler initialised. */
	protected NavigationResult superNavigate(FacesContext facesContext) {
		return superNavigate(facesContext, true);
	}

	/**
	 * @param initHandler whether the handler's init() runs here (subclasses that prepare more data
	 *                    first call it themselves)
	 * @return null when the handler is ready, else where to go instead
	 */
	protected NavigationResult superNavigate(FacesContext facesContext, boolean initHandler) {
		// Both beans are resolved again on every call, so the fields always hold the current
		// request's beans.
		daoFactory = (DAOFactory) resolve(facesContext, "DAOFactoryRep");
		handler = (ICatalogDetailsHandler) resolve(facesContext, handlerId);
		if (daoFactory == null || handler == null) {
			log.warn("superNavigate() no DAOFactoryRep or handler " + handlerId);
			return new NavigationResult("/main.jsp");
		}
		String id = facesContext.getExternalContext().getRequestParameterMap().get(PARAM_ID);
		if (id == null) {
			return new NavigationResult("/main.jsp");
		}
		// Cleared first, so a failed read cannot leave the previous request's element in place.
		element = null;
		try {
			// Only the "BWMETA1" part is requested. A read failure is logged and handled like a
			// missing element.
			Map<String, Object> parts = daoFactory.getCatalogDAO().getObjects(id, new String[] { "BWMETA1" });
			element = (Element) parts.get("BWMETA1");
		} catch (Exception e) {
			log.error("superNavigate() couldn't read element " + id, e);
		}
		if (element == null) {
			PublishingNotificationEventUtil.publishNullElementNotificationEvent(id);
			return new NavigationResult("/main.jsp");
		}
		ElementLevel level = ModelUtils.getLevel(element, YaddaIdConstants.SYSTEM_SUPPORTED_HIERARCHIES);
		// A null supportedLevel accepts any element. Otherwise an element with no level counts as
		// a mismatch.
		if (supportedLevel != null && (level == null || !supportedLevel.equals(level.getLevelExtId()))) {
			PublishingNotificationEventUtil.publishInvalidLevelNotificationEvent(id, supportedLevel);
			return new NavigationResult("/main.jsp");
		}
		// The handler is filled step by step. A failure in any step sends the user to the main
		// page and may leave the handler partly updated.
		try {
			handler.setElement(element);
			handler.setTuple(daoFactory.getBrowserViewsDAO().fetchElement(element.getExtId()));
			Fetcher contributors = daoFactory.getBrowserViewsDAO()
					.browseContributorsByElementId(MAX_CONTRIBUTORS, Arrays.asList(element.getExtId()), null, null);
			handler.setTupleContributors(contributors.getPage().getData());
			Relation children = new Relation();
			childRows = daoFactory.getBrowserViewsDAO().fetchChildren(element.getExtId());
			// The children rows are cast to String at columns 1 and 2, so a child row must have at
			// least three columns.
			for (Serializable[] row : childRows) {
				Relation child = new Relation();
				child.setElementExtId((String) row[1]);
				child.setDefaultName((String) row[2]);
				children.addChild(child);
			}
			handler.setChildren(children);
			// init() runs only after the element, rows and children are set, so it can rely on
			// them.
			if (initHandler) {
				handler.init();
			}
		} catch (Exception e) {
			log.error("superNavigate() couldn't prepare the handler for " + id, e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
			return new NavigationResult("/main.jsp");
		}
		// A failed announcement is only logged. The page is still shown, because null is returned.
		try {
			SessionSpringContext session = (SessionSpringContext) resolve(facesContext, "SessionSpringContext");
			// With no session bean the event carries a null login.
			String login = session != null ? session.getLoginHandler().getLogin() : null;
			MessagingContext.getCurrentInstance(facesContext).publish(new ElementDisplayedEvent(element, supportedLevel, login));
		} catch (Exception e) {
			log.error("superNavigate() Error while publishing ElementDisplayedEvent!", e);
		}
		return null;
	}

	/**
	 * Within the browse context of the request's "cid", starts the browser bean's browse among the
	 * element's siblings (its parent at position 6 of the browser row), unless it runs already.
	 */
	protected void initBrowse(FacesContext facesContext, String browserId) {
		AbstractTreeBrowseHandler browser = (AbstractTreeBrowseHandler) resolve(facesContext, browserId);
		Object cid = facesContext.getExternalContext().getRequestParameterMap().get("cid");
		// An existing fetcher is kept, so the browse starts only once per fetcher. The handler
		// must be an AbstractJournalDetailsHandler whose row holds the parent id at index 6.
		if (cid != null && cid.equals(browser.getCid()) && !browser.hasFetcher()) {
			browser.initBrowse(element.getExtId(), (String) ((AbstractJournalDetailsHandler) handler).getTuple()[6]);
		}
	}

	/** @return the contributors of the element that are institutions */
	protected List<Contributor> prepareInstitutions(Element element) {
		List<Contributor> institutions = new ArrayList<Contributor>();
		// An element with no contributors gives an empty list.
		for (Contributor c : element.getContributorSet()) {
			if (c.getPersonality() instanceof Institution) {
				institutions.add(c);
			}
		}
		return institutions;
	}

	/** @return the postal addresses of the element's contributors */
	protected List<Address> prepareAddresses(Element element) {
		List<Address> addresses = new ArrayList<Address>();
		for (Contributor c : element.getContributorSet()) {
			// Contributors without a personality are skipped. Addresses are appended in
			// contributor order, and duplicates are kept.
			if (c.getPersonality() != null) {
				addresses.addAll(c.getPersonality().getAddressSet());
			}
		}
		return addresses;
	}

	private static Object resolve(FacesContext facesContext, String name) {
		return facesContext.getApplication().getVariableResolver().resolveVariable(facesContext, name);
	}
}
