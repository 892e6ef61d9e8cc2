package pl.edu.sybeto.yadda.desklight.ui.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import pl.edu.sybeto.yadda.desklight.ui.util.Refreshable;

/**
 * An action whose state (e.g. enabled) is brought up to date by {@link #refresh()}.
 */
public abstract class AbstractRefreshableAction extends AbstractAction implements Refreshable {

    /**
     * Subclasses supply refresh() from Refreshable. These constructors set only the name and icon.
     */
    public AbstractRefreshableAction(String name) {
        super(name);
    }

    public AbstractRefreshableAction(String name, Icon icon) {
        super(name, icon);
    }
}
