package pl.edu.sybeto.yadda.ui.view.details.journal.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.myfaces.custom.tree2.TreeNodeBase;

import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;

/**
 * A node of the journal tree (Tomahawk tree2) whose children, the elements one level below, are
 * read from the browser views only when the tree first asks for them. Browser rows hold the extId
 * at 1, the title at 2 and the level at 5.
 */
public class LazyTreeNode extends TreeNodeBase {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(LazyTreeNode.class);

	/**
	 * This field is transient, so it is null after deserialization. A node that has not loaded yet
	 * then fails to read its children, and the error is only logged.
	 */
	private final transient BrowserViewsDAO browserViewsDAO;

	private boolean childrenLoaded;

	public LazyTreeNode(String type, boolean leaf, String description, String identifier, BrowserViewsDAO browserViewsDAO) {
		super(type, description, identifier, leaf);
		this.browserViewsDAO = browserViewsDAO;
	}

	/**
	 * @return the tree node type of a hierarchy level, e.g. "Journal" for
	 *         "bwmeta1.level.hierarchy_Journal_Journal"
	 */
	public static String getTypeForLevelId(String levelId) {
		// Without '_' the whole id is returned, since lastIndexOf gives -1. A null levelId throws
		// NullPointerException.
		return levelId.substring(levelId.lastIndexOf('_') + 1);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List getChildren() {
		List children = super.getChildren();
		if (!childrenLoaded && !isLeaf()) {
			// Set before the fetch, so a failed fetch is not retried and the node stays childless.
			childrenLoaded = true;
			try {
				Serializable[][] rows = browserViewsDAO.fetchChildren(getIdentifier());
				List<LazyTreeNode> nodes = new ArrayList<LazyTreeNode>();
				for (Serializable[] row : rows) {
					String level = (String) row[5];
					// Only the Article level is a leaf; every other level can be expanded.
					boolean leaf = "bwmeta1.level.hierarchy_Journal_Article".equals(level);
					nodes.add(new LazyTreeNode(getTypeForLevelId(level), leaf, (String) row[2], (String) row[1], browserViewsDAO));
				}
				children.addAll(nodes);
			} catch (Exception e) {
				log.error("Couldn't read the children of " + getIdentifier(), e);
			}
		}
		return children;
	}
}
