/*
 * Wraps a service discoverer, which is set up from a descriptor location, logs in to it, and hands
 * out repository facades (catalog, archive, browse, search) looked up by service name. New
 * contexts come from the static factory. It either logs the old context in again and reuses it, or
 * destroys it and builds a new one. The constructor sets up the discoverer before it logs in, and
 * destroy releases the discoverer.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Properties;

import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.remoting.watchdog.IRepositoryContext;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.service2.user.token.AnonymousToken;
import pl.edu.sybeto.yadda.service2.user.token.IpAwareLoginPasswordToken;
import pl.edu.sybeto.yadda.service2.usersession.ISessionService;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;

public class YaddaRepositoryContext implements IRepositoryContext {
    
    
    /**
     * Created with the instance, before the constructor body runs; the factory reads it directly
     * on an old context to check whether its descriptor was updated.
     */
    ServiceDiscoverer discoverer = new ServiceDiscoverer();
    
    private YaddaRepositoryContext(Properties properties) throws MalformedURLException, Exception {
        try {
            discoverer.setDescriptorUrl(properties.getProperty("descriptorLocation"));
            discoverer.afterPropertiesSet();
        } catch (Exception e) {
            Exception e2 = new Exception("Url is: "+ properties.getProperty("descriptorLocation"),e);
            throw e2;
        }
        // If login fails, the already set-up discoverer is destroyed before the wrapped exception
        // is thrown. Any error from that destroy is dropped so the login failure is what reaches
        // the caller. A failure in the setup step above is rethrown without any destroy.
        try {
            login(properties);
        } catch (Exception e) {
            try { discoverer.destroy(); } catch (Exception ex) {}
            Exception e2 = new Exception("Url is: "+ properties.getProperty("descriptorLocation"),e);
            throw e2;
        }
        
    }
    
    
    /**
     * An explicit "domain" property wins; otherwise the discoverer's "domain.root" gets ".dl"
     * appended, e.g. root "lib" gives "lib.dl". With neither set the result is null.
     */
    protected String getDomain(Properties properties) {
        String domain = properties.getProperty("domain");
        if (domain != null) return domain;
        if (this.discoverer != null) {
            String domainRoot = this.discoverer.getProperties().get("domain.root");
            if (domainRoot!=null) return domainRoot+".dl";
            else return null;
        }
        return null;
        
            
    }
    public void login(Properties properties)
    {
            String ip = null;
            String login = null;
            String password = null;
            String domain = null;
            
        // Nothing happens on an unsecured discoverer, so all four properties are then ignored.
        if (this.discoverer.isSecured())
            {
                ip= properties.getProperty("ip");
                login = properties.getProperty("login");
                password =  properties.getProperty("password");
                domain = getDomain(properties);
                
                // With both login and password set, a named token carrying the domain is used; if
                // either is missing, an anonymous token with only the IP is used.
                if (ip==null) ip="127.0.0.1";
                if (login!=null && password!=null)  discoverer.getAuthenticationManager().login(new IpAwareLoginPasswordToken(login, password, ip, domain));
                else  discoverer.getAuthenticationManager().login(new AnonymousToken(ip));   
            }
    }

    @Override
    public void logout() {
    }
    
    public static YaddaRepositoryContext checkContextAlternativlyGetNew(YaddaRepositoryContext oldContext, Properties props) throws IOException, MalformedURLException, Exception {
        try {
            // Any exception thrown while checking the old context (for example from the catalog
            // lookup) lands in the catch below. That destroys the old context and falls through to
            // building a new one.
            if (oldContext == null || oldContext.discoverer.isDescriptorUpdated() || 
                    (oldContext.getCatalog().getObject(new YaddaObjectID("jjjjjj")) != null && oldContext.getCatalog().getObject(new YaddaObjectID("jjjjjj"))==null)) {
                
                if (oldContext != null) {
                    oldContext.destroy();
                    LoggerFactory.getLogger(WatchedRepositoryBase.class).debug("New context with destroying old one " + props.getProperty("descriptorLocation"));
                } else {
                    LoggerFactory.getLogger(WatchedRepositoryBase.class).debug("New context without destroying old one " + props.getProperty("descriptorLocation"));
                }
            } else {
                LoggerFactory.getLogger(WatchedRepositoryBase.class).debug("Returning old contekst:  " + props.getProperty("descriptorLocation"));
                // A reused context is logged in again with the new properties before it is
                // returned.
                oldContext.login(props);
                return oldContext;
            }
        } catch (Exception e) {
            try {
                if (oldContext != null) oldContext.destroy();
            } catch (Exception ex) {
            }
        }
        return new YaddaRepositoryContext(props);
    }
    
    
    /**
     * Each getter casts the service registered under its name, so a service of another type raises
     * ClassCastException at the call site.
     */
    public ICatalogFacade<String> getCatalog() throws ServiceDiscoverer.ServiceNotDefinedException, ServiceDiscoverer.ObjectForServiceNotCreatedProparly {
        return (ICatalogFacade<String>) discoverer.getService("catalog");
    }


    public IArchiveFacade2 getArchive() throws ServiceDiscoverer.ServiceNotDefinedException, ServiceDiscoverer.ObjectForServiceNotCreatedProparly {
        return (IArchiveFacade2) discoverer.getService("archive3");
    }
    
    public IBrowserFacade getBrowser() throws ServiceDiscoverer.ServiceNotDefinedException, ServiceDiscoverer.ObjectForServiceNotCreatedProparly {
        return (IBrowserFacade) discoverer.getService("browse");
    }
    
    public ISearchFacade getSearch() throws ServiceDiscoverer.ServiceNotDefinedException, ServiceDiscoverer.ObjectForServiceNotCreatedProparly {
        return (ISearchFacade) discoverer.getService("search");
    }


    public ISessionService getSessionService() {
        return discoverer.getSessionService();
    }


    public IAuthenticationManager getAuthenticationManager() {
        return discoverer.getAuthenticationManager();
    }


    /**
     * Errors from the discoverer are logged, not thrown, so callers cannot tell whether release
     * succeeded.
     */
    @Override
    public void destroy() {
        try {
            discoverer.destroy();
        } catch (Exception ex) {
            LoggerFactory.getLogger(YaddaRepositoryContext.class).error("Exception caught", ex);
        }
    }

}
