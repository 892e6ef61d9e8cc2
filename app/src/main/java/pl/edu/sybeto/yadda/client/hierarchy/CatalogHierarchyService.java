/*
 * Builds element listings by scanning the whole catalog for every page request. Each browse method
 * turns its arguments into a Query, wraps it in a token with the page size and asks the paging
 * base for the current page. select reads the BWMETA part of every BWMETA object, groups object
 * ids by the parent their chosen structure names, and walks that map from the requested parent,
 * breadth first when descendants are wanted. Each child reached becomes an ElementInfo through the
 * injected info service and is kept if it passes the level and state filters. Both setters must be
 * called before any listing.
 */
package pl.edu.sybeto.yadda.client.hierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.client.ListPagingService;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * {@link HierarchyService} over the catalog: the children of an element are the elements whose BWMETA structure
 * in the hierarchy (the first one when none is given) names it as parent, in catalog order; their infos come from
 * the info service. The top level stands under the null parent; a level is looked for among its descendants. A
 * blank state or {@link #STATE_ANY} takes every state. The token keeps the query, so every page is computed afresh.
 * Only the top level, by level, children and descendants listings are served.
 */
public class CatalogHierarchyService extends ListPagingService<ElementInfo, CatalogHierarchyService.Query> implements HierarchyService {

    public CatalogHierarchyService() {
        super(Query.class);
    }

    /**
     * Source of the parent map built in select; must be set before any browse call.
     */
    private ICatalogFacade<String> catalogFacade;
    /**
     * Gives the info of every listed element and answers browseElement and getElementLevel.
     */
    private InfoService infoService;

    @Override
    public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state,
            ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        // descendants is false, so only the direct children of parentId are listed; level is null,
        // so no level filter applies.
        return fetchPage(new Token<Query>(new Query(parentId, hierarchyId, null, state, fields, false), pageSize),
                PageSelector.CURRENT);
    }

    @Override
    public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state,
            ElementInfoFieldData[] fields, int pageSize, boolean includeHiddenRedirects) throws ServiceException {
        return browseChildren(parentId, hierarchyId, state, fields, pageSize);
    }

    @Override
    public PagingResponse<ElementInfo> browseTopLevel(String hierarchyId, String state, ElementInfoFieldData[] fields,
            int pageSize) throws ServiceException {
        // Top-level elements are those whose structure names no parent, which select files under
        // the null key.
        return browseChildren(null, hierarchyId, state, fields, pageSize);
    }

    @Override
    public PagingResponse<ElementInfo> browseByLevel(String hierarchyId, String level, ElementInfoFieldData[] fields,
            int pageSize) throws ServiceException {
        // A level listing is every descendant of the top level with that level id, in any state,
        // since the state passed is null. With level L, an element three steps below the top with
        // level L is listed, while its parent of another level is not.
        return browseDescendants(null, hierarchyId, level, null, fields, pageSize);
    }

    @Override
    public PagingResponse<ElementInfo> browseDescendants(String parentId, String hierarchyId, String level, String state,
            ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        return fetchPage(new Token<Query>(new Query(parentId, hierarchyId, level, state, fields, true), pageSize),
                PageSelector.CURRENT);
    }

    /**
     * Returns every match, not one page. The catalog scan runs first and builds the full
     * parent-to-children map before any info is fetched, so the cost of a call grows with the
     * whole catalog, not with the page size.
     */
    @Override
    protected List<ElementInfo> select(Query q) throws ServiceException {
        Map<String, List<String>> children = new HashMap<String, List<String>>();
        try {
            // Only objects of the BWMETA1 type are listed, and each one's BWMETA1 part is then
            // read into the Y model.
            CountingIterator<CatalogObjectMeta> it = catalogFacade.findObjects(
                    new MatchCriteria().types(new String[] { CatalogParamConstants.TYPE_BWMETA1 }));
            while (it.hasNext()) {
                YaddaObjectID id = it.next().getId();
                YExportable y = CatalogInfoService.read(catalogFacade.getPart(id, CatalogParamConstants.TYPE_BWMETA1, null).getData());
                if (y instanceof YElement) {
                    List<YStructure> structures = ((YElement) y).getStructures();
                    // With a hierarchy id, the element's structure in that hierarchy is used, and
                    // an element outside it is skipped. Without one, the first structure is used,
                    // and an element with no structure is skipped.
                    YStructure s = q.hierarchyId != null ? ((YElement) y).getStructure(q.hierarchyId)
                            : structures.isEmpty() ? null : structures.get(0);
                    if (s != null) {
                        String parent = s.getParent() == null ? null : s.getParent().getIdentity();
                        // HashMap accepts the null key, which collects the top-level elements;
                        // each parent's children keep the order in which the catalog returned
                        // them.
                        if (!children.containsKey(parent)) {
                            children.put(parent, new ArrayList<String>());
                        }
                        children.get(parent).add(id.getId());
                    }
                }
            }
        } catch (CatalogException e) {
            // A CatalogException from listing or fetching is rethrown as the ServiceException this
            // method declares, with the cause kept.
            throw new ServiceException("Cannot list the children of " + q.parentId + ": " + e.getMessage(), e);
        }
        List<ElementInfo> result = new ArrayList<ElementInfo>();
        // LinkedList is used because it can hold null elements, and the walk for the top level
        // starts from the null parent id.
        Queue<String> todo = new LinkedList<String>(Collections.singleton(q.parentId));
        while (!todo.isEmpty()) {
            // A parent with no entry in the map has no children and yields an empty list rather
            // than a NullPointerException.
            List<String> ids = children.get(todo.poll());
            for (String id : ids == null ? Collections.<String>emptyList() : ids) {
                // Descendants are visited breadth first: for R with children A and B, and C under
                // A, the order is A, B, C.
                if (q.descendants) {
                    todo.add(id);
                }
                ElementInfo info = infoService.extractElementInfo(id, q.fields, q.hierarchyId);
                // The filters choose what is returned, not where the walk goes: a child dropped
                // for its level or state still has its own children visited. A null level accepts
                // every level.
                if ((q.level == null || q.level.equals(info.getLevelId()))
                        && (StringUtils.isBlank(q.state) || STATE_ANY.equals(q.state) || q.state.equals(info.getState()))) {
                    result.add(info);
                }
            }
        }
        // Name order uses String.compareTo, so it is case sensitive, and a null name sorts as the
        // empty string, before all others.
        if (q.byName) {
            Collections.sort(result, new Comparator<ElementInfo>() {
                public int compare(ElementInfo a, ElementInfo b) {
                    return StringUtils.defaultString(a.getName()).compareTo(StringUtils.defaultString(b.getName()));
                }
            });
        }
        return result;
    }

    /** The listing a token pages through. */
    static class Query implements Cookie {
        private static final long serialVersionUID = 1L;
        final String parentId;
        final String hierarchyId;
        final String level;
        final String state;
        final ElementInfoFieldData[] fields;
        final boolean descendants;
        /**
         * Not final, because the name-ordering browseChildren sets it after construction and
         * before the token is made.
         */
        boolean byName;

        Query(String parentId, String hierarchyId, String level, String state, ElementInfoFieldData[] fields, boolean descendants) {
            this.parentId = parentId;
            this.hierarchyId = hierarchyId;
            this.level = level;
            this.state = state;
            this.fields = fields;
            this.descendants = descendants;
        }
    }

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    /**
     * Shared by every listing and count this class does not offer; each such method throws it at
     * once.
     */
    private static UnsupportedOperationException notServed() {
        return new UnsupportedOperationException("the catalog hierarchy service lists the top level, levels, children and descendants and reads an element and its level only");
    }

    @Override
    @Deprecated
    public ElementInfo browseElement(String elementId, ElementInfoFieldData[] fields) throws ServiceException {
        // No hierarchy is passed, so the info service chooses which structure to report.
        return infoService.extractElementInfo(elementId, fields, null);
    }

    @Override
    public String getElementLevel(String elementId, String hierarchyId) {
        try {
            // An empty field list asks for no optional fields, since only the level id is needed.
            // A ServiceException is rethrown as IllegalStateException because this method declares
            // no exceptions.
            return infoService.extractElementInfo(elementId, new ElementInfoFieldData[0], hierarchyId).getLevelId();
        } catch (ServiceException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public int countTopLevel(String hierarchyId, String state) {
        throw notServed();
    }

    @Override
    public int countByLevel(String hierarchyId, String level) {
        throw notServed();
    }

    /**
     * Asks for ANCESTORS on top of the caller's fields through ArrayUtils.add, which returns a new
     * array and leaves the caller's array as it is; null fields count as none.
     */
    @Override
    public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state,
            ElementInfoFieldData[] fields, int pageSize, boolean orderAscendingByName, boolean orderByPosition) throws ServiceException {
        // the children come in catalog order, by name when asked, each with its ancestor path (the parent's name)
        Query query = new Query(parentId, hierarchyId, null, state, (ElementInfoFieldData[]) ArrayUtils.add(
                fields == null ? new ElementInfoFieldData[0] : fields, ElementInfoFieldData.ANCESTORS), false);
        query.byName = orderAscendingByName;
        PagingResponse<ElementInfo> children = fetchPage(new Token<Query>(query, pageSize), PageSelector.CURRENT);
        // Orders the returned page list in place with the same name comparison that select uses.
        if (orderAscendingByName) {
            Collections.sort(children.getPage(), new Comparator<ElementInfo>() {
                public int compare(ElementInfo a, ElementInfo b) {
                    return StringUtils.defaultString(a.getName()).compareTo(StringUtils.defaultString(b.getName()));
                }
            });
        }
        return children;
    }

    @Override
    public Map<String, Integer> countChildrenByType(String parentId, String hierarchyId) {
        throw notServed();
    }

    @Override
    public int countChildren(String parentId, String hierarchyId) {
        throw notServed();
    }

    @Override
    public int countDescendants(String parentId, String hierarchyId, String level, String state) {
        throw notServed();
    }

    @Override
    public PagingResponse<ElementInfo> browseDescendantsByState(String rootId, String hierarchyId, String level,
            String stateIncludeElements, String type, ElementInfoFieldData[] fields, int pageSize) {
        throw notServed();
    }

    @Override
    public PagingResponse<ElementInfo> browseByState(String hierarchyId, String state, ElementInfoFieldData[] fields, int pageSize) {
        throw notServed();
    }

    @Override
    public PagingResponse<ElementInfo> browseContributedItems(String userId, String hierarchyId, ElementInfoFieldData[] fields, int pageSize) {
        throw notServed();
    }

    @Override
    public int countContributedItems(String userId, String hierarchyId) {
        throw notServed();
    }

    @Override
    public PagingResponse<ElementInfo> browseContributedItems(String contributorId, String hierarchyId, String parentId,
            String level, String state, ElementInfoFieldData[] fields, int pageSize) {
        throw notServed();
    }

    @Override
    public int countContributedItems(String contributorId, String hierarchyId, String parentId, String level, String state) {
        throw notServed();
    }

    @Override
    public PagingResponse<ElementInfo> browseContributedItems(String userId, String parentId, String hierarchyId,
            String state, ElementInfoFieldData[] fields, int pageSize) {
        throw notServed();
    }

    @Override
    public int countContributedItemsByMD5(String userId, String hierarchyId, String md5) {
        throw notServed();
    }

    @Override
    public PagingResponse<ElementInfo> browseContributedItemsByMD5(String userId, String hierarchyId, String md5,
            ElementInfoFieldData[] fields, int pageSize) {
        throw notServed();
    }

    @Override
    public PagingResponse<ElementInfo> browseContributedItemsByMD5(String md5, String userId, ElementInfoFieldData[] fields, int pageSize) {
        throw notServed();
    }
}
