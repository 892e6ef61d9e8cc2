package pl.edu.sybeto.yadda.aas.keystore.impl;

import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.opensaml.lite.security.TrustLevel;

import pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO;
import pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder;
import pl.edu.sybeto.yadda.aas.credential.cloner.ICloner;
import pl.edu.sybeto.yadda.aas.extractor.IExtractor;
import pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryRequest;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryResponse;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreException;
import pl.edu.sybeto.yadda.common.utils.FileChangeTimestampBasedWatcher;

/**
 * InternalFileBasedKeystore reads its local private key from a keystore file and its x509 certificate
 * from a file in PEM format.
 * 
 *
 * @param <C> credential type
 * 
 *  Config fields:
 *  localKeystoreLocation - keystore file path
 *  localKeystoreType.... - pkcs12, jks...
 *  localKeystoreProvider - keystore provider name
 *  localKeystorePassword - password used to open keystore file
 *  localKeystorePrivKeyAlias - alias used to store local private key
 *  localKeystorePrivKeyPassword - password used to open local private key
 *  certPEMFileLocation - certificate file in PEM format
 *     
 */
public class InternalFileBasedKeystore<C> implements IInternalKeyStore<C> {

	

	// logger
	protected final Logger log = Logger.getLogger(getClass());
	
	//the local kesytore credential alias used to store credential in KeyStoreInternalFileBased
	public static final String STORED_LOCAL_CREDENTIAL_ALIAS = "IFBKS#local_cred_alias";
	
	//the local credential trust level  
	protected TrustLevel localTrustLevel = TrustLevel.OWN_TRUST;
			
	//private class fields
	
	//the credential builder 
	private ICredentialBuilder<C> x509TrustAwareCredentialBuilder;
	
	//the credential to id extractor
	private IExtractor<C, String> credentialIdExtractor;
	
	//the credential cloner
	private ICloner<C> x509CredentialCloner;
	
	//files monitoring relevant fields
	
	//interval between checking file changes, in seconds, default 60seconds
	private int checkIntervalSecs = 60;
	
	//change monitoring boolean flag; by default changes are not monitored -> .jks and .crt files alone will not be monitored
	private boolean enableFileChangesMonitor = false;
	
	// file changes monitor
	private FileChangeTimestampBasedWatcher watcher = null;
	
	//config fields
	
	//local keystore location path
	private String localKeystoreLocation;
	
	//local keystore type... - jks or pkcs12
	private String localKeystoreType;

	//keystore provider name...
	private String localKeystoreProvider;
	
	//keystore opening password
	private String localKeystorePassword;

	//local private key alias
	private String localKeystorePrivKeyAlias;	
	
	//local private key password
	private String localKeystorePrivKeyPassword;

	//the local certificate (certificate #matching# the local private key) in PEM format path
	private String certPEMFileLocation; 	
	
	//the stored signing credential which allows setting it during config and resetting it by background file content reading thread 
	private C localCredential = null;
	
	//the stored signing credential without private key...
	private C localNoPrivKeyCredential = null;	
	
	//the bouncy castle provider init
	static {
		// Registering the provider once per class load lets a keystore provider name such as BC
		// resolve in KeyStore.getInstance; adding an already registered provider leaves the list
		// unchanged.
		Security.addProvider(new BouncyCastleProvider() );
	}	
	
	//shared lock for synchronizing updates of the local credential and local pub credential...
	private static ReentrantReadWriteLock rwLock; 
	static {
		// The lock is static, so every instance of this class shares it; a writer holding it in
		// one instance blocks readers in all others.
		rwLock = new ReentrantReadWriteLock();
	}
	
	/**
	 * The implementation of the FileChangeListener - in charge of the local keystore and local certificate (in PEM format).
	 */
	private class LocalCredentialChangeListener implements FileChangeTimestampBasedWatcher.FileChangeListener {
		
		//the location pointing to the file under observation
		private final String fileLocation;
		//the keystore referred to
		private final InternalFileBasedKeystore<C> keyStore;
		
		public LocalCredentialChangeListener(String fileLocation, InternalFileBasedKeystore<C> keyStore) {
			this.fileLocation = fileLocation;
			this.keyStore = keyStore;
		}

		@Override
		public String getLocation() {
			return fileLocation;
		}

