package pl.edu.sybeto.yadda.spring.bundle.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Description of a bundle: where its bean definitions are and which beans it exports.
 */
public class BundleInfo {

    private String sourceURL;

    /**
     * Starts empty rather than null, so a bundle that lists no beans exports none.
     */
    private List<BeanExportDefinition> exportedBeans = new ArrayList<BeanExportDefinition>();

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    /**
     * Returns the live list: changes to it change what the bundle exports.
     */
    public List<BeanExportDefinition> getExportedBeans() {
        return exportedBeans;
    }

    public void setExportedBeans(List<BeanExportDefinition> exportedBeans) {
        this.exportedBeans = exportedBeans;
    }
}
