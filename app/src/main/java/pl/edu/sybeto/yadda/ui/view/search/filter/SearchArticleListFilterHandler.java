package pl.edu.sybeto.yadda.ui.view.search.filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;

/**
 * The values the user limited the result list to, per index field ("multi" fields, e.g. several
 * keywords), plus linked values kept under a key of their own with the field they belong to.
 * Every value becomes a required field criterion.
 */
public class SearchArticleListFilterHandler implements ILuceneFilterHandler, Serializable {

    private static final long serialVersionUID = 1L;

    /** The key of a linked value: the value itself. */
    public static class Keys implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String key;

        public Keys(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hash code use the value alone, so a value can be linked to only one
            // field at a time, and putting it again replaces that field.
            return o instanceof Keys && key.equals(((Keys) o).key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }

    private final Map<String, List<String>> multiFields = new LinkedHashMap<String, List<String>>();

    /**
     * Maps each linked value to the name of the field it is searched in.
     */
    private final Map<Keys, String> linkedMultiFields = new LinkedHashMap<Keys, String>();

    /** Adds a value of the field to those the results must have; a repeated value is kept once. */
    public void addFieldToMulti(String fieldType, String value) {
        List<String> values = multiFields.get(fieldType);
        if (values == null) {
            values = new ArrayList<String>();
            multiFields.put(fieldType, values);
        }
        if (!values.contains(value)) {
            values.add(value);
        }
    }

    public Map<String, List<String>> getMultiFieldsMap() {
        return multiFields;
    }

    public Map<Keys, String> getLinkedMultiFieldsMap() {
        return linkedMultiFields;
    }

    public List getFilterFields(SearchQuery query) {
        List<FieldCriterion> criteria = new ArrayList<FieldCriterion>();
        // LinkedHashMap keeps insertion order, so criteria come out in the order the fields and
        // values were added.
        for (Map.Entry<String, List<String>> e : multiFields.entrySet()) {
            for (String value : e.getValue()) {
                criteria.add(new FieldCriterion(e.getKey(), value));
            }
        }
        for (Map.Entry<Keys, String> e : linkedMultiFields.entrySet()) {
            // Here the map value is the field name and the key is the searched value, the reverse
            // of multiFields.
            criteria.add(new FieldCriterion(e.getValue(), e.getKey().getKey()));
        }
        return criteria;
    }

    public void clearFilterFields() {
        multiFields.clear();
        linkedMultiFields.clear();
    }
}
