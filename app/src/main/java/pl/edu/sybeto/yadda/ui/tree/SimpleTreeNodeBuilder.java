/*
 * Accepts any object and turns it into a single node. The node's id is the object's ext id, and
 * its name serves as both label and sort key, with order priority zero and ascending order.
 */
package pl.edu.sybeto.yadda.ui.tree;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;

/**
 * Simplest node builder.
 */
public class SimpleTreeNodeBuilder implements TreeNodeBuilder {

    public boolean isApplicable(ObjectInfo objectInfo) {
        return true;
    }

    public List<TreeNode> build(ObjectInfo info, ObjectInfo parentInfo, int number, Map<String,String[]> params) {
        return Collections.singletonList(new TreeNode(info.getExtId(), info.getName(), info.getName(), true, 0, false));
    }

}
