/*
 * Holds one collapsed flag for each of nine right-sidebar panels. Each flag has a getter, a setter
 * and a toggle method. It travels inside ControlsPreferences when the preferences are written to
 * XML.
 */
package pl.edu.sybeto.yadda.ui.view.prefs;

public class RightSidebarPreferences {

	/**
	 * XStream uses these field names as XML element names, so renaming a field changes the stored
	 * form. Previously stored XML would then no longer match the class. False means the panel
	 * starts expanded.
	 */
	private boolean clipboardCollapsed = false;
	private boolean preferencesCollapsed = false;
	private boolean collectionsCollapsed = false;
	/**
	 * This is the only panel that starts collapsed.
	 */
	private boolean vcontextCollapsed = true;
	private boolean folderCollapsed = false;
	private boolean searchQueryCollapsed = false;
	private boolean newsCollapsed = false;
	private boolean rightsPermsInfoCollapsed = false;
	private boolean toolsCollapsed = false;
	

	public RightSidebarPreferences() {
	}
	
	/**
	 * Each toggle flips the flag, so two calls restore the original state.
	 */
	public void toggleNews() {
		newsCollapsed = !newsCollapsed;
	}
	
	public void toggleClipboard() {
		clipboardCollapsed = !clipboardCollapsed;
	}
	
	public boolean isClipboardCollapsed() {
		return clipboardCollapsed;
	}

	public void togglePreferences() {
		preferencesCollapsed = !preferencesCollapsed;
	}
	
	public boolean isPreferencesCollapsed() {
		return preferencesCollapsed;
	}

	public void toggleCollections() {
		collectionsCollapsed = !collectionsCollapsed;
	}
	
	public boolean isCollectionsCollapsed() {
		return collectionsCollapsed;
	}

	/**
	 * Flips vcontextCollapsed despite the different capitalisation in its name.
	 */
	public void toggleVContext() {
		vcontextCollapsed = !vcontextCollapsed;
	}
	
	public boolean isVcontextCollapsed() {
		return vcontextCollapsed;
	}

	public void toggleFolder() {
		folderCollapsed = !folderCollapsed;
	}
	
	public void toggleSearchQuery() {
		searchQueryCollapsed = !searchQueryCollapsed;
	}

	public void toggleRightsPermsInfo() {
		rightsPermsInfoCollapsed = !rightsPermsInfoCollapsed;
	}
	
	public boolean isFolderCollapsed() {
		return folderCollapsed;
	}
	
	public void setClipboardCollapsed(boolean clipboardCollapsed) {
		this.clipboardCollapsed = clipboardCollapsed;
	}
	
	public void setCollectionsCollapsed(boolean collectionsCollapsed) {
		this.collectionsCollapsed = collectionsCollapsed;
	}
	
	public void setFolderCollapsed(boolean folderCollapsed) {
		this.folderCollapsed = folderCollapsed;
	}
	
	public void setPreferencesCollapsed(boolean preferencesCollapsed) {
		this.preferencesCollapsed = preferencesCollapsed;
	}
	
	public void setVcontextCollapsed(boolean vcontextCollapsed) {
		this.vcontextCollapsed = vcontextCollapsed;
	}

	public boolean isSearchQueryCollapsed() {
		return searchQueryCollapsed;
	}

	public void setSearchQueryCollapsed(boolean searchQueryCollapsed) {
		this.searchQueryCollapsed = searchQueryCollapsed;
	}
	
	public boolean isNewsCollapsed() {
		return newsCollapsed;
	}
	
	public void setNewsCollapsed(boolean newsCollapsed) {
		this.newsCollapsed = newsCollapsed;
	}

	public boolean isRightsPermsInfoCollapsed() {
		return rightsPermsInfoCollapsed;
	}

	public void setRightsPermsInfoCollapsed(boolean rightsPermsInfo) {
		this.rightsPermsInfoCollapsed = rightsPermsInfo;
	}

	public boolean isToolsCollapsed() {
		return toolsCollapsed;
	}

	public void setToolsCollapsed(boolean toolsCollapsed) {
		this.toolsCollapsed = toolsCollapsed;
	}
	
	public void toggleTools() {
		toolsCollapsed = !toolsCollapsed;
	}

}
