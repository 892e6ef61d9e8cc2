/*
 * Wraps a parent ApplicationContext and forwards every call to it unchanged. The one exception is
 * the two name-based getBean lookups, which also report to the owning BundleContext when the
 * returned object implements ExportedBean. BundleContext.setParent installs this wrapper as its
 * parent, so lookups from a bundle that reach the registry pass through here. Exported beans come
 * back from those lookups as proxies that ExportingFactoryBean marks with ExportedBean. The names
 * recorded this way let the bundle later forward BundleEvents only for beans it actually obtained.
 */
package pl.edu.sybeto.yadda.spring.bundle;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.MessageSourceResolvable;
import org.springframework.context.NoSuchMessageException;
import org.springframework.core.io.Resource;

/**
 * Proxy ApplicationContext with handle for notifications (to allow client bundles
 * to depend on other bundles).
 * 
 */
public class ApplicationContextProxy implements ApplicationContext {

    /**
     * Context that receives every call; BundleRegistry.startupBundle supplies itself here through
     * BundleContext.setParent.
     */
    private ApplicationContext target;

    /**
     * Bundle that owns this wrapper and collects dependency names; its addDependency is protected
     * and reachable because both classes share a package.
     */
    private BundleContext handler;

    /**
     * Protected so BundleContext in the same package can create it; both references are set once
     * here and never replaced.
     */
    protected ApplicationContextProxy(ApplicationContext target, BundleContext handler) {
        this.target = target;
        this.handler = handler;
    }

    public boolean containsBean(String name) {
        return target.containsBean(name);
    }

    public boolean containsBeanDefinition(String name) {
        return target.containsBeanDefinition(name);
    }

    public boolean containsLocalBean(String name) {
        return target.containsLocalBean(name);
    }

    public String[] getAliases(String name) {
        return target.getAliases(name);
    }

    public AutowireCapableBeanFactory getAutowireCapableBeanFactory()
            throws IllegalStateException {
        return target.getAutowireCapableBeanFactory();
    }

    /**
     * Delegates first, so a missing bean or type mismatch throws before anything is recorded. The
     * name is recorded only when the result is an ExportedBean proxy: fetching an exported bean
     * named "X" adds "X" to the bundle's dependencies, while an ordinary registry bean adds
     * nothing. Repeated lookups are harmless because the dependency set ignores duplicates.
     */
    public Object getBean(String name, Class type) throws BeansException {
        Object ret = target.getBean(name, type);
        if (ret instanceof ExportedBean)
            this.handler.addDependency(name);
        return ret;
    }

    /**
     * Same rule as the typed lookup above; the recorded name is the one asked for, which in the
     * registry is the exported name rather than the bean's name inside the exporting bundle.
     */
    public Object getBean(String name) throws BeansException {
        Object ret = target.getBean(name);
        if (ret instanceof ExportedBean)
            this.handler.addDependency(name);
        return ret;
    }

    public int getBeanDefinitionCount() {
        return target.getBeanDefinitionCount();
    }

    public String[] getBeanDefinitionNames() {
        return target.getBeanDefinitionNames();
    }

    public String[] getBeanNamesForType(Class type, boolean includeNonSingletons,
            boolean allowEagerInit) {
        return target.getBeanNamesForType(type, includeNonSingletons, allowEagerInit);
    }

    public String[] getBeanNamesForType(Class type) {
        return target.getBeanNamesForType(type);
    }

    public Map getBeansOfType(Class type, boolean includeNonSingletons,
            boolean allowEagerInit) throws BeansException {
        return target.getBeansOfType(type, includeNonSingletons, allowEagerInit);
    }

    public Map getBeansOfType(Class type) throws BeansException {
        return target.getBeansOfType(type);
    }

    public ClassLoader getClassLoader() {
        return target.getClassLoader();
    }

    public String getDisplayName() {
        return target.getDisplayName();
    }

    public String getMessage(MessageSourceResolvable resolvable, Locale locale)
            throws NoSuchMessageException {
        return target.getMessage(resolvable, locale);
    }

    public String getMessage(String code, Object[] args, Locale locale)
            throws NoSuchMessageException {
        return target.getMessage(code, args, locale);
    }

    public String getMessage(String code, Object[] args, String defaultMessage,
            Locale locale) {
        return target.getMessage(code, args, defaultMessage, locale);
    }

    public ApplicationContext getParent() {
        return target.getParent();
    }

    public BeanFactory getParentBeanFactory() {
        return target.getParentBeanFactory();
    }

    public Resource getResource(String location) {
        return target.getResource(location);
    }

    public Resource[] getResources(String locationPattern) throws IOException {
        return target.getResources(locationPattern);
    }

    public long getStartupDate() {
        return target.getStartupDate();
    }

    /**
     * Type and scope queries go straight to the target and never record a dependency, even for
     * exported beans.
     */
    public Class getType(String name) throws NoSuchBeanDefinitionException {
        return target.getType(name);
    }

    public boolean isSingleton(String name) throws NoSuchBeanDefinitionException {
        return target.isSingleton(name);
    }

    public boolean isTypeMatch(String name, Class targetType)
            throws NoSuchBeanDefinitionException {
        return target.isTypeMatch(name, targetType);
    }

    /**
     * Events published through the bundle's parent chain reach the target's listeners directly.
     */
    public void publishEvent(ApplicationEvent event) {
        target.publishEvent(event);
    }

    public boolean isPrototype(String name) throws NoSuchBeanDefinitionException {
        return target.isPrototype(name);
    }

    public String getId() {
        return target.getId();
    }

    /**
     * Unlike the two name-based lookups, the by-type and argument-taking lookups below only
     * delegate, so beans obtained through them are not added to the bundle's dependencies.
     */
    public <T> T getBean(Class<T> requiredType) throws BeansException {
        return target.getBean(requiredType);
    }

    public Object getBean(String name, Object... args) throws BeansException {
        return target.getBean(name, args);
    }

    public Map<String, Object> getBeansWithAnnotation(Class<? extends Annotation> annotationType) throws BeansException {
        return target.getBeansWithAnnotation(annotationType);
    }

    public <A extends Annotation> A findAnnotationOnBean(String beanName, Class<A> annotationType) {
        return target.findAnnotationOnBean(beanName, annotationType);
    }

}
