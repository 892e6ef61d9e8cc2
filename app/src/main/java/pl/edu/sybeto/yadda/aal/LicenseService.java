package pl.edu.sybeto.yadda.aal;

/** Works out the licences of a session. */
public interface LicenseService {

    /**
     * Works on the given session in place and returns nothing.
     */
    void attachLicenses(AalSession session);
}
