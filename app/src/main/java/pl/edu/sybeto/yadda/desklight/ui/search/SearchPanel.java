/*
 * Advanced search form built from a list of search fields. A pair of toggles chooses between two
 * field lists: one for all publications and one for journal articles only, which adds a journal
 * field. Each field's Enter action, and the search button, lead to performSearch. That method
 * gathers one criterion array per non-empty field, rejects the form on the first malformed value
 * or when no field is filled, and adds a level restriction in article mode. It then builds a
 * search query and navigates to it through the component context's browse context.
 */
package pl.edu.sybeto.yadda.desklight.ui.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.desklight.services.search.SearchQueryFactory;
import pl.edu.sybeto.yadda.desklight.services.search.SearcherQuery;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwarePanel;
import pl.edu.sybeto.yadda.desklight.ui.layout.LayoutEntry;
import pl.edu.sybeto.yadda.desklight.ui.layout.SideLabeledLayoutCreator;
import pl.edu.sybeto.yadda.desklight.ui.layout.SimpleLayoutEntry;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;

/**
 * Panel for advanced search. It has one text field per searchable index field
 * and options: search unrestricted or search articles only.
 */
public class SearchPanel extends ComponentContextAwarePanel {
    private static Log log = LogFactory.getLog(SearchPanel.class);
    
    private static final java.util.ResourceBundle desklight_strings = java.util.ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
    
    /**
     * Fields shown in "all publications" mode. Each entry also appears in articelsFields, so the
     * same component instances, and their text, are shared by both modes.
     */
    java.util.List<SearchField> allFields = new java.util.ArrayList<SearchField>();
    /**
     * Fields shown in article-only mode: every field of allFields plus the journal field.
     */
    java.util.List<SearchField> articelsFields = new java.util.ArrayList<SearchField>();
    /**
     * Must be assigned before layoutFields runs; the constructor creates it after setupFields and
     * before the first layout.
     */
    SideLabeledLayoutCreator layouter = null;
    
    
    /** Creates new form SearchPanel */
    public SearchPanel() {
        // initComponents must come first because layoutFields reads articlesToggle and fills
        // fieldPanel. setupFields must come before layoutFields so that the lists are populated.
        initComponents();
        setupFields();
        layouter = new SideLabeledLayoutCreator();
        layouter.setComponentBorderProvider(null);
        layoutFields();
    }

