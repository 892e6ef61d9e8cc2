package pl.edu.sybeto.yadda.desklight.ui.paging;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import pl.edu.sybeto.yadda.desklight.ui.util.ExceptionHandler;
import pl.edu.sybeto.yadda.desklight.ui.util.LoggingExceptionHandler;

/**
 * Panel for browsing the content of pageable data set. Like SearchResultPane but not in a tab
 * 
 */
public class PagedBrowsePanel extends JPanel implements PageableListener {
	Pageable pageable = null;

	ExceptionHandler exceptionHandler = new LoggingExceptionHandler();

	/**
	 * Index 0 is the top pager, 1 the bottom pager, and 2 onward are the extra panels.
	 */
	List<PagingPanel> pagers = null;
	PageableView pageView = null;

	private boolean topNaviVisible = true;

	private boolean bottomNaviVisible = true;

	int freePagerCount = 2;

	boolean scrollToVisible = true;

	public PagedBrowsePanel() {
	}

	/**
	 * Initializes view. Sequence of actions: - create layout - create paging panels - create view component - set exception handler -
	 * attach the pageable
	 */
	public void init() {
		// Requires pageView to be set first. The visibility flags and freePagerCount are read only
		// here, so changes made after init need another init.
		removeAll();
		setLayout(new BorderLayout());
		setupPagingPanels();

		add(pagers.get(0), BorderLayout.NORTH);
		add(pagers.get(1), BorderLayout.SOUTH);

		pagers.get(0).setVisible(topNaviVisible);
		pagers.get(1).setVisible(bottomNaviVisible);

		pageView.setPageable(pageable);
		add(pageView.getComponent(), BorderLayout.CENTER);

		if (exceptionHandler != null)
			pageView.setExceptionHandler(exceptionHandler);

		// Repeats the propagation to the view and pagers, and registers this panel for page events
		// to drive scrolling.
		if (pageable != null)
			setPageable(pageable);
	}

	private void setupPagingPanels() {
		// Detaches the old pagers so they stop listening to the pageable.
		if (pagers != null)
			for (PagingPanel pp : pagers)
				pp.setPageable(null);
		pagers = new ArrayList<PagingPanel>();
		// Two fixed pagers plus the extras. freePagerCount 0 gives just top and bottom. A negative
		// value leaves fewer than two, and init then fails.
		for (int i = 0; i < freePagerCount + 2; i++) {
			PagingPanel p = new PagingPanel();
			p.setPageable(pageable);
			p.updateState();
			if (exceptionHandler != null)
				p.setExceptionHandler(exceptionHandler);
			pagers.add(p);
		}
	}

	/**
	 * Gets the extra paging panels, hidden or visible, used for batch paging selecting.
	 */
	public PagingPanel[] getExtraPanels() {
		// Skips the two fixed pagers.
		PagingPanel[] res = new PagingPanel[pagers.size() - 2];
		for (int i = 0; i < res.length; i++)
			res[i] = pagers.get(i + 2);
		return res;
	}

	/**
	 * @return
	 * @uml.property name="bottomNaviVisible"
	 */
	public boolean isBottomNaviVisible() {
		return bottomNaviVisible;
	}

	/**
	 * If true the bottom navigation is visible.
	 * 
	 * @uml.property name="bottomNaviVisible"
	 */
	public void setBottomNaviVisible(boolean bottomNaviVisible) {
		this.bottomNaviVisible = bottomNaviVisible;
	}

	/**
	 * @return
	 * @uml.property name="exceptionHandler"
	 */
	public ExceptionHandler getExceptionHandler() {
		return exceptionHandler;
	}

	/**
	 * @param exceptionHandler
	 * @uml.property name="exceptionHandler"
	 */
	public void setExceptionHandler(ExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
		// Before init the handler is only stored, and init passes it on.
		if (pageView != null)
			pageView.setExceptionHandler(exceptionHandler);
		if (pagers != null)
			for (PagingPanel pp : pagers)
				pp.setExceptionHandler(exceptionHandler);
	}

	/**
	 * @return
	 * @uml.property name="freePagerCount"
	 */
	public int getFreePagerCount() {
		return freePagerCount;
	}

	/** No pagers => only predefined ones. */
	public void setFreePagerCount(int freePagerCount) {
		this.freePagerCount = freePagerCount;
	}

	/**
	 * @return
	 * @uml.property name="pageView"
	 */
	public PageableView getPageView() {
		return pageView;
	}

	/**
	 * @param pageView
	 * @uml.property name="pageView"
	 */
	public void setPageView(PageableView pageView) {
		this.pageView = pageView;
	}

	/**
	 * @return
	 * @uml.property name="pageable"
	 */
	public Pageable getPageable() {
		return pageable;
	}

	/**
	 * @param pageable
	 * @uml.property name="pageable"
	 */
	public void setPageable(Pageable pageable) {
		// Listens only to the current pageable. The view and pagers handle their own listener
		// switches.
		if (this.pageable != null)
			this.pageable.removePageableListener(this);

		this.pageable = pageable;

		if (pageView != null)
			pageView.setPageable(pageable);

		if (pagers != null)
			for (PagingPanel pp : pagers)
				pp.setPageable(pageable);

		if (this.pageable != null)
			this.pageable.addPageableListener(this);

	}

	/**
	 * @return
	 * @uml.property name="topNaviVisible"
	 */
	public boolean isTopNaviVisible() {
		return topNaviVisible;
	}

	/**
	 * If true the top navigation panel is visible.
	 * 
	 * @uml.property name="topNaviVisible"
	 */
	public void setTopNaviVisible(boolean topNaviVisible) {
		this.topNaviVisible = topNaviVisible;
	}

	// //////////////////////////////////////////
	// pageable listener
	void doScroll() {
		if (scrollToVisible) {
			// Deferred to the event thread, so the scroll runs after already queued updates. The
			// 1x1 rectangle at the origin scrolls to the top-left.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					scrollRectToVisible(new Rectangle(0, 0, 1, 1));
				}
			});
		}
	}

	public void pageForward(PageEvent e) {
		doScroll();
	}

	public void pageBackward(PageEvent e) {
		doScroll();
	}
}
