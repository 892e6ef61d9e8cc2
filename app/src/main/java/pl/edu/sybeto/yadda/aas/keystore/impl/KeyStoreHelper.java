package pl.edu.sybeto.yadda.aas.keystore.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.apache.log4j.Logger;
import org.bouncycastle.openssl.PEMReader;

/**
 * KeyStore utilities class.
 *
 */
public abstract class KeyStoreHelper {
	
    protected static final Logger log = Logger.getLogger(KeyStoreHelper.class);	
    
	/**
	 * Utility method for obtaining the local private key.
	 * 
	 * @param ksFileLoc - keystore file location
	 * @param ksType - keystore type
	 * @param ksProvider - keystore provider
	 * @param ksPassword - keystore opening password
	 * @param keyAlias - private key alias in the keystore
	 * @param keyPassword - private key password
	 * @return the local private key 
	 */
	public static PrivateKey readPrivateKey(String ksFileLoc, String ksType, String ksProvider, String ksPassword, String keyAlias, String keyPassword) {
		KeyStore ks;
		// A missing file yields null silently, without a log line, unlike a file that exists but
		// fails to load.
		File file = new File(ksFileLoc);
		if (file.exists()) {
			try {
				ks = KeyStore.getInstance(ksType, ksProvider);
				// A null password is passed as null, which for the standard KeyStore.load skips
				// the integrity check for keystores that support that.
				ks.load(new FileInputStream(file), ksPassword != null ? ksPassword.toCharArray() : null);
				// If the alias is absent getKey returns null; if it names a non-private key the
				// cast fails and the catch turns that into null.
				return (PrivateKey) ks.getKey(keyAlias, keyPassword != null ? keyPassword.toCharArray() : null);
			} catch (Exception e) {
				// Every failure, including a wrong password, unknown type or unregistered
				// provider, is logged and mapped to null so callers test only for null.
				log.error("exception occured: cannot load private key from location " + ksFileLoc, e);
				return null;
			}	
		} else {
			return null;
		}
	}
	
	/**
	 * Utility method for reading a certificate in the PEM format at a given location.
	 * @param certFileLoc - certificate in PEM location
	 * @return the X509 certificate based on the PEM certificate file content
	 */
	public static X509Certificate readCertificate(String certFileLoc) {
		return KeyStoreHelper.readCertificate(new File(certFileLoc));
	}
	
	
	/**
	 * Utility method for reading a certificate in the PEM format at a given location.
	 * @param file - certificate in PEM location
	 * @return X509 certificate based on the PEM certificate file content
	 */
	public static X509Certificate readCertificate(File file) {
		// local certificate - if present, otherwise null
		if (file.exists()) {
			try {
				PEMReader reader = new PEMReader(new FileReader(file));
				// Only the first PEM object is read; a file starting with something other than a
				// certificate fails the cast with a ClassCastException that is not caught here.
				return (X509Certificate) reader.readObject();
			} catch (FileNotFoundException e) {
				log.error("exception occured: cannot load certificate from location: " + file.getAbsolutePath());
				return null;
			} catch (IOException e) {
				log.error("exception occured: cannot load certificate from location: " + file.getAbsolutePath(), e);
				return null;
			}
		} else {
			return null;
		}		
	}
	
	
}
