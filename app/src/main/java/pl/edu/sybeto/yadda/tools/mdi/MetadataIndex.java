package pl.edu.sybeto.yadda.tools.mdi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.jdom.JDOMException;

import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.impl.IndexDocumentImpl;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;
import pl.edu.sybeto.yadda.service2.editor.IEditor;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.editor.SaveOperation;
import pl.edu.sybeto.yadda.service2.editor.TagOperation;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.index.IIndexFacade;
import pl.edu.sybeto.yadda.service2.mdi.MetadataIndexException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.service2.session.ISessionFacade;
import pl.edu.sybeto.yadda.tools.abbr.IAbbreviationDirectory;
import pl.edu.sybeto.yadda.tools.content.IAuthorParser;
import pl.edu.sybeto.yadda.tools.content.IReferenceParser;
import pl.edu.sybeto.yadda.tools.metadata.IBwmetaMapper;
import pl.edu.sybeto.yadda.tools.metadata.IMetadataSerialization;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocId;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.tools.metadata.model.DocReference;

/**
 * {@link MetadataIndex} reads metadata from repository
 * using {@link ICatalogFacade}, writes it using {@link IEditorFacade},
 * reads, writes and searches metadata
 * index using {@link IIndexFacade} and {@link ISearchFacade},
 * and searches for metadata using {@link IMetadataMatcher}.
 * 
 * Serialization of the data is performed using
 * {@link IMetadataSerialization}.
 * 
 * There is one record associated with every unique {@link YaddaObjectID}
 * and identified by the {@link DocId} of domain "bwmeta1.id-class.BWMETA1".
 * If no such identifier is present before save, one is generated
 * with the following prefix:
 * <code>&quot;bwmeta1.metadata.&quot;</code>.
 */

public class MetadataIndex implements IMetadataIndex {

	/**
	 * {@link IAbbreviationDirectory} to convert journal names into acronyms
	 * indexed in "journalHash" field.
	 */
	private IAbbreviationDirectory abbreviationDirectory;
	/**
	 * {@link IAuthorParser} to normalize authors stored in "authorNorm"
	 * index field.
	 */
	private IAuthorParser          authorParser;
	/**
	 * {@link IReferenceParser} to parse text references
	 */
	private IReferenceParser       referenceParser;
	/**
	 * Instance of {@link IBwmetaMapper}.
	 */
	private IBwmetaMapper          bwmetaMapper;
	/**
	 * Instance of {@link ICatalogFacade} to be used for retrieving
	 * documents from repository.
	 */
	private ICatalogFacade<String> catalogFacade;
	/**
	 * Instance of {@link IEditorFacade} to be used for writing
	 * documents to repository.
	 */
	private IEditorFacade<String>  editorFacade;
	/**
	 * Instance of {@link IIndexFacade} to be used to maintain
	 * metadata index.
	 */
	private IIndexFacade           indexFacade;
	/**
	 * Name of index used.
	 */
	private String                 indexName;
	/**
	 * Instance of {@link IMetadataMatcher} that is used for
	 * matching references against index.
	 */
	private IMetadataMatcher       metadataMatcher;
	/**
	 * Instance of {@link IMetadataSerialization} that is used
	 * for serialization and deserialization of {@link DocMetadata}.
	 */
	private IMetadataSerialization metadataSerialization;
	/**
	 * Instance of {@link ISearchFacade} to be used to look up
	 * already indexed records by identifier.
	 */
	private ISearchFacade          searchFacade;
	
	/**
	 * Sole constructor.
	 */
	public MetadataIndex() {
	}

	/**
	 * Deletes given metadata from index and catalog.
	 */
	@Override
	public synchronized int delete(DocId id) throws MetadataIndexException {
		// The lookup goes through the search index, so a record present in the catalog but not
		// indexed is not found and the returned count is 0.
		try {
			ISessionFacade<IndexDocument>  session = indexFacade.connect(indexName);
			// The result holds main identifiers of indexed records that carry the given id under
			// any domain, so one id can remove several records.
			Set<DocId> toRemove = checkExisting(Arrays.asList(id));
			for(DocId docId : toRemove) {
				delete(session, docId, true);
			}
			// Catalog deletions in the loop are already saved; commit only finalizes the index
			// side, so a failure here leaves the catalog and index out of step.
			session.commit();
			return toRemove.size();
		} catch (ServiceException e) {
			throw new MetadataIndexException(e);
		} catch (EditorException e) {
			throw new MetadataIndexException(e);
		}
	}
	
