/*
 * Declares what a list filter offers: a where clause built from its state, an extra restriction, a
 * field map, the first-result and max-results bounds, and reset.
 */
package pl.edu.sybeto.yadda.ui.view.browse.filter;

import java.util.Map;

public interface IBaseListFilter {

	@Deprecated
	String getQueryValue();
	
	@Deprecated
	public String getQueryValue(String whereRestriction);

	public String getQueryRestriction();

	public void setQueryRestriction(String restriction);

	public Map getFieldsMap();

	public void setFieldsMap(Map fields);

	public int getFirstResult();

	public void setFirstResult(int firstResult);

	public int getMaxResults();

	public void setMaxResults(int maxResults);
	
	public void reset();

}
