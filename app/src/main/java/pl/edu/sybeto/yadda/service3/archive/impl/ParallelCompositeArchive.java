/*
 * Fans each archive request out to a map of named IArchive2 services and merges their answers
 * behind one IArchive2. getObject first asks the archive the resolver picks and falls back to
 * asking every service in parallel through processParalelly; queryObjects always goes parallel and
 * joins the pages. Both listObjects overloads walk the services one by one in map order and pack
 * each service's resumption token into one newline-separated token, so the map must keep the same
 * order between pages. When checkServiceVersion is set, afterPropertiesSet checks each service's
 * API version once the bean is configured.
 */
package pl.edu.sybeto.yadda.service3.archive.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.VersionHelper;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.IdResponse;
import pl.edu.sybeto.yadda.service2.archive.ListArchiveRequest;
import pl.edu.sybeto.yadda.service2.archive.RetrieveResponse;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ICompositeArchiveResolver;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectRequest;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectResponse;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectsRequest;
import pl.edu.sybeto.yadda.service3.archive.IArchive2;
import pl.edu.sybeto.yadda.service3.archive.ListArchiveObjects2Response;
import pl.edu.sybeto.yadda.service3.archive.ListArchiveRequest2;
import pl.edu.sybeto.yadda.service3.archive.RetrieveRequest;
import pl.edu.sybeto.yadda.tools.ThreadPerTaskExecutor;

/**
 * Composite archive that calls all services in parallel; only getObject()
 * returns the response of a single 'properly' responding service.
 */
public class ParallelCompositeArchive implements IArchive2, InitializingBean{

    protected Log log = LogFactory.getLog(getClass());
    
    /**
     * Feature names reported by getFeatures, which hands out a new HashSet built from this one
     * rather than the set itself.
     */
    protected final Set<String> FEATURES = new HashSet<String>();
    
    /**
     * Keys name the services in the per-request maps and in warning logs; iteration order fixes
     * each service's slot in the merged listObjects token.
     */
    protected Map<String, IArchive2> archiveServices;
    
    /**
     * Chooses the preferred archive for an ID in getObject; a null choice sends the lookup
     * straight to all services.
     */
    protected ICompositeArchiveResolver archiveResolver;

    protected boolean checkServiceVersion = true;

    /**
     * Runs the Runnables built by processParalelly, one per requested service.
     */
    protected Executor executor = new ThreadPerTaskExecutor();
    
    protected String archiveId;
    
    /**
     * Runs one request against one archive; the runners in getObject and queryObjects catch
     * exceptions and return a "CLI" error response instead, so a failing service still yields a
     * map entry.
     */
    protected static interface IServiceExecutor<REQ, RES>{
        RES execute(IArchive2 archive, REQ request);
    }
    
    /**
     * Submits one task per service whose key is in requests and blocks until all finish, returning
     * key to response. The latch counts every service, and skipped ones count down at once: with 3
     * services and 2 requests the latch starts at 3, drops to 2 in the loop and reaches 0 after
     * both tasks end.
     */
    protected <REQ, RES> Map<String, RES> processParalelly(final Map<String, REQ> requests, 
                                                           final IServiceExecutor<REQ, RES> requestRunner) throws InterruptedException {
        // Synchronized because tasks on different threads put into it at the same time.
        final Map<String, RES> responses = Collections.synchronizedMap(new HashMap<String, RES>());
        
        final CountDownLatch doneSignal = new CountDownLatch(archiveServices.size());
        
        for (final Entry<String, IArchive2> archiveEntry: archiveServices.entrySet()) {
            if(requests.containsKey(archiveEntry.getKey())) {
                Runnable r = new Runnable() {
                    public void run() {
                        try {
                            responses.put(archiveEntry.getKey(), 
                                          requestRunner.execute(archiveEntry.getValue(),
                                                                requests.get(archiveEntry.getKey())));
                        } finally {
                            // Counting down in finally keeps await from hanging if the runner
                            // throws; that service's entry is then just absent.
                            doneSignal.countDown();
                        }
                    }
                };
                executor.execute(r);
            } else {
                doneSignal.countDown();
            }
        }
        
        // An interrupt here propagates to the caller, which turns it into an error response.
        doneSignal.await();
        
        return responses;
    }
    
