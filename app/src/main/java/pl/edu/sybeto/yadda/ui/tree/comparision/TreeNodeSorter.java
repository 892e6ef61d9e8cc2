package pl.edu.sybeto.yadda.ui.tree.comparision;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.edu.sybeto.yadda.ui.tree.TreeNode;

/**
 * Orders sibling tree nodes: higher order priority first, then by their sort keys in turn, each
 * ascending or descending as the node says (a missing key sorts first).
 */
public class TreeNodeSorter {

    private static final Comparator<TreeNode> ORDER = new Comparator<TreeNode>() {
        @Override
        public int compare(TreeNode a, TreeNode b) {
            if (a.getOrderPriority() != b.getOrderPriority()) {
                return a.getOrderPriority() > b.getOrderPriority() ? -1 : 1;
            }
            // Only the keys both nodes have are compared. If one node has extra keys and all
            // shared keys tie, the nodes compare equal.
            int keys = Math.min(a.getSortKeys().length, b.getSortKeys().length);
            for (int i = 0; i < keys; i++) {
                int result = compareKeys(a.getSortKeys()[i], b.getSortKeys()[i]);
                if (result != 0) {
                    // The direction for key i is read from the first node's flags, so its flag
                    // array must be at least as long as its key array.
                    return a.getSortDescending()[i] ? -result : result;
                }
            }
            return 0;
        }
    };

    private static int compareKeys(String a, String b) {
        if (a == null || b == null) {
            // A null key sorts before any string, and two nulls tie.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }

    /**
     * @return a new list with the nodes in order
     */
    public List<TreeNode> sort(List<TreeNode> nodes) {
        // The caller's list is copied and left unchanged. Collections.sort is stable, so tied
        // nodes keep their input order.
        List<TreeNode> result = new ArrayList<TreeNode>(nodes);
        Collections.sort(result, ORDER);
        return result;
    }
}
