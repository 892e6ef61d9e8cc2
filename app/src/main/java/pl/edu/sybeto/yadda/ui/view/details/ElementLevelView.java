/*
 * Holds one element's ancestry as up to six levels, each an element id, a level ext id and a name
 * text, and renders it as HTML breadcrumbs. The array constructor, or the setters followed by
 * update(), fills the l0..l5 fields, and update() turns each level with a non-null ext id into a
 * names entry, from l5 down to l0. The compound-name methods indent names entries with STARTS and
 * bold the last one, while the context-name methods choose a layout from the hierarchy and the
 * last level. Links for names entries come from NavigationMap.link, which accepts only the journal
 * hierarchy.
 */
package pl.edu.sybeto.yadda.ui.view.details;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.lang.StringEscapeUtils;

public class ElementLevelView implements Serializable {

	private static final long serialVersionUID = 7473398963475875484L;

	/**
	 * Hierarchy class id: getContextName0 and getContextName1 branch on it, and NavigationMap.link
	 * throws unless it is the journal hierarchy class.
	 */
	private String hierarchy;
	
	/**
	 * One slot per journal level, each holding that level's names entry. A slot stays null when no
	 * entry has that level, and prepare renders it as an empty string.
	 */
	public class ArticleLevelView {
		String[] article;
		String[] number;
		String[] volume;
		String[] year;
		String[] journal;
		String[] publisher;
	}
	
	/**
	 * A level counts as present only when its level_extid is non-null; its element id and name
	 * text may still be null.
	 */
	String l0_element_id;
	String l0_level_extid;
	String l0_name_text;
	
	String l1_element_id;
	String l1_level_extid;
	String l1_name_text;
	
	String l2_element_id;
	String l2_level_extid;
	String l2_name_text;
	
	String l3_element_id;
	String l3_level_extid;
	String l3_name_text;
	
	String l4_element_id;
	String l4_level_extid;
	String l4_name_text;
	
	String l5_element_id;
	String l5_level_extid;
	String l5_name_text;
	
	/**
	 * Indent prefix by names index: index i is a line break followed by i non-breaking spaces, and
	 * index 0 is empty, so index 5 is the highest usable position.
	 */
	public static String[] STARTS = new String[]{ "", "<br/>&nbsp;", "<br/>&nbsp;&nbsp;", "<br/>&nbsp;&nbsp;&nbsp;", "<br/>&nbsp;&nbsp;&nbsp;&nbsp;", "<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" };
	
	/**
	 * Entries are {name text, level ext id, element id as text}, so the lowest present level is
	 * last. A capacity of 5 is only the initial size; a sixth entry grows the list.
	 */
	List<String[]> names = new ArrayList<String[]>(5); 	
	
	/**
	 * A later entry with the same level overwrites an earlier one, and levels outside the six
	 * journal levels are skipped.
	 */
	private ArticleLevelView getArticleView() {
		ArticleLevelView ret = new ArticleLevelView();
		for (int i=0 ; i<names.size() ; i++) {
			String[] n = names.get(i);
			if ("bwmeta1.level.hierarchy_Journal_Article".equals(n[1])) {
				ret.article = n;
			} else if ("bwmeta1.level.hierarchy_Journal_Number".equals(n[1])) {
				ret.number = n;
			} else if ("bwmeta1.level.hierarchy_Journal_Volume".equals(n[1])) {
				ret.volume = n;
			} else if ("bwmeta1.level.hierarchy_Journal_Year".equals(n[1])) {
				ret.year = n;
			} else if ("bwmeta1.level.hierarchy_Journal_Journal".equals(n[1])) {
				ret.journal = n;
			} else if ("bwmeta1.level.hierarchy_Journal_Publisher".equals(n[1])) {
				ret.publisher = n;
			}
		}
		return ret;
	}
	
	public String getCompoundName0() {
		return getCompoundName0(null, null, false);
	}
	
