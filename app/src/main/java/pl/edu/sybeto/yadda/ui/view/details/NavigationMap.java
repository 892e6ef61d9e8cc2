/*
 * Builds an HTML anchor for one level of the journal hierarchy, taking the target page and CSS
 * class from the level ext id; any other hierarchy throws.
 */
package pl.edu.sybeto.yadda.ui.view.details;

import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.lang.StringEscapeUtils;

public class NavigationMap {

	/**
	 * Converts the numeric id to decimal text, so 42 becomes "42", and delegates.
	 */
	public static String link(String levelExtId, long elementId, String title, String hierarchy) {
		return link(levelExtId, String.valueOf(elementId), title, hierarchy);
	}
	
	public static String link(String levelExtId, String elementId, String title, String hierarchy) {
		if ("bwmeta1.hierarchy-class.hierarchy_Journal".equals(hierarchy)) {
			// Both the id and the title are HTML-escaped before they go into the href and the link
			// text.
			String id = StringEscapeUtils.escapeHtml(elementId);
			String text = StringEscapeUtils.escapeHtml(title);
			// Number, volume and journal links share the "link.journal" class, while article, year
			// and publisher each have their own.
			if ("bwmeta1.level.hierarchy_Journal_Article".equals(levelExtId)) {
				// link on article
				return "<a class=\"link.article\" href=\"details/journal/article.nav?id="+id+"\">"+text+"</a>";
			} else if ("bwmeta1.level.hierarchy_Journal_Number".equals(levelExtId)) {
				// link on number
				return "<a class=\"link.journal\" href=\"details/journal/number.nav?id="+id+"\">"+text+"</a>";
			} else if ("bwmeta1.level.hierarchy_Journal_Volume".equals(levelExtId)) {
				// link on volume
				return "<a class=\"link.journal\" href=\"details/journal/volume.nav?id="+id+"\">"+text+"</a>";
			} else if ("bwmeta1.level.hierarchy_Journal_Journal".equals(levelExtId)) {
				// link on journal
				return "<a class=\"link.journal\" href=\"details/journal/journal.nav?id="+id+"\">"+text+"</a>";
			} else if ("bwmeta1.level.hierarchy_Journal_Year".equals(levelExtId)) {
				// link on year
				return "<a class=\"link.year\" href=\"details/journal/year.nav?id="+id+"\">"+text+"</a>";
			} else if ("bwmeta1.level.hierarchy_Journal_Publisher".equals(levelExtId)) {
				// link on publisher
				return "<a class=\"link.publisher\" href=\"details/journal/publisher.nav?id="+id+"\">"+text+"</a>";
			} else {
				// A level outside the six known ones yields the escaped title with no link.
				return text;
			}
		} else {
			// Reached for any other hierarchy, including null.
			throw new NotImplementedException("NavigationMap supports only journal hierarchy!");
		}
	}
	
}
