/*
 * Decides fatality by comparing the throwable's class name against a configured list of fully
 * qualified names. A null throwable is logged and treated as not fatal.
 */
package pl.edu.sybeto.yadda.process.stats.error.fatality;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter class that deems exceptions registered in predefined list
 * as fatal.
 */
public class ListBasedFatalityExceptionAdapter implements FatalityExceptionAdapter {

	private static Logger log = LoggerFactory.getLogger(ListBasedFatalityExceptionAdapter.class);
	
	protected List<String> exceptionList = new ArrayList<String>();

	public void setExceptionList(List<String> exceptionList) {
		this.exceptionList = exceptionList;
	}

	@Override
	public boolean isFatal(Throwable t) {
		if (t == null) {
			log.warn("null throwable");
			return false;
		}
		for (String ex : exceptionList) {
			// Exact canonical-name match: subclasses of a listed class do not match, and anonymous
			// or local classes have no canonical name, so they never match.
			if (ex.equals(t.getClass().getCanonicalName())) {
				return true;
			}
		}
		return false;
	}

}
