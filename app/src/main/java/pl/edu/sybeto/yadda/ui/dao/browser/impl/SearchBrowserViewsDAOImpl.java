/*
 * Builds browse queries over the search indexes "index.contributors", "index.all-elements" and
 * "index.hierarchy", and returns them as Fetcher objects that callers page through. Most public
 * methods turn their arguments into a field list, a map of plain filters and a map of cached
 * filters, then delegate to listIndex, which assembles the BrowseFormat and BrowseFilter and wraps
 * them in a SearchBrowseFetcher. browseRepository picks a query from a configured BrowseScheme,
 * and for hierarchy, keyword and category schemes it uses the hierarchy, keyword or category
 * services instead of the index. All collaborators are injected through setters before any browse
 * call, and the countBrowseAggregation flag is shared by the aggregated contributor queries.
 */
package pl.edu.sybeto.yadda.ui.dao.browser.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.client.browser.views.contributor.SubscriberView;
import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.client.browser.views.journal.PublisherView;
import pl.edu.sybeto.yadda.client.browser.views.scientific.InstitutionEntityView;
import pl.edu.sybeto.yadda.client.category.CategoryService2;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowse;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFilter;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFormat;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResult;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResults;
import pl.edu.sybeto.yadda.service2.browse.model.Sort;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.preferences.ICollectionManager;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowseScheme;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowseScheme.Types;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.dao.browser.CategoriesBrowseFetcher;
import pl.edu.sybeto.yadda.ui.dao.browser.HierarchyBrowseFetcher;
import pl.edu.sybeto.yadda.ui.dao.browser.KeywordsBrowseFetcher;
import pl.edu.sybeto.yadda.ui.dao.browser.SearchBrowseFetcher;
import pl.edu.sybeto.yadda.ui.details.model.contributor.ContributorDTO;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter.SortOrder;
import pl.edu.sybeto.yadda.ui.view.utils.ElHeplerFunctions;

public class SearchBrowserViewsDAOImpl implements BrowserViewsDAO {
	
    private static final Logger log = LoggerFactory.getLogger(SearchBrowserViewsDAOImpl.class);
    /**
     * Source of every IBrowse used here; if it is not set, forCollection throws
     * NullPointerException on the first index query.
     */
    private IBrowserFacade browserSearchFacade;
    protected ICollectionManager collectionManager;
    /**
     * Keyed by the scheme name given to browseRepository; an unknown name gives a null scheme, and
     * the first getRelationName call then throws NullPointerException.
     */
    protected Map<String, BrowseScheme> schemes;
    protected HierarchyService hierarchyService;
    protected IKeywordFacade keywordFacade;
    private final String requiredTag = "ready";
    private final String[] requiredTags = { requiredTag };
    private ConfigurationService configurationService;
    private CategoryService2 categoriesFacade;
    /**
     * Passed as countCollapseGroup only by the contributor aggregations, in browseRepository's
     * repContributorView branch and in browseAggregatedContributors; false unless configured.
     */
    private boolean countBrowseAggregation = false;

    @Override
    public ContributorDTO getContributorWithRoles(String id) {
        log.info("Browse Info: getContributorWithRoles({})", id);
        // Runs one query by contributor md5: the name and id fields come from the single returned
        // row (rows = 1), while the roles come from a facet computed over all matching index rows.
        IBrowse contributorBrowse = browserSearchFacade.forCollection("index.contributors");

        String[] fields = new String[] { ContributorView.FIELD_CONTRIBUTOR_TITLE, ContributorView.FIELD_CONTRIBUTOR_FIRST_NAME,
                ContributorView.FIELD_CONTRIBUTOR_LAST_NAME, ContributorView.FIELD_CONTRIBUTOR_ID };
        BrowseFormat format = BrowseFormat.request(fields).setFacet(new String[] { ContributorView.FIELD_CONTRIBUTOR_ROLE }).setRows(1);
        BrowseFilter filter = BrowseFilter.all(ContributorView.FIELD_CONTRIBUTOR_MD5, new String[] { id });
        BrowseResults results = contributorBrowse.select(filter, format);
        // With no match the method returns null rather than an empty DTO, so callers must check
        // for it.
        if (results.getCount() < 1) {
            return null;
        }
        BrowseResult result = results.getResults().get(0);
        Map<String, Long> roleFacet = results.getFacet(ContributorView.FIELD_CONTRIBUTOR_ROLE);

        ContributorDTO contributorDTO = new ContributorDTO();
        contributorDTO.setContributorMd5(id);
        contributorDTO.setContributorTitle(result.getFirstValue(ContributorView.FIELD_CONTRIBUTOR_TITLE));
        contributorDTO.setContributorFirstName(result.getFirstValue(ContributorView.FIELD_CONTRIBUTOR_FIRST_NAME));
        contributorDTO.setContributorLastName(result.getFirstValue(ContributorView.FIELD_CONTRIBUTOR_LAST_NAME));
        // If the facet is missing, roles are left unset on the DTO instead of being set to an
        // empty set.
        if (roleFacet != null) {
            contributorDTO.setRoles(roleFacet.keySet());
        }
        contributorDTO.setContributorId(result.getFirstValue(ContributorView.FIELD_CONTRIBUTOR_ID));
        return contributorDTO;
    }

