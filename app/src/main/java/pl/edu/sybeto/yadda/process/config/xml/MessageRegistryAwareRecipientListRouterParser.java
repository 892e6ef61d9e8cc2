/*
 * Builds the bean definition of a MessageRegistryAwareRecipientListRouter from the element: the
 * channels attribute becomes a list of references to channel beans, the input channel is passed as
 * a plain name, and the cloner and immutability-inspector beans are wired only when their
 * attributes are given.
 */
package pl.edu.sybeto.yadda.process.config.xml;

import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.ManagedList;
import org.springframework.beans.factory.xml.ParserContext;
import org.springframework.integration.config.xml.AbstractConsumerEndpointParser;
import org.springframework.integration.config.xml.IntegrationNamespaceUtils;
import org.springframework.util.StringUtils;
import org.w3c.dom.Element;

import pl.edu.sybeto.yadda.process.node.wrapper.MessageRegistryAwareRecipientListRouter;

/**
 * Parses &lt;recipient-list-router input-channel="" channels="a,b" cloner=""
 * immutability-inspector=""/&gt;: a router sending each message to all the channels.
 */
public class MessageRegistryAwareRecipientListRouterParser extends AbstractConsumerEndpointParser {

    @Override
    protected BeanDefinitionBuilder parseHandler(Element element, ParserContext parserContext) {
        BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(MessageRegistryAwareRecipientListRouter.class);
        ManagedList<RuntimeBeanReference> channels = new ManagedList<RuntimeBeanReference>();
        // The attribute is split on commas, spaces, tabs and newlines, with tokens trimmed and
        // empty ones dropped, so "a, b,,c" gives a, b and c; a missing attribute reads as "" and
        // gives an empty list.
        for (String name : StringUtils.tokenizeToStringArray(element.getAttribute("channels"), ", \t\n")) {
            // Each name is resolved to a bean only when the router is created, so a name with no
            // matching bean makes context startup fail.
            channels.add(new RuntimeBeanReference(name));
        }
        builder.addPropertyValue("channels", channels);
        // Set as a string value, not a reference; an absent attribute gives "".
        builder.addPropertyValue("inputChannelName", element.getAttribute("input-channel"));
        // Each of these two calls sets a reference only when the attribute is non-empty, under the
        // camel-cased property name (cloner, immutabilityInspector).
        IntegrationNamespaceUtils.setReferenceIfAttributeDefined(builder, element, "cloner");
        IntegrationNamespaceUtils.setReferenceIfAttributeDefined(builder, element, "immutability-inspector");
        return builder;
    }
}
