package pl.edu.sybeto.yadda.ui.details;

import java.util.Map;

/**
 * Builds the details view of one element: set the id (and optional parameters), build the view,
 * then read its model.
 */
public interface IElementHandler {

    void setId(String id);

    void setAdditionalParameters(Map<String, Object> additionalParameters);

    Object getAdditionalParameter(String name);

    /**
     * @return the view to show (its name and model)
     */
    IElementView buildView() throws Exception;

    /**
     * Meaningful only after buildView; read it afterwards, as the interface comment orders.
     */
    Map<String, Object> getModel();
}