    /**
     * Same as the full overload with countCollapseGroup fixed to false, for queries that do not
     * count collapsed groups.
     */
    private Fetcher listIndex(String indexName, List<String> fields, String[] sortFields, SortOrder sortOrder,
            Map<String, String[]> filterBy, Map<String, String[]> cachedFilterBy, int rows, String collapseOnField,
            String valueSeparator, String expandOnField) {
        return listIndex(indexName, fields, sortFields, sortOrder, filterBy, cachedFilterBy, rows, collapseOnField, false, valueSeparator,
                expandOnField);
    }

    private Fetcher listIndex(String indexName, List<String> fields, String[] sortFields, SortOrder sortOrder,
            Map<String, String[]> filterBy, Map<String, String[]> cachedFilterBy, int rows, String collapseOnField,
            boolean countCollapseGroup, String valueSeparator, String expandOnField) {
        IBrowse indexBrowse = browserSearchFacade.forCollection(indexName);
        // do not filter request by language parameter
        if (filterBy != null) {
            filterBy.remove(ContributorView.FIELD_LANGUAGE);
        }
        BrowseFormat format = BrowseFormat.request(fields.toArray(new String[fields.size()])).setRows(rows);
        // sortOrder must not be null when sort fields are given, because switching on a null enum
        // throws NullPointerException. An order other than the two handled adds no Sort, which
        // leaves sortBy with an empty array.
        if (sortFields != null && sortFields.length > 0) {
            List<Sort> sorts = new ArrayList<Sort>();
            for (String sortField : sortFields) {
                switch (sortOrder) {
                case asceding:
                    sorts.add(Sort.by(sortField).asc());
                    break;
                case descending:
                    sorts.add(Sort.by(sortField).desc());
                    break;
                default:
                    break;
                }
            }
            format.sortBy(sorts.toArray(new Sort[sorts.size()]));
        }

        BrowseFilter filter = null;
        // The first entry opens the filter and each later entry is ANDed, so values inside one
        // field are ORed and fields are ANDed. Example: {level:[a,b], parentExtId:[x]} matches
        // (level a or b) and parentExtId x. HashMap order does not change the result.
        if (filterBy != null && filterBy.isEmpty() == false) {
            Iterator<Map.Entry<String, String[]>> filters = filterBy.entrySet().iterator();
            Entry<String, String[]> firstFilter = filters.next();
            filter = BrowseFilter.any(firstFilter.getKey(), firstFilter.getValue());
            while (filters.hasNext()) {
                Map.Entry<String, String[]> nextFilter = filters.next();
                filter.andAny(nextFilter.getKey(), nextFilter.getValue());
            }
        } else {
            // create fake filter to get all elements
            filter = BrowseFilter.newFilter();
        }

        // Cached filters carry the fixed restrictions chosen by callers (role, level); they are
        // ANDed onto the plain ones through a separate cached path.
        if (cachedFilterBy != null && cachedFilterBy.isEmpty() == false) {
            Iterator<Map.Entry<String, String[]>> filters = cachedFilterBy.entrySet().iterator();
            while (filters.hasNext()) {
                Map.Entry<String, String[]> nextFilter = filters.next();
                filter.andAnyCached(nextFilter.getKey(), nextFilter.getValue());
            }
        }
        // A null collapse field means rows are not collapsed; a field name such as the contributor
        // md5 gives one row per distinct value.
        filter.setCollapseOnField(collapseOnField);
        filter.setCountCollapseGroup(countCollapseGroup);
        // No query runs here; the fetcher runs it when pages are requested, using the separator
        // and expand field when building rows.
        return new SearchBrowseFetcher(filter, format, indexBrowse, valueSeparator, expandOnField);
    }

