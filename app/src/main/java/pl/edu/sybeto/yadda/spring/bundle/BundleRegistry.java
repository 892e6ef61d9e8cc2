package pl.edu.sybeto.yadda.spring.bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.beans.factory.config.Scope;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.Resource;

/**
 * Works as a <i>registry</i> of <i>bundles</i>. New bundles can be registered / deregistered. 
 * Registration of bundle spawns a new context with configuration defined in bundle.
 * Each new bundle context has visibility of this registry context.
 */
public class BundleRegistry extends GenericApplicationContext implements ApplicationContextAware, DisposableBean, Scope {
	
    private static final Log log = LogFactory.getLog(BundleRegistry.class);

    public final String BEAN_NAME = "__bundle_registry__";

    /**
     * Scope names used by the bean definitions the registry creates for exports and for withdrawn
     * exports.
     */
    public final String BUNDLE_SCOPE = "bundle";
    public final String EMPTY_SCOPE = "empty";

    /**
     * bundle name -> bundle
     */
    private final Map<String, BundleContext> bundles = Collections.synchronizedMap(new HashMap<String, BundleContext>());


    /**
     * beanId->bundle name
     */
    private final Map<String, String> beansToBundles = Collections.synchronizedMap(new HashMap<String, String>());

    public BundleRegistry() {
        // The registry is its own scope, so exported beans are cached per bundle through get and
        // remove below.
        this.getBeanFactory().registerScope(BUNDLE_SCOPE, this);
        this.getBeanFactory().registerScope(EMPTY_SCOPE, new EmptyScope());
        // Overriding must stay enabled: unexportBeans replaces an exported definition with a
        // dangling one under the same name.
        this.getDefaultListableBeanFactory().setAllowBeanDefinitionOverriding(true);
    }

    /**
     * Register new bundle. After registration all exported beans
     * are accessible to all other bundles. Bundle configuration can already be modified,
     * for example this is place where you put configuration that you want
     * to remain static for separate instances of that bundle. Do not expose beans in this bundle directly as it is illegal to
     * publish partially initialized context. Use BundleEventListeners.
     *
     * @param name - name of the bundle
     * @param bundle - bundle to register
     * @throws Exception - if a bundle of that name is already registered
     */
    public synchronized void registerBundle(String name, Bundle bundle) throws Exception {
        // Names must be unique. The context is started before it is stored, so a startup that
        // throws leaves no entry in bundles.
        if (bundles.containsKey(name)) {
            throw new Exception("Bundle of name " + name + " already registered");
        }

        BundleContext bh = new BundleContext(name, bundle);

        startupBundle(bh);
        bundles.put(name, bh);
        
    }

    /**
     * Remove the bundle, unexport its beans and close its context.
     * 
     * @param name - name of bundle to remove
     * @throws Exception - somish went wrong...
     */
    public synchronized void deregisterBundle(String name) throws Exception {
        if (! bundles.containsKey(name))
          return;
        // Exports are withdrawn and dependants notified before the context's beans are destroyed.
        BundleContext bh = bundles.remove(name);
        unexportBeans(bh);

        bh.close();
    }

    /**
     * Trigger context initialization.
     *
     * @param bh - bundle handler to start up
     */
    protected void startupBundle(BundleContext bh) {
        Bundle bundle = bh.getBundle();
        String url = bh.getBundle().getUrl();

        Resource resource = this.getResource(url);

        XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(bh);
        reader.loadBeanDefinitions(resource);

        if (bundle.getConfiguration() != null) {
            PropertyPlaceholderConfigurer c = new PropertyPlaceholderConfigurer();
            // Placeholders missing from the bundle configuration are left as they are, so the
            // bundle's own post-processors below can still resolve them.
            c.setIgnoreUnresolvablePlaceholders(true);
            c.setProperties(bundle.getConfiguration());
            c.postProcessBeanFactory(bh.getBeanFactory());
            // Runs after substitution so aliases written with placeholder names can be found.
            resolveAliases(bundle.getConfiguration(), bh.getBeanFactory());
        }

        // Non-singletons are included, but eager init is off, so processors are found without
        // initialising factory beans early.
        String[] factoryProcessorNames = bh.getBeanNamesForType(BeanFactoryPostProcessor.class, true, false);
        for (String processorName : factoryProcessorNames) {
            BeanFactoryPostProcessor postprocessor = (BeanFactoryPostProcessor)bh.getBean(processorName);
            postprocessor.postProcessBeanFactory(bh.getBeanFactory());
        }
        
        // this step must be done after all bean factory post processors, because it will call some beans in context that
        // usually will need to have some fields populated and initialized.
        exportBeans(bh);

        // Setting the parent wraps this registry in ApplicationContextProxy, so registry beans
        // this bundle fetches become its dependencies.
        bh.setParent(this);
        
    }

