/*
 * Contract for a similarity service: callers open or look up sessions, run similarity queries that
 * return result lists, drop documents for one session or all of them, and register or remove
 * filter definitions. Extending SessionExpirator ties it into session expiration.
 */
package pl.edu.sybeto.yadda.similarity;

import java.util.List;

import pl.edu.sybeto.yadda.service.search.filter.BooleanFilterDefinition;
import pl.edu.sybeto.yadda.service.search.filter.SimilarityFilterDefinition;
import pl.edu.sybeto.yadda.service2.session.expiration.SessionExpirator;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityQuery;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;

public interface SimilarityModule extends SessionExpirator {

	public SimilaritySession openSession(String sessionId, String info) throws SimilarityException;
	
	public SimilaritySession openSession() throws SimilarityException;
	
	public SimilaritySession getSession(String sessionId) throws SimilarityException;
	
	public List<SimilarityResult> findSimilar(SimilarityQuery query) throws SimilarityException;

	public void dropDocuments(String sessionId, String docId) throws SimilarityException;
	
	public void dropAllDocuments() throws SimilarityException;
		
	/**
	 * Both overloads take an enabled flag for the added filter, while removal goes by name alone.
	 */
	public void addFilterDefinition(SimilarityFilterDefinition filter, boolean enabled);

	public void addFilterDefinition(BooleanFilterDefinition filter, boolean enabled);

	public void removeFilterDefinition(String name);
	
}
