/*
 * Picks the highest hierarchy element that stands alone for a journal issue. It starts from the
 * lowest non-empty id among number, volume and year. It then climbs one level at a time, but only
 * while the next id up has exactly one descendant at the level just below it, as counted by
 * HierarchyService.browseDescendants. The last id reached is returned.
 */
package pl.edu.sybeto.yadda.repowebeditor.services;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;

@Component
public class DefaultJournalIssueInfoService implements JournalIssueInfoService {

	private static Logger logger = LoggerFactory.getLogger(DefaultJournalIssueInfoService.class);
	private HierarchyService hierarchyService;
	
	@Autowired
    public DefaultJournalIssueInfoService(HierarchyService hierarchyService) {
		this.hierarchyService = hierarchyService;
    }
	
	@Override
    public String extractIssueRootId(JournalIssue journalIssue) {
		
		// Order matters: lowest level first. Each pair holds the level to count beneath its id.
		// The number's empty level is never queried, because the number, when present, is always
		// taken first without a child check.
		List<IdLevelIdPair> sortedIds = skipEmptyIds(Arrays.asList(
						new IdLevelIdPair(journalIssue.getNumber().getId(), ""),				
						new IdLevelIdPair(journalIssue.getVolume().getId(), "bwmeta1.level.hierarchy_Journal_Number"),
						new IdLevelIdPair(journalIssue.getYear().getId(), "bwmeta1.level.hierarchy_Journal_Volume")
						));
		
		String rootId = null;
		for (IdLevelIdPair pair: sortedIds) {
			// Example: number N, volume V, year Y. N is taken; V has one number below it, so V is
			// taken; Y has two volumes, so the loop stops and V is returned. With all three ids
			// empty the result is null.
			if (rootId != null && !hasOneChild(pair)) {
				break;
			}
			rootId = pair.getId();
		}
		
		return rootId;
    }


	private List<IdLevelIdPair> skipEmptyIds(List<IdLevelIdPair> input) {
	    List<IdLevelIdPair> output = Lists.newArrayList();
		for (IdLevelIdPair idPair: input) {
			if (idPair.notEmptyId()) {
				output.add(idPair);
			}
		}
	    return output;
    }

	private boolean hasOneChild(IdLevelIdPair pair) {
		try {
			final int SIZE = -1;

			PagingResponse<ElementInfo> pagingResponse = hierarchyService.browseDescendants(pair.getId(),
			        "bwmeta1.hierarchy-class.hierarchy_Journal",
			        pair.getDescendantLevelId(),
			        "", ElementInfoFieldData.NO_FIELDS, SIZE);
			return containOneElement(pagingResponse);
		} catch (ServiceException e) {
			// A lookup failure is logged and counts as not exactly one child, which stops the
			// climb.
			logger.error("cant get element info for id: " + pair.getId(), e);
			
		}
	    return false;
    }

	private boolean containOneElement(PagingResponse<ElementInfo> pagingResponse) {
		List<ElementInfo> page = pagingResponse.getPage();
		// A null page counts as not exactly one element.
		return page != null && page.size() == 1;
    }
	
	
	/**
	 * Holds an element id with the hierarchy level whose descendants decide whether climbing to
	 * this id is allowed; equality and hash use both fields.
	 */
	private static class IdLevelIdPair {
		private String id;
		private final String descendantLevelId;

		public IdLevelIdPair(String id, String descendantLevelId) {
			this.id = id;
			this.descendantLevelId = descendantLevelId;
		}
		
		public String getId() {
			return id;
		}
		
		public boolean notEmptyId() {
			return StringUtils.isNotEmpty(id);
		}

		public String getDescendantLevelId() {
			return descendantLevelId;
		}
		
		@Override
		public String toString() {
			return Objects.toStringHelper(IdLevelIdPair.class)
			           .add("id", id)
			           .add("descendantLevelId", descendantLevelId)
			           .toString();
		}
		
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof IdLevelIdPair) {
				IdLevelIdPair other = (IdLevelIdPair) obj;
				return Objects.equal(id, other.id)
				        && Objects.equal(descendantLevelId, other.descendantLevelId);
			}
			return false;
		}
		
		@Override
		public int hashCode() {
			return Objects.hashCode(id, descendantLevelId);
		}
		
	}
}
