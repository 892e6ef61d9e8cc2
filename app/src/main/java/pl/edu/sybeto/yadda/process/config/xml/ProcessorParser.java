package pl.edu.sybeto.yadda.process.config.xml;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.integration.config.xml.AbstractConsumerEndpointParser;
import org.w3c.dom.Element;

import pl.edu.sybeto.yadda.process.node.wrapper.ProcessingNodeWrapper;

/**
 * Parses &lt;processor input-channel="" output-channel="" ref=""/&gt;: the processing node bean
 * (ref) as an endpoint of the process.
 */
public class ProcessorParser extends AbstractConsumerEndpointParser {

    @Override
    protected BeanDefinitionBuilder parseHandler(Element element, ParserContext parserContext) {
        return nodeWrapper(ProcessingNodeWrapper.class, element);
    }

    /** Definition of a node endpoint of the class, with its node (ref) and input channel name. */
    static BeanDefinitionBuilder nodeWrapper(Class<?> wrapperClass, Element element) {
        // Shared with WriterNodeWrapperParser, so a change here affects both processor and writer
        // endpoints.
        BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(wrapperClass);
        // ref is optional here; without it the node property is not set.
        if (element.hasAttribute(REF_ATTRIBUTE)) {
            builder.addPropertyReference("node", element.getAttribute(REF_ATTRIBUTE));
        }
        // The input channel is passed as a name string, not as a bean reference.
        builder.addPropertyValue("inputChannelName", element.getAttribute("input-channel"));
        return builder;
    }
}
