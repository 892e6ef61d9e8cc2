/*
 * Checks whether a journal already has a year, volume and number chain with the issue's names. It
 * walks the hierarchy service depth-first from the journal element, matching one name per level.
 * Service failures are rethrown as RepositoryException.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.issue;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

@Component
public class RepositoryIssueValidator {

    @Autowired
    private HierarchyService hierarchyService;

    /**
     * The path always holds three names, so a match needs three nested levels. Because equals with
     * a null argument is false, a level whose name is null never matches. For example, a year-only
     * issue is never reported as existing.
     */
    public boolean issueExistsByName(JournalIssue journalIssue) throws RepositoryException {
        List<String> childrenNamePath = Lists.newArrayList(journalIssue.getYear().getName(),
                journalIssue.getVolume().getName(), journalIssue.getNumber().getName());

        try {
            return childrenPathExists(journalIssue.getJournalId(), childrenNamePath);
        } catch (ServiceException e) {
            throw new RepositoryException();
        }
    }

    /**
     * For each child whose name equals the first path entry, it recurses with the remaining
     * entries under that child's id, and a match on a one-entry path returns true. Every child
     * with the matching name is tried before the method returns false. For example,
     * ["2010","5","2"] finds "2010" under the journal, "5" under that year, then "2" under that
     * volume.
     */
    private boolean childrenPathExists(String parentId, List<String> childrenPath) throws ServiceException {
        Iterator<ElementInfo> children = getChildrenIterator(parentId);
        while (children.hasNext()) {
            ElementInfo child = children.next();
            System.out.println(child.getName());
            if (child.getName().equals(childrenPath.get(0))) {
                if (childrenPath.size() == 1) {
                    return true;
                }

                boolean pathFound = childrenPathExists(child.getExtId(), childrenPath.subList(1, childrenPath.size()));
                if (pathFound) {
                    return true;
                }
            }
        }

        return false;
    }

    private Iterator<ElementInfo> getChildrenIterator(String parentId) throws ServiceException {
        PagingResponse<ElementInfo> elementInfoPagingResponse = hierarchyService.browseChildren(parentId,
                "bwmeta1.hierarchy-class.hierarchy_Journal", "", ElementInfoFieldData.NO_FIELDS, 100);
        return PagingServiceUtilities.pagingIterator(hierarchyService, elementInfoPagingResponse);
    }

}
