package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.directwebremoting.WebContextFactory;

import pl.edu.sybeto.yadda.ui.configuration.source.ConfigurationSourceSession;
import pl.edu.sybeto.yadda.ui.layout.PanelController;
import pl.edu.sybeto.yadda.ui.preferences.ICollectionManager;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.search.sort.SearchSortHandler;
import pl.edu.sybeto.yadda.ui.tools.ToolsHandler;
import pl.edu.sybeto.yadda.ui.view.browser.keywords.KeywordsListHandler;
import pl.edu.sybeto.yadda.ui.view.details.highlighting.HighlightDetailHandler;
import pl.edu.sybeto.yadda.ui.view.print.PrintController;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.search.filter.SearchArticleListFilterHandler;

/**
 * DWR facade implementation for toolbox methods
 * 
 * <p>
 * 
 * This facade can modify preference values, e.g. toggle preference panels
 * visibility (or the same kind of requirements) It can also access view handlers
 * (Browser, Search, Panels) in order to change their models.
 * 
 */
public class ToolsBoxDWRFacade
{

    /** Class logger. */
    private final static Log      log = LogFactory.getLog(ToolsBoxDWRFacade.class);

    /** User preferences handler. */
    private IUserPreferencesHandler userPreferences;
    /** Tools handler. */
    private ToolsHandler            toolsHandler;
    /** Configuration session. */
    private ConfigurationSourceSession confSrcSession;
    /** Search result view handler */
    private SearchResultsViewHandler searchResultsViewHandler;
    /** Search sort handler. */
    private SearchSortHandler searchSortHandler;
    /** Contains the handler of Hihglighting actions */
    private HighlightDetailHandler highlightDetailHandler;
    /** Contains the handler of Keywords List actions */
    private KeywordsListHandler keywordsListHandler;

    /** Print controller */
    private PrintController printController;
    
    /** Panel controller */
    private PanelController panelController;
    
    // /////////////////////////////////////////////////////////////////////
    // ///////////////////// public invokeables ////////////////////////////
    // /////////////////////////////////////////////////////////////////////
    
    /**
     * Reset all search limit results fields, so <b>ALL</b> documents are
     * displayed back.
     */
    public void resetFields()
    {
        // The order matters here. Filters are cleared first, and that runs doFilter once. Then
        // sort and the licz value are reset.
        removeSearchLimitResultsField("__ALL__");
        getSearchSortHandler().resetSortType();
        getSearchResultsViewHandler().setLicz(0);
        
        // toggleShowAbstract also saves the flag in the configuration session, so it is called
        // instead of setting the handler directly. Because it toggles, it only runs when abstracts
        // are currently off.
        if (!getSearchResultsViewHandler().isShowAbstract())
        {
            // switch to enabled state
            toggleShowAbstract();
        }
        
        // clear print stuff
        printController.setPrintButton(false, "");
        // Both printController and panelController must be injected, or this throws
        // NullPointerException.
        printController.setPrintWindow(true);
    
        //turn on information about statements
        panelController.setShowArticleDetailsInformation(true);
    }
    
    /**
     * Turn on or off print button. Additionaly set source of print which may be:
     * Elements, Search, Collection or Note.
     *
     * @param print - turn on or off button
     * @param from - value as above
     *
     */
    public void setprintButton(boolean print, String from)
    {
      this.printController.setPrintButton(print, from);
    }
    
    public void setPrintPage(boolean isPrintPage)
    {
        this.printController.setInPrintPage(isPrintPage);
    }
    
    /**
     * Toggle preferences user preference panel.
     * 
     * @return generated toolbox JSP
     */
    public String togglePreferences()
    {
        userPreferences.getRightSidebarPrefs().togglePreferences();
        return getToolsBox();
    }

    /**
     * Toggle collections box in user preferences panel.
     * 
     * @return generated toolbox JSP
     */
    public String toggleCollections()
    {
        userPreferences.getRightSidebarPrefs().toggleCollections();
        return getToolsBox();
    }

    /**
     * Toggle user rights&perms information panel.
     * 
     * @return generated toolbox JSP
     */
    public String toggleRightsPermsInfo()
    {
        userPreferences.getRightSidebarPrefs().toggleRightsPermsInfo();
        return getToolsBox();
    }

    /**
     * Toggle search filter panel
     * 
     * @return generated toolbox JSP
     */
    public String toggleSearchQuery()
    {
        userPreferences.getRightSidebarPrefs().toggleSearchQuery();
        return getToolsBox();
    }

