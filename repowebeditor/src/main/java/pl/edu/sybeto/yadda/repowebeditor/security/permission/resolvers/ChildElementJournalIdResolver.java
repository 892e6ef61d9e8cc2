/*
 * Finds the journal above an element by loading the element with its ancestors from
 * ElementRepository and handing the ancestor list to IdExtractor. A repository failure is not
 * thrown on to the caller; instead it comes back as an empty string.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repowebeditor.services.ElementRepository;
import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.IdExtractor;

@Component
public class ChildElementJournalIdResolver implements JournalIdResolver {

	private static Logger logger = LoggerFactory.getLogger(ChildElementJournalIdResolver.class);

	@Autowired
	private ElementRepository elementRepository;
	@Autowired
	private IdExtractor idExtractor;

	@Override
	public String extractJournalIdFor(String childId) {
		try {
			ElementAncestors<YElement> elementWithAncestors = elementRepository.getElementWithAncestors(childId);
			return extractJournalIdFrom(elementWithAncestors);
		} catch (RepositoryException e) {
			// The exception is logged with the element id and swallowed here.
			logger.warn("can't get element ancestors for elementId: " + childId, e);
			return "";
		}
	}

	private String extractJournalIdFrom(ElementAncestors<YElement> elementWithAncestors) {
		// A null lookup result also resolves to the empty string.
		if (elementWithAncestors == null) {
			return "";
		}
		return idExtractor.getJournalId(elementWithAncestors.getAncestors());
	}
}