    private void setupFields() {
        // A single shared listener, so pressing Enter in any field starts a search over the whole
        // form.
        ActionListener al = new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                performSearch();     
            }        
        };
        SearchTextField f = new SearchTextField(desklight_strings.getString("advancedSearchLabelAll_fields"),"all");
        f.addActionListener(al);
        allFields.add(f);
        articelsFields.add(f);
        
        f = new SearchTextField(desklight_strings.getString("advancedSearchLabelTitle"),"names");
        f.addActionListener(al);
        allFields.add(f);
        articelsFields.add(f);
        
        f = new SearchTextField(desklight_strings.getString("advancedSearchLabelAuthors"),"authorCoauthorName");
        f.addActionListener(al);
        allFields.add(f);
        articelsFields.add(f);
        
        f = new SearchTextField(desklight_strings.getString("advancedSearchLabelKeywords"),"keyword");
        f.addActionListener(al);
        allFields.add(f);
        articelsFields.add(f);
        
        // Added only to the article list, so the journal field is hidden, and never queried, in
        // all-publications mode.
        f = new SearchTextField(desklight_strings.getString("advancedSearchLabelJournal"),"journalName");
        f.addActionListener(al);        
        articelsFields.add(f);
                
        // The year field is not simple. Its getQueries returns a pair of bounds, for example
        // "2005" gives {"2005", "20051231"}. It returns null when empty and throws
        // WrongCriterionException for anything other than four digits.
        f = new ExactYearSearchTextField(desklight_strings.getString("advancedSearchLabelYear"),"published");
        f.addActionListener(al);
        allFields.add(f);
        articelsFields.add(f);        
    }
    
    /**
     * The choice follows articlesToggle alone. The button group keeps exactly one toggle selected,
     * so no other state is needed.
     */
    private java.util.List<SearchField> getCurrentFieldList() {
        java.util.List<SearchField> res = null;
        if (articlesToggle.isSelected()) {
            res = articelsFields;
        }else {
            res = allFields;
        }
        return res;
    }
    
    /**
     * Rebuilds fieldPanel from the current list each time the mode changes. Each field keeps its
     * text, because the same component objects are laid out again.
     */
    private void layoutFields() {
        java.util.List<pl.edu.sybeto.yadda.desklight.ui.search.SearchField> currentList = getCurrentFieldList();
        java.util.List<LayoutEntry> lens = new ArrayList<LayoutEntry>();

        for(pl.edu.sybeto.yadda.desklight.ui.search.SearchField sf:currentList) {
            SimpleLayoutEntry sl = new SimpleLayoutEntry(sf.getDisplayLabel(),sf.getComponent());
            // The display label is used both as the row label and as the entry's text value.
            sl.setTextValue(sf.getDisplayLabel());
            lens.add(sl);
        }
        layouter.doLayout(lens,fieldPanel);
        revalidate();
    }
    
    
    /**
     * Each criterion is a String array whose first element is the index field and whose remaining
     * elements are values. For example, with title "foo" and year "2005" in article mode, crit
     * becomes {"names","foo"}, {"published","2005","20051231"}, {"level",
     * ID_LEVEL_JOURNAL_ARTICLE}.
     */
    private void performSearch() {
        java.util.List<pl.edu.sybeto.yadda.desklight.ui.search.SearchField> fds = getCurrentFieldList();
        java.util.List<String[]> crit = new ArrayList<String[]>();
        try {
            for(pl.edu.sybeto.yadda.desklight.ui.search.SearchField sf:fds) {
                if (sf.isSimple()) {
                    String q = sf.getQuery();
                    // Blank text is skipped, and kept text is stored trimmed, so whitespace-only
                    // input counts as no criterion.
                    if (q!=null && q.trim().length()>0) {
                        crit.add(new String[]{sf.getIndexField(),q.trim()});
                    }
                }else {
                    String[] q = sf.getQueries();
                    if (q!=null && q.length>0) {
                        // The field name is placed in front of the returned values by copying them
                        // into an array one element longer.
                        String[] c = new String[q.length+1];
                        c[0] = sf.getIndexField();
                        System.arraycopy(q, 0, c, 1, q.length);
                        crit.add(c);                        
                    }
                }
            }
        }catch(WrongCriterionException wce) {
            JOptionPane.showMessageDialog(this,new String[]{
                MessageFormat.format("Wrong \"{0}\" query format:",wce.getLabel()),
                wce.getMessage(),
                MessageFormat.format("Value \"{0}\" does not match.",wce.getValue())
            },"Wrong criterion",JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // Checked before the level criterion is added, so article mode alone never counts as a
        // search.
        if (crit.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                desklight_strings.getString("advancedSearchDialogNoCriteria.text"),
                desklight_strings.getString("advancedSearchDialogNoCriteria.title"),
                JOptionPane.WARNING_MESSAGE);
            return;            
        }
        
        // The level restriction is added only in article mode and only after at least one user
        // criterion exists.
        if (articlesToggle.isSelected()) {
            crit.add(new String[]{"level",YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE});
        }
        SearcherQuery squery = new SearcherQuery(SearchQueryFactory.searchQuery(crit));
        squery.setQueryName( desklight_strings.getString("QueryName.Search_results"));
        pl.edu.sybeto.yadda.desklight.ui.browser.NavigationNode node = new pl.edu.sybeto.yadda.desklight.ui.browser.NavigationNode(squery);
        // Without a component context the query is built but nothing is shown.
        if (getComponentContext()!=null) {
            getComponentContext().getBrowseContext().goTo(node);
        }

    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        allToggle = new javax.swing.JToggleButton();
        articlesToggle = new javax.swing.JToggleButton();
        fieldPanel = new javax.swing.JPanel();
        org.jdesktop.layout.GroupLayout fieldPanelLayout = new org.jdesktop.layout.GroupLayout(fieldPanel);
        fieldPanel.setLayout(fieldPanelLayout);
        fieldPanelLayout.setHorizontalGroup(
            fieldPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 376, Short.MAX_VALUE)
        );
        fieldPanelLayout.setVerticalGroup(
            fieldPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 0, Short.MAX_VALUE)
        );
        searchButton = new javax.swing.JButton();

        jLabel1.setText(desklight_strings.getString("SearchPanel.jLabel1.text"));

        // Grouping the toggles makes them mutually exclusive. allToggle starts selected, so the
        // constructor's first layout uses allFields.
        buttonGroup1.add(allToggle);
        allToggle.setSelected(true);
        allToggle.setText(desklight_strings.getString("allPublicationsToggle.text"));
        allToggle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                toggleActionPerformed(evt);
            }
        });

        buttonGroup1.add(articlesToggle);
        articlesToggle.setText(desklight_strings.getString("advancedSearchArticleToggle.text"));
        articlesToggle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                toggleActionPerformed(evt);
            }
        });


        searchButton.setIcon(new ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/search.png")));
        searchButton.setText(desklight_strings.getString("SearchPanel.searchButton.text"));
        searchButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                searchButtonActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(fieldPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jLabel1)
                    .add(layout.createSequentialGroup()
                        .add(allToggle)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(articlesToggle))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, searchButton))
                .addContainerGap())
        );

        // Gives both toggles the same width.
        layout.linkSize(new java.awt.Component[] {allToggle, articlesToggle}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(allToggle)
                    .add(articlesToggle))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(fieldPanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(searchButton)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * Both toggles route here, and selecting either one relays out the fields for the new mode.
 */
private void toggleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_toggleActionPerformed
    layoutFields();
}//GEN-LAST:event_toggleActionPerformed

private void searchButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_searchButtonActionPerformed
    performSearch();
}//GEN-LAST:event_searchButtonActionPerformed


public static void main(String args[]) {
    javax.swing.JFrame f = new javax.swing.JFrame();
    f.getContentPane().setLayout(new java.awt.BorderLayout());
    f.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    f.add(new javax.swing.JScrollPane(new SearchPanel()));
    f.pack();
    java.awt.Toolkit t = java.awt.Toolkit.getDefaultToolkit();
    // The horizontal position is half the screen width minus the whole frame width, while the
    // vertical position is centred on the frame's half height.
    f.setLocation(t.getScreenSize().width/2-f.getWidth(),t.getScreenSize().height/2-f.getHeight()/2);
    // The frame is made visible on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable(){
        public void run() {
            f.setVisible(true);
        }
    
    });
    
}


// Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JToggleButton allToggle;
private javax.swing.JToggleButton articlesToggle;
private javax.swing.ButtonGroup buttonGroup1;
private javax.swing.JPanel fieldPanel;
private javax.swing.JLabel jLabel1;
private javax.swing.JButton searchButton;
// End of variables declaration//GEN-END:variables

}
