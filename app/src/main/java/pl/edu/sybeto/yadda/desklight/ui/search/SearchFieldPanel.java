/*
 * Swing panel pairing a query text field with a search button. Pressing Enter in the field or
 * clicking the button builds one ActionEvent whose action command is the current text, and passes
 * it to every registered listener. The listener list is created lazily and guarded by this panel's
 * monitor. Dispatch works on a copy of that list, so listeners may add or remove themselves while
 * an event is being delivered.
 */
package pl.edu.sybeto.yadda.desklight.ui.search;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SearchFieldPanel extends JPanel {


    private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");

    /**
     * Stays null until the first addActionListener call; fireActionPerformed treats null and empty
     * the same way and returns early.
     */
    private transient java.util.List<ActionListener> actionListenerList = null;

    /** Creates a new instance of SearchFieldPanel */
    public SearchFieldPanel() {
        initComponents();
    }


    private JButton button;

    private JTextField field;


    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents() {//GEN-BEGIN:initComponents
        button = new javax.swing.JButton();
        field = new javax.swing.JTextField();

        // The icon is loaded from the classpath, so it must be packaged at this absolute resource
        // path.
        button.setIcon(new ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/search.png")));
        button.setText(mainBundle.getString("Search"));
        // The button and the field share initSearch, so a click and an Enter press produce the
        // same event.
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initSearch(evt);
            }
        });

        field.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                initSearch(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(field, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 10, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(button)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(button)
                .add(field, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
    }// </editor-fold>//GEN-END:initComponents



    private void initSearch(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_initSearch
        // The source is this panel rather than the inner button or field, and the id is -1.
        // Listeners should read the query through getActionCommand, which holds the text at the
        // moment of firing.
        ActionEvent ev = new ActionEvent(this,-1,getQueryString());
        fireActionPerformed(ev);
    }//GEN-LAST:event_initSearch

    /**
     * Sets query string displayed in the text field.
     * If String passed is null, text field is cleared.
     * @param query String to be displayed in text field.
     */
    public void setQueryString(String query) {
        // Null is mapped to the empty string, so passing null clears the field.
        if (query==null) {
            query = "";
        }
        field.setText(query);
    }

    /**
     * Returns current query string displayed in text field.
     * @return Query string currently displayed in the text field.
     */
    public String getQueryString() {
        return field.getText();
    }
    
    
    
    /**
     * Adds an <code>ActionListener</code>.
     *
     * @param l the listener to be added
     */
    public synchronized void addActionListener(ActionListener l) {
        // Created here on first use. Because the method is synchronized, two concurrent first
        // calls cannot each create their own list.
        if(actionListenerList == null ) {
            actionListenerList = new java.util.ArrayList<ActionListener>();
        }
        // It's reference is kept.
        actionListenerList.add(l);
    }
    
    /**
     * Removing a listener that was never added, or removing before any add, does nothing.
     */
    public synchronized void removeActionListener(ActionListener l) {
        if (actionListenerList != null ) {
            actionListenerList.remove(l);
        }        
    }
    
    /** Notifies registered listeners.
     *
     * @param e ActionEvent to fire to listeners.
     */
    private void fireActionPerformed(ActionEvent e) {
        if (actionListenerList==null || actionListenerList.size()==0) {
            return;
        }
        java.util.List<ActionListener> l = new java.util.ArrayList<ActionListener>();
        // The copy is taken under the same lock that add and remove use. Listeners are then called
        // outside the lock, on a snapshot that changes made during dispatch cannot affect.
        synchronized(this) {
            l = new java.util.ArrayList<ActionListener>(actionListenerList);
        }
        for(ActionListener al:l) {   
            al.actionPerformed(e);
        }         
        return;
    }
    

    /**
     * Test Main.
     */
    public static void main(String[] args) {
        SearchFieldPanel p = new SearchFieldPanel();
        p.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                System.out.println("Search query: "+e.getActionCommand());
            }
        });
        // Manual check: the panel is shown in a dialog, then the last query is shown and the user
        // is asked whether to repeat. Pressing Enter or the button inside the dialog prints the
        // query through the listener above.
        do {
            JOptionPane.showMessageDialog(null,p);
        }while(JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null,new String[] {
            "Query is: "+p.getQueryString(),"Continue?"},"Continue",JOptionPane.YES_NO_OPTION));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The children are disabled as well. Disabling only the panel would not stop the field and
        // button from taking input.
        button.setEnabled(enabled);
        field.setEnabled(enabled);
        super.setEnabled(enabled);
    }

}
