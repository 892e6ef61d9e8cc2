/*
 * Keeps an in-memory copy of keyword collections, their per-language dictionaries and keywords,
 * mirrored from a remote keyword server. Every write goes to the server first and touches the
 * local copy only after the server accepts it. Bootstrap runs on an executor and loads each
 * configured collection, taking dictionaries from the optional local cache and catching them up
 * through server changelogs, or else paging all keywords in from the server. Writes send the local
 * version with the request and then adopt the version the server returns, or schedule an
 * asynchronous changelog sync when the server asks for one. Where code holds both a collection
 * lock and a dictionary lock, it takes the collection lock first.
 */
package pl.edu.sybeto.yadda.service2.keyword.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.task.TaskExecutor;

import pl.edu.sybeto.yadda.service2.GenericMessage;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.keyword.AddKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.GetChangelogRequest;
import pl.edu.sybeto.yadda.service2.keyword.GetChangelogResponse;
import pl.edu.sybeto.yadda.service2.keyword.GetKeywordObjectResponse;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordServiceServer;
import pl.edu.sybeto.yadda.service2.keyword.INotifiableKeywordService;
import pl.edu.sybeto.yadda.service2.keyword.ISReadyResponse;
import pl.edu.sybeto.yadda.service2.keyword.IdHelper;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionary;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordException;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation;
import pl.edu.sybeto.yadda.service2.keyword.KeywordServiceCloneHelper;
import pl.edu.sybeto.yadda.service2.keyword.ListCollectionsRequest;
import pl.edu.sybeto.yadda.service2.keyword.ListCollectionsResponse;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsResponse;
import pl.edu.sybeto.yadda.service2.keyword.RemoveKeywordsResponse;
import pl.edu.sybeto.yadda.service2.keyword.StoreKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.StoreKeywordObjectResponse;
import pl.edu.sybeto.yadda.service2.keyword.SynchronizedKeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.TypedKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.VersionHelper;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.changelog.HierarchicalChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.client.cache.IDictionaryCache;
import pl.edu.sybeto.yadda.service2.keyword.event.AbstractStatefulEvent.State;
import pl.edu.sybeto.yadda.service2.keyword.event.BootstrapEvent;
import pl.edu.sybeto.yadda.service2.keyword.event.IEventListener;
import pl.edu.sybeto.yadda.service2.keyword.event.IEventProducer;
import pl.edu.sybeto.yadda.service2.keyword.event.ImportEvent;
import pl.edu.sybeto.yadda.service2.keyword.event.SynchronizationEvent;
import pl.edu.sybeto.yadda.service2.keyword.event.UpdateEvent;
import pl.edu.sybeto.yadda.service2.keyword.filter.ExactMatchKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.IKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.RegexpKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.TokenFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.lock.ILockManager;
import pl.edu.sybeto.yadda.service2.keyword.lock.LockManagerException;
import pl.edu.sybeto.yadda.service2.keyword.matcher.IKeywordMatcher;
import pl.edu.sybeto.yadda.service2.keyword.matcher.IKeywordMatcherBuilder;

/**
 * Client-side keyword service built on MemoryBasedKeywordService, whose data map, lockManager, log
 * and matchersMap it uses. Reads are served from memory, while writes and changes are pushed to
 * keywordServiceServer and mirrored locally. It is a Spring InitializingBean, so bootstrap starts
 * once all properties have been injected.
 */
public class KeywordServiceClient extends MemoryBasedKeywordService implements INotifiableKeywordService, InitializingBean {

	/**
	 * Remote service holding the authoritative data; every load, write and changelog request goes
	 * through it.
	 */
	protected IKeywordServiceServer keywordServiceServer;
	/**
	 * Collection names to load; when null, bootstrap and performSync load every collection the
	 * server lists.
	 */
	protected List<String> handledCollections;
	/**
	 * When true, a server reply with no version turns an otherwise successful write into an error
	 * response, although the local change has already been applied by then.
	 */
	protected boolean throwExcWhenVersionMissing = true;
	/**
	 * Upper bound on nested performDictSync calls; with 10, depths 0 through 10 are allowed and
	 * depth 11 throws.
	 */
	protected int maxSyncRecursionDepth = 10;
	/**
	 * Runs the bootstrap task; afterPropertiesSet needs it, so it must be set before the bean is
	 * initialised.
	 */
	protected TaskExecutor bootstrapTaskExecutor;
	/**
	 * Runs the sync tasks that handleDictVersion and storeObject schedule when the server asks for
	 * synchronization.
	 */
	protected TaskExecutor syncTaskExecutor;
	/**
	 * Receives bootstrap, import, synchronization and update events; event listener registration
	 * is delegated to it as well.
	 */
	protected IEventProducer eventProducer;
 	/**
 	 * Volatile because it is set on the bootstrap executor thread and read by isReady and
 	 * performSync on other threads.
 	 */
 	protected volatile boolean isBeingBootstrapped = false;
 	/**
 	 * Set while performSync runs, so that a second sync or a bootstrap-time sync is skipped.
 	 */
 	protected volatile boolean isBeingSynced = false;
 	/**
 	 * Ongoing import events are sent each time the keyword count crosses a multiple of this value.
 	 * It must not be zero, because retrieveKeywords divides by it.
 	 */
 	protected int divKeywordsCountEvent = 10000;
 	/**
 	 * Page size sent with each listKeywords request while paging a dictionary in from the server.
 	 */
 	protected int bootstrapPackageSize = 200;
 	/**
 	 * Optional on-disk or other persistent dictionary cache; null disables cache reads in
 	 * loadCollections and cache writes in loadCollections and destroy.
 	 */
 	protected IDictionaryCache localCache;
	
