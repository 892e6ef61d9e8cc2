/*
 * Builds a flat list of JournalIssue objects for one journal by walking its hierarchy level by
 * level. It reads the years under the journal, then the volumes and numbers under each year, then
 * the numbers under each volume. Each level is read by getChildrenOfLevel, which browses the
 * direct children in the journal hierarchy class and keeps those whose level id matches. Each leaf
 * combination becomes one JournalIssue, with null for the levels it lacks. A ServiceException from
 * any browse is rethrown as IllegalStateException.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssueBuilder;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

@Component
public class YaddaJournalIssueListBuilder implements
		JournalIssueListBuilder {

	@Autowired
	private HierarchyService hierarchyService;
	
	/**
	 * Example: a year with direct numbers N1 and N2 and a volume V1 holding N3 gives three issues
	 * (year+N1, year+N2, year+V1+N3). A volume V2 with no numbers gives year+V2, and a year with
	 * neither volumes nor numbers gives one year-only issue.
	 */
	@Override
	public List<JournalIssue> buildIssueListForJournal(String journalId) {
		List<JournalIssue> issuesList = new ArrayList<JournalIssue>();
		try {
			List<ElementInfo> years = getChildrenOfLevel(journalId, "bwmeta1.level.hierarchy_Journal_Year");
			for (ElementInfo year : years) {
				String yearName = year.getName();
				String yearExtId = year.getExtId();
				
				// Each of these two calls pages through all children of the year and filters them,
				// so every year is browsed twice.
				List<ElementInfo> yearVolumes = getChildrenOfLevel(yearExtId, "bwmeta1.level.hierarchy_Journal_Volume");
				List<ElementInfo> yearNumbers = getChildrenOfLevel(yearExtId, "bwmeta1.level.hierarchy_Journal_Number");
				
				//year -> issues
				if (yearVolumes.isEmpty() && yearNumbers.isEmpty()) {
					issuesList.add(buildIssue(journalId, yearName, yearExtId, null, null, null, null));
				}
				//year -> number(s) -> issue(s)
				else if (!yearNumbers.isEmpty()) {
					for (ElementInfo number : yearNumbers) {
						issuesList.add(buildIssue(journalId, yearName, yearExtId, null, null, number.getName(), number.getExtId()));
					}
				}
				
				//year -> volume(s) -> number(s) -> issue(s)
				if (!yearVolumes.isEmpty()) {
					for (ElementInfo volume : yearVolumes) {
						String volumeName = volume.getName();
						String volumeExtId = volume.getExtId();
						
						List<ElementInfo> volumeNumbers = getChildrenOfLevel(volumeExtId, "bwmeta1.level.hierarchy_Journal_Number");
						// A volume without numbers still yields one issue, with null number id and
						// name.
						if (volumeNumbers.isEmpty()) {
							issuesList.add(buildIssue(journalId, yearName, yearExtId, volumeName, volumeExtId, null, null));
						}
						else {
							for (ElementInfo number : volumeNumbers) {
							issuesList.add(buildIssue(journalId, yearName, yearExtId, volumeName, volumeExtId, number.getName(), number.getExtId()));
							}
						}
					}
				}
			}
		} 
		catch (ServiceException e) {
			// If a browse fails, the failure is passed on to the caller instead of a partial list.
			throw new IllegalStateException("Could not browse issues of journal " + journalId, e);
		}
		return issuesList;
	}

	/**
	 * Year, volume and number are always set on the builder; a level the issue lacks is passed as
	 * null id and null name.
	 */
	private JournalIssue buildIssue(String journalId, String yearName,
			String yearId, String volumeName, String volumeId, String numberName,
			String numberId) {
		JournalIssueBuilder builder = new JournalIssueBuilder(journalId);
		builder.year(yearId, yearName);
		builder.volume(volumeId, volumeName);
		builder.number(numberId, numberName);
		
		return builder.build();
	}


	/**
	 * Filtering happens on the client by comparing getLevelId with childrenLevel, because the
	 * browse itself is restricted only by hierarchy class. The null check fails before any browse
	 * is started, rather than partway through iteration at equals.
	 */
	private List<ElementInfo> getChildrenOfLevel(String parentId, String childrenLevel) throws ServiceException {
		Preconditions.checkNotNull(childrenLevel);
		List<ElementInfo> result = new ArrayList<>();
		
		PagingResponse<ElementInfo> elementInfoPagingResponse = hierarchyService
        .browseChildren(parentId, "bwmeta1.hierarchy-class.hierarchy_Journal", "", ElementInfoFieldData.NO_FIELDS, 100);
		Iterator<ElementInfo> childrenIterator = PagingServiceUtilities.pagingIterator(hierarchyService, elementInfoPagingResponse);
		while (childrenIterator.hasNext()) {
			ElementInfo elementInfo = childrenIterator.next();
			if (childrenLevel.equals(elementInfo.getLevelId())) {
				result.add(elementInfo);
			}
		}

		return result;
	}
}
