/*
 * Builds a Browse relation for a name from maps configured through setters. relationsIndexes
 * supplies the index name, relationsInfo the relation description, and browse2IndexMapping is
 * handed to every Browse. The index map and the mapping must be set before getRelation is called.
 */
package pl.edu.sybeto.yadda.service2.browse;

import java.util.Map;

import pl.edu.sybeto.yadda.service2.browse.facade.Relation;
import pl.edu.sybeto.yadda.service2.browse.relation.RelationInfo;
import pl.edu.sybeto.yadda.service2.search.ISearchService;

public class RelationFactory {
    private boolean showWorkingCopy = false;
    ISearchService searchService;
    private Map<String,RelationInfo> relationsInfo;
    /**
     * Relation name to index name; getRelation only succeeds for names present here.
     */
    private Map<String,String> relationsIndexes;
    
    /**
     * The one mapping map is handed to each Browse that getRelation creates.
     */
    private Map<String, Map<String,String>> browse2IndexMapping;
	public Relation getRelation(String name) {
		// A name without a configured index is no relation; the info may be missing, Browse
		// then has no aggregating views.
		RelationInfo info = this.relationsInfo.get(name);
		String indexName = this.relationsIndexes.get(name);
		if (indexName == null) {
			throw new NoSuchRelationException("No relation " + name);
		}
		// Each call builds a new Browse; nothing is cached between calls.
		Browse browse = new Browse( info, indexName,searchService, showWorkingCopy);
		browse.setBrowse2IndexMapping(this.browse2IndexMapping);
		return browse;
	}
	/**
	 * Affects only Browse instances created after the change.
	 */
	public void setShowWorkingCopy(boolean showWorkingCopy) {
		this.showWorkingCopy = showWorkingCopy;
	}
	public boolean isShowWorkingCopy() {
		return showWorkingCopy;
	}
	public void setSearchService(ISearchService searchService) {
		this.searchService = searchService;
	}

	public void setRelationsInfo(Map<String, RelationInfo> relationsInfo) {
		this.relationsInfo = relationsInfo;
	}

	public void setRelationsIndexes(Map<String, String> relationsIndexes) {
		this.relationsIndexes = relationsIndexes;
	}

	public void setBrowse2IndexMapping(Map<String, Map<String, String>> browse2IndexMapping) {
		this.browse2IndexMapping = browse2IndexMapping;
	}


}
