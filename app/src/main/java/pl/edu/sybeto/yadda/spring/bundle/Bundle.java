package pl.edu.sybeto.yadda.spring.bundle;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import pl.edu.sybeto.yadda.spring.bundle.config.BeanExportDefinition;
import pl.edu.sybeto.yadda.spring.bundle.config.BundleInfo;

/**
 * Bundle -- logic bundle unit.
 * 
 */
public class Bundle implements Cloneable {
    /**
     * Key is the bean name inside this bundle's context, value the name it is published under in
     * the registry.
     */
    private Map<String, String> exports;
 
    private String bundleInfoId;
    
    private String name;
    
    private String url;

    private Properties configuration = null;
 
    /**
     * Inject configuration from bundle info to this bundle configuration.
     * bundle info's exported beans names are copied to this bundle exports
     * pointing to bundle_name:bean_name
     * 
     * @param bi - bundle info, to be injected.
     */
    public void injectBundleInfo(BundleInfo bi) {
        // Replaces any earlier exports rather than merging with them.
        exports = new HashMap<String, String>();
        
        setUrl(bi.getSourceURL());
        setName(name);
        for (BeanExportDefinition item : bi.getExportedBeans()) {
            // Example: with this bundle named A, exported bean X maps to A:X.
            this.exports.put(item.getName(), name+":"+item.getName());
        }
        
    }
    
    /**
     * Get Map of exports for this bundle. Key of map is name of the bean inside application context of this bundle. 
     * Value is pair <b>bundle_name:bean_name</b> and is the external reference. 
     * If export is defined as is (for example MyBundle:X=X) the same name will be used in external reference.
     * but if export is aliased (for example MyBundle:X=Y) the alias (Y in case above) will be used in external reference.
     */
    public Map<String, String> getExports() {
        // Created on first use, so callers of this getter never receive null.
        if (exports == null)
            exports = new Hashtable<String, String>();
        return exports;
    }

    /**
     * Exports and configuration are copied so the clone can be changed without touching this
     * bundle; the string fields are shared.
     */
    public Bundle clone() {
        Bundle res = null;
        try {
            res = (Bundle) super.clone();
            if (exports != null) {
                res.setExports(new Hashtable<String, String>(exports));            
            }
            if (configuration != null) {
                res.setConfiguration((Properties)configuration.clone());
            }
        } catch (CloneNotSupportedException ex) {
            //ignore
        }
        // Bundle implements Cloneable, so super.clone does not throw and res is set here.
        return res;
    }
    
    
    public String getName() {
        return name;
    }
    
    public String getUrl() {
        return url;
    }

    public void setExports(Map<String, String> exports) {
        this.exports = exports;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Properties getConfiguration() {
        // Created on first use so the registry can always read placeholder values from it.
        if (configuration == null) {
            configuration = new Properties();
        }
        
        return configuration;
    }

    public void setConfiguration(Properties configuration) {
        this.configuration = configuration;
    }

    public String getBundleInfoId() {
        return bundleInfoId;
    }

    public void setBundleInfoId(String bundleInfoId) {
        this.bundleInfoId = bundleInfoId;
    }
}
