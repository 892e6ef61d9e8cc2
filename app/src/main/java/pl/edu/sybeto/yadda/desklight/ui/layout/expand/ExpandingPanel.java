/*
 * Builds a collapsible section: a white header row holding a toggle button and one replaceable
 * head component, a separator, and a body that holds the main component only while the toggle is
 * selected. The toggle, setExpanded and setMainComponent all funnel into updateExpand, which adds
 * or removes the main component from the body and then calls fixLayout. fixLayout re-caps the
 * maximum height at the preferred height, so layouts that honour maximum size do not stretch the
 * section vertically, and then revalidates. The panel starts expanded, and setupPanel fills
 * header, body and borders from an ExpandingPanelContent.
 */
package pl.edu.sybeto.yadda.desklight.ui.layout.expand;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Komponent dla operawdliwej obsługi zwijanych paneli.
 *
 */
public class ExpandingPanel extends JPanel {
    
	/**
	 * Receives debug traces of expand, collapse and layout updates.
	 */
	private static final Log log = LogFactory.getLog(ExpandingPanel.class);
	
	/**
	 * Loaded once per class; supplies the toggle tooltip, and getBundle throws
	 * MissingResourceException if the bundle is absent.
	 */
	private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
	
    /**
     * Tworzy instancję komponentu.
     */
    public ExpandingPanel() {
        // Must run first, because setMainComponent and updateMax read mainPanel, expandToggle and
        // the built layout.
        initComponents();
        // The toggle starts selected, so this clears jLabel2 from the body and immediately adds
        // the new label.
        setMainComponent(new JLabel("aaaa"));
        updateMax();
    }
    
    private JToggleButton expandToggle;
    private JPanel headComponentPanel;
    private JPanel headPanel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JSeparator jSeparator1;
    /**
     * Body container; updateExpand keeps it holding either nothing or exactly mainComponent.
     */
    private JPanel mainPanel;
    
    /**
     * Metoda ta jest wywołana z konstruktora i inicjalizuje postać graficzną
     * komponentu.
     */
    
    private void initComponents() {
        headPanel = new JPanel();
        expandToggle = new JToggleButton();
        headComponentPanel = new JPanel();
        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        mainPanel = new JPanel();
        jLabel2 = new JLabel();
        
        setBorder(null);
        // Three rows in one column: header at row 0, separator at gridy 1, body at gridy 2.
        setLayout(new GridBagLayout());
        
        headPanel.setBackground(new Color(255, 255, 255));
        headPanel.setLayout(new BorderLayout(5, 10));
        
        expandToggle.setIcon(new ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/component/expand-right.png")));
        // Starts selected, so the panel opens expanded and shows the selected (downward) icon.
        expandToggle.setSelected(true);
        expandToggle.setToolTipText(mainBundle.getString("expandButton.toolTip"));
        expandToggle.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        expandToggle.setBorderPainted(false);
        // With no border or content area painted, only the icon shows on the white header.
        expandToggle.setContentAreaFilled(false);
        expandToggle.setSelectedIcon(new ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/component/expand-down.png")));
        expandToggle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                expandToggleActionPerformed(evt);
            }
        });
        headPanel.add(expandToggle, BorderLayout.WEST);
        
        headComponentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        headComponentPanel.setOpaque(false);
        headComponentPanel.setLayout(new BorderLayout());
        
        jLabel1.setText("Expandable panel");
        headComponentPanel.add(jLabel1, BorderLayout.CENTER);
        
        headPanel.add(headComponentPanel, BorderLayout.CENTER);
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The only horizontal weight, so this column takes all extra width and the separator and
        // body stretch with it.
        gridBagConstraints.weightx = 1.0;
        add(headPanel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jSeparator1, gridBagConstraints);
        
        mainPanel.setLayout(new BorderLayout());
        
