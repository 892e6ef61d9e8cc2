/*
 * Serves one level of a scientific-entity hierarchy per call. getNode fetches the element whose id
 * is parentId, plus its direct children, from the browser-views DAO, and turns them into a
 * TreeNode with shallow child nodes. Child nodes hold only their tuple, id and parent id and are
 * not expanded, so the caller walks the tree by calling getNode again with a child's id. Errors,
 * including a DAO factory that was never injected, are logged, and the node is returned as far as
 * it was filled.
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

public class EntityTreeDataSource implements TreeDataSource {
	private static final Log log = LogFactory.getLog(EntityTreeDataSource.class);
	
	 	 
	 	private DAOFactory daoFactory = null;
	 	
	 	/**
	 	 * The root flag is set when slot 5 of the fetched tuple equals this level id; setRootLevel
	 	 * can change it.
	 	 */
	 	private String rootLevel = "bwmeta1.level.hierarchy_Scientific_Entity";
	 

	    public static String LEAF_LEVEL = "bwmeta1.level.hierarchy_Scientific_Master";


	    protected static Map<String, String> types = new HashMap<String, String>();
	    
	    static {
		types.put("bwmeta1.level.hierarchy_Scientific_Entity", "entity");
		types.put("bwmeta1.level.hierarchy_Scientific_Institution", "institution");
		types.put("bwmeta1.level.hierarchy_Scientific_Master", "master");
		types.put("bwmeta1.level.hierarchy_Scientific_PHD", "phd");
		types.put("bwmeta1.level.hierarchy_Scientific_", "prefix");
		types.put("bwmeta1.level.hierarchy_Scientific_Work", "work");
	    }
	
	@Override
    public TreeNode getNode(String treeId, String parentId) {
		TreeNode ret = new TreeNode();
		if (rootLevel == null) {
		    rootLevel = rootLevel;
		}
		try {
		    // Slot 1 of the returned tuple is the element id and slot 5 its level id. A null or
		    // too-short tuple throws, leaving the returned node empty.
		    Serializable res[] = daoFactory.getBrowserViewsDAO().fetchElement(parentId);
	            
			if (this.rootLevel.equals(res[5])) ret.root = true;
	
			ret.setData(res);
			ret.setId((String) res[1]);
			// Children are looked up by the same parentId as the element itself.
			Serializable[][] childrenTuples = daoFactory.getBrowserViewsDAO().fetchChildren(parentId);
	
			// A childless element still gets an empty children list, not null.
			if ((childrenTuples == null) || (childrenTuples.length == 0)) {
			    ret.children = new ArrayList<TreeNode>();
			    ret.leaf = true;
			} else {
			    ret.children = new ArrayList<TreeNode>();
	
			    // ret.children follows the order returned by StringUtils.sortByNumbers on column
			    // 2.
			    childrenTuples = StringUtils.sortByNumbers(childrenTuples, 2);
			    for (Serializable[] row : childrenTuples) {
				TreeNode n = new TreeNode();
				n.data = row;
				n.id = (String) row[1];
				// Set to non-leaf because the child's own children are unknown until getNode is
				// called with its id.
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