	/**
	 * fromIdx and toIdx default to the whole list. toIdx must not exceed names.size(), and no
	 * index may pass 5, the last STARTS index. Only the last entry of names gets the bold span, so
	 * a toIdx below size renders none. With three names the result is link0, "<br/>&nbsp;" link1,
	 * "<br/>&nbsp;&nbsp;:<span class=\"bolder\"> " link2 "</span>".
	 */
	public String getCompoundName0(Integer fromIdx, Integer toIdx, boolean removeBR) {
		if (fromIdx==null)
			fromIdx = 0;
		if (toIdx==null)
			toIdx = names.size();
		
		StringBuffer buf = new StringBuffer();
		for (int i=fromIdx ; i<toIdx ; i++) {
			// removeBR drops only the line break and keeps the padding, so index 2 yields
			// "&nbsp;&nbsp;" and every entry runs on one line.
			buf.append(removeBR ? STARTS[i].replaceAll("<br/>", "") : STARTS[i]);
			if (i==names.size()-1) buf.append(":<span class=\"bolder\"> ");
			String[] n = names.get(i);
			// Entries store {title, level, id}, while link takes level, id and title, hence the
			// index order.
			buf.append(NavigationMap.link(n[1], n[2], n[0], hierarchy));
			if (i==names.size()-1) buf.append("</span>");
		}
		
		return buf.toString();
	}
	
	/**
	 * For an article this renders three lines: the bold article link; journal, year, volume and
	 * number joined by single spaces; and the publisher. Missing slots render empty but keep their
	 * spaces. Any other last level falls back to the full compound name. With no level ext id set
	 * the result is "", and a non-journal hierarchy throws.
	 */
	public String getContextName0() {
		if ("bwmeta1.hierarchy-class.hierarchy_Journal".equals(hierarchy)) {
			// Read from the level fields, not from names, so the two agree only if update() ran
			// after the fields were last set.
			String last = getLastLevel();
			if (last==null) return "";
			StringBuffer buf = new StringBuffer();
			if ("bwmeta1.level.hierarchy_Journal_Article".equals(last)) {
				ArticleLevelView alv = getArticleView();
				buf.append("<span class=\"bolder\">");
				buf.append(prepare(alv.article));
				buf.append("</span>");
				buf.append("<br/>");
				
				buf.append(prepare(alv.journal));
				buf.append(" ");
				buf.append(prepare(alv.year));
				buf.append(" ");
				buf.append(prepare(alv.volume));
				buf.append(" ");
				buf.append(prepare(alv.number));
				buf.append("<br/>");
				
				buf.append(prepare(alv.publisher));
	
				return buf.toString();
			} else {
				return getCompoundName0();
			}
		} else {
			throw new NotImplementedException("ElementLevelView supports only journal hierarchy!");
		}
	}
	
	/**
	 * Uses the same article layout as getContextName0. For other journal levels it drops names
	 * index 0, the topmost present level, and strips the line breaks. The subscriber hierarchy is
	 * served from the raw l4 and l3 fields.
	 */
	public String getContextName1() {
		if ("bwmeta1.hierarchy-class.hierarchy_Journal".equals(hierarchy)) {
			String last = getLastLevel();
			if (last==null) return "";
			StringBuffer buf = new StringBuffer();
			if ("bwmeta1.level.hierarchy_Journal_Article".equals(last)) {
				ArticleLevelView alv = getArticleView();
				buf.append("<span class=\"bolder\">");
				buf.append(prepare(alv.article));
				buf.append("</span>");
				buf.append("<br/>");
				
				buf.append(prepare(alv.journal));
				buf.append(" ");
				buf.append(prepare(alv.year));
				buf.append(" ");
				buf.append(prepare(alv.volume));
				buf.append(" ");
				buf.append(prepare(alv.number));
				buf.append("<br/>");
				
				buf.append(prepare(alv.publisher));
	
				return buf.toString();
			} else {
				// With three names this gives "&nbsp;" link1, then "&nbsp;&nbsp;:" and the bold
				// link2, all on one line.
				return getCompoundName0(1, null, true);
			}
		} else if ("subscriber".equals(hierarchy)) {
			// The href is the escaped element id itself, and a null id or name becomes empty. The
			// l3 anchor is bold and follows an "&nbsp;:&nbsp;" separator.
			String html = "";
			html += "" +
					"<a href=\"" + (l4_element_id!=null ? StringEscapeUtils.escapeHtml(l4_element_id) : "") + "\">" +
					(l4_name_text!=null ? StringEscapeUtils.escapeHtml(l4_name_text) : "") +
					"</a>";
			html += "&nbsp;:&nbsp;";
			html += "" +
					"<span class=\"bolder\">" +
					"<a href=\"" + (l3_element_id!=null ? StringEscapeUtils.escapeHtml(l3_element_id) : "") + "\">" +
					(l3_name_text!=null ? StringEscapeUtils.escapeHtml(l3_name_text) : "") +
					"</a>" +
					"</span>";
			return html;
		} else {
			throw new NotImplementedException("ElementLevelView supports only journal hierarchy!");
		}
	}	
	
