/*
 * Applies one request's selection edits to the Selection fetched by id from the injected
 * SelectionService. CLEAR_ALL, when its value equals its own name, wipes everything and skips the
 * rest; otherwise SET indexes are applied before CLEAR indexes, so an index named in both ends up
 * cleared.
 */
package pl.edu.sybeto.yadda.ui.selection.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.ui.selection.Selection;
import pl.edu.sybeto.yadda.ui.selection.SelectionService;
import pl.edu.sybeto.yadda.ui.selection.SelectionUpdater;

/**
 * Simple version of object responsible for updating {@link SelectionService}.
 * Based on request parameters it adds elements selected (on paging) to Selection
 * or removes selected indexes. 
 *
 */
public class SimpleSelectionUpdater implements SelectionUpdater {

	private SelectionService selectionService;
	static final String PARAM_CLEAR = "CLEAR";
	static final String PARAM_SET = "SET";
	static final String PARAM_CLEAR_ALL = "CLEAR_ALL";

	@Override
	public void update(String selectionId, HttpServletRequest request) {
		Selection selection = selectionService.getSelection(selectionId, true);
		if (PARAM_CLEAR_ALL.equals(request.getParameter(PARAM_CLEAR_ALL))) {
			selection.clearAll();
		} else {
			String setValues = request.getParameter(PARAM_SET);
			// Non-numeric tokens such as x in SET=3_x_7 are skipped by the catch below, so only 3
			// and 7 are set.
			List<String> setIndexes = getIndexes(setValues);
			for (String ind : setIndexes) {
				try {
					selection.set(Integer.parseInt(ind));
				} catch (NumberFormatException e) {
					// just ignore invalid values
				}
			}
			String clearValues = request.getParameter(PARAM_CLEAR);
			List<String> clearIndexes = getIndexes(clearValues);
			for (String ind : clearIndexes) {
				try {
					selection.clear(Integer.parseInt(ind));
				} catch (NumberFormatException e) {
					// just ignore invalid values
				}
			}
		}
	}

	/**
	 * Splits on underscores and drops empty tokens, so "4__9" gives [4, 9]; a null or blank value
	 * gives an empty list, so the loops run zero times.
	 */
	private List<String> getIndexes(String values) {
		List<String> results = Collections.<String>emptyList();
		if (StringUtils.isNotBlank(values)) {
			results = Arrays.<String>asList(StringUtils.split(values, "_"));
		}
		return results;
	}

	@Required
	public void setSelectionService(SelectionService selectionService) {
		this.selectionService = selectionService;
	}

}
