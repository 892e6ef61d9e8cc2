/*
 * Checks that a searched value is reachable from every main object id in the request by following
 * a chain of user catalog paths. For each main id, invoke walks the paths from params[2] onward.
 * Each path except the last is retrieved as string ids through the inherited retrieve and
 * retrieveIds, and these ids feed the next hop. The last path retrieves values of the requested
 * type, which must contain the searched value. If any main id fails a hop or lacks the value, the
 * result is FALSE; otherwise it is TRUE.
 */
package an.xacml.policy.function.user;

import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.function.BuiltInFunction;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aas.retrievers.AttributeRetrieverHelper;

/**
 * Returns true iff the retrieved values define the
 * searched ones, for all combinations of retrieved 'main'
 * ids.
 * 
 * (e.g. subjects of a group).
 */
public class UserCatalogIsInForAllFunction extends UserCatalogDataProviderFunction 
	implements BuiltInFunction {

	public static final URI FUNCTION_ID = URI.create("urn:yadda:function:user:is-in-for-all");
	
	/**
	 * Intermediate hops are retrieved with this type because their results are fed back as String
	 * identifiers through retrieveIds.
	 */
	protected static final URI JOIN_ID_TYPE = URI.create("http://www.w3.org/2001/XMLSchema#string");

	
	/**
	 * This field hides the inherited log. The warnings and the getFieldsFromRequest call here use
	 * this one, while the inherited getLogger returns the parent's field.
	 */
	protected final Logger log = Logger.getLogger(this.getClass());

	@Override
	public URI getFunctionId() {
		return FUNCTION_ID;
	}

	@Override
	public Object invoke(EvaluationContext ctx, Object[] params) throws Exception {
		// At least three parameters are needed: the value, its type and one or more paths.
		if (params != null && params.length >= 3) {
			AttributeValue av = (AttributeValue)params[0];
			URI typeToBeFound = (URI)((AttributeValue)params[1]).getValue();
			Object valueToBeFound = av.getValue();
			// Main ids come from the request itself, not from params.
			List<String> mainObjectIds = AttributeRetrieverHelper.getFieldsFromRequest(
					ctx.getRequest(), null, false, this.log, true);
			
			// loop for all possible combinations
			for (String currentMainObjectId : mainObjectIds) {
				// Each main id starts its own walk with a one-element id list, which each join hop
				// replaces.
				List<String> targetObjectIds = new ArrayList<String>(1);
				targetObjectIds.add(currentMainObjectId);

				for (int i = 2; i < params.length; i++) {
					// Only the last index takes this branch. With exactly three params there are
					// no join hops, and params[2] is the final path. With five params, params[2]
					// and params[3] are join paths and params[4] is the final one.
					if (i >= params.length - 1) {
						AttributeValue[] results = retrieve(ctx, targetObjectIds, typeToBeFound, 
								(String)((AttributeValue)params[i]).getValue());
						boolean foundMatch = false;
						for (AttributeValue currentResult : results) {
							// equals is called on the searched value, so that value must be
							// non-null. A match on any single result is enough for this main id.
							if (valueToBeFound.equals(currentResult.getValue())) {
								foundMatch = true;
								break;
							}
						}
						if (!foundMatch) {
							log.warn("returning false: when evaluating is-in-for-all for value: "+valueToBeFound
									+"; not found among results for main object id: "+currentMainObjectId
									+" and path: "+(String)((AttributeValue)params[i]).getValue());
							return AttributeValue.FALSE;
						}
					} else {
						AttributeValue[] targetCandidates = retrieve(ctx, targetObjectIds, JOIN_ID_TYPE,
								(String)((AttributeValue)params[i]).getValue());
						// retrieveIds throws Indeterminate if a hop returns a value that is not a
						// String.
						targetObjectIds = retrieveIds(targetCandidates);
						// A hop that yields no ids ends the whole evaluation with FALSE at once.
						if (targetObjectIds.isEmpty()) {
							log.warn("returning false: when evaluating is-in-for-all for value: "+valueToBeFound
									+"; impossible to find join parameters for main object id: "+currentMainObjectId
									+" and path: "+(String)((AttributeValue)params[i]).getValue());
							return AttributeValue.FALSE;
						}
					}
				}
			}
			
			// This is reached only when every main id passed. An empty main id list skips the loop
			// and also yields TRUE.
			return AttributeValue.TRUE;
		} else {
			throw new IndeterminateException("invalid number of parameters passed: "
					+ (params != null ? params.length : "0") + "; Expected at least 3 parameters!");
		}
	}

	@Override
	public Object[] getAllAttributes() {
		return null;
	}

	@Override
	public Object getAttribute(Object key) {
		return null;
	}
}
