/*
 * Stores and reads content files for elements through two facades: the archive facade answers
 * lookups and reads, and the storage facade carries out writes and deletes. Reads take one of two
 * routes by address type: an element id leads to a fixed "content" entry under that element, while
 * URI-style addresses are looked up directly. Writes are not sent at once: each store or delete
 * queues storage operations in a TransactionContext, which also remembers directories already
 * found or queued. commitTransaction then hands the whole list to the storage facade as one
 * transactional batch. The one-shot storeData methods use a fresh context and commit at once,
 * while startTransaction lets callers group several writes before one commit.
 */
package pl.edu.sybeto.yadda.desklight.services.impl.services3;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.UrlResource;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.ConfigurableUtitlities;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.desklight.services.Archive;
import pl.edu.sybeto.yadda.desklight.services.ObjectNotFoundException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryDisabledException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryNotWritableException;
import pl.edu.sybeto.yadda.desklight.services.impl.services2.VersionCheckConfigurable;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.IProtocolRequest;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.IStorage;
import pl.edu.sybeto.yadda.service2.storage.operation.DeleteOperation;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.archive.servlet.HttpProtocolRequest;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;
import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;

/**
 * implementation of yadda3's archvie component. Includes
 * two modes: compat mode for content stored by old repositories (for compatibility)
 * and new mode for contet stored my this repositories.
 *
 */
public class OSSArchive implements Archive, Configurable {

	
	private static final Log log = LogFactory.getLog(OSSArchive.class);

	/**
	 * Name of the child entry under an element id where content of the older layout lives;
	 * doReadCompat reads the DATA part of that entry.
	 */
	protected static final String COMPAT_ENTRY = "content";

	/**
	 * Read side: object lookups, listing and part reads.
	 */
	protected IArchiveFacade2 archiveFacade;

	/**
	 * Write side: all saves, batches and deletes go through it, and isWritable is false while it
	 * is null.
	 */
	protected IStorageFacade2 storageFacade;

	/**
	 * Each instance owns its own TransactionContext, so operations from different transactions
	 * never mix; nothing reaches storage until commit.
	 */
	public class TransactionImpl implements Transaction {
		TransactionContext tc = new TransactionContext();

		@Override
		public void commit() throws RepositoryException {
			try {
				// Sends every queued operation as one transactional batch and wraps a
				// ServiceException as a RepositoryException.
				commitTransaction(tc);
			} catch (ServiceException e) {
				throw new RepositoryException(e);
			}
		}

		@Override
		public void storeData(String newAddress, ContentFile cf)
				throws RepositoryException {
			doStoreData(tc, newAddress, cf);
		}

		@Override
		public void storeData(String address, String mime, InputStream is,
				boolean closeStream) throws RepositoryException {
			doStoreData(tc, address, mime, is, closeStream);
		}

		@Override
		public void deleteData(String id, boolean recurse)
				throws RepositoryException {
			doDelete(tc, id, recurse);
		}

	}

	/**
	 * Per-transaction state: existingObjects holds paths already found in the archive or already
	 * queued for creation, so a directory is queued at most once per transaction;
	 * storageOperations keeps queued saves and deletes in the order they were added.
	 */
	public class TransactionContext {
		Set<String> existingObjects = new HashSet<String>();
		List<StorageOperation> storageOperations = new LinkedList<StorageOperation>();

	}

	/**
	 * load element with specified address (id or URL/URI)
	 * 
	 */
	@Override
	public InputStream loadData(ContentFile cf) throws RepositoryException {
		// As written, isEnabled returns true, so this throws only if a subclass overrides
		// isEnabled.
		checkEnabled();

		try {
			ArchiveContentPartFacade cpi;
			// Element-id addresses take the older layout, <element-id>/content; URI-style
			// addresses are checked with verifyUri first so malformed ones fail with a clear
			// message before any lookup.
			if ("YaddaExtID".equals(cf.getAddressType())) {
				// handle compatible
				cpi = doReadCompat(cf.getAddress());
				return cpi.getData();
			} else if ("URI".endsWith(cf.getAddressType())
					|| ("URL".equals(cf.getAddressType()) && !cf.isRemote())) {
				if (!verifyUri(cf.getAddress())) {
					throw new RepositoryException("Invalid URI"
							+ cf.getAddress());
				}
				cpi = doReadNew(cf.getAddress());
				return cpi.getData();
			} else {
				throw new RepositoryException("Unsupported content address type:" + cf.getAddressType());
			}

		} catch (ServiceException e) {
			throw new RepositoryException(e);
		}
	}

