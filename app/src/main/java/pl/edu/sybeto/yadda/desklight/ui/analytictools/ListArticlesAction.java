/*
 * Menu action that opens a ListArticlesWithFullTextsDialog over the application frame and passes
 * it this action's component context. Its label comes from a resource bundle key, and refresh does
 * nothing.
 */
package pl.edu.sybeto.yadda.desklight.ui.analytictools;

import java.awt.event.ActionEvent;

import pl.edu.sybeto.yadda.desklight.ui.action.AbstractRefreshableComponentContextAwareAction;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

public class ListArticlesAction extends AbstractRefreshableComponentContextAwareAction {


    public ListArticlesAction() {
        super(ResourceBundleProvider.getString("analyticTools.listArticlesWithFulltexts"));
    }

    public void actionPerformed(ActionEvent e) {
        final ListArticlesWithFullTextsDialog listArticlesWithFullTextsDialog = new ListArticlesWithFullTextsDialog(getComponentContext().getFrame(), true);
        // The dialog gets the context before it is shown, so the services are available from the
        // moment it appears.
        listArticlesWithFullTextsDialog.setComponentContext(getComponentContext());
        listArticlesWithFullTextsDialog.setVisible(true);

    }

    /**
     * Left empty because the action keeps no state that needs refreshing.
     */
    public void refresh() {
    }
}
