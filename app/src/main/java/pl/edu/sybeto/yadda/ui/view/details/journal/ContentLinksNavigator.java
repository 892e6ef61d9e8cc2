/*
 * Prepares the article content-downloads view for a request. It takes the article id from the
 * "aid" request parameter and loads the article's BWMETA1 element from the catalog DAO. It then
 * loads the article's browse row from the browser views DAO, stores both in the "contentLinksSB"
 * handler and returns the downloads page as the navigation result. A missing id, no element, an
 * empty browse page or a YaddaException each publish a notification, log an error and return null.
 * setNavigator registers the instance with the dispatcher under the article details path.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.Arrays;
import java.util.Map;

import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;

/**
 * Navigator for article details
 */
public class ContentLinksNavigator implements NavigationResolver {

	protected static final Logger log = Logger.getLogger(ContentLinksNavigator.class);

	public NavigationResult navigate(FacesContext facesContext) {

		// Initialize the bean request object.
		ContentLinksHandler clh = (ContentLinksHandler) facesContext.getApplication().
										getVariableResolver().resolveVariable(facesContext, "contentLinksSB");
		DAOFactory daoFactory = (DAOFactory) facesContext.getApplication().
										getVariableResolver().resolveVariable(facesContext, "DAOFactoryRep");

		// Extract the article id parameter.
		String articleId = facesContext.getExternalContext().
										getRequestParameterMap().get("aid");
		// An empty string is treated like a missing parameter, so "aid=" takes the same failure
		// path as no "aid" at all.
		if(articleId == null || "".equals(articleId)) {
			PublishingNotificationEventUtil.publishNotificationEvent("msg.nullParameters", new Object[]{"aid"});
			log.error("Parameter 'aid' is null!");

			return null;
		}


		try {
			Map<String, Object> res = daoFactory.getCatalogDAO().
											getObjects(articleId, new String[] {"BWMETA1"});

			Object obj = res.get("BWMETA1");
			// Rejects both a missing BWMETA1 entry and an object of another type, since the cast
			// below needs an Element.
			if(obj==null || !(obj instanceof Element)) {
				PublishingNotificationEventUtil.publishNullElementNotificationEvent(articleId);
				log.error("No such article: id="+articleId);

				return null;
			}
			// The article is stored before the browse lookup, so if that lookup fails the handler
			// still holds this article.
			clh.setArticle((Element) obj);

			Fetcher f = daoFactory.getBrowserViewsDAO().
					browseElements(10, Arrays.asList(new String[] {articleId}));
			if(f.getPage().getData()==null || f.getPage().getData().length==0) {
				PublishingNotificationEventUtil.publishNotificationEvent("msg.element.notfound", new Object[] {articleId});
				log.error("Error retrievein element from browser for id="+articleId);

				return null;
			}

			// Only the first row of the returned page is kept as the article details.
			clh.setArticleDetails(f.getPage().getData()[0]);

		} catch (YaddaException e) {
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
			log.error("Error processing content for id="+articleId, e);

			return null;
		}

		return new NavigationResult("/details/journal/articleContentDownloads.jsf");
	}

	public void setNavigator(NavigationDispatcher navigator) {
		navigator.registerNavigator("/details/journal/article.jsf", this);
	}

}
