/*
 * Keeps trusted X.509 credentials in a persistent storage and mirrors them in an in-memory map
 * keyed by credential ID. init must run first: it creates the map and fills it by loading every
 * storage record and converting it with recordCredentialExtractor. addCredential and both
 * removeCredential methods change storage first and touch the map only after that succeeds, so a
 * storage failure leaves the map as it was and surfaces as KeyStoreException. Pluggable extractors
 * and a builder convert between credentials, their IDs, their certificates and storage records.
 */
package pl.edu.sybeto.yadda.aas.keystore.impl;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

import pl.edu.sybeto.pnpca.storage.NoSuchRecordException;
import pl.edu.sybeto.pnpca.storage.Record;
import pl.edu.sybeto.pnpca.storage.Storage;
import pl.edu.sybeto.pnpca.storage.StorageException;
import pl.edu.sybeto.yadda.aas.builder.IGenericBuilder;
import pl.edu.sybeto.yadda.aas.extractor.IExtractor;
import pl.edu.sybeto.yadda.aas.keystore.IEditableKeyStore;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryRequest;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryResponse;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreException;

public class TrustedX509CertsStorageBasedKeystore<C> implements IEditableKeyStore<C> {

    protected final Logger                                                log = Logger.getLogger(this.getClass());

    private Storage<X509Certificate>                                      storage;

    // key = credential id
    private Map<String, C>                                                credentials;

    /**
     * Converts a loaded storage record into a credential; used only by init.
     */
    private IExtractor<Record<X509Certificate>, C>                        recordCredentialExtractor;

    /**
     * Converts a credential into the storage record written by addCredential.
     */
    private IGenericBuilder<C, Record<X509Certificate>>                   recordBuilder;

    /**
     * Gives the key under which each credential is held in the map; used on load, add and remove.
     */
    private IExtractor<C, String>                                         credentialIdExtractor;

    /**
     * Used only when a credential to remove has no ID, to find it by certificate equality.
     */
    private IExtractor<C, X509Certificate>                                credentialCertificateExtractor;

    public void init() throws StorageException, IOException {

        credentials = new ConcurrentHashMap<String, C>();

        // Map keys come from the credential, not from the storage ID, so two records yielding the
        // same credential ID leave only the later one in the map.
        Collection<String> ids = storage.getAllIds();
        // A null or empty ID collection leaves the map empty but usable.
        if (ids != null && ids.size() > 0) {
            log.debug("importing " + ids.size() + " credentials from storage...");
            for (String id : ids) {
                Record<X509Certificate> record = storage.load(id);
                C credential = recordCredentialExtractor.extract(record);
                String credId = credentialIdExtractor.extract(credential);
                log.debug("importing certificate: " + credId);
                credentials.put(credId, credential);
            }
            log.debug("importing finished!");
        } else {
            log.debug("no credentials to import from storage");
        }

    }

    public void addCredential(C source) throws KeyStoreException {

        // A null credential is ignored without error.
        if (source != null) {

            String entityId = credentialIdExtractor.extract(source);

            try {

                // Storing before the map update means a failed write leaves the in-memory view
                // unchanged; an existing ID is overwritten in the map.
                storage.store(recordBuilder.build(source));
                credentials.put(entityId, source);

            } catch (StorageException e) {
                String message = "exception occured when storing credential " + entityId;
                log.error(message);
                throw new KeyStoreException(message, e);
            } catch (IOException e) {
                String message = "exception occured when storing credential " + entityId;
                log.error(message);
                throw new KeyStoreException(message, e);
            }
        }

    }

    public Map<String, C> getAllCredentials() {
        return credentials;
    }

    public KeyQueryResponse<C> queryKeys(KeyQueryRequest request) throws KeyStoreException {
        // A null request or alias gives an empty response; an unknown alias gives a response
        // holding null.
        if (request == null || request.getAlias() == null) {
			return new KeyQueryResponse<C>();
        }
        return new KeyQueryResponse<C>(credentials.get(request.getAlias()));
    }

    public C removeCredential(C source) throws KeyStoreException {

        if (source != null) {

            String entityId = credentialIdExtractor.extract(source);
            X509Certificate cert = null;

            // With an ID, removal goes to the ID-based overload; without one, the map is scanned
            // for a credential holding an equal certificate.
            if (entityId != null) {
                return removeCredential(entityId);
            } else if ((cert = credentialCertificateExtractor.extract(source)) != null) {
                for (Iterator<String> it = credentials.keySet().iterator(); it.hasNext();) {
                    String currentKey = it.next();
                    X509Certificate currentCert = credentialCertificateExtractor.extract(credentials.get(currentKey));
                    if (currentCert != null) {
                        // Only the first matching credential is removed, since the scan ends by
                        // returning it.
                        if (cert.equals(currentCert)) {
                            try {
                                log.debug("removing requested X509 credential: " + currentKey);
                                storage.remove(currentKey);
                                return credentials.remove(currentKey);
                            } catch (NoSuchRecordException e) {
                                throw new KeyStoreException("Couldn't remove credential " + currentKey, e);
                            } catch (IOException e) {
                                throw new KeyStoreException("Couldn't remove credential " + currentKey, e);
                            } catch (StorageException e) {
                                throw new KeyStoreException("Couldn't remove credential " + currentKey, e);
                            }
                        }
                    }
                }
                // No stored credential holds an equal certificate.
                return null;
            } else {
                log.error("No x509 certificate found for removal");
                return null;
            }
        } else {
            return null;
        }

    }

    public C removeCredential(String id) throws KeyStoreException {

        if (id != null) {

            // IDs unknown to the map return null without touching storage, even if storage holds
            // such a record.
            if (credentials.containsKey(id)) {
                try {
                    log.debug("removing requested X509 credential: " + id);
                    // The map key is used as the storage record ID; the map entry is removed only
                    // after storage removal succeeds, so any storage error keeps it and is
                    // rethrown as KeyStoreException.
                    storage.remove(id);
                    return credentials.remove(id);
                } catch (NoSuchRecordException e) {
                    throw new KeyStoreException("Couldn't remove credential " + id, e);
                } catch (IOException e) {
                    throw new KeyStoreException("Couldn't remove credential " + id, e);
                } catch (StorageException e) {
                    throw new KeyStoreException("Couldn't remove credential " + id, e);
                }
            } else {
                return null;
            }

        } else {
            return null;
        }

    }

    public void setStorage(Storage<X509Certificate> storage) {
        this.storage = storage;
    }

    public void setRecordCredentialExtractor(IExtractor<Record<X509Certificate>, C> recordCredentialExtractor) {
        this.recordCredentialExtractor = recordCredentialExtractor;
    }

    public void setRecordBuilder(IGenericBuilder<C, Record<X509Certificate>> recordBuilder) {
        this.recordBuilder = recordBuilder;
    }

    public void setCredentialIdExtractor(IExtractor<C, String> credentialIdExtractor) {
        this.credentialIdExtractor = credentialIdExtractor;
    }

    public void setCredentialCertificateExtractor(IExtractor<C, X509Certificate> credentialCertificateExtractor) {
        this.credentialCertificateExtractor = credentialCertificateExtractor;
    }

}
