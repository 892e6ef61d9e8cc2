/*
 * Toggles the bottom, left and right panels over DWR through a shared PanelController. Each toggle
 * stores the request URI, flips the panel's visibility and then answers with one of three results.
 * A hidden panel gives PANEL_NOT_VISIBLE, a visible panel with no subviews gives
 * PANEL_VISIBLE_BUT_EMPTY, and any other visible panel gives the HTML of its JSF page.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.directwebremoting.WebContextFactory;

import pl.edu.sybeto.yadda.ui.layout.PanelController;

/**
 * Provides ajax functionality for panels. It allows usage of {@link PanelController},
 * helps to visualize hiding and showing panels.
 *
 */
public class PanelDWRFacade{
	private static final Log log = LogFactory.getLog(PanelDWRFacade.class);

	/**
	 * Marker strings returned in place of HTML, so the caller can tell a hidden or empty panel
	 * apart from rendered content.
	 */
	public static final String PANEL_NOT_VISIBLE = "notVisible";
	public static final String PANEL_VISIBLE_BUT_EMPTY = "visibleButEmpty";	
	
	private PanelController pc;


    /**
     * The URI is set before the flip so the controller holds it when visibility changes and the
     * page renders; calling twice restores the original visibility.
     */
    public String toggleBottomPanel(String uriRequest){
    	pc.setUriRequest(uriRequest);
    	pc.setBottomPanelVisible(!pc.isBottomPanelVisible());
		if (pc.isBottomPanelVisible()) {
			if(pc.getBottomPanelSubviews().isEmpty()){
				return PANEL_VISIBLE_BUT_EMPTY;
			}else{
				return getPanelPanel("/WEB-INF/dwr/panel/bottomPanel.jsf");
			}
		}else
			return PANEL_NOT_VISIBLE;
    }

    public String toggleLeftPanel(String uriRequest){
    	pc.setUriRequest(uriRequest);
    	pc.setLeftPanelVisible(!pc.isLeftPanelVisible());
		if (pc.isLeftPanelVisible()) {
			if(pc.getLeftPanelSubviews().isEmpty()){
				return PANEL_VISIBLE_BUT_EMPTY;
			}else{
				return getPanelPanel("/WEB-INF/dwr/panel/leftPanel.jsf");
			}
		}else
			return PANEL_NOT_VISIBLE;
    }    
    
    public String toggleRightPanel(String uriRequest){
    	pc.setUriRequest(uriRequest);
    	pc.setRightPanelVisible(!pc.isRightPanelVisible());
		if (pc.isRightPanelVisible()) {
			if(pc.getRightPanelSubviews().isEmpty()){
				return PANEL_VISIBLE_BUT_EMPTY;
			}else{
				return getPanelPanel("/WEB-INF/dwr/panel/rightPanel.jsf"); 
			}
		}else
			return PANEL_NOT_VISIBLE;
    }
	
	/**
	 * Renders the given JSF path to a string in the current web context; on any exception it logs
	 * the path and returns "", which differs from both marker strings.
	 */
	public String getPanelPanel(String url) {
		String html = "";

		try {
			html = WebContextFactory.get().forwardToString(
				url);
		}catch (ServletException e) {
			     log.error("Cannot prepare: "+url, e);
		}catch (IOException e) {
				 log.error("Cannot prepare: "+url, e);
		}catch (Exception e) {
				 log.error("Cannot prepare: "+url, e);
		}
		return html;
	}

	public PanelController getPc() {
		return pc;
	}

	public void setPc(PanelController pc) {
		this.pc = pc;
	}
}
