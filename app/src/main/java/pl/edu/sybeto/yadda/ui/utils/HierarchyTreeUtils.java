package pl.edu.sybeto.yadda.ui.utils;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Tree utilities that also read the element a node stands for from the hierarchy service, so a
 * node can be expanded knowing only its id.
 */
public class HierarchyTreeUtils extends HierarchyTreeSearchUtils {

    /**
     * @return the element's information, or null when the hierarchy does not know it
     */
    @Override
    public ElementInfo extractInfo(String extId) throws ServiceException {
        return hierarchyService.browseElement(extId, new ElementInfoFieldData[0]);
    }

    /**
     * Children of the element, ordered as its level requires.
     */
    public PagingResponse<ElementInfo> getChildrenInfoForElement(String extId) throws Exception {
        // One extra browse call reads the element only to learn its level id.
        ElementInfo info = extractInfo(extId);
        // An element unknown to the hierarchy still has its children read, with a null level id
        // passed on.
        return getChildrenInfoForElement(extId, info != null ? info.getLevelId() : null);
    }
}
