/*
 * Lets a catalog synchronizer run in either direction between a local and a remote catalog/editor
 * pair. setDirection rewires the inherited source, target and target catalog for the chosen
 * direction and passes the direction on to the conflict resolver when it is an
 * IOrientedConflictResolver. The constructor starts in the LOCAL_TO_REMOTE wiring. The setters for
 * the four endpoints only store references: the new values reach the inherited fields on the next
 * setDirection call.
 */
package pl.edu.sybeto.yadda.process.sync;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;

/**
 * A variant of CatalogSynchronizer that allows the synchronization
 * direction to be changed. It assumes the possibility of two-way
 * synchronization (i.e. that the source and target are homogeneous,
 * and that notions of conflict and merge are directly shared between
 * the two).
 * 
 *
 */
public class SwitchableCatalogSynchronizer<T> extends CatalogSynchronizer<T> implements
    SwitchableSynchronizer {

    private ICatalogFacade<T> localCatalog;
    private IEditorFacade<T> localEditor;
    private ICatalogFacade<T> remoteCatalog;
    private IEditorFacade<T> remoteEditor;
    
    private SyncDirection direction = SyncDirection.LOCAL_TO_REMOTE;

    public SwitchableCatalogSynchronizer(ICatalogFacade<T> localCatalog,
            IEditorFacade<T> localEditor, ICatalogFacade<T> remoteCatalog,
            IEditorFacade<T> remoteEditor) {
        // These arguments match the LOCAL_TO_REMOTE wiring, so the parent is fully set up before
        // setDirection runs.
        super(localCatalog, remoteEditor, remoteCatalog);
        this.localCatalog = localCatalog;
        this.localEditor = localEditor;
        this.remoteCatalog = remoteCatalog;
        this.remoteEditor = remoteEditor;
        // Reapplies the default direction, which also orients any resolver already set.
        setDirection(direction);
    }

    @Override
    public SyncDirection getDirection() {
        return direction;
    }

    /**
     * LOCAL_TO_REMOTE reads the local catalog and writes through the remote editor.
     * REMOTE_TO_LOCAL does the reverse.
     */
    @Override
    public void setDirection(SyncDirection direction) {
        this.direction = direction;
        switch(direction) {
            case LOCAL_TO_REMOTE:
                setSource(localCatalog);
                setTarget(remoteEditor);
                setTargetCatalog(remoteCatalog);
                break;
            case REMOTE_TO_LOCAL:
                setSource(remoteCatalog);
                setTarget(localEditor);
                setTargetCatalog(localCatalog);
                break;
            // Any other value keeps the current wiring but is still recorded and passed to the
            // resolver.
            default:
                break;
        }
        applyDirectionOnResolver();
    }

    /**
     * Only resolvers that implement IOrientedConflictResolver are told the direction. Others are
     * left as they are.
     */
    private void applyDirectionOnResolver() {
        if (cr != null && cr instanceof IOrientedConflictResolver){
            ((IOrientedConflictResolver)cr).setDirection(direction);
        }
    }
    
    /**
     * Re-orients the resolver as soon as it is set, so a resolver supplied after a direction
     * change still gets the current direction.
     */
    @Override
    public void setConflictResolver(
            IConflictResolver<IResource<CatalogObjectMeta, CatalogObject<T>>> cr) {
        super.setConflictResolver(cr);
        applyDirectionOnResolver();
    }

    public ICatalogFacade<T> getLocalCatalog() {
        return localCatalog;
    }

    /**
     * Only stores the reference. Call setDirection afterwards to use it as source or target.
     */
    public void setLocalCatalog(ICatalogFacade<T> localCatalog) {
        this.localCatalog = localCatalog;
    }

    public IEditorFacade<T> getLocalEditor() {
        return localEditor;
    }

    public void setLocalEditor(IEditorFacade<T> localEditor) {
        this.localEditor = localEditor;
    }

    public ICatalogFacade<T> getRemoteCatalog() {
        return remoteCatalog;
    }

    public void setRemoteCatalog(ICatalogFacade<T> remoteCatalog) {
        this.remoteCatalog = remoteCatalog;
    }

    public IEditorFacade<T> getRemoteEditor() {
        return remoteEditor;
    }

    public void setRemoteEditor(IEditorFacade<T> remoteEditor) {
        this.remoteEditor = remoteEditor;
    }
    
}