	/**
	 * Returns true only if ArchiveObjectPath can decode the address; a syntax error or a service
	 * error both give false instead of throwing.
	 */
	protected boolean verifyUri(String addr) {
		try {
			ArchiveObjectPath.decode(addr);
			return true;
		} catch (URISyntaxException e) {
			return false;
		} catch (ServiceException e) {
			return false;
		}
	}

	protected ArchiveContentPartFacade doReadCompat(String id)
			throws RepositoryException, ServiceException {
		ArchiveObjectPath path = new ArchiveObjectPath(new ArchiveObjectPath(
				new YaddaObjectID(id)), COMPAT_ENTRY);
		// get compatible stuff which is : content of directory <element-id>/content.
		ArchiveObject2Meta meta = archiveFacade.queryUniqueObject(path, true);
		// A null result from the unique-object query means nothing sits at that path, reported as
		// ObjectNotFoundException with the element id.
		if (meta == null) {
			throw new ObjectNotFoundException(id);
		}

		// Only the DATA part is requested, and the stream of that part is what loadData returns.
		ArchiveObjectFacade object = archiveFacade.getObject(meta.getId(),
				new String[] { "DATA" }, false);
		return object.getPart("DATA");
	}

	protected ArchiveContentPartFacade doReadNew(String uri)
			throws RepositoryException, ServiceException {

		ArchiveObject2Meta meta = archiveFacade.queryUniqueObject(uri, true);
		if (meta == null) {
			throw new ObjectNotFoundException(uri);
		}

		// Unlike the older route, the read passes an HttpProtocolRequest along with the DATA part
		// request.
		ArchiveObjectFacade object = archiveFacade.getObject(meta.getId(),
				new String[] { "DATA" }, false, new IProtocolRequest[] { new HttpProtocolRequest() });
		return object.getPart("DATA");
	}

	@Override
	public void storeData(String newAddress, ContentFile cf)
			throws RepositoryException {
		try {
			// A fresh context per call makes the store and its commit one batch; a failure in the
			// batch surfaces as RepositoryException.
			TransactionContext tc = new TransactionContext();
			doStoreData(tc, newAddress, cf);
			commitTransaction(tc);
		} catch (ServiceException e) {
			throw new RepositoryException(e);
		}

	}

	@Override
	public void storeData(String address, String mime, InputStream is,
			boolean closeStream) throws RepositoryException {
		try {
			TransactionContext tc = new TransactionContext();
			doStoreData(tc, address, mime, is, closeStream);
			commitTransaction(tc);
		} catch (ServiceException e) {
			throw new RepositoryException(e);
		}
	}

	public void doStoreData(TransactionContext tc, String newAddress,
			ContentFile cf) throws RepositoryException {
		// Local addresses are read as a file path and buffered; URL addresses are opened through
		// Spring's UrlResource.
		InputStream is = null;
		try {
			if ("Local".equals(cf.getAddressType())) {
				is = new BufferedInputStream(new FileInputStream(cf.getAddress()));
			} else if ("URL".endsWith(cf.getAddressType())) {
				is = new UrlResource(cf.getAddress()).getInputStream();
			}

		} catch (Exception e) {
			throw new RepositoryException(e);
		}
		// The stream is always closed after storing, and the ContentFile is then rewritten in
		// place to point at the new archive URI, which changes how loadData later routes it.
		this.doStoreData(tc, newAddress, cf.getMimeType(), is, true);
		cf.setAddress(newAddress);
		cf.setAddressType("URI");

	}

	public void doStoreData(TransactionContext tc, String address, String mime,
			InputStream is, boolean closeStream) throws RepositoryException {
		// The root id comes from decoding the address, and the segments come from its normalized
		// URI path; StringUtils.split drops empty tokens, so repeated or trailing slashes add no
		// segments.
		String rootId = extractRootId(address);
		String[] path = extractPath(address);

		// read create parent path
		try {
			ArchiveObjectPath objectPath = new ArchiveObjectPath(
					new YaddaObjectID(rootId));
			readOrCreateRoot(tc, objectPath);
			// All segments but the last become directories: for a path of three segments the loop
			// registers directories for the first two, and the last one becomes the file at the
			// full address.
			for (int i = 0; i < path.length - 1; i++) {
				objectPath = new ArchiveObjectPath(objectPath, path[i]);
				readOrCreateChild(tc, objectPath.encode());
			}
			createContent(tc, address, mime, is);
			// The stream is closed right after the save is queued, so the caller keeps ownership
			// when closeStream is false.
			if (closeStream) {
				is.close();
			}
		} catch (ServiceException e) {
			throw new RepositoryException(e);
		} catch (IOException e) {
			throw new RepositoryException(e);
		}

	}