    private Fetcher browseHierarchy(BrowseScheme browseScheme, int pageSize) throws SystemException {
        PagingResponse<ElementInfo> response = null;
        // Stays -1 when the service returns nothing, which marks the total as unknown.
        int count = -1;
        try {
            // Starts at the scheme's level with an empty start key, asks for ancestors,
            // contributors and tags, and fetches the first page of pageSize entries.
            response = hierarchyService.browseByLevel(browseScheme.getLevel(), "",
                    new ElementInfoFieldData[] { ElementInfoFieldData.ANCESTORS, ElementInfoFieldData.CONTRIBUTORS,
                            ElementInfoFieldData.TAGS },
                    pageSize);
            count = (response != null) ? (int) response.getTotalResults() : -1;
        } catch (ServiceException e) {
            throw new SystemException("browser", "Error preparing data for browsing", e);
        }
        // A null service response yields a null Fetcher, so callers must handle it.
        if (response == null) {
            return null;
        }
        Token token = response.getToken();
        // The token from the first page lets the fetcher request the following pages.
        return new HierarchyBrowseFetcher(hierarchyService, token, count);
    }

    @Override
    public Fetcher browseRepository(String scheme, List<String> queryFields, int pageSize, String[] sortFields, SortOrder sortOrder,
            Map<String, String> filterBy) {
        // The dispatch below tests the relation name first, then the literal scheme names
        // "booksSeries" and "books", and only then the scheme type. A scheme matching an earlier
        // test never reaches a later one.
        BrowseScheme browseScheme = schemes.get(scheme);
        log.info("Browse Info: browseRepository({}, {}, {}, {}, {}, {})", scheme, queryFields, pageSize, sortFields, sortOrder, filterBy);
        Map<String, String[]> cachedFilter = new HashMap<String, String[]>();
        // Contributor browses: byPerson keeps author rows, bySubscriberLibrary keeps library rows,
        // and any other aggregation adds no role restriction.
        if ("repContributorView".equals(browseScheme.getRelationName())) {
            if ("byPerson".equals(browseScheme.getAggregation())) {
                cachedFilter.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "author" });
            } else if ("bySubscriberLibrary".equals(browseScheme.getAggregation())) {
                cachedFilter.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "library" });
            }
            // Collapsing on md5 turns many contributor rows for one person into a single result.
            return listIndex("index.contributors", queryFields, sortFields, sortOrder, mutiValue(filterBy), cachedFilter, pageSize,
                    ContributorView.FIELD_CONTRIBUTOR_MD5, countBrowseAggregation, null, null);
        } else if ("repJournalView".equals(browseScheme.getRelationName())) {
            cachedFilter.put("level", new String[] { "bwmeta1.level.hierarchy_Journal_Journal" });
            // No collapse or separator here; the "names" field is handed to the fetcher as the
            // field to expand.
            return listIndex("index.all-elements", queryFields, sortFields, sortOrder, mutiValue(filterBy), cachedFilter, pageSize, null, null,
                    "names");
        } else if ("repElementPublisherView".equals(browseScheme.getRelationName())) {
            // Keeps hierarchy rows whose parent is at one of these four levels, collapsed on
            // parentId so that each publisher is listed once.
            cachedFilter.put("parentLevel", new String[] { "bwmeta1.level.hierarchy_Book_Publisher", "bwmeta1.level.hierarchy_Journal_Publisher",
                    "element_contributor_publisher", "contributor_publisher" });
            return listIndex("index.hierarchy", queryFields, sortFields, sortOrder, mutiValue(filterBy), cachedFilter, pageSize, "parentId", null,
                    null);
        } else if ("booksSeries".equals(scheme)) {
            // Collapses on childId so that each book series is listed once however many hierarchy
            // rows point to it.
            cachedFilter.put("childLevel", new String[] { "bwmeta1.level.hierarchy_Book_Series" });
            return listIndex("index.hierarchy", queryFields, sortFields, sortOrder, mutiValue(filterBy), cachedFilter, pageSize, "childId", null,
                    null);
        } else if ("books".equals(scheme)) {
            cachedFilter.put("level", new String[] { "bwmeta1.level.hierarchy_Book_Book" });
            // Book rows are joined with ", " as the value separator in the fetcher.
            return listIndex("index.all-elements", queryFields, sortFields, sortOrder, mutiValue(filterBy), cachedFilter, pageSize, null, ", ", null);
        } else if (browseScheme.getType().equals(Types.HIERARCHY.toString()))
            return browseHierarchy(browseScheme, pageSize);
        else if (browseScheme.getType().equals(Types.KEYWORDS.toString())) {
            // filterBy must be non-null and contain "language", or toLowerCase throws
            // NullPointerException.
            String language = filterBy.get("language");
            String filteredKeyword = filterBy.get("keyword");
            // A keyword already ending in ".*" is passed through as is; any other keyword is first
            // rewritten by prepereForRegexpKeywordFilter.
            if (filteredKeyword != null && !filteredKeyword.endsWith(".*")) {
                filteredKeyword = ElHeplerFunctions.prepereForRegexpKeywordFilter(filteredKeyword);
            }
            // Only asceding counts as ascending; descending or null both produce descending order.
            boolean ascendingOrder = sortOrder == SortOrder.asceding;

            return new KeywordsBrowseFetcher(keywordFacade, pageSize, language.toLowerCase(), filteredKeyword, ascendingOrder,
                    configurationService);
        } else if (browseScheme.getType().equals(Types.CATEGORIES.toString())) {
            Token token;
            try {
                String categorization;

                // The default categorization must be configured; a null or blank value fails fast
                // before the category service is called.
                categorization = configurationService.getParameter("categories/defaultCategorization");
                if (!StringUtils.isNotBlank(categorization)) {
                    throw new SystemException("browser", "No categorization configured");
                }

                // Fetches the first subcategory page of pageSize entries with a null second
                // argument, and its token drives the paging in CategoriesBrowseFetcher.
                token = categoriesFacade.getSubcategories(categorization, null, pageSize).getToken();
                return new CategoriesBrowseFetcher(categoriesFacade, token);
            } catch (ServiceException e) {
                throw new SystemException("browser", e.getMessage(), e);
            } catch (ConfigurationServiceException e) {
                throw new SystemException("browser", e.getMessage(), e);
            }
        }
        // Reached by any scheme that no branch above matched, including unknown types.
        throw new SystemException("browser", "Not supported in browse.");
    }

    /**
     * Wraps each single value in a one-element array, e.g. {"keyword": "x"} becomes {"keyword":
     * ["x"]}. A null map stays null, which listIndex treats as "no plain filters".
     */
    private Map<String, String[]> mutiValue(Map<String, String> filterBy) {
        Map<String, String[]> result = null;
        if (filterBy != null) {
            result = new HashMap<String, String[]>();
            Iterator<Map.Entry<String, String>> iterator = filterBy.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> e = iterator.next();
                result.put(e.getKey(), new String[] { e.getValue() });
            }
        }
        return result;
    }

    @Deprecated
    @Override
    public Fetcher browseSubscribedItems(String libraryId, Map<String, String> filters) {
        // Lists items contributed by the given library through the hierarchy service, in pages of
        // 1024, with the total taken from the first response.
        PagingResponse<ElementInfo> response = null;
        int count = -1;
        try {
            response = hierarchyService.browseContributedItems(libraryId, null, null, 1024);
            count = (response != null) ? (int) response.getTotalResults() : -1;
        } catch (ServiceException e) {
            throw new SystemException("browser", "Error preparing data for browsing", e);
        }
        Token token = response.getToken();
        return new HierarchyBrowseFetcher(hierarchyService, token, count);
    }

    /**
     * Spring's required-property check covers this setter and the next three; the remaining
     * setters are not covered, so a missing service only shows when its branch runs.
     */
    @Required
    public void setSchemes(Map<String, BrowseScheme> schemes) {
        this.schemes = schemes;
    }

    @Required
    public void setHierarchyService(HierarchyService hierarchyService) {
        this.hierarchyService = hierarchyService;
    }

    @Required
    public void setKeywordFacade(IKeywordFacade keywordFacade) {
        this.keywordFacade = keywordFacade;
    }

    @Required
    public void setCollectionManager(ICollectionManager collectionManager) {
        this.collectionManager = collectionManager;
    }

    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    public void setCategoriesFacade(CategoryService2 categoriesFacade) {
        this.categoriesFacade = categoriesFacade;
    }

    public void setBrowserSearchFacade(IBrowserFacade browserSearchFacade) {
        this.browserSearchFacade = browserSearchFacade;
    }

    public boolean isCountBrowseAggregation() {
        return countBrowseAggregation;
    }

    public void setCountBrowseAggregation(boolean countBrowseAggreagation) {
        this.countBrowseAggregation = countBrowseAggreagation;
    }


    // The row layouts of the element and contributor browse calls of the JSF views.
    private static final List<String> ELEMENT_FIELDS = Arrays.asList("id", ElementView.Fields.extId.name(),
            ElementView.Fields.text.name(), ElementView.Fields.text_sortkey.name(), ElementView.Fields.collectionExtId.name(),
            "level", ElementView.Fields.parentExtId.name());
    /**
     * Fields requested by browseJournals.
     */
    private static final List<String> JOURNAL_FIELDS = Arrays.asList(ElementView.Fields.extId.name(),
            ElementView.Fields.text.name(), ElementView.Fields.collectionExtId.name(), "level");
    /**
     * Row layout for contributor-index queries: element link, role, names, md5 and title.
     */
    private static final List<String> CONTRIBUTOR_FIELDS = Arrays.asList(ContributorView.FIELD_CONTRIBUTOR_ID, "elementExtId",
            ContributorView.FIELD_CONTRIBUTOR_ROLE, ContributorView.FIELD_CONTRIBUTOR_FIRST_NAME,
            ContributorView.FIELD_CONTRIBUTOR_LAST_NAME, ContributorView.FIELD_CONTRIBUTOR_MD5, ContributorView.FIELD_CONTRIBUTOR_TITLE);
    /**
     * Row layout for subscriber queries, which collapse on the top element id.
     */
    private static final List<String> SUBSCRIBER_FIELDS = Arrays.asList(SubscriberView.FIELD_CONTRIBUTOR_ID,
            SubscriberView.FIELD_ELEMENT_ID, SubscriberView.FIELD_TOP_ELEMENT_ID, SubscriberView.FIELD_TOP_ELEMENT_NAME_SORTKEY);
    /**
     * fetchChildren reads only the first page, so at most this many children are returned.
     */
    private static final int MAX_CHILDREN = 1000;

    /**
     * Builds a one-field filter whose values are ORed; an empty list gives the field an empty
     * array.
     */
    private static Map<String, String[]> filterOf(String field, List<String> values) {
        Map<String, String[]> filter = new HashMap<String, String[]>();
        filter.put(field, values.toArray(new String[values.size()]));
        return filter;
    }

    /**
     * Keys entries by enum constant name. Unlike mutiValue, a null map gives an empty mutable map,
     * so callers can add their own entries afterwards.
     */
    private static <F extends Enum<F>> Map<String, String[]> filterOf(Map<F, String> filterBy) {
        Map<String, String[]> filter = new HashMap<String, String[]>();
        if (filterBy != null) {
            for (Map.Entry<F, String> e : filterBy.entrySet()) {
                filter.put(e.getKey().name(), new String[] { e.getValue() });
            }
        }
        return filter;
    }

    @Override
    public Serializable[] fetchElement(String extId) {
        // A page size of 1 with an extId filter returns the first matching row, or null when
        // nothing matches.
        Serializable[][] rows = browseElements(1, Arrays.asList(extId)).getPage().getData();
        return rows.length > 0 ? rows[0] : null;
    }

    @Override
    public Serializable[][] fetchChildren(String extId) {
        // Children are matched on parentExtId and sorted ascending by text_sortkey, then the first
        // page is read at once.
        return listIndex("index.all-elements", ELEMENT_FIELDS, new String[] { ElementView.Fields.text_sortkey.name() }, SortOrder.asceding,
                filterOf(ElementView.Fields.parentExtId.name(), Arrays.asList(extId)), null, MAX_CHILDREN, null, null, null)
                .getPage().getData();
    }

    @Override
    public Fetcher browseElements(int pageSize, List<String> extIds) {
        // No sort is applied, so rows come in whatever order the index returns.
        return listIndex("index.all-elements", ELEMENT_FIELDS, null, null, filterOf(ElementView.Fields.extId.name(), extIds), null, pageSize,
                null, null, null);
    }

    @Override
    public Fetcher browseElements(int pageSize, ElementView.Fields sortField, SortOrder sortOrder, Map<ElementView.Fields, String> filterBy,
            ElementView.Fields[] fields) {
        // A null sort field becomes a null array, which makes listIndex skip sorting.
        return browseElements(pageSize, sortField == null ? null : new String[] { sortField.name() }, sortOrder, filterBy, fields);
    }

    @Override
    public Fetcher browseElements(int pageSize, String[] sortFields, SortOrder sortOrder, Map<ElementView.Fields, String> filterBy,
            ElementView.Fields[] fields) {
        // Without explicit fields the default element layout is used.
        List<String> names = ELEMENT_FIELDS;
        if (fields != null) {
            names = new ArrayList<String>();
            for (ElementView.Fields f : fields) {
                names.add(f.name());
            }
        }
        return listIndex("index.all-elements", names, sortFields, sortOrder, filterOf(filterBy), null, pageSize, null, null, null);
    }

    @Override
    public Fetcher browseJournals(int pageSize, List<String> extIds) {
        Map<String, String[]> cached = new HashMap<String, String[]>();
        // The cached level filter limits the extId matches to journal-level elements.
        cached.put("level", new String[] { "bwmeta1.level.hierarchy_Journal_Journal" });
        return listIndex("index.all-elements", JOURNAL_FIELDS, null, null, filterOf(ElementView.Fields.extId.name(), extIds), cached, pageSize,
                null, null, null);
    }

    @Override
    public Fetcher browseContributorsByElementId(int pageSize, List<String> elementExtIds, String[] sortFields, SortOrder sortOrder) {
        // Matches contributor rows whose elementExtId is any of the given ids.
        return listIndex("index.contributors", CONTRIBUTOR_FIELDS, sortFields, sortOrder, filterOf("elementExtId", elementExtIds), null,
                pageSize, null, null, null);
    }

    @Override
    public Fetcher browseSubscribersOfContributor(String contributorId, int pageSize, String[] sortFields, SortOrder sortOrder,
            Map<String, String> filterBy) {
        // mutiValue returns a new map, so adding the contributor id does not alter the caller's
        // map.
        Map<String, String[]> filter = filterBy == null ? new HashMap<String, String[]>() : mutiValue(filterBy);
        filter.put(SubscriberView.FIELD_CONTRIBUTOR_ID, new String[] { contributorId });
        Map<String, String[]> cached = new HashMap<String, String[]>();
        cached.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "library" });
        // Only library-role rows are kept, and they are collapsed on the top element id so each
        // subscribed top element appears once.
        return listIndex("index.contributors", SUBSCRIBER_FIELDS, sortFields, sortOrder, filter, cached, pageSize,
                SubscriberView.FIELD_TOP_ELEMENT_ID, null, null);
    }

    @Override
    public Fetcher browseElementsOfContributor(String contributorMd5, int pageSize, ContributorView.Fields sortField, SortOrder sortOrder,
            Map<ContributorView.Fields, String> filterBy) {
        Map<String, String[]> filter = filterOf(filterBy);
        // put replaces any entry the filterBy map had under the same key, so the md5 given as an
        // argument always applies.
        filter.put(ContributorView.FIELD_CONTRIBUTOR_MD5, new String[] { contributorMd5 });
        return listIndex("index.contributors", CONTRIBUTOR_FIELDS, sortField == null ? null : new String[] { sortField.name() }, sortOrder,
                filter, null, pageSize, null, null, null);
    }


    /**
     * Fields requested by browsePublishers and browseInstitutionsEntities.
     */
    private static final List<String> NAMED_FIELDS = Arrays.asList(PublisherView.Fields.extId.name(), PublisherView.Fields.text.name(),
            PublisherView.Fields.collectionExtId.name());

    @Override
    public Fetcher browseAggregatedContributors(int pageSize, String[] sortFields, SortOrder sortOrder,
            Map<ContributorView.Fields, String> filterBy, ContributorView.AggregationType aggregation) {
        Map<String, String[]> cached = new HashMap<String, String[]>();
        // Maps the aggregation to cached role and level filters; null or any other aggregation
        // adds no restriction. Example: byRoleAuthorLevelWork keeps author rows at the Book_Book
        // level.
        if (aggregation == ContributorView.AggregationType.byPerson) {
            cached.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "author" });
        } else if (aggregation == ContributorView.AggregationType.byInstitutionRole) {
            cached.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "institution" });
        } else if (aggregation == ContributorView.AggregationType.byRoleAuthorCoauthorEditor) {
            cached.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "author", "coauthor", "editor" });
        } else if (aggregation == ContributorView.AggregationType.byRoleAuthorLevelArticle) {
            cached.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "author" });
            cached.put("level", new String[] { "bwmeta1.level.hierarchy_Journal_Article" });
        } else if (aggregation == ContributorView.AggregationType.byRoleAuthorLevelWork) {
            cached.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "author" });
            cached.put("level", new String[] { "bwmeta1.level.hierarchy_Book_Book" });
        }
        // Collapses on md5 so each contributor appears once, counting collapsed groups when
        // countBrowseAggregation is set.
        return listIndex("index.contributors", CONTRIBUTOR_FIELDS, sortFields, sortOrder, filterOf(filterBy), cached, pageSize,
                ContributorView.FIELD_CONTRIBUTOR_MD5, countBrowseAggregation, null, null);
    }

    @Override
    public Fetcher browseAggregatedSubscribers(int pageSize, String[] sortFields, SortOrder sortOrder, Map<String, String> filterBy) {
        Map<String, String[]> cached = new HashMap<String, String[]>();
        cached.put(ContributorView.FIELD_CONTRIBUTOR_ROLE, new String[] { "library" });
        // A null filterBy becomes null through mutiValue, so only the cached library-role filter
        // applies.
        return listIndex("index.contributors", SUBSCRIBER_FIELDS, sortFields, sortOrder, mutiValue(filterBy), cached, pageSize,
                SubscriberView.FIELD_TOP_ELEMENT_ID, null, null);
    }

    @Override
    public Fetcher browsePublishers(int pageSize, PublisherView.Fields sortField, SortOrder sortOrder, Map<PublisherView.Fields, String> filterBy) {
        Map<String, String[]> cached = new HashMap<String, String[]>();
        // Includes publishers of both journals and books.
        cached.put("level", new String[] { "bwmeta1.level.hierarchy_Journal_Publisher", "bwmeta1.level.hierarchy_Book_Publisher" });
        return listIndex("index.all-elements", NAMED_FIELDS, sortField == null ? null : new String[] { sortField.name() }, sortOrder,
                filterOf(filterBy), cached, pageSize, null, null, null);
    }

    @Override
    public Fetcher browseInstitutionsEntities(int pageSize, InstitutionEntityView.Fields sortField, SortOrder sortOrder,
            Map<InstitutionEntityView.Fields, String> filterBy) {
        Map<String, String[]> cached = new HashMap<String, String[]>();
        // Restricts to elements at the scientific-institution level.
        cached.put("level", new String[] { "bwmeta1.level.hierarchy_Scientific_Institution" });
        return listIndex("index.all-elements", NAMED_FIELDS, sortField == null ? null : new String[] { sortField.name() }, sortOrder,
                filterOf(filterBy), cached, pageSize, null, null, null);
    }

}
