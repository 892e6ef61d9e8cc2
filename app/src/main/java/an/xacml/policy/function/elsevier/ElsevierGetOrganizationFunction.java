/*
 * Implements an XACML built-in function that maps a client address to the name of its
 * organization. getOrganization reads the address from the first parameter and a data key from the
 * second, then fetches the organization container from the inherited data holder. It walks either
 * the IP tree or the domain tree, like the base class checks do, but carries along the first
 * organization name met on the path and returns it. No matching path, or a match with no name
 * anywhere along it, becomes an IndeterminateException instead of an empty value.
 */
package an.xacml.policy.function.elsevier;

import an.xacml.Constants;
import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.function.BuiltInFunction;
import an.xacml.policy.function.CommonFunctions;
import an.xacml.policy.function.elsevier.data.ElsevierDataHolderException;
import an.xml.XMLDataTypeMappingException;

import java.net.URI;
import java.util.Map;

import org.springframework.util.StringUtils;

import pl.edu.sybeto.yadda.aal.utils.ValidationUtils;
import pl.edu.sybeto.yadda.aas.ipparser.model.IDomainPart;
import pl.edu.sybeto.yadda.aas.ipparser.model.IIPPart;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierOrganizationParser;

public class ElsevierGetOrganizationFunction extends AbstractElsevierOrganizationFunction implements BuiltInFunction {
	
	public static final URI FUNCTION_ID = URI.create("urn:yadda:function:elsevier:ipaddress:organization");

	@Override
	public URI getFunctionId() {
		return FUNCTION_ID;
	}

	@Override
	public Object invoke(EvaluationContext ctx, Object[] params) throws Exception {
		return getOrganization(ctx, params);
	}
	
	public AttributeValue getOrganization(EvaluationContext ctx, Object[] params) throws IndeterminateException {
		CommonFunctions.checkArguments(params, 2);
    	String organizationName = null;
        try {
        	organizationName = ElsevierGetOrganizationFunction.getOrganization(
        			(String) ((AttributeValue) params[0]).getValue(), dataHolder.getData((String) ((AttributeValue) params[1]).getValue()));
		} catch (ElsevierDataHolderException e1) {
			throw new IndeterminateException("Exception occured when getting organizations data", e1);
		}
        
        // Null covers two cases: no path matched, or the matched parts carry no name. Both are
        // reported as indeterminate.
        if(organizationName != null){
			try {
				return AttributeValue.getInstance(Constants.TYPE_STRING, organizationName);
			} catch (XMLDataTypeMappingException e) {
				throw new IndeterminateException("Problem occured when building AttributeValue for organizationName: " + organizationName, e);
			}
        }else{
        	throw new IndeterminateException("No organization found for address: " + (String) ((AttributeValue) params[0]).getValue());
        }
	}
	
	/**
	 * Picks the tree with ValidationUtils.isValidIPAddress; any other string is treated as a host
	 * name and walked from its last label. Spring's tokenizer drops empty tokens, so an empty
	 * address gives a start index of -1 and a null result.
	 */
	protected static String getOrganization(String address, ElsevierOrganizationParser.ElsevierOrganizationDataContainer data) throws IndeterminateException {
		if(address == null){
			throw new IndeterminateException("Null address provided!");
		}
		
		if(ValidationUtils.isValidIPAddress(address)){
			try{
				String[] stringTokens = StringUtils.tokenizeToStringArray(address, ".");
				return ElsevierGetOrganizationFunction.getOrganization(toIntTokens(stringTokens), 0, data.getIpParts(), null);
			}catch(NumberFormatException e){
				throw new IndeterminateException("Problem occured when processing address: " + address, e);
			}
		}else{
			String[] stringTokens = StringUtils.tokenizeToStringArray(address, ".");
			return ElsevierGetOrganizationFunction.getOrganization(stringTokens, stringTokens.length - 1, data.getDomainParts(), null);
		}
	}
	
	private static String getOrganization(int[] ipTokens, int currentTokenIndex, IIPPart[] ipParts, String foundOrganizationName){
		if(ipTokens != null && ipParts != null && ipTokens.length > currentTokenIndex){
			IIPPart currentPart = ipParts[ipTokens[currentTokenIndex]];
			
			if(currentPart == null){
				return null;
			}else if(currentPart.isAllChildrenAllowed()){
				return foundOrganizationName != null ? foundOrganizationName : currentPart.getOrganizationName();
			}else{
				if(currentTokenIndex == ipTokens.length - 1){
					return foundOrganizationName != null ? foundOrganizationName : currentPart.getOrganizationName();
				}else{
					return getOrganization(ipTokens, currentTokenIndex + 1, currentPart.getChildren(), foundOrganizationName != null ? foundOrganizationName : currentPart.getOrganizationName());
				}
			}
			
		}else{
			return null;
		}
	}
	
	/**
	 * Applies the same carry-forward rule over labels, right to left. For a.b.org, a name on org
	 * outranks a name on b. Index 0 must end an allowed path unless an earlier part allowed all
	 * children.
	 */
	private static String getOrganization(String[] domainTokens, int currentTokenIndex, Map<String, IDomainPart> domainParts, String foundOrganizationName){
		if(domainTokens == null || domainParts == null || currentTokenIndex < 0){
			return null;
		}
		
		IDomainPart currentPart = domainParts.get(domainTokens[currentTokenIndex]);
		if(currentPart == null){
			return null;
		}else if(currentPart.isAllChildrenAllowed()){
			return foundOrganizationName != null ? foundOrganizationName : currentPart.getOrganizationName();
		}else{
			if(currentTokenIndex == 0){
				if(currentPart.isEndOfAllowedDomainPath()) {
					return foundOrganizationName != null ? foundOrganizationName : currentPart.getOrganizationName();
				}else{
					// reached end of address and can't validate!
					return null;
				}
			}else{
				return getOrganization(domainTokens, currentTokenIndex - 1, currentPart.getChildren(), foundOrganizationName != null ? foundOrganizationName : currentPart.getOrganizationName());
			}
		}
	}

}
