/*
 * Resolves requests for the scientific work details page. It looks up the session context, DAO
 * factory and "workSB" WorkHandler beans, reads an "id" or "extId" request parameter, and tries to
 * obtain the matching element. A missing parameter, an invalid id, a missing element or a failing
 * setElement sends the user to "/main.jsp". On success it puts the element's id and ext id in the
 * request map, loads the element into the handler and publishes an ElementDisplayedEvent before
 * returning the details page.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.views.scientific.ScientificWork;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.messaging.MessagingContext;
import pl.edu.sybeto.yadda.ui.messaging.MessagingException;
import pl.edu.sybeto.yadda.ui.messaging.application.events.ElementDisplayedEvent;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResolver;
import pl.edu.sybeto.yadda.ui.navigation.NavigationResult;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;

/**
 * 
 * Class resolving navigation to the scientific work details page
 * 
 */
public class WorkNavigator implements NavigationResolver {

    // logger
    public static final Logger log = Logger.getLogger(WorkNavigator.class);

    /**
     * When both parameters are present, "id" is used and "extId" is ignored.
     */
    public static final String PARAM_ID = "id";
    public static final String PARAM_EXTID = "extId";

    /**
     * Parametr w requescie, jako jego value wstawiane jest ID aktualnego zasobu.
     */
    public static final String WORK_ID_PARAM = "__work_id__";
    /**
     * Request-scope key under which the ext id of the displayed element is stored.
     */
    public static final String WORK_EXTID_PARAM = "__work_ext_id__";

    @Override
    public NavigationResult navigate(FacesContext facesContext) {
        // get SessionSpringContext
        SessionSpringContext beanFactory = (SessionSpringContext) facesContext.getApplication().getVariableResolver()
                .resolveVariable(facesContext, "SessionSpringContext");
        DAOFactory daoFactory = (DAOFactory) facesContext.getApplication().getVariableResolver()
                .resolveVariable(facesContext, "DAOFactoryRep");

        // get handler
        WorkHandler handler = null;
        handler = (WorkHandler) facesContext.getApplication().getVariableResolver()
                .resolveVariable(facesContext, "workSB");
        // Without the handler bean, navigate returns null rather than a fallback page.
        if (handler == null) {
            log.warn("null HANDLER !!!!!!!!!!");
            return null;
        }

        // retrieve the work id
        Map map = facesContext.getExternalContext().getRequestParameterMap();
        Element element = null;
        String id = null;
        try {
            if (map.containsKey(PARAM_ID)) {
                id = (String) map.get(PARAM_ID);
                // Examples: "42" passes, while "0", "007" and "-5" fail and go straight to the
                // main page.
                if (!isStringValidLongId(id)) { // forward to main if id is not a long
                    return new NavigationResult("/main.jsp");
                }
                // A 19-digit value above Long.MAX_VALUE, such as "9999999999999999999", passes the
                // regex but throws NumberFormatException here. The catch below absorbs it and
                // leaves element null.
                Long.parseLong(id);

                ScientificWork work = null;
                element = work == null ? null : work.getElement();
            } else if (map.containsKey(PARAM_EXTID)) {
                id = (String) map.get(PARAM_EXTID);
                ScientificWork work = null;
                element = work == null ? null : work.getElement();
            }
        } catch (Exception e) {
            // The id is already set when an exception occurs, so the flow continues to the
            // null-element branch instead of the missing-parameter branch.
            log.error("workDAO error!", e);
        }
        if (id == null) {
            return new NavigationResult("/main.jsp");
        }

        if (element == null) {
            // Publishes the raw id string that was requested before falling back to the main page.
            PublishingNotificationEventUtil.publishNullElementNotificationEvent(id);
            return new NavigationResult("/main.jsp");
        }

        // Set before setElement runs, so these request attributes exist even when loading then
        // fails.
        facesContext.getExternalContext().getRequestMap().put(WORK_ID_PARAM, element.getId());
        facesContext.getExternalContext().getRequestMap().put(WORK_EXTID_PARAM, element.getExtId());

        // set element
        try {
            handler.setElement(element);
        } catch (Exception e) {
            // setElement has already logged and published a notification before rethrowing, so
            // only the redirect happens here.
            return new NavigationResult("/main.jsp");
        }

        // prepare next navigation place: the details page
        NavigationResult res = new NavigationResult("/details/scientific/work.jsf");
        // publish event
        try {
            // A failure to build or publish the event is only logged; the details page is still
            // returned.
            ElementDisplayedEvent edEvent = new ElementDisplayedEvent(element, "bwmeta1.level.hierarchy_Scientific_Work",
                    beanFactory.getLoginHandler().getLogin());
            MessagingContext mc = MessagingContext.getCurrentInstance();
            mc.publish(edEvent);
        } catch (EvaluationException e) {
            log.error("navigate() Error while creating ElementDisplayedEvent!", e);
        } catch (MessagingException e) {
            log.error("navigate() Error while creating ElementDisplayedEvent!", e);
        }
        return res; // go!
    }

    /**
     * Registers this resolver with the dispatcher under the details page path.
     */
    public void setNavigator(NavigationDispatcher navigator) {
        // register myself in the navigation dispatcher, with the CONTEXT path which I support
        navigator.registerNavigator("/details/scientific/work.jsf", this);
    }

    /**
     * Accepts 1 to 19 decimal digits with no leading zero and no sign.
     */
    private boolean isStringValidLongId(String text) {
        // match against the regular expression defining the valid java long
        // range (from 1 (0 is invalid) to 19 decimal digits at most)
        return text.matches("[1-9]\\d{0,18}");
    }

}