    /**
     * Asks every service for its version; the first one that answers with an error or an
     * incompatible version stops the loop with a RuntimeException, failing bean initialisation.
     */
    public void afterPropertiesSet() throws Exception {
        if(checkServiceVersion) {
            for(IArchive2 archive: archiveServices.values()) {
                GetVersionResponse resp = archive.getVersionResponse(new GenericRequest());
                if(!resp.isOK()) {
                    throw new RuntimeException(resp.getError().toString());
                }
                if (!VersionHelper.isCompatible(resp.getVersion(), VersionHelper.currentAPIVersion())) {
                    throw new RuntimeException("Incompatible version of the used service " + resp.getVersion() + ", supported version is " + VersionHelper.currentAPIVersion()); 
                }
            }
        }
    }
    
	public GetArchive2ObjectResponse getObject(GetArchive2ObjectRequest request) {
	    // The caller's flag is saved and then cleared on the shared request, so a missing object
	    // comes back empty rather than as an error and the other archives can still be tried; the
	    // caller's request object keeps the cleared flag.
	    boolean throwExceptionIfNotExists = request.isThrowExceptionIfNotExists();
	    request.setThrowExceptionIfNotExists(false);
		IArchive2 defaultArchive = resolveArchive(request.getId());
		if (defaultArchive != null) {
			GetArchive2ObjectResponse response = defaultArchive.getObject(request);
			// A result or an error from the resolved archive ends the lookup; only an empty answer
			// falls through to the parallel search, which asks that archive again.
			if (response.getResult() != null || response.getError() != null) {
				return response;
			}
		}
		
	    IServiceExecutor<GetArchive2ObjectRequest, GetArchive2ObjectResponse> requestRunner = 
	                                                  new IServiceExecutor<GetArchive2ObjectRequest, GetArchive2ObjectResponse>() {
            public GetArchive2ObjectResponse execute(IArchive2 archive, GetArchive2ObjectRequest request) {
                try {
                    // Each service gets a new request constructed from the shared one rather than
                    // the shared instance itself.
                    return archive.getObject(new GetArchive2ObjectRequest(request));
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    GetArchive2ObjectResponse result = new GetArchive2ObjectResponse();
                    result.setError(new YaddaError("CLI", e.getMessage()));
                    return result;
                }
            }
        };
        
        Map<String, GetArchive2ObjectRequest> requests = new HashMap<String, GetArchive2ObjectRequest>();
        for (final Entry<String, IArchive2> archiveEntry: archiveServices.entrySet()) {
            requests.put(archiveEntry.getKey(), request);
        }
        
        try {
            Map<String, YaddaError> errors = new HashMap<String, YaddaError>();
            
            Map<String, GetArchive2ObjectResponse> responses = processParalelly(requests, requestRunner);
            
            // The first response with a result wins even if errors came earlier; HashMap order is
            // unspecified, so when several services hold the object, which copy is returned is not
            // defined.
            for(Entry<String, GetArchive2ObjectResponse> response: responses.entrySet()) {
                if (response.getValue().getResult() != null) {
                    return response.getValue();
                } else if (response.getValue().getError() != null) {
                    errors.put(response.getKey(), response.getValue().getError());
                }
            }
            if(!errors.isEmpty()) {
                GetArchive2ObjectResponse resp = new GetArchive2ObjectResponse();
                // A single error is passed through unchanged; two or more become a generic
                // "Multiple errors", with each detail only logged.
                if(errors.size() == 1) {
                    resp.setError(errors.values().iterator().next());
                    return resp;
                } else {
                    for(Entry<String, YaddaError> err: errors.entrySet()) {
                        log.warn(err.getKey() + ":" + err.getValue().getMssg(), err.getValue().getException());
                    }
                    resp.setError(new YaddaError("Multiple errors"));
                    return resp;
                }
            }
        } catch (InterruptedException e) {
            GetArchive2ObjectResponse result = new GetArchive2ObjectResponse();
            result.setError(new YaddaError("Interrupted exception in " + getClass().getName()));
            return result;
        }
            
        // No result and no error anywhere: an empty response, carrying a not-found error only if
        // the caller first asked for one.
        GetArchive2ObjectResponse response = new GetArchive2ObjectResponse();
        if(throwExceptionIfNotExists) {
                response.setError(new YaddaError("Element " + request.getId() + " not found"));
        }
        return response;        
	}

