/*
 * Runs a list of evaluatables through a combination algorithm taken from the function registry and
 * turns the combined decision into a boolean attribute value. invoke reads the algorithm, the
 * default value and the evaluatable ids from the first three parameters. Any further parameters
 * are stored as a key/value map in the request cache for the evaluatables to read, and that cache
 * entry is cleared when invoke finishes. Obligations from the combined result go to an optional
 * analyzer before the decision is mapped.
 */
package an.xacml.policy.function.evaluatable;

import an.xacml.CachedDataObjectHolder;
import an.xacml.Evaluatable;
import an.xacml.ExtendedRequest;
import an.xacml.IndeterminateException;
import an.xacml.context.Decision;
import an.xacml.context.Result;
import an.xacml.engine.BuiltInFunctionExistsException;
import an.xacml.engine.BuiltInFunctionNotFoundException;
import an.xacml.engine.EvaluationContext;
import an.xacml.engine.FunctionRegistry;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.Obligations;
import an.xacml.policy.function.BuiltInFunction;
import an.xacml.policy.function.evaluatable.oblig.IXACMLObligationsAnalyzer;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

/**
 * Calls predefined combination algorithm with given list of Evaluatables. The first three parameters of invocation are the following:
 * 
 * 1. URI of combination algorithm
 * <br> 2. default result value if result of combination algorithm was NotApplicable
 * <br> 3. evaluatable ids (separated with ";")
 * 
 * <p>
 * Additional parameters are parsed and stored in context. They may be used by callbacks on evaluatables.<br>
 * If parameter value is String and looks like "k=v", it will be cached as named value of CacheMap.<br>
 * Other must be parsed on demand in dedicated evaluatable callback.
 *
 */
public class YaddaGenericEvaluatableFunction implements BuiltInFunction {

	public static final URI FUNCTION_ID = URI.create("urn:yadda:function:evaluatable");
	
	/**
	 * invoke publishes the parsed auxiliary parameters under this request-cache key. Inside that
	 * map, AUX_PARAMS_UNCATEGORIZED_KEY holds the values that are not in k=v form.
	 */
	public static final String FUNC_EVAL_CTX_CACHE_KEY = "FUNC_EVAL_CTX_CACHE_KEY";
	public static final String AUX_PARAMS_UNCATEGORIZED_KEY = "#AUX_PARAMS_UNCATEGORIZED#";
	public static final String AUX_PARAM_KEY_VALUE_DELIM = "=";

    public static final String EVALUATABLES_CSV_DELIM = ";";
    


    protected final Logger log = Logger.getLogger(this.getClass());

	
	protected Map<String, Evaluatable> evaluatablesMap;
	protected IXACMLObligationsAnalyzer obligationsAnalyzer;
	
	
	@Override
	public URI getFunctionId() {
		return FUNCTION_ID;
	}

	@Override
	public Object invoke (EvaluationContext ctx, Object[] params) throws Exception {
        // The finally block clears the request-cache entry on every exit, including exceptions and
        // calls without auxiliary parameters, so parameters from this call are not left for later
        // evaluations on the same request.
        try {
    		if (params == null || params.length < 3)
    			throw new IndeterminateException("invalid number of parameters passed: " + (params != null ? params.length : "0") + "; Expected at least 3 parameters!");
    		
    		URI combAlgId = (URI)((AttributeValue)params[0]).getValue();
    		log.debug("got evaluatable combination algorithm: " + combAlgId);
    		BuiltInFunction combinationAlg = provideFunction(combAlgId);
    		Boolean defaultResultWhenNotApplicable = (Boolean)((AttributeValue)params[1]).getValue();
    		log.debug("got defaultResultWhenNotApplicable: " + defaultResultWhenNotApplicable);
    		
    		// Spring's tokenizer trims each token and drops empty ones, so "a; b;;c" yields a, b
    		// and c. Each id must be a key of evaluatablesMap, or the call is indeterminate.
    		String[] evalIds = StringUtils.tokenizeToStringArray((String)((AttributeValue)params[2]).getValue(), EVALUATABLES_CSV_DELIM);
    		List<Evaluatable> evaluatables = new ArrayList<Evaluatable>(evalIds.length);
			for (int i=0; i < evalIds.length; i++) {
				Evaluatable evalCandidate = evaluatablesMap.get(evalIds[i]);
				if (evalCandidate == null)
					throw new IndeterminateException("couldn't find evaluatable module for entry: " + evalIds[i]);
				evaluatables.add(evalCandidate);
			}
    		
			if (params.length > 3) { //with aux params
				AttributeValue[] auxValues = new AttributeValue[params.length - 3];
				for (int i=3; i < params.length; i++) {
					auxValues[i - 3] = (AttributeValue)params[i];
				}
	            ((ExtendedRequest)ctx.getRequest()).getRequestCache().setCacheMap(FUNC_EVAL_CTX_CACHE_KEY, processAuxParams(auxValues));
			}

    		// The algorithm receives a single argument: an iterator over the evaluatables in the
    		// order their ids were listed.
    		Result result = (Result)combinationAlg.invoke(ctx, new Object[] {evaluatables.iterator()});
    		// Obligations are analyzed before the decision is mapped, so an IndeterminateException
    		// from the analyzer aborts the call.
    		analyzeObligations(result.getObligations());
    		
    		log.debug("got result decision: " + result.getDecision());
    		if (result.getDecision() == Decision.Deny)
    			return AttributeValue.FALSE;
    		if (result.getDecision() == Decision.Permit)
    			return AttributeValue.TRUE;
    		// Any decision other than Deny or Permit falls back to the default from the second
    		// parameter.
    		log.debug("overriding with decision: " + defaultResultWhenNotApplicable);
    		return defaultResultWhenNotApplicable ? AttributeValue.TRUE : AttributeValue.FALSE;
        } finally {
            ((ExtendedRequest)ctx.getRequest()).getRequestCache().setCacheMap(FUNC_EVAL_CTX_CACHE_KEY, null);
        }
	}

