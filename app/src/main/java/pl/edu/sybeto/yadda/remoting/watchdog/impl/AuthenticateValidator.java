/*
 * Checks that the repository accepts a login. It binds a new security session into the context's
 * session service, then logs in either anonymously or with login, password, client IP and domain.
 * A Permit decision counts as success and yields null, and any other decision yields FAILURE
 * issues. Any exception is caught and reported as a single FAILURE issue.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.impl;

import org.opensaml.lite.xacml.ctx.DecisionType.DECISION;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.SecuritySessionImpl;
import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.remoting.watchdog.IValidator;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue.Level;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.user.token.AnonymousToken;
import pl.edu.sybeto.yadda.service2.user.token.IpAwareLoginPasswordToken;
import pl.edu.sybeto.yadda.service2.usersession.ISessionService;

public class AuthenticateValidator implements IValidator<YaddaRepositoryContext> {

    protected Logger log = LoggerFactory.getLogger(getClass()); 
    
    protected String login;
    
    protected String password;
    
    protected String domain;
    
    /**
     * Client IP sent with both the session and the token; it can be overridden through
     * setIpAddress.
     */
    protected String ipAddress = "127.0.0.1";
    
    /**
     * When true, login, password and domain are ignored and an anonymous token carrying only the
     * IP is used.
     */
    protected boolean anonymous;
    
    /**
     * An explicitly set domain wins; otherwise the domain is built from the discoverer's
     * domain.root property plus a .dl suffix, so root 'abc' gives 'abc.dl'. With neither, null is
     * passed to the token.
     */
    protected String getDomain(YaddaRepositoryContext repositoryContext) {
        if (domain!=null) {
            return domain;
        }
        else {
            String domainRoot = repositoryContext.discoverer.getProperties().get("domain.root");
            if (domainRoot!=null) {
                return domainRoot + ".dl"; // domain derived from the repository's domain root
            }
        }
        return null;
    }
    
    
    @Override
    public ValidationIssue[] validate(YaddaRepositoryContext repositoryContext) {
        ISessionService sessionService = repositoryContext.getSessionService();
        IAuthenticationManager authnManager = repositoryContext.getAuthenticationManager();
        try {
            sessionService.bind("AasSecuritySession", new SecuritySessionImpl("wathchdog", ipAddress));
            LoginResult result;
            if (anonymous) {
                result = authnManager.login(new AnonymousToken(ipAddress));    
            } else {
                result = authnManager.login(new IpAwareLoginPasswordToken(login, password, ipAddress, getDomain(repositoryContext)));
            }
            if (result.getDecition()==DECISION.Permit) {
                return null;
            } else {
                // One slot for the decision summary plus one per error: two errors give a
                // three-element array, with each error issue carrying that error's throwable.
                ValidationIssue[] issues = new ValidationIssue[result.getErrors().size()+1];
                int i=0;
                issues[i++] = new ValidationIssue(Level.FAILURE, "Authentication failed. Decision is " + result.getDecition());
                for (AAError error : result.getErrors()) {
                    issues[i++] = new ValidationIssue(Level.FAILURE, "Authentication error " + error.toString(), error.getThrowable());                    
                }
                return issues;
                        
            }
        } catch(Exception e) {
            // Any exception from binding, logging in or reading the result ends here, yielding one
            // issue with the exception attached.
            return new ValidationIssue[] { new ValidationIssue(Level.FAILURE, "Exception thrown during authentication", e) };            
        }
        
    }


    public void setLogin(String login) {
        this.login = login;
    }


    public void setPassword(String password) {
        this.password = password;
    }


    public void setIpAddress(String addressIP) {
        this.ipAddress = addressIP;
    }


    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }


    public void setDomain(String domain) {
        this.domain = domain;
    }

}