    /**
     * Example with three services and token "a\n\nc\n": the trailing newline is removed, the split
     * gives ["a","","c"], the first and third services continue from "a" and "c", and the second,
     * already finished, is skipped.
     */
    public ListArchiveObjects2Response listObjects(ListArchiveRequest request) {
        List<ArchiveObject2Meta> results = new LinkedList<ArchiveObject2Meta>();
        // merged token: per-archive resumption tokens, each followed by '\n', in archiveServices order
        StringBuffer mergedToken = new StringBuffer();
        
        String[] inputTokens = null;
        if(request.getResumptionToken() != null) {
            // splitPreserveAllTokens keeps the empty slots of finished services; a slot count that
            // differs from the service count is rejected as an invalid token.
            inputTokens = StringUtils.splitPreserveAllTokens(StringUtils.removeEnd(request.getResumptionToken(), "\n"), '\n');
            if(inputTokens.length != archiveServices.size()) {
                return new ListArchiveObjects2Response(new YaddaError("XX", "Invalid token" + request.getResumptionToken()));
            }
        }
        
        int i = 0;
        boolean hasToken = false;
        for(IArchive2 archive: archiveServices.values()) {
            ListArchiveObjects2Response resp = null;
            
            if(inputTokens != null) {
                String inputToken = inputTokens[i];
                // An empty slot means that service has no more pages; resp stays null, so nothing
                // is added and its slot stays empty in the next token.
                if (!StringUtils.isEmpty(inputToken)) {
                    ListArchiveRequest request2 = new ListArchiveRequest(inputToken);
                    // The continuation request is built only from the token, so the caller's auth
                    // headers are copied onto it.
                    request2.setAuthHeaders(request.getAuthHeaders());
                    resp = archive.listObjects(request2);
                } 
            } else {
                // First page: the caller's request goes unchanged to every service.
                resp = archive.listObjects(request);
            }
            
            if(resp != null) {
                if(resp.getError() != null) {
                    // The first service error aborts the whole listing and drops the pages already
                    // gathered.
                    return new ListArchiveObjects2Response(resp.getError());
                } else {
                    if(resp.getResumptionToken() != null) {
                        hasToken = true;
                        mergedToken.append(resp.getResumptionToken());
                    }
                    results.addAll(resp.getPage());
                }
            }
            i++;
            // A separator is appended for every service, with or without a token, so each service
            // keeps its slot position.
            mergedToken.append('\n');
        }
        // Null when no service returned a token, which marks the listing as complete.
        String token = hasToken ? mergedToken.toString() : null;
        return new ListArchiveObjects2Response(results, token);
    }
    
    /**
     * Same slot-per-service token scheme as the ListArchiveRequest overload, for
     * ListArchiveRequest2.
     */
    public ListArchiveObjects2Response listObjects(ListArchiveRequest2 request) {
        List<ArchiveObject2Meta> results = new LinkedList<ArchiveObject2Meta>();
        StringBuffer mergedToken = new StringBuffer();
        
        String[] inputTokens = null;
        if(request.getResumptionToken() != null) {
            inputTokens = StringUtils.splitPreserveAllTokens(StringUtils.removeEnd(request.getResumptionToken(), "\n"), '\n');
            if(inputTokens.length != archiveServices.size()) {
                return new ListArchiveObjects2Response(new YaddaError("XX", "Invalid token" + request.getResumptionToken()));
            }
        }
        
        int i = 0;
        boolean hasToken = false;
        for(IArchive2 archive: archiveServices.values()) {
            ListArchiveObjects2Response resp = null;
            
            if(inputTokens != null) {
                String inputToken = inputTokens[i];
                if (!StringUtils.isEmpty(inputToken)) {
                    ListArchiveRequest2 request2 = new ListArchiveRequest2(inputToken);
                    request2.setAuthHeaders(request.getAuthHeaders());
                    resp = archive.listObjects(request2);
                } 
            } else {
                resp = archive.listObjects(request);
            }
            
            if(resp != null) {
                if(resp.getError() != null) {
                    return new ListArchiveObjects2Response(resp.getError());
                } else {
                    if(resp.getResumptionToken() != null) {
                        hasToken = true;
                        mergedToken.append(resp.getResumptionToken());
                    }
                    results.addAll(resp.getPage());
                }
            }
            i++;
            mergedToken.append('\n');
        }
        
        String token = hasToken ? mergedToken.toString() : null;
        return new ListArchiveObjects2Response(results, token);
    }
    
