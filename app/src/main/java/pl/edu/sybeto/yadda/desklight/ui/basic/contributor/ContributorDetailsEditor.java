/*
 * Swing panel that edits one Contributor in place: its display text, role, reference to a
 * repository object, and a person or institution attribute group. updateView copies the
 * contributor into the widgets, and updateValue copies the widgets back into that same object.
 * Widget edits go through valueUpdated, which commits them and then notifies registered
 * ActionListeners. The preventActions flag is raised while the view is loaded, so that events
 * fired by programmatic widget changes are not written back into the contributor. The isPerson
 * flag chooses which of the two attribute editors is shown and saved.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.contributor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor;
import pl.edu.sybeto.yadda.desklight.services.RepositoryFacade;
import pl.edu.sybeto.yadda.desklight.text.ContributorRoleHelper;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeEvent;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;
import pl.edu.sybeto.yadda.desklight.ui.basic.ItemSearchSelectionDialog;
import pl.edu.sybeto.yadda.desklight.ui.basic.attributes.PredefinedAttributeSetEditor;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwarePanel;
import pl.edu.sybeto.yadda.desklight.ui.util.HtmlHelper;
import pl.edu.sybeto.yadda.desklight.ui.util.RoleNameListCellRenderer;

/**
 * GUI for details editing of contributor
 * 
 */
public class ContributorDetailsEditor extends ComponentContextAwarePanel {

    private static final Log log = LogFactory.getLog(ContributorDetailsEditor.class);

    /**
     * Shared bundle that supplies the localized labels, the dialog title and the text shown when
     * there is no reference.
     */
    private static final ResourceBundle desklight_strings = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");

    private static final long serialVersionUID = 1L;
    
