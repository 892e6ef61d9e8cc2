package pl.edu.sybeto.yadda.desklight.ui.layout.expand;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * Klasa opisująca zawartość seksji obsługiwanej przez MultiExpandingPanel.
 *
 */
public class ExpandingPanelContent {
	
	private Component headComponent;
	
	private JComponent mainComponent;
	
	private String headLabel;

    private Border headBorder;
    
    /**
     * This field is protected, unlike the others, so subclasses can set the border directly.
     */
    protected Border border;

    /**
	 * Konstruktor pustego obiektu.
	 */
	public ExpandingPanelContent() {
		
	}

    /**
     * Konstruktor z podawaniem zawartości.
     * @param headPanelComponent
     * @param mainComponent
     */
    public ExpandingPanelContent(JComponent headPanelComponent,
                                 JComponent mainComponent) {
        // This constructor leaves headLabel null, so the head defaults to "Unnamed" only if
        // headPanelComponent is null.
        this.headComponent = headPanelComponent;
        this.mainComponent = mainComponent;
    }
	
    /**
     * Konstruktor z zawartością. Etykieta wykorzystywana w sytuacji gdy brak
     * jest elementu headComponent.
     * @param headLabel
     * @param mainComponent
     */
	public ExpandingPanelContent(String headLabel, JComponent mainComponent) {
		this.mainComponent = mainComponent;
		this.headLabel = headLabel;
	}
	
	/**
	 * Gettr dla właściwości headLabel.
	 * @return Wartość headLabel.
	 */
	public String getHeadLabel() {
		return headLabel;
	}

	/**
	 * Setter dla właściwości headLabel.
	 * @param headLabel Nowa wartość właściwości headLabel.
	 */
	public void setHeadLabel(String headLabel) {
		this.headLabel = headLabel;
	}

	/**
	 * Gettr dla właściwości mainComponent.
	 * @return Wartość mainComponent.
	 */
	public JComponent getMainComponent() {
		return mainComponent;
	}

	/**
	 * Setter dla właściwości mainComponent.
	 * @param mainComponent Nowa wartość właściwości mainComponent.
	 */
	public void setMainComponent(JComponent mainComponent) {
		this.mainComponent = mainComponent;
	}

	/**
	 * Gettr dla właściwości headPanelComponent.
	 * @return Wartość headPanelComponent.
	 */
    public Component getHeadComponent() {
		return headComponent;
	}

	/**
	 * Setter dla właściwości headPanelComponent.
	 * @param headPanelComponent Nowa wartość właściwości headPanelComponent.
	 */
    public void setHeadComponent(Component headPanelComponent) {
        this.headComponent = headPanelComponent;
	}
    
    /**
     * Getter for property border.
     * @return Value of property border.
     */
    public Border getBorder() {
        return this.border;
    }
    
    /**
     * Setter for property border.
     * @param border New value of property border.
     */
    public void setBorder(Border border) {
        this.border = border;
    }
    
    /** Getter for property headBorder.
     * @return Value of property headBorder.
     */
    public Border getHeadBorder() {
        return headBorder;
    }    
    
    /** Setter for property headBorder.
     * @param headBorder New value of property headBorder.
     */
    public void setHeadBorder(Border headBorder) {
        this.headBorder = headBorder;
    }
    
    /**
     * Never returns null. The explicit head component wins, then a label built from headLabel,
     * then a label reading "Unnamed". A fresh JLabel is built on each call without a component, so
     * callers must not expect the same instance back.
     */
    public Component getRealHeadComponent() {
        Component res = headComponent;
        if (res == null) {
            String title = getHeadLabel();
            if (title == null) {
                title = "Unnamed";
            }
            res = new JLabel(title);
        }
        return res;
    }
}
