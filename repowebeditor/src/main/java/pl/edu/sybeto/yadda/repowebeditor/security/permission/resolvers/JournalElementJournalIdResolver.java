/*
 * Resolver for ids that already name a journal: it returns the id unchanged.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers;

import org.springframework.stereotype.Component;

@Component
public class JournalElementJournalIdResolver implements JournalIdResolver {

	@Override
    public String extractJournalIdFor(String elementId) {
		return elementId;
    }
}