	/**
	 * Deletes given metadata from index and catalog.
	 * 
	 * This method deletes also from catalog.
	 */
	@Override
	public synchronized int delete(List<DocId> ids) throws MetadataIndexException {
		try {
			int count = 0;
			ISessionFacade<IndexDocument>  session = indexFacade.connect(indexName);
			for(DocId id : ids) {
				// Each id is looked up separately; two ids that resolve to the same record are
				// both counted and deleted twice, so the count can exceed the number of distinct
				// records.
				Set<DocId> toRemove = checkExisting(Arrays.asList(id));
				for(DocId docId : toRemove) {
					delete(session, docId, true);
				}
				count += toRemove.size();
			}
			session.commit();
			return count;
		} catch (ServiceException e) {
			throw new MetadataIndexException(e);
		} catch (EditorException e) {
			throw new MetadataIndexException(e);
		}
	}
	
	/**
	 * Deletes all records from index and database that are tagged by given
	 * tag. 
	 */
	@Override
	public int delete(String tag) throws MetadataIndexException {
		try {
			// The prefix and sanitizing must match the tag form written by saveOrUpdate, or tagged
			// records will not be found.
			tag = "data:" + sanitizeTag(tag);
			CountingIterator<CatalogObjectMeta> iterator = catalogFacade.iterateObjects(new String[] { "REFMETA" }, null, null, new String[] {tag}, false);
			ISessionFacade<IndexDocument>       session  = indexFacade.connect(indexName);
			int count = 0;
			while (iterator.hasNext()) {
				CatalogObjectMeta meta = iterator.next();
				YaddaObjectID     yid  = meta.getId();
				// The catalog object id is also the value of the main identifier, so it is wrapped
				// in the main domain to find the index record.
				DocId id = new DocId("bwmeta1.id-class.BWMETA1", yid.getId());
				Set<DocId> toRemove = checkExisting(Arrays.asList(id));
				for(DocId docId : toRemove) {
					count += delete(session, docId, true);
				}
			}
			session.commit();
			return count;
		} catch (ServiceException e) {
			throw new MetadataIndexException(e);
		} catch (EditorException e) {
			throw new MetadataIndexException(e);
		} catch (CatalogException e) {
			throw new MetadataIndexException(e);
		}
	}


	/**
	 * Returns a metadata for a give document.
	 * 
	 * @param id external identifier of the document whose metadata is to be retrieved.
	 * @return document metadata or <code>null</code> if such document does not exist in the repository.
	 * @throws MetadataIndexException May be thrown if the record cannot be read from the catalog or restored.
	 */
	@Override
	public synchronized DocMetadata fetch(DocId id) throws MetadataIndexException {
		if (id == null) {
			return null;
		}
		if (!"bwmeta1.id-class.BWMETA1".equals(id.getDomain())) {
			// Only main identifiers map directly to catalog objects; other domains have to be
			// resolved through match or the index.
			throw new IllegalArgumentException();
		}
	
		try {
			CatalogObject<String> object = catalogFacade.getObject(new YaddaObjectID(id.getId()));
			if (object == null) {
				return null;
			}
			CatalogObjectPart<String> part = object.getPart("REFMETA");
			if (part == null) {
				return null;
			}
			return (DocMetadata)metadataSerialization.restore(part.getData());
		} catch (CatalogException e) {
			throw new MetadataIndexException(e);
		} catch (JDOMException e) {
			throw new MetadataIndexException(e);
		} catch (IOException e) {
			throw new MetadataIndexException(e);
		}
	}

	/**
	 * Retrieves all metadata from repository that match given metadata object.
	 * 
	 * @param template metadata template to search with.
	 */
	@Override
	public synchronized List<DocMetadata> match(DocMetadata template) throws MetadataIndexException {
		if (template == null) {
			return null;
		}
		try {
			List<DocId> hits = metadataMatcher.match(template);
			// A matcher returning null is treated the same as no hits.
			if ((hits == null) || hits.isEmpty()) {
				return Collections.emptyList();
			}
			List<DocMetadata> results = new ArrayList<DocMetadata>();
			for(DocId hit : hits) {
				DocMetadata metadata = fetch(hit);
				if (metadata == null) {
					// Every index hit is expected to have a catalog record; a missing one aborts
					// the whole match instead of being skipped.
					throw new MetadataIndexException("Incoherent records in catalog and index");
				}
				results.add(metadata);
			}
			return results;
		} catch(ServiceException e) {
			throw new MetadataIndexException(e);
		}
	}
	
