/*
 * Application context for one bundle, created by BundleRegistry with the bundle's name and
 * definition. It registers itself as a bean post-processor to collect each of its beans that
 * implements BundleEventListener. It also wraps its parent in an ApplicationContextProxy, so the
 * names of exported beans it fetches land in its dependency set. onBundleEvent forwards an event
 * to the collected listeners only for those names. A per-bundle map serves as storage for the
 * registry's bundle scope, and closing destroys DisposableBeans before normal shutdown.
 */
package pl.edu.sybeto.yadda.spring.bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

/**
 * Bundle context holds information of all bundle beans / bundle meta-info.
 * 
 */
public class BundleContext extends GenericApplicationContext implements BundleEventListener, BeanPostProcessor {

    private static final Log log = LogFactory.getLog(BundleContext.class);

    private Bundle bundle;

    private ApplicationContextProxy parentProxy;

    private final List<BundleEventListener> listeners = new LinkedList<BundleEventListener>();

    private String bundleName;

    /**
     * Names recorded by ApplicationContextProxy; only events for these names are forwarded to
     * listeners.
     */
    private final Set<String> deps = new HashSet<String>();

    /**
     * Instances of exported beans keyed by exported name, filled by BundleRegistry.get;
     * synchronized so that single gets, puts and removes are atomic.
     */
    private final Map<String, Object> scope = Collections.synchronizedMap(new HashMap<String, Object>(10));

    /**
     * Because the other constructor calls this(), every bundle context installs the post-processor
     * before any definitions are loaded or beans created.
     */
    public BundleContext() {
       getBeanFactory().addBeanPostProcessor(this);
    }

    public Object postProcessAfterInitialization(Object bean, String name) throws BeansException {
        return bean;
    }

    /**
     * Runs before init callbacks, so listeners are collected as each bean is created; a prototype
     * listener is added once per instance.
     */
    public Object postProcessBeforeInitialization(Object bean, String name) throws BeansException {
        if (bean instanceof BundleEventListener) {
            this.listeners.add((BundleEventListener)bean);
        }
        return bean;
    }

    public BundleContext(String bundleName, Bundle bundle) {
        this();
        this.bundle = bundle;
        this.bundleName = bundleName;
    }

    /**
     * BundleRegistry delivers this to every bundle except the one unexporting. A bundle that
     * fetched exported bean "X" notifies its listeners when "X" is removed, while other bundles
     * ignore the event.
     */
    public void onBundleEvent(BundleEvent event) {
        if ( this.deps.contains(event.getBeanName()) ) {
            for (BundleEventListener listener : listeners) {
                listener.onBundleEvent(event);
            }
        }
    }

    protected void addDependency(String name) {
        this.deps.add(name);
    }

    /**
     * Spring's own parent link points at the proxy rather than at the given context, which routes
     * parent lookups through dependency tracking.
     */
    public void setParent(ApplicationContext parent) {
        this.parentProxy = new ApplicationContextProxy(parent, this);
        super.setParent(this.parentProxy);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Object getScopedBean(String name) {
        return this.scope.get(name);
    }

    public final boolean containesScopedBean(String name) {
        return this.scope.containsKey(name);
    }

    public final void putScopedBean(String name, Object object) {
        this.scope.put(name, object);
    }

    public final Object removeScopedBean(String name) {
        return this.scope.remove(name);
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }


    /**
     * Disposable beans are destroyed here first; a failure in one is logged and the loop continues
     * with the rest before super.close() runs.
     */
    @Override
    public void close() {
        log.trace("Trying to close bundle context "+this.bundleName);
        String disps[] = getBeanNamesForType(DisposableBean.class);
        log.trace("Disposing beans manually...");
        for (String n: disps) {
            try {
                log.trace("Disposing bean "+n);
                ((DisposableBean)getBean(n)).destroy();
            } catch (Exception e) {
                log.error("Unexpected execption while destroying bean "+n);
            }
        }
        
        super.close();  
    }
}