    /**
     * Toggle tools panel
     * 
     * @return generated toolbox JSP
     */
    public String toggleTools()
    {
        userPreferences.getRightSidebarPrefs().toggleTools();
        return getToolsBox();
    }

    /**
     * Toggle visibility of the tools handler
     * 
     * @return generated toolbox JSP
     */
    public String toggleSearchSimilar()
    {
        toolsHandler.toggleVisible();
        return getToolsBox();
    }
    
    /**
     * Toggle "search similar panel" presentation (bottom panel) option
     * 
     * @return  DWR elements for tools panel
     */
    public String toggleSimilarPanelVisible()
    {
        // Toggled first and then read back, so the value checked is the new state. Making the
        // panel visible also forces it to be uncollapsed.
        confSrcSession.toggleOption("bottom_panel_similar_visible");
        // auto-uncollapse if set invisible to visible
        if (this.confSrcSession.getAsBoolean("bottom_panel_similar_visible", false))
        {
            // This runs only on the hidden-to-visible change. Hiding the panel leaves the
            // collapsed flag as it is.
            confSrcSession.setOptionAsBoolean("bottom_panel_similar_collapsed", false);
        }
        
        return getToolsBox();
    }
    
    /**
     * Toggle collapsed state of the "search similar panel" (bottom panel)
     * 
     * @return  DWR elements for similar panel
     */
    public String toggleSimilarPanel()
    {
        confSrcSession.toggleOption("bottom_panel_similar_collapsed");
        
        // Collapsing only changes the bottom panel, so that panel is re-rendered and not the
        // toolbox.
        return getSimilarPanel();
    }
    

    /**
     * Invoke toolbox panel view and return its HTML.
     * 
     * @return  generated toolbox.jsf web content
     */
    public String getToolsBox()
    {
        String url = "/WEB-INF/dwr/toolbox/toolbox.jsf";
        String html = "";
        try
        {
            // Every toggle method returns this HTML. On any failure it is "", so the client gets
            // empty content and no error.
            html = WebContextFactory.get().forwardToString(url);
        }
        catch (ServletException e)
        {
            log.error("Cannot prepare tools box", e);
        }
        catch (IOException e)
        {
            log.error("Cannot prepare tools box", e);
        }
        catch (Exception e)
        {
            log.error("Cannot prepare tools box", e);
        }
        
        return html;
    }

    /**
     * Invoke similar panel view and return its HTML.
     * 
     * @return  generated similar.jsf web content
     */
    public String getSimilarPanel()
    {
        String url = "/WEB-INF/dwr/toolbox/similar.jsf";
        String html = "";
        try
        {
            html = WebContextFactory.get().forwardToString(url);
        }
        catch (ServletException e)
        {
            log.error("Cannot prepare similar panel", e);
        }
        catch (IOException e)
        {
            log.error("Cannot prepare similar panel", e);
        }
        catch (Exception e)
        {
            log.error("Cannot prepare similar panel", e);
        }
        
        return html;
    }
    
    
    // /////////////////////////////////////////////////////////
    // ///////////////// Generated stuff ///////////////////////
    // /////////////////////////////////////////////////////////

    /**
     * @return the userPreferences
     */
    public IUserPreferencesHandler getUserPreferences()
    {
        return userPreferences;
    }

    /**
     * @param userPreferences the userPreferences to set
     */
    public void setUserPreferences(IUserPreferencesHandler userPreferences)
    {
        this.userPreferences = userPreferences;
    }

    /**
     * @param collectionManager the collection manager (ignored)
     */
    public void setCollectionManager(ICollectionManager collectionManager)
    {
    }

    /**
     * @param toolsHandler to set
     */
    public void setToolsHandler(ToolsHandler toolsHandler)
    {
        this.toolsHandler = toolsHandler;
    }

    
    /**
     * Toggle given configuration option.
     * 
     * @param optionKey     string configuration option to toggle
     * @return              empty string
     */
    public String togglePreferenceOption(String optionKey)
    {
        confSrcSession.toggleOption(optionKey);
        return "";
    }
    
    /**
     * @param confSrcSession the confSrcSession to set
     */
    public void setConfSrcSession(ConfigurationSourceSession confSrcSession)
    {
        this.confSrcSession = confSrcSession;
    }
    
    
    /**
     * @return the searchResultsViewHandler
     */
    public SearchResultsViewHandler getSearchResultsViewHandler()
    {
        return searchResultsViewHandler;
    }
    
