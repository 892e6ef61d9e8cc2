/*
 * Serves one level of the hierarchy tree per request. When the 'root' parameter is absent or
 * equals 'source', it builds the top items from the required 'initialRoot' parameter. Otherwise it
 * resolves the given parent, fetches its children and turns them into nodes. The resulting list
 * has repeated ids removed and goes to the configured view under 'items'.
 */
package pl.edu.sybeto.yadda.ui.tree;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.ui.utils.HierarchyTreeUtils;

/**
 * Controller responsible for creating data about hierarchy tree and passing
 * them to the view as one parameter called 'items'.
 */
public class HierarchyTreeController extends AbstractController {
	protected Logger logger = LoggerFactory.getLogger(HierarchyTreeController.class);
	
	String view;
	
	boolean removeDuplicates = true;
	
	HierarchyTreeUtils hierarchyTreeUtils;

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest req,
			HttpServletResponse resp) throws Exception {
		String parent = ServletRequestUtils.getStringParameter(req, "root");
		List<TreeNode> items = null; 
		if ("source".equals(parent) || parent == null) {
			// Both cases mean the first request for the tree, so 'initialRoot' must be present or
			// getRequiredStringParameter throws.
			parent = ServletRequestUtils.getRequiredStringParameter(req, "initialRoot");
			items = hierarchyTreeUtils.createItems(parent, req);
		}
		else {
			ObjectInfo parentInfo = null;
			parentInfo  = hierarchyTreeUtils.extractInfo(parent);
			// If extractInfo cannot resolve the parent string, a bare ElementInfo is built around
			// the raw string, so the child lookup below still has an info to use.
			if (parentInfo == null){
				parentInfo = new ElementInfo(null, parent, null, null);
			}
			PagingResponse<ElementInfo> childrensInfo = hierarchyTreeUtils.getChildrenInfoForElement(parentInfo.getExtId());
			items = hierarchyTreeUtils.buildChildrenTreeNodes(parentInfo, childrensInfo, req);
		}
		ModelAndView mav = new ModelAndView(view);
		if (items != null) {
			// remove duplicates from list
			Set<String> ids = new HashSet<String>();
			// Keeps the first node for each non-null id and drops later ones through the iterator.
			// Nodes with null ids are never dropped. For example, ids a, b, a, null, null leave a,
			// b, null, null.
			for (Iterator<TreeNode> iterator = items.iterator(); iterator.hasNext();) {
				TreeNode item = iterator.next();
				if (item.getId() != null && ids.contains(item.getId())) {
					iterator.remove();
				}
				ids.add(item.getId());
			}
			mav.addObject("items", items);
		}
		
		return mav;
	}

	@Required
	public void setView(String view) {
		this.view = view;
	}

	@Required
	public void setHierarchyTreeUtils(HierarchyTreeUtils hierarchyTreeUtils) {
		this.hierarchyTreeUtils = hierarchyTreeUtils;
	}
}
