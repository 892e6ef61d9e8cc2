/*
 * Lets the user pick one journal from a paged list that loads asynchronously. Filter text goes to
 * journalsListModel through doFilter, and the previous/next buttons move between its pages. Button
 * enablement is refreshed after each page call and again by updateListener whenever the model's
 * data changes. A "loading" property event from the model shows or hides the spinner label. OK is
 * enabled only while a row is selected; it stores that row and sets approved before hiding the
 * dialog, so callers read isApproved and getSelectedJournal after it closes.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.statistics;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwareDialog;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.ElementInfoListCellRenderer;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.JournalFilterablePagedAsyncListModel;

/**
 * Dialog window which allows to select journal object.
 */
public class JournalSelectorDialog extends ComponentContextAwareDialog implements ListSelectionListener, PropertyChangeListener {
    
    /**
     * Fed by the filter and paging actions; it only becomes the list's model in
     * afterComponentContextSet.
     */
    private JournalFilterablePagedAsyncListModel journalsListModel = new JournalFilterablePagedAsyncListModel();
    
    /**
     * Set true by OK and false by Cancel. Closing the window leaves it as it was.
     */
    private boolean approved = false;
    
    /**
     * Written only by OK, so it stays null until OK is pressed, and Cancel does not clear it.
     */
    private ElementInfo selectedJournal = null;
    
    
    /**
     * Creates new form JournalSelectorDialog
     */
    public JournalSelectorDialog(ComponentContext context) {
        // The owner frame comes from the context.
        super(context.getFrame(), true);
        initComponents();
        // Runs after initComponents has called pack, so the real dialog size is known when
        // centring on the owner.
        setLocationRelativeTo(getParent());
        // Draws each ElementInfo row instead of its toString text.
        journalsList.setCellRenderer((new ElementInfoListCellRenderer ()));
        // Each selection change reaches valueChanged, which toggles OK.
        journalsList.addListSelectionListener(this);
        
        // Listens only to the "loading" property; propertyChange expects a Boolean new value.
        journalsListModel.addPropertyChangeListener("loading", this);
        // Hidden until the model first reports that it is loading.
        loadingLabel.setVisible(false);
        // Comes last, after the widgets and listeners are in place.
        setComponentContext(context);
    
    }
    
    
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        filterField = new javax.swing.JTextField();
        filterButton = new javax.swing.JButton();
        loadingLabel = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        journalsList = new javax.swing.JList();
        previousButton = new javax.swing.JButton();
        nextButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();

        // Closing with the window's close control disposes the dialog without going through the OK
        // or Cancel handlers.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // All visible texts come from this bundle; a missing key raises MissingResourceException
        // while the dialog is being built.
        ResourceBundle bundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
        setTitle(bundle.getString("JournalSelectorDialog.DialogTitle")); // NOI18N

        jLabel1.setText(bundle.getString("JournalSelectorDialog.Header")); // NOI18N

