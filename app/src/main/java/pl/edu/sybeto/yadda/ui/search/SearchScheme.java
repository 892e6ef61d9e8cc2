package pl.edu.sybeto.yadda.ui.search;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;

/**
 * This class encapsulates all information about a given search scheme which is possible to be used while doing a search
 * 
 */
public class SearchScheme {

    /**
     * Fields which are allowed to be searched.
     */
    Set<String> allowedFields = new HashSet<String>();

    /**
     * Fields which are optionally requested during search. Value: true for inclusion, false for exclusion.
     */
    Map<String, Boolean> requestedFields = new HashMap<String, Boolean>();

    /**
     * Levels of elems which can be searched (see <code>ConstantCeon.ELEMENTS_LEVEL_*</code>). <code>null</code>
     * indicates all levels of elems.
     */
    Collection<String> levels;

    /**
     * Criterias that are always added to a query. This list should be immutable (so that any other modules can change
     * declarations of this field) - please create copies or use {@link Collections#unmodifiableList(List)}.
     */
    List<FieldCriterion> additionalCriterions;
    
    /**
     * A Map of field preprocessors that should be used when parsing them. The Map contains any number of pairs containing: (fieldName, preprocessor)
     */
    Map<String, IFieldPreprocessor> fieldPreprocessors;

    /**
     * The index names it will be searching for.
     */
    String indexNames;

    /**
     * The category of search. 
     */
    String searchCategory;

    /**
     * Defaults to false until set.
     */
    private boolean scoreVisible;

    public Set<String> getAllowedFields() {
        return allowedFields;
    }
    
    /**
     * Returns set of field prefixes (<code>allowedFields</code> fields ending with asterix '*').
     */
    public Set<String> getAllowedFieldWildcards() {
        Set<String> wildcardFields = new HashSet<String>();
        // A null allowed-fields set fails here with a NullPointerException.
        for (String field: getAllowedFields()) {
            if (field.endsWith("*")) {
                String prefix = field.substring(0, field.length() - 1);
                wildcardFields.add(prefix);
            }
        }
        return wildcardFields;
    }

    public void setAllowedFields(Set<String> allowedFields) {
        // The set is stored directly, so later changes made by the caller are seen by
        // SearchScheme.
        this.allowedFields = allowedFields;
    }

    public Map<String, Boolean> getRequestedFields() {
        return requestedFields;
    }

    public void setRequestedFields(Map<String, Boolean> requestedFields) {
        this.requestedFields = requestedFields;
    }

    public Collection<String> getLevels() {
        return levels;
    }

    public void setLevels(Collection<String> levels) {
        this.levels = levels;
    }


    public List<FieldCriterion> getAdditionalCriterions() {
        return additionalCriterions;
    }
    
    public void setAdditionalCriterions(List<FieldCriterion> additionalCriterions) {
        this.additionalCriterions = additionalCriterions;
    }
    
    public Map<String, IFieldPreprocessor> getFieldPreprocessors() {
		return fieldPreprocessors;
	}
	
	public void setFieldPreprocessors(
			Map<String, IFieldPreprocessor> fieldPreprocessors) {
		this.fieldPreprocessors = fieldPreprocessors;
	}

	public String getIndexNames() {
        return indexNames;
    }

    public void setIndexNames(String indexNames) {
        this.indexNames = indexNames;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public boolean isScoreVisible() {
        return scoreVisible;
    }

    public void setScoreVisible(boolean scoreVisible) {
        this.scoreVisible = scoreVisible;
    }
    
    /**
     * Highlighting is on when any requested field is set to true; null or false entries never
     * enable it.
     */
    public boolean isHighlightResults() {
        if (requestedFields == null) {
            return false;
        }
        for (Boolean highlightFlag: requestedFields.values()) {
            if (highlightFlag != null && highlightFlag) {
                return true;
            }
        }
        return false;
    }
   
}
