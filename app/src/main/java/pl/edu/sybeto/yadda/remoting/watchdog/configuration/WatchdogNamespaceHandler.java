/*
 * Registers the watchdog parser, so that a watchdog element in this namespace yields a
 * WatchdogImpl bean.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.configuration;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class WatchdogNamespaceHandler extends NamespaceHandlerSupport{
    
    @Override
    public void init() {
        registerBeanDefinitionParser("watchdog", new WatchdogBeanDefinitionParser());
    }

}
