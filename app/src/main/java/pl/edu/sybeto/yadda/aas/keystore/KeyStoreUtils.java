package pl.edu.sybeto.yadda.aas.keystore;

import java.security.cert.X509Certificate;

/** Key store helpers. */
public final class KeyStoreUtils {

    private KeyStoreUtils() {
    }

    /** Id of a certificate's credential: issuer DN and serial number, unique per certificate. */
    public static String generateEntityId(X509Certificate cert) {
        // BigInteger.toString(16) gives lowercase hex with no leading zeros, so issuer "CN=Root"
        // with serial 255 gives "CN=Root#ff".
        return cert.getIssuerX500Principal().getName() + "#" + cert.getSerialNumber().toString(16);
    }
}
