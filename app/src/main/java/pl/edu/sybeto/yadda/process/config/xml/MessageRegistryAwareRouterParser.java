/*
 * Builds the bean definition of a MessageRegistryAwareRouter, whose channel choice is delegated to
 * the resolver bean, with the input channel passed as a plain name.
 */
package pl.edu.sybeto.yadda.process.config.xml;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.integration.config.xml.AbstractConsumerEndpointParser;
import org.w3c.dom.Element;

import pl.edu.sybeto.yadda.process.node.wrapper.MessageRegistryAwareRouter;

/**
 * Parses &lt;router input-channel="" resolver=""/&gt;: a router choosing channels with the
 * ChannelResolver bean.
 */
public class MessageRegistryAwareRouterParser extends AbstractConsumerEndpointParser {

    @Override
    protected BeanDefinitionBuilder parseHandler(Element element, ParserContext parserContext) {
        BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(MessageRegistryAwareRouter.class);
        // The resolver is always wired as a reference, unlike the optional references of the other
        // parsers, so the element is expected to name it.
        builder.addPropertyReference("resolver", element.getAttribute("resolver"));
        // Passed as the name string; an absent attribute gives "".
        builder.addPropertyValue("inputChannelName", element.getAttribute("input-channel"));
        return builder;
    }
}
