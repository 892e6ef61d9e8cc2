package pl.edu.sybeto.yadda.client.hierarchy;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;

/**
 * Lists the repository objects of one type (for example all classifications).
 */
public interface TypeBrowseService extends PagingService<ObjectInfo> {

    /**
     * @param hierarchyId hierarchy to restrict the list to, or null for all
     * @param type type of the objects
     * @param pageSize page size; 0 for the service's default
     */
    PagingResponse<ObjectInfo> browseType(String hierarchyId, ElementInfoFieldData[] fields, String type, int pageSize) throws ServiceException;
}
