/*
 * Factory bean that resolves to one of several beans in its own context, chosen by looking up the
 * switch value in a map from case keys to bean names. For example, cases {a=beanA, b=beanB} with
 * value "b" yields beanB, and beanB also supplies the type and singleton flag. The cases, the
 * switch value and the context must all be set before Spring asks for the object, type or
 * singleton flag.
 */
package pl.edu.sybeto.yadda.spring;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Dynamic simulation of java switch statement in spring xml.
 * @bean
 */
public class Switch implements FactoryBean, ApplicationContextAware {

    protected ApplicationContext ctx;

    protected  Map<String, String> cases;

    protected String value;

    /**
     * Each of the three methods checks the case first, so an unmatched value fails with
     * IllegalStateException instead of looking up a bean named null.
     */
    public Object getObject() throws Exception {
        if (!cases.containsKey(value)) {
            throw new IllegalStateException("Case for " + value + " not found");
        }
        return ctx.getBean(cases.get(value));
    }

    public Class getObjectType() {
        if (!cases.containsKey(value)) {
            throw new IllegalStateException("Case for " + value + " not found");
        }
        return ctx.getType(cases.get(value));
    }

    public boolean isSingleton() {
        if (!cases.containsKey(value)) {
            throw new IllegalStateException("Case for " + value + " not found");
        }
        return ctx.isSingleton(cases.get(value));
    }

    public void setApplicationContext(ApplicationContext ctx) throws BeansException {
        this.ctx = ctx;
    }

    public void setCases(Map<String, String> cases) {
        this.cases = cases;
    }

    public void setSwitchValue(String value) {
        this.value = value;
    }

}