	/**
	 * Works like getCompoundName0 without the colon. It starts at index 1 with prefix STARTS[i-1],
	 * so the second entry is unindented. With three names the result is link1, then "<br/>&nbsp;"
	 * and the bold link2; with one name it is empty.
	 */
	public String getCompoundName1() {
		StringBuffer buf = new StringBuffer();
		for (int i=1 ; i<names.size() ; i++) {
			buf.append(STARTS[i-1]);
			if (i==names.size()-1) buf.append("<span class=\"bolder\">");
			String[] n = names.get(i);
			buf.append(NavigationMap.link(n[1], n[2], n[0], hierarchy));
			if (i==names.size()-1) buf.append("</span>");
		}
		return buf.toString();
	}
	
	private String prepare(String[] n) {
		if (n==null) return "";
		return NavigationMap.link(n[1], n[2], n[0], hierarchy);
	}
	
	/**
	 * Returns the first non-null level ext id, checking l0 first, which is the level update()
	 * places last in names. Returns null when no level is set.
	 */
	private String getLastLevel() {
		if (l0_level_extid!=null) return l0_level_extid;
		if (l1_level_extid!=null) return l1_level_extid;
		if (l2_level_extid!=null) return l2_level_extid;
		if (l3_level_extid!=null) return l3_level_extid;
		if (l4_level_extid!=null) return l4_level_extid;
		return l5_level_extid;
	}
	
	/**
	 * Appends without clearing names, so each further call adds the present levels again. A null
	 * element id becomes the text "null" through String.valueOf.
	 */
	public void update() {
		if (l5_level_extid!=null)
			names.add(new String[]{l5_name_text, l5_level_extid, String.valueOf(l5_element_id)});
		if (l4_level_extid!=null)
			names.add(new String[]{l4_name_text, l4_level_extid, String.valueOf(l4_element_id)});
		if (l3_level_extid!=null)
			names.add(new String[]{l3_name_text, l3_level_extid, String.valueOf(l3_element_id)});
		if (l2_level_extid!=null)
			names.add(new String[]{l2_name_text, l2_level_extid, String.valueOf(l2_element_id)});
		if (l1_level_extid!=null)
			names.add(new String[]{l1_name_text, l1_level_extid, String.valueOf(l1_element_id)});
		if (l0_level_extid!=null)
			names.add(new String[]{l0_name_text, l0_level_extid, String.valueOf(l0_element_id)});
	}
	
	/**
	 * update() runs while every level field is still null, so names starts empty until the setters
	 * are followed by update().
	 */
	public ElementLevelView(String hierarchy) {
		update();
		this.hierarchy = hierarchy;
	}
	