	/**
	 * Retrieves all metadata from repository that match given text metadata.
	 * 
	 * @param text metadata text.
	 */
	@Override
	public synchronized List<DocMetadata> match(String text) throws MetadataIndexException {
		DocReference reference = referenceParser.parse(text);
		if ((reference != null) && (reference.getParsed() != null)) {
			return match(reference.getParsed());
		}
		return Collections.emptyList();
	}
	
	/**
	 *  Rebuilds whole metadata index.
	 */
	public synchronized void reindex() throws MetadataIndexException {
		// Not implemented; always throws.
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * Iterates over catalog objects modified in given period and tagged
	 * with given tags, and matches their references against the index.
	 */
	@Override
	public void matchInternal(Date from, Date until, String[] tags) throws MetadataIndexException {
		try {
			if (tags == null) {
				// A null tag array becomes empty, so objects are not filtered by tag.
				tags = new String[0];
			}
			CountingIterator<CatalogObjectMeta> ci = catalogFacade.iterateObjects(null, from, until, tags, false);
			while (ci.hasNext()) {
				CatalogObjectMeta meta  = ci.next();
				String            extId = meta.getId().getId();
				// Each object is read back from the catalog under its external id; objects without
				// a REFMETA part are skipped inside matchMetadata.
				matchMetadata(meta, extId);
			}
		} catch (CatalogException e) {
			throw new MetadataIndexException(e);
		}
	}


	/**
	 * Matches all references in processed document and saves it
	 * if new matches were found.
	 */
	private void matchMetadata(CatalogObjectMeta meta, String extId) throws MetadataIndexException, EditorException {
		DocMetadata metadata = fetch(new DocId("bwmeta1.id-class.BWMETA1", extId));
		if ((metadata == null) || (metadata.getReferences() == null)) {
			return;
		}
		boolean modified = false;
		for (DocReference reference : metadata.getReferences()) {
			List<DocId> matches = reference.getMatches();
			if (matches == null) {
				// A new list is only stored on the reference when the reference has parsed
				// metadata, since skipped references never reach setMatches.
				matches = new ArrayList<DocId>();
			}
			DocMetadata parsed = reference.getParsed();
			if (parsed == null) {
				continue;
			}
			List<DocMetadata> hits = match(parsed);
			if (hits.isEmpty()) {
				continue;
			}
			for(DocMetadata hit : hits) {
				for(DocId id : hit.getIds()) {
					// Only ids not already present count as new, so a repeat run with the same
					// index saves nothing.
					if (! matches.contains(id)) {
						matches.add(id);
						modified = true;
					}
				}
			}
			reference.setMatches(matches);
		}
		if (modified) {
			// Saving goes back through saveOrUpdate, which removes the old index entry and
			// rewrites the catalog record under the same main id.
			saveOrUpdate(metadata);
		}
	}

	/**
	 * Parses given text (reference) into
	 * <code>DocReference</code> object using the reference parser.
	 * Single metadata object can be obtained from <code>DocReference</code> object
	 * by <code>DocReference.getParsed()</code>.
	 * 
	 * @return reference extracted from passed text.
	 */
	@Override
	public DocReference parseReference(String text) throws MetadataIndexException {
		return referenceParser.parse(text);
	}

	/**
	 * Index entries for all items are committed first; the catalog writes then run as one
	 * transactional batch, so a batch failure leaves the index updated but the catalog unchanged.
	 */
	@Override
	public synchronized List<DocMetadata> saveOrUpdate(List<DocMetadata> metadataList) throws MetadataIndexException {
		if (metadataList == null) {
			return null;
		}
		try {
			ISessionFacade<IndexDocument>  session = indexFacade.connect(indexName);
			List<EditorOperation>          operations = new ArrayList<EditorOperation>();
			for(DocMetadata metadata : metadataList) {
				// Older records sharing any identifier are removed from the index only; their
				// catalog records stay.
				Set<DocId> toRemove = checkExisting(metadata.getIds());
				for(DocId docId : toRemove) {
					delete(session, docId, false);
				}

				DocId mainId = findMainId(metadata.getIds());
				if (mainId == null) {
					List<DocId> ids = new ArrayList<DocId>();
					if (metadata.getIds() != null) {
						ids.addAll(metadata.getIds());
					}
					// The generated id is added to a copy of the ids and stored back, so the
					// caller's object carries its new main id after the call.
					mainId = generateMainId(metadata.getIds());
					ids.add(mainId);
					metadata.setIds(ids);
				}
				IndexDocument doc = indexDocument(metadata);
				// Index and catalog both key the record by the main id value.
				session.add(Arrays.asList(new IndexDocument [] { doc }));
				String serializedMetadata = metadataSerialization.dump(metadata);
				CatalogObject<String>     object = new CatalogObject<String>(new YaddaObjectID(mainId.getId()));
				CatalogObjectPart<String> part   = new CatalogObjectPart<String>("REFMETA", serializedMetadata);
				object.addPart(part);
				operations.add(new SaveOperation(object, null, false));
				List<String> tags = new ArrayList<String>();
				if (metadata.getTags() != null) {
					for(String tag : metadata.getTags()) {
						tags.add("data:" + sanitizeTag(tag));
					}
				}
				if (! tags.isEmpty()) {
					// Tags are only added; existing tags are never removed.
					operations.add(new TagOperation(object.getId(), tags.toArray(new String[] {}), new String[] {}));
				}
			}
			session.commit();
			if (! operations.isEmpty()) {
				editorFacade.batch(operations, IEditor.EXECUTION_MODE.TRANSACTIONAL);
			}
			return metadataList;
		} catch (ServiceException e) {
			throw new MetadataIndexException(e);
		} catch (EditorException e) {
			throw new MetadataIndexException(e);
		} catch (IOException e) {
			throw new MetadataIndexException(e);
		}
	}


	/**
	 * Saves or updates metadata object.
	 * 
	 * @param metadata metadata object to be saved or updated.
	 * @return saved or updated metadata object.
	 * @throws MetadataIndexException May be thrown if the object cannot be indexed, serialized or stored.
	 */
	@Override
	public synchronized DocMetadata saveOrUpdate(DocMetadata metadata) throws MetadataIndexException {
		if (metadata == null) {
			return null;
		}
		try {
			ISessionFacade<IndexDocument>  session = indexFacade.connect(indexName);
			
			// Any older index record sharing one of these ids is replaced, which merges duplicates
			// into this record.
			Set<DocId> toRemove = checkExisting(metadata.getIds());
			for(DocId docId : toRemove) {
				delete(session, docId, false);
			}

			DocId mainId = findMainId(metadata.getIds());
			if (mainId == null) {
				List<DocId> ids = new ArrayList<DocId>();
				if (metadata.getIds() != null) {
					ids.addAll(metadata.getIds());
				}
				mainId = generateMainId(metadata.getIds());
				ids.add(mainId);
				metadata.setIds(ids);
			}
			IndexDocument doc = indexDocument(metadata);
			session.add(Arrays.asList(new IndexDocument [] { doc }));
			String serializedMetadata = metadataSerialization.dump(metadata);
			CatalogObject<String>     object = new CatalogObject<String>(new YaddaObjectID(mainId.getId()));
			CatalogObjectPart<String> part   = new CatalogObjectPart<String>("REFMETA", serializedMetadata);
			object.addPart(part);
			// Unlike the list variant, the catalog save and tagging happen before the index commit
			// and are not in one transaction.
			editorFacade.save(object, null, false);
			List<String> tags = new ArrayList<String>();
			if (metadata.getTags() != null) {
				for(String tag : metadata.getTags()) {
					tags.add("data:" + sanitizeTag(tag));
				}
			}
			if (! tags.isEmpty()) {
				editorFacade.tag(object.getId(), tags.toArray(new String[] {}), new String[] {});
			}
			session.commit();
			return metadata;
		} catch (ServiceException e) {
			throw new MetadataIndexException(e);
		} catch (EditorException e) {
			throw new MetadataIndexException(e);
		} catch (IOException e) {
			throw new MetadataIndexException(e);
		}
	}

	/**
	 * Replaces characters not allowed in tags with underscores.
	 */
	private String sanitizeTag(String tag) {
		// Example: "my tag/2" becomes "my_tag_2"; distinct tags can collapse to the same value.
		return tag.replaceAll("[^a-zA-Z0-9:_-]", "_");
	}


	private int delete(ISessionFacade<IndexDocument> session, DocId id, boolean fromCatalogToo) throws ServiceException, EditorException {
		// This compares references, not contents, so only a domain string that is the same
		// instance as the literal passes; an equal but separately built string throws.
		if (id.getDomain() != "bwmeta1.id-class.BWMETA1") {
			throw new IllegalArgumentException();
		}
		if (fromCatalogToo) {
			YaddaObjectID            yaddaId = new YaddaObjectID(id.getId());
			CatalogObject<String>    object  = new CatalogObject<String>(yaddaId);
			// Saving an empty object with the part name and the final flag set removes the REFMETA
			// part in the catalog.
			editorFacade.save(object, new String [] { "REFMETA" }, true );
		}
		session.delete(Arrays.asList(new String [] { id.getId() }));
		// Always 1, whether or not anything existed to delete.
		return 1;
	}
	
	/**
	 * Finds indexed records carrying any of given identifiers.
	 * 
	 * @param ids identifiers to look up
	 * @return main identifiers of found records
	 */
	private Set<DocId> checkExisting(Collection<DocId> ids) throws ServiceException {
		// An empty collection still builds a query, with an OR criterion that has no clauses.
		if (ids == null) {
			return Collections.emptySet();
		}
		Set<DocId> hits = new HashSet<DocId>();
		BooleanCriterion criterion = new BooleanCriterion();
		criterion.setOperator(SearchOperator.OR);
		for(DocId id : ids) {
			// Ids are matched by the "domain:id" form written by indexDocument.
			criterion.addCriterion(new FieldCriterion("identifier", idToString(id)), SearchOperator.OR);
		}
		SearchQuery query = new SearchQuery();
		query.addCriterion(criterion);
		CountingIterator<SearchResult> ci = searchFacade.query(indexName, query);
		while (ci.hasNext()) {
			SearchResult result = ci.next();
			// The index document id is the main id value, so hits are rebuilt in the main domain.
			hits.add(new DocId("bwmeta1.id-class.BWMETA1", result.getDocId()));
		}
		return hits;
	}

	/**
	 * Returns a {@link IndexDocument} document to be inserted into index.
	 * 
	 * @param metadata metadata object to be inserted.
	 * @return {@link IndexDocument} document to be inserted into index.
	 */
	private IndexDocument indexDocument(DocMetadata metadata) {
		IndexDocumentImpl doc = new IndexDocumentImpl();
		
		DocId mainId = findMainId(metadata.getIds());
		if (mainId == null) {
			// Callers must assign a main id first; saveOrUpdate does so before calling this.
			throw new IllegalArgumentException();
		}
		doc.setId(mainId.getId());
		if (metadata.getAuthors() != null) {
			for(DocAuthor author : metadata.getAuthors()) {
				doc.addField("authorSurname", author.getSurname());
				doc.addField("authorNorm", authorParser.normalize(author));
			}
		}
		for(DocId id : metadata.getIds()) {
			doc.addField("identifier", idToString(id));
		}
		if (notEmpty(metadata.getJournal())) {
			doc.addField("journalTitle", metadata.getJournal());
		}
		if (notEmpty(metadata.getJournal())) {
			doc.addField("journalHash", abbreviationDirectory.toAcronym(metadata.getJournal()));
		}
		if (notEmpty(metadata.getNumber())) {
			doc.addField("number", metadata.getNumber());
		}
		if (notEmpty(metadata.getPageFrom())) {
			doc.addField("pageFrom", metadata.getPageFrom());
		}
		if (notEmpty(metadata.getTitle())) {
			doc.addField("title", metadata.getTitle());
		}
		if (notEmpty(metadata.getVolume())) {
			doc.addField("volume", metadata.getVolume());
		}
		if (notEmpty(metadata.getYear())) {
			doc.addField("year", metadata.getYear());
		}
		if ((metadata.getTags() != null) && ! metadata.getTags().isEmpty()) {
			StringBuilder tags = new StringBuilder();
			for(String tag : metadata.getTags()) {
				// Tags are joined by spaces, e.g. tags "a b" and "c" give "a_b c"; sanitizing
				// keeps a tag from splitting into two.
				tags.append(" ").append(sanitizeTag(tag));
			}
			doc.addField("tags", tags.toString().trim());
		}

		return doc;
	}
	
	/**
	 * Finds the only id that has domain "bwmeta1.id-class.BWMETA1"
	 * @param ids list of ids from which to search.
	 * @return element of given list that contains given domain,
	 *         or <code>null</code> if none found.
	 * @throws IllegalStateException if more than one element contains given domain.
	 */
	private DocId findMainId(Collection<DocId> ids) {
		if (ids == null) {
			return null;
		}
		DocId found = null;
		for(DocId id : ids) {
			if (!"bwmeta1.id-class.BWMETA1".equals(id.getDomain())) {
				continue;
			}
			if (found != null) {
				// Metadata carrying two main ids is rejected because it could not map to a single
				// catalog object.
				throw new IllegalStateException();
			}
			found = id;
		}
		return found;
	}
	
	/**
	 * Generates main identifier.
	 * 
	 * Identifier consists of prefix <code>bwmeta1.metadata.</code> and
	 * UUID.
	 * 
	 * @param ids existing identifiers of the metadata (not used)
	 * @return generated id
	 */
	private DocId generateMainId(Collection<DocId> ids) {
		// A random UUID makes each call produce a new id, so saving the same metadata twice
		// without a main id creates two records.
		return new DocId("bwmeta1.id-class.BWMETA1", "bwmeta1.metadata." + UUID.randomUUID().toString());
	}
	
	/**
	 * Converts {@link DocId} to string representation.
	 * String representation of {@link DocId} consists of domain + colon + id.
	 * 
	 * @param id id to be stringified
	 * @return string representation of given id.
	 */
	protected static String idToString(DocId id) {
		// A null domain gives a leading colon, e.g. ":123"; idFromString then returns an
		// empty-string domain, not null.
		return ((id.getDomain() == null) ? "" : id.getDomain()) + ":" + id.getId();
	}
	
	protected static DocId idFromString(String string) {
		if (string == null) {
			return null;
		}
		// Splits at the first colon, so colons in the id part are kept, e.g. "a:b:c" gives domain
		// "a" and id "b:c".
		int idx = string.indexOf(':');
		if (idx == -1) {
			return null;
		}
		return new DocId(string.substring(0, idx), string.substring(idx + 1));
	}
	
	private boolean notEmpty(String string) {
		return (string != null) && (string.trim().length() > 0);
	}

	public ICatalogFacade<String> getCatalogFacade() {
		return catalogFacade;
	}
	
	public IBwmetaMapper getBwmetaMapper() {
		return bwmetaMapper;
	}

	public void setBwmetaMapper(IBwmetaMapper bwmetaExtractorService) {
		this.bwmetaMapper = bwmetaExtractorService;
	}

	public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
		this.catalogFacade = catalogFacade;
	}

