/*
 * Builds the URL query string for a statistics cookie: set ordering and grouping options, then the
 * date range, encoded as UTF-8 form parameters.
 */
package pl.edu.sybeto.yadda.ui.stats.client.info;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import pl.edu.sybeto.yadda.ui.stats.prov.client.info.DateInterval;
import pl.edu.sybeto.yadda.ui.stats.prov.client.info.GroupBy;
import pl.edu.sybeto.yadda.ui.stats.prov.client.info.OrderBy;

/**
 * Encode query.
 * @see ClientInfoStatisticsCookie
 */
public class QueryEncoder {
	/**
	 * Joins option values with '|' and drops null elements; for example, orderings A and B become
	 * "A|B", which URL encoding turns into "orderby=A%7CB".
	 */
	private static final Joiner JOINER = Joiner.on('|').skipNulls();
	
	public String encodeQuery(ClientInfoStatisticsCookie cookie) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		Set<OrderBy> orderBy = cookie.getOrderBy();
		// An empty set adds no parameter at all, rather than an empty "orderby=".
		if (!orderBy.isEmpty()) {
			String value = JOINER.join(orderBy);
			nameValuePairs.add(new BasicNameValuePair("orderby", value));
		}
		
		Set<GroupBy> groupBy = cookie.getGroupBy();
		if (!groupBy.isEmpty()) {
			String value = JOINER.join(groupBy);
			nameValuePairs.add(new BasicNameValuePair("groupby", value));
		}
		
		DateInterval dateInterval = cookie.getDateInterval();
		// Both date bounds are always emitted, even when grouping and ordering are empty.
		nameValuePairs.add(new BasicNameValuePair("date_from", String.valueOf(dateInterval.getStartTime())));
		nameValuePairs.add(new BasicNameValuePair("date_to", String.valueOf(dateInterval.getEndTime())));
		
		return URLEncodedUtils.format(nameValuePairs, "UTF-8");
	}
}
