/*
 * Wraps the tree node for the current element, taken from HierarchyTreeUtils, in a
 * HierarchyTreeView for the details page; failures leave the node null instead of aborting the
 * build.
 */
package pl.edu.sybeto.yadda.ui.details.model.ymodel;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.ui.details.filter.IFilteringContext;
import pl.edu.sybeto.yadda.ui.tree.TreeNode;
import pl.edu.sybeto.yadda.ui.utils.HierarchyTreeUtils;

/**
 * Creates <b>TreeNode</b> model of the current element.
 *
 */
public class HierarchyElementTreeRepoPartBuilder extends AbstractRepoPartBuilder {
    
	/**
	 * <b>View</b> class 
	 *
	 */
	public static class HierarchyTreeView {
        TreeNode treeNode;
		
		public HierarchyTreeView(TreeNode tree) {
        	this.treeNode = tree;
        }
		
		public TreeNode getTreeNode() {
	        return treeNode;
        }
		
		public void setTreeNode(TreeNode treeNode) {
	        this.treeNode = treeNode;
        }
    }
	
	private static final Logger log = LoggerFactory.getLogger(HierarchyElementTreeRepoPartBuilder.class);
	
	/**
	 * Must be set before use, since every build calls it.
	 */
	HierarchyTreeUtils hierarchyTreeUtils;
    

	@Override
	protected Object buildElementViewPart(YExportable exp, String[] elementTags, Map<String, Object> additionalParameters, IFilteringContext filteringContext) {
		YElement element = (YElement) exp;
		
        TreeNode treeNode = null;
		try {
	        // Only the first returned item is kept. A null list leaves the node null; an empty
	        // list makes get(0) throw, which the catch logs, also leaving the node null.
	        List<TreeNode> items = hierarchyTreeUtils.createItems(element.getId(), null);
	        if (items != null) {
	        	treeNode = items.get(0);
	        }
        } catch (Exception e) {
            log.error("Details: Error getting element from browser! extId=" + element.getId(), e);
        }
        
		// A view is returned in every case, even when its node is null.
		return new HierarchyTreeView(treeNode);
	}
	

	@Required
	public void setHierarchyTreeUtils(HierarchyTreeUtils hierarchyTreeUtils) {
		this.hierarchyTreeUtils = hierarchyTreeUtils;
	}

}