        jLabel2.setText("jLabel2");
        mainPanel.add(jLabel2, BorderLayout.CENTER);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Adds 10 pixels to the body's height, so even an empty, collapsed body keeps a small gap
        // below the separator.
        gridBagConstraints.ipady = 10;
        // No weighty, so the body gets no extra vertical space beyond its preferred height.
        add(mainPanel, gridBagConstraints);
        
    }
    
    private void expandToggleActionPerformed(ActionEvent evt){
        // Runs after Swing has flipped the selection, so updateExpand sees the new state.
        updateExpand();
    }
    
    
    
    /**
     * Kept outside the body so it can be re-added after a collapse.
     */
    private Component mainComponent = null;
    
    /**
     * Example: preferred 200x80 and current maximum width 32767 give a maximum of 32767x80, so
     * width stays free while height is pinned to the content.
     */
    protected void updateMax() {
        Dimension d = new Dimension(super.getPreferredSize());
        d.width = getMaximumSize().width;
        setMaximumSize(d);
    }
    
    private void fixLayout() {
        log.debug("Expanging panel attempts layout update...");
        updateMax();
        // Invalidating this panel and its parent marks the ancestors for new sizes before
        // revalidate schedules the layout pass.
        invalidate();
        if (getParent() != null) {
            getParent().invalidate();
        }
        revalidate();
    }
    
    
    /** Getter for property mainComponent.
     * @return Value of property mainComponent.
     *
     */
    public java.awt.Component getMainComponent() {
        return mainComponent;
    }
    
    /** Setter for property mainComponent.
     * @param mainComponent New value of property mainComponent.
     *
     */
    public void setMainComponent(Component mainComponent) {
        this.mainComponent = mainComponent;
        // Emptying the body first lets updateExpand add the new component when expanded; when
        // collapsed, it stays out until the toggle is selected.
        mainPanel.removeAll();
        updateExpand();
    }
    
    public void setHeadComponent(Component component){
        // Removing first leaves exactly one head component, which getHeadComponent reads back.
        headComponentPanel.removeAll();
        headComponentPanel.add(component, BorderLayout.CENTER);
    }
    
    public Component getHeadComponent(){
        Component res = null;
        Component[] cmps = headComponentPanel.getComponents();
        // Returns the single head component, jLabel1 until replaced, or null if the panel is
        // empty.
        if (cmps.length > 0)
            res = cmps[0];
        return res;
    }
    
    /**
     * Getter for expanded state property.
     * @return true if expanded
     */
    public boolean isExpanded(){
        // Expanded state lives only in the toggle's selection; no separate field mirrors it.
        return expandToggle.isSelected();
    }
    
    /**
     * Setter for expanded state property
     * 
     * @param exp
     */
    public void setExpanded(boolean exp){
        // A programmatic setSelected does not fire the ActionListener, so the body is updated
        // explicitly next.
        expandToggle.setSelected(exp);
        updateExpand();
    }
    
    /**
     * The body is shown only when the toggle is selected and the body is empty, so repeated calls
     * never add the component twice. A non-empty body collapses only when the toggle is not
     * selected, so the panel always ends in the state the toggle shows.
     */
    protected void updateExpand(){
    	log.debug("Updating expand...");
        if (expandToggle.isSelected() && mainPanel.getComponents().length < 1) {
        	log.debug("Expanding...");
            mainPanel.add(mainComponent, BorderLayout.CENTER);
            fixLayout();
        } else if(!expandToggle.isSelected() && mainPanel.getComponents().length >= 1) {
        	log.debug("Collapsing...");
            mainPanel.removeAll();
            fixLayout();
        }
    }
    
    public void setHeadPanelBorder(Border border) {
        headPanel.setBorder(border);
    }
    
    public void setupPanel(ExpandingPanelContent content) {
        // Head first, then body; borders are applied only when non-null, so a null keeps the
        // current border, which MultiExpandingPanel then replaces with its default.
        setHeadComponent(content.getRealHeadComponent());
        setMainComponent(content.getMainComponent());
        if (content.getBorder() != null) {
            setBorder(content.getBorder());
        }
        if (content.getHeadBorder() != null) {
            setHeadPanelBorder(content.getHeadBorder());
        }
    }
    
    
}
