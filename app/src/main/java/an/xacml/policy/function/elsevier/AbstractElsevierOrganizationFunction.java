/*
 * Holds the shared state and tree-walking helpers for functions that match a client address
 * against organization data. A data holder supplies a container with two trees. In the IP tree,
 * each level is an array indexed by octet value. In the domain tree, each level is a map keyed by
 * a host-name label. Subclasses get a container from dataHolder, split the address on dots, and
 * pass the tokens to checkIPParts or checkDomainParts, which recurse one level per token.
 */
package an.xacml.policy.function.elsevier;

import an.xacml.policy.function.BuiltInFunction;
import an.xacml.policy.function.elsevier.data.IElsevierDataHolder;

import java.util.Map;

import pl.edu.sybeto.yadda.aas.ipparser.model.IDomainPart;
import pl.edu.sybeto.yadda.aas.ipparser.model.IIPPart;
import pl.edu.sybeto.yadda.elsevier.parser.ElsevierOrganizationParser;

public abstract class AbstractElsevierOrganizationFunction implements BuiltInFunction{
	
	protected IElsevierDataHolder<ElsevierOrganizationParser.ElsevierOrganizationDataContainer> dataHolder;
	
	/**
	 * Parses each token with Integer.valueOf, so a non-numeric token throws NumberFormatException
	 * and the callers wrap it. A null array gives null.
	 */
	protected static int[] toIntTokens(String[] strTokens){
		if(strTokens == null)return null;
		
		int[] result = new int[strTokens.length];
		for(int i = 0; i < strTokens.length; i++){
			result[i] = Integer.valueOf(strTokens[i]);
		}
		
		return result;
	}
	
	protected static boolean checkIPParts(int[] ipTokens, int currentTokenIndex, IIPPart[] ipParts){
		if(ipTokens != null && ipParts != null && ipTokens.length > currentTokenIndex){
			IIPPart currentPart = ipParts[ipTokens[currentTokenIndex]];
			
			if(currentPart == null){
				return false;
			}else if(currentPart.isAllChildrenAllowed()){
				return true;
			}else{
				if(currentTokenIndex == ipTokens.length - 1){
					return true;
				}else{
					return checkIPParts(ipTokens, currentTokenIndex + 1, currentPart.getChildren());
				}
			}
			
		}else{
			return false;
		}
	}
	
	/**
	 * Walks the labels right to left, so callers start at the last index. For a.b.org it looks up
	 * org, then b among org's children, then a. Reaching index 0 succeeds only if that part ends
	 * an allowed path, unless an earlier part allowed all children.
	 */
	protected static boolean checkDomainParts(String[] domainTokens, int currentTokenIndex, Map<String, IDomainPart> domainParts){
		if(domainTokens == null || domainParts == null || currentTokenIndex < 0){
			return false;
		}
		
		IDomainPart currentPart = domainParts.get(domainTokens[currentTokenIndex]);
		if(currentPart == null){
			return false;
		}else if(currentPart.isAllChildrenAllowed()){
			return true;
		}else{
			if(currentTokenIndex == 0){
				if(currentPart.isEndOfAllowedDomainPath()) {
					return true;
				}else{
					// reached end of address and can't validate!
					return false;
				}
			}else{
				return checkDomainParts(domainTokens, currentTokenIndex - 1, currentPart.getChildren());
			}
		}
	}

	public Object[] getAllAttributes() {
		return null;
	}

	public Object getAttribute(Object key) {
		return null;
	}

	/**
	 * Must be called before evaluation, because the subclasses call dataHolder.getData without a
	 * null check.
	 */
	public void setDataHolder(IElsevierDataHolder<ElsevierOrganizationParser.ElsevierOrganizationDataContainer> dataHolder) {
		this.dataHolder = dataHolder;
	}
}
