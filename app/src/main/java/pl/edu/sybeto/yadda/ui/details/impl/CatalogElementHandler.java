/*
 * Loads one catalog element by id and assembles the details model from it, acting as both the
 * handler and the view it returns. The caller sets the id and any parameters, then calls
 * buildView; before that getModel returns null. Part builders run in the iteration order of their
 * map, each given the wrapped element and the shared parameters map. Since id, parameters and
 * model live in fields, one instance holds one request's state at a time.
 */
package pl.edu.sybeto.yadda.ui.details.impl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.catalog.CatalogInformationEnhancedObject;
import pl.edu.sybeto.yadda.ui.dao.catalog.CatalogDAO;
import pl.edu.sybeto.yadda.ui.dao.catalog.CatalogDAOImpl;
import pl.edu.sybeto.yadda.ui.details.IElementHandler;
import pl.edu.sybeto.yadda.ui.details.IElementView;
import pl.edu.sybeto.yadda.ui.details.IViewPartBuilder;
import pl.edu.sybeto.yadda.ui.details.exception.NotFoundException;

/**
 * Details of an element of the catalog (its Y model): the model holds the element under "element"
 * (and the catalog object it came in under "ELEMENT") and each part built by the part builders under the builder's key;
 * the additional parameter "pageTitle" (read by DetailsController) is its default name. The built view is the handler itself.
 */
public class CatalogElementHandler implements IElementHandler, IElementView {

    private CatalogDAO catalogDAO;

    private String viewName;

    /**
     * Insertion-ordered by default; a map set through setPartBuilders keeps its own order, and a
     * builder keyed "element" or "ELEMENT" replaces that entry, since parts are put after them.
     */
    private Map<String, IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>> partBuilders =
            new LinkedHashMap<String, IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>>();

    private String id;

    /**
     * Kept across calls: setAdditionalParameters only adds to it, and buildView adds "pageTitle".
     */
    private final Map<String, Object> additionalParameters = new HashMap<String, Object>();

    /**
     * Null until buildView succeeds; each build replaces it with a new map.
     */
    private Map<String, Object> model;

    public void setId(String id) {
        this.id = id;
    }

    public void setAdditionalParameters(Map<String, Object> additionalParameters) {
        this.additionalParameters.putAll(additionalParameters);
    }

    public Object getAdditionalParameter(String name) {
        return additionalParameters.get(name);
    }

    public IElementView buildView() throws Exception {
        CatalogDAO.ObjectData data = catalogDAO.getObjects2(id, new String[] { CatalogDAOImpl.TYPE_BWMETA_YMODEL }, false);
        YElement element = null;
        // A missing Y model part is checked here, so the loop below never runs over null.
        if (data != null && !data.isDeleted() && data.getParts().get(CatalogDAOImpl.TYPE_BWMETA_YMODEL) != null) {
            for (Object exportable : (List<?>) data.getParts().get(CatalogDAOImpl.TYPE_BWMETA_YMODEL)) {
                // No break: if several exportables match the id, the last one is kept.
                if (exportable instanceof YElement && id.equals(((YElement) exportable).getId())) {
                    element = (YElement) exportable;
                }
            }
        }
        // Covers no object, a deleted object, no Y model part and no matching element alike.
        if (element == null) {
            throw new NotFoundException(id);
        }
        // data is non-null here, since element can only be set when data was non-null.
        CatalogInformationEnhancedObject<YExportable> object = new CatalogInformationEnhancedObject<YExportable>(element, data.getTags());
        model = new HashMap<String, Object>();
        model.put("element", element);
        model.put("ELEMENT", object);
        for (Map.Entry<String, IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>> builder : partBuilders.entrySet()) {
            model.put(builder.getKey(), builder.getValue().buildViewPart(object, additionalParameters));
        }
        // Example: an element with no default name and id "x" gets the title "x". It is put after
        // the part builders run, so they do not find this build's title.
        additionalParameters.put("pageTitle", element.getDefaultName() == null ? id : element.getDefaultName().getText());
        // Returning this means getViewName and getModel are read from the same instance that was
        // just built.
        return this;
    }

    public String getViewName() {
        return viewName;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    @Required
    public void setCatalogDAO(CatalogDAO catalogDAO) {
        this.catalogDAO = catalogDAO;
    }

    @Required
    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public void setPartBuilders(Map<String, IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>> partBuilders) {
        this.partBuilders = partBuilders;
    }
}
