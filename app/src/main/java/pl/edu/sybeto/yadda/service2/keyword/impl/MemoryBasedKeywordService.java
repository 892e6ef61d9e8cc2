/*
 * Each filter kind gets a matcher through a builder registered in the constructor under the
 * filter's class. Composite ids are split with IdHelper: the first part is the collection key in
 * data, the second the dictionary key, the third the keyword value. Paged keyword listing walks a
 * dictionary's sorted keyword map under a read lock. It hands back a token whose cookie carries
 * the filter and the last value, and the next request resumes from there. The protected helpers
 * check relations before storage and strip relations to removed keywords, using a backward
 * relation map from target id to the ids of keywords that relate to it.
 */
package pl.edu.sybeto.yadda.service2.keyword.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.keyword.GetKeywordObjectResponse;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.IdHelper;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionary;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordException;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.KeywordRelation;
import pl.edu.sybeto.yadda.service2.keyword.ListCollectionsRequest;
import pl.edu.sybeto.yadda.service2.keyword.ListCollectionsResponse;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsRequest;
import pl.edu.sybeto.yadda.service2.keyword.ListKeywordsResponse;
import pl.edu.sybeto.yadda.service2.keyword.SynchronizedKeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.TypedKeywordObjectRequest;
import pl.edu.sybeto.yadda.service2.keyword.filter.ExactMatchKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.IKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.RegexpKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.TokenFilter;
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;
import pl.edu.sybeto.yadda.service2.keyword.lock.HierarchicalKeywordLockManager;
import pl.edu.sybeto.yadda.service2.keyword.lock.ILockManager;
import pl.edu.sybeto.yadda.service2.keyword.lock.LockManagerException;
import pl.edu.sybeto.yadda.service2.keyword.matcher.IKeywordMatcher;
import pl.edu.sybeto.yadda.service2.keyword.matcher.IKeywordMatcherBuilder;
import pl.edu.sybeto.yadda.service2.keyword.ref.DirectKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.ExternalKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * Keyword service holding its collections in memory ({@link #data}, collection id to collection,
 * each dictionary with its keywords) and answering lookups from them: collections by name
 * filter, objects by id, keywords of a dictionary page by page. Readers and writers of an object
 * take its lock from {@link #lockManager}, collection before dictionary.
 */
public class MemoryBasedKeywordService {

    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Keyed by collection id, which getObject and getDictionary look up as the first id part. The
     * map is a synchronized wrapper, so a single get or put is atomic, but iterating it needs the
     * map's monitor, as listCollections holds.
     */
    protected final Map<String, SynchronizedKeywordCollection> data =
            Collections.synchronizedMap(new HashMap<String, SynchronizedKeywordCollection>());

    /**
     * Grants the per-dictionary read and write locks taken in listKeywords and removeRelationsTo;
     * setLockManager can replace it.
     */
    protected ILockManager lockManager = new HierarchicalKeywordLockManager();

    /** Matchers of the filter kinds that can be evaluated locally, by filter class. */
    protected final Map<Class<? extends IKeywordFilter>, IKeywordMatcherBuilder<String>> matchersMap =
            new HashMap<Class<? extends IKeywordFilter>, IKeywordMatcherBuilder<String>>();

    /** Where a paged keyword listing stands: the filter it applies and the last value returned. */
    protected static class KeywordListingCookie implements Cookie {
        private static final long serialVersionUID = 1L;
        /**
         * The filter of the first request of the listing; later pages reuse it, so a TokenFilter
         * never stands in as the criteria.
         */
        final IKeywordFilter filter;
        /**
         * Value of the last keyword handed out, or the earlier offset when a page came back empty;
         * null means start at the first keyword.
         */
        final String lastValue;

        KeywordListingCookie(IKeywordFilter filter, String lastValue) {
            this.filter = filter;
            this.lastValue = lastValue;
        }
    }

    public MemoryBasedKeywordService() {
        // Exact match compares whole strings; a null candidate gives false in either case mode,
        // since equals and equalsIgnoreCase return false for null.
        matchersMap.put(ExactMatchKeywordFilter.class, new IKeywordMatcherBuilder<String>() {
            public IKeywordMatcher<String> build(IKeywordFilter filter) {
                final ExactMatchKeywordFilter f = (ExactMatchKeywordFilter) filter;
                return new IKeywordMatcher<String>() {
                    public boolean match(String candidate) {
                        return f.isCaseSensitive() ? f.getPattern().equals(candidate) : f.getPattern().equalsIgnoreCase(candidate);
                    }
                };
            }
        });
        matchersMap.put(WildcardKeywordFilter.class, new IKeywordMatcherBuilder<String>() {
            public IKeywordMatcher<String> build(IKeywordFilter filter) {
                WildcardKeywordFilter f = (WildcardKeywordFilter) filter;
                StringBuilder regexp = new StringBuilder();
                // Translates the pattern one character at a time: '*' to '.*', '?' to '.', and any
                // other character quoted so regex symbols match literally. For example 'ab*'
                // matches 'ab' and 'abc', and 'a?' matches 'ab' but not 'a'.
                for (char c : f.getPattern().toCharArray()) {
                    if (c == '*') {
                        regexp.append(".*");
                    } else if (c == '?') {
                        regexp.append('.');
                    } else {
                        regexp.append(Pattern.quote(String.valueOf(c)));
                    }
                }
                // Matching covers the whole string, because patternMatcher uses matches() rather
                // than find(); the case-insensitive mode folds Unicode as well as ASCII case.
                return patternMatcher(Pattern.compile(regexp.toString(), f.isCaseSensitive() ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
            }
        });
        matchersMap.put(RegexpKeywordFilter.class, new IKeywordMatcherBuilder<String>() {
            public IKeywordMatcher<String> build(IKeywordFilter filter) {
                RegexpKeywordFilter f = (RegexpKeywordFilter) filter;
                // The regular expression is compiled as given; a malformed one throws
                // PatternSyntaxException, which matcher() turns into a KeywordException.
                return patternMatcher(Pattern.compile(f.getPattern(), f.isCaseSensitive() ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
            }
        });
    }

    /**
     * Shared by the wildcard and regexp builders; a null candidate, such as a collection with no
     * name, gives false.
     */
    private static IKeywordMatcher<String> patternMatcher(final Pattern pattern) {
        return new IKeywordMatcher<String>() {
            public boolean match(String candidate) {
                return candidate != null && pattern.matcher(candidate).matches();
            }
        };
    }

    public void setLockManager(ILockManager lockManager) {
        this.lockManager = lockManager;
    }

    /** Called when the service is shut down; the in-memory data stays readable. */
    public void destroy() throws Exception {
        log.info("keyword service shutting down, " + data.size() + " collections held");
    }

    /** Ids of the collections whose names pass the request's filter (all for a null filter). */
    public ListCollectionsResponse listCollections(ListCollectionsRequest request) {
        try {
            // A null filter leaves matcher null, which the loop reads as accepting every
            // collection. An unregistered filter class or a bad pattern lands in the catch as an
            // error response.
            IKeywordMatcher<String> matcher = request.getFilter() == null ? null : matcher(request.getFilter());
            List<String> ids = new ArrayList<String>();
            // Iterating a synchronizedMap view without its monitor could meet a concurrent put and
            // throw ConcurrentModificationException.
            synchronized (data) {
                for (SynchronizedKeywordCollection coll : data.values()) {
                    if (matcher == null || matcher.match(coll.getName())) {
                        ids.add(coll.getId());
                    }
                }
            }
            return new ListCollectionsResponse(ids);
        } catch (KeywordException e) {
            return new ListCollectionsResponse(new YaddaError(e.getCode(), e.getMessage(), e));
        }
    }

    /**
     * A copy of a collection (with descriptions of its dictionaries), of a dictionary's
     * description or of a keyword with its relations.
     */
    public GetKeywordObjectResponse getObject(TypedKeywordObjectRequest request) {
        // Only as many id parts as the requested type needs are checked below: one for COLLECTION,
        // two for DICTIONARY and exactly three for KEYWORD.
        String[] ids = IdHelper.tokenizeIdentifier(request.getId());
        if (ids == null) {
            return new GetKeywordObjectResponse(new YaddaError("error", "no id given"));
        }
        SynchronizedKeywordCollection coll = data.get(ids[0]);
        if (coll == null) {
            return new GetKeywordObjectResponse(new YaddaError("no_such_elem", "no collection found with id: " + ids[0]));
        }
        if (request.getType() == KeywordObjectType.COLLECTION) {
            // Builds a detached copy in which each dictionary is reduced to its metadata through
            // metaOf, so no keyword map goes out with it.
            KeywordCollection copy = new KeywordCollection(coll.getId(), coll.getName());
            copy.setDescription(coll.getDescription());
            copy.setVersion(coll.getVersion());
            // Holds the dictionary map's monitor for the whole copy, so code synchronizing on the
            // same map cannot change it mid-iteration.
            synchronized (coll.getDictionaryMap()) {
                for (Map.Entry<String, IKeywordDictionaryMeta> entry : coll.getDictionaryMap().entrySet()) {
                    copy.getDictionaryMap().put(entry.getKey(), metaOf(entry.getValue()));
                }
            }
            return new GetKeywordObjectResponse(copy);
        }
        // Every type other than COLLECTION needs a second id part naming a held dictionary; for
        // example, a DICTIONARY request whose id has only the collection part ends here.
        if (ids.length < 2 || coll.getDictionaryMap().get(ids[1]) == null) {
            return new GetKeywordObjectResponse(new YaddaError("no_such_elem", "no dictionary found for id: " + request.getId()));
        }
        IKeywordDictionaryMeta dict = coll.getDictionaryMap().get(ids[1]);
        if (request.getType() == KeywordObjectType.DICTIONARY) {
            return new GetKeywordObjectResponse(metaOf(dict));
        }
        // containsKey is used rather than a null check on get because a keyword with null
        // relations still exists. A keyword is found only if the id has three parts and the
        // dictionary is a KeywordDictionary holding that value.
        if (request.getType() == KeywordObjectType.KEYWORD && ids.length == 3 && dict instanceof KeywordDictionary
                && ((KeywordDictionary) dict).getKeywords().containsKey(ids[2])) {
            List<KeywordRelation> relations = ((KeywordDictionary) dict).getKeywords().get(ids[2]);
            // The relation list is copied, so changes by the caller do not reach the stored list.
            return new GetKeywordObjectResponse(new Keyword(ids[2], dict.getId(),
                    relations == null ? null : new ArrayList<KeywordRelation>(relations)));
        }
        // Reached by a KEYWORD request that fails the checks above, and by any other type.
        return new GetKeywordObjectResponse(new YaddaError("no_such_elem", "no " + request.getType() + " found with id: " + request.getId()));
    }

    /**
     * Carries over language, collection id, attributes and version; the attributes object itself
     * is passed on, not copied.
     */
    private static KeywordDictionaryMeta metaOf(IKeywordDictionaryMeta dict) {
        KeywordDictionaryMeta meta = new KeywordDictionaryMeta(dict.getLang(), dict.getCollectionId());
        meta.setAttributes(dict.getAttributes());
        meta.setVersion(dict.getVersion());
        return meta;
    }

    /**
     * One page of the keywords of a dictionary that pass the filter, in value order. A
     * {@link TokenFilter} continues the listing its token came from; a page size of 0 or less
     * lists all.
     */
    public ListKeywordsResponse listKeywords(ListKeywordsRequest request) {
        IKeywordFilter filter = request.getFilter();
        String after = null;
        Token previous = null;
        // A token filter carries no criteria of its own: the real filter and the resume point come
        // from the cookie of the previous page's token.
        if (filter instanceof TokenFilter) {
            previous = ((TokenFilter) filter).getToken();
            // A token whose cookie is of another type, or missing, is refused rather than misread.
            if (!(previous.getCookie() instanceof KeywordListingCookie)) {
                return new ListKeywordsResponse(new YaddaError("error", "token of another listing"));
            }
            KeywordListingCookie cookie = (KeywordListingCookie) previous.getCookie();
            filter = cookie.filter;
            after = cookie.lastValue;
        }
        // A page size of 0 or less becomes Integer.MAX_VALUE, so the whole filtered dictionary
        // goes into one page and hasNext stays false.
        int pageSize = request.getPageSize() > 0 ? request.getPageSize() : Integer.MAX_VALUE;
        try {
            // An id without exactly two parts throws KeywordException, which the catch answers as
            // an error; a well-formed id naming nothing gives null.
            KeywordDictionary dict = getDictionary(request.getDictId());
            if (dict == null) {
                return new ListKeywordsResponse(new YaddaError("no_such_elem", "no dictionary found for id: " + request.getDictId()));
            }
            IKeywordMatcher<String> matcher = filter == null ? null : matcher(filter);
            List<Keyword> page = new ArrayList<Keyword>();
            boolean hasNext = false;
            // The read lock covers the whole walk and is released in the finally, so an exception
            // in the matcher or iterator does not leave it held.
            lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.READ);
            try {
                // With skipOffset true the value already returned on the previous page is left
                // out. If that value was deleted in the meantime, tailMap simply starts at the
                // next greater key.
                Iterator<Map.Entry<String, List<KeywordRelation>>> it = getOffsettedIterator(dict.getId(), after, true);
                while (it.hasNext()) {
                    Map.Entry<String, List<KeywordRelation>> entry = it.next();
                    if (matcher != null && !matcher.match(entry.getKey())) {
                        continue;
                    }
                    // The size check comes after the filter and before adding, so hasNext is set
                    // only when another matching keyword really exists. With page size 2 and
                    // matches a, b, c, the loop adds a and b, then meets c and sets hasNext; with
                    // only a and b it runs out and hasNext stays false.
                    if (page.size() == pageSize) {
                        hasNext = true;
                        break;
                    }
                    page.add(new Keyword(entry.getKey(), dict.getId(),
                            entry.getValue() == null ? null : new ArrayList<KeywordRelation>(entry.getValue())));
                }
            } finally {
                lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.READ);
            }
            // An empty page keeps the old offset, so a repeated call resumes from the same place.
            // The token records the requested page size, not the expanded one.
            Token token = new Token(new KeywordListingCookie(filter, page.isEmpty() ? after : page.get(page.size() - 1).getValue()),
                    request.getPageSize());
            // Page numbers start at 0 and grow by one each time a token is passed back.
            token.setPageNumber(previous == null ? 0 : previous.getPageNumber() + 1);
            token.setHasNextPage(hasNext);
            return new ListKeywordsResponse(page, token);
        } catch (KeywordException e) {
            return new ListKeywordsResponse(new YaddaError(e.getCode(), e.getMessage(), e));
        } catch (LockManagerException e) {
            return new ListKeywordsResponse(new YaddaError("error", "exception occured when handling locks", e));
        }
    }

    private IKeywordMatcher<String> matcher(IKeywordFilter filter) throws KeywordException {
        // The builder is looked up by the filter's exact runtime class, so a subclass of one of
        // the three registered filter classes finds no builder.
        IKeywordMatcherBuilder<String> builder = matchersMap.get(filter.getClass());
        if (builder == null) {
            throw new KeywordException("no matcher associated with filter class: " + filter.getClass());
        }
        try {
            return builder.build(filter);
        } catch (PatternSyntaxException e) {
            throw new KeywordException("invalid filter pattern: " + e.getMessage(), e);
        }
    }

    /** The dictionary with the given id, null when its collection or language is not held. */
    protected KeywordDictionary getDictionary(String dictId) throws KeywordException {
        // A dictionary id must split into exactly two parts, collection key and dictionary key;
        // anything else is a caller error rather than a miss.
        String[] ids = IdHelper.tokenizeIdentifier(dictId);
        if (ids == null || ids.length != 2) {
            throw new KeywordException("untokenizable keyword dict id: " + dictId);
        }
        SynchronizedKeywordCollection coll = data.get(ids[0]);
        if (coll == null || coll.getDictionaryMap() == null) {
            return null;
        }
        return (KeywordDictionary) coll.getDictionaryMap().get(ids[1]);
    }

    /**
     * Iterates over the keywords of a dictionary in value order, starting at {@code offset}
     * (from the first one when null); with {@code skipOffset} the offset value itself is left out.
     * The iterator removes from the dictionary.
     */
    protected Iterator<Map.Entry<String, List<KeywordRelation>>> getOffsettedIterator(String dictId, String offset,
            boolean skipOffset) throws KeywordException {
        KeywordDictionary dict = getDictionary(dictId);
        if (dict == null) {
            throw new KeywordException("no_such_elem", "no dictionary found for id: " + dictId, null);
        }
        // tailMap starts at the first key not below the offset, whether or not the offset is
        // present. The view is backed by the dictionary, so removing through the iterator changes
        // the dictionary.
        SortedMap<String, List<KeywordRelation>> keywords = offset == null ? dict.getKeywords() : dict.getKeywords().tailMap(offset);
        Iterator<Map.Entry<String, List<KeywordRelation>>> it = keywords.entrySet().iterator();
        // The iterator skips only when the offset is itself the first key. For example, with keys
        // a and c and offset b, the tail is {c}, and c must not be dropped.
        if (offset == null || !skipOffset || !keywords.containsKey(offset)) {
            return it;
        }
        it.next();
        return it;
    }

    protected boolean isKeywordValueEmpty(String value) {
        // A whitespace-only value counts as empty, e.g. '  ' trims to length 0.
        return value == null || value.trim().length() == 0;
    }

    /** Ids of the keywords the relations point at; null for null relations. */
    protected List<String> getRelatedKeywordsIds(List<KeywordRelation> relations) {
        if (relations == null) {
            return null;
        }
        List<String> ids = new ArrayList<String>(relations.size());
        for (KeywordRelation relation : relations) {
            // A relation without a reference is skipped, so the result can be shorter than the
            // input.
            if (relation.getKeywordReference() != null) {
                ids.add(referencedId(relation.getKeywordReference()));
            }
        }
        return ids;
    }

    /** Id of the keyword a reference points at. */
    protected static String referencedId(IKeywordReference reference) {
        // A direct reference yields the held keyword's own id, and an external one joins
        // dictionary id and value with IdHelper.buildId. Any other reference type is rejected with
        // IllegalArgumentException.
        if (reference instanceof DirectKeywordReference) {
            return ((DirectKeywordReference) reference).getReferencedKeyword().getId();
        }
        if (reference instanceof ExternalKeywordReference) {
            return IdHelper.buildId(((ExternalKeywordReference) reference).getDictId(), ((ExternalKeywordReference) reference).getValue());
        }
        throw new IllegalArgumentException("unsupported keyword reference: " + reference);
    }

    /**
     * Checks that a relation has a type and names a keyword this service holds, and returns it
     * with an {@link ExternalKeywordReference} (which does not drag the related keyword along).
     */
    protected KeywordRelation validateAndPrepareRelationToBeStored(KeywordRelation relation) throws KeywordException {
        // Both parts are required before the referenced id can be computed.
        if (relation.getRelationType() == null || relation.getKeywordReference() == null) {
            throw new KeywordException("relation needs both a type and a referenced keyword");
        }
        String[] ids = IdHelper.tokenizeIdentifier(referencedId(relation.getKeywordReference()));
        // The referenced id must have three parts; its first two form the dictionary id looked up
        // in this service.
        KeywordDictionary dict = ids.length == 3 ? getDictionary(IdHelper.buildId(ids[0], ids[1])) : null;
        if (dict == null || !dict.getKeywords().containsKey(ids[2])) {
            throw new KeywordException("no_such_elem", "referenced keyword does not exist: "
                    + referencedId(relation.getKeywordReference()), null);
        }
        // A direct reference is replaced by an external one naming the same dictionary and value;
        // an external reference is kept as it was. Attributes are carried over to the new
        // relation.
        KeywordRelation prepared = new KeywordRelation(relation.getRelationType(),
                relation.getKeywordReference() instanceof DirectKeywordReference
                        ? new ExternalKeywordReference(dict.getId(), ids[2]) : relation.getKeywordReference());
        prepared.setAttributes(relation.getAttributes());
        return prepared;
    }

    /**
     * Removes, from every keyword that relates to one of the removed keywords, the relations
     * pointing at them, and forgets the removed keywords in the backward relation map. With
     * {@code lockReferencing} the dictionaries of the relating keywords (other than
     * {@code dictId}, which the caller holds) are write-locked while changed.
     */
    protected void cascadeRelationRemovalForKeywords(Collection<String> removedKeywordIds, String dictId,
            boolean lockReferencing, Map<String, Set<String>> backwardRelMap) throws KeywordException {
        // Copied into a set for fast membership tests; duplicate ids in the input are handled
        // once.
        Set<String> removed = new HashSet<String>(removedKeywordIds);
        // The whole cascade holds the backward map's monitor, so other code synchronizing on it
        // cannot change entries between reading sources and pruning them.
        synchronized (backwardRelMap) {
            for (String removedId : removed) {
                // Removing the entry both forgets the removed keyword as a target and returns the
                // keywords that related to it.
                Set<String> sources = backwardRelMap.remove(removedId);
                if (sources == null) {
                    continue;
                }
                for (String sourceId : sources) {
                    // Sources that are themselves being removed are skipped, since their relations
                    // go with them.
                    if (!removed.contains(sourceId)) {
                        removeRelationsTo(sourceId, removedId, dictId, lockReferencing);
                    }
                }
            }
            // Removed keywords are then dropped as sources from every remaining entry. For
            // example, if removed keyword k related to t, k leaves t's source set.
            for (Set<String> sources : backwardRelMap.values()) {
                sources.removeAll(removed);
            }
        }
    }

    private void removeRelationsTo(String sourceId, String targetId, String heldDictId, boolean lock) throws KeywordException {
        String[] ids = IdHelper.tokenizeIdentifier(sourceId);
        // A source id that does not split into three parts, or whose dictionary is not held, is
        // ignored.
        if (ids.length != 3) {
            return;
        }
        KeywordDictionary dict = getDictionary(IdHelper.buildId(ids[0], ids[1]));
        if (dict == null) {
            return;
        }
        // The dictionary the caller already holds is not locked again; with lockReferencing false,
        // nothing is locked at all.
        boolean locking = lock && !dict.getId().equals(heldDictId);
        try {
            if (locking) {
                lockManager.lock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
            }
            try {
                List<KeywordRelation> relations = dict.getKeywords().get(ids[2]);
                // A source keyword that is absent or has no relations needs no change.
                if (relations == null) {
                    return;
                }
                // Keeps the relations that have no reference or point somewhere other than the
                // target.
                List<KeywordRelation> kept = new ArrayList<KeywordRelation>(relations.size());
                for (KeywordRelation relation : relations) {
                    if (relation.getKeywordReference() == null
                            || !targetId.equals(referencedId(relation.getKeywordReference()))) {
                        kept.add(relation);
                    }
                }
                // A keyword left without relations holds null rather than an empty list, as
                // keywords without relations do elsewhere.
                dict.getKeywords().put(ids[2], kept.isEmpty() ? null : kept);
            } finally {
                if (locking) {
                    lockManager.unlock(dict.getId(), KeywordObjectType.DICTIONARY, ILockManager.LockType.WRITE);
                }
            }
        } catch (LockManagerException e) {
            // Lock failures are rethrown as KeywordException, so callers handle a single exception
            // type.
            throw new KeywordException("exception occurred when handling locks for dictionary " + dict.getId(), e);
        }
    }

    /** {@link #cascadeRelationRemovalForKeywords} for every keyword of a dictionary being dropped. */
    protected void cascadeRelationRemovalForDictionary(KeywordDictionary dict, Map<String, Set<String>> backwardRelMap)
            throws KeywordException {
        List<String> keywordIds = new ArrayList<String>();
        // Builds full keyword ids from the dictionary id and each value, holding the keyword map's
        // monitor while reading its keys.
        synchronized (dict.getKeywords()) {
            for (String value : dict.getKeywords().keySet()) {
                keywordIds.add(IdHelper.buildId(dict.getId(), value));
            }
        }
        // Other dictionaries are not locked here (lockReferencing is false), and the dropped
        // dictionary's own id is passed as the one already held.
        cascadeRelationRemovalForKeywords(keywordIds, dict.getId(), false, backwardRelMap);
    }
}
