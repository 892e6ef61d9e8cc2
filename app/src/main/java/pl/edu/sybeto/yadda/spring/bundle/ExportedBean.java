package pl.edu.sybeto.yadda.spring.bundle;

/**
 * Marker interface implemented by proxies of beans exported from bundles.
 *
 */
public interface ExportedBean {

}
