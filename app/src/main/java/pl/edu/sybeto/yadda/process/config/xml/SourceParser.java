/*
 * Defines a SourceNodeWrapper bean registered under the element's id, the process name, wiring its
 * iterator builder, output channel and properties container as bean references.
 */
package pl.edu.sybeto.yadda.process.config.xml;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.springframework.integration.config.xml.IntegrationNamespaceUtils;
import org.w3c.dom.Element;

import pl.edu.sybeto.yadda.process.node.wrapper.SourceNodeWrapper;

/**
 * Parses &lt;source id="processName" iterator-builder="" output-channel="" properties=""/&gt;: a
 * process, named by its id.
 */
public class SourceParser extends AbstractSingleBeanDefinitionParser {

    @Override
    protected Class<?> getBeanClass(Element element) {
        return SourceNodeWrapper.class;
    }

    @Override
    protected void doParse(Element element, BeanDefinitionBuilder builder) {
        // Each reference is set only when its attribute is non-empty, as iteratorBuilder,
        // outputChannel or properties; an omitted attribute leaves that property unset.
        IntegrationNamespaceUtils.setReferenceIfAttributeDefined(builder, element, "iterator-builder");
        IntegrationNamespaceUtils.setReferenceIfAttributeDefined(builder, element, "output-channel");
        IntegrationNamespaceUtils.setReferenceIfAttributeDefined(builder, element, "properties");
    }
}
