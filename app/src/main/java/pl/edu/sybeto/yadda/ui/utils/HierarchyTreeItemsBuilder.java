package pl.edu.sybeto.yadda.ui.utils;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.ui.tree.TreeNode;

/**
 * Builds hierarchy browse tree nodes, either for the first view under an initial root or for
 * expanding a single node.
 */
public interface HierarchyTreeItemsBuilder{


    /**
     * Builds TreeNode items for given initial root and request
     * @param initialRootId id of the initial root
     * @param req current request (its parameters are passed to the node builders)
     */
    List<TreeNode> createItems(String initialRootId, HttpServletRequest req) throws Exception;

    
    /**
     * Retrieves children infos for given entity.
     * @param elemExtId external id of an entity
     * @param level level of parent
     * @return childrens infos
     * @throws Exception
     */
    PagingResponse<ElementInfo> getChildrenInfoForElement(String elemExtId, String level) throws Exception;
    
    /**
     * Sets the root's display name from the children list, which is used only as a source for the
     * name.
     */
    void setRootName (ObjectInfo rootInfo, List<ElementInfo> children);
    
    /**
     * Builds list of TreeNodes for given parent
     * @param parent ObjectInfo of given parent of children
     * @param children paged response with children ElementInfos
     * @param req current request (its parameters are passed to the node builders)
     * @return tree nodes of the children
     */
    List<TreeNode> buildChildrenTreeNodes(ObjectInfo parent, PagingResponse<ElementInfo> children, HttpServletRequest req) throws Exception;
    /**
     * Builds list of TreeNodes for given parent
     * @param parent ObjectInfo of given parent of children
     * @param children children ElementInfos
     * @param params request parameters passed to the node builders
     * @return tree nodes of the children
     */
    List<TreeNode> buildChildrenTreeNodes(ObjectInfo parent, List<ElementInfo> children, Map<String, String[]> params) throws Exception;

   /**
    * Reads the tree parameters from the request and returns the nodes to render for it.
    */
   List<TreeNode> handleBuildTreeRequest(HttpServletRequest req) throws Exception;

/**
 * Kept on the interface; new code should not depend on it.
 */
@Deprecated
   ElementInfo extractInfo(String extId) throws ServiceException;


}
