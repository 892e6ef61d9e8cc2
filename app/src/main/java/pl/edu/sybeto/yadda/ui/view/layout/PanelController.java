package pl.edu.sybeto.yadda.ui.view.layout;

import java.util.Map;

/**
 * Controlling the structure of the main page
 */
public class PanelController {

    /* String containing part of redirection link. */
    private String uriRequest = null;

    /**
     * The visibility flags default to false. They are set independently of whether the matching
     * panel map has any entries.
     */
    private boolean bottomPanelVisible;
    private boolean rightPanelVisible;
    private boolean leftPanelVisible;

    private Map<String, String> bottomPanel;

    private Map<String, String> leftPanel;

    private Map<String, String> rightPanel;

    /**
     * Not consulted by any of the emptiness checks.
     */
    private Map<String, String> subviews;

    /** Is there anything to show in bottom panel. */
    public boolean isBottomPanelSubviewsEmpty() {
        // Requires the bottom panel map to be set. A null map throws here instead of reporting the
        // panel as empty.
        return getBottomPanel().isEmpty();
    }

    /** Is there anything to show in left column. */
    public boolean isLeftPanelSubviewsEmpty() {
        // Requires the left panel map to be set. An empty map means there is nothing to show in
        // the left column.
        return getLeftPanel().isEmpty();
    }

    /** Is there anything to show in right column. */
    public boolean isRightPanelSubviewsEmpty() {
        // Requires the right panel map to be set. An empty map means there is nothing to show in
        // the right column.
        return getRightPanel().isEmpty();
    }

    /**
     * @return the bottomPanel
     */
    public Map<String, String> getBottomPanel() {
        return bottomPanel;
    }

    /**
     * @param bottomPanel
     *            the bottomPanel to set
     */
    public void setBottomPanel(Map<String, String> bottomPanel) {
        this.bottomPanel = bottomPanel;
    }

    /**
     * @return the subviews
     */
    public Map<String, String> getSubviews() {
        return subviews;
    }

    /**
     * @param subviews
     *            the subviews to set
     */
    public void setSubviews(Map<String, String> subviews) {
        this.subviews = subviews;
    }

    /**
     * @return the leftPanel
     */
    public Map<String, String> getLeftPanel() {
        return leftPanel;
    }

    /**
     * @param leftPanel
     *            the leftPanel to set
     */
    public void setLeftPanel(Map<String, String> leftPanel) {
        this.leftPanel = leftPanel;
    }

    /**
     * @return the rightPanel
     */
    public Map<String, String> getRightPanel() {
        return rightPanel;
    }

    /**
     * @param rightPanel
     *            the rightPanel to set
     */
    public void setRightPanel(Map<String, String> rightPanel) {
        this.rightPanel = rightPanel;
    }

    /**
     * @return the bottomPanelVisible
     */
    public boolean isBottomPanelVisible() {
        return bottomPanelVisible;
    }

    /**
     * @param bottomPanelVisible
     *            the bottomPanelVisible to set
     */
    public void setBottomPanelVisible(boolean bottomPanelVisible) {
        this.bottomPanelVisible = bottomPanelVisible;
    }

    /**
     * @return the leftPanelVisible
     */
    public boolean isLeftPanelVisible() {
        return leftPanelVisible;
    }

    /**
     * @param leftPanelVisible
     *            the leftPanelVisible to set
     */
    public void setLeftPanelVisible(boolean leftPanelVisible) {
        this.leftPanelVisible = leftPanelVisible;
    }

    /**
     * @return the rightPanelVisible
     */
    public boolean isRightPanelVisible() {
        return rightPanelVisible;
    }

    /**
     * @param rightPanelVisible
     *            the rightPanelVisible to set
     */
    public void setRightPanelVisible(boolean rightPanelVisible) {
        this.rightPanelVisible = rightPanelVisible;
    }

    /**
     * @return the url part
     */
    public String getUriRequest() {
        return uriRequest;
    }

    /**
     * @param uriRequest
     *            the uriRequest to set
     */
    public void setUriRequest(String uriRequest) {
        this.uriRequest = uriRequest;
    }

}