	protected void doDelete(TransactionContext tc, String id, boolean recurse)
			throws RepositoryException {
		checkEnabled();

		if (!isWritable()) {
			throw new RepositoryNotWritableException();
		}
		// Recursive delete cascades to children; otherwise the delete fails at commit if the
		// object has children.
		DeleteOperation.DeletePolicy policy;
		if (recurse) {
			policy = DeleteOperation.DeletePolicy.CASCADE_DELETE;
		} else {
			policy = DeleteOperation.DeletePolicy.FAIL_IF_CHILDREN;
		}

		// Only queued here; the delete runs when the transaction is committed, in order with the
		// other operations.
		tc.storageOperations.add(new DeleteOperation(new YaddaObjectID(id),
				policy));
	}

	/**
	 * Any failure while decoding, including a path without a root id, becomes a
	 * RepositoryException.
	 */
	protected String extractRootId(String uri) throws RepositoryException {
		try {
			ArchiveObjectPath path = ArchiveObjectPath.decode(uri);
			return path.getRootId().getId();
		} catch (Exception e) {
			throw new RepositoryException(e);
		}
	}

	protected String[] extractPath(String uri) throws RepositoryException {
		try {
			URI decodedUri = new URI(uri).normalize();
			return StringUtils.split(decodedUri.getPath(), "/");
		} catch (URISyntaxException e) {
			throw new RepositoryException(e);
		}
	}

	protected YaddaObjectID readOrCreateRoot(TransactionContext tc,
			ArchiveObjectPath path) throws ServiceException {
		// A root seen earlier in this transaction is not queried again.
		if (tc.existingObjects.contains(path.toString())) {
			return path.getRootId();
		}

		try {
			// The root is looked up in the archive; if it exists it is remembered so later stores
			// in the same transaction skip the lookup.
			YaddaObjectID newId = archiveFacade.getObject(path.getRootId(),
					null, false).getId();
			tc.existingObjects.add(path.toString());
			return newId;
		} catch (NotFoundException e) {
			// A missing root is queued as a DIRECTORY keeping the root id from the path, and
			// marked as present so it is not queued twice.
			ArchiveObjectFacade meta = new ArchiveObjectFacade();
			meta.setId(path.getRootId());
			meta.setType("DIRECTORY");
			tc.storageOperations.add(this.storageFacade.buildSaveOperation(
					path.toString(), meta, null, null));
			tc.existingObjects.add(path.toString());
			return meta.getId();
		}
	}

	protected void commitTransaction(TransactionContext tc)
			throws ServiceException {
		storageFacade.batch(tc.storageOperations,
				IStorage.EXECUTION_MODE.TRANSACTIONAL);

	}

	protected void readOrCreateChild(TransactionContext tc, String uri)
			throws ServiceException {
		// Children are not looked up in the archive; only paths already registered in this
		// transaction are skipped, and every other path gets a save queued with a newly generated
		// UUID.
		if (tc.existingObjects.contains(uri)) {
			return;
		}

		ArchiveObjectFacade meta = new ArchiveObjectFacade();
		meta.setId(new YaddaObjectID(generateId(null)));
		meta.setType("DIRECTORY");
		tc.storageOperations.add(this.storageFacade.buildSaveOperation(uri,
				meta, null, null));
		tc.existingObjects.add(uri);
	}

	protected void createContent(TransactionContext tc, String url,
			String mime, InputStream is) throws ServiceException {
		// Each stored file gets a new UUID and type FILE, with the mime type as its structure type
		// and the stream as its single DATA part.
		ArchiveObjectFacade meta = new ArchiveObjectFacade();
		meta.setId(new YaddaObjectID(generateId(null)));
		meta.setType("FILE");
		meta.setStructureType(mime);
		ArchiveContentPartFacade part = new ArchiveContentPartFacade(null, "DATA", mime, is);
		meta.addPart(part);
		tc.storageOperations.add(this.storageFacade.buildSaveOperation(url,
				meta, null, null));
	}

