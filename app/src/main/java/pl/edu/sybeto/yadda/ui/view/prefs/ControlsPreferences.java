/*
 * Holds folder and right-sidebar settings with defaults of 10 for folder size and 5 for visible
 * slots.
 */
package pl.edu.sybeto.yadda.ui.view.prefs;

public class ControlsPreferences {

	private int folderSize;
	private int folderVisibleSlots;
	private RightSidebarPreferences rightSidebar;
	private String folderCSVFileID;
	
	public ControlsPreferences() {
		folderSize = 10;
		folderVisibleSlots = 5;
		folderCSVFileID = null;
	}
	
	/**
	 * Creates the sidebar settings on first use, so this never returns null, even after
	 * setRightSidebar(null).
	 */
	public RightSidebarPreferences getRightSidebar() {
		if (rightSidebar == null) {
			rightSidebar = new RightSidebarPreferences();
		}
		return rightSidebar;
	}
	
	public void setRightSidebar(RightSidebarPreferences rightSidebar) {
		this.rightSidebar = rightSidebar;
	}

	public String getFolderCSVFileID() {
		return folderCSVFileID;
	}

	public void setFolderCSVFileID(String folderCSVFileID) {
		this.folderCSVFileID = folderCSVFileID;
	}

	public int getFolderSize() {
		return folderSize;
	}

	public void setFolderSize(int folderSize) {
		this.folderSize = folderSize;
	}

	public int getFolderVisibleSlots() {
		return folderVisibleSlots;
	}

	public void setFolderVisibleSlots(int folderVisibleSlots) {
		this.folderVisibleSlots = folderVisibleSlots;
	}
	
}