    /**
     * Finds out aliased beans and adds to bean factory.
     * @param configuration - bundle configuration
     * @param bf - bean factory of the bundle
     */
    protected void resolveAliases(Properties configuration, ConfigurableListableBeanFactory bf) {
        for (Map.Entry<Object, Object> entry : configuration.entrySet()) {
            // Example: key db with value realDs looks up aliases of ${db}; each alias, minus its
            // first character, becomes an alias of bean realDs.
            String aliasName = "${"+entry.getKey().toString()+"}";

            for (String alias : bf.getAliases(aliasName)) {
                bf.registerAlias(entry.getValue().toString(), alias.substring(1));
            }
        }
    }

    /**
     * Register beans registered in bundle for global view to be accessible
     * to all bundles in an assembly. This must be invoked after
     * bundle configuration is complete / ready to serve calls.
     *
     * @param bh - bundle handler which beans will be exported.
     */
    protected void exportBeans(BundleContext bh) {
        if (bh.getBundle().getExports() == null) {
            return ;
        }

        // All exported names are checked before any of them is recorded or defined.
        for (String exportedBeanName : bh.getBundle().getExports().values()) {
            if (beansToBundles.containsKey(exportedBeanName)) {
                throw new RuntimeException("Bean named "+ exportedBeanName + " already exported from bundle " +  beansToBundles.get(exportedBeanName));
            }
        }

        for (String oryginalBeanName : bh.getBundle().getExports().keySet()) {
            String exportedBeanName = bh.getBundle().getExports().get(oryginalBeanName);

            // Exported names are global across all bundles, so a second bundle exporting the same
            // name is rejected.
            if (beansToBundles.containsKey(exportedBeanName)) {
                throw new RuntimeException("Bean named "+ exportedBeanName + " already exported from bundle " +  beansToBundles.get(exportedBeanName));
            }

            beansToBundles.put(exportedBeanName, bh.getBundleName());

            // The registry-side definition is a factory in bundle scope: get() below creates it on
            // first use and caches the NullablePair in the owning bundle's scope map.
            BeanDefinition bd = BeanDefinitionBuilder.rootBeanDefinition(ExportingFactoryBean.class)
                                    .addPropertyValue("beanName", oryginalBeanName)
                                    .addPropertyValue("bundleName", bh.getBundleName())
                                    .addPropertyValue("bundleRegistry", this)
                                    .setScope(BUNDLE_SCOPE)
                                    .getBeanDefinition();

            this.registerBeanDefinition(exportedBeanName, bd);
        }
    }

