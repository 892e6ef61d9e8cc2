/*
 * Criteria that carries an ICRLManager for a trust check; the constructor stores the given
 * manager, and the getter returns it unchanged.
 */
package org.opensaml.lite.security.x509;

import org.opensaml.lite.security.Criteria;

import pl.edu.sybeto.yadda.aas.x509.crl.ICRLManager;

public class X509CRLEvaluationCriteria implements Criteria {

    private ICRLManager crlManager;
    
    public X509CRLEvaluationCriteria(ICRLManager crlManager) {
        this.crlManager = crlManager;
    }

    public ICRLManager getCrlManager() {
        return crlManager;
    }

}
