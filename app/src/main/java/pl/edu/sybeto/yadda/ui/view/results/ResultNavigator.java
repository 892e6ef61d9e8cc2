/*
 * Picks the details page for the element named by the request's id parameter. navigate looks up
 * session, DAO and sort beans through JSF, resets the sort and loads the element's BWMETA1 content
 * from the catalog. When no type parameter is given, it reads the element's hierarchy level, and
 * any level other than the OAI record one goes to redirect, which hands off to the matching
 * journal-level navigator. The record and article branches publish an ElementDisplayedEvent, store
 * the element in the page handler and return the page with the element as context source.
 * setNavigator registers this resolver for the article page path.
 */
package pl.edu.sybeto.yadda.ui.view.results;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ModelUtils;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.messaging.MessagingContext;
import pl.edu.sybeto.yadda.ui.messaging.MessagingException;
import pl.edu.sybeto.yadda.ui.messaging.application.events.ElementDisplayedEvent;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.search.sort.SearchSortHandler;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;
import pl.edu.sybeto.yadda.ui.view.details.journal.ArticleHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.ArticleNavigator;
import pl.edu.sybeto.yadda.ui.view.details.journal.JournalNavigator;
import pl.edu.sybeto.yadda.ui.view.details.journal.NumberNavigator;
import pl.edu.sybeto.yadda.ui.view.details.journal.PublisherNavigator;
import pl.edu.sybeto.yadda.ui.view.details.journal.VolumeNavigator;
import pl.edu.sybeto.yadda.ui.view.details.journal.YearNavigator;
import pl.edu.sybeto.yadda.ui.view.details.record.OAIRecordHandler;

/**
 * Resolves {@link NavigationResult} for id searching results.
 * 
 */
public class ResultNavigator implements NavigationResolver {
	public static final Logger log = Logger.getLogger(ResultNavigator.class);

	/**
	 * Reassigned at the start of every navigate call, so it holds the factory of the most recent
	 * request.
	 */
	DAOFactory daoFactory = null;