    /**
     * Beans exported from bundle - referenced by all others - are nullified
     * and their definitions are replaced with DanglingBeanDefinition in empty scope.
     * All other bundles are notified that the bean disappeared.
     *
     * This method is the converse of exportBeans.
     * @param bh - bundle handler which beans will be unexported
     */
    protected void unexportBeans(BundleContext bh) {
        for (String oryginalBeanName : bh.getBundle().getExports().keySet()) {
            // we start with replacing exported beans in exporing bundle
            String exportedBeanName = bh.getBundle().getExports().get(oryginalBeanName);
            log.trace("Removing bean: "+oryginalBeanName);
            this.beansToBundles.remove(exportedBeanName);
            // The scope map holds the NullablePair created in get(); its handler is shared by
            // every proxy handed out for this bean.
            Object bean = bh.getScopedBean(exportedBeanName);
            log.trace("bean : "+bean);
            if (bean instanceof NullablePair) {
                NullablePair np = (NullablePair)bean;
                np.nih.__nullify();
            }

            // The name stays defined but resolves through the empty scope, which returns null.
            BeanDefinition bd = BeanDefinitionBuilder.rootBeanDefinition(DanglingBeanDefinition.class)
                                    .setScope(EMPTY_SCOPE)
                                    .getBeanDefinition();

            this.registerBeanDefinition(exportedBeanName, bd);

            // after that we notify each other bundle that this bean
            // is missing
            for (BundleContext handler : bundles.values()) {
                // The owning bundle is skipped; other bundles pass the event on only if they
                // depended on this name.
                if (handler.equals(bh))
                    continue;
                handler.onBundleEvent(new BundleEvent(exportedBeanName));
            }
        }

        bundles.remove(bh.getBundleName());
    }

    /**
     * Get registered bundle definition
     * @param name - name of the bundle
     * @return the registered bundle
     */
    public Bundle getBundle(String name) {
        return bundles.get(name).getBundle();
    }

    protected BundleContext getBundleHandler(String name)  {
        return this.bundles.get(name);
    }

    public void setApplicationContext(ApplicationContext parentContext) throws BeansException {
        this.setParent(parentContext);
    }

    public void destroy() {
        // Copied first because deregisterBundle removes entries during the loop. A failure is
        // logged and the remaining bundles are still deregistered.
        List<String> bnames = new ArrayList<String>(bundles.keySet());
        for (String b : bnames)
            try {
                this.deregisterBundle(b);
            } catch (Exception ex) {
                log.error("Could not deregister bundle " + b, ex);
            }
        super.destroy();
    }

    /**
     * Resolves an exported name to its owning bundle. Unknown names or bundles yield null without
     * creating the bean.
     */
    public synchronized Object get(String name, ObjectFactory factory) {
        String bundle = this.beansToBundles.get(name);

        if (bundle == null)
            return null;

        BundleContext bh = bundles.get(bundle);

        if (bh == null)
            return null;

        // Callers receive the proxy, while the pair with its handler stays stored for
        // unexportBeans.
        if (bh.containesScopedBean(name)) {
            Object bean = bh.getScopedBean(name);

            if (bean instanceof NullablePair) {
                return ((NullablePair)bean).getProxy();
            } else
                return bean;
        }

        Object bean = factory.getObject();
        try {
            // The scope may be given the raw ExportingFactoryBean instance, so it is unwrapped
            // here to get the NullablePair.
            if (bean instanceof FactoryBean)
                bean = ((FactoryBean)bean).getObject();
        } catch (Exception e) {
            log.error("Failed to instantiate bean: "+name, e);
            throw new RuntimeException(e);
        }

        if (bean instanceof NullablePair) {
            NullablePair np = (NullablePair)bean;
            bh.putScopedBean(name, bean);
            return np.getProxy();
        } else {
            bh.putScopedBean(name, bean);
            return bean;
        }
    }

    /**
     * This scope has no conversation notion; the Scope contract allows null.
     */
    public String getConversationId() {
        return null;
    }

    /**
     * Callbacks are not kept; cleanup goes through unexportBeans and closing the context.
     */
    public void registerDestructionCallback(String name, Runnable callback) {
        
    }

    /**
     * Only drops the cached instance; the stored pair's handler is left untouched.
     */
    public Object remove(String name) {
        String bundle = this.beansToBundles.get(name);

        if (bundle == null)
            return null;

        BundleContext bh = bundles.get(bundle);

        if (bh == null)
            return null;

        if (bh.containesScopedBean(name)) {
            return bh.removeScopedBean(name);
        }
        return null;
    }

    public Object resolveContextualObject(String key) {
        return null;
    }

}