	/**
	 * Spring calls this after injection; it only hands the bootstrap task to
	 * bootstrapTaskExecutor, so it returns before loading ends unless that executor runs tasks
	 * inline.
	 */
	public void afterPropertiesSet() throws Exception {
		bootstrap();
	}

	
	@Override
	public void destroy() throws Exception {
		// Lets the base service shut down first, then writes each in-memory dictionary to
		// localCache if its version differs from the cached one.
		super.destroy();
		
		if (localCache != null) {
			log.info("on-destroy: caching dictionaries of all collections...");
			String[] collIds = null;
			// The keys are copied under the data monitor so the loop below does not hold that
			// monitor while it takes locks and writes to the cache.
			synchronized (data) {
				collIds = data.keySet().toArray(new String[data.keySet().size()]);
			}
			for (String collId : collIds) {
				try {
					try {
						lockManager.lock(collId, KeywordObjectType.COLLECTION, ILockManager.LockType.READ);
						// The collection is fetched again under its read lock because it may have
						// been removed after the keys were copied; in that case it is skipped, and
						// the finally block still releases the lock.
						SynchronizedKeywordCollection coll = data.get(collId);
						if (coll == null) {
							continue;
						}
						for (IKeywordDictionaryMeta dict : coll.getDictionaryMap().values()) {
							lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.READ);
							try {
								// Comparing with the cached version avoids rewriting dictionaries
								// that are unchanged since the last caching; a dictionary not yet
								// cached is written, unless checkVersion happens to return a value
								// equal to its version.
								if (!dict.getVersion().equals(localCache.checkVersion(dict.getId()))) {
									long startTime = System.currentTimeMillis();
									// The cast relies on the collection map holding full
									// KeywordDictionary objects, which loadCollections and the
									// store paths put there.
									localCache.cache((KeywordDictionary)dict);
									log.info("dictionary " + dict.getId() + " cached in " + (System.currentTimeMillis() - startTime) + " ms");
								}
							} finally {
								lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.READ);
							}
						}
					} finally {
						lockManager.unlock(collId, KeywordObjectType.COLLECTION, ILockManager.LockType.READ);
					}
				} catch (LockManagerException e) {
					// Any lock failure stops the whole shutdown caching loop, so later collections
					// are not cached.
					throw new KeywordException("exception occurred when handling locks for collection " + collId, e);
				}
			}
			
		}
	}

		
	/**
	 * bootstraping of all (environment eventually) configured collections
	 */
	protected void bootstrap() {
		// The whole load happens on the executor; isReady reports false until the finally block
		// below clears the flag.
		bootstrapTaskExecutor.execute(new Runnable() {
			
			public void run() {

				
				try {
					KeywordServiceClient.this.isBeingBootstrapped = true;
					KeywordServiceClient.this.eventProducer.sendEvent(new BootstrapEvent(State.STARTED));

					// Previously loaded collections are dropped, so a bootstrap always rebuilds
					// the in-memory state from scratch.
					data.clear();
					
					List<String> collectionIds = new ArrayList<String>();
					
					if (KeywordServiceClient.this.handledCollections != null) {
				
						for (String currentCollName : KeywordServiceClient.this.handledCollections) {
							// Each configured name is resolved to ids with an exact, non-wildcard
							// name filter; one name may yield several ids. A failed lookup is only
							// logged, so the other names still load.
							ListCollectionsResponse listCollResp = KeywordServiceClient.this.keywordServiceServer.listCollections(new ListCollectionsRequest(new ExactMatchKeywordFilter(currentCollName, false)));
							if (listCollResp.isOK()) {
								collectionIds.addAll(listCollResp.getCollectionsIds());
							} else {
								KeywordServiceClient.this.log.error("unable to load collection: " + currentCollName + ": " + listCollResp.getError().getMssg(), listCollResp.getError().getException());
							}
						}
					} else {
						KeywordServiceClient.this.log.warn("no collections were specified, loading all");
						// A null filter lists every collection on the server.
						ListCollectionsResponse listCollResp = KeywordServiceClient.this.keywordServiceServer.listCollections(new ListCollectionsRequest((IKeywordFilter)null));
						if (listCollResp.isOK()) {
							collectionIds.addAll(listCollResp.getCollectionsIds());
						} else {
							KeywordServiceClient.this.log.error("unable to load collections: " + listCollResp.getError().getMssg(), listCollResp.getError().getException());
						}
						
						
					}
					
					try {
						// Collections are loaded only after all names are resolved. A failure is
						// logged rather than rethrown, so bootstrap still finishes and sends its
						// FINISHED event.
						loadCollections(collectionIds);
					} catch (KeywordException e) {
						KeywordServiceClient.this.log.error("exception occurred while loading collection", e);
					}
					
					
					
				} finally {
					// Runs even when loading fails, so the service never stays marked as
					// bootstrapping and a FINISHED event always follows STARTED.
					KeywordServiceClient.this.isBeingBootstrapped = false;
					KeywordServiceClient.this.eventProducer.sendEvent(new BootstrapEvent(State.FINISHED));
				}
				
			}
		});
	}

	/**
	 * Loads the given collections one by one, in iteration order. Each one is fetched from the
	 * server, wrapped, and has every dictionary filled from the cache plus changelog or from a
	 * full keyword paging. Only then is the collection put into data. The first failure throws and
	 * leaves the remaining ids unloaded.
	 */
	protected void loadCollections(Collection<String> collectionIds) throws KeywordException {
		
		// A null or empty id list is a no-op and sends no events.
		if (collectionIds == null || collectionIds.isEmpty()) {
			return;
		}
		
		for (String collId : collectionIds) {
			ImportEvent event = null;
			eventProducer.sendEvent(new ImportEvent(collId, KeywordObjectType.COLLECTION, State.STARTED));
			
			
			// The collection object from the server carries dictionary metadata only; the keywords
			// are filled in below.
			GetKeywordObjectResponse getCollResp = keywordServiceServer.getObject(new TypedKeywordObjectRequest(collId, KeywordObjectType.COLLECTION));
			if (getCollResp.isOK()) {
				
				try {
					// The collection write lock is held while all of its dictionaries load, so
					// readers using the collection lock wait for the whole collection.
					lockManager.lock(collId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
					try {
					SynchronizedKeywordCollection coll = null;
					
					try {
						coll = new SynchronizedKeywordCollection((KeywordCollection)getCollResp.getObject());
						
						log.debug("loading coll id: " + coll.getId() + ", version: " + coll.getVersion());
						for (Map.Entry<String, IKeywordDictionaryMeta> currentEntry : coll.getDictionaryMap().entrySet()) {
							// A fresh dictionary is built from the metadata; it receives keywords
							// only when the cache path below is not taken.
							KeywordDictionary dict = new KeywordDictionary(currentEntry.getValue());
							try {
								eventProducer.sendEvent(new ImportEvent(dict.getId(), KeywordObjectType.DICTIONARY, State.STARTED));
								lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
								try {
								int processedCount = 0;
								
								try {
									
									long startTime = System.currentTimeMillis();
									KeywordDictionary cachedDict = null;
									try {
										// Cache read errors are logged and treated as a cache
										// miss, so a damaged cache only costs a full reload.
										cachedDict = localCache != null ? localCache.retrieve(dict.getId()) : null;
									} catch (KeywordException e) {
										log.error("exception occurred when loading dictionary " + dict.getId() + " from cache, falling back to loading all keywords from scratch!", e);
									}

									if (cachedDict != null) {
										log.info("found locally cached dict: " + cachedDict.getId() + " in version: " + cachedDict.getVersion() + ", loading time: " + (System.currentTimeMillis() - startTime) + " ms");
										
										// The cached dictionary replaces the metadata entry; it is
										// keyed by its own language, which the code expects to
										// match the entry key.
										coll.getDictionaryMap().put(cachedDict.getLang(), cachedDict);
										processedCount = cachedDict.getKeywords().size();
										
										try {
											// The changelog is requested from the cached version,
											// so only changes made since caching are applied.
											GetChangelogResponse changelogResp = keywordServiceServer.getChangelog(new GetChangelogRequest(cachedDict.getId(), cachedDict.getVersion(), KeywordObjectType.DICTIONARY, null));
											if (changelogResp.isOK()) {
												// When the sync applied anything, the dictionary now
												// in the map is cached again, so the next start can
												// skip those changes.
												boolean changesMade = performDictSync(coll, changelogResp.getChangelogEntry(), 0);
												
												if (changesMade) {
													log.info("changes found, updating cache for dict: " + cachedDict.getId() + " to version: " + cachedDict.getVersion());
													startTime = System.currentTimeMillis();
													localCache.cache((KeywordDictionary)coll.getDictionaryMap().get(cachedDict.getLang()));
													log.info("dictionary succesfully cached, time taken: " + (System.currentTimeMillis() - startTime) + " ms");													
												} else {
													log.info("no changes made on server for dictionary " + cachedDict.getId() + " since the last caching operation");													
												}
												eventProducer.sendEvent(new ImportEvent(dict.getId(), KeywordObjectType.DICTIONARY, processedCount, State.FINISHED));
												// Skips the full reload for this dictionary; the
												// finally block still releases the dictionary lock
												// before the next one.
												continue;
											} else {
												// A rejected changelog request drops through to the
												// full reload below instead of failing the
												// collection.
												log.error("problem occurred when synchronizing locally cached dictionary " + cachedDict.getId() + ", falling back to load its content directly from server. Error message: " + changelogResp.getError().getMssg(), changelogResp.getError().getException());
											}
										} catch (Exception e) {
											// in case of any kind of problems we don't want to disturb Keyword Service bootstraping, so we try to recover and reload all keywords from scratch
											log.error("got unexpected exception when synchronizing locally cached dictionary " + cachedDict.getId() + " with server, falling back to reloading all keywords from scratch!", e);
										}
									}
									
									// Full reload path, used when there is no cache, no cached
									// copy, or cache sync failed; processedCount is overwritten
									// with the number of keywords fetched.
									long startRetrievalTime = System.currentTimeMillis();
									processedCount = retrieveKeywords(dict, coll, true);
									log.debug("finished reading " + processedCount + " keywords from server for dictionary " + dict.getId() + " in " + (System.currentTimeMillis() - startRetrievalTime) + " ms");
									// The loaded dictionary is put back under the original map
									// key, replacing the bare metadata object.
									coll.getDictionaryMap().put(currentEntry.getKey(), dict);
									// synchronizing dictionary
									GetChangelogResponse changelogResp = keywordServiceServer.getChangelog(new GetChangelogRequest(dict.getId(), dict.getVersion(), KeywordObjectType.DICTIONARY, null));
									if (changelogResp.isOK()) {
										performDictSync(coll, changelogResp.getChangelogEntry(), 0);
										if (localCache != null) {
											startTime = System.currentTimeMillis();
											localCache.cache((KeywordDictionary)coll.getDictionaryMap().get(dict.getLang()));
											log.info("dictionary " + dict.getId() + " retrieved from server succesfully cached locally, time taken: " + (System.currentTimeMillis() - startTime) + " ms");
										}
										eventProducer.sendEvent(new ImportEvent(dict.getId(), KeywordObjectType.DICTIONARY, processedCount, State.FINISHED));
										continue;
									}
									// A failed changelog request after a full reload is treated as
									// fatal for this collection.
									throw new KeywordException(changelogResp.getError().getMssg(), changelogResp.getError().getException());
								} catch (RuntimeException e) {
									String msg = "unexpected exception occurred when loading dictionary " + dict.getId();
									log.error(msg, e);
									// The dictionary error event is sent before the exception
									// propagates, so listeners see which dictionary failed; the
									// collection catch below then sends its own error event.
									eventProducer.sendEvent(new ImportEvent(dict.getId(), KeywordObjectType.DICTIONARY, new YaddaError("error", msg, e)));
									throw e;
								}

								} finally {
									lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
								}
							} catch (LockManagerException e) {
								String mssg = "exception occurred when handling locks for dictionary " + dict.getId();
								// A lock failure is reported as a dictionary error event and
								// turned into a KeywordException, ending the load of this
								// collection and the rest of the list.
								eventProducer.sendEvent(new ImportEvent(dict.getId(), KeywordObjectType.DICTIONARY, new YaddaError("error", mssg, e)));
								throw new KeywordException(mssg, e);
							}
						}
						// The collection becomes visible in data only after all of its
						// dictionaries have loaded.
						data.put(collId, coll);
						event = new ImportEvent(collId, KeywordObjectType.COLLECTION, State.FINISHED);
						// The collection name travels with the FINISHED event as the OBJ_NAME
						// auxiliary parameter.
						event.setAuxParam("OBJ_NAME", coll != null ? coll.getName() : null);
						eventProducer.sendEvent(event);
					} catch (RuntimeException e) {
						String msg = "unexpected exception occurred when loading collection " + collId;
						log.error(msg, e);
						eventProducer.sendEvent(new ImportEvent(collId, KeywordObjectType.COLLECTION, new YaddaError("error", msg, e)));
						throw e;
					}
					
					} finally {
						lockManager.unlock(collId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
					}
				} catch (LockManagerException e) {
					String mssg = "exception occurred when handling locks for collection " + collId;
					eventProducer.sendEvent(new ImportEvent(collId, KeywordObjectType.COLLECTION, new YaddaError("error", mssg, e)));
					throw new KeywordException(mssg, e);
				}
				
			} else {
				// A collection the server cannot return produces an error event and stops the
				// whole load.
				eventProducer.sendEvent(new ImportEvent(collId, KeywordObjectType.COLLECTION, getCollResp.getError()));
				throw new KeywordException("exception occurred when reading collection " + collId + ", details: " + getCollResp.getError().getMssg(), getCollResp.getError().getException());
			}
		}
	}
	
	/**
	 * Pages through all keywords of dict with a token filter, bootstrapPackageSize keywords per
	 * request, and stores each value with its relations or null. It registers each keyword's
	 * relations as backward relations in owningColl, and returns the number of keywords read. It
	 * only adds or overwrites entries and never removes them.
	 */
	protected int retrieveKeywords(KeywordDictionary dict, SynchronizedKeywordCollection owningColl, boolean sendOngoingEvents) throws KeywordException {
		TokenFilter tokenFilter = null;
		int processedCount = 0;
		// Starting at Integer.MIN_VALUE makes the first page always send an ongoing event. For
		// example, with 200 per page and divKeywordsCountEvent 10000, the first page gives
		// 200/10000 = 0, which is above MIN_VALUE, so an event is sent. The next one comes when
		// the count reaches 10000, where the quotient becomes 1.
		int lastDivValue = Integer.MIN_VALUE;
		while (true) {
			// The first request has a null token filter and so starts from the beginning; later
			// requests pass the token returned with the previous page.
			ListKeywordsResponse listResp = keywordServiceServer.listKeywords(new ListKeywordsRequest(dict.getId(), tokenFilter, bootstrapPackageSize));
			if (listResp.isOK()) {
				for (Keyword current : listResp.getPage()) {
					dict.getKeywords().put(current.getValue(), current.containsRelations() ? current.getRelations() : null);
					if (current.containsRelations()) {
						// The backward relation id is built from the dictionary id and the keyword
						// value, matching the ids used in the write paths.
						owningColl.setBackwardRelations(IdHelper.buildId(dict.getId(), current.getValue()), getRelatedKeywordsIds(current.getRelations()), null);
					}
				}
				processedCount += listResp.getPage().size();	
				if (sendOngoingEvents) {
					int curDivValue = processedCount / divKeywordsCountEvent;
					if (curDivValue > lastDivValue) {
						lastDivValue = curDivValue;
						eventProducer.sendEvent(new ImportEvent(dict.getId(), owningColl.getName(), dict.getLang(), KeywordObjectType.DICTIONARY, processedCount, State.ONGOING));
					}
				}
				// Paging stops when the server returns no token or a token saying there is no next
				// page.
				if (listResp.getToken() != null && listResp.getToken().isHasNextPage()) {
					tokenFilter = new TokenFilter(listResp.getToken());
					continue;
				}
				
				break;
			} else {
				// Any failed page aborts the retrieval; keywords from earlier pages stay in the
				// dictionary.
				throw new KeywordException("exception occurred when paging keywords for dictionary " + dict.getId() + ", details: " + listResp.getError().getMssg(), listResp.getError().getException());					
			}

		}
		return processedCount;
	}
	
	/**
	 * Applies the version from a write response to dict and returns null. When the server flags
	 * that a sync is needed, the version is left unchanged and a changelog sync for the dictionary
	 * is scheduled instead. The error returned when no version came back is the caller's to
	 * surface.
	 */
	protected YaddaError handleDictVersion(final IKeywordDictionaryMeta dict, GenericMessage serverResp) {

		String version = VersionHelper.getVersion(serverResp);
		
		if (version != null) {
			// The local version is not advanced here, so the scheduled sync asks for the changelog
			// from the old version and picks up changes made by other clients as well as this
			// write.
			if (VersionHelper.isSyncReq(serverResp)) {
				// Collection id and language are copied out so the task can look the dictionary up
				// again later, because the object may have been replaced by then.
				final String collId = dict.getCollectionId();
				final String lang = dict.getLang();
				
				// The sync runs on syncTaskExecutor and takes its own collection and dictionary
				// locks, while the caller still holds the dictionary write lock.
				syncTaskExecutor.execute(new Runnable() {
					
					public void run() {
						
						try {
							// Failures in the background sync are only logged; the write that
							// triggered it has already returned.
							KeywordServiceClient.this.performDictSync(collId, lang);
						} catch (KeywordException e) {
							KeywordServiceClient.this.log.error("Exception occurred while performing synchronization for " + lang + " dictionary within collection" + collId, e);
						} catch (LockManagerException e) {
							KeywordServiceClient.this.log.error("Exception occurred while performing synchronization for " + lang + " dictionary within collection" + collId, e);
						}
					}
				});
			} else {
				dict.setVersion(version);
			}
		} else {
			// Missing version: nothing is changed locally, and the caller decides through
			// throwExcWhenVersionMissing whether this becomes an error response.
			YaddaError error = new YaddaError("error", "invalid state: have not received new dictionary version from server!");
			log.warn(error.getMssg());
			return error;
		}
		
		return null;
	}
	
	
	/**
	 * Adds keyword values to a dictionary: the server first, then the local map. A request id such
	 * as "coll:lang" must split into exactly two parts, and missing ids are rejected before any
	 * server call.
	 */
	public GenericResponse addKeywords(AddKeywordsRequest request) {
		
		if (request.getKeywords() == null || request.getDictId() == null) {
			return new GenericResponse(new YaddaError("error", "neither keywords nor dictionary id can be null!"));
		}
		
		String[] ids = IdHelper.tokenizeIdentifier(request.getDictId());
		
		if (ids.length == 2) {
			SynchronizedKeywordCollection coll = data.get(ids[0]);
			// The dictionary is looked up by its language key inside the collection taken from the
			// first id part.
			if (coll == null || coll.getDictionaryMap() == null || !coll.getDictionaryMap().containsKey(ids[1])) {
				return new GenericResponse(new YaddaError("no_such_elem", "no dictionary found: " + ids[1] + " within collection: " + ids[0]));
			}
			
			try {
				KeywordDictionary dict = (KeywordDictionary)coll.getDictionaryMap().get(ids[1]);
				lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
				try {
					
					// The current local version goes with the request so the server can compare it
					// with its own.
					VersionHelper.storeVersion(dict.getVersion(), request);
					
					GenericResponse serverResp = keywordServiceServer.addKeywords(request);
					
					// A server rejection is passed back unchanged, and the local dictionary is
					// left as it was.
					if (!serverResp.isOK()) {
						return serverResp;
					}
					
					for (String newKeywordValue : request.getKeywords()) {
						
						// Empty values are skipped locally with a warning; the server received the
						// full request.
						if (isKeywordValueEmpty(newKeywordValue)) {
							log.warn("got empty keyword value, omitting...");
						} else if (dict.getKeywords().containsKey(newKeywordValue)) {
							// With preserveExistingRelations the existing keyword is left as is;
							// otherwise its relations are cleared and the backward relations they
							// created are removed from the collection.
							if (request.isPreserveExistingRelations()) {
								log.debug("preserving relations of keyword '" + newKeywordValue + "' already existing in dictionary: " + dict.getId());
							} else {
								List<KeywordRelation> toBeDeleted = dict.getKeywords().get(newKeywordValue);
								
								if (toBeDeleted != null && toBeDeleted.size() > 0) {
									String keywordId = IdHelper.buildId(dict.getId(), newKeywordValue);
									
									try {
										// The keyword is kept but with null relations, and only
										// the reverse links of its old relations are removed.
										dict.getKeywords().put(newKeywordValue, null);
										coll.setBackwardRelations(keywordId, null, getRelatedKeywordsIds(toBeDeleted));
									} catch (Exception e) {
										// This failure is returned after the server has already
										// stored the keywords, and keywords applied earlier in the
										// loop stay in place.
										return new StoreKeywordObjectResponse(new YaddaError("error", "unable to resolve relation in keyword: " + keywordId, e));
									}
								}								
							}
						} else {
							// New keywords start without relations.
							dict.getKeywords().put(newKeywordValue, null);
						}
					}
					
					// Runs after all local changes, so a scheduled sync sees the updated
					// dictionary.
					YaddaError versionError = handleDictVersion(dict, serverResp);
					
					if (versionError != null && throwExcWhenVersionMissing) {
						return new GenericResponse(versionError);
					}

				} finally {
					lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
				}
			} catch (LockManagerException e) {
				return new GenericResponse(new YaddaError("error", "exception occured when handling locks", e));
			}
		} else {
			return new GenericResponse(new YaddaError("error", "untokenizable keyword dict id: " + request.getDictId()));
		}
		
		return new GenericResponse();
	}
	
	/**
	 * Only exact, wildcard and regexp filters can be matched locally for deletion; a null filter
	 * is accepted and means remove every keyword.
	 */
	protected boolean isFilterSupportedForDeletion(IKeywordFilter filter) {
		if (filter != null) {
			return filter instanceof ExactMatchKeywordFilter || 
			filter instanceof WildcardKeywordFilter || 
			filter instanceof RegexpKeywordFilter;
		}
		
		return true;
	}
	
	/**
	 * Removes keywords from a dictionary, on the server first and then locally. With a filter,
	 * only keywords matched by the filter's registered matcher are removed; with no filter, the
	 * whole dictionary is emptied. The response carries the number of keywords removed locally.
	 */
	public RemoveKeywordsResponse removeKeywords(ListKeywordsRequest request) {
		
		IKeywordFilter filter = null;
		String dictId = null;
		
		if (isFilterSupportedForDeletion(request.getFilter())) {
			filter = request.getFilter();
			dictId = request.getDictId();
		} else {
			// Reached only for a non-null filter of another class, so getFilter() is not null
			// here.
			return new RemoveKeywordsResponse(new YaddaError("error", request.getFilter().getClass().getName() + " filter is unsupported when removing kewords"));
		}
		
		KeywordDictionary currentDict = null;
		
		try {
			// getDictionary belongs to the base service; a null result means the id did not
			// resolve to a loaded dictionary.
			currentDict = getDictionary(dictId);
		} catch (KeywordException e) {
			return new RemoveKeywordsResponse(new YaddaError("error", "exception ocurred when getting dictionary " + dictId, e));
		}
		
		if (currentDict == null) {
			return new RemoveKeywordsResponse(new YaddaError("no_such_elem", "no dictionary found for id: " + dictId));
		}
		
		try {
			lockManager.lock(currentDict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
			try {
				
				IKeywordMatcher<String> matcher = null;
				
				if (filter != null) {
					// The matcher builder is looked up by the exact filter class before the server
					// call, so an unmatchable filter fails without touching the server.
					IKeywordMatcherBuilder<String> matcherBuilder = matchersMap.get(filter.getClass());
					if (matcherBuilder == null) {
						return new RemoveKeywordsResponse(new YaddaError("error", "no matcher associated with filter class: " + filter.getClass()));
					}
					
					try {
						VersionHelper.storeVersion(currentDict.getVersion(), request);
						RemoveKeywordsResponse serverResp = keywordServiceServer.removeKeywords(request);
						if (serverResp.isOK()) {

							// The matcher is built only after the server has accepted the removal.
							matcher = matcherBuilder.build(filter);
							
							// Iterates over every keyword of the dictionary; matching entries are
							// removed through the iterator and their full ids are collected.
							Iterator<Map.Entry<String, List<KeywordRelation>>> it = getOffsettedIterator(dictId, null, false);
							
							String candidate = null;
							List<String> removedKeywordIds = new ArrayList<String>();
							
							while (it.hasNext()) {
								Map.Entry<String, List<KeywordRelation>> currentEntry = it.next();
								candidate = currentEntry.getKey();
								if (matcher.match(candidate)) {
									it.remove();
									removedKeywordIds.add(IdHelper.buildId(dictId, candidate));
								}
							}
							
							// The count is that of local matches, not a number reported by the
							// server.
							RemoveKeywordsResponse result = new RemoveKeywordsResponse(removedKeywordIds.size());
							
							if (removedKeywordIds.size() > 0) {
								// Relations in the collection's backward relation map that point
								// to the removed keywords are dropped as well.
								cascadeRelationRemovalForKeywords(removedKeywordIds, dictId, false, data.get(currentDict.getCollectionId()).getBackwardRelMap());
							}
							

							YaddaError versionError = handleDictVersion(currentDict, serverResp);
							
							if (versionError != null && throwExcWhenVersionMissing) {
								return new RemoveKeywordsResponse(versionError);
							}
				
							return result;
							
						} else {
							return serverResp;
						}
					} catch (KeywordException e) {
						// A KeywordException is turned into an error response with the same code
						// and message; its cause is kept only if it is an Exception.
						return new RemoveKeywordsResponse(new YaddaError(e.getCode(), e.getMessage(), (e.getCause() instanceof Exception) ? (Exception)e.getCause() : null));											
					}
				} else {
					try {
						VersionHelper.storeVersion(currentDict.getVersion(), request);
						RemoveKeywordsResponse serverResp = keywordServiceServer.removeKeywords(request);
						if (!serverResp.isOK()) {
							return serverResp;
						}
						
						// The count is taken before clearing, because all keywords of the
						// dictionary are removed.
						int removedCount = currentDict.getKeywords().size();
						
						// Backward relations of the dictionary are removed before its keywords are
						// cleared, while the keywords are still there to look at.
						cascadeRelationRemovalForDictionary(currentDict, data.get(currentDict.getCollectionId()).getBackwardRelMap());					
						
						currentDict.getKeywords().clear();
						
						YaddaError versionError = handleDictVersion(currentDict, serverResp);
						
						if (versionError != null && throwExcWhenVersionMissing) {
							return new RemoveKeywordsResponse(versionError);
						}
						
						return new RemoveKeywordsResponse(removedCount);
					} catch (KeywordException e) {
						return new RemoveKeywordsResponse(new YaddaError(e.getCode(), e.getMessage(), (e.getCause() instanceof Exception) ? (Exception)e.getCause() : null));											
					}
				}
			} finally {
				lockManager.unlock(currentDict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
			}
		} catch (LockManagerException e) {
			return new RemoveKeywordsResponse(new YaddaError("error", "exception occured when handling locks", e));
		}
	}
		
	
	/**
	 * Removes a collection, dictionary or keyword, chosen by the request type, on the server first
	 * and then locally. Lock entries are scheduled for removal only after a collection or
	 * dictionary was removed successfully.
	 */
	public GenericResponse removeObject(TypedKeywordObjectRequest request) {
		
		if (request.getType() == KeywordObjectType.COLLECTION) {
			
			// The collection is looked up before locking, so a collection missing at that point
			// gets no_such_elem without any server call.
			KeywordCollection coll = data.get(request.getId());
			if (coll != null) {
				try {
					lockManager.lock(coll.getId(), KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
					boolean isAllOK = false;
					try {
						VersionHelper.storeVersion(coll.getVersion(), request);
						GenericResponse serverResp = keywordServiceServer.removeObject(request);
						if (!serverResp.isOK()) {
							return serverResp;
						}
						// The collection is removed from memory only after the server accepts the
						// removal.
						data.remove(request.getId());
						isAllOK = true;
						return new GenericResponse();
					} catch (Exception e) {
						return new GenericResponse(new YaddaError("error", "exception occurred when performing cascade relations removal for collection id: " + request.getId(), e));
					} finally {
						lockManager.unlock(coll.getId(), KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
						// The lock is released first and only then scheduled for removal, and only
						// on success, so a failed removal keeps a usable lock.
						if (isAllOK) {
							lockManager.scheduleLockRemoval(coll.getId(), KeywordObjectType.COLLECTION);
						}
					}
				} catch (LockManagerException e) {
					return new GenericResponse(new YaddaError("error", "exception occured when handling locks for collection " + coll.getId(), e));
				}
			}
			// Reached only when the collection was not found locally; every path inside the if
			// returns.
			return new GenericResponse(new YaddaError("no_such_elem", "no object to delete with id: " + request.getId()));			
			
			
		} else if (request.getType() == KeywordObjectType.DICTIONARY) {

			// Dictionary ids must split into exactly two parts: the collection id and the language
			// key.
			String[] ids = IdHelper.tokenizeIdentifier(request.getId());
			
			if (ids.length == 2) {
				SynchronizedKeywordCollection coll = data.get(ids[0]);
				if (coll != null) {
					if (coll.getDictionaryMap() == null || !coll.getDictionaryMap().containsKey(ids[1])) {
						return new GenericResponse(new YaddaError("no_such_elem", "no dictionary found: " + ids[1] + " within collection: " + ids[0]));
					}
					
					try {
						// The dictionary lock is keyed by the request id, which is expected to
						// equal the dictionary's own id used elsewhere.
						lockManager.lock(request.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
						boolean isAllOK = false;
						try {
							KeywordDictionary dict = (KeywordDictionary)coll.getDictionaryMap().get(ids[1]);
							VersionHelper.storeVersion(dict.getVersion(), request);
							GenericResponse serverResp = keywordServiceServer.removeObject(request);
							if (!serverResp.isOK()) {
								return serverResp;
							}
							
							// The dictionary is dropped from the map before the cascade runs, and
							// the cascade still uses the dict reference held here.
							coll.getDictionaryMap().remove(ids[1]);
							cascadeRelationRemovalForDictionary(dict, coll.getBackwardRelMap());
							isAllOK = true;
							return new GenericResponse();
						} catch (Exception e) {
							return new GenericResponse(new YaddaError("error", "exception occurred when performing cascade relations removal for dict id: " + request.getId(), e));
						} finally {
							lockManager.unlock(request.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
							if (isAllOK) {
								lockManager.scheduleLockRemoval(request.getId(), KeywordObjectType.DICTIONARY);
							}
						}
					} catch (LockManagerException e) {
						return new GenericResponse(new YaddaError("error", "exception occured when handling locks for dictionary " + request.getId(), e));
					}
				} else {
					return new GenericResponse(new YaddaError("no_such_elem", "no collection found with id: " + ids[0]));
				}
			} else {
				return new GenericResponse(new YaddaError("error", "untokenizable keyword dict id: " + request.getId()));
			}
			
			
		} else if (request.getType() == KeywordObjectType.KEYWORD) {
			
			// Keyword ids must split into three parts: collection id, language key and keyword
			// value.
			String[] ids = IdHelper.tokenizeIdentifier(request.getId());
			
			if (ids.length == 3) {
				SynchronizedKeywordCollection coll = data.get(ids[0]);
				if (coll != null) {
					if (coll.getDictionaryMap() == null || !coll.getDictionaryMap().containsKey(ids[1])) {
						return new GenericResponse(new YaddaError("no_such_elem", "no dictionary found: " + ids[1] + " within collection: " + ids[0]));
					}
					
					KeywordDictionary dict = (KeywordDictionary)coll.getDictionaryMap().get(ids[1]);
					
					// Keyword existence is checked before the lock is taken; a missing keyword
					// gets no_such_elem with no server call.
					if (dict.getKeywords().containsKey(ids[2])) {

						try {
							lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);

							try {

								VersionHelper.storeVersion(dict.getVersion(), request);
								GenericResponse serverResp = keywordServiceServer.removeObject(request);
								if (!serverResp.isOK()) {
									return serverResp;
								}

								dict.getKeywords().remove(ids[2]);

								Set<String> keywordsIds = new HashSet<String>();
								keywordsIds.add(request.getId());

								// The full keyword id is used so the cascade removes every
								// backward relation that points to this keyword.
								cascadeRelationRemovalForKeywords(keywordsIds, dict.getId(), false, coll.getBackwardRelMap());
								// Only keyword removal adopts a new dictionary version; collection
								// and dictionary removal do not, because those objects are gone.
								YaddaError versionError = handleDictVersion(dict, serverResp);
								if (versionError != null && throwExcWhenVersionMissing) {
									return new GenericResponse(versionError);
								}
								
								
								return new GenericResponse();
							} catch (Exception e) {
								return new GenericResponse(new YaddaError("error", "exception occurred when performing cascade relations removal for keyword id: " + request.getId(), e));
							} finally {
								lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
							}
						} catch (LockManagerException e) {
							return new GenericResponse(new YaddaError("error", "exception occured when handling locks", e));
						}
					}
					return new GenericResponse(new YaddaError("no_such_elem", "no keyword found with id: " + request.getId()));
				} else {
					return new GenericResponse(new YaddaError("no_such_elem", "no collection found with id: " + ids[0]));
				}
			} else {
				return new GenericResponse(new YaddaError("error", "untokenizable keyword id: " + request.getId()));
			}
			
		} else {
			return new GenericResponse(new YaddaError("error", "unsupported object type: " + request.getType()));
		}
		
	}
	
	
	/**
	 * Copies the per-language dictionary versions from a store response onto the dictionaries of
	 * the stored collection, each under its dictionary write lock. Languages come from the
	 * request's collection. A language missing from childrenVersions, or a lock failure, records
	 * an error and moves on, so only the last error is returned.
	 */
	protected YaddaError setChildrenVersions(KeywordCollection newColl, KeywordCollection toBeStoredColl, Map<String, String> childrenVersions) {
		YaddaError error = null;
		
		for (String lang : newColl.getDictionaryMap().keySet()) {
			// A null childrenVersions map marks every language as missing, and the loop still
			// visits each one.
			if (childrenVersions == null || !childrenVersions.containsKey(lang)) {
				error = new YaddaError("error", "invalid state while processing collection " + toBeStoredColl.getId() + ": have not received " + lang + " dict version from server!");
				log.warn(error.getMssg());
				continue;
			}
						
			IKeywordDictionaryMeta dict = toBeStoredColl.getDictionaryMap().get(lang);
			if (dict != null) {
				try {
					lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
					try {
						dict.setVersion(childrenVersions.get(lang));
					} finally {
						lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
					}
				} catch (LockManagerException e) {
					error = new YaddaError("error", "exception occurred when handling locks for dictionary " + dict.getId(), e);
					log.error(error.getMssg(), error.getException());
				}
			} else {
				// A language absent from the stored collection is only logged and does not produce
				// an error.
				log.warn("unable to update version: no dict " + lang + " in stored collection " + toBeStoredColl.getId());
			}
		}
		return error;
	}
	
	/**
	 * Stores a collection, dictionary or keyword, chosen by the object type. Existing objects need
	 * allowOverwritting, and the server has to accept the write before the local copy changes.
	 * Stored objects are clones of the request object, except that keyword relations are rebuilt
	 * from validated copies.
	 */
	public StoreKeywordObjectResponse storeObject(StoreKeywordObjectRequest request) {
		
		if (request.getObject() == null) {
			return new StoreKeywordObjectResponse(new YaddaError("error", "no object provided!"));
		}
		
		if (request.getObject().getType() == KeywordObjectType.COLLECTION) {
			KeywordCollection newColl = (KeywordCollection)request.getObject();
			
			// A collection with an id may already be loaded; one without an id is always new, and
			// the server assigns its id.
			if (newColl.getId() != null) {
				SynchronizedKeywordCollection existingColl = data.get(newColl.getId());

				if (existingColl != null) {
					if (request.isAllowOverwritting()) {
						try {
							lockManager.lock(existingColl.getId(), KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
							try {
								
								VersionHelper.storeVersion(existingColl.getVersion(), request);
								StoreKeywordObjectResponse serverResp = keywordServiceServer.storeObject(request);
								if (!serverResp.isOK()) {
									return serverResp;
								}					
								
								// The new collection is a clone of the request object, so later
								// changes to the caller's object do not reach the stored data.
								SynchronizedKeywordCollection storedColl = new SynchronizedKeywordCollection(KeywordServiceCloneHelper.clone(newColl, null, false));
								data.put(newColl.getId(), storedColl);
								// With preserveExistingChildren, the old dictionaries are copied
								// into the new collection and win over dictionaries of the same
								// language in the request; otherwise the backward relations of the
								// old dictionaries are removed.
								if (request.isPreserveExistingChildren()) {
									
									if (existingColl.getDictionaryMap() != null) {
										KeywordCollection cloned = data.get(newColl.getId());

										// Iteration over the old dictionary map is synchronized on
										// that map.
										synchronized (existingColl.getDictionaryMap()) {
											for (Map.Entry<String, IKeywordDictionaryMeta> currentEntry : existingColl.getDictionaryMap().entrySet()) {
												// The map is created on first use only, in case the
												// cloned collection has none.
												if (cloned.getDictionaryMap() == null) {
													cloned.setDictionaryMap(new HashMap<String, IKeywordDictionaryMeta>());
												}
												
												cloned.getDictionaryMap().put(currentEntry.getKey(), currentEntry.getValue());
											}										
										}
									}
								} else if (existingColl.getDictionaryMap() != null && !existingColl.getDictionaryMap().isEmpty()) {
									log.info("none of existing dictionaries: " + StringUtils.join(existingColl.getDictionaryMap().keySet(), ',') + " of collection: " + newColl.getId() + " will be preserved!");
									try {
										synchronized (existingColl.getDictionaryMap()) {
											for (IKeywordDictionaryMeta dictToBeRemoved : existingColl.getDictionaryMap().values()) {
												// Only backward relations are removed here; the old
												// dictionaries are already gone from data, because
												// the new collection replaced the old one.
												cascadeRelationRemovalForDictionary((KeywordDictionary)dictToBeRemoved, existingColl.getBackwardRelMap());
											}
										}
									} catch (KeywordException e) {
										return new StoreKeywordObjectResponse(new YaddaError(e.getCode(), e.getMessage(), (e.getCause() instanceof Exception) ? (Exception)e.getCause() : null));											
									}
								}
								
								YaddaError versionError = null;
								
								String version = VersionHelper.getVersion(serverResp);
								
								if (version != null) {
									// Dictionary versions are applied in both cases; only the
									// collection version waits for the scheduled sync.
									versionError = setChildrenVersions(newColl, storedColl, VersionHelper.getChildrenVersions(serverResp));
									
									// When a sync is required, the collection keeps its old
									// version and performCollSync fetches the changelog from it on
									// syncTaskExecutor.
									if (VersionHelper.isSyncReq(serverResp)) {
										final String collId = newColl.getId();
										syncTaskExecutor.execute(new Runnable() {
											
											public void run() {
												
												try {
													KeywordServiceClient.this.performCollSync(collId);
												} catch (KeywordException e) {
													KeywordServiceClient.this.log.error("Exception occurred while performing synchronization for collection " + collId, e);
												}
											}
										});
									} else {
										storedColl.setVersion(version);
									}
								} else {
									versionError = new YaddaError("error", "invalid state: have not received collection version from server!");
									log.warn(versionError.getMssg());
								}
								
								// Version errors are checked only after all local changes are in
								// place, so an error response here does not undo them.
								if (versionError != null && throwExcWhenVersionMissing) {
									return new StoreKeywordObjectResponse(versionError);
								}
								return new StoreKeywordObjectResponse(newColl.getId());

							} finally {
								lockManager.unlock(existingColl.getId(), KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
							}
						} catch (LockManagerException e) {
							return new StoreKeywordObjectResponse(new YaddaError("error", "exception occured when handling locks for collection " + existingColl.getId(), e));
						}
					} else {
						return new StoreKeywordObjectResponse(new YaddaError("error", "collection: " + newColl.getId() + " already exists, allow overwritting flag was disabled - interrupting!"));
					}
				} else {
					// A new collection is sent to the server before any lock is taken, because its
					// final id is known only from the response.
					StoreKeywordObjectResponse serverResp = keywordServiceServer.storeObject(request);
					if (serverResp.isOK()) {
						String newCollId = serverResp.getId();
						
						// The server may replace the id chosen by the caller; the local copy
						// always uses the id the server returns.
						if (!newColl.getId().equals(newCollId)) {
							log.warn("id defined in source object: " + newColl.getId() + " was omitted and changed into: " + newCollId + ", server does not allow using externally generated identifiers");
						}
						
						if (newCollId != null) {
							try {
								lockManager.lock(newCollId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
								try {
									// The collection is cloned with the server id, and each
									// dictionary's collectionId is reset to match it, so later
									// lookups by collection id work.
									SynchronizedKeywordCollection toBeStored = new SynchronizedKeywordCollection(KeywordServiceCloneHelper.clone(newColl, newCollId, false));
									for (IKeywordDictionaryMeta currentDict : toBeStored.getDictionaryMap().values()) {
										((KeywordDictionaryMeta)currentDict).setCollectionId(toBeStored.getId());
									}
									data.put(toBeStored.getId(), toBeStored);
									
									String version = VersionHelper.getVersion(serverResp);
									YaddaError versionError = null;
									if (version != null) {
										// For a new collection the version is applied directly,
										// without the sync check used on overwrite.
										toBeStored.setVersion(version);
										versionError = setChildrenVersions(newColl, toBeStored, VersionHelper.getChildrenVersions(serverResp));	
									} else {
										versionError = new YaddaError("error", "invalid state: have not received collection version from server!");
										log.warn(versionError.getMssg());
									}
									
									 if (versionError != null && throwExcWhenVersionMissing) {
										 return new StoreKeywordObjectResponse(versionError);
									 }
									return new StoreKeywordObjectResponse(toBeStored.getId());
								} finally {
									lockManager.unlock(newCollId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
								}
							} catch (LockManagerException e) {
								return new StoreKeywordObjectResponse(new YaddaError("error", "exception occured when handling locks for collection " + newCollId, e));
							}
						} else {
							return new StoreKeywordObjectResponse(new YaddaError("error", "invalid state: received null collection id from server!"));
						}
					} else {
						return serverResp;
					}
				}
			} else {
				// Same path as above for a collection without an id, minus the id mismatch
				// warning.
				StoreKeywordObjectResponse serverResp = keywordServiceServer.storeObject(request);
				if (serverResp.isOK()) {
					String newCollId = serverResp.getId();
					
					if (newCollId != null) {
						try {
							lockManager.lock(newCollId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
							try {
								SynchronizedKeywordCollection toBeStored = new SynchronizedKeywordCollection(KeywordServiceCloneHelper.clone(newColl, newCollId, false));
								for (IKeywordDictionaryMeta currentDict : toBeStored.getDictionaryMap().values()) {
									((KeywordDictionaryMeta)currentDict).setCollectionId(toBeStored.getId());
								}
								data.put(toBeStored.getId(), toBeStored);
								String version = VersionHelper.getVersion(serverResp);
								YaddaError versionError = null;
								if (version != null) {
									toBeStored.setVersion(version);
									versionError = setChildrenVersions(newColl, toBeStored, VersionHelper.getChildrenVersions(serverResp));	
								} else {
									versionError = new YaddaError("error", "invalid state: have not received collection version from server!");
									log.warn(versionError.getMssg());
								}
								
								 if (versionError != null && throwExcWhenVersionMissing) {
									 return new StoreKeywordObjectResponse(versionError);
								 }
								return new StoreKeywordObjectResponse(toBeStored.getId());
							} finally {
								lockManager.unlock(newCollId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
							}
						} catch (LockManagerException e) {
							return new StoreKeywordObjectResponse(new YaddaError("error", "exception occured when handling locks for collection " + newCollId, e));
						}
					} else {
						return new StoreKeywordObjectResponse(new YaddaError("error", "invalid state: received null collection id from server!"));
					}
				} else {
					return serverResp;
				}
			}
		} else if (request.getObject().getType() == KeywordObjectType.DICTIONARY) {
			KeywordDictionaryMeta newDict = (KeywordDictionaryMeta)request.getObject();
			
			// A dictionary is placed by collection id and language, so both are required.
			if (newDict.getCollectionId() != null && newDict.getLang() != null) {
				SynchronizedKeywordCollection storedColl = data.get(newDict.getCollectionId());
				
				if (storedColl != null) {
					try {
						// The collection write lock is held for the whole dictionary store, and
						// the dictionary lock below is taken inside it.
						lockManager.lock(storedColl.getId(), KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
						try {
							KeywordDictionary existingDict = (KeywordDictionary)storedColl.getDictionaryMap().get(newDict.getLang());
							// A new language is stored on the server, then a clone is put into the
							// collection. Its version is set directly from the response, with no
							// sync check.
							if (existingDict == null) {
								StoreKeywordObjectResponse serverResp = keywordServiceServer.storeObject(request);
								if (serverResp.isOK()) {
									
									IKeywordDictionaryMeta clonedDict = KeywordServiceCloneHelper.clone(newDict, false);
									
									storedColl.getDictionaryMap().put(newDict.getLang(), clonedDict);
									
									String version = VersionHelper.getVersion(serverResp);
									
									if (version != null) {
										clonedDict.setVersion(version);
									} else {
										YaddaError error = new YaddaError("error", "invalid state: have not received dict version from server!");
										log.warn(error.getMssg());
										if (throwExcWhenVersionMissing) {
											return new StoreKeywordObjectResponse(error);
										}
									}
									return new StoreKeywordObjectResponse(newDict.getId());
								} else {
									return serverResp;
								}
							}
							// Overwriting an existing dictionary needs allowOverwritting; the
							// check comes before any server call.
							if (!request.isAllowOverwritting()) {
								return new StoreKeywordObjectResponse(new YaddaError("error", "dict: " + newDict.getId() + " already exists, allow overwritting flag was disabled - interrupting!"));
							}
							try {
								lockManager.lock(existingDict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
								try {
									VersionHelper.storeVersion(existingDict.getVersion(), request);
									StoreKeywordObjectResponse serverResp = keywordServiceServer.storeObject(request);
									if (serverResp.isOK()) {

										IKeywordDictionaryMeta clonedDict = KeywordServiceCloneHelper.clone(newDict, false); 
										// The clone replaces the old dictionary in the map right
										// away, while existingDict still refers to the old object
										// for the steps below.
										storedColl.getDictionaryMap().put(newDict.getLang(), clonedDict);

										if (request.isPreserveExistingChildren()) {
											KeywordDictionary cloned = (KeywordDictionary)storedColl.getDictionaryMap().get(newDict.getLang());
											// With preserveExistingChildren, the old keywords are
											// copied into the new clone, so the backward relations
											// they carry stay in place.
											cloned.storeKeywords(existingDict.getKeywords(), false);
										} else {
											try {
												// Without preserveExistingChildren, the new clone
												// keeps none of the old keywords, and the backward
												// relations those keywords created are removed.
												cascadeRelationRemovalForDictionary(existingDict, storedColl.getBackwardRelMap());
											} catch (KeywordException e) {
												return new StoreKeywordObjectResponse(new YaddaError(e.getCode(), e.getMessage(), (e.getCause() instanceof Exception) ? (Exception)e.getCause() : null));											
											}
										}
										
										// The version is applied to the new clone, which has just
										// replaced the old dictionary object in the map.
										YaddaError versionError = handleDictVersion(clonedDict, serverResp);
										if (versionError != null && throwExcWhenVersionMissing) {
											return new StoreKeywordObjectResponse(versionError);
										}
										return new StoreKeywordObjectResponse(newDict.getId());
									} else {
										return serverResp;
									}
								} finally {
									lockManager.unlock(existingDict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
								}
							} catch (LockManagerException e) {
								return new StoreKeywordObjectResponse(new YaddaError("error", "exception occured when handling locks for dict " + existingDict.getId(), e));
							}
						} finally {
							lockManager.unlock(storedColl.getId(), KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
						}
					} catch (LockManagerException e) {
						return new StoreKeywordObjectResponse(new YaddaError("error", "exception occured when handling locks for collection " + newDict.getCollectionId(), e));
					}
				} else {
					return new StoreKeywordObjectResponse(new YaddaError("no_such_elem", "no collection found with id: " + newDict.getCollectionId()));
				}
			} else {
				return new StoreKeywordObjectResponse(new YaddaError("error", "both collection id and language code need to be specified!"));
			}
		} else if (request.getObject().getType() == KeywordObjectType.KEYWORD) {
			// A keyword is addressed by its parent dictionary id, "coll:lang", plus its value.
			Keyword newKeyword = (Keyword)request.getObject();

			if (isKeywordValueEmpty(newKeyword.getValue())) {
				return new StoreKeywordObjectResponse(new YaddaError("error", "unable to store empty keyword value!"));
			}
			
			if (newKeyword.getDictId() != null) {
				String[] parentIds = IdHelper.tokenizeIdentifier(newKeyword.getDictId());
				if (parentIds != null && parentIds.length == 2) {
					SynchronizedKeywordCollection storedColl = data.get(parentIds[0]);
					
					if (storedColl != null) {
						KeywordDictionary storedDict = (KeywordDictionary)storedColl.getDictionaryMap().get(parentIds[1]);
						if (storedDict != null) {
							// The existence check runs before the lock; a duplicate without
							// allowOverwritting is refused before the server call.
							if (storedDict.getKeywords().containsKey(newKeyword.getValue())) {
								if (!request.isAllowOverwritting()) {
									return new StoreKeywordObjectResponse(new YaddaError("error", "keyword: " + newKeyword.getValue() + " already exists, allow overwritting flag was disabled - interrupting!"));									
								}
							}
							
							try {
								lockManager.lock(storedDict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
								try {
									VersionHelper.storeVersion(storedDict.getVersion(), request);
									StoreKeywordObjectResponse serverResp = keywordServiceServer.storeObject(request);
									if (serverResp.isOK()) {

										if (newKeyword.containsRelations()) {
											try {
												
												List<KeywordRelation> toBeStored = new ArrayList<KeywordRelation>(newKeyword.getRelations().size());
												
												for (KeywordRelation current : newKeyword.getRelations()) {
													// Each relation is validated and prepared by the
													// base service; a failure is caught below and turned
													// into an error response.
													toBeStored.add(validateAndPrepareRelationToBeStored(current));
												}
												
												// The old relations are read before being replaced,
												// so their backward entries can be removed while
												// those of the new relations are added.
												List<KeywordRelation> toBeDeleted = storedDict.getKeywords().get(newKeyword.getValue());
												
												storedDict.getKeywords().put(newKeyword.getValue(), toBeStored);
												// Backward relations are updated in one call: ids of
												// the new related keywords are added and ids of the
												// old ones removed.
												storedColl.setBackwardRelations(newKeyword.getId(), getRelatedKeywordsIds(toBeStored), getRelatedKeywordsIds(toBeDeleted));
											} catch (Exception e) {
												return new StoreKeywordObjectResponse(new YaddaError("error", "unable to resolve relation in keyword: " + newKeyword.getId(), e));
											}
										} else {
											try {
												List<KeywordRelation> toBeDeleted = storedDict.getKeywords().get(newKeyword.getValue());
												// A keyword stored without relations gets null, and
												// any old relations lose their backward entries.
												storedDict.getKeywords().put(newKeyword.getValue(), null);
												
												if (toBeDeleted != null && toBeDeleted.size() > 0) {
													storedColl.setBackwardRelations(newKeyword.getId(), null, getRelatedKeywordsIds(toBeDeleted));
												}
												
											} catch (Exception e) {
												return new StoreKeywordObjectResponse(new YaddaError("error", "unable to resolve relation in keyword: " + newKeyword.getId(), e));
											}
										}
										
										// The dictionary version is handled last, after keywords
										// and relations are updated.
										YaddaError versionError = handleDictVersion(storedDict, serverResp);
										if (versionError != null && throwExcWhenVersionMissing) {
											return new StoreKeywordObjectResponse(versionError);
										}
										return new StoreKeywordObjectResponse(newKeyword.getId());
									} else {
										return serverResp;
									}
								} finally {
									lockManager.unlock(storedDict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
								}
							} catch (LockManagerException e) {
								return new StoreKeywordObjectResponse(new YaddaError("error", "exception occured when handling locks", e));
							}
						} else {
							return new StoreKeywordObjectResponse(new YaddaError("no_such_elem", "no dictionary found with id: " + newKeyword.getDictId()));
						}
					} else {
						return new StoreKeywordObjectResponse(new YaddaError("no_such_elem", "no collection found with id: " + parentIds[0]));
					}
				} else {
					return new StoreKeywordObjectResponse(new YaddaError("error", "unable to tokenize dictionary identifier: " + newKeyword.getDictId()));
				}
			} else {
				return new StoreKeywordObjectResponse(new YaddaError("error", "parent dictionary id needs to be specified!"));
			}
		} else {
			return new StoreKeywordObjectResponse(new YaddaError("error", "unsupported object type: " + request.getObject().getType()));
		}
		
	}	
		
	/**
	 * Brings the in-memory data up to date. Each loaded collection is refreshed from its
	 * changelog, then collections that appeared on the server and match handledCollections, or any
	 * collection when that list is null, are loaded. Unlike bootstrap, a failed listing throws.
	 */
	public void performSync() throws KeywordException {
		
		// The flags are read and then set in separate steps; a call made while bootstrap or
		// another sync is running returns at once and sends no events.
		if (isBeingBootstrapped || isBeingSynced) {
			log.warn("interrupting sync, either bootstrap or other sync is being performed!");
			return;
		}
		
		try {
			isBeingSynced = true;
			eventProducer.sendEvent(new SynchronizationEvent(State.STARTED));
			
			log.debug("performing data synchronization with server...");
			
			String[] collIds = null;
			// Ids are copied under the data monitor so each collection sync runs without holding
			// it; collections removed meanwhile are skipped by performCollSync.
			synchronized (data) {
				collIds = data.keySet().toArray(new String[data.keySet().size()]);
			}

			if (collIds != null) {
				for (String currentCollId : collIds) {
					// Collections deleted on the server are dropped here, through the DELETED
					// changelog entry handled in performCollSync.
					performCollSync(currentCollId);
				}
			}
			
			List<String> collectionIds = new ArrayList<String>();
			
			if (handledCollections != null) {

				for (String currentCollName : handledCollections) {
					// A configured name already loaded under any id is not listed again.
					if (!containsCollectionForName(currentCollName)) {
						ListCollectionsResponse listCollResp = keywordServiceServer.listCollections(new ListCollectionsRequest(new ExactMatchKeywordFilter(currentCollName, false)));
						if (listCollResp.isOK()) {
							for (String currentId : listCollResp.getCollectionsIds()) {
								// Only ids not yet in data are loaded, so a collection found both
								// by name and by id is loaded once.
								if (!containsCollectionForId(currentId)) {
									log.info("adding new collection to be loaded: " + currentId);
									collectionIds.add(currentId);
								}
							}
						} else {
							throw new KeywordException("unable to load collection: " + currentCollName + ": " + listCollResp.getError().getMssg(), listCollResp.getError().getException());
						}
					}
				}
			} else {
				ListCollectionsResponse listCollResp = keywordServiceServer.listCollections(new ListCollectionsRequest((IKeywordFilter)null));
				if (listCollResp.isOK()) {
					for (String currentId : listCollResp.getCollectionsIds()) {
						if (!containsCollectionForId(currentId)) {
							log.info("adding new collection to be loaded: " + currentId);
							collectionIds.add(currentId);
						}
					}
				} else {
					throw new KeywordException("unable to load collections: " + listCollResp.getError().getMssg(), listCollResp.getError().getException());	
				}
				
			}
			
			if (collectionIds != null && !collectionIds.isEmpty()) {
				log.info("loading new collections: " + collectionIds);
				// New collections go through the same loadCollections path as bootstrap, including
				// the local cache.
				loadCollections(collectionIds);
			}
			
			log.debug("data synchronization finished");
			
		} finally {
			// Clears the flag and sends FINISHED even when the sync throws.
			isBeingSynced = false;
			eventProducer.sendEvent(new SynchronizationEvent(State.FINISHED));
		}
	}
	
	/**
	 * Syncs one collection under its write lock from the changelog that starts at its current
	 * version. It applies collection metadata changes or removal, then syncs each child dictionary
	 * entry under that dictionary's write lock.
	 */
	protected void performCollSync(String collId) throws KeywordException {
		try {
			lockManager.lock(collId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
			try {
				SynchronizedKeywordCollection coll = data.get(collId);	
				// The collection may have been removed after performSync copied the ids; this is
				// not treated as an error.
				if (coll == null) {
					log.debug("collection was removed in the meantime, returning...");
					return;
				}
				GetChangelogResponse changeResp = keywordServiceServer.getChangelog(KeywordServiceClientHelper.prepareGetChangelogRequest(coll));
				
				if (!changeResp.isOK()) {
					log.warn("bad version/id "  + " id: " + coll.getId() + ", version: " + coll.getVersion());
					log.warn(changeResp.getError().getMssg(), changeResp.getError().getException());
					throw new KeywordException(changeResp.getError().getMssg(), changeResp.getError().getException());
				} else {
					// A null changelog entry means nothing changed since the local version.
					if (changeResp.getChangelogEntry() == null) {
						return;
					}
					
					ChangeLogEntry.OperationType collOpType = changeResp.getChangelogEntry().getOperationType();
					if (collOpType != ChangeLogEntry.OperationType.DELETED) {
						if (collOpType == ChangeLogEntry.OperationType.MODIFIED) {
							log.debug("modifying collection " + collId);
							String oldVersion = coll.getVersion();
							// Only metadata is replaced; the dictionaries are updated separately
							// from the child entries.
							coll.updateCollectionMetadata((KeywordCollection)changeResp.getChangelogEntry().getChange());
							log.debug("collection metadata updated, old version: " + oldVersion + ", current version: " + coll.getVersion());
						}
						
						// Only hierarchical entries carry dictionary changes; a plain entry
						// changes collection metadata only.
						if (changeResp.getChangelogEntry() instanceof HierarchicalChangeLogEntry) {
							List<ChangeLogEntry> dictsEntries = ((HierarchicalChangeLogEntry)changeResp.getChangelogEntry()).getChildren();
							
							for (ChangeLogEntry dictEntry : dictsEntries) {
								try {
									lockManager.lock(dictEntry.getChange().getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
									try {
										// Each dictionary starts at recursion depth 0, so nested
										// syncs for one dictionary do not count against another.
										performDictSync(coll, dictEntry, 0);
									} finally {
										lockManager.unlock(dictEntry.getChange().getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
									}
								} catch (LockManagerException e) {
									throw new KeywordException("exception occurred when handling locks for dictionary " + dictEntry.getChange().getId(), e);
								}
							}
						}
					} else {
						log.debug("removing deleted collection " + collId);
						// Removing a collection deleted on the server drops it from data entirely.
						data.remove(collId);						
					}	
				}
			} finally {
				lockManager.unlock(collId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
			}
		} catch (LockManagerException e) {
			throw new KeywordException("exception occurred when handling locks for collection " + collId, e);
		}
	}
	
	/**
	 * Entry point for the scheduled sync in handleDictVersion. It takes the collection and then
	 * the dictionary write lock and applies the changelog from the dictionary's current version.
	 * It throws if either object no longer exists.
	 */
	protected void performDictSync(String collId, String lang) throws KeywordException, LockManagerException {
		lockManager.lock(collId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
		
		try {
			SynchronizedKeywordCollection coll = data.get(collId);
			if (coll == null) {
				throw new KeywordException("unable do perform sync for dictionary " + lang + " within collection " + collId + ", no such collection!");
			}
			KeywordDictionary dict = (KeywordDictionary)coll.getDictionaryMap().get(lang);
			if (dict == null) {
				throw new KeywordException("unable do perform sync for dictionary " + lang + " within collection " + collId + ", no such dictionary!");
			}
			
			lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
			
			try {
				GetChangelogResponse changelogResp = keywordServiceServer.getChangelog(new GetChangelogRequest(dict.getId(), dict.getVersion(), KeywordObjectType.DICTIONARY, null));
				
				if (!changelogResp.isOK()) {
					throw new KeywordException(changelogResp.getError().getMssg(), changelogResp.getError().getException());
				}
				
				// The recursive overload does the work; it starts at depth 0.
				performDictSync(coll, changelogResp.getChangelogEntry(), 0 );
			} finally {
				lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
			}
			
		} finally {
			lockManager.unlock(collId, KeywordObjectType.COLLECTION, ILockManager.LockType.WRITE);
		}
	}
	
	/**
	 * performing synchronization of one dictionary 
	 * @param owningColl collection to which the dictionary belongs
	 * @param dictEntry change related with a dictionary
	 * @param syncRecursionDepth current depth of nested synchronizations
	 * @return true if any changes were applied
	 * @throws KeywordException
	 */
	protected boolean performDictSync(SynchronizedKeywordCollection owningColl, ChangeLogEntry dictEntry, int syncRecursionDepth) throws KeywordException {

		// A null entry is the server reporting no changes, and the result is false.
		if (dictEntry == null) {
			return false;
		}
		
		// Guards the recursion below: each CREATED or recreated dictionary fetches and applies a
		// further changelog one level deeper.
		if (syncRecursionDepth > maxSyncRecursionDepth) {
			throw new KeywordException("max recursion depth " + maxSyncRecursionDepth + " exceeded when processing dictionary: " + (dictEntry != null && dictEntry.getChange() != null ? dictEntry.getChange().getId() : null));	
		}
		
		ChangeLogEntry.OperationType dictOpType = dictEntry.getOperationType();
		boolean changesMade = false;
		
		String oldDictVersion = null;
		if (dictOpType == ChangeLogEntry.OperationType.CREATED) {
			// A CREATED entry always counts as a change, even when no keywords follow.
			changesMade = true;
			IKeywordDictionaryMeta newDictMeta = (IKeywordDictionaryMeta)dictEntry.getChange();
			log.debug("storing new dictionary " + newDictMeta.getId());
			// A clone of the metadata is stored under its language first, so retrieveKeywords
			// fills the object that is actually in the map.
			owningColl.getDictionaryMap().put(newDictMeta.getLang(), KeywordServiceCloneHelper.clone(newDictMeta, false));

			try {
				
				eventProducer.sendEvent(new ImportEvent(newDictMeta.getId(), KeywordObjectType.DICTIONARY, State.STARTED));
				
				int keywordsCount = retrieveKeywords((KeywordDictionary)owningColl.getDictionaryMap().get(newDictMeta.getLang()), owningColl, true);
				
				log.debug(keywordsCount + " keywords loaded to dictionary " + newDictMeta.getId());
				
				eventProducer.sendEvent(new ImportEvent(newDictMeta.getId(), KeywordObjectType.DICTIONARY, keywordsCount, State.FINISHED));
				
			} catch (KeywordException e) {
				// The error event has a null message and carries the exception; the exception is
				// then rethrown to the caller.
				eventProducer.sendEvent(new ImportEvent(newDictMeta.getId(), KeywordObjectType.DICTIONARY, new YaddaError("error", null, e)));
				throw e;
			}
			
			// synchronizing dictionary
			
			GetChangelogResponse changelogResp = keywordServiceServer.getChangelog(new GetChangelogRequest(newDictMeta.getId(), newDictMeta.getVersion(), KeywordObjectType.DICTIONARY, null));
			if (!changelogResp.isOK()) {
				throw new KeywordException(changelogResp.getError().getMssg(), changelogResp.getError().getException());
			}
			// The pre-increment also raises the local depth, but that value is not used again in
			// this call.
			performDictSync(owningColl, changelogResp.getChangelogEntry(), ++syncRecursionDepth);
			
		
		} else if (dictOpType == ChangeLogEntry.OperationType.DELETED) {
			log.debug("removing deleted dictionary " + dictEntry.getChange().getId());
			// The map is keyed by language, so the entry is removed by the dictionary's language.
			owningColl.getDictionaryMap().remove(((IKeywordDictionaryMeta)dictEntry.getChange()).getLang());
			eventProducer.sendEvent(new UpdateEvent(dictEntry.getChange().getId(), dictOpType));
			// DELETED returns straight away and skips the keyword processing and version update
			// below, because the dictionary is gone.
			return true;
		} else if (dictOpType == ChangeLogEntry.OperationType.MODIFIED) {
			changesMade = true;
			log.debug("modifying dictionary " + dictEntry.getChange().getId());
			IKeywordDictionaryMeta newDictMeta = (IKeywordDictionaryMeta)dictEntry.getChange();
			KeywordDictionary storedDict = (KeywordDictionary)owningColl.getDictionaryMap().get(newDictMeta.getLang());
			if (storedDict != null) {
				oldDictVersion = storedDict.getVersion();
				// Only metadata is updated; keyword changes come from the hierarchical children
				// handled below.
				storedDict.updateDictionaryMetadata(newDictMeta);
				log.debug("dictionary metadata updated, old version: " + oldDictVersion + ", current version: " + storedDict.getVersion());
			} else {
				
				// A MODIFIED entry for an unknown language is treated like CREATED: the dictionary
				// is cloned in, paged in fully, and then synced one level deeper.
				log.warn("dictionary " + newDictMeta.getId() + " which should be modified does not exist, recreating...");
				owningColl.getDictionaryMap().put(newDictMeta.getLang(), KeywordServiceCloneHelper.clone(newDictMeta, false));
				
				try {
				
					eventProducer.sendEvent(new ImportEvent(newDictMeta.getId(), KeywordObjectType.DICTIONARY, State.STARTED));
					
					int keywordsCount = retrieveKeywords((KeywordDictionary)owningColl.getDictionaryMap().get(newDictMeta.getLang()), owningColl, true);
					
					log.debug(keywordsCount + " keywords loaded to dictionary " + newDictMeta.getId());
					
					eventProducer.sendEvent(new ImportEvent(newDictMeta.getId(), KeywordObjectType.DICTIONARY, keywordsCount, State.FINISHED));
					
				} catch (KeywordException e) {
					eventProducer.sendEvent(new ImportEvent(newDictMeta.getId(), KeywordObjectType.DICTIONARY, new YaddaError("error", null, e)));
					throw e;
				}
				
				// synchronizing dictionary
				
				GetChangelogResponse changelogResp = keywordServiceServer.getChangelog(new GetChangelogRequest(newDictMeta.getId(), newDictMeta.getVersion(), KeywordObjectType.DICTIONARY, null));
				if (!changelogResp.isOK()) {
					throw new KeywordException(changelogResp.getError().getMssg(), changelogResp.getError().getException());
				}
				performDictSync(owningColl, changelogResp.getChangelogEntry(), ++syncRecursionDepth);
				
			}
		}
		
		// Keyword-level changes exist only in hierarchical entries; for any other operation type
		// the dictionary must already be in the map, or the code throws.
		if (dictEntry instanceof HierarchicalChangeLogEntry) {
			IKeywordDictionaryMeta newDictMeta = (IKeywordDictionaryMeta)dictEntry.getChange();
			KeywordDictionary dict = (KeywordDictionary)owningColl.getDictionaryMap().get(newDictMeta.getLang());

			if (dict == null) {
				throw new KeywordException("invalid state: cannot update keywords, dictionary " + newDictMeta.getId() + " not found");	
			}
			
			// When the server says the changelog was truncated, incremental updates are not
			// applied and all keywords are reloaded. The local keywords are cleared first,
			// because retrieveKeywords never removes entries.
			if (((HierarchicalChangeLogEntry)dictEntry).isMaxChangelogSizeLimitExceeded()) {
				
				log.warn("max changelog size limit exceeded for dictionary: " + dict.getId() + " between old version " + oldDictVersion + " and new " + dictEntry.getVersion() + ", refreshing dictionary by reloading all keywords from server");
				
				// Truncated changelog: the keywords are cleared and everything is paged in again
				// from the server.
				dict.getKeywords().clear();
				int processedCount = retrieveKeywords(dict, owningColl, true);

				log.info(processedCount + " keywords retrieved and stored in dictionary " + dict.getId());
				
				changesMade = true;
			} else {
				
				List<ChangeLogEntry> keywordEntries = ((HierarchicalChangeLogEntry)dictEntry).getChildren();

				// Any keyword entry counts as a change; an empty or null child list leaves
				// changesMade as the operation type set it.
				if (keywordEntries != null && keywordEntries.size() > 0) {
					changesMade = true;
				}
				
				// A null child list is replaced by an empty list, so the loop simply does nothing.
				for (ChangeLogEntry keywordEntry : keywordEntries != null ? keywordEntries : new ArrayList<ChangeLogEntry>()) {
					
					ChangeLogEntry.OperationType kwOpType = keywordEntry.getOperationType();
					
					if (kwOpType == ChangeLogEntry.OperationType.CREATED) {
						Keyword newKeyword = (Keyword)keywordEntry.getChange();
						log.debug("storing new keyword '" + newKeyword.getValue() + "' in dictionary " + dict.getId());
						
						// A CREATED keyword that already exists is overwritten, with a warning.
						if (dict.getKeywords().containsKey(newKeyword.getValue())) {
							log.warn("keyword " + newKeyword.getValue() + " will be overwritten");
						}
						
						// Stored relations are null when the keyword has none, the same form
						// retrieveKeywords uses.
						dict.getKeywords().put(newKeyword.getValue(), newKeyword.containsRelations() ? newKeyword.getRelations() : null);
					} else if (kwOpType == ChangeLogEntry.OperationType.DELETED) {
						Keyword toBeDeletedKeyword = (Keyword)keywordEntry.getChange();
						log.debug("removing keyword '" + toBeDeletedKeyword.getValue() + "' from dictionary " + dict.getId());
						dict.getKeywords().remove(toBeDeletedKeyword.getValue());
					} else if (kwOpType == ChangeLogEntry.OperationType.MODIFIED) {
						Keyword toBeModified = (Keyword)keywordEntry.getChange();
						log.debug("modifying relations of keyword '" + toBeModified.getValue() + "' in dictionary " + dict.getId());
						// MODIFIED replaces the whole relation list of the keyword, or sets it to
						// null.
						dict.getKeywords().put(toBeModified.getValue(), toBeModified.containsRelations() ? toBeModified.getRelations() : null);
					}		
				}		
			}
			log.debug("upgrading dict " + dict.getId() + " version from " + oldDictVersion + " to " + dictEntry.getVersion());
			// The dictionary takes the version of this changelog entry after all of its changes
			// are applied.
			dict.setVersion(dictEntry.getVersion());
		}
		
		if (changesMade) {
			// One update event per dictionary when anything changed; DELETED sent its event above.
			eventProducer.sendEvent(new UpdateEvent(dictEntry.getChange().getId(), dictOpType));
		}
		
		return changesMade;
	}
	
	/**
	 * Checks whether any loaded collection has exactly this name. The data monitor is held for the
	 * whole scan, and each collection's read lock while its name is compared. The name must not be
	 * null, because equals is called on it.
	 */
	protected boolean containsCollectionForName(String name) throws KeywordException {
		// An empty map gives false without taking any lock.
		if (data == null || data.isEmpty()) {
			return false;			
		} else {
			synchronized (data) {
				for (Map.Entry<String, SynchronizedKeywordCollection> currentEntry : data.entrySet()) {
					String currentCollId = currentEntry.getKey();
					
					try {
						lockManager.lock(currentCollId, KeywordObjectType.COLLECTION, ILockManager.LockType.READ);
						try {
							if (name.equals(currentEntry.getValue().getName())) {
								return true;
							}
						} finally {
							lockManager.unlock(currentCollId, KeywordObjectType.COLLECTION, ILockManager.LockType.READ);
						}
					} catch (LockManagerException e) {
						throw new KeywordException("exception occurred when handling locks for collection " + currentCollId, e);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks by id only; no lock is taken.
	 */
	protected boolean containsCollectionForId(String collId) {
		if (data == null || data.isEmpty()) {
			return false;
		} else {
			return data.containsKey(collId);
		}

	}

	public ISReadyResponse isReady(GenericRequest request) {
		// Readiness depends only on the bootstrap flag; a running performSync does not make the
		// service unready.
		return new ISReadyResponse(!isBeingBootstrapped);
	}

	public void addEventListener(IEventListener listener) {
		// Listener management is delegated to the event producer, which must be set before these
		// methods are called.
		eventProducer.addEventListener(listener);
	}
	
	public void removeEventListener(IEventListener listener) {
		eventProducer.removeEventListener(listener);
	}
	
	public void setEventListeners(List<IEventListener> listeners) {
		eventProducer.setEventListeners(listeners);
	}

	public void setKeywordServiceServer(
			IKeywordServiceServer keywordServiceServer) {
		this.keywordServiceServer = keywordServiceServer;
	}


	/**
	 * Takes effect at the next bootstrap or performSync; collections already loaded are not
	 * unloaded.
	 */
	public void setHandledCollections(List<String> handledCollections) {
		this.handledCollections = handledCollections;
	}


	public void setThrowExcWhenVersionMissing(boolean throwExcWhenVersionMissing) {
		this.throwExcWhenVersionMissing = throwExcWhenVersionMissing;
	}


	/**
	 * Read each time performDictSync checks its depth; see the field for how the bound is counted.
	 */
	public void setMaxSyncRecursionDepth(int maxSyncRecursionDepth) {
		this.maxSyncRecursionDepth = maxSyncRecursionDepth;
	}

	/**
	 * Needed before afterPropertiesSet, which uses it to start the bootstrap.
	 */
	public void setBootstrapTaskExecutor(TaskExecutor bootstrapTaskExecutor) {
		this.bootstrapTaskExecutor = bootstrapTaskExecutor;
	}

	/**
	 * Used only when the server asks for synchronization after a write.
	 */
	public void setSyncTaskExecutor(TaskExecutor syncTaskExecutor) {
		this.syncTaskExecutor = syncTaskExecutor;
	}

	public void setEventProducer(IEventProducer eventProducer) {
		this.eventProducer = eventProducer;
	}


	/**
	 * Must be non-zero, because retrieveKeywords divides the keyword count by it.
	 */
	public void setDivKeywordsCountEvent(int divKeywordsCountEvent) {
		this.divKeywordsCountEvent = divKeywordsCountEvent;
	}


	/**
	 * Sent as the page size on every listKeywords call in retrieveKeywords.
	 */
	public void setBootstrapPackageSize(int bootstrapPackageSize) {
		this.bootstrapPackageSize = bootstrapPackageSize;
	}


	/**
	 * Optional; when null, loadCollections loads from the server only and destroy skips caching.
	 */
	public void setLocalCache(IDictionaryCache localCache) {
		this.localCache = localCache;
	}

}
