/*
 * Value kept in the paging token between pages of the client (IP address) statistics: the date
 * interval, the grouping and ordering sets, the page size and the offset. Every field is final.
 * The copying constructor keeps the query criteria and changes only the page position, so moving
 * to another page asks for the same query.
 */
package pl.edu.sybeto.yadda.ui.stats.client.info;

import java.util.Set;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.ui.stats.prov.client.info.DateInterval;
import pl.edu.sybeto.yadda.ui.stats.prov.client.info.GroupBy;
import pl.edu.sybeto.yadda.ui.stats.prov.client.info.OrderBy;

/**
 * Criteria of a client (IP address) statistics query and the page asked for.
 */
public class ClientInfoStatisticsCookie implements Cookie {

	private static final long serialVersionUID = 1L;

	private final DateInterval dateInterval;

	private final Set<GroupBy> groupBy;

	private final Set<OrderBy> orderBy;

	private final int pageLimit;

	private final int offset;

	public ClientInfoStatisticsCookie(DateInterval dateInterval, Set<GroupBy> groupBy, Set<OrderBy> orderBy,
			int pageLimit, int offset) {
		this.dateInterval = dateInterval;
		// The sets are stored as given, not copied, so a caller that later changes its set also
		// changes this cookie's criteria.
		this.groupBy = groupBy;
		this.orderBy = orderBy;
		this.pageLimit = pageLimit;
		this.offset = offset;
	}

	/**
	 * The criteria of the given cookie with another page.
	 */
	public ClientInfoStatisticsCookie(ClientInfoStatisticsCookie cookie, int pageLimit, int offset) {
		// Shares the criteria objects of the given cookie. A null cookie throws
		// NullPointerException here.
		this(cookie.dateInterval, cookie.groupBy, cookie.orderBy, pageLimit, offset);
	}

	public DateInterval getDateInterval() {
		return dateInterval;
	}

	public Set<GroupBy> getGroupBy() {
		return groupBy;
	}

	public Set<OrderBy> getOrderBy() {
		return orderBy;
	}

	public int getPageLimit() {
		return pageLimit;
	}

	public int getOffset() {
		return offset;
	}
}
