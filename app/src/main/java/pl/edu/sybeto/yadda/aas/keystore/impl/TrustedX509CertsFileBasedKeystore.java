/*
 * Keeps an in-memory set of trusted X.509 credentials built from certificate files under one
 * directory tree, and keeps it in step with that tree. init first loads every readable
 * certificate, then starts a watcher thread that polls the directory every checkIntervalSecs
 * seconds. A listener sends each deleted path to handleDeleted and each created or modified path
 * to handleCreatedOrModified. Both handlers update two maps together: file path to entity ID, and
 * entity ID to credential. The setters must run before init, because loading and watcher setup
 * read the directory, interval, trust level and builder.
 */
package pl.edu.sybeto.yadda.aas.keystore.impl;

import java.io.File;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;
import org.opensaml.lite.security.TrustLevel;
import org.springframework.core.io.Resource;

import pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO;
import pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder;
import pl.edu.sybeto.yadda.aas.keystore.IKeyStore;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryRequest;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryResponse;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreException;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreUtils;
import pl.edu.sybeto.yadda.common.utils.FileChangeTimestampBasedWatcher;
import pl.edu.sybeto.yadda.common.utils.FileChangeTimestampBasedWatcher.ChangeType;
import pl.edu.sybeto.yadda.common.utils.FileChangeTimestampBasedWatcher.FileChangeListener;
import pl.edu.sybeto.yadda.common.utils.FileChangeTimestampBasedWatcher.FileStateChangedEntry;

public class TrustedX509CertsFileBasedKeystore<C> implements IKeyStore<C> {

    private final Logger log = Logger.getLogger(this.getClass());

    private String certDirLocation;   
    /**
     * Applied to every credential built from a file, so a change affects only certificates loaded
     * after it.
     */
    private TrustLevel globalTrustLevel = TrustLevel.DEFAULT_TRUST;
    /**
     * Handed to the watcher when init runs, so changing it afterwards does not alter the running
     * watcher.
     */
    private int checkIntervalSecs = 60;

    private FileChangeTimestampBasedWatcher watcher = null;

    // Map<Certificate entity ID, C (credential)>;
    private Map<String, C> credentials;
    // maps absolute certificate file path to certificate entity ID
    private Map<String, String> auxFileNameToIdMap;
    /**
     * Static, so one lock is shared by every instance of this class; change notifications hold its
     * read lock while they update the maps.
     */
    private static ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * Turns each certificate's CredentialDTO into the credential type C kept in credentials.
     */
    @SuppressWarnings("unchecked")
	private ICredentialBuilder<C> credentialBuilder;

    public void init() {
        loadAllCredentials();

        Collection<FileChangeListener> listeners = new ArrayList<FileChangeListener>();
        listeners.add(new FileChangeListener() {

                    public String getLocation() {
                        return certDirLocation;
                    }

                    public void notify(List<FileStateChangedEntry> entries) {
                        // Entries are handled in the order reported, so a delete followed by a
                        // re-create of the same path ends with the file loaded.
                        rwLock.readLock().lock();
                        try {
                            for (FileStateChangedEntry entry : entries) {
                                if (entry.getChangeType() == ChangeType.DELETED) {
                                    handleDeleted(entry.getAbsolutePath());
                                } else {
                                    handleCreatedOrModified(new File(entry.getAbsolutePath()));
                                }
                            }
                        } finally {
                            rwLock.readLock().unlock();
                        }
                    }
                });
        watcher = new FileChangeTimestampBasedWatcher(checkIntervalSecs, listeners);
        // The watcher runs on its own thread so init returns at once; destroy only flags it to
        // stop and never joins it.
        Thread thread = new Thread(watcher);
        thread.start();
    }

