/*
 * Runs administrative commands chosen by request parameters. action=refresh reloads one resource
 * (entitlements, organizations or policies), and action=handle_stats shows or clears performance
 * statistics. The collaborators either come in through the setters or, when
 * injectableInitialization is false, are fetched by bean name from the Spring context in init,
 * which keeps any bean already set. doGet does all the dispatch and doPost forwards to it, so both
 * take the same parameters. Results go out as plain text through putMessageToResponse; missing or
 * unknown parameters get a 400 and unavailable statistics a 404.
 */
package pl.edu.sybeto.yadda.aas.admin.servlet;

import an.xacml.engine.PDP;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import pl.edu.sybeto.yadda.aop.PerformanceAdvice;
import pl.edu.sybeto.yadda.common.refresher.IRefreshable;
import pl.edu.sybeto.yadda.common.refresher.RefreshingException;

public class AdministrationServlet extends HttpServlet{

	/**
	 * Serial version UID 
	 */
	private static final long serialVersionUID = -5472351050945104651L;

	private final Logger log = Logger.getLogger(this.getClass());
	
	private static final String PARAM_ACTION = "action";
	
	private static final String PARAM_SUBACTION = "subaction";
	
	private static final String PARAM_RESOURCE = "resource";
	
	private static final String ACTION_REFRESH = "refresh";
	
	private static final String ACTION_HANLDE_STATS = "handle_stats";
	
	private static final String SUBACTION_STATS_SHOW = "show";
	
	private static final String SUBACTION_STATS_INVALIDATE_CACHE = "inv_cache";
	
	private static final String RESOURCE_ENTITLEMENTS = "entitlements";
	
	private static final String RESOURCE_ORGANIZATIONS = "organizations";
	
	private static final String RESOURCE_POLICIES = "policies";
	
	private static final String MSG_NO_ACTION_PARAMETER = "No action parameter specified!";

	private static final String MSG_NO_SUBACTION_PARAMETER = "No sub-action parameter specified!";
	
	private static final String MSG_UNSUPPORTED_ACTION_PARAMETER = "Unsupported action parameter specified!";
	
	private static final String MSG_UNSUPPORTED_SUBACTION_PARAMETER = "Unsupported sub-action parameter specified!";
	
	private static final String MSG_NO_RESOURCE_PARAMETER = "No resource parameter specified!";

	private static final String MSG_UNSUPPORTED_RESOURCE_PARAMETER = "Unsupported resource parameter specified!";
	
	public static final String BEAN_ENTITLEMENT_DATA_HOLDER = "ElsevierEntitlementDataHolder";
	
	public static final String BEAN_ORGANIZATION_DATA_HOLDER = "ElsevierOrganizationDataHolder";
	
	public static final String BEAN_PERFORMANCE_ADVICE = "performanceLogger";
	
	public static final String BEAN_PDP = "PDP";
	
	private IRefreshable entitlementDataHolder;
	
	private IRefreshable organizationDataHolder;
	
	private PerformanceAdvice performanceAdvice;
	
	private PDP pdp;
	
