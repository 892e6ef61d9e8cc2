package pl.edu.sybeto.yadda.spring.utils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Loads further bean definition files at run time, each as a child context of the context this
 * loader lives in, so their beans can use (and register themselves with) the beans there. The
 * loaded contexts are closed with this bean.
 */
public class DynamicContextLoader implements ApplicationContextAware, DisposableBean {

    /**
     * Null until setApplicationContext is called; contexts loaded before that have no parent.
     */
    private ApplicationContext parent;

    /**
     * Guarded by this: loadContext and destroy both synchronize.
     */
    private final List<ConfigurableApplicationContext> contexts = new ArrayList<ConfigurableApplicationContext>();

    public void setApplicationContext(ApplicationContext applicationContext) {
        this.parent = applicationContext;
    }

    /**
     * @param location URL of the bean definition file, e.g. "file:/path/index.xml"
     */
    public synchronized ApplicationContext loadContext(String location) {
        // The constructor reads and refreshes at once, so a bad file fails here and nothing is
        // kept for closing.
        ConfigurableApplicationContext ctx = new FileSystemXmlApplicationContext(new String[] {location}, parent);
        contexts.add(ctx);
        return ctx;
    }

    public synchronized void destroy() {
        // Closes the contexts in load order.
        for (ConfigurableApplicationContext ctx : contexts) {
            ctx.close();
        }
        contexts.clear();
    }
}
