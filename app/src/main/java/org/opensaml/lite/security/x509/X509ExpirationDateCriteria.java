/*
 * Criteria that carries the IDateTimeProvider whose current time a trust check should use; the
 * constructor stores it, null included, and the getter returns it.
 */
package org.opensaml.lite.security.x509;

import org.opensaml.lite.security.Criteria;

import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;

public class X509ExpirationDateCriteria implements Criteria {

    private IDateTimeProvider dateTimeProvider;

    public X509ExpirationDateCriteria(IDateTimeProvider dateTimeProvider) {
        super();
        this.dateTimeProvider = dateTimeProvider;
    }

    public IDateTimeProvider getDateTimeProvider() {
        return dateTimeProvider;
    }

}
