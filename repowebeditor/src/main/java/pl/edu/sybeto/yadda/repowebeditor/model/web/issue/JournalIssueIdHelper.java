/*
 * Assigns element ids to the levels of a JournalIssue, either by finding existing year and volume
 * elements by name in the hierarchy service or by generating new ids. The lookup goes from the
 * journal's children to find the year, then from that year's children to find the volume.
 * Generation gives a fresh id to each qualifying level that still has none. Running the lookup
 * first therefore lets existing elements keep their ids. Both public methods change the issue they
 * are given and return that same object.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.issue;

import java.util.Iterator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.repowebeditor.utils.id.IdGenerationException;
import pl.edu.sybeto.yadda.repowebeditor.utils.id.RepositoryIdGenerator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

@Component
public class JournalIssueIdHelper {

    @Autowired
    private HierarchyService hierarchyService;
    @Autowired
    private RepositoryIdGenerator idGenerator;

    /**
     * A missing year id is always generated, even when the year has no name. Volume and number ids
     * are generated only when that level has a name but no id, so a level with no name gets no id.
     * If the generator throws, the ids already assigned stay in place.
     */
    public JournalIssue generateIdsIfEmpty(JournalIssue journalIssue) throws IdGenerationException {
        if (!journalIssue.getYear().isIdDefined()) {
            journalIssue.getYear().setId(idGenerator.newIdForElement());
        }
        if (journalIssue.getVolume().isNameDefined() && !journalIssue.getVolume().isIdDefined()) {
            journalIssue.getVolume().setId(idGenerator.newIdForElement());
        }
        if (journalIssue.getNumber().isNameDefined() && !journalIssue.getNumber().isIdDefined()) {
            journalIssue.getNumber().setId(idGenerator.newIdForElement());
        }
        return journalIssue;
    }

    public JournalIssue fillIdsForExistingLevels(JournalIssue journalIssue) throws ServiceException {
        String journalId = journalIssue.getJournalId();

        // Compares names exactly with equals and scans every child without stopping, so when
        // several children share a name, the id of the last match is kept.
        if (journalIssue.getYear().isNameDefined()) {
            String year = journalIssue.getYear().getName();
            Iterator<ElementInfo> childrenIterator = getChildrenIterator(journalId);
            while (childrenIterator.hasNext()) {
                ElementInfo next = childrenIterator.next();
                if (next.getName().equals(year)) {
                    String extId = next.getExtId();
                    journalIssue.getYear().setId(extId);
                }
            }
        }

        // Runs only when the year has an id, whether it was found above or set beforehand. The
        // number level is never looked up here.
        if (journalIssue.getYear().isIdDefined() && journalIssue.getVolume().isNameDefined()) {
            String volume = journalIssue.getVolume().getName();
            Iterator<ElementInfo> childrenIterator = getChildrenIterator(journalIssue.getYear().getId());
            while (childrenIterator.hasNext()) {
                ElementInfo next = childrenIterator.next();
                if (next.getName().equals(volume)) {
                    String extId = next.getExtId();
                    journalIssue.getVolume().setId(extId);
                }
            }
        }
        return journalIssue;
    }

    /**
     * Browses the children of parentId in the journal hierarchy class, requesting no extra fields
     * and passing 100 as the last argument. It wraps the response in an iterator from
     * PagingServiceUtilities, which is also given the service.
     */
    private Iterator<ElementInfo> getChildrenIterator(String parentId) throws ServiceException {
        PagingResponse<ElementInfo> elementInfoPagingResponse = hierarchyService.browseChildren(parentId,
                "bwmeta1.hierarchy-class.hierarchy_Journal", "", ElementInfoFieldData.NO_FIELDS, 100);
        return PagingServiceUtilities.pagingIterator(hierarchyService, elementInfoPagingResponse);
    }

}
