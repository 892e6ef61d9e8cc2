package pl.edu.sybeto.yadda.client.hierarchy;

import java.util.Map;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;

/**
 * Every browse method yields a PagingResponse of ElementInfo, the type PagingService is
 * parameterised with.
 */
public interface HierarchyService extends PagingService<ElementInfo>{

	/**
	 * Shared value for the state arguments below; changing it changes what every caller passing it
	 * sends.
	 */
	public static final String STATE_ANY = "*";

	/**
	 * Deprecated; it returns a single ElementInfo rather than a PagingResponse.
	 */
	@Deprecated
	public ElementInfo browseElement(String elementId, ElementInfoFieldData[] fields) throws ServiceException;

	/** Level of the element in the given hierarchy (e.g. "bwmeta1.level.hierarchy_Journal_Volume"), null when it has none. */
	public String getElementLevel(String elementId, String hierarchyId);

	public PagingResponse<ElementInfo> browseTopLevel(String hierarchyId, String state, ElementInfoFieldData[] fields, int pageSize) throws ServiceException;
	
	public int countTopLevel(String hierarchyId, String state) throws ServiceException;
	
	public PagingResponse<ElementInfo> browseByLevel(String hierarchyId, String level, ElementInfoFieldData[] fields, int pageSize) throws ServiceException;

	public int countByLevel(String hierarchyId, String level) throws ServiceException;
	
	public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state, ElementInfoFieldData[] fields, int pageSize)
		throws ServiceException;
	
	/**
	 * Same as the overload above, plus includeHiddenRedirects; the shorter form does not let
	 * callers choose it.
	 */
	public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state, ElementInfoFieldData[] fields, int pageSize, boolean includeHiddenRedirects)
			throws ServiceException;
	
	/**
	 * Same as the five-argument overload, with the order of the children: by position, else by
	 * name, ascending or descending.
	 */
	public PagingResponse<ElementInfo> browseChildren(String parentId, String hierarchyId, String state, ElementInfoFieldData[] fields, int pageSize, boolean orderAscendingByName, boolean orderByPosition)
			throws ServiceException;
	
	public Map<String,Integer> countChildrenByType(String parentId, String hierarchyId) throws ServiceException;
	
	/**
	 * Unlike browseChildren, this count and countChildrenByType take no state argument.
	 */
	public int countChildren(String parentId, String hierarchyId) throws ServiceException;
	
	public PagingResponse<ElementInfo> browseDescendants(String parentId, String hierarchyId, String level, String state, ElementInfoFieldData[] fields, int pageSize) throws ServiceException;
	
	public int countDescendants(String parentId, String hierarchyId, String level, String state) throws ServiceException;

    /**
     * @param stateIncludeElements specify states of elements to be found. If state starts with '-', the state is negated (e.g. '-trash' means every state except 'trash')
     * @param type relation stateTypes: <code>contains,includes,redirect,version parent,redirect,version</code>
     */
    public PagingResponse<ElementInfo> browseDescendantsByState(String rootId, String hierarchyId, String level, String stateIncludeElements, String type, ElementInfoFieldData[] fields, int pageSize) throws ServiceException;
	
	
	public PagingResponse<ElementInfo> browseByState(String hierarchyId, String state, ElementInfoFieldData[] fields, int pageSize)
		throws ServiceException;
	
	public PagingResponse<ElementInfo> browseContributedItems(String userId, String hierarchyId, ElementInfoFieldData[] fields, int pageSize)
		throws ServiceException;
	
	public int countContributedItems(String userId, String hierarchyId) throws ServiceException;

	/**
	 * The browseContributedItems overloads differ only in how many String arguments come before
	 * fields, so that count picks the overload.
	 */
	public PagingResponse<ElementInfo> browseContributedItems(String contributorId, String hierarchyId, String parentId, String level, String state, ElementInfoFieldData[] fields, int pageSize)
		throws ServiceException;
	
	public int countContributedItems(String contributorId, String hierarchyId, String parentId, String level, String state) throws ServiceException;
	
	/**
	 * Parent and hierarchy ids come in the opposite order from the overload above. Both are
	 * Strings, so swapped arguments compile without error. The MD5 variants below likewise differ
	 * in where md5 and userId go.
	 */
	public PagingResponse<ElementInfo> browseContributedItems(String userId, String parentId, String hierarchyId, String state, ElementInfoFieldData[] fields, int pageSize)
		throws ServiceException;

	/**
	 * Returns count of items,which are members of a work reference by given MD5
	 */
	public int countContributedItemsByMD5(String userId, String hierarchyId,
			String md5) throws ServiceException;

	/**
	 * Return list of items which are members of a work reference by given MD5
	 */
	public PagingResponse<ElementInfo> browseContributedItemsByMD5(String userId,
			String hierarchyId, String md5, ElementInfoFieldData[] fields,
			int pageSize) throws ServiceException;

	/**
	 * Return list of items which are members of a work reference by given MD5
	 */
	public PagingResponse<ElementInfo> browseContributedItemsByMD5(
			String md5, String userId, ElementInfoFieldData[] fields,
			int pageSize) throws ServiceException;

}
