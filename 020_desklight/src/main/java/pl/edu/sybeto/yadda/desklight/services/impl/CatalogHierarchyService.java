package pl.edu.sybeto.yadda.desklight.services.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.Identifier;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.desklight.services.Browser2;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.browse.Browser2Query;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.browse.query.ComplexClause;
import pl.edu.sybeto.yadda.service2.browse.query.Condition;
import pl.edu.sybeto.yadda.service2.browse.query.SimpleClause;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;

/**
 * The hierarchy of the elements of a catalog, read from the levels each element names (its
 * level and parent in each hierarchy); every answer is one page. The browsing DeskLight does:
 * journals by level, the children and the descendants of an element, and the infos of elements;
 * the browse views of journals and elements (id, name, parent) with their conditions.
 */
public class CatalogHierarchyService implements HierarchyService, InfoService, Browser2 {

    private final Catalog catalog;

    public CatalogHierarchyService(Catalog catalog) {
        this.catalog = catalog;
    }

    /** Elements having a level that matches; a null hierarchy, level or parent matches any. */
    private PagingResponse<ElementInfo> browse(String hierarchyId, String level, String parentId, boolean descendants)
            throws ServiceException {
        List<ElementInfo> res = new ArrayList<ElementInfo>();
        try {
            for (Iterator<String> ids = catalog.iterateIds(); ids.hasNext();) {
                Object o = catalog.loadObject(ids.next());
                if (!(o instanceof Element)) {
                    continue;
                }
                Element e = (Element) o;
                for (ElementLevel el : e.getLevels()) {
                    // a level id also names its hierarchy
                    if ((hierarchyId == null || hierarchyId.equals(el.getHierarchyExtId())
                            || hierarchyId.equals(el.getLevelExtId()))
                            && (level == null || level.equals(el.getLevelExtId()))
                            && (parentId == null || (descendants ? isBelow(el, parentId) : parentId.equals(el.getParentExtId())))) {
                        res.add(info(e, el));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            throw new ServiceException("Cannot browse the catalog", e);
        }
        return new PagingResponse<ElementInfo>(res, null, res.size());
    }

    private boolean isBelow(ElementLevel el, String ancestorId) throws Exception {
        for (InfoEntry ancestor : ancestors(el)) {
            if (ancestor.getExtId().equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    /** The ancestors in the level's hierarchy, the parent first. */
    private List<InfoEntry> ancestors(ElementLevel el) throws Exception {
        List<InfoEntry> res = new ArrayList<InfoEntry>();
        for (String parent = el.getParentExtId(); parent != null;) {
            Element up = (Element) catalog.loadObject(parent);
            ElementLevel upLevel = up.getElementLevel(el.getHierarchyExtId());
            res.add(new InfoEntry(parent, up.getName(), upLevel == null ? null : upLevel.getLevelExtId()));
            parent = upLevel == null ? null : upLevel.getParentExtId();
        }
        return res;
    }

    private ElementInfo info(Element e, ElementLevel el) throws Exception {
        ElementInfo info = el == null ? new ElementInfo(null, e.getExtId(), e.getName(), null)
                : new ElementInfo(el.getHierarchyExtId(), e.getExtId(), e.getName(), el.getLevelExtId());
        if (el != null) {
            info.setPosition(el.getPosition());
            info.getAncestorPath().addAll(ancestors(el));
        }
        for (Identifier id : e.getIdentifiers()) {
            if (id.getIdentifierClassExtId() != null && id.getIdentifierClassExtId().endsWith("ISSN")) {
                info.setIssn(id.getValue());
            }
        }
        if (!e.getContents().isEmpty() && !e.getContents().get(0).getLocations().isEmpty()) {
            info.setContentAddress(e.getContents().get(0).getLocations().get(0).getAddress());
        }
        return info;
    }

    // Browser2: the views "journals" and "repElementView"

    public CountingIterator<Serializable[]> processQuery(Browser2Query query) throws RepositoryException {
        final List<Serializable[]> rows = new ArrayList<Serializable[]>();
        try {
            List<ElementInfo> infos = "journals".equals(query.getRelation())
                    ? browse(null, YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL, null, false).getPage()
                    : browse(null, null, null, false).getPage();
            for (ElementInfo info : infos) {
                Map<String, String> row = new HashMap<String, String>();
                row.put("extId", info.getExtId());
                row.put("text", info.getName());
                row.put("parentExtId", info.getAncestorPath().isEmpty() ? null : info.getAncestorPath().get(0).getExtId());
                if (query.getSelection().getCondition() == null || matches(query.getSelection().getCondition(), row)) {
                    String[] fields = query.getSelection().getFields();
                    Serializable[] values = new Serializable[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        values[i] = row.get(fields[i]);
                    }
                    rows.add(values);
                }
            }
        } catch (ServiceException e) {
            throw new RepositoryException("Cannot browse " + query.getRelation(), e);
        }
        final Iterator<Serializable[]> it = rows.iterator();
        return new CountingIterator<Serializable[]>() {
            public int count() {
                return rows.size();
            }

            public boolean hasNext() {
                return it.hasNext();
            }

            public Serializable[] next() {
                return it.next();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    private static boolean matches(Condition condition, Map<String, String> row) {
        if (condition instanceof SimpleClause) {
            SimpleClause c = (SimpleClause) condition;
            return c.getValue() == null ? row.get(c.getField()) == null : c.getValue().equals(row.get(c.getField()));
        }
        ComplexClause c = (ComplexClause) condition;
        for (Condition part : c.getClauses()) {
            if (matches(part, row) == (c.getOperator() == ComplexClause.Operator.OR)) {
                return c.getOperator() == ComplexClause.Operator.OR;
            }
        }
        return c.getOperator() == ComplexClause.Operator.AND;
    }

    // InfoService

    public ElementInfo extractElementInfo(String extId, ElementInfoFieldData[] fields, String hierarchyId)
            throws ServiceException {
        try {
            Element e = (Element) catalog.loadObject(extId);
            return info(e, e.getElementLevel(hierarchyId));
        } catch (Exception e) {
            throw new ServiceException("Cannot read " + extId, e);
        }
    }

    public ObjectInfo extractInfo(String extId, ElementInfoFieldData[] fields, String hierarchyId) throws ServiceException {
        return extractElementInfo(extId, fields, hierarchyId);
    }

    public List<ObjectInfo> extractInfos(List<String> extIds, ElementInfoFieldData[] fields, String hierarchyId)
            throws ServiceException {
        List<ObjectInfo> res = new ArrayList<ObjectInfo>();
        for (String extId : extIds) {
            res.add(extractElementInfo(extId, fields, hierarchyId));
        }
        return res;
    }

    public List<ObjectInfo> extractSearchResults(List<SearchResult> results, ElementInfoFieldData[] fields)
            throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public List<ObjectInfo> extractSearchResults(List<SearchResult> results, ElementInfoFieldData[] fields,
            SearchQuery query) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public List<ObjectInfo> extractSimilarityResults(List<SimilarityResult> results, ElementInfoFieldData[] fields)
            throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public PagingResponse<ElementInfo> browseTopLevel(String hierarchyId, String state, ElementInfoFieldData[] fields,
            int pageSize) throws ServiceException {
        List<ElementInfo> res = new ArrayList<ElementInfo>();
        for (ElementInfo info : browse(hierarchyId, null, null, false).getPage()) {
            try {
                if (((Element) catalog.loadObject(info.getExtId())).getElementLevel(info.getHierarchyId()).getParentExtId() == null) {
                    res.add(info);
                }
            } catch (Exception e) {
                throw new ServiceException("Cannot browse the catalog", e);
            }
        }
        return new PagingResponse<ElementInfo>(res, null, res.size());
    }

    public PagingResponse<ElementInfo> browseByLevel(String hierarchyId, String level, ElementInfoFieldData[] fields,
            int pageSize) throws ServiceException {
        return browse(hierarchyId, level, null, false);
    }

    public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state,
            ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        return browse(hierarchyId, null, parentId, false);
    }

    public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state,
            ElementInfoFieldData[] fields, int pageSize, boolean includeHiddenRedirects) throws ServiceException {
        return browse(hierarchyId, null, parentId, false);
    }

    public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state,
            ElementInfoFieldData[] fields, int pageSize, boolean orderAscendingByName, boolean orderByPosition)
            throws ServiceException {
        return browse(hierarchyId, null, parentId, false);
    }

    public PagingResponse<ElementInfo> browseDescendants(String parentId, String hierarchyId, String level,
            String state, ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        return browse(hierarchyId, level, parentId, true);
    }

    // Not used by DeskLight; every answer above is a single page.

    public ElementInfo browseElement(String elementId, ElementInfoFieldData[] fields) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public String getElementLevel(String elementId, String hierarchyId) {
        throw new UnsupportedOperationException();
    }

    public int countTopLevel(String hierarchyId, String state) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public int countByLevel(String hierarchyId, String level) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public Map<String, Integer> countChildrenByType(String parentId, String hierarchyId) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public int countChildren(String parentId, String hierarchyId) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public int countDescendants(String parentId, String hierarchyId, String level, String state) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public PagingResponse<ElementInfo> browseDescendantsByState(String rootId, String hierarchyId, String level,
            String stateIncludeElements, String type, ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public PagingResponse<ElementInfo> browseByState(String hierarchyId, String state, ElementInfoFieldData[] fields,
            int pageSize) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public PagingResponse<ElementInfo> browseContributedItems(String userId, String hierarchyId,
            ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public int countContributedItems(String userId, String hierarchyId) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public PagingResponse<ElementInfo> browseContributedItems(String contributorId, String hierarchyId, String parentId,
            String level, String state, ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public int countContributedItems(String contributorId, String hierarchyId, String parentId, String level,
            String state) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public PagingResponse<ElementInfo> browseContributedItems(String userId, String parentId, String hierarchyId,
            String state, ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public int countContributedItemsByMD5(String userId, String hierarchyId, String md5) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public PagingResponse<ElementInfo> browseContributedItemsByMD5(String userId, String hierarchyId, String md5,
            ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    public PagingResponse<ElementInfo> browseContributedItemsByMD5(String md5, String userId,
            ElementInfoFieldData[] fields, int pageSize) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    // paging: there is never a next page

    @SuppressWarnings("rawtypes")
    public PagingResponse<ElementInfo> fetchPage(Token token, PageSelector selector) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    public PagingResponse<ElementInfo> currentPage(Token token) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    public PagingResponse<ElementInfo> previousPage(Token token) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    public PagingResponse<ElementInfo> nextPage(Token token) throws ServiceException {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("rawtypes")
    public boolean hasPreviousPage(Token token) throws ServiceException {
        return false;
    }

    @SuppressWarnings("rawtypes")
    public boolean hasNextPage(Token token) throws ServiceException {
        return false;
    }

    @SuppressWarnings("rawtypes")
    public int countAllValues(Token token) throws ServiceException {
        throw new UnsupportedOperationException();
    }
}