	/**
	 * values must hold at least 18 items in l0..l5 order, each triple being element id, level ext
	 * id, name text. Each item must be a String or null, or the cast throws.
	 */
	public ElementLevelView(Object[] values, String hierarchy) {
		this.hierarchy = hierarchy;
		
		int i=0;
		l0_element_id = (String)values[i++];
		l0_level_extid = (String)values[i++];
		l0_name_text = (String)values[i++];
		
		l1_element_id = (String)values[i++];
		l1_level_extid = (String)values[i++];
		l1_name_text = (String)values[i++];
		
		l2_element_id = (String)values[i++];
		l2_level_extid = (String)values[i++];
		l2_name_text = (String)values[i++];
		
		l3_element_id = (String)values[i++];
		l3_level_extid = (String)values[i++];
		l3_name_text = (String)values[i++];
		
		l4_element_id = (String)values[i++];
		l4_level_extid = (String)values[i++];
		l4_name_text = (String)values[i++];
		
		l5_element_id  = (String)values[i++];
		l5_level_extid = (String)values[i++];
		l5_name_text = (String)values[i++];
		
		update();
	}

	public String getL0_element_id() {
		return l0_element_id;
	}

	public void setL0_element_id(String l0_element_id) {
		this.l0_element_id = l0_element_id;
	}

	public String getL0_level_extid() {
		return l0_level_extid;
	}

	public void setL0_level_extid(String l0_level_extid) {
		this.l0_level_extid = l0_level_extid;
	}

	public String getL0_name_text() {
		return l0_name_text;
	}

	public void setL0_name_text(String l0_name_text) {
		this.l0_name_text = l0_name_text;
	}

	public String getL1_element_id() {
		return l1_element_id;
	}

	public void setL1_element_id(String l1_element_id) {
		this.l1_element_id = l1_element_id;
	}

	public String getL1_level_extid() {
		return l1_level_extid;
	}

	public void setL1_level_extid(String l1_level_extid) {
		this.l1_level_extid = l1_level_extid;
	}

	public String getL1_name_text() {
		return l1_name_text;
	}

	public void setL1_name_text(String l1_name_text) {
		this.l1_name_text = l1_name_text;
	}

	public String getL2_element_id() {
		return l2_element_id;
	}

	public void setL2_element_id(String l2_element_id) {
		this.l2_element_id = l2_element_id;
	}

	public String getL2_level_extid() {
		return l2_level_extid;
	}

	public void setL2_level_extid(String l2_level_extid) {
		this.l2_level_extid = l2_level_extid;
	}

	public String getL2_name_text() {
		return l2_name_text;
	}

	public void setL2_name_text(String l2_name_text) {
		this.l2_name_text = l2_name_text;
	}

	public String getL3_element_id() {
		return l3_element_id;
	}

	public void setL3_element_id(String l3_element_id) {
		this.l3_element_id = l3_element_id;
	}

	public String getL3_level_extid() {
		return l3_level_extid;
	}

	public void setL3_level_extid(String l3_level_extid) {
		this.l3_level_extid = l3_level_extid;
	}

	public String getL3_name_text() {
		return l3_name_text;
	}

	public void setL3_name_text(String l3_name_text) {
		this.l3_name_text = l3_name_text;
	}

	public String getL4_element_id() {
		return l4_element_id;
	}

	public void setL4_element_id(String l4_element_id) {
		this.l4_element_id = l4_element_id;
	}

	public String getL4_level_extid() {
		return l4_level_extid;
	}

	public void setL4_level_extid(String l4_level_extid) {
		this.l4_level_extid = l4_level_extid;
	}

	public String getL4_name_text() {
		return l4_name_text;
	}

	public void setL4_name_text(String l4_name_text) {
		this.l4_name_text = l4_name_text;
	}

	public String getL5_element_id() {
		return l5_element_id;
	}

	public void setL5_element_id(String l5_element_id) {
		this.l5_element_id = l5_element_id;
	}

	public String getL5_level_extid() {
		return l5_level_extid;
	}

	public void setL5_level_extid(String l5_level_extid) {
		this.l5_level_extid = l5_level_extid;
	}

	public String getL5_name_text() {
		return l5_name_text;
	}

	public void setL5_name_text(String l5_name_text) {
		this.l5_name_text = l5_name_text;
	}

	/**
	 * Returns the list itself, so changes made by the caller affect what is rendered.
	 */
	public List<String[]> getNames() {
		return names;
	}

	public void setNames(List<String[]> names) {
		this.names = names;
	}
	
}
