package pl.edu.sybeto.yadda.ui.view.search;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;
import pl.edu.sybeto.yadda.ui.details.filter.impl.DetailsFilterImpl;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;
import pl.edu.sybeto.yadda.ui.search.FieldCondition;
import pl.edu.sybeto.yadda.ui.search.ISearchRequestCodec;
import pl.edu.sybeto.yadda.ui.search.SearchFormCache;
import pl.edu.sybeto.yadda.ui.search.SimpleSearchRequest;

/**
 * Handles requests from the search form: builds an encoded search request from the submitted
 * parameters and redirects to the search view.
 */
public class SearchController extends SimpleFormController {

    Logger logger = LoggerFactory.getLogger(DetailsFilterImpl.class);

    public final static String PREFIX_EQUALS = "EQUALS_";

    public final static String PREFIX_EQUALS_ANY = "EQUALSANY_";

    public final static String PREFIX_EQUALS_STRICT = "EQUALS2_";

    public final static String PREFIX_LESS_THAN = "LESS_EQUAL_";

    public final static String PREFIX_MORE_THAN = "GREATER_EQUAL_";

    public final static String ATTR_ORDER_BY = "ORDER_BY";

    public final static String PREFIX_PROPERTY = "PROP_";

    public final static String ATTR_SCHEME = "SCHEME";

    public final static String CID = "cid";

    protected String searchView;

    protected ISearchRequestCodec searchRequestCodec;

    protected String queryType = "SEARCH";
    
    protected NotificationService notificationService;

    private SearchFormCache searchFormCache;
    
    private UUIDGenerator generator = new UUIDGenerator();
    
    /**
     * A GET request carrying the search scheme parameter is also treated as a form submission.
     */
    @Override
    protected boolean isFormSubmission(HttpServletRequest request) {
        // A GET that carries SCHEME counts as a submission, so a link holding search parameters
        // runs the search without showing the form first.
        if (request.getMethod().equals("GET") && (request.getParameter(ATTR_SCHEME) != null)) {
            return true;
        }
        return super.isFormSubmission(request);
    }

    /**
     * Override this method in order to put an encoded search request in different parameters of the model and view commands
     * (so we can handle it more easily in the search view)
     */
    @Override
    protected ModelAndView onSubmit(HttpServletRequest request,
            HttpServletResponse response,
            Object command,
            BindException errors) throws Exception {

        // The success view's model is reused, and qt and q are added to it below.
        ModelAndView superView = super.onSubmit(request, response, command, errors);

        Map<String, Object> model = superView.getModel();

        // build an encoded query string and put it in the model

        String encodedReq = buildQuery(request);
        
        // Invalid dates send the user back to the form page with an error notification instead of
        // running a search.
        if (encodedReq == null) {
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "page.panel.search.dates.are.invalid");
            return new ModelAndView(new RedirectView(request.getContextPath() + request.getServletPath()), model);
        }

        // RedirectView turns model entries into query parameters, so qt and q end up in the URL of
        // the search view.
        model.put("qt", queryType);
        model.put("q", encodedReq);

        logger.debug("Built query is: " + model.get("q"));

