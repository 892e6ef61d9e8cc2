package pl.edu.sybeto.yadda.desklight.ui.paging;

/**
 * Called once per single page step. A multi-page jump in PagingPanel produces one event per step.
 */
public interface PageableListener {

	/**
	 * Full page forward event.
	 * 
	 * @param e
	 */
	public void pageForward(PageEvent e);

	/**
	 * Full page backward event.
	 * 
	 * @param e
	 */
	public void pageBackward(PageEvent e);

}
