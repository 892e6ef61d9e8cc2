/*
 * Holds the open or closed state of the bottom, left and right panels and picks, for the current
 * page URI, which subviews each panel shows. Each panel map pairs a subview name with a regular
 * expression. The subview getters match uriRequest against these patterns on every call, so
 * setUriRequest has to run for the current page before they are read. The visibility flags are
 * plain state that is set and read on its own.
 */
package pl.edu.sybeto.yadda.ui.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Session bean of the page layout: which side panels are open and which subviews each panel shows
 * on the current page. Each panel is configured as a map from subview name to a regular
 * expression of the page URIs it appears on.
 */
public class PanelController implements Serializable {

    private static final long serialVersionUID = 1L;

    /** the page the panels are shown on */
    private String uriRequest = "";

    private boolean bottomPanelVisible;

    private boolean leftPanelVisible;

    private boolean rightPanelVisible;

    private boolean showArticleDetailsInformation;

    private Map<String, String> bottomPanel = new HashMap<String, String>();

    private Map<String, String> leftPanel = new HashMap<String, String>();

    private Map<String, String> rightPanel = new HashMap<String, String>();

    /**
     * String.matches needs the pattern to match the whole URI: "/search.*" matches
     * "/search/results.jsf" but "search" does not. A null uriRequest gives an empty list. An
     * invalid pattern throws PatternSyntaxException. The order follows the map's iteration order.
     */
    private List<String> subviewsOf(Map<String, String> panel) {
        List<String> subviews = new ArrayList<String>();
        for (Map.Entry<String, String> e : panel.entrySet()) {
            if (uriRequest != null && uriRequest.matches(e.getValue())) {
                subviews.add(e.getKey());
            }
        }
        return subviews;
    }

    public List<String> getBottomPanelSubviews() {
        return subviewsOf(bottomPanel);
    }

    public List<String> getLeftPanelSubviews() {
        return subviewsOf(leftPanel);
    }

    public List<String> getRightPanelSubviews() {
        return subviewsOf(rightPanel);
    }

    public String getUriRequest() {
        return uriRequest;
    }

    public void setUriRequest(String uriRequest) {
        this.uriRequest = uriRequest;
    }

    public boolean isBottomPanelVisible() {
        return bottomPanelVisible;
    }

    public void setBottomPanelVisible(boolean bottomPanelVisible) {
        this.bottomPanelVisible = bottomPanelVisible;
    }

    public boolean isLeftPanelVisible() {
        return leftPanelVisible;
    }

    public void setLeftPanelVisible(boolean leftPanelVisible) {
        this.leftPanelVisible = leftPanelVisible;
    }

    public boolean isRightPanelVisible() {
        return rightPanelVisible;
    }

    public void setRightPanelVisible(boolean rightPanelVisible) {
        this.rightPanelVisible = rightPanelVisible;
    }

    public boolean isShowArticleDetailsInformation() {
        return showArticleDetailsInformation;
    }

    public void setShowArticleDetailsInformation(boolean showArticleDetailsInformation) {
        this.showArticleDetailsInformation = showArticleDetailsInformation;
    }

    /**
     * Replaces the whole bottom panel configuration rather than merging into it. The left and
     * right setters below work the same way.
     */
    public void setBottomPanel(Map<String, String> bottomPanel) {
        this.bottomPanel = bottomPanel;
    }

    public void setLeftPanel(Map<String, String> leftPanel) {
        this.leftPanel = leftPanel;
    }

    public void setRightPanel(Map<String, String> rightPanel) {
        this.rightPanel = rightPanel;
    }
}
