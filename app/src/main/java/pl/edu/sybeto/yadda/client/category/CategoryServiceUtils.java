package pl.edu.sybeto.yadda.client.category;

import pl.edu.sybeto.model.general.CategoryCodeMapper;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

/**
 * Helpers over a {@link CategoryService}.
 */
public final class CategoryServiceUtils {

    private CategoryServiceUtils() {
    }

    /**
     * Maps the id of every category of the given classifications to its classification and code.
     */
    public static CategoryCodeMapper buildCategoryCodeMapper(CategoryService service, String[] classificationExtIds)
            throws ServiceException {
        CategoryCodeMapper mapper = new CategoryCodeMapper();
        // A null array throws NullPointerException here.
        for (String classification : classificationExtIds) {
            // A null name filter and page size 0 ask for every category in one page; fetchAll then
            // reads all pages.
            for (CategoryInfo info : PagingServiceUtilities.fetchAll(service,
                    service.getCategoriesByName(classification, null, 0))) {
                // A category id met twice is passed to addMapping again; the outcome then depends
                // on CategoryCodeMapper.
                mapper.addMapping(info.getExtId(), classification, info.getCode());
            }
        }
        return mapper;
    }
}
