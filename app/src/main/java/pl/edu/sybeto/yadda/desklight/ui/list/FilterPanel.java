/*
 * A small form with a text field and Filter and Clear buttons for entering a filter string. The
 * field text is bound both ways through Beans Binding to this panel's own filter property, which
 * works because setFilter fires a property change. Pressing Enter in the field, Filter or Clear
 * all end in fireAction, which sends every registered ActionListener an ActionEvent whose action
 * command is the current filter. Clear first resets the filter to null. Two properties show or
 * hide the buttons.
 */
package pl.edu.sybeto.yadda.desklight.ui.list;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import org.jdesktop.beansbinding.BindingGroup;

/**
 * Mały formularz do wpisywania filtra.
 *
 */
public class FilterPanel extends JPanel {

    /**
     * Supplies the Filter and Clear button labels.
     */
    private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
    
    /**
     * Tworzy komponent.
     */
    public FilterPanel() {
        super();
        initComponents();
    }
    
    private javax.swing.JButton actionButton;
    private javax.swing.JButton clearButton;
    private javax.swing.JTextField filterField;
    /**
     * Holds the field-to-property binding; it takes effect only when bind() runs at the end of
     * initComponents.
     */
    private BindingGroup bindingGroup;
    
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();
        
        filterField = new javax.swing.JTextField();
        actionButton = new javax.swing.JButton();
        clearButton = new javax.swing.JButton();
        
        // READ_WRITE links this panel's filter property to the field's text, so typing updates
        // filter and setFilter updates the field.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${filter}"), filterField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);
        
        // Enter in the field fires the same action as the Filter button.
        filterField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                filterFieldActionPerformed(evt);
            }
        });
        
        actionButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/filter.png"))); // NOI18N
        actionButton.setText(mainBundle.getString("Filter")); // NOI18N
        actionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionButtonActionPerformed(evt);
            }
        });
        
        clearButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/clearOn.png"))); // NOI18N
        clearButton.setText(mainBundle.getString("Clear")); // NOI18N
        clearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });
        
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // The field grows up to Short.MAX_VALUE from a preferred 138 pixels, while the buttons
        // keep their preferred widths at the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(filterField, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(actionButton)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(clearButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 118, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        // Gives both buttons the same width, the wider of their preferred sizes.
        layout.linkSize(new java.awt.Component[] {actionButton, clearButton}, org.jdesktop.layout.GroupLayout.HORIZONTAL);
        // One row aligned on text baseline, so the labels line up with the field text.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(actionButton)
                .add(filterField, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(clearButton))
        );
        
        // Activates the binding after all components and the binding exist.
        bindingGroup.bind();
        
    }
    
    private void filterFieldActionPerformed(java.awt.event.ActionEvent evt) {
        fireAction();
    }
    
    private void actionButtonActionPerformed(java.awt.event.ActionEvent evt) {
        fireAction();
    }
    
    private void clearButtonActionPerformed(java.awt.event.ActionEvent evt) {
        // Setting null first clears the field through the binding, and listeners then receive a
        // null action command.
        setFilter(null);
        fireAction();
    }
    
    
    /**
     * Both buttons are visible by default, matching their initial Swing visibility.
     */
    private boolean clearVisible = true;
    public static final String PROP_CLEARVISIBLE = "clearVisible";
   
    private boolean actionVisible = true;
    public static final String PROP_ACTIONVISIBLE = "actionVisible";
    
    /**
     * Gettr dla właściwości actionVisible.
     * @return Wartość actionVisible.
     */
    public boolean isActionVisible() {
        return actionVisible;
    }
    
    /**
     * Setter dla właściwości actionVisible.
     * @param actionVisible Nowa wartość właściwości actionVisible.
     */
    public void setActionVisible(boolean actionVisible) {
        boolean oldActionVisible = this.actionVisible;
        this.actionVisible = actionVisible;
        firePropertyChange(PROP_ACTIONVISIBLE, oldActionVisible, actionVisible);
        // The property change is fired before the button visibility is applied.
        actionButton.setVisible(actionVisible);
    }
    
    /**
     * Gettr dla właściwości clearVisible.
     * @return Wartość clearVisible.
     */
    public boolean isClearVisible() {
        return clearVisible;
    }
    
    /**
     * Setter dla właściwości clearVisible.
     * @param clearVisible Nowa wartość właściwości clearVisible.
     */
    public void setClearVisible(boolean clearVisible) {
        boolean oldClearVisible = this.clearVisible;
        this.clearVisible = clearVisible;
        firePropertyChange(PROP_CLEARVISIBLE, oldClearVisible, clearVisible);
        clearButton.setVisible(clearVisible);
    }
        
    private String filter;
    
    public static final String PROP_FILTER = "filter";
    
    /**
     * Gettr dla właściwości filter.
     * @return Wartość filter.
     */
    public String getFilter() {
        return filter;
    }
    
    
    /**
     * Setter dla właściwości filter.
     * @param filter Nowa wartość właściwości filter.
     */
    public void setFilter(String filter) {
        String oldFilter = this.filter;
        this.filter = filter;
        // This event drives the binding; if the old and new values are equal, no listener is
        // notified.
        firePropertyChange(PROP_FILTER, oldFilter, filter);
    }
    
    /**
     * Synchronized, so add and remove from other threads do not corrupt the list.
     */
    List<ActionListener> listeners = 
            Collections.synchronizedList(new ArrayList<ActionListener>());
    
    public void addActionListener(ActionListener l) {
        listeners.add(l);
    }
    
    public void removeActionListener(ActionListener l) {
        listeners.remove(l);
    }
    
    protected void fireAction(ActionEvent e) {
        // Iterating a snapshot lets a listener add or remove listeners during dispatch without a
        // ConcurrentModificationException.
        List<ActionListener> l = new ArrayList<ActionListener>(listeners);
        for (ActionListener al : l) {
            al.actionPerformed(e);
        }
    }
    
    protected void fireAction() {
        // ID 0 with the filter as action command; listeners read the filter via getActionCommand,
        // which may be null.
        ActionEvent e = new ActionEvent(this, 0, filter);
        fireAction(e);
    }
        
}
