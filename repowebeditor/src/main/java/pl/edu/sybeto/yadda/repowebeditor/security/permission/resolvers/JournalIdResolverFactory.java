/*
 * Looks up the JournalIdResolver registered for an IdTypes value in the map given at construction;
 * a type with no entry yields null from Map.get.
 */
package pl.edu.sybeto.yadda.repowebeditor.security.permission.resolvers;

import java.util.Map;

import pl.edu.sybeto.yadda.repowebeditor.security.permission.IdTypes;

public class JournalIdResolverFactory {
	
	private Map<IdTypes, JournalIdResolver> idResolverMap;

	public JournalIdResolverFactory(Map<IdTypes, JournalIdResolver> idResolverMap) {
	    this.idResolverMap = idResolverMap;
    }

	public JournalIdResolver getInstance(IdTypes idType) {
		return idResolverMap.get(idType);
    }

}
