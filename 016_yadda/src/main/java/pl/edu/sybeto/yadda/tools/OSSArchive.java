package pl.edu.sybeto.yadda.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.IStorage;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;
import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;

/**
 * Stores content files in the archive at their archive addresses ("yar://root-id/dir/file").
 * Files are stored in transactions: the root object and the directories on the way to each file
 * are created when missing, and everything queued reaches the storage in one transactional batch
 * on commit.
 */
public class OSSArchive {

    private IArchiveFacade2 archiveFacade;

    private IStorageFacade2 storageFacade;

    public void setArchiveFacade(IArchiveFacade2 archiveFacade) {
        this.archiveFacade = archiveFacade;
    }

    public void setStorageFacade(IStorageFacade2 storageFacade) {
        this.storageFacade = storageFacade;
    }

    public TransactionImpl startTransaction() {
        return new TransactionImpl();
    }

    /**
     * Queued storage operations of one batch; commit it once.
     */
    public class TransactionImpl {

        private final Set<String> existingObjects = new HashSet<String>();
        private final List<StorageOperation> operations = new LinkedList<StorageOperation>();

        /**
         * Queues the file at the given archive address, with its mime type and tags; the data is
         * read now and the stream closed when asked.
         */
        public void storeData(String address, String mime, InputStream is, String[] tags, boolean closeStream)
                throws ServiceException, IOException {
            ArchiveObjectPath path;
            try {
                path = ArchiveObjectPath.decode(address);
            } catch (URISyntaxException e) {
                throw new ServiceException("invalid archive address: " + address, e);
            }
            ArchiveObjectPath directory = new ArchiveObjectPath(path.getRootId());
            readOrCreateRoot(directory);
            String[] entries = path.getPath();
            for (int i = 0; i < entries.length - 1; i++) {
                directory = new ArchiveObjectPath(directory, entries[i]);
                createDirectory(directory.encode());
            }
            ArchiveObjectFacade file = new ArchiveObjectFacade();
            file.setId(new YaddaObjectID(new UUIDGenerator().generate(null)));
            file.setType("FILE");
            file.setStructureType(mime);
            file.setTags(tags);
            file.addPart(new ArchiveContentPartFacade(null, "DATA", mime, is));
            try {
                operations.add(storageFacade.buildSaveOperation(path.encode(), file, null, null));
            } finally {
                if (closeStream) {
                    is.close();
                }
            }
        }

        public void commit() throws ServiceException {
            storageFacade.batch(operations, IStorage.EXECUTION_MODE.TRANSACTIONAL);
        }

        private void readOrCreateRoot(ArchiveObjectPath root) throws ServiceException {
            if (existingObjects.contains(root.encode())) {
                return;
            }
            try {
                archiveFacade.getObject(root.getRootId(), null, false);
            } catch (NotFoundException e) {
                ArchiveObjectFacade directory = new ArchiveObjectFacade();
                directory.setId(root.getRootId());
                directory.setType("DIRECTORY");
                operations.add(storageFacade.buildSaveOperation(root.encode(), directory, null, null));
            }
            existingObjects.add(root.encode());
        }

        private void createDirectory(String address) throws ServiceException {
            if (existingObjects.add(address)) {
                ArchiveObjectFacade directory = new ArchiveObjectFacade();
                directory.setId(new YaddaObjectID(new UUIDGenerator().generate(null)));
                directory.setType("DIRECTORY");
                operations.add(storageFacade.buildSaveOperation(address, directory, null, null));
            }
        }
    }
}
