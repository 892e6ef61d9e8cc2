package pl.edu.sybeto.yadda.desklight.ui.layout.expand;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Jest to panel zawierający zwijane sekcje pionowe. Panel powinien być umieszczony w JSrolPane. Sama zawartość panelu przeskrolowywana nie jest.
 * <p />
 * Rozmiar panelu jest taki jak wymagane rozmiary poszczególnych sekcji. Skroling będzie przy wyjściu poza obszar JScrollPane, do którego panel będzie wstawiony.
 *
 */
public class MultiExpandingPanel extends JPanel implements Scrollable {

    private static final Log log = LogFactory.getLog(MultiExpandingPanel.class);
    
	private static final long serialVersionUID = 4465201989578078768L;
	
	/**
	 * An unmodifiable empty list until definitions are set; rebuildLayout only reads it. A null
	 * value is also accepted and yields just the head and filler.
	 */
	private List<ExpandingPanelContent> panelDefinitions = Collections.EMPTY_LIST;
	
	private JComponent fixedHeadComponent = null;
	
	/**
	 * Konstruktor.
	 */
	public MultiExpandingPanel() {
		super();

		setLayout(new GridBagLayout());
        rebuildLayout();
	}
	
    private Border buildHeadPanelBorder() {
        return BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,5,5,5), BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    }
    
    private Border buildPanelBorder() {
        // The left inset of 20 versus 5 for the fixed head indents the collapsible sections under
        // it.
        return BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,20,5,5), BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    }
	
    
	/**
	 * Every section panel is recreated, so expanded states and any state held in the old
	 * ExpandingPanel instances are lost on each rebuild.
	 */
	private void rebuildLayout() {
		removeAll();
        if (fixedHeadComponent != null) {
            JPanel p = new JPanel();
            p.setLayout(new BorderLayout());
            p.add(fixedHeadComponent, BorderLayout.CENTER);
            p.setBorder(buildHeadPanelBorder());
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            // RELATIVE with gridx 0 stacks each added component in the next row of the single
            // column, in insertion order.
            c.gridy = GridBagConstraints.RELATIVE;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.fill = GridBagConstraints.BOTH;
            add(p, c);
        }
		if (panelDefinitions != null) {
			for (ExpandingPanelContent con : panelDefinitions) {
				ExpandingPanel ep = new ExpandingPanel();
                ep.setupPanel(con);
				// The default border applies only when the content supplied none, because
				// setupPanel leaves the fresh panel's null border untouched.
				if (ep.getBorder() == null) {
                    ep.setBorder(buildPanelBorder());
                }
				GridBagConstraints c = new GridBagConstraints();
				c.gridx = 0;
				c.gridy = GridBagConstraints.RELATIVE;
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.fill = GridBagConstraints.BOTH;
				add(ep, c);
			}
		} 
		// The filler is the only component with weighty, so it takes all spare vertical space and
		// keeps the sections packed at the top instead of spread out.
		JPanel filler = new JPanel();
		filler.setOpaque(false);
        GridBagConstraints c = new GridBagConstraints();
        c.weighty = 1.0;
        c.weightx = 1.0;
        c.gridx = 0;
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
		add(filler, c);
		// A panel already shown is laid out and painted again with the new sections.
		revalidate();
		repaint();
	}

    /**
     * Getter for property fixedHeadComponent.
     * @return Value of property fixedHeadComponent.
     */
    public javax.swing.JComponent getFixedHeadComponent() {
        return fixedHeadComponent;
    }
    
    /**
     * Setter for property fixedHeadComponent.
     * @param fixedHeadComponent New value of property fixedHeadComponent.
     */
    public void setFixedHeadComponent(javax.swing.JComponent fixedHeadComponent) {
        this.fixedHeadComponent = fixedHeadComponent;
        rebuildLayout();
    }
    
    /**
	 * Gettr dla właściwości panelDefinitions.
	 * @return Wartość panelDefinitions.
	 */
	public List getPanelDefinitions() {
		return panelDefinitions;
	}

	/**
	 * Setter dla właściwości panelDefinitions.
	 * @param panelDefinitions Nowa wartość właściwości panelDefinitions.
	 */
	public void setPanelDefinitions(List panelDefinitions) {
        log.debug("Setting new panel definitions. size=" + (panelDefinitions != null ? panelDefinitions.size() : "null"));
		this.panelDefinitions = panelDefinitions;
		rebuildLayout();
	}
    
    
    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }
    
    public int getScrollableBlockIncrement(java.awt.Rectangle visibleRect, int orientation, int direction) {
        return 50;
    }
    
    /**
     * Not tracking the viewport height lets the panel grow taller than the scroll pane, which is
     * what makes vertical scrolling appear.
     */
    public boolean getScrollableTracksViewportHeight() {
        return false;
    }
    
    /**
     * Tracking the width keeps sections as wide as the viewport, so no horizontal scrollbar
     * appears.
     */
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }
    
    public int getScrollableUnitIncrement(java.awt.Rectangle visibleRect, int orientation, int direction) {
        return 10;
    }
    
}
