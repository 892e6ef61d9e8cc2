/*
 * Resolves a service name to a live endpoint. The name is looked up in the services map of the
 * repository descriptor, and the first endpoint resolver in list order that supports the reference
 * either connects to it or reports its interface.
 */
package pl.edu.sybeto.yadda.service2.discover;

import java.util.List;

import pl.edu.sybeto.yadda.service2.EndpointReference;

public class SimpleServiceDiscoverer implements IServiceDiscoverer {
	
	protected List<IEndpointResolver> endpointResolvers;
	protected RepositoryDescriptor repositoryDescriptor;
	
	public Object getService(String serviceName) {
		EndpointReference er = repositoryDescriptor.getServices().get(serviceName);
		// An unknown name raises a RuntimeException instead of returning null.
		if (er == null) {
			throw new RuntimeException("Service "+serviceName+" not found in the repository");
		}
		// Order matters: when several resolvers support the same reference, only the earliest one
		// in the list is used.
		for (IEndpointResolver resolver : endpointResolvers) {
			if (resolver.supports(er)) {
				return resolver.connect(er);
			}
		}
		throw new RuntimeException("Service "+serviceName+" with on address "+er.getAddress()+" is not supported");
	}

	public List<IEndpointResolver> getEndpointResolvers() {
		return endpointResolvers;
	}

	public void setEndpointResolvers(List<IEndpointResolver> endpointResolvers) {
		this.endpointResolvers = endpointResolvers;
	}

	public RepositoryDescriptor getRepositoryDescriptor() {
		return repositoryDescriptor;
	}

	public void setRepositoryDescriptor(RepositoryDescriptor repositoryDescriptor) {
		this.repositoryDescriptor = repositoryDescriptor;
	}

	@SuppressWarnings("unchecked")
	public Class getServiceType(String serviceName) {
		EndpointReference er = repositoryDescriptor.getServices().get(serviceName);
		if (er == null) {
			throw new RuntimeException("Service "+serviceName+" not found in the repository");
		}
		// This uses the same lookup and resolver choice as getService, so the reported type
		// matches the endpoint getService would connect to, but nothing is connected.
		for (IEndpointResolver resolver : endpointResolvers) {
			if (resolver.supports(er)) {
				return resolver.getEndpointInterface(er);
			}
		}
		throw new RuntimeException("Service "+serviceName+" with on address "+er.getAddress()+" is not supported");
	}
	
}