	@Override
	public void deleteAllObjects() throws RepositoryException {
		try {
			// Every object in the archive is listed and deleted recursively, committing every 100
			// deletes: for 250 objects the code commits after 100 and 200, and the last 50 go in
			// the final commit.
			CountingIterator<ArchiveObject2Meta> it = archiveFacade.listObjects(null, null, null, false);
			int amount = 0;
			Transaction tr = startTransaction();
			while (it.hasNext()) {

				tr.deleteData(it.next().getId().getId(), true);
				amount++;
				if (amount >= 100) {
					tr.commit();
					tr = startTransaction();
					amount = 0;
				}
			}
			// Commits the remaining deletes; with none left this sends an empty batch.
			tr.commit();
		}
		catch (ServiceException e) {
			throw new RepositoryException(e);
		}
		
	}

	private String generateId(Object obj) {
		return new UUIDGenerator().generate(obj);
	}

	@Override
	public void deleteData(String id) throws RepositoryException {
		checkEnabled();

		if (!isWritable()) {
			throw new RepositoryNotWritableException();
		}
		try {
			// Unlike the transactional delete, this removes the object at once, without a delete
			// policy.
			storageFacade.deleteObject(new YaddaObjectID(id));
		} catch (ServiceException e) {
			throw new RepositoryException(e);
		}
	}
	
    @Override
    public String buildContentFileAddress(Element owner, Content content, ContentFile cf) throws RepositoryException {
        String type = content.getType();
        // A missing content type falls back to "other" and a missing file name to "unknown", so
        // both path segments are always present.
        if (type == null)
            type = "other";
        String fileName = null;
        // For a local file only the last path component is kept, so "/tmp/a/report.pdf" gives
        // "report.pdf".
        if ("Local".equals(cf.getAddressType())) { 
            File file = new File(cf.getAddress());
            fileName = file.getName();
        } else {
            fileName = cf.getName();
        }
        if (fileName == null)
            fileName = "unknown";
        
        try { //URL encode file name and type
            // Both segments are form-encoded as UTF-8, so "my file.pdf" becomes "my+file.pdf" and
            // a slash in a name cannot add a segment.
            type = URLEncoder.encode(type, "UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RepositoryException(e);
        }
        ArchiveObjectPath path = new ArchiveObjectPath(new YaddaObjectID(owner.getExtId()), new String[] {type, fileName});
        return path.encode();
    }
    
	@Override
    public boolean canRead(ContentFile cf) throws RepositoryException {
        // These are the two source kinds that the ContentFile overload of doStoreData can open.
        return "URL".equals(cf.getAddressType())
                || "Local".equals(cf.getAddressType());
	}
	
	@Override
    public boolean supports(ContentFile cf) throws RepositoryException {
        // Matches the routes loadData accepts: element ids, valid URIs, and valid URLs that are
        // not marked remote.
        return "YaddaExtID".equals(cf.getAddressType())
                || ("URI".equals(cf.getAddressType()) && verifyUri(cf.getAddress()))
                || ("URL".equals(cf.getAddressType()) && !cf.isRemote() && verifyUri(cf.getAddress()));
    }

	
	private Configurable versionChecker() {
		// A new checker is built on each call from the current facades, so it reflects whatever
		// was injected through the setters.
		return new VersionCheckConfigurable(storageFacade, this.archiveFacade);
	}
	
	   @Override
	    public void destroy() throws Exception {
	        ConfigurableUtitlities.destroy(storageFacade,archiveFacade);
	    }
	    @Override
	    public Problem[] isPrepared() {
	        return ConfigurableUtitlities.arePrepared(versionChecker(), storageFacade,archiveFacade);
	    }

	    @Override
	    public void prepare() throws Exception {
	        ConfigurableUtitlities.prepare(versionChecker(), storageFacade,archiveFacade);
	    }
	    
	    protected void checkEnabled() throws RepositoryException {
	        if (!isEnabled())
	            throw new RepositoryDisabledException("Repository not enabled");
	    }
	    @Override
	    public boolean isEnabled() {
	        return true;
	    }
	    @Override
	    public boolean isWritable() {
	        // A repository without a storage facade can still read but rejects deletes.
	        return storageFacade != null;
	    }

	public void setArchiveFacade2(IArchiveFacade2 archiveFacade) {
		this.archiveFacade = archiveFacade;
	}

	public void setStorageFacade2(IStorageFacade2 storageFacade) {
		this.storageFacade = storageFacade;
	}

	
	@Override
	public TransactionImpl startTransaction() {
		// Each call returns an independent transaction with an empty operation list.
		return new TransactionImpl();
	}

}