	/**
	 * Each String value is split on "=" with the same trimming tokenizer. Exactly two tokens give
	 * a key and a value, so "k = v" becomes k -> v, while "k=" (one token) or "a=b=c" (three) are
	 * uncategorized. Non-String values are uncategorized too, and the AttributeValue objects
	 * themselves are collected. A repeated key keeps its last value.
	 */
	protected Map<Object, CachedDataObjectHolder> processAuxParams(AttributeValue[] attrValues) throws IndeterminateException {
		Map<Object, CachedDataObjectHolder> result = new HashMap<Object, CachedDataObjectHolder>();
		String[] tokenized;
		List<Object> uncategorizedValues = null;
		
		for (AttributeValue attrValue : attrValues) {
			if (attrValue.getValue() instanceof String) {
				tokenized = StringUtils.tokenizeToStringArray((String)attrValue.getValue(), AUX_PARAM_KEY_VALUE_DELIM);
				if (tokenized.length == 2)
					result.put(tokenized[0].trim(), new CachedDataObjectHolder(tokenized[1].trim()));
				else {
					if (uncategorizedValues == null)
						uncategorizedValues = new ArrayList<Object>();
					uncategorizedValues.add(attrValue);
				}
			} else {
				if (uncategorizedValues == null)
					uncategorizedValues = new ArrayList<Object>();
				uncategorizedValues.add(attrValue);
			}
		}
		// The uncategorized entry is added only when at least one value fell through; it holds
		// those values as an Object array in parameter order.
		if (uncategorizedValues != null) // add also uncategorized values
			result.put(AUX_PARAMS_UNCATEGORIZED_KEY, new CachedDataObjectHolder(uncategorizedValues.toArray()));
		return result;
	}
	
	protected void analyzeObligations(Obligations obligations) throws IndeterminateException {
		// Without an analyzer, obligations are only logged as skipped and do not affect the
		// result.
		if (obligationsAnalyzer != null) {
			obligationsAnalyzer.analyze(obligations);
		} else {
			log.debug("no obligationsAnalyzer module registered, obligations from evaluatable will not be analyzed");
		}
	}

	protected BuiltInFunction provideFunction(URI combAlgId) throws BuiltInFunctionNotFoundException, IOException,
			ClassNotFoundException, BuiltInFunctionExistsException {
		return FunctionRegistry.getInstance().lookup(combAlgId);
	}

	public Object[] getAllAttributes() {
		return null;
	}
	
	public Object getAttribute(Object key) {
		return null;
	}
	
	/**
	 * Ids named in the third invoke parameter are resolved against this map.
	 */
	public void setEvaluatablesMap(Map<String, Evaluatable> evaluatablesMap) {
		this.evaluatablesMap = evaluatablesMap;
	}

	public void setObligationsAnalyzer(IXACMLObligationsAnalyzer obligationsAnalyzer) {
		this.obligationsAnalyzer = obligationsAnalyzer;
	}
	
}
