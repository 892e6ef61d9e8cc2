/*
 * Builds lists of TreeNode items for a tree view from HierarchyService child listings.
 * handleBuildTreeRequest either expands one node, given by the root parameter, or builds a whole
 * initial tree from initialRoot. Both paths fetch the children and name the parent from the first
 * child's ancestor path. They turn each ObjectInfo into nodes through the first applicable
 * TreeNodeBuilder and sort the children with the TreeNodeSorter. Request parameters go unchanged
 * to the builders.
 */
package pl.edu.sybeto.yadda.ui.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.bind.ServletRequestUtils;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.tools.IdTypeHelper;
import pl.edu.sybeto.yadda.ui.tree.TreeNode;
import pl.edu.sybeto.yadda.ui.tree.TreeNodeBuilder;
import pl.edu.sybeto.yadda.ui.tree.comparision.TreeNodeSorter;

public class HierarchyTreeSearchUtils implements HierarchyTreeItemsBuilder{

    protected Logger logger = LoggerFactory.getLogger(HierarchyTreeSearchUtils.class);
    
    HierarchyService hierarchyService;
    
    private TreeNodeSorter treeNodeSorter;
    
    
    /**
     * Checked in list order; the first builder whose isApplicable accepts an item builds it, so
     * more specific builders must come earlier.
     */
    List<TreeNodeBuilder> treeNodeBuilders;

    public List<TreeNode> handleBuildTreeRequest(HttpServletRequest req) throws Exception {
        String parent = ServletRequestUtils.getStringParameter(req, "root");
        List<TreeNode> items = null;
        // A root of "source", or no root at all, means an initial load; initialRoot is then
        // required, and ServletRequestUtils throws if it is missing.
        if (!"source".equals(parent) && parent != null) {
            String parentLevel = getElementLevel(parent);
            PagingResponse<ElementInfo> childrenInfos = getChildrenInfoForElement(parent, parentLevel);
            // The parent carries only its ext id and a name; builders receive it as the parent of
            // each child row.
            ElementInfo parentInfo = new ElementInfo();
            parentInfo.setExtId(parent);
            setRootName(parentInfo, childrenInfos.getPage());
            items = buildChildrenTreeNodes(parentInfo, childrenInfos, req);
        } else {
            parent = ServletRequestUtils.getRequiredStringParameter(req, "initialRoot");
            items = createItems(parent, req);
        }
        return items;
    }
    
    public List<TreeNode> createItems(String initialRootId, HttpServletRequest req) throws Exception {
        List<TreeNode> items = null;
        boolean orderByPosition = false;
        // Only element ids have a level; any other id is browsed without ordering by position.
        if (isElement(initialRootId)) {
            String parentLevel = getElementLevel(initialRootId);
            orderByPosition = shouldOrderChildrenByPosition(parentLevel);
        }
        // Integer.MAX_VALUE fetches all children in one page, unlike the 1024 limit used when
        // expanding a single node.
        List<ElementInfo> children = hierarchyService.browseChildren(initialRootId, null, null, null, Integer.MAX_VALUE, false, orderByPosition).getPage();
        ObjectInfo rootInfo = new ObjectInfo();
        rootInfo.setExtId(initialRootId);
        setRootName(rootInfo, children);
        Map<String, String[]> params;
        if (req == null) {
            // no request, so no parameters
            params = Collections.EMPTY_MAP;
        } else {
            params = req.getParameterMap();
        }
        if (rootInfo != null) {
            // The root itself becomes row 0 with no parent. Its first node receives the children
            // directly, is expanded and has hasChildren cleared; any further nodes from the
            // builder get no children. If no builder applies, the method returns null.
            items = buildRow(rootInfo, null, 0, params);
            if (items != null && !items.isEmpty()) {
                TreeNode treeNode = items.get(0);
                treeNode.setChildren(buildChildrenTreeNodes(rootInfo, children, params));
                treeNode.setExpanded(true);
                treeNode.setHasChildren(false);
            }
        }
        return items;
    }

    private String getElementLevel(String elementId) {
        return hierarchyService.getElementLevel(elementId, "bwmeta1.hierarchy-class.hierarchy_Journal");
    }