		/**
		 * The notify methods responsible for setting the internal credential stored in the keyStore parameter.
		 */
		@Override
		public void notify(List<FileChangeTimestampBasedWatcher.FileStateChangedEntry> entries) {
			//TODO ... validate file modification... should be done only for -> 1) X509 certificate 2) private key 
			if (entries != null && entries.size() > 0) {
				//retrieve new credential
				C cred = InternalFileBasedKeystore.this.readLocalCredential();		
				//update stored local credential
				rwLock.readLock().lock();
				// Both the listener for the keystore file and the one for the PEM file call this,
				// so a change to either file rereads both and replaces the pair together.
				try {
					if (cred != null) { 
						// The full and the no-private-key credential are assigned one after the
						// other; a reader without the lock may see the new full credential next to
						// the old public one.
						keyStore.localCredential = cred;
						//create credential without private key...
						keyStore.localNoPrivKeyCredential = InternalFileBasedKeystore.this.x509CredentialCloner.clone(cred, false);
					} else {
						// A failed reread clears both credentials rather than keeping the old
						// ones, so getters return null until a later change yields a readable key
						// and certificate.
						keyStore.localCredential = null;
						keyStore.localNoPrivKeyCredential = null;
						InternalFileBasedKeystore.this.log.warn("setting local credential to null!");
					}
				} finally {
					rwLock.readLock().unlock();
				}		
			}
		}		
		
	}		
	
	/**
	 * Must run after all setters, since it reads the files at once and the monitor's interval and
	 * paths are captured here; later setter calls do not affect a running watcher.
	 */
	public void init() {
		//set the local credential
		C cred = this.readLocalCredential();
		//if successful update stored local credential
		if (cred != null) { 
			// Only the read lock is taken, so this does not exclude other updates under the read
			// lock; the getters read the fields without locking at all.
			rwLock.readLock().lock();
			try {
				localCredential = cred;
				//create credential without private key...
				localNoPrivKeyCredential = x509CredentialCloner.clone(cred, false);
			} finally {
				rwLock.readLock().unlock();
			}
		} else {
			// Startup continues with null credentials; if monitoring is enabled a later file
			// change can still fill them in.
			log.warn("cannot set local credential");
		}		
		//init file change monitor
		if (this.enableFileChangesMonitor) {
			// One listener per file, each given its own path, but both rebuild the same credential
			// from both files.
			Collection<FileChangeTimestampBasedWatcher.FileChangeListener> listeners = new ArrayList<FileChangeTimestampBasedWatcher.FileChangeListener>();
			listeners.add(new LocalCredentialChangeListener(localKeystoreLocation, this));
			listeners.add(new LocalCredentialChangeListener(certPEMFileLocation, this));		
			this.watcher = new FileChangeTimestampBasedWatcher(checkIntervalSecs, listeners);		
			//start the file changes watcher in a new thread...
			Thread t = new Thread(watcher);
			// The watcher thread is not a daemon, so unless destroy is called it can keep the JVM
			// alive.
			t.start();		
		}
		
	}
	
	/**
	 * Only asks the watcher to stop; it does not wait for the thread or clear the stored
	 * credentials.
	 */
	public void destroy() {
		if (this.watcher != null) {
			//hopefully the watcher will gracefully finish here...
			this.watcher.setStopRunning(true);
		}
	}	
	
	/**
	 * Read the local credential based on the local setting of local keystore location, local certificate location.
	 * @return the local credential or null if the private key or the certificate cannot be read
	 */
	protected C readLocalCredential() {
		//read private key
		PrivateKey privKey = 
			KeyStoreHelper.readPrivateKey(this.localKeystoreLocation, this.localKeystoreType, this.localKeystoreProvider, 
											this.localKeystorePassword, this.localKeystorePrivKeyAlias, this.localKeystorePrivKeyPassword);	
		// The private key is read first; if it is missing the certificate file is never opened.
		if (privKey == null) {
			log.warn("cannot set X509Credential: no private key found!");
			return null;
		}
		//read X509Certificate
		X509Certificate cert = KeyStoreHelper.readCertificate(this.certPEMFileLocation);
		if (cert == null) {
			log.warn("cannot set X509Credential: no certificate found!");
			return null;
		}
		//build credential
		CredentialDTO dto = new CredentialDTO(STORED_LOCAL_CREDENTIAL_ALIAS);
		dto.setEntityCert(cert);
		dto.setPrivateKey(privKey);
		//set the local trust level
		dto.setTrustLevel(localTrustLevel);
		return this.x509TrustAwareCredentialBuilder.build(dto);
	}
	