	/**
	 * With its default of true, init fetches nothing, so every collaborator must be set through
	 * its setter before requests arrive.
	 */
	private boolean injectableInitialization = true;
	
	
	/* (non-Javadoc)
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		// The null checks below let setter-injected beans win over context lookups. The
		// performance bean is optional and its absence is only logged, while a missing
		// entitlement, organization or PDP bean makes getBean throw.
		if (!injectableInitialization) {
			WebApplicationContext appContext = WebApplicationContextUtils.getRequiredWebApplicationContext(config.getServletContext());
			if (entitlementDataHolder == null)
				entitlementDataHolder = (IRefreshable)appContext.getBean(BEAN_ENTITLEMENT_DATA_HOLDER);		
			if (organizationDataHolder == null)
				organizationDataHolder = (IRefreshable)appContext.getBean(BEAN_ORGANIZATION_DATA_HOLDER);
			if (performanceAdvice == null) {
				if (appContext.containsBean(BEAN_PERFORMANCE_ADVICE))
					performanceAdvice = (PerformanceAdvice)appContext.getBean(BEAN_PERFORMANCE_ADVICE);
				else
					log.warn("cannot inject bean " + BEAN_PERFORMANCE_ADVICE + " no such bean found in context!");
			}
			if (pdp == null)
				pdp = (PDP)appContext.getBean(BEAN_PDP);
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {	
		// Every branch ends in exactly one outcome: a plain-text message, a sendError, or a
		// ServletException thrown to the container when a refresh fails.
		String actionParam = req.getParameter(PARAM_ACTION);
		if (actionParam != null) {
			if (actionParam.equals(ACTION_REFRESH)) {
				String resourceParam = req.getParameter(PARAM_RESOURCE);
				if (resourceParam != null) {				
					try {	
						if (resourceParam.equals(RESOURCE_ENTITLEMENTS)) {
							log.debug("refreshing elsevier entitlements...");
							// Hands over the whole parameter map, so action and resource are
							// included along with any extra parameters. A RefreshingException
							// becomes a ServletException in the outer catch.
							entitlementDataHolder.refresh(req.getParameterMap());
							putMessageToResponse("elsevier entitlements successfully refreshed", res);
						} else if (resourceParam.equals(RESOURCE_ORGANIZATIONS)) {
							log.debug("refreshing elsevier organizations...");
							organizationDataHolder.refresh(req.getParameterMap());
							putMessageToResponse("elsevier organizations successfully refreshed", res);
						} else if (resourceParam.equals(RESOURCE_POLICIES)) {
							// reloadPolicies may throw any Exception, so it gets its own catch.
							// The ServletException raised there is not a RefreshingException and
							// passes the outer catch untouched.
							try {
								log.debug("refreshing policies...");
								pdp.reloadPolicies();
								putMessageToResponse("all policies successfully refreshed", res);
							} catch (Exception e) {
								throw new ServletException("exception occured when refreshing policies", e);
							}
						} else {
							// An unknown resource is reported in the body through
							// putMessageToResponse rather than sendError, so it carries no error
							// status of its own.
							log.error(MSG_UNSUPPORTED_RESOURCE_PARAMETER + " got: " + resourceParam);
							putMessageToResponse(MSG_UNSUPPORTED_RESOURCE_PARAMETER, res);
						}
					} catch (RefreshingException e) {
						throw new ServletException("Exception occured when refreshing data!", e);
					}
				} else {
					log.error(MSG_NO_RESOURCE_PARAMETER);
					res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_NO_RESOURCE_PARAMETER);
				}
			} else if (actionParam.equals(ACTION_HANLDE_STATS)) {
				String subActionParam = req.getParameter(PARAM_SUBACTION);
				if (subActionParam != null) {
					if (subActionParam.equals(SUBACTION_STATS_SHOW)) {
						// performanceAdvice may be null because init only warns when the bean is
						// missing. Both sub-actions check it and answer 404 instead of failing.
						if (performanceAdvice != null) {
							String[] stats = performanceAdvice.getStats();
							// Each statistic becomes one line; for example, stats {"a", "b"} yield
							// "a\nb\n", and putMessageToResponse appends one more newline. A null
							// or empty array is answered with 404.
							if (stats != null && stats.length > 0) {
								StringBuffer strBuff = new StringBuffer();
								for (String stat : stats) {
									strBuff.append(stat);
									strBuff.append('\n');
								}
								putMessageToResponse(strBuff.toString(), res);
							} else {
								String message = "no stats to be shown!";
								log.error(message);
								res.sendError(HttpServletResponse.SC_NOT_FOUND, message);
							}							
						} else {
						    String message = "cannot show performance stats: performanceAdvice bean is not available!";
								log.error(message);
								res.sendError(HttpServletResponse.SC_NOT_FOUND, message);
						}
					} else if (subActionParam.equals(SUBACTION_STATS_INVALIDATE_CACHE)) {
						if (performanceAdvice != null) {
							log.debug("invalidating stored stats...");
							performanceAdvice.invalidateStats();
							putMessageToResponse("performance statistics cache succesfully invalidated", res);
						} else {
						    String message = "cannot invalidate performance stats: performanceAdvice bean is not available!";
								log.error(message);
								res.sendError(HttpServletResponse.SC_NOT_FOUND, message);
						}
					} else {
						log.error(MSG_UNSUPPORTED_SUBACTION_PARAMETER + " got: " + subActionParam);
						res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_UNSUPPORTED_SUBACTION_PARAMETER);
					}
				} else {
					log.error(MSG_NO_SUBACTION_PARAMETER);
					res.sendError(HttpServletResponse.SC_BAD_REQUEST, MSG_NO_SUBACTION_PARAMETER);
				}
			} else {
				log.error(MSG_UNSUPPORTED_ACTION_PARAMETER + " got: " + actionParam);
				res.sendError(HttpServletResponse.SC_BAD_REQUEST,
						MSG_UNSUPPORTED_ACTION_PARAMETER);
			}
		} else {
			log.error(MSG_NO_ACTION_PARAMETER);
			res.sendError(HttpServletResponse.SC_BAD_REQUEST,
					MSG_NO_ACTION_PARAMETER);
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {
		// Delegation means a POST runs the same action dispatch, including the state-changing
		// refresh and cache invalidation.
		doGet(req, res);
	}
	
	private void putMessageToResponse(String msg, HttpServletResponse response) throws IOException {
		// Content type and encoding are set before getWriter because the writer's encoding is
		// fixed when it is obtained. The writer is neither flushed nor closed here; the container
		// commits it when the request ends.
		response.setContentType("text/plain");
		response.setCharacterEncoding("utf-8");
		PrintWriter out = response.getWriter();
		out.write(msg);
		out.write('\n');
	}

	/**
	 * These setters serve the injection path, and init also keeps a value set here when
	 * injectableInitialization is false.
	 */
	public void setEntitlementDataHolder(IRefreshable entitlementDataHolder) {
		this.entitlementDataHolder = entitlementDataHolder;
	}

	public void setOrganizationDataHolder(IRefreshable organizationDataHolder) {
		this.organizationDataHolder = organizationDataHolder;
	}

	public void setPerformanceAdvice(PerformanceAdvice performanceAdvice) {
		this.performanceAdvice = performanceAdvice;
	}

	public void setPdp(PDP pdp) {
		this.pdp = pdp;
	}
	
}
