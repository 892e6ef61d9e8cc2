/*
 * Renders a document's metadata as markup for a DWR call, in a format chosen by the caller.
 * getMetadata resolves the format, falling back to the configured default. It obtains DocMetadata
 * from the content provider or, failing that, by mapping a catalog element with its ancestors, and
 * passes it to the MetaViewBuilder registered under that format. The resulting MetaContentPage and
 * the request's language are copied into a model, stored as the request attribute "content" and
 * rendered through the configured view into a string. Missing configuration or an unknown format
 * raises SystemException; metadata that yields no page produces a localized error entry instead.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.servlet.LocaleResolver;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.catalog.DataSourcesFactory;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.tools.metadata.IBwmetaMapper;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.ui.content.ContentProvider;
import pl.edu.sybeto.yadda.ui.content.MetaContentPage;
import pl.edu.sybeto.yadda.ui.content.MetaViewBuilder;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Dwr Facade rendering document metadata views
 * 
 *  
 */
public class MetadataProviderDWRFacade {

    protected Logger log = LoggerFactory.getLogger(MetadataProviderDWRFacade.class);
    
    private String view;
    private ContentProvider contentProvider;
    private String contentType;
    /**
     * View format used when none is requested.
     */
    private String defaultViewFormat;
    /**
     * Builders keyed by view format; the resolved format must match a key exactly or the call
     * throws.
     */
    private Map<String, MetaViewBuilder> viewBuilders;
    
    /**
     * Used only by the fallback path, together with dataSourcesFactory, when the content provider
     * returns null.
     */
    private IBwmetaMapper bwmetaMapper;
    private MessageSource messageSource;
    
    private DataSourcesFactory dataSourcesFactory;
    /**
     * Supplies the language stored in the model; the no-data message instead uses the locale from
     * LocaleContextHolder.
     */
    private LocaleResolver localeResolver;

    public void setDataSourcesFactory(DataSourcesFactory dsf) {
        this.dataSourcesFactory =  dsf;
    }
    
    @Required
    public void setLocaleResolver(LocaleResolver localeResolver) {
        this.localeResolver = localeResolver;
    }
    
    /**
     * Get the metadata information from the content provider.
     * 
     * @param id
     *            an element id
     * @param viewFormat
     *            view type format (like bibtex, plain/text) if null - returns default format
     * 
     * @return a map containing view as content, or an error message
     */
    public Map<String, Object> getMetadata(String id, String viewFormat) {
        
        Map<String, Object> result = new HashMap<String, Object>();
        
        String outputFormat = viewFormat;
        // A null, empty or whitespace-only format selects the default, so getMetadata(id, null)
        // with a default of "bibtex" uses the "bibtex" builder.
        if (StringUtils.isBlank(outputFormat)) {
            outputFormat = defaultViewFormat;
        }
        
        if (contentProvider != null && !StringUtils.isBlank(contentType) && !StringUtils.isBlank(outputFormat)) {
            DocMetadata meta= contentProvider.getContentMeta(id, contentType);
            // Metadata missing from the content provider is rebuilt from the catalog; meta can
            // still be null afterwards, and the builder decides what to return for null.
            if (meta == null) {
                meta = buildDocMetaFromYElement(id);
            }
            
            MetaContentPage contentPage = null;
            if (viewBuilders != null && !viewBuilders.isEmpty()) {
                if (viewBuilders.get(outputFormat) != null) {
                    // The builder may return null, as BibtexViewBuilder does for null metadata,
                    // which leads to the error entry below.
                    contentPage = viewBuilders.get(outputFormat).getView(meta);
                    if (contentPage != null) {
                        try {
                            WebContext context = WebContextFactory.get();
                            Map<String, Object> model = new HashMap<String, Object>();
                            model.put("journal", contentPage.getJournal());
                            model.put("article", contentPage.getArticle());
                            model.put("authors", contentPage.getAuthors());
                            model.put("pages", contentPage.getPages());
                            model.put("metadata", contentPage.getMetadata());
                            model.put("titleLabel", contentPage.getTitleLabel());
                            model.put("metadataLabel", contentPage.getMetadataLabel());
                            
                            HttpServletRequest httpServletRequest = context.getHttpServletRequest();
                            // Only the language code of the resolved locale is exposed, e.g. "pl"
                            // for a Polish locale.
                            model.put("locale", localeResolver.resolveLocale(httpServletRequest).getLanguage());
                            httpServletRequest.setAttribute("content",  model);
                            // The attribute must be set before forwarding, since the view is
                            // rendered within this request and reads "content" from it.
                            result.put("content", context.forwardToString(view));
                        } catch (ServletException e) {
                            // Unlike the popup facade, rendering failures are wrapped and rethrown
                            // rather than turned into the error entry.
                            throw new SystemException("catalog", "Servlet error", e);
                        } catch (IOException e) {
                            throw new SystemException("catalog", "IO error", e);
                        }     
                    }
                    // The result lacks content at this point only when the builder returned null.
                    if(!result.containsKey("content"))
                    {
                    	final String errorMsg = messageSource.getMessage("msg.dwr.error.noData", null, LocaleContextHolder.getLocale());
                    	result.put("error", errorMsg);
                    }
                    return result;                    
                } else {
                    throw new SystemException("details", "Cannot find view builder for " + viewFormat);
                }
                
            } else {
                throw new SystemException("details", "Invalid configuration");
            }
        } else {
            // Raised when the provider is missing, contentType is blank, or neither the argument
            // nor the default gives a format.
            throw new SystemException("details", "Invalid controller configuration");
        }
    }

	/**
	 * Loads the element with its ancestor chain and maps both into DocMetadata; returns null when
	 * the catalog has no such element.
	 */
	private DocMetadata buildDocMetaFromYElement(String id) {
	    try {
    		DocMetadata meta = null;            
    		ElementAncestors<YElement> elementWithAncestors = dataSourcesFactory.getYCatalogDataSource().getElementWithAncestors(id);
    		if(elementWithAncestors != null){
    			meta = bwmetaMapper.map(elementWithAncestors.getElement(), elementWithAncestors.getAncestors());
    		}
    		return meta;	        
	    } catch (Exception e) {
	        // Any failure, including a null factory or mapper, surfaces as a SystemException
	        // wrapping the cause.
	        throw new SystemException("catalog", "MetadaIndex error", e);
	    }
    }
	
    /**
     * @param view the view to set
     */
    public void setView(String view) {
        this.view = view;
    }

    /**
     * Setter for contentProvider
     * @param cp the contentProvider to set
     */
    public void setContentProvider(ContentProvider cp) {
        this.contentProvider = cp;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @param defaultViewFormat the defaultViewFormat to set
     */
    public void setDefaultViewFormat(String defaultViewFormat) {
        this.defaultViewFormat = defaultViewFormat;
    }

    /**
     * @param viewBuilders the viewBuilders to set
     */
    public void setViewBuilders(Map<String, MetaViewBuilder> viewBuilders) {
        this.viewBuilders = viewBuilders;
    }
    
    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }
    
    public void setBwmetaMapper(IBwmetaMapper bwmetaMapper) {
        this.bwmetaMapper = bwmetaMapper;
    }
}