    private boolean shouldOrderChildrenByPosition(String parentLevel) {
        // Children under journal volume, journal number and book series levels are ordered by
        // position.
        return YaddaIdConstants.ID_LEVEL_JOURNAL_VOLUME.equals(parentLevel) || YaddaIdConstants.ID_LEVEL_JOURNAL_NUMBER.equals(parentLevel) || YaddaIdConstants.ID_LEVEL_BOOK_SERIES.equals(parentLevel);
    }

    private boolean isElement(String id) {
        return "element".equals(IdTypeHelper.getYaddaIdType(id));
    }

    
    public PagingResponse<ElementInfo> getChildrenInfoForElement(String extId, String level) throws Exception {
        // Children are sorted ascending by name except under a journal-level parent, and their
        // contributors and position are loaded with them; at most 1024 come back.
        boolean orderAscendingByName = !YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL.equals(level);
        boolean orderByPosition = shouldOrderChildrenByPosition(level);
        return hierarchyService.browseChildren(extId, null, null, new ElementInfoFieldData[] {ElementInfoFieldData.CONTRIBUTORS, ElementInfoFieldData.POSITION}, 1024, orderAscendingByName, orderByPosition);
    }
    
    public void setRootName(ObjectInfo rootInfo, List<ElementInfo> children) {
       // Only the first child is read, and the first entry of its ancestor path gives the root
       // name. No children or no ancestor path leaves the name unset.
       if (!children.isEmpty()) {
           ElementInfo elementInfo = children.get(0);
           if (elementInfo != null) {
               List<InfoEntry> infoEntry = elementInfo.getAncestorPath();
               if (infoEntry != null) {
                   String name = infoEntry.get(0).getName();
                   rootInfo.setName(name);
               }
           }
       }
    }
    
    @SuppressWarnings("unchecked")
    public List<TreeNode> buildChildrenTreeNodes(ObjectInfo parent, PagingResponse<ElementInfo> children, HttpServletRequest req) throws Exception {
        return buildChildrenTreeNodes(parent, children.getPage(), req.getParameterMap());
    }
    
    public List<TreeNode> buildChildrenTreeNodes(ObjectInfo parent, List<ElementInfo> children, Map<String, String[]> params) throws Exception {
        List<TreeNode> items = new ArrayList<TreeNode>();
        // The index counts every child, including ones no builder accepts, so each number is the
        // child's position in the input list, not in the output.
        int i = 0;
        for (ObjectInfo info : children) {
            List<TreeNode> node = buildRow(info, parent, i++, params);
            if (node != null) {
                items.addAll(node);
            } else {
                logger.warn("No tree node builder for node " + info.getExtId());
            }
        }
        
        // Sorting comes after building, so the final order is the sorter's, not the order the
        // hierarchy service returned.
        items = treeNodeSorter.sort(items);
        
        return items;
    }


    @SuppressWarnings("unchecked")
    protected List<TreeNode> buildRow(ObjectInfo in, ObjectInfo parentInfo,
            int number, Map<String, String[]> params) {
        for (TreeNodeBuilder builder : treeNodeBuilders) {
            if (builder.isApplicable(in)) {
                return builder.build(in, parentInfo, number, params);
            }
        }
        
        // A null result means no builder applies; buildChildrenTreeNodes then warns and skips the
        // child, and createItems returns null.
        return null;
    }
    @Required
    public void setHierarchyService(HierarchyService hierarchyService) {
        this.hierarchyService = hierarchyService;
    }
    
    @Required
    public void setTreeNodeBuilders(List<TreeNodeBuilder> treeNodeBuilders) {
        this.treeNodeBuilders = treeNodeBuilders;
    }

    @Required
    public void setTreeNodeSorter(TreeNodeSorter treeNodeSorter) {
        this.treeNodeSorter = treeNodeSorter;
    }
    
    public ElementInfo extractInfo(String extId) throws ServiceException {
        // Always fails, because this class does not look up single elements.
        throw new ServiceException("Not supported operation in new util");
    }
    
    
    

}
