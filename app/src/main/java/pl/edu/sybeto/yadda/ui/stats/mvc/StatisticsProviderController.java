/*
 * Reads the statistics filter parameters from the request, builds a statistics cookie from them,
 * encodes it with the request codec along with display tags, and redirects to the configured view
 * with the encoded query as "q" and the query type as "qt". The container must set dateFormat
 * before afterPropertiesSet builds the shared date parser, which handleRequest then clones for
 * each call. When an ancestor id is given, an ancestor cookie is built. Otherwise a regular cookie
 * is built, and it carries the visit level and the ancestor-grouping flag.
 */
package pl.edu.sybeto.yadda.ui.stats.mvc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.stats.pager.impl.StatisticsPagingContextFactory;
import pl.edu.sybeto.yadda.ui.stats.pager.impl.StatisticsRequestCodec;
import pl.edu.sybeto.yadda.ui.stats.prov.AbstractStatisticsCookieBase;
import pl.edu.sybeto.yadda.ui.stats.prov.AncestorStatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.GroupBy;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.OrderBy;

/**
 * ModelAndView based controller which generates the query value based on the values 
 * passed in the request and redirects to a (paged) view.
 * 
 * It is not a search engine at all - it's just a passive query builder.
 *
 * Handled request parameters:
 *
 * <ul> 
 * 	<li> date_from
 *  <li> date_to
 * 	<li> visit_type
 * 	<li> visit_level
 * 	<li> ancestor_extid
 *  <li> groupby_ancestor, groupby_day
 *  <li> orderby_day (asc, desc), orderby_count
 * </ul>
 * 
 */
public class StatisticsProviderController implements Controller, InitializingBean {

	protected final Logger log = LoggerFactory.getLogger(getClass());


	//=====================================================================================

	public static final String FIELD_DATE_FROM = "date_from";
	
	public static final String FIELD_DATE_TO = "date_to";

	public static final String FIELD_VISIT_TYPE = "visit_type";
	
	public static final String FIELD_VISIT_LEVEL = "visit_level";
	
	public static final String FIELD_ANC_EXTID = "ancestor_extid";
	
	public static final String FIELD_ORDERBY_COUNT = "orderby_count";
	
	public static final String FIELD_ORDERBY_DAY = "orderby_day";
	
	public static final String FIELD_GROUPBY_ANC = "groupby_ancestor";
	
	public static final String FIELD_GROUPBY_DAY = "groupby_day";
	
	/**
	 * Accepted visit_type values. "all" maps to null, which means no filter. Any other non-empty
	 * value is passed through unchanged without checking.
	 */
	public static final String FIELD_VALUE_VISIT_TYPE_META = "meta";

	public static final String FIELD_VALUE_VISIT_TYPE_CONTENT = "content";

	public static final String FIELD_VALUE_VISIT_TYPE_ALL = "all";
	
	/**
	 * Accepted visit_level values. "article" and "book" map to repository level ids and "all" maps
	 * to null. Any other non-empty value makes handleRequest throw.
	 */
	public static final String FIELD_VALUE_VISIT_LEVEL_ARTICLE = "article";
	
	public static final String FIELD_VALUE_VISIT_LEVEL_BOOK = "book";
	
	public static final String FIELD_VALUE_VISIT_LEVEL_ALL = "all";
	
	/**
	 * Only "asc" is compared against. Any other orderby_day value, including "desc", produces
	 * descending day order.
	 */
	public static final String FIELD_VALUE_ORDERBY_DAY_ASC = "asc";
	
	public static final String FIELD_VALUE_ORDERBY_DAY_DESC = "desc";
	
	//=====================================================================================

	protected StatisticsRequestCodec requestCodec;

	/**
	 * Name of the view
	 */
	protected String successView;
	
	/**
	 * The pattern is day, month and four-digit year separated by slashes. It is read only once, by
	 * afterPropertiesSet.
	 */
	protected String dateFormat = "dd/MM/yyyy"; 
	
	/**
	 * A template parser built once. It is never used directly for parsing, because
	 * SimpleDateFormat keeps mutable state while it parses.
	 */
	protected DateFormat df;
	
