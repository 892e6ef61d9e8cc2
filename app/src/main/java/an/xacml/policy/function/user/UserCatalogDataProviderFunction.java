package an.xacml.policy.function.user;

import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.function.BuiltInFunction;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aas.retrievers.AbstractUserCatalogDataProvider;

/**
 * Exposes the user catalog data provider as a built-in function.
 * Expects a data type URI, a path and one or more identifiers,
 * each given either as an AttributeValue or an array of AttributeValue's.
 */
public class UserCatalogDataProviderFunction 
	extends AbstractUserCatalogDataProvider
	implements BuiltInFunction {

	public static final URI FUNCTION_ID = URI.create("urn:yadda:function:user:data:provider");

	protected final Logger log = Logger.getLogger(this.getClass());

	
	@Override
	public URI getFunctionId() {
		return FUNCTION_ID;
	}

	@Override
	public Object invoke(EvaluationContext ctx, Object[] params) throws Exception {
		if (params != null && params.length >= 3) {
			// The parameter order is: params[0] is the data type URI, params[1] is the path, and
			// params[2] onward are the identifiers.
			return this.retrieve(ctx, 
					retrieveIds(getSubarray(params, 2, params.length)), 
					(URI)((AttributeValue)params[0]).getValue(), 
					(String)((AttributeValue)params[1]).getValue());
		} else {
			throw new IndeterminateException("invalid number of parameters passed: "
					+ (params != null ? params.length : "0") + "; Expected at least 3 parameters!");
		}
	}
	
	/**
	 * Retrieves identifiers from the params submodule, which can be
	 * either AttributeValue or an array of AttributeValue's.
	 * 
	 * @param subparams identifier parameters
	 * @throws IndeterminateException
	 */
	protected List<String> retrieveIds(Object[] subparams) throws IndeterminateException {
		List<String> result = new ArrayList<String>();
		
		for (Object currentParam : subparams) {
			// Bags arrive as AttributeValue arrays and are flattened into a single list in their
			// given order.
			if (currentParam instanceof AttributeValue) {
				result.add(this.getIdentifier((AttributeValue)currentParam));				
			} else if (currentParam instanceof AttributeValue[]) {
				for (AttributeValue currentAV : (AttributeValue[])currentParam) {
					result.add(this.getIdentifier(currentAV));
				}
			} else {
				// A null element reaches this branch and throws NullPointerException when getClass
				// is called.
				throw new IndeterminateException(
						"cannot retrieve identifier! unsupported instance: "
								+ currentParam.getClass().getName());
			}
		}
		
		return result;
	}
	
	/**
	 * Retrieves an identifier as a String from the AttributeValue. 
	 * 
	 * @param av attribute value holding the identifier
	 */
	protected String getIdentifier(AttributeValue av) throws IndeterminateException {
		// Only String values are accepted as identifiers. Any other type, or null, gives
		// Indeterminate.
		if (av.getValue() instanceof String) {
			return (String)av.getValue();
		} else {
			if (av.getValue() != null) {
				throw new IndeterminateException(
						"unsupported instance of identifier: "
								+ av.getValue().getClass().getName());
			} else {
				throw new IndeterminateException(
						"got null instead of identifier!");
			}
		}
	}
	
	protected Object[] getSubarray(Object[] source, int startIdx, int endIdx) {
		// The length works out to endIdx - startIdx. For example, source length 5 with indexes 2
		// to 5 gives 3 elements.
		Object[] result = new Object[source.length - startIdx - (source.length - endIdx)];
		System.arraycopy(source, startIdx, result, 0, (endIdx - startIdx));
		return result;
	}

	public Object[] getAllAttributes() {
		return null;
	}

	public Object getAttribute(Object key) {
		return null;
	}

	@Override
	protected Logger getLogger() {
		return log;
	}
}
