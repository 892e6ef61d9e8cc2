/*
 * Serves one level of a book hierarchy tree per call. getNode reads the element named by parentId
 * and its direct children from the browser-views DAO, and wraps them as TreeNode objects. Each
 * child carries only its raw tuple, its id and its parent id, so deeper levels load only when the
 * caller calls getNode again with a child's id. Without an injected DAO factory, every call logs
 * an error and returns an empty node.
 */
package pl.edu.sybeto.yadda.ui.dwr.tree.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.repo.model.views.journal.JournalElement;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeDataSource;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeNode;
import pl.edu.sybeto.yadda.ui.utils.StringUtils;

public class BookTreeDataSource implements TreeDataSource {
    private static final Log log = LogFactory.getLog(BookTreeDataSource.class);


    private DAOFactory daoFactory = null;




    /**
     * Level id compared with slot 5 of the fetched tuple to set the root flag; it can be replaced
     * through setRootLevel.
     */
    private String rootLevel = "bwmeta1.level.hierarchy_Book_Publisher";


    public static String LEAF_LEVEL = "bwmeta1.level.hierarchy_Book_Book";

    protected static Map<String, String> types = new HashMap<String, String>();
    static {
	types.put("bwmeta1.level.hierarchy_Book_Book", "book");
	types.put("bwmeta1.level.hierarchy_Book_Part", "part");
	types.put("bwmeta1.level.hierarchy_Book_", "prefix");
	types.put("bwmeta1.level.hierarchy_Book_Publisher", "publisher");
	types.put("bwmeta1.level.hierarchy_Book_Section", "section");
	types.put("bwmeta1.level.hierarchy_Book_Series", "series");
    }

    @Override
    public TreeNode getNode(String treeId, String parentId) {
	TreeNode ret = new TreeNode();
	try {
	    // Slot 1 of the tuple is the element id and slot 5 is its level id. A null or shorter
	    // tuple throws, and the catch then returns the node unfilled.
	    Serializable res[] = this.daoFactory.getBrowserViewsDAO().fetchElement(parentId);
	   
		if (this.rootLevel.equals(res[5])) ret.root = true;

		ret.setData(res);
		ret.setId((String) res[1]);
		 Serializable[][] childrenTuples = this.daoFactory.getBrowserViewsDAO().fetchChildren(parentId);

		// A leaf still gets an empty list rather than null, so its children can be iterated
		// without a check.
		if ((childrenTuples == null) || (childrenTuples.length == 0)) {
		    ret.children = new ArrayList<TreeNode>();
		    ret.leaf = true;
		} else {
		    ret.children = new ArrayList<TreeNode>();
		    // The order produced by StringUtils.sortByNumbers on column 2 becomes the order of
		    // ret.children.
		    childrenTuples = StringUtils.sortByNumbers(childrenTuples, 2);
		    for (Serializable[] row : childrenTuples) {
			TreeNode n = new TreeNode();
			n.data = row;
			n.id = (String) row[1];
			// Children are marked non-leaf because their own children are not fetched here; a
			// later getNode call on the child decides.
			n.leaf = false;
			n.parentId = (String) row[6];
			n.root = false;
			ret.children.add(n);
		    }
		}
	} catch (Exception e) {
	    log.error(e);
	}
	return ret;
    }

    

    public String getTypeForJournalElement(JournalElement je) {
	throw new NotImplementedException();
    }

    

    public static String getTypeForLevelId(String levelId) {
	throw new NotImplementedException();
    }

    public String getRootLevel() {
	return rootLevel;
    }

    public void setRootLevel(String rootLevel) {
	this.rootLevel = rootLevel;
    }

    public void setDaoFactory(DAOFactory daoFactory) {
	this.daoFactory = daoFactory;
    }
}
