package pl.edu.sybeto.yadda.ui.stats.prov;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.GroupBy;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider.OrderBy;

/**
 * Criteria of a statistics query and the position of the page asked for; kept in the paging
 * token between pages.
 */
public abstract class AbstractStatisticsCookieBase implements Cookie {

	/**
	 * Tokens hold this object in serialized form, so the fields here and in subclasses are part of
	 * every stored token; the id is kept at 1 so tokens stay readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/** Start of the period (epoch millis), null for no lower bound. */
	protected final Long startTime;
	/** End of the period (epoch millis), null for no upper bound. */
	protected final Long endTime;
	protected final String visitType;
	/**
	 * The arrays are stored and returned as given, not copied, so changing a caller's array also
	 * changes this cookie.
	 */
	protected final GroupBy[] groupBy;
	protected final OrderBy[] orderBy;
	/** Page size. */
	protected final int pageLimit;
	/** Offset of the first entry of the page. */
	protected final int offset;

	/**
	 * Offset counts entries, not pages: with pageLimit 20, offset 40 asks for entries 40 to 59,
	 * the third page, and the next page starts at 60.
	 */
	protected AbstractStatisticsCookieBase(Long startTime, Long endTime, String visitType, GroupBy[] groupBy,
			OrderBy[] orderBy, int pageLimit, int offset) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.visitType = visitType;
		this.groupBy = groupBy;
		this.orderBy = orderBy;
		this.pageLimit = pageLimit;
		this.offset = offset;
	}

	public Long getStartTime() {
		return startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public String getVisitType() {
		return visitType;
	}

	public GroupBy[] getGroupBy() {
		return groupBy;
	}

	public OrderBy[] getOrderBy() {
		return orderBy;
	}

	public int getPageLimit() {
		return pageLimit;
	}

	public int getOffset() {
		return offset;
	}
}