    /**
     * @param searchResultViewHandler the searchResultsViewHandler to set
     */
    public void setSearchResultsViewHandler(SearchResultsViewHandler searchResultViewHandler)
    {
        this.searchResultsViewHandler = searchResultViewHandler;
    }

    
    /**
     * <p>Remove search result limitation filter field upon given field index
     * (look up {@link SearchResultsViewHandler.LimitKeyword#getKeys()} method results</p>
     * 
     * @param fieldIndex    string int field index to remove or "__ALL__". Keys are in
     * order
     */
    public void removeSearchLimitResultsField(String fieldIndex)
    {
        // Null, empty and non-numeric indices are all ignored silently, with no refiltering.
        if (fieldIndex == null || fieldIndex.length()<=0)
        {
            return;
        }
        
        if ("__ALL__".equals(fieldIndex))
        {
            // The lucene filter is assumed to be a SearchArticleListFilterHandler. Any other type
            // throws ClassCastException here and in the methods below.
            Map<String,List<String>> multiFields = ((SearchArticleListFilterHandler)this.searchResultsViewHandler.getLuceneFilter()).getMultiFieldsMap();
            multiFields.clear();
            Map<SearchArticleListFilterHandler.Keys,String> linkedMultiFields = ((SearchArticleListFilterHandler)this.searchResultsViewHandler.getLuceneFilter()).getLinkedMultiFieldsMap();
            linkedMultiFields.clear();
            searchResultsViewHandler.doFilter();
            return;
        }
        
        Integer removeKeywordKey = null;
        try
        {
            removeKeywordKey = Integer.valueOf(fieldIndex);
        } catch (NumberFormatException e) {
            removeKeywordKey = null;
        }
        
        if (removeKeywordKey == null)
        {
            return;
        }
        
        // The index must exist in both the reverse and forward limit-keyword maps. A missing key
        // gives null, which is then dereferenced.
        SearchResultsViewHandler.LimitKeyword limitKeywordToRemove = this.searchResultsViewHandler.getReverseLimitKeywords().get(removeKeywordKey);
        
        // remove linked multi field entry
        Map<SearchArticleListFilterHandler.Keys,String> linkedMultiFields = ((SearchArticleListFilterHandler)this.searchResultsViewHandler.getLuceneFilter()).getLinkedMultiFieldsMap();
        // The linked entry is removed only when the keyword's value equals its key's own key
        // string. It is removed even if nothing is later removed from the multi-fields.
        if (linkedMultiFields.containsKey(limitKeywordToRemove.getKeys()) && 
            limitKeywordToRemove.getFieldValue().equals(limitKeywordToRemove.getKeys().getKey()))
        {
            linkedMultiFields.remove(limitKeywordToRemove.getKeys());
        }
        
        // remove other limit keywords
        SearchResultsViewHandler.LimitKeyword keyword = this.searchResultsViewHandler.getLimitKeywords().get(removeKeywordKey);
        Map<String,List<String>> multiFields = ((SearchArticleListFilterHandler)this.searchResultsViewHandler.getLuceneFilter()).getMultiFieldsMap();
        if (multiFields.containsKey(keyword.getFieldType()))
        {
            boolean removed = false;
            // The loop stops right after removing, so the list is never iterated after it was
            // changed. Without the break this would risk ConcurrentModificationException.
            for (String val : multiFields.get(keyword.getFieldType()))
            {
                if (val.equals(keyword.getFieldValue()))
                {
                    multiFields.get(keyword.getFieldType()).remove(keyword.getFieldValue());
                    removed = true;
                    break;
                }
            }
            // nothing to remove, no refiltering
            if (!removed)
            {
                // No matching value means the filter did not change, so doFilter is skipped.
                return;
            }
            // An empty value list is removed along with its field type, so containsKey above means
            // at least one value is present.
            if (multiFields.get(keyword.getFieldType()).size()==0)
            {
                multiFields.remove(keyword.getFieldType());
            }
            
            searchResultsViewHandler.doFilter();
        }
        
        // all done
    }

    /**
     * <p>Add limitations filter field for search results.</p>
     * 
     * @param fieldValue (Lucene field name) field name to limit
     * @param typeUri    field type (if not valid, "names" is used)
     */
    public void searchLimitResultsAddField(String fieldValue, String typeUri)
    {
        // An empty value adds nothing but still refilters, so the view is refreshed.
        if (fieldValue==null || fieldValue.length()<=0)
        {
            searchResultsViewHandler.doFilter();
            return;
        }
        
        // add field to proper filter
        if (this.searchResultsViewHandler.isValidType(typeUri))
        {
            // valid type, add it to proper filter
            ((SearchArticleListFilterHandler)this.searchResultsViewHandler.getLuceneFilter()).addFieldToMulti(typeUri, fieldValue);
        }
        else
        {
            
            // assume that this is YADDA.LFC.NAMES
            ((SearchArticleListFilterHandler)this.searchResultsViewHandler.getLuceneFilter()).addFieldToMulti("names", fieldValue);
            
        }
        
        searchResultsViewHandler.doFilter();
    }
    

