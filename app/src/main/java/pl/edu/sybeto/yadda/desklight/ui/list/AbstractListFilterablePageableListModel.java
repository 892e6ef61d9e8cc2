package pl.edu.sybeto.yadda.desklight.ui.list;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractListModel;

public abstract class AbstractListFilterablePageableListModel extends AbstractListModel implements
                                                                                      FilterablePagedListModel {
      
    /**
     * Support dla powiadamiania o zmianach pól.
     */
    protected java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
    
    private boolean previousPage;
   
    private Object[] prevLimits = null;
    
    
    private Object[] nextLimits = null;
    
    /**
     * Bieżąca lista elementów.
     */
    protected List currentList = null;
    
    
    protected List filtered=null;
    
    protected boolean nextPage=false;
    
    /**
     * Bieżący filtr.
     */
    protected String filter = null;
    
    
    private int pageSize = 10;
    
    /**
     * Podstawowa lista elementów.
     */
    protected List itemList;
    
    /**
     * Numer bieżącej strony
     */
    protected int currentPage = 0;

    protected RegexpFilter filterEngine;
    public static final String PROP_FILTERENGINE = "filterEngine";
    
    /**
     * Getter for metody do filtrowania.
     * @return Value of property filterEngine.
     */
    public RegexpFilter getFilterEngine() {
        return filterEngine;
    }
    
    /**
     * Setter for property filterEngine.
     * @param filterEngine New value of property filterEngine.
     */
    public void setFilterEngine(RegexpFilter filterEngine) {
        RegexpFilter oldFilterEngine = this.filterEngine;
        this.filterEngine = filterEngine;
        propertyChangeSupport.firePropertyChange (PROP_FILTERENGINE, oldFilterEngine, filterEngine);
    }
    
    /**
     * Konstruktor wskazujący listę elementów.
     */
    public AbstractListFilterablePageableListModel(List itemList) {
        super();
    	this.itemList = itemList;
        updatePage();
    }
    
    /**
     * Konstruktor pustego modelu.
     */
    public AbstractListFilterablePageableListModel() {
        // Collections.emptyList is immutable; the model only reads itemList.
        this(Collections.emptyList());
    }

    /**
     * Addds a PropertyChangeListener to the listener list.
     * The listener is registered for all properties.
     *
     * @param listener  The PropertyChangeListener to be added
     *
     */
    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * An empty or null expression clears filtering so the full itemList shows. Otherwise the
     * expression is used as a regular expression and an invalid one throws PatternSyntaxException.
     * Exact mode needs a whole-string match of toString(); otherwise any substring match counts.
     * Filtering always returns to page 0.
     */
    protected void doFilter() {
    	String exp = filter;
        boolean exact = true;
        boolean cs = true;
    	if (filterEngine != null) {
            exact = filterEngine.exactMatch();
            // The engine may rewrite the raw filter text into the pattern actually compiled.
            exp = filterEngine.getFilter(filter);
            cs = !filterEngine.ignoreCase();
        } 
        if (exp == null || exp.length() == 0) {
    		filtered = null; 
    	} else {
    		filtered = new ArrayList();
            int flags = 0;
            if (!cs) {
                flags |= Pattern.CASE_INSENSITIVE;
            }
    		Pattern p = Pattern.compile(exp, flags);
    		// A null element in itemList throws here, since toString() is called on each element.
    		for (Object o : itemList) {
    			Matcher m = p.matcher(o.toString());
    			if (exact == true && m.matches()) {
    				filtered.add(o);
    			} else if (exact == false && m.find()) {
    				filtered.add(o);
    			}
    		}
    	}
    	currentPage = 0;
    	updatePage();
    }
    
    /* (non-Javadoc)
     * @see javax.swing.AbstractListModel#getElementAt(int)
     */
    @Override
    public Object getElementAt(int index) {
        Object res = null;
        if (currentList != null) {
            res = currentList.get(index);
        }
        return res;
    }

   /**
    * Gettr dla  właściwości filter.

    * @return Wartość filter.
    */
    public String getFilter() {
        return filter;
    }
   
   public int getPageSize() {
	   return pageSize;
   }
   
    /* (non-Javadoc)
     * @see javax.swing.AbstractListModel#getSize()
     */
    @Override
    public int getSize() {
        return currentList != null ? currentList.size() : 0;
    }
   
    public boolean isNextPage() {
        return nextPage;
    }
    
    /**
     * Gettr dla właściwości previousPage.
     * @return Wartość previousPage.
     */
    public boolean isPreviousPage() {
        return previousPage;
    }
    
    public void nextPage() {
        currentPage++;
        updatePage();
    }
    
    public Object[] nextPageRange() {
        return nextLimits;
    }
    
    public void previousPage() {
        currentPage--;
        updatePage();
    }
    
    public Object[] previousPageRange() {
        return prevLimits;
    }
    
    /**
     * Removes a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered
     * for all properties.
     *
     * @param listener  The PropertyChangeListener to be removed
     *
     */
    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Removes a PropertyChangeListener for a specific property.
     *
     * @param propertyName The name of the property that was listened on.
     * @param listener The PropertyChangeListener to be removed
     *
     */
    public synchronized void removePropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Adds a PropertyChangeListener for a specific property.  The listener
     * will be invoked only when a call on firePropertyChange names that
     * specific property.
     *
     * @param propertyName  The name of the property to listen on
     * @param listener The PropertyChangeListener to be added
     *
     */
    public synchronized void addPropertyChangeListener(String propertyName, java.beans.PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }
    
   
   /**
    * Setter for property filter.

    * @param filter New value of property filter.
    */
    public void setFilter(String filter) {
        String oldFilter = this.filter;
        this.filter = filter;
        propertyChangeSupport.firePropertyChange ("filter", oldFilter, filter);
        doFilter();
    }
   
    public void setNextPage(boolean nextPage) {
        boolean oldNextPage = this.nextPage;
        this.nextPage = nextPage;
        propertyChangeSupport.firePropertyChange ("nextPage", oldNextPage, nextPage);
    }
    
    /**
     * Setter for property pageSize.

     * @param pageSize New value of property pageSize.
     */
    public void setPageSize(int pageSize) {
        int oldPageSize = this.pageSize;
        this.pageSize = pageSize;
        propertyChangeSupport.firePropertyChange ("pageSize", oldPageSize, pageSize);
        currentPage = 0;
        updatePage();
    }
    
    private List elementList() {
    	List res = itemList;
    	if (filtered != null) {
    		res = filtered;
    	}
    	return res;
    }
   
    public void setPreviousPage(boolean previousPage) {
        boolean oldPreviousPage = this.previousPage;
        this.previousPage = previousPage;
        propertyChangeSupport.firePropertyChange ("previousPage", oldPreviousPage, previousPage);
    }
    
    /**
     * Uaktualnia informacje o tym, czy dostępne są następna i poprzednia strona. 
     * Do komponentu przekazywane są wartości previousPage i nextPage.
     */
    protected void updatePagesAvailability() {
        setPreviousPage(currentPage > 0);
        // A next page exists when elements remain past the current page. For example, 25 items
        // with pageSize 10 on page 1 gives 25 > 20, so true; on page 2 it gives 25 > 30, so false.
        setNextPage (elementList() != null && elementList().size() > (currentPage + 1) * pageSize);
    }
    
    protected void updatePage() {
        // The removal event uses the old page size and the added event the new one, so listeners
        // replace the whole visible range.
        fireIntervalRemoved(this, 0, getSize());
        int ns=0;
        List elements = elementList();
        if (elements != null) {
            int ls = elements.size();
            // Clamps an overshoot to the last page. For example, 25 items with pageSize 10 gives 3
            // pages, so page 5 becomes page 2. The check uses > rather than >=, so currentPage
            // equal to the page count passes unclamped. With zero elements the clamp gives -1.
            if(currentPage > ls/pageSize + ((ls % pageSize != 0) ? 1 : 0) ) {
                currentPage = ls/pageSize + ((ls % pageSize != 0) ? 1 : 0) -1;
            }
            if (currentPage == 0) { 
                prevLimits = null;
            } else {
                // prevLimits holds the first and last elements of the previous page, for example
                // indices 10 and 19 when on page 2 with pageSize 10.
                prevLimits = new Object[]{elements.get((currentPage-1) * pageSize), elements.get(currentPage * pageSize - 1)};
            }
            currentList = new ArrayList();
            for (int i = currentPage * pageSize; i < (currentPage + 1) * pageSize
                    && i < elements.size(); i++) {
                currentList.add(elements.get(i));
            }
            // ns is the number of rows on this page. When more remain past it, nextLimits holds
            // the first and last elements of the following page, clipped to the list end. For
            // example, 25 items on page 1 give indices 20 and 24.
            ns = ls - currentPage * pageSize;
            if (ns > pageSize)  {
                ns = pageSize;
                int si = (currentPage + 1) * pageSize;
                int ei = Math.min(si + pageSize - 1, elements.size() - 1);
                nextLimits = new Object[]{elements.get(si), elements.get(ei)};
            } else {
                nextLimits = null;
            }
        } else {
            currentList = Collections.emptyList();
            currentPage=0;
            prevLimits = null;
            nextLimits = null;
        }
        fireIntervalAdded(this, 0, ns);
        updatePagesAvailability();
    }

    protected List getItemList() {
        return itemList;
    }

    /**
     * Passes through doFilter, which already repaginates, so the property event fires between two
     * page updates.
     */
    protected void setItemList(List itemList) {
        List oldItemList = this.itemList;
        this.itemList = itemList;
        filtered = null;
        doFilter();
        propertyChangeSupport.firePropertyChange ("itemList", oldItemList, itemList);
        currentPage = 0;
        updatePage();
    }
	
}
