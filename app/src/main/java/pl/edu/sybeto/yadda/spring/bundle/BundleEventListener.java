package pl.edu.sybeto.yadda.spring.bundle;

/**
 *  Listener of bundle events
 * 
 */
public interface BundleEventListener {
    /**
     * Called when an exported bean that this bundle depends on is withdrawn.
     */
    void onBundleEvent(BundleEvent event);
}
