/*
 * Serves a small fixed category tree from memory through the inherited light category service.
 * Each of the three query overrides checks the initialised flag, builds the tree on its first call
 * and then hands the query to the superclass, which answers from what was added through
 * addYClassification and addYCategory. After the first build the flag stays true, so later queries
 * go straight to the superclass. The two map setters only store their maps.
 */
package pl.edu.sybeto.yadda.ui.view.category;

import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YCategory;
import pl.edu.sybeto.model.bwmeta.y.YClassification;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.client.category.CategoryInfo;
import pl.edu.sybeto.yadda.client.category.light.LightCategoryService;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * WARN: Just for tests
 */
@SuppressWarnings("unused")
public class MemoryBasedCategoryService extends LightCategoryService {
    private Map<String, String> classificationsNames;

    private Map<String, String> classificationsResources;

    /**
     * Starts false so that whichever query arrives first fills the tree; initTree sets it only
     * after every category has been added.
     */
    private boolean initialised = false;

    /**
     * Used both as the classification's own id and as each category's classification value, which
     * is what ties the categories to that classification.
     */
    public static final String CLASSIFICATION1_ID = "Classification.id.lcc";

    /**
     * Adds the single classification and then the categories in a fixed order. Each category
     * points to its parent by code, and top-level entries pass null. For example, "004" names "00"
     * as its parent, "00" names "0", and "0" has no parent.
     */
    private void initTree() {
        {
            YClassification classification1 = new YClassification();
            classification1.setId(CLASSIFICATION1_ID);
            YName name = new YName("Universal Decimal Classification System");
            classification1.addName(name);

            this.addYClassification(classification1);

            // The codes "0" and "1" are the two roots; every other code below names one of the
            // earlier codes as its parent.
            this.addYCategory(buildCategory("0", "Generalities", "id.udc.0", CLASSIFICATION1_ID, null));
            this.addYCategory(buildCategory("00", "Prolegomena. Fundamentals of Knowledge and Culture", "id.udc.00", CLASSIFICATION1_ID, "0"));

            this.addYCategory(buildCategory("004", "Computer science", "id.udc.004", CLASSIFICATION1_ID, "00"));
            this.addYCategory(buildCategory("005", "Management", "id.udc.005", CLASSIFICATION1_ID, "00"));

            this.addYCategory(buildCategory("01", "Bibliography", "id.udc.01", CLASSIFICATION1_ID, "0"));

            this.addYCategory(buildCategory("02", "Librarianship", "id.udc.02", CLASSIFICATION1_ID, "0"));
            this.addYCategory(buildCategory("030", "Encyclopaedias. General Reference Works", "id.udc.030", CLASSIFICATION1_ID, "0"));
            this.addYCategory(buildCategory("050", "Serial Publications. Periodicals", "id.udc.050", CLASSIFICATION1_ID, "0"));
            this.addYCategory(buildCategory("06", "Organizations and Associations", "id.udc.06", CLASSIFICATION1_ID, "0"));
            this.addYCategory(buildCategory("069", "Museums", "id.udc.069", CLASSIFICATION1_ID, "06"));

            this.addYCategory(buildCategory("070", "Newspapers. Journalism", "id.udc.070", CLASSIFICATION1_ID, "0"));
            this.addYCategory(buildCategory("08", "Polygraphies. Collective Works", "id.udc.080", CLASSIFICATION1_ID, "0"));
            this.addYCategory(buildCategory("09", "Manuscripts. Rare and Remarkable Works", "id.udc.09", CLASSIFICATION1_ID, "0"));

            this.addYCategory(buildCategory("1", "Philosophy. Psychology", "id.udc.1", CLASSIFICATION1_ID, null));
            this.addYCategory(buildCategory("11", "Metaphysics", "id.udc.11", CLASSIFICATION1_ID, "1"));
            this.addYCategory(buildCategory("13", "Philosophy of mind and spirit", "id.udc.13", CLASSIFICATION1_ID, "1"));
            this.addYCategory(buildCategory("14", "Philosophical systems", "id.udc.14", CLASSIFICATION1_ID, "1"));
            this.addYCategory(buildCategory("16", "Logic. Epistemology. Theory of Knowledge", "id.udc.16", CLASSIFICATION1_ID, "1"));
        }

        // Set only after the block has finished, so an exception while building leaves the flag
        // false and the next query tries again.
        initialised = true;
    }

    /**
     * Creates a category with exactly one name. The parent is stored as the plain code string, so
     * the hierarchy only holds together where that string equals another category's code.
     */
    private YCategory buildCategory(String code, String name, String id, String classification, String parentCode) {
        YCategory res = new YCategory();
        res.setCode(code);
        res.setId(id);
        res.setClassification(classification);
        res.setParent(parentCode);
        YName tmpName = new YName(name);
        res.addName(tmpName);
        return res;
    }

    /**
     * The same check-then-delegate pattern appears in all three query overrides, so paging through
     * results also sees the full tree.
     */
    @Override
    public PagingResponse<CategoryInfo> currentPage(Token token) throws ServiceException {
        if (!initialised) {
            initTree();
        }
        return super.currentPage(token);
    }

    @Override
    public PagingResponse<CategoryInfo> getCategoriesByCode(String classificationExtId, String codeFilter, int pageSize) throws ServiceException {
        if (!initialised) {
            initTree();
        }
        return super.getCategoriesByCode(classificationExtId, codeFilter, pageSize);
    }

    /**
     * @param classificationsNames
     *            the classificationsNames to set
     */
    public void setClassificationsNames(Map<String, String> classificationsNames) {
        this.classificationsNames = classificationsNames;
    }

    /**
     * @param classificationsResources
     *            the classificationsResources to set
     */
    public void setClassificationsResources(Map<String, String> classificationsResources) {
        this.classificationsResources = classificationsResources;
    }

    /**
     * The parentCode values the tree can match are the codes given in initTree; for example, "06"
     * is the parent of "069".
     */
    @Override
    public PagingResponse<CategoryInfo> getSubcategories(String classificationExtId, String parentCode, int pageSize) throws ServiceException {
        if (!initialised) {
            initTree();
        }
        return super.getSubcategories(classificationExtId, parentCode, pageSize);
    }

}
