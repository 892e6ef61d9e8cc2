/*
 * Runs authentication requests through a chain of pluggable modules, picked by the request's mode
 * and ordered by a dependency graph. recalculate() must run after setModules() and before any
 * authenticate or refresh call, because it builds the graph, the mode and name maps, and clears
 * the chain cache that getFinalDeps fills. authenticate() locks the session, runs each module of
 * the mode's chain until one returns false, then re-checks every live authentication through
 * forceRefresh. refresh() drops expired authentications and re-checks the rest, using the same
 * chain lookup via reauthenticate.
 */
package pl.edu.sybeto.yadda.aal.authentication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.AalException;
import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.AalSessionService;
import pl.edu.sybeto.yadda.aal.Authentication;
import pl.edu.sybeto.yadda.aal.AuthenticationRequest;
import pl.edu.sybeto.yadda.aal.AuthenticationService;
import pl.edu.sybeto.yadda.aal.session.MockAalSessionServiceImpl;
import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.ConfigurableUtitlities;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.common.graph.GraphException;
import pl.edu.sybeto.yadda.common.graph.MappedDirectedGraph;

/**
 * Class AuthenticationService implementation
 * @see pl.edu.sybeto.yadda.aal.AuthenticationService
 * @see pl.edu.sybeto.yadda.aal.authentication.AuthenticationModule
 * @see pl.edu.sybeto.yadda.common.graph.MappedDirectedGraph
 */
