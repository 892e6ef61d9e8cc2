package pl.edu.sybeto.yadda.ui.view.details.journal;

/**
 * The general BrowseHandler interface for the navigation controllers
 * to be used by context logic.
 * 
 */
public interface BrowseHandler {

	/**
	 * Gets the browse Id (contextID) for this handler
	 * @return the contextID id
	 */
	public String getBrowseId();
	
	/**
	 * Invoke the browse change to a given direction (move)
	 * @param move - the direction to be changed
	 */
	public void doBrowse(BrowseMoves move);
	
	/** 
	 * Checkes if there is a page (element information) in current data
	 * @return true if there is a page
	 */
	public boolean hasPage();

	/**
	 * Checks if the Fetcher connected with this BrowseHandler is available for
	 * browsing, i.e. checks if it is busy.
	 * @return true if the backing fetcher is available (not busy)
	 */
	public boolean isFetchable();
	
	/**
	 * Sets the CID by which the Handler looks for data
	 * @param cid
	 */
	public void setCid(String cid);
	
	/**
	 * Checks if the Handler is besides ready to work, also capable to work with a 
	 * given CID set
	 * @param cid a CID to be checked for browsability
	 * @return true if the handler works well with the given CID set and navigator
	 */
	public boolean isBrowsable(String cid);
	
	/**
	 * Checks if the Navigator given by the link looks for the data handled bu this
	 * BrowseHandler. Besides checks also if the Handler works with the context ID set by the link:
	 * the cid - sent as a request parameter by the link,
	 * the cinit - sent by the server to about initialisation up to journal level that was done for this cinit.
	 * @param link an URL string to be checked for the navigator
	 * @return true if both cid and cinit are for handled, by the browse handler, level and cid
	 */
	public boolean isBrowsableLink(String link);
	
	/**
	 * Invokes the move to a given position
	 * @param position the position index from TOC
	 */
	public void setPosition(Integer position);
	
	/**
	 * Initialises the Handler by CID assigned also by setCID(..)
	 */
	public void initialize();
	
	/**
	 * Checks if the browseHandler's fetcher has the last page given.
	 * @return true is the last page has been given
	 */
	public boolean hasLast();
}
