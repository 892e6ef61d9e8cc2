/*
 * Spring factory bean that looks up a named service through an IServiceDiscoverer on the first
 * request and caches it, so the context sees one shared instance.
 */
package pl.edu.sybeto.yadda.service2.discover;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

public class DiscoveredServiceFactory implements FactoryBean, InitializingBean {
	
	protected static Log log = LogFactory.getLog(DiscoveredServiceFactory.class);

	protected IServiceDiscoverer serviceDiscoverer;
	
	protected String serviceName;
	
	protected Object service = null;
	
	public void afterPropertiesSet() throws Exception {
		// Start-up fails when no discoverer was injected. The service name is not checked here.
		if (serviceDiscoverer==null) {
			throw new IllegalStateException();
		}
	}

	public Object getObject() throws Exception {
		// If the discoverer returns null, the cache stays empty and the next call asks again.
		if (service == null) {
			service = serviceDiscoverer.getService(serviceName);
			log.info("Discovered service"+serviceName+" as "+service);
		}
		return service;
	}

	public Class getObjectType() {
		// Spring may ask for the type before properties are set, and returning null tells it the
		// type is not yet known.
		if (serviceDiscoverer == null) {
			return null;
		}
		return serviceDiscoverer.getServiceType(serviceName);
	}

	public boolean isSingleton() {
		return true;
	}

	public void setServiceDiscoverer(IServiceDiscoverer serviceDiscoverer) {
		this.serviceDiscoverer = serviceDiscoverer;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

}
