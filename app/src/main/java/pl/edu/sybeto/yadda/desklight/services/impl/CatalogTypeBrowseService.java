/*
 * Lists the catalog's objects of one requested type as id and name pairs. It reads every id the
 * catalog iterates, loads all those objects in one call, and keeps those whose class matches the
 * type string. browseType returns the whole result as a single page whose count is the list size.
 * The paging methods report no previous or next page, and the token-based fetches throw
 * UnsupportedOperationException. The only state is the catalog given to the constructor.
 */
package pl.edu.sybeto.yadda.desklight.services.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Classification;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.desklight.Institution;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.client.hierarchy.TypeBrowseService;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * The objects of one type in a catalog (CATEGORY_CLASS, PERSON, INSTITUTION), with their names;
 * every answer is one page.
 */
public class CatalogTypeBrowseService implements TypeBrowseService {

    /**
     * Source of both ids and objects, read again on every browseType call.
     */
    private final Catalog catalog;

    public CatalogTypeBrowseService(Catalog catalog) {
        this.catalog = catalog;
    }

    /**
     * Builds the full list in memory on each call. For example, a catalog holding two
     * Classification objects and one Contributor, browsed with type "PERSON", yields one entry
     * that carries the Contributor's text as its name. A type other than the three strings matched
     * below yields an empty page.
     */
    public PagingResponse<ObjectInfo> browseType(String hierarchyId, ElementInfoFieldData[] fields, String type,
            int pageSize) throws ServiceException {
        List<ObjectInfo> res = new ArrayList<ObjectInfo>();
        try {
            // loadObject reads elements only
            List<String> ids = new ArrayList<String>();
            // All ids are collected before loading so that loadObjects gets them in one batch; the
            // iterator is fully drained, so the work grows with the whole catalog, not with the
            // requested type.
            for (Iterator<String> it = catalog.iterateIds(); it.hasNext();) {
                ids.add(it.next());
            }
            for (Identified o : catalog.loadObjects(ids)) {
                String id = o.getExtId();
                // Both the type string and the runtime class must match; an object whose class
                // fits no branch, or fits another type, is skipped without notice.
                if ("CATEGORY_CLASS".equals(type) && o instanceof Classification) {
                    res.add(new ObjectInfo(id, ((Classification) o).getName()));
                } else if ("PERSON".equals(type) && o instanceof Contributor) {
                    res.add(new ObjectInfo(id, ((Contributor) o).getText()));
                } else if ("INSTITUTION".equals(type) && o instanceof Institution) {
                    res.add(new ObjectInfo(id, ((Institution) o).getName()));
                }
            }
        } catch (Exception e) {
            // Any failure, checked or unchecked, while iterating or loading is wrapped so callers
            // see only ServiceException, and the partial list is dropped.
            throw new ServiceException("Cannot browse the catalog", e);
        }
        // The total count equals the list size, so this one page holds everything.
        return new PagingResponse<ObjectInfo>(res, null, res.size());
    }

    // paging: there is never a next page

    @SuppressWarnings("rawtypes")
    public PagingResponse<ObjectInfo> fetchPage(Token token, PageSelector selector) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    public PagingResponse<ObjectInfo> currentPage(Token token) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    public PagingResponse<ObjectInfo> previousPage(Token token) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    public PagingResponse<ObjectInfo> nextPage(Token token) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    public boolean hasPreviousPage(Token token) throws ServiceException {
        // False because browseType answers with the complete result in one page.
        return false;
    }

    @SuppressWarnings("rawtypes")
    public boolean hasNextPage(Token token) throws ServiceException {
        // False for the same reason: no page follows the single one browseType returns.
        return false;
    }

    @SuppressWarnings("rawtypes")
    public int countAllValues(Token token) throws ServiceException {
        throw new UnsupportedOperationException();
    }
}
