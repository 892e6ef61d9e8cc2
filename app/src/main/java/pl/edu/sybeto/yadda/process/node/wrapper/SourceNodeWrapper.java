package pl.edu.sybeto.yadda.process.node.wrapper;

import org.springframework.beans.factory.BeanNameAware;
import org.springframework.integration.core.MessageChannel;

import pl.edu.sybeto.yadda.process.config.xml.ProcessPropertiesContainer;
import pl.edu.sybeto.yadda.process.iterator.ISourceIteratorBuilder;

/**
 * Start of a process, named by its bean id: the builder of the items a run reads, the channel they
 * are sent to and the process properties (defaults of the aux params of a run).
 */
public class SourceNodeWrapper implements BeanNameAware {

    /**
     * Set from the bean id by the Spring container. This is the name getName returns for the
     * process.
     */
    protected String name;
    protected ISourceIteratorBuilder<Object> iteratorBuilder;
    protected MessageChannel outputChannel;
    protected ProcessPropertiesContainer properties;

    /**
     * Called by the Spring container with the bean id. Until then the name is null.
     */
    @Override
    public void setBeanName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ISourceIteratorBuilder<Object> getIteratorBuilder() {
        return iteratorBuilder;
    }

    public void setIteratorBuilder(ISourceIteratorBuilder<Object> iteratorBuilder) {
        this.iteratorBuilder = iteratorBuilder;
    }

    public MessageChannel getOutputChannel() {
        return outputChannel;
    }

    public void setOutputChannel(MessageChannel outputChannel) {
        this.outputChannel = outputChannel;
    }

    public ProcessPropertiesContainer getProperties() {
        return properties;
    }

    /**
     * These properties hold the defaults that a run's own aux params may replace.
     */
    public void setProperties(ProcessPropertiesContainer properties) {
        this.properties = properties;
    }
}