    /**
     * Add highlighting to article detail html string
     * @param html - article detail html string
     * @return modified article detail html string
     */
    public String addHighlighting(String html)
    {
        // Highlighting is applied first, then DOI resolver tags are added to the highlighted HTML.
        html = highlightDetailHandler.addHighlightToHTML(html);
        html = highlightDetailHandler.addDOIresolverTagToHTML(html);
        return html;
    }
    

    /**
     * @return the searchSortHandler
     */
    public SearchSortHandler getSearchSortHandler()
    {
        return searchSortHandler;
    }


    /**
     * @param searchSortHandler the searchSortHandler to set
     */
    public void setSearchSortHandler(SearchSortHandler searchSortHandler)
    {
        this.searchSortHandler = searchSortHandler;
    }


    /**
     * Changes sort type.
     *
     * @param labelKey    sort type
     */
    public void changeSortType(String labelKey)
    {
        this.searchSortHandler.selectSortType(labelKey);
    }
    
    /**
     * Toggle abstract search result flag and store it in the configuration session
     */
    public void toggleShowAbstract()
    {
        searchResultsViewHandler.setShowAbstract(!searchResultsViewHandler.isShowAbstract());
        confSrcSession.setOptionAsBoolean("search_abstract_show_flag", searchResultsViewHandler.isShowAbstract());
    }
    
    /**
     * Set search results number on page.
     * @param number - value to set
     */
    public void setSearchResultsNumber(String number)
    {
        // The raw string is handed to the session to parse. The page size only changes if the
        // stored value reads back as non-null, so bad input can leave it unchanged.
        confSrcSession.setOptionAsNumeric("search_browse_result_number", number);
        Integer nr = (Integer) confSrcSession.get("search_browse_result_number");
        if (nr != null) searchResultsViewHandler.setItemsPerPage(nr);
    }

    /**
     * @return the highlightDetailHandler
     */
    public HighlightDetailHandler getHighlightDetailHandler()
    {
        return highlightDetailHandler;
    }

    /**
     * @param highlightDetailHandler the highlightDetailHandler to set
     */
    public void setHighlightDetailHandler(HighlightDetailHandler highlightDetailHandler)
    {
        this.highlightDetailHandler = highlightDetailHandler;
    }
    
    /**
     * Set keywords string filter; empty value or "__null__" clears it
     */
    public void setKeywordsStringFilter(String filterValue)
    {
        // "__null__" is treated like empty and clears the filter, so a client can clear it with a
        // literal sentinel value.
        if (filterValue == null || filterValue.length() <= 0 || filterValue.equals("__null__"))
        {
            this.keywordsListHandler.setKeywordsStringFilter2(null);
            return;
        }
        
        this.keywordsListHandler.setKeywordsStringFilter2(filterValue);
    }
    
    /**
     * Set selected dictionary id filter
     */
    public void setKeywordsSelectedDictionaryId(String dictId)
    {
        if (dictId == null || dictId.length() <= 0)
        {
            this.keywordsListHandler.setSelectedDictionaryId(null);
            return;
        }
        
        this.keywordsListHandler.setSelectedDictionaryId(dictId);
    }

    /**
     * @return the keywordsListHandler
     */
    public KeywordsListHandler getKeywordsListHandler()
    {
        return keywordsListHandler;
    }

    /**
     * @param keywordsListHandler the keywordsListHandler to set
     */
    public void setKeywordsListHandler(KeywordsListHandler keywordsListHandler)
    {
        this.keywordsListHandler = keywordsListHandler;
    }

    /**
     * @param printController to set
     */
    public void setPrintController(PrintController printController) {
        this.printController = printController;
    }
    
    /**
     * @return the printController
     */
    public PrintController getPrintController() {
        return printController;
    }
    
    /**
     * Show and hide panel which present information about statements
     */
    public void hideShowArticleDetailsInformation(){
        this.panelController.setShowArticleDetailsInformation(!this.panelController.isShowArticleDetailsInformation());
    }

    /**
     * @param panelController to set
     */
    public void setPanelController(PanelController panelController) {
        this.panelController = panelController;
    }
    
    /**
     * @return the panelController
     */
    public PanelController getPanelController() {
        return panelController;
    }
    
}