public class AuthenticationServiceImpl implements AuthenticationService,
        Configurable {

    private static final Logger log = Logger
            .getLogger(AuthenticationServiceImpl.class);

    /**
     * Defaults to a mock session service until setSessionService replaces it; every overload that
     * takes a session id or uses the current session goes through it.
     */
    private AalSessionService sessionService = new MockAalSessionServiceImpl();

    private List modules = new ArrayList();

    /**
     * Static, so one counter is shared by every instance; each authenticate call stamps its
     * request with the next value.
     */
    private static int requestStamp = 0;

    private MappedDirectedGraph graph = new MappedDirectedGraph();

    /**
     * Mode to list of module names, in the order the modules appear in the configured list.
     */
    private Map modeMap = new HashMap();

    /**
     * Module name to module; getFinalDeps returns names, and this map turns them back into
     * modules.
     */
    private Map moduleMap = new HashMap();

    /**
     * Same names as modeMap, kept as a set for the membership test in getFinalDeps.
     */
    private Map modeMapSet = new HashMap();

    /**
     * Mode to finished chain; filled lazily by getFinalDeps and emptied by recalculate.
     */
    private Map cacheMap = new HashMap();

    private synchronized int getNextStamp() {
        return requestStamp++;
    }

    /*
     * (non-Javadoc)
     * 
     * @seepl.edu.icm.yadda.aal.AuthenticationService#authenticate(pl.edu.sybeto.
     * yadda.aal.AuthenticationRequest)
     */
    public AalSession authenticate(String sessionId,
            AuthenticationRequest request) throws AalException {
        return authenticate(sessionService.get(sessionId, false), request);
    }

    /*
     * (non-Javadoc)
     * 
     * @seepl.edu.icm.yadda.aal.AuthenticationService#authenticate(pl.edu.sybeto.
     * yadda.aal.AuthenticationRequest)
     */
    public AalSession authenticate(AuthenticationRequest request) throws AalException {
        return authenticate(sessionService.getCurrent(), request);
    }

    /**
     * Expands the mode's modules with all their graph dependencies, then keeps only names
     * registered for this mode, in the graph's order. For example, if module A handles "login" and
     * depends on B, which does not, the chain for "login" is just [A]. Callers check modeMap
     * first, because an unknown mode would give a null module list.
     */
    private synchronized List getFinalDeps(String mode) throws AalException {
        if (cacheMap.containsKey(mode))
            return (List) cacheMap.get(mode);
        List modules = (List) modeMap.get(mode);
        List res = null;
        try {
            res = graph.getFlattenedDeps(modules);
        } catch (GraphException e) {
            log.error("GraphError occured during getFlattenedDeps", e);
            throw new AalException(e);
        }
        List filtered = new ArrayList();

        Set s = (Set) modeMapSet.get(mode);
        for (int i = 0; i < res.size(); ++i) {
            if (s.contains(res.get(i)))
                filtered.add(res.get(i));
        }
        cacheMap.put(mode, filtered);
        return filtered;
    }
    
    /**
     * Returns null for a null session. Locking on the session makes concurrent requests for the
     * same session run one after another, and keeps refresh from changing its authentications
     * meanwhile.
     */
    public AalSession authenticate(AalSession session,
            AuthenticationRequest request) throws AalException {
        log.debug("Authenticating session " + session + " with request " + request);
        if(session == null) return null;
        synchronized (session) {
            session.setChanged(false);
            request.setStamp(getNextStamp());
            session.clearProblems();
            // An unknown mode either throws, when the request asks for error panic, or is recorded
            // as a session problem; in both cases changed stays false.
            if (!modeMap.containsKey(request.getMode())) {
                log.error("Unknown mode " + request.getMode() + " - ignoring");
                if (request.isErrorPanic()) {
                    throw new AalException("Unknown mode " + request.getMode());
                } else {
                    session.getProblems().add(
                            new AalException("Unknown mode " + request.getMode()));
                    return session;
                }
    
            }
            session.setChanged(true);
            List res = getFinalDeps(request.getMode());
            for (int i = 0; i < res.size(); i++) {
                AuthenticationModule module = (AuthenticationModule) moduleMap
                        .get(res.get(i));
                // A module returning false ends the chain, and forceRefresh is then skipped.
                if (!module.authenticate(session, request)) {
                    log.warn("authentication chain broken at module " + module);
                    return session;
                }
            }
            // Re-runs every live authentication so the session's groups and roles reflect all of
            // them, not only the one just added.
            forceRefresh(session);
            return session;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see pl.edu.sybeto.yadda.aal.Recalculatable#recalculate()
     */
    public void recalculate() throws AalException {
        // Entries that are not AuthenticationModule instances are skipped with a warning. For a
        // duplicate name, the first module is kept. A graph error aborts the rebuild with the maps
        // only partly filled.
        log.info("Recalculating dependancies");
        modeMap.clear();
        moduleMap.clear();
        cacheMap.clear();
        for (int i = 0; i < modules.size(); i++) {
            Object o = modules.get(i);
            if ((o instanceof AuthenticationModule) == false) {
                log.warn("Module at " + i + ":" + o
                        + " is not AuthenticationModule ");
            } else {
                AuthenticationModule m = (AuthenticationModule) o;
                if (moduleMap.containsKey(m.getName())) {
                    log.warn("Module at " + i + ":" + m
                            + " already defined as "
                            + moduleMap.get(m.getName()));
                } else {
                    try {
                        graph.addNode(m.getName(), m.getDependencies());
                    } catch (GraphException e) {
                        log
                                .error("Error building graph with node "
                                        + m.getName(), e);
                        throw new AalException("Error initializing graph", e);
                    }
                    moduleMap.put(m.getName(), m);
                    String[] modes = m.getModes();
                    // A module with no modes still enters the graph and moduleMap, but it is in no
                    // mode's set, so getFinalDeps never puts it in a chain.
                    if (modes == null
                            || modes.length < 1) {
                        log.warn("Empty mode list size for module "
                                + m.getName());
                    } else {
                        for (int j = 0; j < modes.length; ++j) {
                            if (!modeMap.containsKey(modes[j])) {
                                modeMap.put(modes[j], new ArrayList());
                                modeMapSet.put(modes[j], new HashSet());
                            }
                            List list = (List) modeMap.get(modes[j]);
                            list.add(m.getName());
                            Set set = (Set) modeMapSet.get(modes[j]);
                            set.add(m.getName());
                        }
                    }
                }
            }
        }
        try {
            graph.resolveDeps(false, false, false);
        } catch (GraphException e) {
            log.error("Error recalculating module graph", e);
            throw new AalException("Error recalculating graph", e);
        }
        // Any cycle makes the whole configuration fail.
        if (!graph.isDAG()) {
            throw new AalException("Cyclic dependancy found");
        }
    }

    public List getModules() {
        return modules;
    }

    public void setModules(List modules) {
        this.modules = modules;
    }

    /**
     * @return the session
     */
    public AalSessionService getSessionService() {
        return sessionService;
    }

    /**
     * @param session
     *            the session to set
     */
    public void setSessionService(AalSessionService session) {
        this.sessionService = session;
    }

    public AalSession refresh() {
        return refresh(sessionService.getCurrent());
    }

    
    /**
     * Builds a new set sorted by expire time, which refresh relies on. Deleted authentications are
     * left out, and every other one is re-checked and kept even when its module chain breaks.
     */
    protected void forceRefresh(AalSession session) {
        if(session == null) return;
        SortedSet queue = new TreeSet(Authentication.EXPIRE_TIME_CMP);
        
        SortedSet orig = session.getAuthentications();
        Iterator it = orig.iterator();
        while (it.hasNext()) {
            Authentication auth = (Authentication) it.next();
            if (auth.isDeleted())
                continue;
           reauthenticate(session, auth);
           queue.add(auth);
        }
        session.setAuthentications(queue);
    }
    /**
     * Runs at most one pass over the session under its lock. Returns null with a warning for a
     * null session.
     */
    public AalSession refresh(AalSession session) {
        if (session == null) {
            log.warn("Empty session");
            return null;
        }
        long ct = System.currentTimeMillis();
        boolean changed = false;
        synchronized (session) {
            SortedSet queue = session.getAuthentications();
            // Because the set is ordered by expire time, as forceRefresh builds it, the loop drops
            // entries from the front until the first one that has not expired. For example, with
            // expire times 100, 200 and 500 at time 250, the first two are dropped and the loop
            // stops at 500. Deleted entries are removed without marking the session changed.
            while (queue.isEmpty() == false) {
                Authentication auth = (Authentication) queue.first();
                if (auth.isDeleted()) {
                    queue.remove(auth);
                    continue;
                }
                if (auth.getExpireTime() > ct) {
                    break;
                }
                changed = true;
                queue.remove(auth);
                if (log.isDebugEnabled()) {
                    log.debug("authentication " + auth.getMode()
                            + " expiring");
                }
            }
            // Only when something expired are the remaining authentications re-run, so their
            // modules can rebuild the groups and roles.
            if (changed) {
                Iterator it = queue.iterator();
                while (it.hasNext()) {
                    Authentication auth = (Authentication) it.next();
                    reauthenticate(session, auth);
                }
            }
            session.setChanged(changed);
            return session;
        }
    }

    /**
     * Uses the same mode chain as authenticate, but calls each module's reauthenticate on one
     * stored authentication. An unknown mode becomes a session problem. A graph error ends the
     * call with nothing recorded, and a module returning false stops the chain.
     */
    private void reauthenticate(AalSession session, Authentication auth) {

        if (!modeMap.containsKey(auth.getMode())) {
            log.error("Unknown mode " + auth.getMode() + " - ignoring");
            session.getProblems().add(
                    new AalException("Unknown mode " + auth.getMode()));
            return;
        }
        List res;
        try {
            res = getFinalDeps(auth.getMode());
        } catch (AalException e) {
            return;
        }
        for (int i = 0; i < res.size(); i++) {
            AuthenticationModule module = (AuthenticationModule) moduleMap
                    .get(res.get(i));
            if (!module.reauthenticate(session, auth)) {
                log.warn("authentication chain broken");
                return;
            }
        }
    }

    /**
     * Reauthenticate session defined by passed sessionId - it's calses AalSessionService.get(sessionId).
     * 
     * @param sessionId
     * @return
     */
	public AalSession refresh(String sessionId) {
		// Looks the session up by id through the single-argument get, then refreshes it as above;
		// a null result gives null.
		return this.refresh(this.sessionService.get(sessionId));
	}

    /*
     * (non-Javadoc)
     * 
     * @see pl.edu.sybeto.yadda.bean.Configurable#isPrepared()
     */
    public Problem[] isPrepared() {
        // This and the next two lifecycle methods delegate to the configured modules, so each
        // module is checked, prepared and destroyed with this service.
        return ConfigurableUtitlities.arePrepared(modules.toArray());
    }

    /*
     * (non-Javadoc)
     * 
     * @see pl.edu.sybeto.yadda.bean.Configurable#prepare()
     */
    public void prepare() throws Exception {
        ConfigurableUtitlities.prepare(modules.toArray());
    }

    /*
     * (non-Javadoc)
     * 
     * @see pl.edu.sybeto.yadda.bean.Configurable#destroy()
     */
    public void destroy() throws Exception {
        ConfigurableUtitlities.destroy(modules.toArray());
    }

}
