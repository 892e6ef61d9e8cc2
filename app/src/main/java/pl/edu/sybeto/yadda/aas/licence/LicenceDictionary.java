/*
 * Two-way mapping between licence id strings and their short licence numbers.
 */
package pl.edu.sybeto.yadda.aas.licence;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public interface LicenceDictionary {

    public short resolveLicenceId(String licenceId) throws ServiceException;

    public String resolveLicenceNumber(short licenceNumber) throws ServiceException;

}