        // Pressing Enter in the field filters, just like the filter button.
        filterField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterFieldActionPerformed(evt);
            }
        });

        filterButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/filter.png"))); // NOI18N
        filterButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterButtonActionPerformed(evt);
            }
        });

        loadingLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/wait_circle.gif"))); // NOI18N
        loadingLabel.setText(bundle.getString("Loading...")); // NOI18N

        // This fixed list shows only until afterComponentContextSet installs journalsListModel.
        journalsList.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Single selection guarantees that getSelectedValue yields at most one journal.
        journalsList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        journalsList.setMaximumSize(new java.awt.Dimension(900, 300));
        journalsList.setMinimumSize(new java.awt.Dimension(500, 10));
        // Clearing the preferred size lets the list size itself from its rows inside the scroll
        // pane.
        journalsList.setPreferredSize(null);
        jScrollPane2.setViewportView(journalsList);

        // Style 0 is Font.PLAIN, at 10 points, so the arrow buttons stay compact.
        previousButton.setFont(new java.awt.Font("Dialog", 0, 10));
        previousButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/navigation/Back16.gif"))); // NOI18N
        previousButton.setText(bundle.getString("ListPrevButtonHtmlEmptyNarrow")); // NOI18N
        previousButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        previousButton.setMaximumSize(new java.awt.Dimension(100, 150));
        previousButton.setPreferredSize(new java.awt.Dimension(100, 100));
        previousButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                previousButtonActionPerformed(evt);
            }
        });

        nextButton.setFont(new java.awt.Font("Dialog", 0, 10));
        nextButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/navigation/Forward16.gif"))); // NOI18N
        nextButton.setText(bundle.getString("ListNextButtonHtmlEmptyNarrow")); // NOI18N
        nextButton.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        nextButton.setMaximumSize(new java.awt.Dimension(100, 150));
        nextButton.setPreferredSize(new java.awt.Dimension(100, 100));
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed(evt);
            }
        });

        cancelButton.setText(bundle.getString("Cancel")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        okButton.setText(bundle.getString("OK")); // NOI18N
        // Starts disabled because nothing is selected yet.
        okButton.setEnabled(false);
        
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        // The header, the filter row, the list, the paging buttons and the OK/Cancel pair are
        // stacked in one column. loadingLabel shares filterField's column and sits 43 px below the
        // top, in the band of the header and filter row rather than in a row of its own.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(previousButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 105, Short.MAX_VALUE)
                        .addComponent(nextButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(loadingLabel, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(filterField))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(filterButton))
                    .addComponent(jScrollPane2)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(okButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton)))
                .addContainerGap())
        );
        // Only the list grows vertically, from a preferred 228 px with no maximum. The paging
        // buttons are fixed at 33 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(43, 43, 43)
                        .addComponent(loadingLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(filterButton)
                            .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(previousButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nextButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addGap(15, 15, 15))
        );
        // Packing here sizes the dialog before the constructor centres it.
        pack();
    }

    private void filterFieldActionPerformed(java.awt.event.ActionEvent evt) {                                            
        doFilter();
    }                                           

    private void filterButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
      doFilter();
    }                                            

    /**
     * The page may load asynchronously, so updateListener refreshes the buttons again once data
     * arrives.
     */
    private void previousButtonActionPerformed(java.awt.event.ActionEvent evt) {                                               
        journalsListModel.previousPage();
        updatePrevNextButtons();
    }                                              

    private void nextButtonActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Like the previous-page action, this is followed by updateListener once new data arrives.
        journalsListModel.nextPage();
        updatePrevNextButtons();
    }                                          

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {                                         
        approved=true;
        // Read before hiding. OK is enabled only with a selection, so this is normally a row of
        // journalsListModel.
        selectedJournal = (ElementInfo)journalsList.getSelectedValue();
        // Hides the dialog rather than disposing it; the fields stay readable afterwards.
        setVisible(false);
    }                                        

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Leaves selectedJournal untouched; check isApproved before using it.
        approved = false;
        setVisible(false);
    }                                            
        
    
    private void updatePrevNextButtons() {
        // Each button follows the model, so at the first page previous is disabled and at the last
        // page next is disabled.
        previousButton.setEnabled(journalsListModel.isPreviousPage());
        nextButton.setEnabled(journalsListModel.isNextPage());
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
        updateOKButton();
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        // A true new value shows the spinner, and anything else hides it.
        if ((Boolean)evt.getNewValue() == true) loadingLabel.setVisible(true);
        else loadingLabel.setVisible(false);
    }
    
    private void doFilter(){
        // The raw field text is passed untrimmed, and empty text too. Button states then follow
        // through updateListener when the model changes its data.
        journalsListModel.setFilter(filterField.getText());
    }
    
    private void updateOKButton() {
        // Clearing the selection, for example when a page changes, disables OK again.
        okButton.setEnabled(!journalsList.isSelectionEmpty());
    }
    
        
    public void afterComponentContextSet(ComponentContext oldContext, ComponentContext newContext) {
        // The context goes to the model before it becomes the list's model.
        journalsListModel.setComponentContext(newContext);        
        // Each call registers updateListener once more; it only refreshes the buttons, so repeats
        // just repeat that work.
        journalsListModel.addListDataListener(updateListener);
        journalsList.setModel(journalsListModel);
        // Sets the initial paging state for the new model.
        updatePrevNextButtons();
    }

    /**
     * Every kind of data change refreshes the previous/next buttons. This covers pages that arrive
     * after nextPage or previousPage has already returned.
     */
    private ListDataListener updateListener = new ListDataListener() {

    public void intervalAdded(ListDataEvent e) {
            updatePrevNextButtons();
    }

    public void intervalRemoved(ListDataEvent e) {
            updatePrevNextButtons();
    }

    public void contentsChanged(ListDataEvent e) {
            updatePrevNextButtons();
    }

    };

    // Variables declaration - do not modify                     
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton filterButton;
    private javax.swing.JTextField filterField;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JList journalsList;
    private javax.swing.JLabel loadingLabel;
    private javax.swing.JButton nextButton;
    private javax.swing.JButton okButton;
    private javax.swing.JButton previousButton;
    // End of variables declaration                   

    /**
     * @return the approved
     */
    public boolean isApproved() {
        // Reports true only if OK was the last of OK or Cancel to be pressed.
        return approved;
    }

    /**
     * @return the selectedJournal
     */
    public ElementInfo getSelectedJournal() {
        // Holds the row selected when OK was last pressed, or null if OK never was.
        return selectedJournal;
    }
}
