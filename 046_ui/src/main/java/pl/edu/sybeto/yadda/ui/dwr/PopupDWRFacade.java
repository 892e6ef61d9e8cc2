/*
 * Renders a popup for one catalog record through a DWR call. getBibTexPopup loads the record's
 * metadata from the data-source factory and fills a model with the journal, title, author list and
 * BibTeX text. It stores that model as the request attribute "content" and renders the configured
 * view into a string. The returned map holds that markup under "content", or a localized no-data
 * message under "error". A missing factory or a blank id ends in a SystemException.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.tools.metadata.model.IExportable;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Dwr Facade rendering the BibTeX popup
 * 
 *  
 */
public class PopupDWRFacade {

    private static final Logger log = LoggerFactory.getLogger(PopupDWRFacade.class);	

    /**
     * Substitute returned by checkEmpty for null or empty fields, so the view never sees a missing
     * journal, title, author list or BibTeX text.
     */
    private String emptyString;
    
    /**
     * Path of the view rendered by WebContext.forwardToString; its output becomes the popup
     * content.
     */
    private String view;
    
    private DataSourcesFactory dataSourcesFactory;

    private MessageSource messageSource;

    
    /**
     * Get the Bibtex popup.
     * 
     * @param extId
     *            catalog server id
     * @return a map containing the rendered view as content, or an error message
     */
    public Map<String, Object> getBibTexPopup(String extId) {
    	Map<String, Object> result = new HashMap<String, Object>();
    	
    	// Both the factory and a non-empty id are required; otherwise control skips to the
    	// SystemException at the end of the method.
    	if (dataSourcesFactory != null && extId != null && extId.length() > 0) {
            IExportable exp = null;
            // A lookup failure is swallowed, so exp stays null and the call ends with the no-data
            // error rather than an exception.
            try {
                exp = dataSourcesFactory.getMetadataModelDataSource().getMetadataModelExportable(extId);
            } catch (Exception ex) {
                // treated as missing metadata
            }
            DocMetadata docMetadata = null;
            if (exp != null) {
                if (exp instanceof DocMetadata) {
                    docMetadata = (DocMetadata) exp;
                } else {
                    // Only DocMetadata can be rendered; any other exportable type aborts the whole
                    // call instead of yielding the error message.
                    throw new SystemException("catalog", "Invalid part type");
                }
                
            }
            
            
            WebContext context = WebContextFactory.get();
            
            if (docMetadata != null) {
                Map<String, Object> model = new HashMap<String, Object>();

                model.put("journal", checkEmpty(docMetadata.getJournal()));

                model.put("article", checkEmpty(docMetadata.getTitle()));

                StringBuffer authorsHTML = new StringBuffer();
                for (DocAuthor author : docMetadata.getAuthors()) {
                    // The separator is added only once the buffer holds text, so two authors with
                    // forenames F1, F2 and surnames S1, S2 give "F1 S1, F2 S2".
                    authorsHTML.append((authorsHTML.length() > 0 ? ", " : "") + author.getForenames()
                            + " " + author.getSurname());
                }

                model.put("authors", checkEmpty(authorsHTML.toString()));

                model.put("metadata", checkEmpty(docMetadata.toBibTeX()));

                // The model is set only when metadata was found. The view is rendered below only
                // in that case.
                context.getHttpServletRequest().setAttribute("content", model);
            }

            if (docMetadata != null) {
                try {
                    // forwardToString renders the view within the current request, so it reads the
                    // "content" attribute set above; a servlet or IO failure is only logged and
                    // leaves the result without content.
                    result.put("content", context.forwardToString(view));
                } catch (ServletException e) {
                    log.error("Exception occurred", e);
                } catch (IOException e) {
                    log.error("Exception occurred", e);
                }
            }
			
			// Reached both when no metadata was found and when rendering failed, so callers get an
			// error entry in place of content.
			if(!result.containsKey("content"))
            {
            	final String errorMsg = messageSource.getMessage("msg.dwr.error.noData", null, LocaleContextHolder.getLocale());
            	result.put("error", errorMsg);
            }
            return result;
        } 
		throw new SystemException("details", "Invalid configuration or parameters");
    }
    
    private String checkEmpty(String s) {
        return (s != null && s.length() > 0) ? s : emptyString;
    }

    /**
     * @param emptyString the emptyString to set
     */
    public void setEmptyString(String emptyString) {
        this.emptyString = emptyString;
    }
    
    /**
     * @param view the view to set
     */
    public void setView(String view) {
        this.view = view;
    }

    /**
     * @param dataSourcesFactory the dataSourcesFactory to set
     */
    public void setDataSourcesFactory(DataSourcesFactory dataSourcesFactory) {
        this.dataSourcesFactory = dataSourcesFactory;
    }
    
    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

}
