package pl.edu.sybeto.yadda.ui.tabs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Session bean remembering the current tab of each tab set (e.g. "TABSET_ID_SEARCH"), given as a
 * tab path such as "sr_base,sr_any".
 */
public class TabManager implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A chosen tab takes precedence over the default for its set; the shown code never removes an
     * entry.
     */
    private final Map<String, String> currentTabs = new HashMap<String, String>();

    /** the tab each tab set shows before one is chosen */
    private Map<String, String> defaultTabs = new HashMap<String, String>();

    public synchronized String getCurrentTabPath(String tabSetId) {
        String path = currentTabs.get(tabSetId);
        // The default is used only when no tab was chosen; the result is null when neither is
        // known.
        return path != null ? path : defaultTabs.get(tabSetId);
    }

    public synchronized void setCurrentTab(String tabSetId, String tabPath) {
        currentTabs.put(tabSetId, tabPath);
    }

    public void setDefaultTabs(Map<String, String> defaultTabs) {
        // Copied, so later changes to the caller's map do not reach this bean.
        this.defaultTabs = new HashMap<String, String>(defaultTabs);
    }
}
