/*
 * Implements both factories on top of Spring. Spring injects the BeanFactory, and each create
 * method looks up the bean whose name was set through a setter and casts it to the requested type.
 * Names default to the empty string, so each must be set before its create method is used. Whether
 * a call returns a new or a shared instance depends on the bean's scope in the Spring
 * configuration.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class SpringImporterFactory implements BeanFactoryAware, ImporterFactory, PreprocessorFactory {
	
	/**
	 * Set by Spring through setBeanFactory; it stays null until then.
	 */
	BeanFactory beanFactory = null;

	private String wrappedImporterBeanName = "";
    private String wrappedPreprocessorBeanName = "";
	private String wrappedXmlImporterBeanName = "";

	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	public WrappedDLMImporter createWrappedDLMImporter() {
		// getBean throws if no bean has this name, and the cast throws ClassCastException if the
		// bean has another type.
		return (WrappedDLMImporter)beanFactory.getBean(wrappedImporterBeanName);
	}
	
	public WrappedDLMXMLImporter createWrappedDLMXMLImporter() {
		return (WrappedDLMXMLImporter)beanFactory.getBean(wrappedXmlImporterBeanName);
	}

	public String getWrappedImporterBeanName() {
		return wrappedImporterBeanName;
	}

	public void setWrappedImporterBeanName(String wrappedImporterBeanName) {
		this.wrappedImporterBeanName = wrappedImporterBeanName;
	}

    public void setWrappedPreprocessorBeanName(String wrappedPreprocessorBeanName) {
        this.wrappedPreprocessorBeanName = wrappedPreprocessorBeanName;
    }

	public void setWrappedXmlImporterBeanName(String wrappedXmlImporterBeanName) {
		this.wrappedXmlImporterBeanName = wrappedXmlImporterBeanName;
	}

    public WrappedDLMDuplicatePreprocessor createWrappedDLMPreprocessor() {
        return (WrappedDLMDuplicatePreprocessor)beanFactory.getBean(wrappedPreprocessorBeanName);
    }
}
