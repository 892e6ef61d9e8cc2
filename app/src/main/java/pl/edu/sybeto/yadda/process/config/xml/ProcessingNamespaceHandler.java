/*
 * Binds each XML element name of the processing namespace to the parser that turns that element
 * into bean definitions. Spring calls init() before any element of the namespace is parsed.
 */
package pl.edu.sybeto.yadda.process.config.xml;

import org.springframework.integration.config.xml.AbstractIntegrationNamespaceHandler;
import org.springframework.integration.config.xml.ChainParser;
import org.springframework.integration.config.xml.PollerParser;

/**
 * Namespace handler for processing.
 * 
 */
public class ProcessingNamespaceHandler extends AbstractIntegrationNamespaceHandler {

	/**
	 * "chain" and "poller" reuse Spring Integration's stock parsers. The other elements use
	 * parsers from this same package.
	 */
	@Override
	public void init() {
		this.registerBeanDefinitionParser("chain", new ChainParser());
		this.registerBeanDefinitionParser("processor", new ProcessorParser());
		this.registerBeanDefinitionParser("recipient-list-router", new MessageRegistryAwareRecipientListRouterParser());
		this.registerBeanDefinitionParser("router", new MessageRegistryAwareRouterParser());
		this.registerBeanDefinitionParser("writer", new WriterNodeWrapperParser());
		this.registerBeanDefinitionParser("source", new SourceParser());
		this.registerBeanDefinitionParser("properties", new ProcessPropertiesContainerParser());
		this.registerBeanDefinitionParser("poller", new PollerParser());
	}

}
