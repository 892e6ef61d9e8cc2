/*
 * Collects one catalog object's versions under its id; entries keep the order addEntry was called
 * in.
 */
package pl.edu.sybeto.yadda.desklight.services;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved versions of one catalog object, newest first.
 */
public class ObjectHistory {

    private final String id;
    private final List<ObjectHistoryEntry> entries = new ArrayList<ObjectHistoryEntry>();

    public ObjectHistory(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, so changes made through it alter this history.
     */
    public List<ObjectHistoryEntry> getEntries() {
        return entries;
    }

    public void addEntry(ObjectHistoryEntry entry) {
        entries.add(entry);
    }
}
