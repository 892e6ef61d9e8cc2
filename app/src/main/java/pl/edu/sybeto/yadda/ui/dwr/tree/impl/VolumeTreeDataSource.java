/*
 * Builds one level of the volume browser tree on demand: getNode loads the requested element row
 * and its child rows through the browser views DAO, and wraps each child row as an unexpanded
 * TreeNode. Rows are Serializable arrays addressed by column, with the id in column 1, the level
 * in column 5 and the parent id in column 6. Article children are reordered by page position
 * looked up through the InfoService, while other children are ordered numerically by column 2.
 * Both the DAO factory and the info service must be injected before getNode is called.
 */
package pl.edu.sybeto.yadda.ui.dwr.tree.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.NotImplementedException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.repo.model.views.journal.JournalElement;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeDataSource;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeNode;
import pl.edu.sybeto.yadda.ui.utils.StringUtils;

/**
 * Data source for volume browser tree
 * @see JournalElement
 */
public class VolumeTreeDataSource implements TreeDataSource {

    private static final Log log = LogFactory.getLog(VolumeTreeDataSource.class);
    
    private DAOFactory daoFactory = null;
    
    /**
     * Elements at this level are flagged as tree roots; setRootLevel can replace it.
     */
    private String rootLevel = "bwmeta1.level.hierarchy_Journal_Volume";

    private InfoService infoService;    

    public void setInfoService(InfoService infoService) {
      this.infoService = infoService;
    }
    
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
        // Any exception below is logged and this node is returned as filled so far, so a failed
        // fetch yields a bare node rather than an error.
        TreeNode ret = new TreeNode();
        try {
            Serializable[] res = daoFactory.getBrowserViewsDAO().fetchElement(parentId);
            if(rootLevel.equals(res[5])) {
                ret.root = true;
            }
            ret.setData(res);
            ret.setId((String)res[1]);
            Serializable[][] childrenTuples = daoFactory.getBrowserViewsDAO().fetchChildren(parentId);
            ret.children = new ArrayList<TreeNode>();
            // A node whose child query returns null or nothing is marked a leaf here, and this is
            // the only place leaf becomes true.
            if(childrenTuples == null || childrenTuples.length == 0) {
                ret.leaf = true;
            } else {
                // The level of the first child alone decides how all siblings are sorted.
                if(childrenTuples[0][5].equals("bwmeta1.level.hierarchy_Journal_Article"))
                {
                    // articles are sorted by their page position, stored in column 20
               		List<String> list = new LinkedList<String>();
                    for (int i = 0; i < childrenTuples.length; i++)
                    {
                    	list.add((String) childrenTuples[i][1]);
                    }
                    // The returned list is read by index below, so it must hold one ElementInfo
                    // per id, in the same order as the rows.
                    List<ObjectInfo> strony = infoService.extractInfos(list, ElementInfoFieldData.ALL_FIELDS,"bwmeta1.hierarchy-class.hierarchy_Journal");
                    for (int i = 0; i < childrenTuples.length; i++)
                    {
                    	childrenTuples[i][20] = ((ElementInfo)strony.get(i)).getPosition();
                    }
                    // Rows are reordered on column 20, which now holds each article's position
                    // instead of the value the DAO returned.
                    childrenTuples = StringUtils.sortJournalByPages(childrenTuples, 20, false);
                }
                else
                {
                    childrenTuples = StringUtils.sortByNumbers(childrenTuples, 2);
                }
                for(Serializable[] row : childrenTuples) {
                    TreeNode n = new TreeNode();
                    n.data = row;
                    n.id = (String)row[1];
                    // Children are always sent as non-leaf; whether one has children is found only
                    // when the client asks for it through getNode.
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
    
    public InfoService getInfoService() {
    		return infoService;
    }

}
