package pl.edu.sybeto.yadda.tools.graph;

import java.util.Collection;
import java.util.Set;

/**
 * Class implementing this interface stores information about labelled, directed edges of a graph and allows to manage
 * them. Vertex labels don't have to be unique.
 * 
 * 
 */
public interface LabelledGraph {
	/**
	 * Adds edge from stated vertices labeled by given label.
	 * 
	 * @param sourceVertex
	 *            - non-null
	 * @param destinationVertex
	 *            - non-null
	 * @param label
	 *            - non-null
	 * @throws GraphException
	 */
	public void addEdge(String sourceVertex, String destinationVertex, String label) throws GraphException;

	/**
	 * Adds edges without labeling.
	 * 
	 * @param sourceVertex
	 * @param destinationVertex
	 * @throws GraphException
	 */
	public void addEdge(String sourceVertex, String destinationVertex) throws GraphException;

	/**
	 * Adds edges. If the length of array representing edge is 2, edge is added without labeling (see
	 * {@link #addEdge(String, String)}), similarly, if the length is 3 labelled edge is added (see
	 * {@link #addEdge(String, String, String)}).
	 * 
	 * @param edges
	 * @throws GraphException
	 */
	public void addEdges(Collection<String[]> edges) throws GraphException;

	/**
	 * Adds edges. If the length of array representing edge is 2, edge is added without labeling (see
	 * {@link #addEdge(String, String)}), similarly, if the length is 3 labelled edge is added (see
	 * {@link #addEdge(String, String, String)}).
	 * 
	 * @param edges
	 * @throws GraphException
	 */
	public void addEdges(String[]... edges) throws GraphException;

	/**
	 * Returns all target vertices pointed by edges from given source vertex labeled with given label.
	 * 
	 * @param source
	 * @param label
	 * @return set of target vertices
	 * @throws GraphException
	 */
	public Set<String> getTargets(String source, String label) throws GraphException;

	/**
	 * Returns all target vertices pointed by edges from given source vertex.
	 * 
	 * @param source
	 * @return set of target vertices
	 * @throws GraphException
	 */
	public Set<String> getTargets(String source) throws GraphException;

	/**
	 * Returns all source vertices going to as specific target vertex via an edge of specific label.
	 * 
	 * @param target
	 * @param label
	 * @return set of source vertices
	 * @throws GraphException
	 */
	public Set<String> getSources(String target, String label) throws GraphException;

	/**
	 * Returns all source vertices going to as specific target vertex.
	 * 
	 * @param target
	 * @return set of source vertices
	 * @throws GraphException
	 */
	public Set<String> getSources(String target) throws GraphException;

	/**
	 * Deletes all edges from source vertex labelled by given label.
	 * 
	 * @param source
	 * @param label
	 * @throws Exception
	 */
	public void deleteEdgesFrom(String source, String label) throws Exception;

	/**
	 * Deletes all edges from source vertex.
	 * 
	 * @param source
	 * @throws Exception
	 */
	public void deleteEdgesFrom(String source) throws Exception;

	/**
	 * Deletes all edges to target vertex labeled by given label.
	 * 
	 * @param target
	 * @param label
	 * @throws Exception
	 */
	public void deleteEdgesTo(String target, String label) throws Exception;

	/**
	 * Deletes all edges to target vertex.
	 * 
	 * @param target
	 * @throws Exception
	 */
	public void deleteEdgesTo(String target) throws Exception;

}