        // we are redirecting to the search view
        return new ModelAndView(new RedirectView(searchView), model);
    }
    
    /**
     * Build a query using the information from the form and return it as a string. The search is encoded using one of
     * the {@link ISearchRequestCodec}s. Returns null if the given dates are invalid.
     * 
     * @param request
     * @return the URL-encoded search request, or null if the dates are invalid
     */
    protected String buildQuery(HttpServletRequest request) {

        // Every request parameter is checked against the prefixes below, and names that match none
        // are ignored.
        Enumeration<String> parameterNames = request.getParameterNames();

        // remembered for the date validation
        String from = null;
        String before = null;

        String attributeName;
        SimpleSearchRequest searchRequest = new SimpleSearchRequest();
        FieldCondition cond;

        while (parameterNames.hasMoreElements()) {

            attributeName = parameterNames.nextElement();

            // Parameters with an empty first value add no condition. For EQUALSANY_ only the first
            // value is checked here.
            if (StringUtils.isEmpty(request.getParameter(attributeName))) {
                continue;
            }

            String attributeValue = request.getParameter(attributeName);

            // The first matching prefix wins, so a new prefix must not start with an existing one.
            // None of the current ones do: "EQUALS2_" and "EQUALSANY_" differ from "EQUALS_" at
            // the seventh character.
            if (attributeName.startsWith(SearchController.PREFIX_EQUALS)) {

                String fieldName = attributeName.substring(SearchController.PREFIX_EQUALS.length());

                cond = new FieldCondition(fieldName, attributeValue, "eq");
                searchRequest.addField(cond);
            }
            else if (attributeName.startsWith(SearchController.PREFIX_EQUALS_STRICT)) {

                String fieldName = attributeName.substring(SearchController.PREFIX_EQUALS_STRICT.length());

                cond = new FieldCondition(fieldName, attributeValue, "eqs");
                searchRequest.addField(cond);
            }
            else if (attributeName.startsWith(SearchController.PREFIX_EQUALS_ANY)) {

                String fieldName = attributeName.substring(SearchController.PREFIX_EQUALS_ANY.length());
                // Every selected value is kept, not just the first. Values {"a","b"} give "a|b|",
                // with a trailing separator.
                String[] values = (String[]) request.getParameterMap().get(attributeName);
                
                // all selected values joined with '|'
                StringBuilder sb = new StringBuilder();
                for (String v : values) {
                	sb.append(v).append('|');
                }
                cond = new FieldCondition(fieldName, sb.toString(), "eq");
                searchRequest.addField(cond);
            }
            else if (attributeName.startsWith(SearchController.PREFIX_LESS_THAN)) {

                String fieldName = attributeName.substring(SearchController.PREFIX_LESS_THAN.length());

                cond = new FieldCondition(fieldName, attributeValue, "le");
                searchRequest.addField(cond);

                // If several LESS_EQUAL_ parameters are sent, only the last one enumerated is used
                // for date validation.
                before = attributeValue;
            }
            else if (attributeName.startsWith(SearchController.PREFIX_MORE_THAN)) {

                String fieldName = attributeName.substring(SearchController.PREFIX_MORE_THAN.length());

                cond = new FieldCondition(fieldName, attributeValue, "ge");
                searchRequest.addField(cond);

                // The same applies to GREATER_EQUAL_: only the last one enumerated is kept for
                // validation.
                from = attributeValue;
            }
            else if (attributeName.equals(SearchController.ATTR_ORDER_BY)) {
                searchRequest.setOrderField(attributeValue);
            }
            else if (attributeName.startsWith(SearchController.PREFIX_PROPERTY)) {

                String propertyName = attributeName.substring(SearchController.PREFIX_PROPERTY.length());
                searchRequest.setProperty(propertyName, attributeValue);
            }
            else if (attributeName.equals(SearchController.ATTR_SCHEME)) {
                searchRequest.setSearchScheme(attributeValue);
            }
        }

        
        // now check if dates are valid 
        if (!validDates(from, before)) { return null; }

        String encodedSearchRequest = searchRequestCodec.encodeRequest(searchRequest);

        logger.debug("Encoded search request: " + encodedSearchRequest);

        try {
            // encode the encoded query so that it can be attached to an URL as parameter
            encodedSearchRequest = URLEncoder.encode(encodedSearchRequest, "UTF8");
        }
        catch (UnsupportedEncodingException e) {
            throw new SystemException("search", "Exception creating search token", e);
        }

        return encodedSearchRequest;
    }
    

    /**
     * Check if from and before dates are valid:
     *    - if given, they have to be integers
     *    - date 'from' should not be bigger than date 'before'
     * 
     * @param from - date given as from
     * @param before - date given as before
     * @return true if dates are correct
     */
    private boolean validDates(String from, String before) {
        // A missing bound is treated as open. The -1 defaults are only compared when both bounds
        // are given.
        int fromInt = -1;
        int beforeInt = -1;

        try {
            if (from != null) {
                fromInt = Integer.parseInt(from);
            }
            if (before != null) {
                beforeInt = Integer.parseInt(before);
            }
        }
        catch (NumberFormatException e) {
            // Any bound that is not a plain integer fails, including " 2001" with a leading space.
            return false;
        }

        if (before != null && from != null) {
            // Equal bounds are valid. For example, from 2001 and before 2001 is accepted, while
            // from 2001 and before 1999 is rejected.
            if (fromInt > beforeInt) { return false; }
        }
        
        return true;
    }


    @Required
    public void setSearchView(String searchView) {
        this.searchView = searchView;
    }

    @Required
    public void setQueryType(String qt) {
        queryType = qt;
    }
    
    @Required
    public void setSearchRequestCodec(ISearchRequestCodec searchRequestCodec) {
        this.searchRequestCodec = searchRequestCodec;
    }

    @Required
    public void setNotificationService(NotificationService notificationService) {
        
        this.notificationService = notificationService;
        
    }

    @Override
    protected ModelAndView showForm(HttpServletRequest request, HttpServletResponse response, BindException errors, @SuppressWarnings("rawtypes") Map controlModel)
            throws Exception {
        //for new or reset from request conversationId is not supplied but is generated, the browser is redirect to the URL containing generated cid    
        if (request.getParameter(CID) != null)
            return super.showForm(request, response, errors, controlModel);
        else 
            return new ModelAndView(new RedirectView(request.getContextPath() + request.getServletPath()), Collections.singletonMap(CID, generator.generate(null)));
    }

    public SearchFormCache getSearchFormCache() {
        return searchFormCache;
    }

    public void setSearchFormCache(SearchFormCache searchFormCache) {
        this.searchFormCache = searchFormCache;
    }
    
    @Override
    protected void onBindAndValidate(HttpServletRequest request, Object command, BindException errors) throws Exception {
        
        // The bound form is cached under its cid before validation, so even a form that fails
        // validation is kept. The cid is null if the request lacks it.
        searchFormCache.putForm(request.getParameter(CID), (SearchForm)command);
        super.onBindAndValidate(request, command, errors);
    }
    
    /**
     * Constructs SearchForm object if cid is available (stored in cache) or creates new SearchForm
     * where initial values are taken from the request using super.formBackingObject()
     * and cid is set in the form object in second case.
     */
    @Override
    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        
        String cid = request.getParameter(CID);
        // With a cid, the cached form is reused. On a cache miss a new form is built from the
        // request and given that cid.
        if (cid != null) {
            SearchForm result = searchFormCache.getForm(cid);
            if (result == null) {
                result = (SearchForm)super.formBackingObject(request);
                result.setCid(cid);
            }
            return result;
        }
        return super.formBackingObject(request);
    }
}
