package pl.edu.sybeto.yadda.ui.content;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Controller to be used for content viewer pages like HTMLViewer.
 * This controller calls {@link pl.edu.sybeto.yadda.ui.content.MetaViewBuilder#getView(DocMetadata)}
 * and passes results to the JSP where they can be used by application developers to show the content
 * to users.
 *
 * Required configuration options:
 *  - contentProvider - provider of application data layer that returns metadata
 *  - contentType - type of content a controller will read 
 *  - viewFormat - format of view on given configuration (e.g. "bibtex"). 
 *  If the format is not implemented in provided viewBuilders then controller will throw exception.
 *  - view - a JSP name for view to render
 *  - viewBuilders - a collection of {@link MetaViewBuilder}
 *
 */
public class MetadataController extends AbstractController {

    private ContentProvider contentProvider;
    private String contentType;
    private String view;
    /**
     * Key of the view builder used to render the page.
     */
    private String viewFormat;
    private Map<String, MetaViewBuilder> viewBuilders;
    
    /**
     * The configuration is checked in order: provider, type and format, then builders, then a
     * builder for the format. Each failure throws SystemException before the page is built.
     */
    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) {
       /*
        * Here an id of publication/part is mandatory.
        * This is the responsibility of the controller users to double check
        * if the id is present in request and not blank.
        */
       
        if (contentProvider != null && !StringUtils.isBlank(contentType) && !StringUtils.isBlank(viewFormat)) {   
            // The id is not checked here and is passed to the provider as it is, even when null.
            String id = request.getParameter("id");
            DocMetadata meta;
            meta = contentProvider.getContentMeta(id, contentType);
            MetaContentPage contentPage = null;
            // An empty map is rejected the same way as a null one.
            if (viewBuilders != null && !viewBuilders.isEmpty()) {
                if (viewBuilders.get(viewFormat) != null) {
                    // The metadata may be null, and the builder decides what that means.
                    // BibtexViewBuilder returns null in that case.
                    contentPage = viewBuilders.get(viewFormat).getView(meta);
                    Map<String, String> model = new HashMap<String, String>();
                    // When there is no page, an empty model is still rendered, so the view must
                    // cope with missing keys.
                    if (contentPage != null) {
                        model.put("journal", contentPage.getJournal());
                        model.put("article", contentPage.getArticle());
                        model.put("authors", contentPage.getAuthors());
                        model.put("pages", contentPage.getPages());
                        model.put("metadata", contentPage.getMetadata());
                        model.put("titleLabel", contentPage.getTitleLabel());
                        model.put("metadataLabel", contentPage.getMetadataLabel());
                    }
                    // The model goes under "content", the same name the DWR facades use as a
                    // request attribute.
                    return new ModelAndView(view, "content", model);
                } else {
                    throw new SystemException("details", "Cannot find view builder for " + viewFormat);
                }
                
            } else {
                throw new SystemException("details", "Invalid configuration");
            }
            
        } else {
            throw new SystemException("details", "Invalid controller configuration");
        }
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
     * @param view the view to set
     */
    public void setView(String view) {
        this.view = view;
    }

    /**
     * @param viewFormat the viewFormat to set
     */
    public void setViewFormat(String viewFormat) {
        this.viewFormat = viewFormat;
    }

    /**
     * @param viewBuilders the viewBuilders to set
     */
    public void setViewBuilders(Map<String, MetaViewBuilder> viewBuilders) {
        this.viewBuilders = viewBuilders;
    }

}
