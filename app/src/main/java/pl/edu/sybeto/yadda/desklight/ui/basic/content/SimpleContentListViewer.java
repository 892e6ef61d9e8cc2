/*
 * Shows a read-only list of Content entries as a heading above a stack of panels. Each entry shows
 * its index and type, followed by one row per file location with a short description and Show and
 * Save buttons. setContentList copies the given list and rebuilds every panel. Show moves the
 * browse context to a node for the file. Save uses an action created by a shared file helper, and
 * the helper is given each new component context after the superclass has handled it.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.content;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.yadda.desklight.ui.browser.NavigationNode;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwarePanel;
import pl.edu.sybeto.yadda.desklight.ui.data.ContentListViewer;
import pl.edu.sybeto.yadda.desklight.ui.util.ContentFileHelper;
import pl.edu.sybeto.yadda.desklight.ui.util.HtmlHelper;
import pl.edu.sybeto.yadda.desklight.ui.util.IconManager;

public class SimpleContentListViewer extends ComponentContextAwarePanel implements
        ContentListViewer {

    /** Creates new form SimpleContentListViewer */
    public SimpleContentListViewer() {
        initComponents();
    }

    // Variables declaration - do not modify
    private javax.swing.JPanel contentPanel;

    private javax.swing.JLabel headLabel;

    // End of variables declaration

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // The heading sits above contentPanel. contentPanel has a preferred width of 111 and may
        // grow without limit both ways, so it takes up any spare space.
        headLabel = new javax.swing.JLabel();
        contentPanel = new javax.swing.JPanel();

        headLabel.setText("Element contents:");

        // A Y-axis box makes the entry panels stack from top to bottom.
        contentPanel.setLayout(new javax.swing.BoxLayout(contentPanel,
                javax.swing.BoxLayout.Y_AXIS));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(
                        layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(contentPanel,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                111, Short.MAX_VALUE).add(headLabel)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(
                org.jdesktop.layout.GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(headLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
                        contentPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                        Short.MAX_VALUE).addContainerGap()));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * @see pl.edu.sybeto.yadda.desklight.ui.data.ContentListViewer#setContentList(java.util.List)
     */
    public void setContentList(List<Content> c) {
        // A new list is built each time, so later changes to the caller's list do not reach the
        // view until the next call. A null argument gives an empty list and the placeholder label.
        value = new ArrayList<Content>();
        if (c != null)
            value.addAll(c);
        updateView();
    }

    /**
     * Starts empty and is only ever replaced by a new list, so it is never null.
     */
    private List<Content> value = new ArrayList<Content>();

    /**
     * Shared by every Save button, and its context is kept up to date in afterComponentContextSet.
     */
    ContentFileHelper contentHelper = new ContentFileHelper();

    private void updateView() {
        // Clearing first makes repeated calls replace the old panels instead of adding to them.
        contentPanel.removeAll();
        if (value.size() == 0) {
            contentPanel.add(new JLabel("No content for element."));
        } else {
            for (Content c : value) {
                contentPanel.add(buildContentPanel(c));
            }
        }
    }

    private JComponent buildContentPanel(Content c) {
        JPanel res = new JPanel();
        // One column with as many rows as needed: the title row first, then one row per location.
        res.setLayout(new GridLayout(0, 1));
        String ct = "";
        // The index prefix appears only when the index is not negative. Index 2 with type "pdf"
        // gives "[2] pdf"; index -1 with a null type gives "unknown".
        if (c.getIndex() >= 0)
            ct += "[" + c.getIndex() + "] ";
        if (c.getType() != null) {
            ct += c.getType();
        } else {
            ct += "unknown";
        }
        res.add(new JLabel(ct));
        // A null location list leaves the panel with only its title row.
        if (c.getLocations() != null) {
            for (ContentFile f : c.getLocations()) {
                res.add(buildContentFilePanel(f));
            }
        }
        return res;
    }

    private Component buildContentFilePanel(ContentFile f) {
        Box b = Box.createHorizontalBox();
        b.add(Box.createHorizontalStrut(10));
        String t = "";
        t += f.getName() + " (" + f.getMimeType() + ")";
        // Address types "YaddaExtID" and "URI" are shown as repository IDs, and any other type is
        // shown as an external address. The <br> becomes a line break because the text is wrapped
        // as HTML.
        if (f.getAddressType().equals("YaddaExtID")
                || f.getAddressType().equals("URI")) {
            t += " in repository.<br> ID: " + f.getAddress();
        } else {
            t += " external<br>address: " + f.getAddress();
        }
        JLabel l = new JLabel(HtmlHelper.wrapIntoHtmlDocument(t));
        b.add(l);
        b.add(Box.createGlue());
        b.add(buildViewFileButton(f));
        b.add(buildSaveFileButton(f));
        return b;
    }

    private JButton buildViewFileButton(ContentFile cf) {
        JButton res = new JButton("Show");
        if ((cf.getMimeType() != null && cf.getMimeType().matches("image/.*"))
                || "text/html".equals(cf.getMimeType())
                || "text/plain".equals(cf.getMimeType())) {
            res.setEnabled(true);
        } else {
            res.setEnabled(false);
        }
        // The listener is attached even when the button is disabled, but a disabled button does
        // not fire it.
        res.addActionListener(new ActionListener() {

            /*
             * (non-Javadoc)
             * 
             * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
             */
            public void actionPerformed(ActionEvent e) {
                NavigationNode n = new NavigationNode(cf.clone());
                getComponentContext().getBrowseContext().goTo(n);

            }

        });
        return res;
    }

    private JButton buildSaveFileButton(ContentFile cf) {
        JButton res = new JButton(contentHelper.createSaveAction(cf));
        res.setText("Save");
        res.setIcon(IconManager.getIconOrDummy("save.png"));
        return res;
    }

    @Override
    public void afterComponentContextSet(ComponentContext oldContext,
            ComponentContext newContext) {
        super.afterComponentContextSet(oldContext, newContext);
        // Passes the new context to the helper that builds the Save actions.
        contentHelper.setComponentContext(newContext);
    }
}
