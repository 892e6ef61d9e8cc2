/*
 * Contract for turning an element id into the id of its journal.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers;

public interface JournalIdResolver {


	String extractJournalIdFor(String journalId);

}
