/*
 * Converts between a statistics cookie plus a set of auxiliary tags and a flat query string of
 * '&'-separated chunks. encodeQuery writes the anc flag (ancestor cookies only), then the
 * type-specific fields, then the shared fields through appendCommonFields, ending each chunk with
 * '&'. decodeQuery splits the string back, treats chunks without '=' as flags and chunks with '='
 * as key/value pairs, and picks the cookie class from the anc flag. Multi-valued fields are joined
 * with '|' and parsed back by the prepare methods.
 */
package pl.edu.sybeto.yadda.ui.stats.pager.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.ui.stats.prov.AbstractStatisticsCookieBase;
import pl.edu.sybeto.yadda.ui.stats.prov.AncestorStatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider;

/**
 * Performs encoding/decoding operations on requests
 * Encoded request string contains encoded statistics cookie, along with page specific
 * information (ordering and grouping)
 * Format is following
 * 
 * String queryStr = 
 * 	[anc&]
 * 	key=value{&key=value}
 * 	
 * groupby, orderby and aux_tags values can be compounds, separator is | (|)
 * 	
 * if anc parameter exists, an instance of AncestorStatisticsCookie is assumed. Otherwise plain StatisticsCookie is expected
 */
public class StatisticsRequestCodecImpl implements StatisticsRequestCodec{
	/**
	 * Values are written unescaped, so a value containing '&' splits into extra chunks when
	 * decoded, and one containing '|' splits into extra array items.
	 */
	public static final char CHUNK_SPLITTER = '&';
	public static final char KEY_VALUE_SPLITTER = '=';
	
	public static final char ARRAY_VALUE_SPLITTER = '|';
	
	public static final String FLAG_ANCESTORS_MARKER = "anc";
	
	public static final String FIELD_GROUP_BY = "groupby";
	public static final String FIELD_ORDER_BY = "orderby";
	public static final String FIELD_LIMIT = "limit";
	public static final String FIELD_OFFSET = "offset";
	public static final String FIELD_AUX_TAGS = "aux_tags";

	/**
	 * decode query string
	 */
	@Override
	public DecodedTuple decodeQuery(String encodedRequestStr){
		// StringUtils.split skips empty tokens, so the trailing '&' left by encodeQuery, or
		// doubled separators, produce no empty chunk; the string must be non-null.
		String[] chunks = StringUtils.split(encodedRequestStr, CHUNK_SPLITTER);
		Map<String, String> fields = new HashMap<String, String>();
		Set<String> flags = new HashSet<String>();
		for(String chunk : chunks){
			if(StringUtils.contains(chunk, KEY_VALUE_SPLITTER)){
				// Only the first '=' separates key from value, so a value may contain '='; a
				// repeated key keeps its last value.
				String key = chunk.substring(0, chunk.indexOf(KEY_VALUE_SPLITTER));
				String value = chunk.substring(chunk.indexOf(KEY_VALUE_SPLITTER) + 1);
				fields.put(key, value);
			} else {
				flags.add(chunk); // add as flag
			}
		}
		// ancestor_extid is read only in this branch, visit_level and groupby_ancestor only in the
		// other; absent limit or offset become 0, and non-numeric numbers throw
		// NumberFormatException.
		if(flags.contains(FLAG_ANCESTORS_MARKER)){
			return new DecodedTuple(new AncestorStatisticsCookie(fields.get("ancestor_extid"),
					fields.get("date_from") != null? Long.valueOf(fields.get("date_from")) : null,
					fields.get("date_to") != null? Long.valueOf(fields.get("date_to")) : null,
					fields.get("visit_type"),
					prepareGroupBy(fields.get(FIELD_GROUP_BY)),
					prepareOrderBy(fields.get(FIELD_ORDER_BY)),
					fields.get(FIELD_LIMIT) != null ? Integer.valueOf(fields.get(FIELD_LIMIT)) : 0,
					fields.get(FIELD_OFFSET) != null ? Integer.valueOf(fields.get(FIELD_OFFSET)) : 0),
					prepareAuxTags(fields.get(FIELD_AUX_TAGS)));
		  					
		} else {
			// Boolean.valueOf turns any text other than a case-insensitive "true" into false; an
			// absent groupby_ancestor stays null.
			return new DecodedTuple(new StatisticsCookie(fields.get("date_from") != null? Long.valueOf(fields.get("date_from")) : null,
					fields.get("date_to") != null? Long.valueOf(fields.get("date_to")) : null,
					fields.get("visit_type"),
					fields.get("visit_level"),
					fields.get("groupby_ancestor") != null ? Boolean.valueOf( fields.get("groupby_ancestor")) : null,
					prepareGroupBy(fields.get(FIELD_GROUP_BY)),
					prepareOrderBy(fields.get(FIELD_ORDER_BY)),
					fields.get(FIELD_LIMIT) != null ? Integer.valueOf(fields.get(FIELD_LIMIT)) : 0,
					fields.get(FIELD_OFFSET) != null ? Integer.valueOf(fields.get(FIELD_OFFSET)) : 0),
					prepareAuxTags(fields.get(FIELD_AUX_TAGS)));
					
		}
	}
	
	/**
	 * Absent field gives null; "a|b|a" gives {a, b}, "a" gives {a}, and an empty value gives a set
	 * holding the empty string.
	 */
	protected Set<String> prepareAuxTags(String value){
		if(value != null){
			Set<String> result = new HashSet<String>();
			if(value.indexOf(ARRAY_VALUE_SPLITTER) >= 0){
				String[] chunks = StringUtils.split(value, ARRAY_VALUE_SPLITTER);
				for(int i = 0; i < chunks.length; i++)
					result.add(chunks[i]);
			} else
				result.add(value);
			return result;
		} else
			return null;
	}
	
