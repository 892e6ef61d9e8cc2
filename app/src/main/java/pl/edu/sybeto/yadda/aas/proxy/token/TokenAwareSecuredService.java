package pl.edu.sybeto.yadda.aas.proxy.token;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.aas.ICleanable;

public abstract class TokenAwareSecuredService<InternalToken, SecurityCriterion>
		implements ICleanable {

	private final Logger log = Logger.getLogger(this.getClass());

	/**
	 * In-memory resumptionToken-security criterion cache.
	 */
	private Map<InternalToken, CacheEntry<InternalToken, SecurityCriterion>> cache;

	private long ttlMillisValue;
	
	public TokenAwareSecuredService () {
		// A LinkedHashMap keeps insertion order, which matches creation order, so cleanup can stop
		// at the first entry that has not expired. The synchronized wrapper guards individual
		// calls only.
		this.cache = Collections.synchronizedMap(new LinkedHashMap<InternalToken, CacheEntry<InternalToken, SecurityCriterion>>());
	}

	/**
	 * Returns a cache entry only if the security criterion is consistent with
	 * the criterion stored for this token.
	 */
	public CacheEntry<InternalToken, SecurityCriterion> getCachedEntryWithSecurityCriterionCheckAndRemoval(
			InternalToken externalId, SecurityCriterion criterion)
			throws TokenSecurityException {

		if (externalId == null)
			return null;

		// Removing instead of reading makes each external token usable once. A second lookup
		// returns null, and a criterion mismatch also drops the entry.
		CacheEntry<InternalToken, SecurityCriterion> entry = cache.remove(externalId);

		if (entry == null) {
			return null;
		}

		// The caller's criterion comes first and the stored one second. Subclasses define
		// equality, including how nulls compare.
		if (equals(criterion, entry.getSecurityCriterion())) {
			return entry;
		} else {
			throw new TokenSecurityException(
					"Security criterion constrains has been changed!");
		}
	}

	/**
	 * Checks equality of two criteria.
	 * 
	 * @param criterion1
	 * @param criterion2
	 * @return
	 */
	abstract public boolean equals(SecurityCriterion criterion1,
			SecurityCriterion criterion2);

	/**
	 * Stores given resumptionToken and criterion in the cache.
	 * 
	 * @param resumptionToken
	 * @param criterion
	 * @return
	 */
	public InternalToken storeEntry(InternalToken resumptionToken,
			SecurityCriterion criterion) {

		if (resumptionToken == null)
			return null;

		// The cache is keyed by the generated external token and the entry holds the internal one,
		// so callers only ever see the external form.
		InternalToken externalToken = generateExternalToken(resumptionToken);

		cache.put(externalToken, new CacheEntry<InternalToken, SecurityCriterion>(
				resumptionToken, criterion));

		return externalToken;
	}

	/**
	 * Purges cache by removing expired entries.
	 */
	@Override
	public void cleanup() {

		long currentTime = System.currentTimeMillis();
		// Entries in an insertion-ordered map age in order, so the first unexpired one ends the
		// scan. An unordered map has to be scanned in full.
		if (!(cache instanceof ConcurrentHashMap)) {

			// purge outdated entries
			synchronized (cache) {
			for (Iterator<InternalToken> it = cache.keySet().iterator(); it
					.hasNext();) {
				InternalToken currentKey = it.next();
				if (currentTime > cache.get(currentKey).getCreationTime()
						+ ttlMillisValue) {
					log.debug("removing token cache entry: " + currentKey);
					it.remove();
				} else {
					break;
				}
			}
			}
		} else {

			for (Iterator<InternalToken> it = cache.keySet().iterator(); it
					.hasNext();) {
				InternalToken currentKey = it.next();
				if (currentTime > cache.get(currentKey).getCreationTime()
						+ ttlMillisValue) {
					log.debug("removing token cache entry: " + currentKey);
					it.remove();
				}
			}
		}
	}

	/**
	 * Generates external resumptionToken form of given internal resumptionToken.
	 * 
	 * @param internalToken
	 * @return
	 */
	protected abstract InternalToken generateExternalToken(
			InternalToken internalToken);

	/**
	 * Sets TTL in seconds.
	 * 
	 * @param ttlSecondsValue
	 */
	@Required
	public void setTtlSecondsValue(int ttlSecondsValue) {
		// The product is computed in int before being stored as long. For example, 30 seconds
		// gives 30000 ms.
		this.ttlMillisValue = ttlSecondsValue * 1000;
	}

}