    /**
     * Sends the same query to every service in parallel and joins all pages into one list; any
     * error replaces the whole result.
     */
    public ListArchiveObjects2Response queryObjects(GetArchive2ObjectsRequest request) {
        IServiceExecutor<GetArchive2ObjectsRequest, ListArchiveObjects2Response> requestRunner = 
            new IServiceExecutor<GetArchive2ObjectsRequest, ListArchiveObjects2Response>() {
            public ListArchiveObjects2Response execute(IArchive2 archive, GetArchive2ObjectsRequest request) {
                try {
                    return archive.queryObjects(new GetArchive2ObjectsRequest(request));
                } catch (Exception e) {
                    log.error(e.getMessage(), e);
                    ListArchiveObjects2Response result = new ListArchiveObjects2Response();
                    result.setError(new YaddaError("CLI", e.getMessage()));
                    return result;
                }
            }
        };
        
        Map<String, GetArchive2ObjectsRequest> requests = new HashMap<String, GetArchive2ObjectsRequest>();
        for (final Entry<String, IArchive2> archiveEntry: archiveServices.entrySet()) {
            requests.put(archiveEntry.getKey(), request);
        }
        
        List<ArchiveObject2Meta> results = new LinkedList<ArchiveObject2Meta>();
        try {
            Map<String, YaddaError> errors = new HashMap<String, YaddaError>();
            
            Map<String, ListArchiveObjects2Response> responses = processParalelly(requests, requestRunner);
            
            for(Entry<String, ListArchiveObjects2Response> response: responses.entrySet()) {
                // Error responses built by the runner may have no page, hence the null check.
                if(response.getValue().getPage() != null) {
                    results.addAll(response.getValue().getPage());
                }
                if (response.getValue().getError() != null) {
                    errors.put(response.getKey(), response.getValue().getError());
                }
            }
            // Results already gathered are discarded if any service reported an error; one error
            // passes through, several become "Multiple errors".
            if(!errors.isEmpty()) {
                ListArchiveObjects2Response resp = new ListArchiveObjects2Response();
                if(errors.size() == 1) {
                    resp.setError(errors.values().iterator().next());
                } else {
                    for(Entry<String, YaddaError> err: errors.entrySet()) {
                        log.warn(err.getKey() + ":" + err.getValue().getMssg(), err.getValue().getException());
                    }
                    resp.setError(new YaddaError("Multiple errors"));
                }
                return resp;
            }
        } catch (InterruptedException e) {
            ListArchiveObjects2Response result = new ListArchiveObjects2Response();
            result.setError(new YaddaError("Interrupted exception in " + getClass().getName()));
            return result;
        }

        // The merged list is one page with no resumption token.
        return new ListArchiveObjects2Response(results, null);
    }

    /**
     * Answers every call with a "Not implemented" error response.
     */
    public RetrieveResponse readChunk(RetrieveRequest request) {
    	return new RetrieveResponse(new YaddaError("XX", "Not implemented"));
    }
    
    
    public IdResponse getArchiveId(GenericRequest request) {
        return new IdResponse(archiveId);
    }

    public GetFeaturesResponse getFeatures(GetFeaturesRequest request) {
        GetFeaturesResponse resp = new GetFeaturesResponse();
        resp.setFeatures(new HashSet<String>(FEATURES));
        return resp;
    }
    
    
    /**
     * Protected hook over the resolver; a null return makes getObject search all services.
     */
    protected IArchive2 resolveArchive(YaddaObjectID objectId) {
    	return archiveResolver.resolve(objectId);
    }
    
    
    /**
     * Reports this composite's own API version, not those of its services.
     */
    public GetVersionResponse getVersionResponse(GenericRequest request) {
        return new GetVersionResponse(VersionHelper.currentAPIVersion());
    }

    @Required
    public void setArchiveServices(Map<String, IArchive2> archiveServices) {
        this.archiveServices = archiveServices;
    }
    @Required
    public void setArchiveResolver(ICompositeArchiveResolver archiveResolver) {
        this.archiveResolver = archiveResolver;
    }

    /**
     * Defaults to true; false skips the startup version check.
     */
    public void setCheckServiceVersion(boolean checkServiceVersion) {
        this.checkServiceVersion = checkServiceVersion;
    }
}
