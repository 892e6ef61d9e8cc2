/*
 * Formats author lists, editor lists, page strings and place/publisher pairs into text pieces for
 * an MLA-style citation. Each static method works on its own arguments and returns a piece that
 * already ends with its punctuation, so a caller can concatenate the pieces. A null list or string
 * argument throws NullPointerException.
 */
package eu.quavaza.common.citation;

import java.util.List;

public class QuavazaBibEntryToMLAHelper {
	/**
	 * Up to three authors are all named; more than three become the first plus et al. For example,
	 * [A, B, C] gives "A, B, and C. ", and an empty list gives "".
	 */
	public static String processAuthorsToMLA (List<String> authors) {
		StringBuilder sb = new StringBuilder();
		if (authors.size() != 0) {
			if (authors.size() == 1) {
				sb.append(authors.get(0)).append(". ");
			} else if (authors.size() == 2) {
				sb.append(authors.get(0)).append(", and ").append(authors.get(1)).append(". ");
			} else if (authors.size() == 3) {
				sb.append(authors.get(0)).append(", ").append(authors.get(1)).append(", and ")
					.append(authors.get(2)).append(". ");
			} else if (authors.size() > 3) {
				sb.append(authors.get(0)).append(", et al. ");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Follows the author rules but ends with ed. or eds., e.g. [A, B] gives "A, and B, eds. ".
	 */
	public static String processEditorsToMLA (List<String> editors) {
		StringBuilder sb = new StringBuilder();
		if (editors.size() != 0) {
			if (editors.size() == 1) {
				sb.append(editors.get(0)).append(", ed. ");
			} else if (editors.size() == 2) {
				sb.append(editors.get(0)).append(", and ").append(editors.get(1)).append(", eds. ");
			} else if (editors.size() == 3) {
				sb.append(editors.get(0)).append(", ").append(editors.get(1)).append(", and ")
					.append(editors.get(2)).append(", eds. ");
			} else if (editors.size() > 3) {
				sb.append(editors.get(0)).append(", et al, eds. ");
			}
		}
		return sb.toString();
	}
	
	public static String processPagesToMLA (String pages) {
		if (pages.startsWith("p.")) {
			return pages.substring(2, pages.length());
		} else if (pages.startsWith("pp.")) {
			return pages.substring(3, pages.length());
		} else {
			return pages;
		}
	}
	
	/**
	 * Pairs places and publishers by index, stopping at the shorter list, and skips a pair whose
	 * publisher appeared at a lower index. For example, places [X, Y] with publishers [P, Q] gives
	 * "X: P; Y: Q, ".
	 */
	public static String processLocationsAndPublishersToMLA (List<String> places, List<String> publishers) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < places.size() && i < publishers.size(); i++) {
			boolean redundantPublisher = false;
			for (int j = i - 1; j >= 0; j--) {
				if (publishers.get(i).equals(publishers.get(j))) {
					redundantPublisher = true;
				}
			}
			if (!redundantPublisher) {
				sb.append(places.get(i)).append(": ").append(publishers.get(i));
				if (i + 1 < places.size() && i + 1 < publishers.size()) {
					sb.append("; ");
				} else {
					sb.append(", ");
				}
			}
		}
		return sb.toString();
	}
	
	public static String proccessTitleToMLA (String title) {
		//TODO removing illegal characters
		return title;
	}

}