    /**
     * Creates new form ContributorDetailsEditor
     */
    public ContributorDetailsEditor() {
        // initComponents must run first because the other steps use the widgets it creates.
        // initCombo calls updateView, which returns at once here because value is still null, so
        // the attribute editors do not have to exist yet.
        initComponents();
        initCombo();
        initAttEditors();
        // One listener serves all three text fields, and every insert, removal or attribute change
        // commits the panel through valueUpdated.
        DocumentListener dl = new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                valueUpdated();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                valueUpdated();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                valueUpdated();
            }

        };
        textField.getDocument().addDocumentListener(dl);
        firstField.getDocument().addDocumentListener(dl);
        lastField.getDocument().addDocumentListener(dl);
    }

    private void initAttEditors() {
        // Attribute keys that the person editor offers. The institution editor gets its own key
        // set below.
        String[] patts = new String[] { "person.firstname", "person.surname" };
        this.personAttEditor = new PredefinedAttributeSetEditor();
        this.personAttEditor.setAttributeKeys(Arrays.asList(patts));

        String[] iatts = new String[] { "institution.address", "institution.email", "institution.www" };
        this.institutionAttEditor = new PredefinedAttributeSetEditor();
        this.institutionAttEditor.setAttributeKeys(Arrays.asList(iatts));

        // Both editors share the two listeners below, so a change of objectValue or of the dirty
        // state in either editor triggers valueUpdated. While preventActions is set, these calls
        // do nothing.
        PropertyChangeListener pl1 = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                valueUpdated();
            }
        };
        DirtyChangeListener dcl = new DirtyChangeListener() {

            @Override
            public void goneDirty(DirtyChangeEvent e) {
                valueUpdated();
            }

            @Override
            public void goneClean(DirtyChangeEvent e) {
                valueUpdated();
            }
        };

        this.personAttEditor.addPropertyChangeListener("objectValue", pl1);
        this.personAttEditor.addDirtyChangeListener(dcl);

        this.institutionAttEditor.addPropertyChangeListener("objectValue", pl1);
        this.institutionAttEditor.addDirtyChangeListener(dcl);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        firstField = new javax.swing.JTextField();
        lastField = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        roleCombo = new javax.swing.JComboBox();
        textField = new javax.swing.JTextField();
        refersButton = new javax.swing.JButton();
        refersArea = new javax.swing.JTextPane();
        personRadio = new javax.swing.JRadioButton();
        institutionRadio = new javax.swing.JRadioButton();
        AttributeEditorPanel = new javax.swing.JPanel();

        jLabel2.setText("First name:");

        jLabel3.setText("Last name:");

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel2)
                    .add(jLabel3))
                .add(3, 3, 3)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lastField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
                    .add(firstField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel2)
                    .add(lastField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(firstField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel1.setText(desklight_strings.getString("contributorEditLabelRole.text")); // NOI18N

        // This placeholder model is replaced by initCombo, through setValidRoles, as soon as the
        // constructor runs.
        roleCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Autor" }));
        roleCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                roleComboActionPerformed(evt);
            }
        });

        // Placeholder text that updateView overwrites once a contributor is set.
        textField.setText("<text>");
        textField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                textFieldFocusLost(evt);
            }
        });

        refersButton.setText(desklight_strings.getString("contributorEditButton.refers.text")); // NOI18N
        refersButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refersButtonActionPerformed(evt);
            }
        });

        refersArea.setEditable(false);
        // Placeholder text that updateReference replaces with HTML once a contributor is shown.
        refersArea.setText("a very long and stupid text...");
        refersArea.setOpaque(false);

        buttonGroup1.add(personRadio);
        personRadio.setSelected(true);
        personRadio.setText(desklight_strings.getString("contributorEditRadio.person.text")); // NOI18N
        personRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                personRadioActionPerformed(evt);
            }
        });

        buttonGroup1.add(institutionRadio);
        institutionRadio.setText(desklight_strings.getString("contributorEditRadio.Institution.text")); // NOI18N
        institutionRadio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                institutionRadioActionPerformed(evt);
            }
        });

        AttributeEditorPanel.setLayout(new BorderLayout());

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(textField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(roleCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(refersButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(refersArea, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(personRadio)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(institutionRadio)))
                .addContainerGap())
            .add(AttributeEditorPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(roleCombo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(refersButton)
                    .add(refersArea, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(personRadio)
                    .add(institutionRadio))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(AttributeEditorPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void refersButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // The search dialog needs the frame and the context, so without a context the button only
        // logs an error.
        if (getComponentContext() == null) {
            log.error("Unable to bring selection dialog: no context set.");
            return;
        }
        // Searching is only offered for institutions. The view is refreshed, which leaves the
        // button disabled for persons.
        if (this.isPerson) {
            log.warn("No person searching allowed.");
            this.updateView();
            return;
        }
        ItemSearchSelectionDialog dialog = new ItemSearchSelectionDialog(getComponentContext().getFrame(), true);
        dialog.setTitle(desklight_strings.getString("contributorReferenceDialog.title"));
        // The person case has already returned above, so this always produces INSTITUTION.
        String type = this.isPerson ? "PERSON" : "INSTITUTION";
        dialog.setPossibleTypes(new String[] { type });
        dialog.setComponentContext(getComponentContext());
        dialog.center(this);
        dialog.setVisible(true);
        // The extId changes only on approval. An approved null id clears the reference, a
        // different id replaces it and offers to copy the object's name into the text, and the
        // same id changes nothing.
        if (dialog.isApproved()) {
            String nid = dialog.getSelectedId();
            if (nid == null) {
                this.value.setExtId(null);
                this.valueUpdated();
                this.updateView();
            }
            else if (!nid.equals(this.value.getExtId())) {
                this.value.setExtId(nid);
                this.valueUpdated();
                this.updateView();
                if (JOptionPane.showConfirmDialog(this, "Fill contributor text from object name?", "Auto fill text?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    this.autoFillText();
                }
            }
        }
        // Reached on every path that opened the dialog, whether it was approved or not.
        dialog.dispose();
    }

    private void textFieldFocusLost(java.awt.event.FocusEvent evt) {
        // clear the selection when focus leaves the field
        textField.setSelectionStart(0);
        // Setting both ends to 0 collapses any selection when the field loses focus.
        textField.setSelectionEnd(0);
    }

    private void initCombo() {
        // The model holds raw role keys, and the renderer supplies their captions.
        this.roleCombo.setRenderer(new RoleNameListCellRenderer());
        setValidRoles(null);
    }

    /**
     * Sets which roles should be displayed in combo to assign. When this method is called all roles are injected to combo (resulting 
     * combo has roles from an old set, and it's not updated automatically when you update valid roles). Caption of all roles is taken 
     * from combo renderer (which is {@link RoleNameListCellRenderer}.      
     *  
     * @param roleset
     *          null means all roles, if set is empty no known role will be offered, 
     *          if set is not null then only caption of roles listed in set will be found in combo model.
     */
    public void setValidRoles(Set<String> roleset) {
        // The known roles come from ContributorRoleHelper and are filtered by roleset. For
        // example, known roles [A, B, C] and roleset {B} give the model [B]. If the current
        // contributor's role is A, updateView then appends A, giving [B, A].
        List<String> allRoles = Arrays.asList(ContributorRoleHelper.getKnownRoles());
        this.model = new DefaultComboBoxModel();
        for (String role : allRoles) {
            if ((roleset != null) && (!roleset.contains(role))) {
                continue;
            }
            this.model.addElement(role);
        }
        // A fresh model replaces the old one, so roles appended by earlier updateView calls are
        // dropped. updateView then selects the contributor's role again.
        this.roleCombo.setModel(this.model);
        updateView();
    }

    private void roleComboActionPerformed(java.awt.event.ActionEvent evt) {
        // Programmatic selections in updateView also fire this, but valueUpdated ignores them
        // while preventActions is set.
        this.valueUpdated();
    }                                          

    private void institutionRadioActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        // While the view is being loaded, radio events are ignored. Otherwise valueUpdated reads
        // the radio into isPerson and rebuilds the attribute group, and updateAttributePanel swaps
        // in the matching editor.
        if (this.preventActions == false) {
            this.valueUpdated();
            this.updateAttributePanel();
        }
    }                                                

    private void personRadioActionPerformed(java.awt.event.ActionEvent evt) {                                            
        // This is the person counterpart of the institution handler above. It follows the same
        // guard and the same order of steps.
        if (this.preventActions == false) {
            this.valueUpdated();
            this.updateAttributePanel();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel AttributeEditorPanel;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JTextField firstField;
    private javax.swing.JRadioButton institutionRadio;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField lastField;
    private javax.swing.JRadioButton personRadio;
    private javax.swing.JTextPane refersArea;
    private javax.swing.JButton refersButton;
    private javax.swing.JComboBox roleCombo;
    private javax.swing.JTextField textField;
    // End of variables declaration//GEN-END:variables

    private Contributor value = null;

    /**
     * The combo's current model, rebuilt by setValidRoles. updateView may append unknown roles to
     * it.
     */
    DefaultComboBoxModel model = null;

    /**
     * Set while updateView or setValue change widgets from code. It makes valueUpdated and the
     * radio handlers return without writing back into value or firing events.
     */
    private boolean preventActions = false;

    PredefinedAttributeSetEditor personAttEditor = null;

    PredefinedAttributeSetEditor institutionAttEditor = null;

    /**
     * Chooses the person or the institution group. updateAttributesView sets it from the
     * contributor's attributes, and updateAttributesValue sets it from the radio buttons.
     */
    private boolean isPerson = true;

    /**
     * Gets the edited value Contributor. A side effect of the method is commit of user input into getted Contributor, so with every
     * call of it it will return the same object (with different field values).
     * 
     * @return the edited contributor
     */
    public Contributor getValue() {
        // Commits the current widget state into value first, so repeated calls return the same
        // object with fresh field values.
        this.updateValue();
        return value;
    }

    /**
     * Sets the contributor to be edited.
     * @param value
     */
    public void setValue(Contributor value) {
        // preventActions guards the clearing of both attribute editors, so their change events are
        // not committed into the newly assigned contributor before the view is loaded.
        this.value = value;
        this.preventActions = true;
        this.institutionAttEditor.setAttributes(new AttributeNode[0]);
        this.personAttEditor.setAttributes(new AttributeNode[0]);
        this.preventActions = false;
        // The caret and selection are set on the field's current text, before updateView replaces
        // it with the new contributor's text.
        this.textField.setCaretPosition(textField.getText().length());
        this.textField.setSelectionStart(0);
        this.textField.setSelectionEnd(this.textField.getText().length());
        this.updateView();
    }

    private void valueUpdated() {
        // Returns while widgets are being filled from code. Without this guard, loading a
        // contributor would write half-loaded widget state back into it.
        if (this.preventActions) {
            return;
        }
        this.updateValue();
        // The reference search is available only for institutions, matching the check in
        // refersButtonActionPerformed.
        this.refersButton.setEnabled(!this.isPerson);

        // Notifies listeners with id 0 and an empty command. The panel itself is the source.
        this.fireActionListenerActionPerformed(new ActionEvent(this, 0, ""));
    }

    /**
     * Update view to show simple attributes of contributor.
     * 
     */
    private void updateView() {
        // Nothing is shown until a contributor is set. This is also why setValidRoles is harmless
        // during construction.
        if (value == null) {
            return;
        }
        this.preventActions = true;
        textField.setText(value.getText());
        String role = value.getRole();
        // A null role is shown as the empty string. updateValue maps an empty selection back to
        // null.
        if (role == null) {
            role = "";
        }
        // getIndexOf compares with equals. A role that is missing from the current, possibly
        // filtered, model is appended so the combo can still select and keep it.
        if (this.model.getIndexOf(role) < 0) {
            // Found stange role... which role edytor doesn't understand
            this.model.addElement(role);
        }
        this.roleCombo.setSelectedItem(role);
        this.updateReference();
        // updateAttributesView sets isPerson from the contributor's attributes, so the radios and
        // the button state below follow the loaded data.
        this.updateAttributesView();
        this.updateAttributePanel();
        this.refersButton.setEnabled(!this.isPerson);

        // Cleared only at the end. Every setter above could fire a listener that would otherwise
        // commit partial state.
        this.preventActions = false;
    }

    /**
     * Update edited source value with data from simple attributes of contributor.
     * 
     */
    private void updateValue() {
        // Writes the text and the role into the contributor. An empty role selection is stored as
        // null, the reverse of the mapping in updateView.
        value.setText(textField.getText());
        String role = (String) roleCombo.getSelectedItem();
        if (role.length() == 0) {
            role = null;
        }
        value.setRole(role);
        this.updateAttributesValue();

    }

    private void updateAttributesValue() {
        // isPerson follows the radio button, and it is updated even when no contributor is set.
        if (this.personRadio.isSelected()) {
            this.isPerson = true;
        }
        else {
            this.isPerson = false;
        }
        if(value==null){
            return;
        }
        //TODO: maybe we ought leave these attributes unmodified?
        List<AttributeNode> attrs = value.getAttributes();
        for (ListIterator<AttributeNode> it = attrs.listIterator(); it.hasNext();) {
            AttributeNode an = it.next();
            if ("person".equals(an.getKey()) || "institution".equals(an.getKey())) {
                it.remove();
            }
        }
        AttributeNode an = new AttributeNode();
        an.setValue("_");
        AttributeNode[] atts = null;
        if (this.isPerson) {
            an.setKey("person");
            atts = this.personAttEditor.getAttributes();
        }
        else {
            an.setKey("institution");
            atts = this.institutionAttEditor.getAttributes();
        }
        // The editor's array goes into a new ArrayList, so the node gets a list it can grow.
        List<AttributeNode> attls = new ArrayList<AttributeNode>(Arrays.asList(atts));
        an.setChildren(attls);
        this.value.getAttributes().add(an);

    }

    private void updateReference() {
        String text = null;
        // With an extId, the repository name of the object is shown. If that lookup returns null,
        // the raw id is shown in red. With no extId, the localized no-reference text is shown.
        if ((value != null) && (value.getExtId() != null)) {
            text = RepositoryFacade.fetchObjectName(value.getExtId(), this.getComponentContext());
            if (text == null) {
                text = "<font color=\"#ff0000\">" + value.getExtId() + "<font>";// bad id
            }
        }
        else {
            text = desklight_strings.getString("noContributorReference.text");
        }
        // Content type is set before the text, so the wrapped HTML is rendered instead of shown
        // literally.
        this.refersArea.setContentType("text/html");
        this.refersArea.setText(HtmlHelper.wrapIntoHtmlDocument(text));
    }

    private void updateAttributePanel() {
        // Only one editor is in the panel at a time. The radios are also set here, so they always
        // agree with isPerson.
        this.AttributeEditorPanel.removeAll();
        this.personRadio.setSelected(this.isPerson);
        this.institutionRadio.setSelected(!this.isPerson);

        if (this.isPerson) {
            this.AttributeEditorPanel.add(this.personAttEditor);
        }
        else {
            this.AttributeEditorPanel.add(this.institutionAttEditor);
        }
        // The panel's contents changed, so layout has to be recomputed for the newly added editor
        // to appear.
        this.revalidate();
    }

    private void updateAttributesView() {
        if (value != null) {
            List<AttributeNode> attrs = value.getAttributes();
            // A "person" node takes precedence, and only the first such node is loaded. With no
            // person node, the contributor is treated as an institution, and the first
            // "institution" node is loaded or the editor is cleared.
            List<AttributeNode> ps = AttributeNode.getAttributesByKey(attrs, "person");
            if (ps.size() > 0) {
                this.isPerson = true;
                AttributeNode an = ps.get(0);
                this.personAttEditor.setAttributes(an.getChildren().toArray(new AttributeNode[0]));
            }
            else {
                this.isPerson = false;
                ps = AttributeNode.getAttributesByKey(attrs, "institution");
                if (ps.size() > 0) {
                    AttributeNode an = ps.get(0);
                    this.institutionAttEditor.setAttributes(an.getChildren().toArray(new AttributeNode[0]));
                }
                else {
                    this.institutionAttEditor.setAttributes(new AttributeNode[0]);
                }
            }
        }
        else {
            // Without a contributor, both editors are emptied, and isPerson keeps its previous
            // value.
            this.institutionAttEditor.setAttributes(new AttributeNode[0]);
            this.personAttEditor.setAttributes(new AttributeNode[0]);
        }
        this.updateAttributePanel();
    }

    private void autoFillText() {
        if ((value != null) && (value.getExtId() != null)) {
            // Copies the referenced object's repository name into the text field and commits it.
            // Nothing changes if no name is found.
            String text = RepositoryFacade.fetchObjectName(value.getExtId(), this.getComponentContext());
            if (text != null) {
                this.textField.setText(text);
                this.valueUpdated();
            }

        }
    }

    
    /**
     * Created on the first addActionListener call. A null list means there are no listeners, and
     * it is excluded from serialization.
     */
    private transient ArrayList<ActionListener> actionListenerList;


    /**
     * Duplicates are not filtered out, so a listener added twice is notified twice.
     */
    public synchronized void addActionListener(ActionListener listener) {
        if (this.actionListenerList == null) {
            this.actionListenerList = new ArrayList<ActionListener>();
        }
        this.actionListenerList.add(listener);
    }
    
    public synchronized void removeActionListener(ActionListener listener) {
        // Removes one occurrence of the listener. Calls made before any add are ignored.
        if (this.actionListenerList != null)
            this.actionListenerList.remove(listener);
    }
    
    private void fireActionListenerActionPerformed( ActionEvent event ) {
        ArrayList list;
        // The list is copied under the lock and the copy is iterated outside it, so listeners can
        // add or remove listeners during dispatch without affecting this round.
        synchronized (this) {
            if (actionListenerList == null)
                return;
            
            list = (ArrayList) this.actionListenerList.clone();
        }
        for (int i = 0; i < list.size(); i++) {
            ((ActionListener) list.get(i)).actionPerformed( event);
    }
    }

}
