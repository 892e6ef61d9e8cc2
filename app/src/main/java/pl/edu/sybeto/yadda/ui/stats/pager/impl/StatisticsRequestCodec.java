package pl.edu.sybeto.yadda.ui.stats.pager.impl;

import java.util.Set;

import pl.edu.sybeto.yadda.ui.stats.prov.AbstractStatisticsCookieBase;

/**
 * The controller encodes with encodeQuery and the factory decodes with decodeQuery, so the two
 * must round-trip the cookie and its tags.
 */
public interface StatisticsRequestCodec {
	

	/**
	 * Fields are package-private and read directly by StatisticsPagingContext; auxTags may be
	 * null.
	 */
	class DecodedTuple{
		
		final AbstractStatisticsCookieBase cookieBase;
		
		final Set<String> auxTags;

		public DecodedTuple(AbstractStatisticsCookieBase cookieBase,
			Set<String> auxTags) {
			
			this.cookieBase = cookieBase;
			this.auxTags = auxTags;
		}
		
	}
	
	
	DecodedTuple decodeQuery(String encodedQuery);

	
	/**
	 * Possible to add aux tags to switch on/off certain display features in the page viewer
	 */
	String encodeQuery(AbstractStatisticsCookieBase cookieBase, Set<String> auxTags);
	
}
