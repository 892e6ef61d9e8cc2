package pl.edu.sybeto.yadda.aal.license;

import pl.edu.sybeto.yadda.aal.AalSession;

/**
 * One step of the chain run by LicenseServiceImpl; implementations add to session.getLicenses()
 * after it has been cleared.
 */
public interface LicenseModule {
    /**
     * Attach licenses to session.
     * 
     * @param session session to attach licenses to
     */
    public void attach(AalSession session);
    
    
}
