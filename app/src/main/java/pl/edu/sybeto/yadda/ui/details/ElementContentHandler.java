/*
 * Turns an element id and a content name into a redirect. The element is loaded from the catalog,
 * a ContentResolver gives its content files unique names, and the content tree is searched
 * depth-first for the file with the requested name. The file's first location decides the target:
 * archive locations go to the download path inside the application, and any other location is
 * redirected to as it is. A missing element, file or location ends in a SystemException.
 */
package pl.edu.sybeto.yadda.ui.details;

import java.util.List;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.RedirectView;

import pl.edu.sybeto.model.bwmeta.y.YContentDirectory;
import pl.edu.sybeto.model.bwmeta.y.YContentEntry;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.client.utils.content.ContentResolver;
import pl.edu.sybeto.yadda.client.utils.content.ContentResolvingContext;
import pl.edu.sybeto.yadda.ui.dao.catalog.CatalogDAO;
import pl.edu.sybeto.yadda.ui.dao.catalog.CatalogDAOImpl;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Serves a content file of an element named by its unique name within the element (the name in
 * the address ".../element/{id}/c/{name}"): redirects to the download of a file kept in the
 * archive ("yar://" location) or to the file's outside address.
 */
public class ElementContentHandler {

    private static final String ARCHIVE_PREFIX = "yar://";

    private CatalogDAO catalogDAO;

    /** Address of the download servlet within the application. */
    private String downloadPath = "/content/";

    /**
     * Either a redirect view is returned or a SystemException is thrown; no other result is
     * possible.
     */
    public ModelAndView handleContentRequest(String elementId, String contentName) {
        YElement element = loadElement(elementId);
        ContentResolvingContext names = new ContentResolver().resolveContentNames(element);
        YContentFile file = findFile(element.getContents(), names, contentName);
        if (file == null || file.getLocations().isEmpty()) {
            throw new SystemException("details", "No content " + contentName + " in element " + elementId);
        }
        // Only the first location is used; the emptiness check above keeps get(0) from failing.
        String location = file.getLocations().get(0);
        if (location.startsWith(ARCHIVE_PREFIX)) {
            return new ModelAndView(new RedirectView(downloadPath + location.substring(ARCHIVE_PREFIX.length()), true));
        }
        return new ModelAndView(new RedirectView(location));
    }

    private YElement loadElement(String elementId) {
        // Only the Y model part is asked for; the object may hold several exportables, so the loop
        // picks the YElement whose id equals elementId.
        CatalogDAO.ObjectData data = catalogDAO.getObjects2(elementId, new String[] { CatalogDAOImpl.TYPE_BWMETA_YMODEL }, false);
        // A deleted object is treated the same as no object at all.
        if (data != null && !data.isDeleted()) {
            for (Object exportable : (List<?>) data.getParts().get(CatalogDAOImpl.TYPE_BWMETA_YMODEL)) {
                if (exportable instanceof YElement && elementId.equals(((YExportable) exportable).getId())) {
                    return (YElement) exportable;
                }
            }
        }
        throw new SystemException("details", "Element not found: " + elementId);
    }

    /**
     * Depth-first: a directory's entries are searched before the entries that follow it, and the
     * first match in that order is returned, or null if none.
     */
    private YContentFile findFile(List<YContentEntry> entries, ContentResolvingContext names, String contentName) {
        for (YContentEntry entry : entries) {
            YContentFile found = null;
            if (entry instanceof YContentDirectory) {
                found = findFile(((YContentDirectory) entry).getEntries(), names, contentName);
            } else if (entry instanceof YContentFile && contentName.equals(names.getUniqueNameForContentFile((YContentFile) entry))) {
                found = (YContentFile) entry;
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Required
    public void setCatalogDAO(CatalogDAO catalogDAO) {
        this.catalogDAO = catalogDAO;
    }

    /**
     * The archive path is appended without a separator, so the value should end with a slash:
     * "/content" would give "/contentabc".
     */
    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
