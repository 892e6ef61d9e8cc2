/*
 * Copies an object version as-is into the history archive only: it writes no live rows and
 * generates no versions, and run returns null. An object that history already holds under the same
 * full id is skipped. Otherwise the object and its content tree are saved, leaving out child
 * subtrees whose version and branch equal their parent's.
 */
package pl.edu.sybeto.yadda.service2.storage.db.operation;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.db.DbArchiveObject;
import pl.edu.sybeto.yadda.service2.archive.db.IArchiveDao;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.db.IOperationHandler;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service2.storage.operation.StoreOperation;

public class StoreOperationHandler implements IOperationHandler {

    /**
     * The only dependency; this handler does not extend DBOperationHandlerBase.
     */
    protected IArchiveDao historyArchiveDao;
    
    public boolean isSupported(StorageOperation o) {
        return o instanceof StoreOperation;
    }

    public YaddaObjectID run(StorageOperation o) throws ServiceException {
        StoreOperation op = (StoreOperation)o;
        if (op.getArchiveObject() == null) throw new IllegalArgumentException();
        storeObject(op.getArchiveObject());
        return null;
    }
    
    protected void storeObject(ArchiveObject<ArchiveContentDTO> object) {
        // Looked up by full id, including the version, so a different version of the same object
        // is still stored.
        DbArchiveObject histObj = historyArchiveDao.getArchiveObjectById(object.getId());
        
        if (histObj != null) return; // object already stored
        
        long pk = historyArchiveDao.saveObject(object);
        if (object.getContent() != null)
            storeContent(object.getContent(), pk);
    }
    
    /**
     * Both version and branch must be equal: the same version on another branch counts as
     * different.
     */
    protected boolean sameVersion(YaddaObjectID id1, YaddaObjectID id2) {
        return id1.getVersion().equals(id2.getVersion()) 
                && id1.getBranch().equals(id2.getBranch());
    }
    
    protected void storeContent(ArchiveContentDTO content, long parentPk) {
        // The content is saved before its children, so that its pk can serve as their parent.
        long pk = historyArchiveDao.saveContent(content, parentPk);
        
        for (ArchiveContentDTO child: content.getChildren()) {
            // When a child is skipped, its whole subtree is skipped too, including any descendants
            // with different versions.
            if (! sameVersion(content.getId(), child.getId())) {
                // only children with a version different from the parent's are stored
                storeContent(child, pk);
            }
        }
    }

    @Required
    public void setHistoryArchiveDao(IArchiveDao historyArchiveDao) {
        this.historyArchiveDao = historyArchiveDao;
    }

}