	public IEditorFacade<String> getEditorFacade() {
		return editorFacade;
	}

	public void setEditorFacade(IEditorFacade<String> editorFacade) {
		this.editorFacade = editorFacade;
	}

	public IIndexFacade getIndexFacade() {
		return indexFacade;
	}

	public void setIndexFacade(IIndexFacade indexFacade) {
		this.indexFacade = indexFacade;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public IMetadataSerialization getMetadataSerialization() {
		return metadataSerialization;
	}

	public void setMetadataSerialization(IMetadataSerialization metadataSerialization) {
		this.metadataSerialization = metadataSerialization;
	}

	public ISearchFacade getSearchFacade() {
		return searchFacade;
	}

	public void setSearchFacade(ISearchFacade searchFacade) {
		this.searchFacade = searchFacade;
	}

	public IMetadataMatcher getMetadataMatcher() {
		return metadataMatcher;
	}

	public void setMetadataMatcher(IMetadataMatcher metadataMatcher) {
		this.metadataMatcher = metadataMatcher;
	}

	public IAbbreviationDirectory getAbbreviationDirectory() {
		return abbreviationDirectory;
	}

	public void setAbbreviationDirectory(IAbbreviationDirectory abbreviationDirectory) {
		this.abbreviationDirectory = abbreviationDirectory;
	}

	public IAuthorParser getAuthorParser() {
		return authorParser;
	}

	public void setAuthorParser(IAuthorParser authorParser) {
		this.authorParser = authorParser;
	}

	public IReferenceParser getReferenceParser() {
		return referenceParser;
	}

	public void setReferenceParser(IReferenceParser referenceParser) {
		this.referenceParser = referenceParser;
	}

}
