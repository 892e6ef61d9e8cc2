package pl.edu.sybeto.yadda.client.category;

import pl.edu.sybeto.model.bwmeta.desklight.Classification;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;

/**
 * Lists the classifications and categories of the repository. A page size of 0 or less gives
 * everything in one page.
 */
public interface CategoryService extends PagingService<CategoryInfo> {

    /**
     * @return the classification, or null when there is none with that id
     */
    Classification fetchClassification(String classificationExtId) throws ServiceException;

    /**
     * @param codeFilter code prefix, or null for all
     */
    PagingResponse<CategoryInfo> getCategoriesByCode(String classificationExtId, String codeFilter, int pageSize) throws ServiceException;

    /**
     * @param nameFilter text the name contains (case ignored), or null for all
     */
    PagingResponse<CategoryInfo> getCategoriesByName(String classificationExtId, String nameFilter, int pageSize) throws ServiceException;

    /**
     * @param parentCode code of the parent, or null for the top-level categories
     */
    PagingResponse<CategoryInfo> getSubcategories(String classificationExtId, String parentCode, int pageSize) throws ServiceException;
}
