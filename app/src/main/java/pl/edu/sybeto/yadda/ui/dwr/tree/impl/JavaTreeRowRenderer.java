/*
 * Renders tree nodes as HTML table cells whose + and - spans call the page's expand and collapse
 * JavaScript functions with the tree, row and node ids. An expanded node with children nests a
 * bordered table with one row per child, each child drawn collapsed, so one call emits only one
 * level. Values placed in onclick are escaped for JavaScript and then for HTML, and node data text
 * is HTML-escaped.
 */
package pl.edu.sybeto.yadda.ui.dwr.tree.impl;

import java.util.Arrays;

import org.apache.commons.lang.StringEscapeUtils;

import pl.edu.sybeto.yadda.ui.dwr.tree.TreeNode;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeNodeRenderer;

public class JavaTreeRowRenderer implements TreeNodeRenderer {
    /**
     * JavaScript escaping stops a quote from ending the single-quoted argument, and HTML escaping
     * then keeps the result from ending the double-quoted onclick attribute. For example, a"b
     * becomes a\"b and then a\&quot;b.
     */
    private static String jsArg(String value) {
	return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
    }

    private void renderExpansionPoint(StringBuffer buf, String treeId, String rowId, String nodeId) {
	buf.append("<span onclick=\"expand('");
	buf.append(jsArg(treeId));
	buf.append("','");
	buf.append(jsArg(rowId));
	buf.append("','");
	buf.append(jsArg(nodeId));
	buf.append("','0');\">+</span>");
    }
    
    private void renderLeaf(StringBuffer buf, TreeNode data){
	buf.append("<td>");
	renderData(buf, data);
	buf.append("</td>");
    }

    private void renderCollapsePoint(StringBuffer buf, String treeId, String rowId, String nodeId) {
	buf.append("<span onclick=\"collapse('");
	buf.append(jsArg(treeId));
	buf.append("','");
	buf.append(jsArg(rowId));
	buf.append("','");
	buf.append(jsArg(nodeId));
	buf.append("','0');\">-</span>");
    }

    @Override
    public void renderNodeCollapsed(StringBuffer buf, String treeId, String rowId, String nodeId, TreeNode node) {
	// Root nodes get no spacer cell, so each non-root node sits one 20-pixel column to the right.
	if (!node.root)
	    renderDistance(buf);
	buf.append("<td>");
	renderExpansionPoint(buf, treeId, rowId, nodeId);
	renderData(buf, node);
	buf.append("</td>");
    }

    private void renderDistance(StringBuffer buf) {
	buf.append("<td width=\"20\">");
	buf.append("&nbsp;");
	buf.append("</td>");
    }

    @Override
    public void renderNodeExpanded(StringBuffer buf, String treeId, String rowId, String nodeId, TreeNode node) {
	if (!node.root)
	    renderDistance(buf);

	// A leaf gets neither a collapse control nor child rows.
	if (node.leaf) {
	    renderLeaf(buf, node);
	    return;
	} 
	
	// A non-leaf with an empty or null children list still gets a collapse control, but no nested
	// table.
	boolean isParent = (node.children != null && node.children.size() > 0);
	if (isParent) {
	    buf.append("<td><table border=\"1\"><tbody><tr><td colspan=\"2\">");
	} else {
	    buf.append("<td>");
	}
	    
	
	renderCollapsePoint(buf, treeId, rowId, nodeId);
	renderData(buf, node);
	if (isParent) {
	    buf.append("</td></tr>\n");
	} else {
	    buf.append("</td>");
	}
	if (node.children != null) {
	    for (TreeNode d : node.children) {
		buf.append("<tr id=\"");
		// Each child row id is treeId, a dot and the child id; for example, tree t and child 42
		// give t.42. The same string is passed as the rowId for the child's expand control.
		buf.append(StringEscapeUtils.escapeHtml(treeId +"."+ d.id));
		buf.append("\">");
		renderNodeCollapsed(buf, treeId, treeId + "." + d.id, d.id, d);
		buf.append("</tr>\n");
	    }
	}
	if (isParent) {
	    buf.append("</tbody></table></td>");
	}
    }

    private void renderData(StringBuffer buf, TreeNode node) {
	
	// Tuple data prints as a bracketed list such as [a, b]. Null data reaches toString and throws
	// a NullPointerException.
	String text = (node.data instanceof Object[]) ? Arrays.deepToString((Object[]) node.data) : node.data.toString();
	buf.append(StringEscapeUtils.escapeHtml(text));
    }
}
