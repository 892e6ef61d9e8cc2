/*
 * Defines a WriterNodeWrapper endpoint through the shared node-wrapper helper, adding an optional
 * batch size.
 */
package pl.edu.sybeto.yadda.process.config.xml;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.integration.config.xml.AbstractConsumerEndpointParser;
import org.springframework.integration.config.xml.IntegrationNamespaceUtils;
import org.w3c.dom.Element;

import pl.edu.sybeto.yadda.process.node.wrapper.WriterNodeWrapper;

/**
 * Parses &lt;writer input-channel="" ref="" batch-size=""/&gt;: the writer node bean (ref) as the
 * endpoint where messages end.
 */
public class WriterNodeWrapperParser extends AbstractConsumerEndpointParser {

    @Override
    protected BeanDefinitionBuilder parseHandler(Element element, ParserContext parserContext) {
        // The helper sets the node reference only when ref is present, and always sets
        // inputChannelName, "" if absent.
        BeanDefinitionBuilder builder = ProcessorParser.nodeWrapper(WriterNodeWrapper.class, element);
        // Set as a text value as batchSize only when given, with Spring converting it to the
        // property's type; otherwise the wrapper keeps its own default.
        IntegrationNamespaceUtils.setValueIfAttributeDefined(builder, element, "batch-size");
        return builder;
    }
}
