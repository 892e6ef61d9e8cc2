/*
 * Adds to the common query criteria the ancestor whose descendants are counted. The other seven
 * values go unchanged to the base constructor.
 */
package pl.edu.sybeto.yadda.ui.stats.prov;

import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.GroupBy;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.OrderBy;

/**
 * Statistics query over the visited descendants of one ancestor.
 */
public class AncestorStatisticsCookie extends AbstractStatisticsCookieBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Ancestor's external id, stored as given with no null check.
	 */
	private final String ancExtId;

	public AncestorStatisticsCookie(String ancExtId, Long startTime, Long endTime, String visitType, GroupBy[] groupBy,
			OrderBy[] orderBy, int pageLimit, int offset) {
		super(startTime, endTime, visitType, groupBy, orderBy, pageLimit, offset);
		this.ancExtId = ancExtId;
	}

	public String getAncExtId() {
		return ancExtId;
	}
}
