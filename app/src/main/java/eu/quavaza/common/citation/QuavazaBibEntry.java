package eu.quavaza.common.citation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.analysis.bibref.BibEntry;

/**
 * A {@link BibEntry} that also carries RIS tags (TY, AU, TI, ..., ER), kept in the order they were
 * first written, so it can be exported as a RIS record.
 */
public class QuavazaBibEntry extends BibEntry {

    /**
     * LinkedHashMap keeps the order in which each tag was first put. Putting an existing tag again
     * replaces its values but keeps its place, so the render order is fixed by first use.
     */
    private final Map<String, List<String>> risFields = new LinkedHashMap<String, List<String>>();

    public QuavazaBibEntry(String type) {
        super(type);
    }

    /** Sets the RIS tag to this single value, replacing any values it had. */
    public void setRISField(String tag, String value) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        // The tag keeps its place in the order if it already existed.
        risFields.put(tag, values);
    }

    /** Adds a value to the RIS tag, after the values it already has. */
    public void addRISField(String tag, String value) {
        List<String> values = risFields.get(tag);
        if (values == null) {
            values = new ArrayList<String>();
            risFields.put(tag, values);
        }
        values.add(value);
    }

    /** Renders the RIS tags as a RIS record, one "TAG  - value" line per value. */
    public String toRIS() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> field : risFields.entrySet()) {
            for (String value : field.getValue()) {
                // The separator is two spaces, a hyphen and a space. An empty value gives "ER  -
                // ".
                sb.append(field.getKey()).append("  - ").append(value).append('\n');
            }
        }
        return sb.toString();
    }
}