	//IInternalKeyStore interface implementation
	
	
	@Override
	public Map<String, C> getAllCredentials() {
		Map<String, C> result = new HashMap<String, C>();
		if (this.localNoPrivKeyCredential != null) {
			// Keyed by whatever the extractor returns for the public credential, so the map has at
			// most one entry and is empty before a successful read.
			result.put(this.credentialIdExtractor.extract(this.localNoPrivKeyCredential), this.localNoPrivKeyCredential);
		}
		return result;
	}

	@Override
	public C getInternalEncryptionCredential() {
		// Encryption and signing share one credential in this keystore, so both getters return the
		// same object.
		return this.getInternalSigningCredential();
	}

	@Override
	public C getInternalSigningCredential() {
		return this.localCredential;
	}

	@Override
	public C getInternalEncryptionCredentialNoPrivKey() {
		return this.getInternalSigningCredentialNoPrivKey();
	}

	@Override
	public C getInternalSigningCredentialNoPrivKey() {
		return this.localNoPrivKeyCredential;
	}

	@Override
	public KeyQueryResponse<C> queryKeys(KeyQueryRequest request) throws KeyStoreException {
		//request of id or, more precisely, the name requested - alias
		if (request != null 
				&& request.getAlias() != null 
					&& this.localNoPrivKeyCredential != null 
						&& request.getAlias().equals(credentialIdExtractor.extract(this.localNoPrivKeyCredential))) {
			// Only an exact, case-sensitive match of the extracted id answers; any other alias, a
			// null request or a missing credential gives an empty response.
			return new KeyQueryResponse<C>(this.localNoPrivKeyCredential); 
		} else {
			return new KeyQueryResponse<C>();
		}
	}

	
	//bean setters
	
	/**
	 * Enables or disables file changes monitoring.
	 * @param enableFileChangesMonitor
	 */
	public void setEnableFileChangesMonitor(boolean enableFileChangesMonitor) {
		this.enableFileChangesMonitor = enableFileChangesMonitor;
	}

	/**
	 * Sets the checking interval for file changes monitoring.
	 * @param checkIntervalSecs
	 */
	public void setCheckIntervalSecs(int checkIntervalSecs) {
		this.checkIntervalSecs = checkIntervalSecs;
	}	
	
	public void setLocalKeystoreLocation(String localKeystoreLocation) {
		this.localKeystoreLocation = localKeystoreLocation;
	}

	public void setLocalKeystoreType(String localKeystoreType) {
		this.localKeystoreType = localKeystoreType;
	}
	
	public void setLocalKeystoreProvider(String localKeystoreProvider) {
		this.localKeystoreProvider = localKeystoreProvider;
	}

	public void setLocalKeystorePassword(String localKeystorePassword) {
		this.localKeystorePassword = localKeystorePassword;
	}

	public void setLocalKeystorePrivKeyAlias(String localKeystorePrivKeyAlias) {
		this.localKeystorePrivKeyAlias = localKeystorePrivKeyAlias;
	}

	public void setLocalKeystorePrivKeyPassword(String localKeystorePrivKeyPassword) {
		this.localKeystorePrivKeyPassword = localKeystorePrivKeyPassword;
	}

	public void setCertPEMFileLocation(String certPEMFileLocation) {
		this.certPEMFileLocation = certPEMFileLocation;
	}

	public void setX509TrustAwareCredentialBuilder(ICredentialBuilder<C> x509TrustAwareCredentialBuilder) {
		this.x509TrustAwareCredentialBuilder = x509TrustAwareCredentialBuilder;
	}

	public void setCredentialIdExtractor(IExtractor<C, String> credentialIdExtractor) {
		this.credentialIdExtractor = credentialIdExtractor;
	}

	public void setX509CredentialCloner(ICloner<C> x509CredentialCloner) {
		this.x509CredentialCloner = x509CredentialCloner;
	}
	
}
