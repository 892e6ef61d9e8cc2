/*
 * Builds a query string from parts set one at a time (select, from, extra restriction and sort),
 * from lists of permitted licenses and collections, and from a where condition that each subclass
 * derives from its own filter fields. getQuery joins these parts and then clears them, so callers
 * must set them again before each call. Each value taken from the lists is quoted, with any
 * apostrophe inside it doubled. The deprecated getQueryValue methods build only a where clause and
 * clear only the restriction.
 */
package pl.edu.sybeto.yadda.ui.view.browse.filter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class BaseListFilter implements IBaseListFilter {
	
	private static final Logger log = Logger.getLogger(BaseListFilter.class);
	
	protected String COLLECTION_FIELD = "obj.collection";
	protected String ID_FIELD = "obj.id";


	protected Map fieldsMap = new HashMap();
	protected List<String> permitedLicenses = null;
	protected List<String> permitedCollections = null;

	/**
	 * Parts consumed by getQuery, which empties them through clearQuery once the string is built.
	 */
	protected String querySelect = "";
	protected String queryFrom = "";
	protected String queryRestriction = "";
	protected String querySort = "";

	protected int firstResult = 0;
	protected int maxResults = 10;

	public BaseListFilter() {
		// initialize runs here, before any subclass field initializers have run.
		initialize();
	}
	
	public abstract String generateWhereConditionFromFilterFields(String restriction);


	public abstract void initialize();


	public void reset(){
		// Re-runs initialize only; the query parts and permitted lists keep their values.
		initialize();

	}
	
	public void clearQuery() {
		permitedLicenses = null;
		permitedCollections = null;
		queryFrom = "";
		queryRestriction = "";
		querySelect = "";
		querySort= "";
	}

	/**
	 * WARNING, this method acts also as a "clear query" method!!!
	 */
	public String getQuery() {
		// With select "select obj", from "from Element obj", licenses [a, b] and nothing else set,
		// the result is "select obj from ElementLicense elic, Element obj where (elic.extId='a' or
		// elic.extId='b') and elic.element.id=obj.id".
		StringBuffer sb = new StringBuffer();
		if (querySelect.length() > 0) {
			sb.append(querySelect).append(" ");
		}
		if (permitedLicenses != null) {
			// The license entity is put before the first entity named after the first "from ", so
			// it can be joined on below.
			sb.append(queryFrom.replaceFirst("from ", "from ElementLicense elic, "));
		}
		else {
			sb.append(queryFrom);
		}
		
		String where = "";
		String licenses = generateLicenseRestriction();
		String filterRest = generateWhereConditionFromFilterFields("");
		String collections = generateCollectionRestriction();
		
		if (filterRest.length() > 0 || (queryRestriction.length()>0))
			where += " where";
		
		if (filterRest.length() > 0) {
			where+=" "+filterRest;
			if (queryRestriction.length()>0) 
				where += " and ";
		}
		if (queryRestriction.length()>0) 
			where+=" "+queryRestriction;
		
		if (licenses.length() > 0) {
			if (where.length() > 0) {
				where+=" and ("+licenses+")";
			}
			else
				where+=" where (" + licenses +")";
		}
		
		// The join is added whenever the list is non-null, even when it is empty and no license
		// condition was produced.
		if (permitedLicenses != null) {
			where += (where.length() > 0 ? " and" : " where") + " elic.element.id="+ID_FIELD;
		}
		if (collections.length() > 0) {
			// When no where clause came before, the collection alternatives follow it without
			// parentheses.
			if (where.length() > 0) {
				where+=" and ("+collections+")";
			}
			else
				where+=" where " + collections;
		}
		
		

		sb.append(where);

		if (querySort.length() > 0){
			sb.append(" ").append(querySort);
		}
		clearQuery();
		return sb.toString();
	}

	private String generateCollectionRestriction() {
		boolean sec = (permitedCollections != null);
		String collectionRestriction = "";
		if (sec) {
			for (int i=0; i<permitedCollections.size(); i++){
				if (i > 0 && i < permitedCollections.size()) 
					collectionRestriction += " or ";
				collectionRestriction += COLLECTION_FIELD + "=\'" + escapeLiteral(permitedCollections.get(i))+"\'";
			}

		}
		return collectionRestriction;
	}

	private String generateLicenseRestriction() {
		boolean sec = (permitedLicenses != null);
		String licenseRestriction = "";
		if (sec) {
			for (int i=0; i<permitedLicenses.size(); i++){
				if (i > 0 && i < permitedLicenses.size()) 
					licenseRestriction += " or ";
				licenseRestriction += "elic.extId=\'" + escapeLiteral(permitedLicenses.get(i))+"\'";
			}

		}
		return licenseRestriction;
	}

	private static String escapeLiteral(String value) {
		// O'Brien becomes O''Brien, so the value stays one quoted literal; null passes through as
		// null.
		return value == null ? null : value.replace("'", "''");
	}

	protected String prepare(String s) {
		// Turns * wildcards into % and lowercases, so "Ab*" becomes "ab%".
		return s.replace('*', '%').toLowerCase();
	}

	@Deprecated
	public String getQueryValue(String whereRestriction) {
		// A new restriction is joined to any stored one with " and" before the where clause is
		// built.
		if (queryRestriction.equals(""))
			queryRestriction = whereRestriction;
		else
			queryRestriction += " and " + whereRestriction;
		return getQueryValue();
	}

	@Deprecated
	public String getQueryValue() {
		String s;
		if (!queryRestriction.equals(""))
			s = queryRestriction;
		else
			s = "";
		// The subclass merges its filter-field conditions into the stored restriction; a non-empty
		// result gets the " where " prefix.
		s = generateWhereConditionFromFilterFields(s);
		if (!s.equals("")) {
			s = " where " + s;
		}
		// Only the restriction is cleared here; select, from, sort and the permitted lists are
		// left as they are.
		queryRestriction = "";
		log.info("getQueryValue() returns: "+s);
		return s;

	}

	protected String putAND(String s) {
		// "a=1" becomes "a=1 and", while an empty string stays empty, so conditions can be chained
		// without a leading and.
		if (!s.equals(""))
			return s + " and";
		return s;
	}

	public Map getFieldsMap() {
		return fieldsMap;
	}

	public void setFieldsMap(Map fields) {
		fieldsMap = fields;
	}

	public String getQueryRestriction() {
		return queryRestriction;
	}

	public void setQueryRestriction(String restriction) {
		queryRestriction = restriction;
	}

	@Override
	public int getFirstResult() {
		return firstResult;
	}
	
	@Override
	public void setFirstResult(int firstResult) {
		this.firstResult = firstResult;
	}

	@Override
	public int getMaxResults() {
		return maxResults;
	}
	
	@Override
	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	public List<String> getPermitedCollections() {
		return permitedCollections;
	}

	public void setPermitedCollections(List<String> permitedCollections) {
		this.permitedCollections = permitedCollections;
	}

	public List<String> getPermitedLicenses() {
		return permitedLicenses;
	}

	public void setPermitedLicenses(List<String> permitedLicenses) {
		this.permitedLicenses = permitedLicenses;
	}

	public String getQueryFrom() {
		return queryFrom;
	}

	public void setQueryFrom(String queryFrom) {
		this.queryFrom = queryFrom;
	}

	public String getQuerySelect() {
		return querySelect;
	}

	public void setQuerySelect(String querySelect) {
		this.querySelect = querySelect;
	}
	
	public String getQuerySort() {
		return querySort;
	}
	
	public void setQuerySort(String querySort) {
		this.querySort = querySort;
	}

}
