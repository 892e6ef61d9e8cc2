/*
 * Keeps an editable set of credentials keyed by entity id and delegates the internal signing and
 * encryption credential getters to a wrapped internal keystore. The public half of each internal
 * credential is merged with the editable set when a map for resolution is built. Callers add and
 * remove credentials through the editable methods, and queries read the same map. The internal
 * keystore comes from the constructor or from setInternalKeystore, and the internal getters need
 * one of them to have supplied it.
 */
package pl.edu.sybeto.yadda.aas.keystore.impl;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.CredentialResolver;
import org.opensaml.lite.security.x509.X509Credential;

import pl.edu.sybeto.yadda.aas.keystore.IEditableKeyStore;
import pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryRequest;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryResponse;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreException;

/**
 * Simple internal keystore extends existing implementation with
 * functionality for adding and removal of credentials. Simple keystore
 * can manage any organization which source is stored as Map.
 * Simple cases, which could use this kind of implementation, are as follows:
 * <ol>
 *  <li>configuration source(properties file)</li>
 *  <li>configuration source + data source with added/removed organizations</li>
 * </ol>
 * Supports x509 and general retrieval of credentials.
 */
public class SimpleInternalEditableKeystore extends AbstractCredentialResolvableKeystore 
									 implements IEditableKeyStore<Credential>, IInternalKeyStore<Credential>, 
												CredentialResolver {

	//---------
	//constants
	//---------
	
	//logger
	protected final Logger log = Logger.getLogger(getClass());
	
	//----------
	//properties
	//----------
	
	private IInternalKeyStore<Credential> internalKeystore; 
	
	/**
	 * Concurrent map, so adds and removals from several threads need no extra locking, and scans
	 * during removal do not throw on concurrent change.
	 */
	private Map<String, Credential> credentials = new ConcurrentHashMap<String, Credential>();	
	
	public SimpleInternalEditableKeystore() {
		this(true);
	}
	
	/**
	 * When true, a default SimpleInternalKeystore is created and initialised here; any exception
	 * from init is only logged, so the instance is kept and its getters may then return null.
	 */
	public SimpleInternalEditableKeystore(boolean initInternalKeyStore) {
		if (initInternalKeyStore) {
			internalKeystore = new SimpleInternalKeystore<Credential>();
			try {
				((SimpleInternalKeystore)internalKeystore).init();
			} catch (Exception e) {
				log.error(e);
			}
		}
	}
	

	//-------------------------------------------
	//abstractcredentialresolvablekeystore methods
	//-------------------------------------------
	
	@Override
	protected Map<String, Credential> getKeyStoreMapToResolve() {
		// Works on a copy, so resolution never changes the editable map; the later puts replace
		// any editable entry with the same entity id, and the signing credential replaces the
		// encryption one when both share an id.
		Map<String, Credential> result = new HashMap<String, Credential>(this.credentials);
		if (internalKeystore != null) {
			Credential internalCred = null;
			internalCred = internalKeystore.getInternalEncryptionCredentialNoPrivKey();
			if (internalCred != null) {
				result.put(internalCred.getEntityId(), internalCred);
			}
			internalCred = internalKeystore.getInternalSigningCredentialNoPrivKey();
			if (internalCred != null) {
				result.put(internalCred.getEntityId(), internalCred);
			}			
		}		
		return result;
	}

	@Override
	protected Logger getLogger() {
		return this.log;
	}

	
	//----------------------
	//IKeyStore methods impl
	//----------------------
	
	public Map<String, Credential> getAllCredentials() {
		// Returns the live map, not a copy, so changes made through it change the store.
		return credentials;
	}
	
	public KeyQueryResponse<Credential> queryKeys(KeyQueryRequest request) throws KeyStoreException {
		if (request != null && request.getAlias() != null) {
			// Looks up the alias as the map key; an unknown alias passes null into the response.
			return new KeyQueryResponse<Credential>(credentials.get(request.getAlias()));
		}
		return new KeyQueryResponse<Credential>();
	}
	
	
	//-----------------------------
	//IEditableKeyStore methods impl
	//-----------------------------
	
	public void addCredential(Credential source) throws KeyStoreException {
		if (source != null) {
			// A null source is ignored silently, while a null id is rejected because it cannot
			// serve as a map key; a duplicate id replaces the earlier entry.
			if (source.getEntityId() == null) {
				throw new KeyStoreException("Cannot add credential with null id!");
			}
			credentials.put(source.getEntityId(), source);			
		}
	}

	public Credential removeCredential(Credential source) throws KeyStoreException {
		if (source != null) {
			// The id wins when present; certificate or public key matching is used only for
			// credentials without an id.
			if (source.getEntityId() != null) {
				return removeCredential(source.getEntityId());
			} else if (source instanceof X509Credential){
				if (((X509Credential)source).getEntityCertificate() != null) {
					String currentKey;
					X509Certificate currentCert;
			        // Linear scan over all keys; only the first entry whose certificate equals the
			        // source certificate is removed and returned.
			        for (Iterator<String> it = credentials.keySet().iterator(); it.hasNext();) {
			        	currentKey = it.next();
			            // Entries that are not X509 credentials cannot match by certificate and
			            // are skipped.
			            if (credentials.get(currentKey) instanceof X509Credential) {
			            	currentCert = ((X509Credential)(credentials.get(currentKey))).getEntityCertificate();
			            	if (currentCert != null && 
			            		((X509Credential)source).getEntityCertificate().equals(currentCert)) {
			            		log.debug("removing requested X509 credential: " + currentKey);
			            		return credentials.remove(currentKey);
			            	}
			            }
			        }
				} else {
					log.error("No x509 certificate found for removal");
				}
				// Reached when the certificate is missing or nothing matched.
				return null;
			} else if (source.getPublicKey() != null) {
				String currentKey;
				PublicKey currentPublKey;
				// Same first-match scan as above, comparing public keys instead of certificates.
				for (Iterator<String> it = credentials.keySet().iterator(); it.hasNext();) {
		        	currentKey = it.next();
	            	currentPublKey = credentials.get(currentKey).getPublicKey();
	            	if (currentPublKey != null && source.getPublicKey().equals(currentPublKey)) {
	            		log.debug("removing requested credential: " + currentKey);
	            		return credentials.remove(currentKey);
	            	}					
				}
			} else {
				log.error("No public key found for removal");
			}				
			return null;
		} else {
			return null;
		}
	}
	
	/**
	 * A null id returns null instead of reaching the concurrent map, which does not accept null
	 * keys.
	 */
	public Credential removeCredential(String id) throws KeyStoreException {
		if (id != null) {
			return credentials.remove(id);
		} else {
			return null;
		}
	}
	
	
	//-------------------------------
	//IInternalKeyStore methods impl
	//-------------------------------
	
	public Credential getInternalEncryptionCredential() {
		return internalKeystore.getInternalEncryptionCredential();
	}

	public Credential getInternalEncryptionCredentialNoPrivKey() {
		return internalKeystore.getInternalEncryptionCredentialNoPrivKey();
	}

	public Credential getInternalSigningCredential() {
		return internalKeystore.getInternalSigningCredential();
	}

	public Credential getInternalSigningCredentialNoPrivKey() {
		return internalKeystore.getInternalSigningCredentialNoPrivKey();
	}
	

	/**
	 * Replaces any internal keystore created by the constructor; the resolution map and internal
	 * getters use it from then on.
	 */
	public void setInternalKeystore(SimpleInternalKeystore<Credential> internalKeystore) {
		this.internalKeystore = internalKeystore;
	}
	
}
