/*
 * Builds one level of the year browser tree on demand, in the same way as the volume tree: getNode
 * reads the requested element row and its children through the browser views DAO and returns them
 * as TreeNodes, with the id in column 1, the level in column 5 and the parent id in column 6.
 * Unlike the volume tree, article children keep the order the DAO returns them in, and only
 * non-article children are sorted numerically by column 2. The DAO factory must be set before the
 * first call.
 */
package pl.edu.sybeto.yadda.ui.dwr.tree.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.repo.model.views.journal.JournalElement;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeDataSource;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeNode;
import pl.edu.sybeto.yadda.ui.utils.StringUtils;

/**
 * Data source for year browser tree
 * @see JournalElement
 */
public class YearTreeDataSource implements TreeDataSource {

    private static final Log log = LogFactory.getLog(YearTreeDataSource.class);
    
    private DAOFactory daoFactory = null;
    
    /**
     * Elements at this level get the root flag; setRootLevel can change it.
     */
    private String rootLevel = "bwmeta1.level.hierarchy_Journal_Year";
    
    private static final Pattern PATTERN_INCLUDES_DIVIDED_DIGITS = Pattern.compile("^.*\\d+[ ]*[/-][ ]*\\d+.*$");
    
    public static String LEAF_LEVEL = "bwmeta1.level.hierarchy_Journal_Article";
    
    protected static Map<String,String> types = new HashMap<String,String>();    
    
    static {
        types.put("bwmeta1.level.hierarchy_Journal_Publisher","publisher");
        types.put("bwmeta1.level.hierarchy_Journal_Journal","journal");
        types.put("bwmeta1.level.hierarchy_Journal_Year","year");
        types.put("bwmeta1.level.hierarchy_Journal_Series","series");
        types.put("bwmeta1.level.hierarchy_Journal_Volume","volume");
        types.put("bwmeta1.level.hierarchy_Journal_Number","number");
        types.put("bwmeta1.level.hierarchy_Journal_Article","article");
        types.put("bwmeta1.level.hierarchy_Journal_Part","part");        
    }
    
    @Override
    public TreeNode getNode(String treeId, String parentId) {
        TreeNode ret = new TreeNode();
        // Failures are logged and swallowed, so callers receive whatever part of the node was
        // filled before the exception.
        try {
            Serializable[] res = daoFactory.getBrowserViewsDAO().fetchElement(parentId);
            if(rootLevel.equals(res[5])) {
                ret.root = true;
            }
            ret.setData(res);
            ret.setId((String)res[1]);
            Serializable[][] childrenTuples = daoFactory.getBrowserViewsDAO().fetchChildren(parentId);
            ret.children = new ArrayList<TreeNode>();
            if(childrenTuples == null || childrenTuples.length == 0) {
                ret.leaf = true;
            } else {
                // Only the first child's level is checked, so the whole list is either sorted or
                // left as fetched.
                if(!childrenTuples[0][5].equals("bwmeta1.level.hierarchy_Journal_Article")) {
                    childrenTuples = StringUtils.sortByNumbers(childrenTuples, 2);
                }
                for(Serializable[] row : childrenTuples) {
                    TreeNode n = new TreeNode();
                    n.data = row;
                    n.id = (String)row[1];
                    // Every child goes out as non-leaf; a leaf is detected only when getNode is
                    // later called for it and finds no children.
                    n.leaf = false;
                    n.parentId = (String)row[6];
                    n.root = false;
                    ret.children.add(n);
                }
            }
        } catch(Exception e) {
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
