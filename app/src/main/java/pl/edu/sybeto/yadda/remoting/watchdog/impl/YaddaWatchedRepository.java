package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import java.util.Properties;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.io.Resource;

public class YaddaWatchedRepository extends WatchedRepositoryBase<YaddaRepositoryContext> {

	Resource contextUrl; 
	Properties properties;

	/**
	 * Fetches remote repository service specified by properties
	 * and creates a new context or returns a previous one if it is still valid.
	 * In the later case, the previously created context must remain untouched.
	 */
	@Override
	protected YaddaRepositoryContext checkAndBuildRepositoryContext(YaddaRepositoryContext oldContext) throws Exception {
		
		// YaddaRepositoryContext decides whether the old context is still valid and builds a new
		// one from properties if not. The base class keeps the old one if this throws.
		return YaddaRepositoryContext.checkContextAlternativlyGetNew(oldContext, properties);
		
	}
	
	@Required
	public void setContextUrl(Resource contextUrl) {
		this.contextUrl = contextUrl;
	}
	
	public void setProperties(Properties properties) {
		this.properties = properties;
	}

}
