/*
 * Serves category queries from classifications and categories registered in memory. Each query
 * method packs its kind, classification and argument into a Query and hands it, with the page
 * size, to the paging base through a new token. select then scans every registered category, keeps
 * the matches and sorts them by code. Only the add methods fill the lists, so a query sees
 * whatever has been added before it runs.
 */
package pl.edu.sybeto.yadda.client.category.light;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.desklight.Classification;
import pl.edu.sybeto.model.bwmeta.y.YCategory;
import pl.edu.sybeto.model.bwmeta.y.YClassification;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.client.ListPagingService;
import pl.edu.sybeto.yadda.client.category.CategoryInfo;
import pl.edu.sybeto.yadda.client.category.CategoryService2;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * A category service over classifications and categories held in memory (Y model objects added
 * with {@link #addYClassification} and {@link #addYCategory}). Results are ordered by code; the
 * token's cookie keeps the query, so every page is computed afresh.
 */
public class LightCategoryService extends ListPagingService<CategoryInfo, LightCategoryService.Query> implements CategoryService2 {

    public LightCategoryService() {
        super(Query.class);
    }

    /**
     * Keyed by classification id in insertion order, so adding a classification with an id already
     * present replaces the earlier one.
     */
    private final Map<String, YClassification> classifications = new LinkedHashMap<String, YClassification>();
    /**
     * A plain list: a category added twice is listed twice by every query it matches.
     */
    private final List<YCategory> categories = new ArrayList<YCategory>();

    public void addYClassification(YClassification classification) {
        classifications.put(classification.getId(), classification);
    }

    public void addYCategory(YCategory category) {
        categories.add(category);
    }

    @Override
    public Classification fetchClassification(String classificationExtId) throws ServiceException {
        // Only the id and the default name text are copied; a classification without a default
        // name gets a null name.
        YClassification y = classifications.get(classificationExtId);
        if (y == null) {
            return null;
        }
        Classification result = new Classification();
        result.setExtId(y.getId());
        result.setName(name(y.getDefaultName()));
        return result;
    }

    @Override
    public PagingResponse<CategoryInfo> getCategoriesByCode(String classificationExtId, String codeFilter, int pageSize)
            throws ServiceException {
        return first(new Query(Query.BY_CODE, classificationExtId, codeFilter), pageSize);
    }

    @Override
    public PagingResponse<CategoryInfo> getCategoriesByName(String classificationExtId, String nameFilter, int pageSize)
            throws ServiceException {
        return first(new Query(Query.BY_NAME, classificationExtId, nameFilter), pageSize);
    }

    @Override
    public PagingResponse<CategoryInfo> getSubcategories(String classificationExtId, String parentCode, int pageSize)
            throws ServiceException {
        return first(new Query(Query.CHILDREN, classificationExtId, parentCode), pageSize);
    }

    private PagingResponse<CategoryInfo> first(Query query, int pageSize) throws ServiceException {
        // Each query starts from a new token holding the query and the page size.
        return currentPage(new Token<Query>(query, pageSize));
    }

    /**
     * Returns every match, not one page. A null classification in the query accepts categories of
     * any classification.
     */
    @Override
    protected List<CategoryInfo> select(Query q) {
        List<CategoryInfo> result = new ArrayList<CategoryInfo>();
        for (YCategory c : categories) {
            if (q.classification != null && !q.classification.equals(c.getClassification())) {
                continue;
            }
            String name = name(c.getDefaultName());
            boolean match;
            // Worked cases: by code with arg "11", codes "11" and "11A" match but "1" and a null
            // code do not; by name with arg "alg", "Algebra" matches because both sides are
            // lower-cased; a null arg matches all.
            if (Query.BY_CODE.equals(q.kind)) {
                match = q.arg == null || (c.getCode() != null && c.getCode().startsWith(q.arg));
            } else if (Query.BY_NAME.equals(q.kind)) {
                match = q.arg == null || (name != null && name.toLowerCase().contains(q.arg.toLowerCase()));
            } else {
                // Any kind other than code or name is a children query: a null arg keeps only
                // categories with no parent, otherwise the parent code must equal the arg exactly.
                match = q.arg == null ? c.getParent() == null : q.arg.equals(c.getParent());
            }
            if (match) {
                result.add(new CategoryInfo(c.getId(), c.getClassification(), c.getCode(), name, c.getParent()));
            }
        }
        // Collections.sort is stable, so categories with equal codes keep the order in which they
        // were added.
        Collections.sort(result, CategoryInfo.getCodeComparator());
        return result;
    }

    private static String name(YName name) {
        return name == null ? null : name.getText();
    }

    /** The query a token pages through. */
    static class Query implements Cookie {
        private static final long serialVersionUID = 1L;
        static final String BY_CODE = "code";
        static final String BY_NAME = "name";
        static final String CHILDREN = "children";

        /**
         * kind holds one of the three constants above, and arg is the code prefix, the name
         * fragment or the parent code, depending on kind.
         */
        final String kind;
        final String classification;
        final String arg;

        Query(String kind, String classification, String arg) {
            this.kind = kind;
            this.classification = classification;
            this.arg = arg;
        }
    }
}
