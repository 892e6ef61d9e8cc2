package pl.edu.sybeto.yadda.repowebeditor.common;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.web.servlet.ModelAndView;

/**
 * Properties of the running instance (its name, version, contact address, ...) that every page
 * layout shows; they are added to the model of each rendered view.
 */
public class RuntimePropertiesHolder {

    private final Map<String, Object> properties;

    public RuntimePropertiesHolder(Map<String, ?> properties) {
        // The entries are copied here, so later changes to the caller's map do not reach the
        // views, and their order is kept.
        this.properties = new LinkedHashMap<String, Object>(properties);
    }

    public void setPropertiesInModel(ModelAndView modelAndView) {
        modelAndView.addAllObjects(properties);
    }
}