	/**
	 * Type the resulting query encoded in order to be passed as a part of other request
	 */
	protected String queryType = "BROWSE_STATS";
	
	//=====================================================================================

	public void afterPropertiesSet() throws Exception
	{
		// Runs once after the container sets the properties, so setDateFormat must be called
		// before this point. Each request then parses its dates with its own copy of df.
		df = new SimpleDateFormat(dateFormat);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.springframework.web.servlet.mvc.Controller#handleRequest(javax.servlet.http.
	 * HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {

		// A per-request clone, so concurrent requests never share the parser's internal calendar.
		DateFormat df = (DateFormat) this.df.clone();

		// Both bounds stay null when their parameter is absent or its first value is empty.
		Long startTime = null;
		Long endTime = null;
		
		String visitType = null;
		String visitLevel = null;
		String ancExtId = null;
		boolean groupByAncestor = false;
		
		//get params from request
		String[] startTimePV = request.getParameterValues(FIELD_DATE_FROM);
		// Only the first value is read. A malformed date throws ParseException, which propagates
		// out of handleRequest.
		if(startTimePV!= null && startTimePV.length > 0 && startTimePV[0].length() > 0){
			startTime = df.parse(startTimePV[0]).getTime();
		}
		
		String[] endTimePV = request.getParameterValues(FIELD_DATE_TO);
		if(endTimePV!= null && endTimePV.length > 0 && endTimePV[0].length() > 0){
			endTime = df.parse(endTimePV[0]).getTime();
			// Parsing yields the start of the given day in the default time zone. Adding
			// 86,400,000 - 1 = 86,399,999 ms moves the bound to the last millisecond of that day,
			// so the end date is inclusive.
			endTime += (24 * 60 * 60 * 1000) - 1; //granularity: +23:59:59.999
		}
		
		
		String[] visitTypePV = request.getParameterValues(FIELD_VISIT_TYPE);
		if(visitTypePV!=null && visitTypePV.length > 0 && visitTypePV[0].length() > 0){
			if(FIELD_VALUE_VISIT_TYPE_ALL.equals(visitTypePV[0])){
				visitType = null; 
			}
			else{
				visitType = visitTypePV[0];
			}
		}
		
		
		String[] visitLevelPV = request.getParameterValues(FIELD_VISIT_LEVEL);
		if(visitLevelPV!=null && visitLevelPV.length > 0 && visitLevelPV[0].length() > 0){
			if(FIELD_VALUE_VISIT_LEVEL_ALL.equals(visitLevelPV[0])){
				visitLevel = null; 
			}
			else if(FIELD_VALUE_VISIT_LEVEL_ARTICLE.equals(visitLevelPV[0])){
				visitLevel = YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE;
			}
			else if(FIELD_VALUE_VISIT_LEVEL_BOOK.equals(visitLevelPV[0])){
				visitLevel = YaddaIdConstants.ID_LEVEL_BOOK_BOOK;
			}
			else{
				throw new RuntimeException("unsupported level: " + visitLevelPV[0]);
			}
		}
		
		String[] ancestorExtIdPV = request.getParameterValues(FIELD_ANC_EXTID);
		if(ancestorExtIdPV!=null && ancestorExtIdPV.length > 0 && ancestorExtIdPV[0].length() > 0){
			ancExtId = ancestorExtIdPV[0];
		}
		
		String[] ancestorGroupByPV = request.getParameterValues(FIELD_GROUPBY_ANC);
		// The parameter's presence alone turns on ancestor grouping, whatever its value, even an
		// empty one.
		if(ancestorGroupByPV!=null && ancestorGroupByPV.length > 0 ){
			groupByAncestor = true;
		}
		
		List<GroupBy> groupBy = new ArrayList<GroupBy>();
		List<OrderBy> orderBy = new ArrayList<StatisticsProvider.OrderBy>();
		String[] dayGroupByPV = request.getParameterValues(FIELD_GROUPBY_DAY);
		boolean showDays = false;
		
		// Day grouping is enabled by presence alone. orderby_day is consulted only inside this
		// branch, so without groupby_day it is ignored.
		if(dayGroupByPV != null && dayGroupByPV.length > 0){
			groupBy.add(GroupBy.DAY);
			showDays = true;
			
			String[] dayOrderByAscPV = request.getParameterValues(FIELD_ORDERBY_DAY);
			if(dayOrderByAscPV != null && dayOrderByAscPV.length > 0){
				//NOTE: we expect that valid value is passed in the parameter; fallback to default DESC if invalid value is passed.
				if(FIELD_VALUE_ORDERBY_DAY_ASC.equals(dayOrderByAscPV[0])){
					orderBy.add(OrderBy.DAY_ASC);
				}
				else{
					orderBy.add(OrderBy.DAY_DESC);
				}
			}
		}

		// Count ordering is appended after any day ordering, so day order comes first in the order
		// list when both are requested.
		String[] countOrderByPV = request.getParameterValues(FIELD_ORDERBY_COUNT);
		if(countOrderByPV != null && countOrderByPV.length > 0){
			orderBy.add(OrderBy.COUNT);
		}
		
		Map<String, String> model = new HashMap<String, String>();
		
		// In this branch ancExtId is non-null, so the last argument is false here. The visit level
		// and the ancestor-grouping flag are not passed to the ancestor cookie. The
		// Integer.MIN_VALUE page size and offset are replaced when the paging context rebuilds the
		// cookie with its own page size and offset.
		if(ancExtId != null){		
			model.put("q", buildQuery(new AncestorStatisticsCookie(ancExtId, startTime, endTime,
				visitType, groupBy.toArray(new GroupBy[groupBy.size()]),
				orderBy.toArray(new OrderBy[orderBy.size()]), Integer.MIN_VALUE , Integer.MIN_VALUE), 
				showDays, !groupByAncestor && ancExtId == null));
		}
		else{
			// Here the show-ancestors tag is set exactly when ancestor grouping was not requested.
			model.put("q", buildQuery(new StatisticsCookie(startTime, endTime, visitType,
				visitLevel, groupByAncestor, groupBy.toArray(new GroupBy[groupBy.size()]),
				orderBy.toArray(new OrderBy[orderBy.size()]), Integer.MIN_VALUE , Integer.MIN_VALUE),
				showDays, !groupByAncestor && ancExtId == null));
		}
		// "qt" names the query type, so the paging side can pick the factory that decodes "q".
		model.put("qt", queryType);
		
		// Spring's RedirectView by default appends the model entries to the target URL as query
		// parameters.
		return new ModelAndView(new RedirectView(getSuccessView()), model);
	}

	/**
	 * Collects the display tags for the two flags. The codec turns the cookie and tags into one
	 * string, which is then URL-encoded as UTF-8.
	 */
	protected String buildQuery(AbstractStatisticsCookieBase cookie, boolean showDays, boolean showAncestors){
		
		
		try {
			Set<String> auxTags = new HashSet<String>();
			
			if(showDays){
				auxTags.add(StatisticsPagingContextFactory.TAG_SHOW_DATES);
			}
			
			if(showAncestors){
				auxTags.add(StatisticsPagingContextFactory.TAG_SHOW_ANCESTORS);
			}
			String query = requestCodec.encodeQuery(cookie, auxTags);
			// "UTF8" is a Java alias for UTF-8. The unchecked SystemException wraps the checked
			// exception so callers need no throws clause.
			return URLEncoder.encode(query, "UTF8");
		} catch (UnsupportedEncodingException e) {
			throw new SystemException("browser", "Exception creating search token", e);
		}
		
	}
	
	public String getSuccessView() {
		return successView;
	}

	public void setSuccessView(String successView) {
		this.successView = successView;
	}

	public void setRequestCodec(StatisticsRequestCodec requestCodec) {
		this.requestCodec = requestCodec;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * This has an effect only if called before afterPropertiesSet. After that the parser has
	 * already been built and keeps the old pattern.
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	
	
}
