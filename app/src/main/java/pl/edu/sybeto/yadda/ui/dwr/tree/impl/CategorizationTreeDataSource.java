/*
 * Builds a lazily expanded category tree whose node ids take three forms: the fixed CATEGORY_CLASS
 * id for the top node, a classification ext id, and a category key made of a classification ext id
 * and a category code joined by "=split=". getNode works out which form parentId has and fills a
 * data tuple for that node. It then calls getChildren, which lists classifications through
 * TypeBrowseService for the top node and subcategories through CategoryService otherwise. Each
 * child row is a 7-slot tuple whose slot 1 is the id a later getNode call takes and whose slot 6
 * is the parent id. Service failures are logged and leave the node partly filled.
 */
package pl.edu.sybeto.yadda.ui.dwr.tree.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.category.CategoryInfo;
import pl.edu.sybeto.yadda.client.category.CategoryService;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.client.hierarchy.TypeBrowseService;
import pl.edu.sybeto.model.bwmeta.desklight.Classification;
import pl.edu.sybeto.yadda.repo.model.views.journal.JournalElement;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeDataSource;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeNode;
import pl.edu.sybeto.yadda.ui.utils.StringUtils;

public class CategorizationTreeDataSource implements TreeDataSource {
    private static final Logger log = LoggerFactory.getLogger(CategorizationTreeDataSource.class);
    private String rootLevel = "bwmeta1.level.hierarchy_Journal_Volume";
    public static String LEAF_LEVEL = "bwmeta1.level.hierarchy_Journal_Article";
    private DAOFactory daoFactory = null;
    private TypeBrowseService typeBrowseService;
    private CategoryService categoryService;
    /**
     * Id of the synthetic top node that lists all classifications; getNode and getChildren both
     * test for it by exact string match.
     */
    public static final String CATEGORIZATION_EXTID_PARAM = "CATEGORY_CLASS";

    @Override
    public TreeNode getNode(String treeId, String parentId) {
        TreeNode ret = new TreeNode();
        try {
            Serializable res[];
            Serializable[][] childrenTuples = null;
            // Only slots 0 to 6 are ever written below; the remaining slots stay null in the
            // node's data.
            res = new Serializable[24];
            // A null parentId throws here, and the catch turns that into an empty node.
            if (parentId.equals(CATEGORIZATION_EXTID_PARAM)) {

                res[1] = CATEGORIZATION_EXTID_PARAM;
                res[2] = "";
                res[3] = "null";
                res[5] = "tree.category.classyfications";
                ret.root = true;
                ret.setData(res);
                ret.setId((String) res[1]);
                // Passing the fixed id makes getChildren browse classifications instead of
                // subcategories.
                childrenTuples = getChildren(ret.getId(), null);

            } else {
                // A non-empty result from the name lookup, or else the classification itself, is
                // what marks parentId as a classification rather than a category key.
                PagingResponse<CategoryInfo> lista3=categoryService.getCategoriesByName(parentId, null, 0);
                if(lista3.getPage().size()!=0 || categoryService.fetchClassification(parentId) != null){
                    Classification lista1 = categoryService.fetchClassification(parentId);
                    res[1] = lista1.getExtId();
                    res[2] = lista1.getName();
                    res[3] = "nulls";
                    res[5] = "tree.category.classyfication";
                    ret.root = true;
                    ret.setData(res);
                    ret.setId((String) res[1]);
                    // A null code is passed at the classification level, where a category key
                    // would otherwise supply the code.
                    childrenTuples = getChildren(ret.getId(), null);
                }else{
                    String id[];
                    // For example, "ABC=split=12" splits into ["ABC", "12"], used below as
                    // classification ext id and category code. An id with no separator, or with
                    // more than one, gives a length other than 2.
                    id = parentId.split("=split=");
                    if (id.length == 2) {
                           // Only the first match is used. An empty page makes get(0) throw, and
                           // the catch then returns the node without data or children.
                           List<CategoryInfo> categoryInfo=categoryService.getCategoriesByCode(id[0], id[1], 0).getPage();
                           res[0] = "";
                           // Slots 1 and 3 both rebuild the split key, so the node id taken from
                           // slot 3 has the same form getNode parses. For classification ABC and
                           // code 12 it is "ABC=split=12".
                           res[1] = categoryInfo.get(0).getClassificationExtId() + "=split=" +categoryInfo.get(0).getCode();
                           // Display label, code and name joined by a colon; for example, code 12
                           // and name Algebra give "12:Algebra".
                           res[2] = categoryInfo.get(0).getCode() +":"+ categoryInfo.get(0).getName();
                           res[3] = categoryInfo.get(0).getClassificationExtId() +"=split=" +categoryInfo.get(0).getCode();
                           res[4] = categoryInfo.get(0).getParentCode();
                           res[5] = "tree.category.class";
                           // Slot 6 holds the split array itself, not a String.
                           res[6] = id;
                           ret.root = false;
                           ret.setData(res);
                           ret.setId((String) res[3]);
                    }
                   // An id that did not split into two parts has no children.
                   childrenTuples = id.length == 2 ? getChildren(id[0], id[1]) : null;
                }
            }
            // From here on, children is non-null for every node that reaches this line, leaves
            // included.
            ret.children = new ArrayList<TreeNode>();
            
            if ((childrenTuples == null) || (childrenTuples.length == 0)) {
                ret.leaf = true;
            } else {
                // The first row's slot 5 decides the order for the whole list. Rows built by
                // getChildren carry tree.category values there, so they are sorted by
                // sortByNumbers on slot 3, with false as its third argument.
                if(!childrenTuples[0][5].equals("bwmeta1.level.hierarchy_Journal_Article")){
                    childrenTuples=StringUtils.sortByNumbers(childrenTuples, 3, false);
                }
               
                for (Serializable[] row : childrenTuples) {
                    TreeNode n = new TreeNode();
                    n.data = row;
                    n.id = (String) row[1];
                    n.leaf = false;
                    // getChildren stores a String id in slot 6 of every row it builds, so this
                    // cast holds for those rows.
                    n.parentId = (String) row[6];
                    n.root = false;
                    ret.children.add(n);
                }
            }
        } catch (Exception e) {
            // Only the exception's string form is logged, not its stack trace.
            log.error(""+e);
        }
        return ret;
    }


