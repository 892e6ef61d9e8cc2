package pl.edu.sybeto.yadda.service2.catalog;

import java.util.List;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.PagedListResponseWithCount;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;

/**
 * The catalog service: objects with typed parts, kept by the repository server. Errors come
 * back in the responses; {@link ICatalogFacade} turns them into exceptions.
 */
public interface ICatalog<T> {

    ObjectResponse<CatalogObject<T>> getObject(ParameterRequest<YaddaObjectID> request);

    ObjectResponse<CatalogObjectMeta> getObjectMetadata(ParameterRequest<YaddaObjectID> request);

    /**
     * A missing object comes back as an error with NotFoundException.ERROR_CODE. An existing
     * object without the part comes back as an OK response with a null part.
     */
    GetPartResponse<T> getPart(GetPartRequest request);

    ObjectResponse<List<String>> types(GenericRequest request);

    /**
     * Gives one page. Send the response's resumption token in the next request until the token is
     * null.
     */
    PagedListResponseWithCount<CatalogObjectMeta> findObjects(FindObjectsRequest request);

    GroupedCount getRecordStats(CatalogRecordStatisticsRequest request);
}
