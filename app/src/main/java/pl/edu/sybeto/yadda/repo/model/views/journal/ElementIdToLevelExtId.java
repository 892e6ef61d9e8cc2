/*
 * Pairs an element's numeric id with the ext id of its level, and offers two static helpers for
 * lists of such pairs. One filters the list by level ext id and the other pulls out the ids.
 */
package pl.edu.sybeto.yadda.repo.model.views.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DTO mapping an element id to its level ext id.
 * 
 * 
 */
public class ElementIdToLevelExtId implements Serializable {
    private static final long serialVersionUID = 0L;

    private long id;
    private String levelExtId;

    /**
     * Simple query utility method.
     * 
     */
    public static List<ElementIdToLevelExtId> predicatedList(List<ElementIdToLevelExtId> elements, String levelExtId) {
        // Builds a new list and leaves the input untouched; matches keep their input order.
        List<ElementIdToLevelExtId> result = new ArrayList<ElementIdToLevelExtId>();
        Iterator<ElementIdToLevelExtId> iter = elements.iterator();
        while (iter.hasNext()) {
            ElementIdToLevelExtId e = iter.next();
            // Calls equals on each entry's own levelExtId, so an entry whose levelExtId is null
            // throws NullPointerException, while a null argument simply matches nothing.
            if (e.getLevelExtId().equals(levelExtId)) {
                result.add(e);
            }
        }

        return result;
    }

    /**
     * List of all mapped id-s.
     * 
     */
    public static List<Long> toIdList(List<ElementIdToLevelExtId> elements) {
        List<Long> result = new ArrayList<Long>();
        Iterator<ElementIdToLevelExtId> iter = elements.iterator();
        while (iter.hasNext()) {
            ElementIdToLevelExtId e = iter.next();
            // Autoboxes each id into a Long, keeping order and duplicates; for example, entries
            // with ids 7, 3 and 7 give [7, 3, 7].
            result.add(e.getId());
        }

        return result;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLevelExtId() {
        return levelExtId;
    }

    public void setLevelExtId(String level) {
        this.levelExtId = level;
    }

}
