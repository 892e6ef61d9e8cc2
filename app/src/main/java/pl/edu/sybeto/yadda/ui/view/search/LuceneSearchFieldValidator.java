package pl.edu.sybeto.yadda.ui.view.search;

import pl.edu.sybeto.yadda.service.search.query.parser.CriterionParser;
import pl.edu.sybeto.yadda.service.search.query.parser.ParseException;

/**
 * Basic implementation of SearchFieldValidator, uses Lucene syntax parser to
 * check the field content parsability.
 */
public class LuceneSearchFieldValidator implements SearchFieldValidator {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValid(String name, String value) {
		// A new parser is bound to the field name on each call. Only ParseException marks the
		// value invalid; other exceptions propagate.
		CriterionParser parser = new CriterionParser(name);
		try {
			parser.parse(value);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

}
