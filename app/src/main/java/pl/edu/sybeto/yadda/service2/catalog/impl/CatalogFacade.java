/*
 * Client side of the catalog: each method builds a request, sends it to the inherited service and
 * passes the response through check, which turns a missing response or a reported error into a
 * CatalogException. The single-object lookups first treat the not-found error code as a null
 * result. Object listings are read lazily by PageIterator, which fetches the first page at
 * creation and then follows resumption tokens until the service returns none.
 */
package pl.edu.sybeto.yadda.service2.catalog.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.PagedListResponseWithCount;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.FindObjectsRequest;
import pl.edu.sybeto.yadda.service2.catalog.GetPartRequest;
import pl.edu.sybeto.yadda.service2.catalog.GetPartResponse;
import pl.edu.sybeto.yadda.service2.catalog.ICatalog;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;

/**
 * Catalog facade over the catalog service: sends the requests, turns an error in a response
 * into a CatalogException and pages through long results with the resumption tokens.
 */
public class CatalogFacade<T> extends AbstractServiceFacade<ICatalog<T>> implements ICatalogFacade<T> {

    /**
     * Hands the catalog to setService of the base class; every request below goes to the inherited
     * service field, so this must be called first.
     */
    public void setCatalog(ICatalog<T> catalog) {
        setService(catalog);
    }

    /**
     * Returns the response typed as given, so callers can chain a getter; a failed response
     * becomes a CatalogException carrying the error's message, or its code when there is no
     * message.
     */
    protected static <R extends GenericResponse> R check(R response) throws CatalogException {
        if (response == null) {
            throw new CatalogException("No response from the catalog service");
        }
        if (!response.isOK()) {
            throw new CatalogException(response.getError());
        }
        return response;
    }

    public CatalogObject<T> getObject(YaddaObjectID id) throws CatalogException {
        ObjectResponse<CatalogObject<T>> response = service.getObject(new ParameterRequest<YaddaObjectID>(id));
        // The not-found test has to come before check, which would otherwise throw for it; a null
        // response skips this branch and makes check report that no response came.
        if (response != null && !response.isOK() && NotFoundException.ERROR_CODE.equals(response.getError().getCode())) {
            return null; // a missing object gives null (ICatalogFacade)
        }
        return check(response).getResult();
    }

    public CatalogObjectMeta getObjectMetadata(YaddaObjectID id) throws CatalogException {
        ObjectResponse<CatalogObjectMeta> response = service.getObjectMetadata(new ParameterRequest<YaddaObjectID>(id));
        if (response != null && !response.isOK() && NotFoundException.ERROR_CODE.equals(response.getError().getCode())) {
            return null; // a missing object gives null, as for getObject
        }
        return check(response).getResult();
    }

    public CatalogObjectPart<T> getPart(YaddaObjectID id, String type, String variant) throws CatalogException {
        GetPartRequest request = new GetPartRequest();
        request.setObject(id);
        request.setType(type);
        request.setVariant(variant);
        GetPartResponse<T> response = service.getPart(request);
        if (response != null && !response.isOK() && NotFoundException.ERROR_CODE.equals(response.getError().getCode())) {
            return null; // a missing object gives null, as for getObject
        }
        return check(response).getPart();
    }

    /**
     * Sends one getPart request per id, in order; ids without the part are skipped, so the result
     * can be shorter than ids and its positions need not match them. A duplicate id gives a
     * duplicate entry, an empty list sends no request, and an error on any id aborts the whole
     * call.
     */
    public List<CatalogObject<T>> listParts(List<YaddaObjectID> ids, String type, String variant)
            throws CatalogException {
        List<CatalogObject<T>> result = new ArrayList<CatalogObject<T>>();
        for (YaddaObjectID id : ids) {
            CatalogObjectPart<T> part = getPart(id, type, variant);
            if (part != null) {
                CatalogObject<T> object = new CatalogObject<T>(id);
                Set<CatalogObjectPart<T>> parts = new HashSet<CatalogObjectPart<T>>();
                parts.add(part);
                object.setParts(parts);
                result.add(object);
            }
        }
        return result;
    }

    public String[] types() throws CatalogException {
        ObjectResponse<List<String>> response = check(service.types(new GenericRequest()));
        List<String> types = response.getResult();
        // A null list from the service becomes an empty array rather than null.
        return types == null ? new String[0] : types.toArray(new String[types.size()]);
    }

    /**
     * Only packs the arguments into MatchCriteria; all the paging is done by findObjects.
     */
    public CountingIterator<CatalogObjectMeta> iterateObjects(String[] types, Date from, Date until,
            String[] tags, boolean withDeleted) throws CatalogException {
        return findObjects(new MatchCriteria().types(types).from(from).until(until).tags(tags)
                .withDeleted(withDeleted));
    }

    public CountingIterator<CatalogObjectMeta> findObjects(MatchCriteria criteria) throws CatalogException {
        // The constructor already fetches the first page, so an error on that page is thrown here
        // as CatalogException, while errors on later pages come out of hasNext.
        return new PageIterator(criteria);
    }

    public GroupedCount getRecordStats(CatalogRecordStatisticsRequest request) throws CatalogException {
        return check(service.getRecordStats(request));
    }

    /**
     * Reads the result page by page; the next page is asked for when the current one is used up.
     * An error while fetching a later page is thrown as an unchecked exception, since an
     * iterator cannot throw the checked one.
     */
    protected class PageIterator implements CountingIterator<CatalogObjectMeta> {

        private final MatchCriteria criteria;
        /**
         * Iterator over the current page only, replaced on each fetch.
         */
        private Iterator<CatalogObjectMeta> page;
        /**
         * Resumption token of the latest response; null means the service has no further pages.
         */
        private String token;
        /**
         * Total reported by the latest response, overwritten on each fetch.
         */
        private int count;

        protected PageIterator(MatchCriteria criteria) throws CatalogException {
            this.criteria = criteria;
            fetch(null);
        }

        /**
         * A null page list becomes an empty iterator, so hasNext can still follow the token past
         * it.
         */
        private void fetch(String resumptionToken) throws CatalogException {
            PagedListResponseWithCount<CatalogObjectMeta> response =
                    check(service.findObjects(new FindObjectsRequest(criteria, resumptionToken)));
            List<CatalogObjectMeta> list = response.getPage();
            page = list == null ? new ArrayList<CatalogObjectMeta>().iterator() : list.iterator();
            token = response.getResumptionToken();
            count = response.getTotalCount();
        }

        public boolean hasNext() {
            // A loop and not a single fetch, because a page can come back empty while still giving
            // a token: with a first page of two items and token t, the third hasNext call fetches
            // with t and, if that page is empty with a new token, fetches again.
            while (!page.hasNext() && token != null) {
                try {
                    fetch(token);
                } catch (CatalogException e) {
                    // Keeps the CatalogException as the cause, so callers can reach the service
                    // error.
                    throw new IllegalStateException(e.getMessage(), e);
                }
            }
            return page.hasNext();
        }

        public CatalogObjectMeta next() {
            // Goes through hasNext so that calling next alone still moves on to later pages.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return page.next();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Reads no page itself; it gives the total from the most recently fetched response.
         */
        public int count() {
            return count;
        }
    }
}
