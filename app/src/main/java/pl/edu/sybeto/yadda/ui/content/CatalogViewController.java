/*
 * Displays a catalog object, optionally with one of its parts, addressed by the path after the
 * servlet mapping. The first path segment is the object id, and everything after the first slash
 * is the part id. An optional format parameter equal to "raw" switches to the raw view. The
 * object, the part type and the part data go into a map published under the model name "catalog".
 */
package pl.edu.sybeto.yadda.ui.content;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

public class CatalogViewController extends AbstractController {

    private String catalogView;

    private String rawView;

    private ICatalogFacade<String> catalogFacade;

    protected ModelAndView handleRequestInternal(HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        String elementInfo = request.getPathInfo();

        // Strips one leading slash so that the first split segment is the object id; e.g.
        // "/obj1/parts/a" becomes "obj1/parts/a".
        if (elementInfo.startsWith("/")) {
            elementInfo = elementInfo.substring(1);
        }

        String format = request.getParameter("format");

        // StringUtils.split drops empty segments, so "obj1//" still yields a single id and shows
        // the object alone.
        String[] ids = StringUtils.split(elementInfo, '/');

        if (ids.length == 1) {
            return showElementInfo(ids[0], null, null);
        } else if (ids.length >= 2 && StringUtils.isBlank(format)) {
            // The part id is the whole rest of the path after the first slash and may itself
            // contain slashes; for "obj1/parts/a" it is "parts/a". A blank format is passed on as
            // null.
            return showElementInfo(ids[0], elementInfo
                    .substring(elementInfo.indexOf('/') + 1, elementInfo
                            .length()), null);
        } else if (ids.length >= 2 && StringUtils.isNotBlank(format)) {
            return showElementInfo(ids[0], elementInfo
                    .substring(elementInfo.indexOf('/') + 1, elementInfo
                            .length()), format);
        } else {
			// Reached only when the path yields no segments, such as "/".
			throw new SystemException("catalog", "Invalid arguments");
        }
    }

    private ModelAndView showElementInfo(String elementId, String partId,
            String format) {

        Map<String, Object> model = new HashMap<String, Object>();
        try {
            CatalogObject<String> object = catalogFacade
                    .getObject(new YaddaObjectID(elementId, null, null));
            model.put("objectData", object);
            // The part is looked up only when the object exists and a part id was given; a missing
            // part, or one without data, is shown as an empty string.
            if (object != null && StringUtils.isNotBlank(partId)) {
                CatalogObjectPart<String> part = catalogFacade.getPart(object
                        .getId(), partId, null);
                if (part != null && part.getData() != null) {
                    // The part's own type is stored under "partId", not the id from the path.
                    model.put("partId", part.getType());
                    model.put("part", part.getData());
                } else {
                    model.put("part", "");
                }
            }
        } catch (CatalogException e) {
			throw new SystemException("catalog", e.getMessage(),e);
        }

        ModelAndView mdv;
        // Any format other than "raw", including a non-blank unknown one, falls back to the
        // catalog view.
        if (format != null && format.equals("raw")) {
            mdv = new ModelAndView(rawView, "catalog", model);
        } else {
            mdv = new ModelAndView(catalogView, "catalog", model);
        }

        return mdv;
    }

    public void setCatalogView(String catalogView) {
        this.catalogView = catalogView;
    }

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public void setRawView(String rawView) {
        this.rawView = rawView;
    }

}