	/**
	 * Each part must be the exact name of a GroupBy constant, or valueOf throws
	 * IllegalArgumentException; when '|' is present, empty parts are dropped, so "X||Y" yields two
	 * elements.
	 */
	protected StatisticsProvider.GroupBy[] prepareGroupBy(String value){
		if(value != null){  
			if(value.indexOf(ARRAY_VALUE_SPLITTER) >= 0){
				String[] chunks = StringUtils.split(value, ARRAY_VALUE_SPLITTER);
				StatisticsProvider.GroupBy[] results = new StatisticsProvider.GroupBy[chunks.length];
				for(int i = 0; i < chunks.length; i++)
					results[i] = StatisticsProvider.GroupBy.valueOf(chunks[i]);
				return results;
			} else 
				return new StatisticsProvider.GroupBy[] {StatisticsProvider.GroupBy.valueOf(value)};
		} else
			return null;
	}
	
	protected StatisticsProvider.OrderBy[] prepareOrderBy(String value){
		if(value != null){
			if(value.indexOf(ARRAY_VALUE_SPLITTER) >= 0){
				String[] chunks = StringUtils.split(value, ARRAY_VALUE_SPLITTER);
				StatisticsProvider.OrderBy[] results = new StatisticsProvider.OrderBy[chunks.length];
				for(int i = 0; i < chunks.length; i++)
					results[i] = StatisticsProvider.OrderBy.valueOf(chunks[i]);
				return results;
			} else
				return new StatisticsProvider.OrderBy[] {StatisticsProvider.OrderBy.valueOf(value)};
		} else
			return null;
	}
	
	/**
	 * encode query string from provided cookie and aux tags
	 */
	@Override
	public String encodeQuery(AbstractStatisticsCookieBase cookie, Set<String> auxTags){
		StringBuffer strBuff = new StringBuffer();
		// Limit and offset are written by neither branch, so decodeQuery restores them as 0.
		if(cookie instanceof AncestorStatisticsCookie){
			appendFlag(FLAG_ANCESTORS_MARKER, strBuff);
			appendField("ancestor_extid", ((AncestorStatisticsCookie)cookie).getAncExtId(), strBuff);
			appendCommonFields(cookie, strBuff, auxTags);
			return strBuff.toString();
		} else if(cookie instanceof StatisticsCookie) {
			// appendField skips nulls, so a missing groupby_ancestor or visit_level is left out
			// and decodes back as null.
			appendField("groupby_ancestor", ((StatisticsCookie)cookie).getGroupByAncestor(), strBuff);
			appendField("visit_level", ((StatisticsCookie)cookie).getVisitLevel(), strBuff);
			appendCommonFields(cookie, strBuff, auxTags);
			return strBuff.toString();
		} 
		throw new RuntimeException("unsupported cookie instance: " + cookie.getClass());
	}
	
	
	/**
	 * With visit type v, start 100, no end, no group or order, and aux tags {x, y}, this appends
	 * "visit_type=v&date_from=100&aux_tags=x|y&", tag order following the set's iteration; empty
	 * arrays and an empty tag set are skipped like nulls.
	 */
	StringBuffer appendCommonFields(AbstractStatisticsCookieBase cookie, StringBuffer strBuff, Set<String> auxTags){
		appendField("visit_type", cookie.getVisitType(), strBuff);
		appendField("date_from", cookie.getStartTime(), strBuff);
		appendField("date_to", cookie.getEndTime(), strBuff);

		/* group by and order by may comprise compounds, so we need to convert arrays into | separated strings */
		
		if(cookie.getGroupBy() != null && cookie.getGroupBy().length > 0){
			String[] values = new String[cookie.getGroupBy().length];
			for(int i=0; i < cookie.getGroupBy().length; i++)
				values[i] = cookie.getGroupBy()[i].name();
			appendFieldWithArray(FIELD_GROUP_BY, values, strBuff);
		}

		if(cookie.getOrderBy() != null && cookie.getOrderBy().length > 0){
			String[] values = new String[cookie.getOrderBy().length];
			for(int i=0; i < cookie.getOrderBy().length; i++)
				values[i] = cookie.getOrderBy()[i].name();
			appendFieldWithArray(FIELD_ORDER_BY, values, strBuff);
		}
		
		if(auxTags != null && auxTags.size() > 0){
			appendFieldWithArray(FIELD_AUX_TAGS, auxTags.toArray(new String[auxTags.size()]), strBuff);
		}
		
		return strBuff;
	}
	
	/**
	 * toString writes Long times as decimal text that Long.valueOf reads back; a null value writes
	 * nothing at all.
	 */
	StringBuffer appendField(String field, Object value, StringBuffer strBuff){
		if(value != null){
			strBuff.append(field);
			strBuff.append(KEY_VALUE_SPLITTER);
			strBuff.append(value.toString());
			strBuff.append(CHUNK_SPLITTER);
		}
		return strBuff;
	}
	
	/**
	 * '|' goes only between items; an empty array still writes "field=&".
	 */
	StringBuffer appendFieldWithArray(String field, String[] values, StringBuffer strBuff){
		if(values != null){
			strBuff.append(field);
			strBuff.append(KEY_VALUE_SPLITTER);
			for(int i=0; i < values.length; i++){
				if(i > 0)
					strBuff.append(ARRAY_VALUE_SPLITTER);
				strBuff.append(values[i]);
			}
			strBuff.append(CHUNK_SPLITTER);
		}
		return strBuff;
	}
	
	StringBuffer appendFlag(String flag, StringBuffer strBuff){
		strBuff.append(flag);
		strBuff.append(CHUNK_SPLITTER);
		return strBuff;
	}

}