    /**
     * Returns the child tuples of a node: classifications when id is the fixed top id, otherwise
     * the subcategories of classification id under the given code. A ServiceException stops
     * collection and returns the rows gathered so far. The result is an array, possibly of length
     * zero, never null.
     */
    private Serializable[][] getChildren(String id, String code) {
        List<Serializable[]> res = new ArrayList<Serializable[]>();
        try {
            if (id.equals(CATEGORIZATION_EXTID_PARAM)) {
                 // Only the first page returned by browseType is read, with no extra fields
                 // requested.
                 List<ObjectInfo> lista2=typeBrowseService.browseType(null, ElementInfoFieldData.NO_FIELDS, id, 0).getPage();
                    for(ObjectInfo categoryInfo : lista2){
                          Serializable[] ser = new Serializable[7];
                          ser[0] = "";
                          ser[1] = categoryInfo.getExtId() ;
                          ser[2] = categoryInfo.getName() ;
                          ser[3] = "null";
                          ser[4] = "";
                          ser[5] = "tree.category.classyfication";
                          // Each classification row names the fixed top id as its parent.
                          ser[6] = id;
                          res.add(ser);
                    }
               } else {
                Set<String> sprawdz = new HashSet<String>();
                // Only the first page of subcategories is read.
                List<CategoryInfo> listCategoryInfo=categoryService.getSubcategories(id, code, 0).getPage();
                 for(CategoryInfo categoryInfo : listCategoryInfo){
                         // skip categories whose name was already added
                         if (sprawdz.contains(categoryInfo.getName())) {
                        continue;
                         }
                        Serializable[] ser = new Serializable[7];
                        ser[0] = "";
                        // The child id uses the =split= key form, so a later getNode call on it
                        // takes the category branch.
                        ser[1] = categoryInfo.getClassificationExtId() + "=split=" +categoryInfo.getCode();
                        ser[2] = categoryInfo.getCode() +":"+ categoryInfo.getName();
                        // Slot 3 holds the bare code, which is the column getNode sorts these rows
                        // by.
                        ser[3] = categoryInfo.getCode().toString();
                        ser[4] = categoryInfo.getParentCode();
                        ser[5] = "tree.category.class";
                        ser[6] = id;
                        res.add(ser);
                        // A name is recorded only after its row is added, so the earliest category
                        // with a given name in service order is the one kept.
                        sprawdz.add(categoryInfo.getName());
                 }
                   
               }
        } catch (ServiceException e) {
            log.error(""+ e);
        }
        // An empty list yields a zero-length array, which getNode treats as a leaf.
        return res.toArray(new Serializable[res.size()][]);
    }

    public String getTypeForJournalElement(JournalElement je) {
        throw new NotImplementedException();
    }

    public static String getTypeForLevelId(String levelId) {
        throw new NotImplementedException();
    }

    public void setRootLevel(String rootLevel) {
        this.rootLevel = rootLevel;
    }

    public String getRootLevel() {
        return rootLevel;
    }

    public void setDaoFactory(DAOFactory daoFactory) {
        this.daoFactory = daoFactory;
    }

    public DAOFactory getDaoFactory() {
        return daoFactory;
    }

    public void setTypeBrowseService(TypeBrowseService typeBrowseService) {
        this.typeBrowseService = typeBrowseService;
    }

    public TypeBrowseService getTypeBrowseService() {
        return typeBrowseService;
    }

    public void setCategoryService(CategoryService categoryService) {
        this.categoryService = categoryService;
    }

    public CategoryService getCategoryService() {
        return categoryService;
    }
}
