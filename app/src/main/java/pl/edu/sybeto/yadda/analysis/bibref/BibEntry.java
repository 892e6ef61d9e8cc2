package pl.edu.sybeto.yadda.analysis.bibref;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A bibliographic entry in BibTeX terms: an entry type ("article", "book", ...) and named fields,
 * each holding one or more values in the order they were added.
 */
public class BibEntry {

    private String type;
    /**
     * LinkedHashMap keeps fields in the order first set, and put on an existing name keeps its
     * place, so toBibTeX output order stays stable.
     */
    private final Map<String, List<String>> fields = new LinkedHashMap<String, List<String>>();

    public BibEntry(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** Sets the field to this single value, replacing any values it had. */
    public void setField(String name, String value) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        fields.put(name, values);
    }

    /** Adds a value to the field, after the values it already has. */
    public void addField(String name, String value) {
        List<String> values = fields.get(name);
        if (values == null) {
            values = new ArrayList<String>();
            fields.put(name, values);
        }
        values.add(value);
    }

    /** @return the field's first value, or null when the field is not set */
    public String getFirstFieldValue(String name) {
        List<String> values = fields.get(name);
        // The list can be empty as well as absent, because getAllFieldValues hands out the list
        // itself.
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** @return the field's values in order, or null when the field is not set */
    public List<String> getAllFieldValues(String name) {
        // This is the stored list itself, so changes the caller makes to it change the entry.
        return fields.get(name);
    }

    /**
     * Renders the entry as a BibTeX record. Several values of one field (authors, editors) are
     * joined with " and ". The key is the first author's surname followed by the year.
     */
    public String toBibTeX() {
        StringBuilder sb = new StringBuilder();
        sb.append('@').append(type).append('{').append(citationKey());
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            sb.append(",\n  ").append(field.getKey()).append(" = {");
            String sep = "";
            for (String value : field.getValue()) {
                sb.append(sep).append(value);
                // Example: values ["A", "B"] are written as "A and B".
                sep = " and ";
            }
            sb.append('}');
        }
        return sb.append("\n}\n").toString();
    }

    private String citationKey() {
        String author = getFirstFieldValue("author");
        // Example: author "Smith, John" and year "2001" give "Smith2001"; an author without a
        // comma is used whole, so "John Smith" gives "JohnSmith2001"; with neither field the key
        // is "entry".
        String key = author == null ? "" : author.split(",")[0];
        String year = getFirstFieldValue("year");
        key = (key + (year == null ? "" : year)).replaceAll("[^\\p{L}\\p{N}]", "");
        return key.isEmpty() ? "entry" : key;
    }
}
