package pl.edu.sybeto.yadda.ui.stats.prov;

import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.GroupBy;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.OrderBy;

/**
 * Statistics query over the visited objects (or, grouped by ancestor, their ancestors) of a visit
 * level.
 */
public class StatisticsCookie extends AbstractStatisticsCookieBase {

	private static final long serialVersionUID = 1L;

	private final String visitLevel;

	/**
	 * Kept as a Boolean so a token can carry no value; the getter reads null as false.
	 */
	private final Boolean groupByAncestor;

	public StatisticsCookie(Long startTime, Long endTime, String visitType, String visitLevel, Boolean groupByAncestor,
			GroupBy[] groupBy, OrderBy[] orderBy, int pageLimit, int offset) {
		super(startTime, endTime, visitType, groupBy, orderBy, pageLimit, offset);
		this.visitLevel = visitLevel;
		this.groupByAncestor = groupByAncestor;
	}

	public String getVisitLevel() {
		return visitLevel;
	}

	/**
	 * @return true when the visits are counted per ancestor (false when not given)
	 */
	public boolean getGroupByAncestor() {
		// Comparing with Boolean.TRUE avoids unboxing a null, which would throw; both null and
		// false give false.
		return Boolean.TRUE.equals(groupByAncestor);
	}
}
