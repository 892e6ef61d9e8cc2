/*
 * A fixed two-way licence dictionary filled through setLicences, which copies each number-to-id
 * pair into the reverse map that resolveLicenceId reads.
 */
package pl.edu.sybeto.yadda.aas.licence;

import java.util.HashMap;
import java.util.Map;

public class StaticLicenceDictionary implements LicenceDictionary {
    Map<Short, String> licences = new HashMap<Short, String>();
    Map<String, Short> reverseLicences = new HashMap<String, Short>();
    
    /**
     * An id listed under two numbers keeps whichever number the HashMap iteration reaches last.
     */
    protected void buildReverseLicences() {
        for(Map.Entry<Short, String> entry: licences.entrySet()) {
            reverseLicences.put(entry.getValue(), entry.getKey());
        }
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.aas.licence.LicenceDictionary#resolveLicenceId(java.lang.String)
     */
    @Override
    public short resolveLicenceId(String licenceId) {
        return reverseLicences.get(licenceId);
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.aas.licence.LicenceDictionary#resolveLicenceNumber(short)
     */
    @Override
    public String resolveLicenceNumber(short licenceNumber) {
        return licences.get(licenceNumber);
    }

    /**
     * Returns the live map; changes made through it do not reach reverseLicences until setLicences
     * runs again.
     */
    public Map<Short, String> getLicences() {
        return licences;
    }

    public void setLicences(Map<Short, String> licences) {
        this.licences = licences;
        buildReverseLicences();
    }
}
