package pl.edu.sybeto.yadda.ui.collections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.common.YaddaException;

/**
 * Session bean holding the collections the user has chosen to work in. The available collections
 * are configured as a map from name to collection extId; no selection means all collections
 * ("all").
 */
public class UserSessionCollectionHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    /** the name given when all collections are in use */
    public static final String ALL = "all";

    /**
     * Insertion order is kept, so getCollectionsNames lists collections in the configured order.
     */
    private Map<String, String> collections = new LinkedHashMap<String, String>();

    private final List<String> selectedCollectionNames = new ArrayList<String>();

    public List<String> getCollectionsNames() {
        // A copy: changes to the returned list do not touch the configuration.
        return new ArrayList<String>(collections.keySet());
    }

    public List<String> getSelectedCollectionNames() {
        // The live list is returned, not a copy.
        return selectedCollectionNames;
    }

    /** Selects the given collections; names that are not configured are skipped. */
    public void setSelectedCollectionNames(List<String> names) {
        // Duplicates and unconfigured names are dropped; the order of first occurrence is kept.
        selectedCollectionNames.clear();
        for (String name : names) {
            if (collections.containsKey(name) && !selectedCollectionNames.contains(name)) {
                selectedCollectionNames.add(name);
            }
        }
    }

    /**
     * @return the one selected collection, or "all" when none or several are selected
     */
    public String getSelectedCollectionName() {
        return selectedCollectionNames.size() == 1 ? selectedCollectionNames.get(0) : ALL;
    }

    /**
     * @return the extId of the one selected collection, or null when none or several are selected
     */
    public String getSelectedCollectionIdentifier() {
        return selectedCollectionNames.size() == 1 ? collections.get(selectedCollectionNames.get(0)) : null;
    }

    public List<String> getSelectedCollectionIdentifiers() {
        List<String> ids = new ArrayList<String>();
        for (String name : selectedCollectionNames) {
            ids.add(collections.get(name));
        }
        return ids;
    }

    /**
     * Derives the module switches for the selected collection: a selected collection whose name
     * is a module identifier (e.g. "baztech" for BAZTECH) switches that module on.
     */
    public Map<String, Boolean> configurationChange(Map<String, Boolean> initialConfiguration) throws YaddaException {
        if (initialConfiguration == null) {
            throw new YaddaException("No initial configuration");
        }
        Map<String, Boolean> configuration = new HashMap<String, Boolean>(initialConfiguration);
        for (String name : selectedCollectionNames) {
            // Upper-casing maps "baztech" to "BAZTECH"; a selected name only ever switches a
            // module on, never off.
            configuration.put(name.toUpperCase(), Boolean.TRUE);
        }
        return configuration;
    }

    public void setCollections(Map<String, String> collections) {
        // Copied, so later changes to the caller's map have no effect here; its iteration order is
        // kept.
        this.collections = new LinkedHashMap<String, String>(collections);
    }
}
