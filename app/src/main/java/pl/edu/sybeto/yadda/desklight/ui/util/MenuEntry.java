package pl.edu.sybeto.yadda.desklight.ui.util;

import javax.swing.Action;

/**
 * An entry of the application's menu: the path of the menu it goes into and its action.
 */
public class MenuEntry {

    private final String menuPath;
    private final Action action;

    /**
     * Neither value is checked, so a null path or action is stored as given.
     */
    public MenuEntry(String menuPath, Action action) {
        this.menuPath = menuPath;
        this.action = action;
    }

    public String getMenuPath() {
        return menuPath;
    }

    public Action getAction() {
        return action;
    }
}
