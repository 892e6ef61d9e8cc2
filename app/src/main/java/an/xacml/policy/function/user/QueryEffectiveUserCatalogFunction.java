/*
 * Queries the user catalog service for effective attributes and returns them to the XACML engine
 * as an array of string values. invoke turns its first three string arguments into an
 * EffectiveAttributesRequest and passes it to the injected IUserCatalogService. prepareResults
 * then converts a successful response into AttributeValue objects or turns an error response into
 * an IndeterminateException. The service must be set through setUserCatalogService before invoke
 * runs.
 */
package an.xacml.policy.function.user;

import an.xacml.Constants;
import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.function.BuiltInFunction;
import an.xml.XMLDataTypeMappingException;

import java.net.URI;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aas.usercatalog.service.EffectiveAttributesRequest;
import pl.edu.sybeto.yadda.aas.usercatalog.service.EffectiveAttributesResponse;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogService;
import pl.edu.sybeto.yadda.aas.usercatalog.service.SecurityObjectType;

/**
 * Retrieves effective attributes from the 'usercatalog' component.
 * Supports parameters:
 * -> object identifier
 * -> security object type
 * -> attribute query type
 */
public class QueryEffectiveUserCatalogFunction implements BuiltInFunction {

	public static final URI FUNCTION_ID = URI.create("urn:yadda:function:user:query-effective");

	protected final Logger log = Logger.getLogger(this.getClass());

	/**
	 * Injected.
	 */
	protected IUserCatalogService userCatalogService;


	@Override
	public URI getFunctionId() {
		return FUNCTION_ID;
	}

	@Override
	public Object invoke(EvaluationContext ctx, Object[] params) throws Exception {
		// At least three arguments are needed, and any beyond the third are ignored. Fewer
		// arguments, or null params, raise an IndeterminateException.
		if (params != null && (params.length >= 3)) {
			// 1) retrieve data from arguments
			String objectId = (String)((AttributeValue)params[0]).getValue();
			String objectType = (String)((AttributeValue)params[1]).getValue();
			String attrType = (String)((AttributeValue)params[2]).getValue();
			// Object type and query type are trimmed and upper-cased before the enum lookup, so '
			// abc ' is looked up as ABC. A value with no matching constant makes valueOf throw
			// IllegalArgumentException, which leaves invoke as it is and is not wrapped as
			// Indeterminate.
			EffectiveAttributesRequest req = new EffectiveAttributesRequest(objectId, 
					SecurityObjectType.valueOf(objectType.trim().toUpperCase()), 
					EffectiveAttributesRequest.AttributeQueryType.valueOf(attrType.trim().toUpperCase()));
			// 2) query the user catalog
			EffectiveAttributesResponse resp = this.userCatalogService.queryEffectiveAttributes(req);
			// 3) create returned values
			return prepareResults(resp);
		} else {
			throw new IndeterminateException("invalid number of parameters passed: "
					+ (params != null ? params.length : "0") + "; Expected 3 parameters!");
		}
	}
	
	/**
	 * Prepares results from the user catalog output, to be
	 * returned to the an.xacml engine.
	 * 
	 * @param resp user catalog response
	 */
	protected AttributeValue[] prepareResults(EffectiveAttributesResponse resp) throws IndeterminateException {
		if (resp.isOK()) {
			// The array is sized from the response list up front, so an empty list gives an empty
			// array rather than an error.
			AttributeValue[] result = new AttributeValue[resp.getList().size()];
			int idx = 0;
			for (String current : resp.getList()) {
				try {
					// Each entry becomes a string-typed AttributeValue. idx advances only after a
					// successful conversion, and the first failure aborts the whole result.
					result[idx] = AttributeValue.getInstance(Constants.TYPE_STRING, current);
					idx++;
				} catch (XMLDataTypeMappingException e) {
					throw new IndeterminateException("exception occurred when creating attribute value: "
							+current, e);
				}
			}
			return result;
		} else {
			// A failed query is reported as Indeterminate, carrying the service's message and its
			// exception as the cause.
			throw new IndeterminateException("error occurred when querying effective attributes! Details: "
					+resp.getError().getMssg(), resp.getError().getException());
		}
	}

	/**
	 * The function has no configurable attributes, so both accessors return null.
	 */
	public Object[] getAllAttributes() {
		return null;
	}

	public Object getAttribute(Object key) {
		return null;
	}

	public void setUserCatalogService(IUserCatalogService userCatalogService) {
		this.userCatalogService = userCatalogService;
	}
}
