/*
 * Implements an XACML built-in function that tells whether a client address is covered by the
 * organization data selected by a key. validateAddress takes the address from the first parameter
 * and the data key from the second, then fetches the container from the inherited data holder. It
 * delegates to the base class IP or domain walk and wraps the boolean as an attribute value.
 */
package an.xacml.policy.function.elsevier;

import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.function.BuiltInFunction;
import an.xacml.policy.function.CommonFunctions;
import an.xacml.policy.function.elsevier.data.ElsevierDataHolderException;

import java.net.URI;

import org.springframework.util.StringUtils;

import pl.edu.sybeto.yadda.aal.utils.ValidationUtils;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierOrganizationParser;

public class ElsevierValidateOrganizationFunction extends AbstractElsevierOrganizationFunction implements
		BuiltInFunction {
	
	public static final URI FUNCTION_ID = URI.create("urn:yadda:function:elsevier:ipaddress:validate");

	@Override
	public URI getFunctionId() {
		return FUNCTION_ID;
	}

	@Override
	public Object invoke(EvaluationContext ctx, Object[] params) throws Exception {
		return validateAddress(ctx, params);
	}
	
	public AttributeValue validateAddress(EvaluationContext ctx, Object[] params) throws IndeterminateException {
    	try {
    		CommonFunctions.checkArguments(params, 2);
			// Unlike the organization lookup, a matched address whose parts carry no organization
			// name still counts as TRUE. An address with no match gives FALSE rather than an
			// exception.
			return ElsevierValidateOrganizationFunction.validateAddress((String) ((AttributeValue) params[0]).getValue(), dataHolder.getData((String) ((AttributeValue) params[1]).getValue())) ? AttributeValue.TRUE : AttributeValue.FALSE;
		} catch (ElsevierDataHolderException e) {
			throw new IndeterminateException("Exception occured when getting organizations data", e);
		}
	}
	
	protected static boolean validateAddress(String address, ElsevierOrganizationParser.ElsevierOrganizationDataContainer data) throws IndeterminateException {
		if(address == null){
			throw new IndeterminateException("Null address provided!");
		}
		
		// The NumberFormatException catch turns an unparsable octet into an indeterminate result.
		// A non-IP string goes to the domain walk from its last label. An empty one tokenizes to
		// nothing, so the start index is -1 and the result is false.
		if(ValidationUtils.isValidIPAddress(address)){
			try{
				String[] stringTokens = StringUtils.tokenizeToStringArray(address, ".");
				return ElsevierValidateOrganizationFunction.checkIPParts(toIntTokens(stringTokens), 0, data.getIpParts());
			}catch(NumberFormatException e){
				throw new IndeterminateException("Problem occured when processing address: " + address, e);
			}
		}else{
			String[] stringTokens = StringUtils.tokenizeToStringArray(address, ".");
			return ElsevierValidateOrganizationFunction.checkDomainParts(stringTokens, stringTokens.length - 1, data.getDomainParts());
		}
	}

}