	/**
	 * Navigates to the details view of the requested element.
	 */
	@Override
	public NavigationResult navigate(FacesContext facesContext) {
		SessionSpringContext beanFactory = (SessionSpringContext) facesContext
				.getApplication().getVariableResolver().resolveVariable(
						facesContext, "SessionSpringContext");

		daoFactory = (DAOFactory) facesContext.getApplication()
				.getVariableResolver().resolveVariable(facesContext,
						"DAOFactoryRep");
		SearchSortHandler searchSortHandler = (SearchSortHandler) facesContext
				.getApplication().getVariableResolver().resolveVariable(
						facesContext, "searchSortHandler");
		// The sort type is reset before any early return, so even a request without an id clears
		// it.
		searchSortHandler.resetSortType();
		String id = facesContext.getExternalContext()
				.getRequestParameterMap().get("id");
		if (id == null) {
			return new NavigationResult("/main.jsp");
		}
		String type = facesContext.getExternalContext()
				.getRequestParameterMap().get("type");

		// xml content
		Map<String, Object> results = null;
		Element element = null;
		try {
			// Only the BWMETA1 form is fetched; a YaddaException from the catalog sends the user
			// to the search menu.
			results = daoFactory.getCatalogDAO().getObjects(id,
					new String[] { "BWMETA1" });
			element = (Element) results.get("BWMETA1");
		} catch (YaddaException e) {
			return new NavigationResult("/menus/search.jsf");
		}

		// An explicit type parameter skips level detection. Only the value "record" selects the
		// OAI branch, and any other value falls through to the article branch.
		if (type == null) {
			// w zaleznosci od tego jaki to typ element to przekieruj do
			// odpowiedniego miejsca
			try {

				// Any exception here, including a NullPointerException when getLevel returns null,
				// is caught below and leads to the main page.
				String level = ModelUtils.getLevel(element, 
						YaddaIdConstants.SYSTEM_SUPPORTED_HIERARCHIES).getLevelExtId();
				if (!"bwmeta1.level.hierarchy_OAI_Record".equals(level)) {
					// Non-record levels leave this method at once, so no event is published and no
					// handler is set here for them.
					return redirect(level, facesContext);
				} else {
					// Setting type makes a detected OAI record take the same branch as an explicit
					// type=record request.
					type = "record";
				}
			} catch (Exception e1) {
				log.error("ResultNavigator() error getting type of Searchable",
						e1);
				return new NavigationResult("/main.jsp");

			}
		}

		if (type != null && type.equals("record")) {
			OAIRecordHandler handler = null;
			handler = (OAIRecordHandler) facesContext.getApplication()
					.getVariableResolver().resolveVariable(facesContext,
							"oaiRecordSB");
			// A missing handler bean makes this method return null rather than a page.
			if (handler == null) {
				log.warn("null HANDLER !!!!!!!!!!");
				return null;
			}
			try {
				// Publishing is best effort: resolver and messaging errors are only logged, and
				// navigation continues to the details page.
				ElementDisplayedEvent edEvent = new ElementDisplayedEvent(
						element, "bwmeta1.level.hierarchy_OAI_Record",beanFactory.getLoginHandler().getLogin());
				MessagingContext.getCurrentInstance().publish(edEvent);
			} catch (EvaluationException e) {
				log
						.error(
								"navigate() Error while creating ElementDisplayedEvent!",
								e);
			} catch (MessagingException e) {
				log
						.error(
								"navigate() Error while creating ElementDisplayedEvent!",
								e);
			}
			try {
				// If the handler rejects the element, the user goes to the search menu instead of
				// the record page.
				handler.setElement(element);
			} catch (Exception e1) {
				return new NavigationResult("/menus/search.jsf");
			}
			NavigationResult res = new NavigationResult(
					"/details/record/oaiRecord.jsf");
			res.setContextSource(element);
			return res;

		} else {
			ArticleHandler handler = null;
			handler = (ArticleHandler) facesContext.getApplication()
					.getVariableResolver().resolveVariable(facesContext,
							"articleSB");
			if (handler == null) {
				log.warn("null HANDLER !!!!!!!!!!");
				return null;
			}
			try {
				// Same best-effort event as in the record branch, always tagged with the journal
				// article level, even when an explicit non-record type led here.
				ElementDisplayedEvent edEvent = new ElementDisplayedEvent(
						element, "bwmeta1.level.hierarchy_Journal_Article",beanFactory.getLoginHandler().getLogin());
				MessagingContext.getCurrentInstance().publish(edEvent);
			} catch (EvaluationException e) {
				log
						.error(
								"navigate() Error while creating ElementDisplayedEvent!",
								e);
			} catch (MessagingException e) {
				log
						.error(
								"navigate() Error while creating ElementDisplayedEvent!",
								e);
			}
			try {
				handler.setElement(element);
			} catch (Exception e1) {
				return new NavigationResult("/menus/search.jsf");
			}
			String showAs = facesContext.getExternalContext()
					.getRequestParameterMap().get("showAs");
			NavigationResult res;
			// Only exact, case-sensitive matches of "nukat" and "baztech" get their own JSPs. Any
			// other value, or none, gives the standard page, so showAs=Nukat still yields
			// article.jsp.
			if(showAs != null) {
				if ( showAs.compareTo("nukat") == 0 )
					res = new NavigationResult("/details/journal/articleNukat.jsp");
				else if ( showAs.compareTo("baztech") == 0 )
                    res = new NavigationResult("/details/journal/articleBaztech.jsp");
				else
					res = new NavigationResult("/details/journal/article.jsp");
			} else res = new NavigationResult("/details/journal/article.jsp");
			res.setContextSource(element);
			return res;
		}
	}

	/**
	 * Each match creates a fresh navigator of that kind, which works on the same FacesContext. An
	 * unknown or null level lands on the search menu, since the constant sits on the left of each
	 * equals.
	 */
	private NavigationResult redirect(String level, FacesContext facesContext) {
		if ("bwmeta1.level.hierarchy_Journal_Article".equals(level)) {
			return new ArticleNavigator().navigate(facesContext);
		} else if ("bwmeta1.level.hierarchy_Journal_Publisher".equals(level)) {
			return new PublisherNavigator().navigate(facesContext);
		} else if ("bwmeta1.level.hierarchy_Journal_Journal".equals(level)) {
			return new JournalNavigator().navigate(facesContext);
		} else if ("bwmeta1.level.hierarchy_Journal_Year".equals(level)) {
			return new YearNavigator().navigate(facesContext);
		} else if ("bwmeta1.level.hierarchy_Journal_Volume".equals(level)) {
			return new VolumeNavigator().navigate(facesContext);
		} else if ("bwmeta1.level.hierarchy_Journal_Number".equals(level)) {
			return new NumberNavigator().navigate(facesContext);
		}

		return new NavigationResult("/menus/search.jsf");
	}

	/**
	 * @see NavigationDispatcher#registerNavigator(String, NavigationResolver)
	 */
	public void setNavigator(NavigationDispatcher navigator) {
		// Ties this resolver to the article page path in the given dispatcher.
		navigator.registerNavigator("/details/journal/article.jsf", this);
	}

}
