package pl.edu.sybeto.yadda.ui.tree;

import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;

/**
 * Interface of classes transforming data retrieved from hierarchy server
 * record into entries in the hierarchy tree
 */
public interface TreeNodeBuilder {
    
    /**
     * Checks if the builder is applicable for given ObjectInfo 
     * 
     * @param objectInfo info fetched from hierarchy server
     * @return true if builder is applicable, false otherwise
     */
    public boolean isApplicable(ObjectInfo objectInfo);
    
    /**
     * Transforms given ObjectInfo into list of tree nodes.
     * 
     * @param info info fetched from hierarchy server
     * @param parentObjectInfo info about given element's parent in hierarchy
     * @param index index of given element in the list of siblings stored in hierarchy
     * @param params request parameters
     *  
     * @return list of tree nodes to be added to the hierarchy tree
     */
    public List<TreeNode> build(ObjectInfo info, ObjectInfo parentObjectInfo, int index, Map<String,String[]> params);
}
