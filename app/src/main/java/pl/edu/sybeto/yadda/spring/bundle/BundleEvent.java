/*
 * Carries only the exported bean name that BundleContext.onBundleEvent matches against its
 * dependencies.
 */
package pl.edu.sybeto.yadda.spring.bundle;

/**
 * Simple bundle event class.
 * 
 */
public class BundleEvent {
    private String beanName;

    public BundleEvent(String beanName) {
        this.beanName = beanName;
    }

    public String getBeanName() {
        return beanName;
    }
}
