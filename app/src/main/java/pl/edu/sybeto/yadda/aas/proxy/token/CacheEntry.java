/*
 * Pairs a token with the security criterion it was stored under and records when the pair was
 * made. TokenAwareSecuredService keys these entries by external token and compares the criterion
 * when an entry is taken back.
 */
package pl.edu.sybeto.yadda.aas.proxy.token;

/**
 * Generic entry in internal token resumptionToken security criterion cache.
 * 
 * @param <InternalToken>
 * @param <SecurityCriterion>
 */
public class CacheEntry<InternalToken, SecurityCriterion>  {
	
	private long creationTime;
	private InternalToken internalToken;
	private SecurityCriterion securityCriterion;
	
	public CacheEntry(InternalToken internalToken, SecurityCriterion securityCriterion) {
		// The time is set once, here. The setters leave it alone, so replacing the token or
		// criterion does not restart the TTL.
		this.creationTime = System.currentTimeMillis();
		this.internalToken = internalToken;
		this.securityCriterion = securityCriterion;
	}

	public InternalToken getInternalToken() {
		return internalToken;
	}

	public void setInternalToken(InternalToken token) {
		this.internalToken = token;
	}

	public SecurityCriterion getSecurityCriterion() {
		return securityCriterion;
	}

	public void setSecurityCriterion(SecurityCriterion securityCriterion) {
		this.securityCriterion = securityCriterion;
	}

	public long getCreationTime() {
		return creationTime;
	}

}
