/*
 * Implements an XACML built-in function that turns organization names into the title groups they
 * are entitled to. The last parameter is the key that selects an entitlement map from the data
 * holder. Every earlier parameter is looked up in that map, and the title groups of all the
 * entries found are merged without duplicates. The merged set comes back as string attribute
 * values; an organization with no entry is only logged and contributes nothing.
 */
package an.xacml.policy.function.elsevier;

import an.xacml.Constants;
import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;
import an.xacml.policy.function.BuiltInFunction;
import an.xacml.policy.function.CommonFunctions;
import an.xacml.policy.function.elsevier.data.ElsevierDataHolderException;
import an.xacml.policy.function.elsevier.data.IElsevierDataHolder;
import an.xml.XMLDataTypeMappingException;

import java.net.URI;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.elsevier.parser.ElsevierEntitlementParser;

public class ElsevierEntitlementFunction implements BuiltInFunction {
	
	public static final URI FUNCTION_ID = URI.create("urn:yadda:function:elsevier:entitlement:titlegroups");
	
	private final Logger log = Logger.getLogger(getClass());
	
	/**
	 * Must be set through setDataHolder before getTitleGroups runs. Each call asks it for a map
	 * keyed by the organization-name values of the parameters.
	 */
	private IElsevierDataHolder<Map<String, ElsevierEntitlementParser.EntitlementEntry>> dataHolder;

	@Override
	public URI getFunctionId() {
		return FUNCTION_ID;
	}

	public Object[] getAllAttributes() {
		return null;
	}

	public Object getAttribute(Object key) {
		return null;
	}

	@Override
	public Object invoke(EvaluationContext ctx, Object[] params) throws Exception {
		return getTitleGroups(ctx, params);
	}
	
	public AttributeValue[] getTitleGroups(EvaluationContext ctx, Object[] params) throws IndeterminateException {
		CommonFunctions.checkNull(params);
		
		if (params.length == 0)
			throw new IndeterminateException("Expected at least one parameter!");
		
		Map<String, ElsevierEntitlementParser.EntitlementEntry> currentEntitlement = null;
		
		try {
			// The final parameter is only the data key. With params [orgA, orgB, key], the loop
			// below looks up orgA and orgB, and a single parameter yields an empty result array.
			currentEntitlement = dataHolder.getData((String) ((AttributeValue) params[params.length - 1]).getValue());
		} catch (ElsevierDataHolderException ex) {
			throw new IndeterminateException("Problem occured when getting entitlement data", ex);
		}
		
		// A set, so a title group shared by several organizations appears once. Its iteration
		// order, and so the order of the result, is unspecified.
		Set<String> titleGroups = new HashSet<String>();
		
		for(int i = 0; i < params.length - 1 ; i++) {
			ElsevierEntitlementParser.EntitlementEntry entry = currentEntitlement.get(((AttributeValue) params[i]).getValue());
			if(entry != null) {
				titleGroups.addAll(entry.getTitleGroups());
			}else{
				log.warn("No titlegroups found for organization: " + ((AttributeValue) params[i]).getValue());
			}
		}
		
		AttributeValue[] result = new AttributeValue[titleGroups.size()];
		
		int i = 0;
		// i advances only after a successful build, but any failure throws, so a returned array is
		// always completely filled.
		for(String titleGroup : titleGroups) {
			try {
				result[i] = AttributeValue.getInstance(Constants.TYPE_STRING, titleGroup);
				i++;
			} catch (XMLDataTypeMappingException e) {
				throw new IndeterminateException("Problem occured when building AttributeValue for titleGroup: " + titleGroup, e);
			}
		}
		
		return result;
	}

	public void setDataHolder(IElsevierDataHolder<Map<String, ElsevierEntitlementParser.EntitlementEntry>> dataHolder) {
		this.dataHolder = dataHolder;
	}

}
