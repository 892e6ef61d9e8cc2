/*
 * Resolves the journal id for an article id by delegating unchanged to
 * ChildElementJournalIdResolver, which walks the element's ancestors in the repository.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ArticleElementJournalIdResolver implements JournalIdResolver {

	@Autowired
	private ChildElementJournalIdResolver childElementJournalIdResolver;

	@Override
    public String extractJournalIdFor(String articleId) {
		return childElementJournalIdResolver.extractJournalIdFor(articleId);
    }
}
