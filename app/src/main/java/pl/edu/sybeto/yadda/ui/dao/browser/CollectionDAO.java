package pl.edu.sybeto.yadda.ui.dao.browser;

import java.io.Serializable;
import java.util.Map;

import pl.edu.sybeto.yadda.ui.YaddaUIException;

/**
 * Collections of the repository with their names, as rows keyed by collection id.
 */
public interface CollectionDAO {

    Map<String, Serializable[]> getCollectionsWithNames() throws YaddaUIException;

    /**
     * The collections as offered in the user's preferences.
     */
    Map<String, Serializable[]> getCollectionsForPreferences() throws YaddaUIException;
}
