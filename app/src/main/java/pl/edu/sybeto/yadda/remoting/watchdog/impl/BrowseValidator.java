/*
 * Checks browsing by selecting rows of one relation where a field equals a fixed value, then
 * comparing the row count with the configured bounds. A bound of zero or below disables that
 * check. By default at least one row is required and there is no maximum.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.remoting.watchdog.IValidator;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue.Level;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.Relation;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.browse.query.Condition;
import pl.edu.sybeto.yadda.service2.browse.query.Query;
import pl.edu.sybeto.yadda.service2.browse.query.Selection;

public class BrowseValidator implements IValidator<YaddaRepositoryContext> {
	
	protected String relationName;
	protected String fieldName;
	protected String fieldValue;
	protected int minimumResults = 1;
	protected int maximumResults = -1;

	@Override
	public ValidationIssue[] validate(YaddaRepositoryContext repositoryContext) {
		try {
			Relation relation = repositoryContext.getBrowser().relation(relationName);
			Selection selection = Query.fields().where(Condition.eq(fieldName, fieldValue));
			// The page size covers both bounds: a maximum of 5 fetches 6, so a sixth row reveals
			// the excess; with no maximum and a minimum of 3 it fetches 3; with neither bound it
			// fetches 1.
			int fetchCount = maximumResults > 0 ? (maximumResults+1) : minimumResults>0 ? minimumResults : 1;
			Fetcher fetcher = relation.withPageSize(fetchCount).select(selection);
			ResultPage page = fetcher.getPage();
			// Counts come from the first page only, which is why the too-many message reports 'at
			// least' that many.
			if (minimumResults>0 && page.getData().length<minimumResults) {
				return new ValidationIssue[]{ new ValidationIssue(Level.FAILURE, "Not enough browsing results (expected " + minimumResults + " found" + fetcher.getPage().getData().length + ") for relation" + relationName)};
			} else if (maximumResults>0 && page.getData().length>maximumResults) {
				return new ValidationIssue[]{ new ValidationIssue(Level.FAILURE, "Too much" + "browsing results (expected " + maximumResults + " found at least " + fetcher.getPage().getData().length + ") for relation" + relationName)};
			} else { 
				return null;
			}
		} catch(Exception e) {
			// A missing relation or a failing query becomes one FAILURE issue with the exception
			// attached.
			return new ValidationIssue[]{ new ValidationIssue(Level.FAILURE, "Exception performing browsing", e) };
		}
	}

	
	/**
	 * Marked Required; the field name and value have no defaults and are passed to Condition.eq as
	 * given.
	 */
	@Required
	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}

	
	public void setMinimumResults(int minimumResults) {
		this.minimumResults = minimumResults;
	}

	
	public void setMaximumResults(int maximumResults) {
		this.maximumResults = maximumResults;
	}

}
