package pl.edu.sybeto.yadda.search.solr.manage;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.springframework.util.StringUtils;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * SOLR info container.
 * Contains information about SOLR servers and indexes mapped to cores on these servers.
 * 
 */
public final class SolrServersInfo {
	
	/**
	 * SOLR servers (HTTP address) mapped to their names.
	 */
	private Map<String, String> servers = new HashMap<String, String>();
	
	/**
	 * Indexes names mapped to core names and their server names (first name is server name, second is core name).
	 */
	private Map<String, List<String>> indexes = new HashMap<String, List<String>>();
	
	/**
	 * Sharded indexes names mapped to index names.
	 */
	private Map<String, List<String>> multiIndexes = new HashMap<String, List<String>>();
	
	/**
	 * It constructs SOLR servers names->address mapping from Properties object
	 * given as parameter. It also makes the following normalization:
	 * adds "http://" if address does not start with "http://" or "https://", removes
	 * a trailing "/" char.
	 * 
	 * @param serversProperties
	 * 		Properties object not null and all keys and values in it
	 * 		have to be non empty and non null.
	 */
	public void setServers(Properties serversProperties) throws SearchException {
		// A null Properties is rejected. An empty one is accepted and leaves no servers.
		if ((serversProperties == null) || (serversProperties.propertyNames() == null)){
			throw new SearchException("Empty server properties given.");
		}
		
		// Replaced, not merged, so servers from an earlier call are dropped.
		this.servers = new HashMap<String, String>();
		
		Enumeration<?> serverNames = serversProperties.propertyNames();				
		while (serverNames.hasMoreElements()){
			// trimAllWhitespace removes inner whitespace too. The value is then looked up under
			// the trimmed key, so a key written with spaces finds no value and fails validation
			// below.
			String serverName = StringUtils.trimAllWhitespace((String) serverNames.nextElement());
			String serverUrl = StringUtils.trimAllWhitespace(serversProperties.getProperty(serverName));
			
			//validation
			if (!StringUtils.hasLength(serverName) || !StringUtils.hasLength(serverUrl)){
				throw new SearchException("Invalid server properties given. Both server name and URL should be set");
			}
			//http prefix addition
			if (!StringUtils.startsWithIgnoreCase(serverUrl, "http://") && !StringUtils.startsWithIgnoreCase(serverUrl, "https://")){
				serverUrl = "http://".concat(serverUrl);
			}
			//trailing '/' removal
			if (StringUtils.endsWithIgnoreCase(serverUrl, "/")){
				// Removes only one slash, so "x//" keeps one. getIndexFullPath relies on the
				// stored URL having no single trailing slash.
				serverUrl = serverUrl.substring(0, serverUrl.length()-1);
			}
			
			this.servers.put(serverName, serverUrl);			
		}		
	}
	
	public void setIndexes(Properties indexesProperties) throws SearchException {
		// Each value is "server,core". Entries with fewer than two parts throw, and extra parts
		// are ignored by getIndexFullPath.
		this.indexes = convertToMap(indexesProperties);
		
		//validation
		for (String key : this.indexes.keySet()){
			List<String> value = this.indexes.get(key);
			if (value.size() < 2){
				throw new SearchException("Invalid index properties format.");
			}
		}
	}
	
	public void setMultiIndexes(Properties multiIndexesProperties) throws SearchException {
		// Each value lists index names from setIndexes. They are only checked when
		// getMultiIndexShards resolves them.
		this.multiIndexes = convertToMap(multiIndexesProperties);
	}
	
	public Set<String> getIndexNames(){
		// A live view of the map's keys, not a copy.
		return this.indexes.keySet();
	}
	
	public Set<String> getMultiIndexNames(){
		return this.multiIndexes.keySet();
	}
	
	/**
	 * It takes index name as parameter and returns {@link String}
	 * representation of full SOLR index address.
	 * 
	 * @param indexName name of index 
	 * 			(not null).
	 * @return {@link String} representation of full SOLR index address, like: <tt>http://localhost:8983/solr/corename<tt>
	 * @throws SearchException
	 * 			When there is no valid index configuration for given index name.
	 */
	public String getIndexFullPath(String indexName) throws SearchException{
		if (!this.indexes.containsKey(indexName)){
			throw new SearchException("No valid index configuration found for index name: " + indexName);
		}
		
		List<String> indexProperties = this.indexes.get(indexName);
		// Element 0 is the server name and element 1 the core. setIndexes ensures both exist.
		String serverName = indexProperties.get(0);
		String core = indexProperties.get(1);
		
		if (!this.servers.containsKey(serverName)){
			throw new SearchException("No valid server configuration found for server name: " + serverName);
		}
		
		String serverUrl = this.servers.get(serverName);
		
		StringBuilder fullPath = new StringBuilder(serverUrl).append('/').append(core);
		return fullPath.toString();
	}
	
	public List<String> getMultiIndexShards(String indexName) throws SearchException{
		if (!this.multiIndexes.containsKey(indexName)){
			throw new SearchException("No valid index configuration found for index name: " + indexName);
		}
		
		List<String> partIndexes = this.multiIndexes.get(indexName);
		
		List<String> shards = new ArrayList<String>();
		
		for (String partIndex : partIndexes){
			// Each part must be an index from setIndexes on a known server. One bad part makes the
			// whole call throw.
			shards.add(this.getIndexFullPath(partIndex));
		}
		
		return shards;
	}
	
	private Map<String, List<String>> convertToMap(Properties properties) throws SearchException {
		if ((properties == null) || (properties.propertyNames() == null)){
			throw new SearchException("Empty properties given.");
		}
		
		Map<String, List<String>> result = new HashMap<String, List<String>>();
		
		Enumeration<?> keys = properties.propertyNames();
		while (keys.hasMoreElements()){
		
			// Keys are used as given, without the trimming that server names get.
			String key = (String)keys.nextElement();
			String valueString = properties.getProperty(key);
			
			// A value of only whitespace is rejected.
			if (!StringUtils.hasText(valueString)){
				throw new SearchException("Empty properties value given for key: " + key);
			}
			// Empty tokens between commas are skipped, so "a,,b" gives [a, b]. A token of only
			// spaces becomes "", so "a, ,b" gives [a, "", b].
			StringTokenizer st = new StringTokenizer(valueString, ",");
			List<String> value = new ArrayList<String>();
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				token = token.trim();
				value.add(token);
			}
			result.put(key, value);
		}
		
		return result;
	}
}
