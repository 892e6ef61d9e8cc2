package pl.edu.sybeto.yadda.ui.view.details.journal.utils;

import java.io.Serializable;
import java.util.Comparator;

import pl.edu.sybeto.yadda.repo.model.Content;

/**
 * Orders the rows {content, locations} of the content table by the contents' index (numerically
 * when both are numbers), then by type.
 */
public class ContentWithLocationsTableComparator implements Comparator<Object[]>, Serializable {

	private static final long serialVersionUID = 1L;

	public int compare(Object[] a, Object[] b) {
		Content ca = (Content) a[0];
		Content cb = (Content) b[0];
		String ia = ca.getIndex() == null ? "" : ca.getIndex();
		String ib = cb.getIndex() == null ? "" : cb.getIndex();
		int c;
		try {
			// If either index fails to parse, including "" from a null, both are compared as
			// strings. For example, "9" and "10" compare numerically, so 9 sorts first, but "9a"
			// and "10" compare as strings, so "10" sorts first.
			c = Long.valueOf(ia).compareTo(Long.valueOf(ib));
		} catch (NumberFormatException e) {
			c = ia.compareTo(ib);
		}
		// A null type compares as the text "null".
		return c != 0 ? c : String.valueOf(ca.getType()).compareTo(String.valueOf(cb.getType()));
	}
}