    @SuppressWarnings("unchecked")
	void handleDeleted(String absolutePath) {
        // A known file path removes just its own credential; an unknown path may be a deleted
        // directory whose files were indexed one by one.
        String deletedCertId = auxFileNameToIdMap.remove(absolutePath);
        if (deletedCertId != null) {
            credentials.remove(deletedCertId);
            log.debug("removed certificate file: " + absolutePath + ", for cert id: " + deletedCertId);
        } else {
            log.warn("Cannot remove certificate " + absolutePath + " from map, no such entry stored. Checking if directory...");
            // The trailing separator keeps the prefix match inside the directory: deleting
            // /certs/a removes /certs/a/x.pem but not /certs/ab/y.pem.
            if (!absolutePath.endsWith("" + File.separatorChar)) {
                absolutePath = absolutePath + File.separatorChar;
            }
            for (Iterator<String> it = auxFileNameToIdMap.keySet().iterator(); it.hasNext();) {
                String currentFileName = it.next();
                if (currentFileName.startsWith(absolutePath)) {
                    String currentlyDeletedCertId = auxFileNameToIdMap.get(currentFileName);
                    it.remove();
                    credentials.remove(currentlyDeletedCertId);
                    log.debug("removed certificate file: " + currentFileName + ", for cert id: " + currentlyDeletedCertId);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
	void handleCreatedOrModified(File file) {

        // Directories are walked recursively, so both the initial load and a new subdirectory
        // index every file beneath them; a null from listFiles skips that directory.
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File currentFile : subFiles) {
                    handleCreatedOrModified(currentFile);
                }
            }
        } else {
            // Files that don't parse as certificates give null and are only logged, so other files
            // in the tree are skipped.
            X509Certificate cert = KeyStoreHelper.readCertificate(file);

            if (cert != null) {
                // The credential key is derived from the certificate itself, not from the file
                // name.
                String credEntityId = KeyStoreUtils.generateEntityId(cert);
                CredentialDTO dto = new CredentialDTO(credEntityId);
                dto.setEntityCert(cert);
                dto.setTrustLevel(globalTrustLevel);

				C cred = credentialBuilder.build(dto);
                // A modified file overwrites both entries; if the ID changes, the old ID is dropped
                // from credentials unless another file still maps to it.
                String previousId = auxFileNameToIdMap.put(file.getAbsolutePath(), credEntityId);
                credentials.put(credEntityId, cred);
                // Example: a.pem held a certificate with ID X and is rewritten with ID Y; a.pem
                // now maps to Y and X is dropped, but if b.pem still maps to X, the X credential
                // stays.
                if (previousId != null && !previousId.equals(credEntityId)
                        && !auxFileNameToIdMap.containsValue(previousId)) {
                    credentials.remove(previousId);
                }
                log.debug("added certificate file: " + file.getAbsolutePath() + ", for cert id: " + credEntityId);
            } else {
                log.debug("cannot load certificate, non certificate file: " + file.getAbsolutePath());
            }
        }

    }

    protected void loadAllCredentials() {

        File rootDir = new File(certDirLocation);

        // A missing location or a plain file leaves both maps as immutable empty maps, so queries
        // find nothing.
        if (rootDir.exists() && rootDir.isDirectory()) {

            // Fresh maps are made on each call, so reloading discards earlier entries instead of
            // merging with them.
            credentials = new ConcurrentHashMap<String, C>();
            auxFileNameToIdMap = new ConcurrentHashMap<String, String>();
            handleCreatedOrModified(rootDir);

        } else {
            log.error("Cannot read certificates from directory: " + certDirLocation);
            auxFileNameToIdMap = Collections.emptyMap();
            credentials = Collections.emptyMap();
        }
    }

    public void destroy() {
        if (watcher != null) {
            watcher.setStopRunning(true);
        }
    }

    public Map<String, C> getAllCredentials() {
        // Returns the live map, not a copy, so callers see later changes made by the watcher.
        return credentials;
    }

    public KeyQueryResponse<C> queryKeys(KeyQueryRequest request) throws KeyStoreException {
        // A null request or alias gives an empty response; otherwise the alias is looked up as an
        // entity ID, and an unknown alias gives a response holding null.
        if (request == null || request.getAlias() == null) {
			return new KeyQueryResponse<C>();
        }
        return new KeyQueryResponse<C>(credentials.get(request.getAlias()));
    }

    public void setCheckIntervalSecs(int checkIntervalSecs) {
        this.checkIntervalSecs = checkIntervalSecs;
    }

    public void setCertDirLocation(Resource certDirLocation) {
        try {
			// Resolves the Spring resource to an absolute filesystem path; if it cannot be
			// resolved as a file, the error is logged and the previous value stays.
			this.certDirLocation = certDirLocation.getFile().getAbsolutePath();
		} catch (IOException e) {
			log.error("couldn't set certDirLocation, invalid path: " + certDirLocation.getFilename());
		}
    }

    public void setGlobalTrustLevel(TrustLevel globalTrustLevel) {
        this.globalTrustLevel = globalTrustLevel;
    }

    public void setCredentialBuilder(ICredentialBuilder<C> credentialBuilder) {
        this.credentialBuilder = credentialBuilder;
    }
}
