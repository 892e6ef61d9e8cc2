package pl.edu.sybeto.yadda.service2.catalog;

import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.IYaddaServiceFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;

/**
 * Client view of the catalog. Missing objects and parts give null; errors of the service
 * are thrown as CatalogException.
 */
public interface ICatalogFacade<T> extends IYaddaServiceFacade {

    CatalogObject<T> getObject(YaddaObjectID id) throws CatalogException;

    CatalogObjectMeta getObjectMetadata(YaddaObjectID id) throws CatalogException;

    /**
     * Gives null both for a missing object and for an object that has no part of the type.
     */
    CatalogObjectPart<T> getPart(YaddaObjectID id, String type, String variant) throws CatalogException;

    /** For each id that has a part of the type, an object holding that one part. */
    List<CatalogObject<T>> listParts(List<YaddaObjectID> ids, String type, String variant) throws CatalogException;

    /**
     * Never null; empty when the service gives no list.
     */
    String[] types() throws CatalogException;

    /**
     * Metadata of the objects having a part of one of the types (all types when null), changed
     * between from and until and carrying all the tags; deleted ones only when withDeleted.
     */
    CountingIterator<CatalogObjectMeta> iterateObjects(String[] types, Date from, Date until, String[] tags,
            boolean withDeleted) throws CatalogException;

    /**
     * An error on the first page is thrown here. Errors on later pages come out of hasNext or next
     * as IllegalStateException, with the CatalogException as cause.
     */
    CountingIterator<CatalogObjectMeta> findObjects(MatchCriteria criteria) throws CatalogException;

    GroupedCount getRecordStats(CatalogRecordStatisticsRequest request) throws CatalogException;
}
