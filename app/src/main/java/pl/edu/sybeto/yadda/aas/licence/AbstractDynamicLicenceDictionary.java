/*
 * Assigns short numbers to licence id strings the first time they are seen, and looks them up in
 * both directions. Both public methods call readEntries, which loads the Dictionary once through
 * the subclass and then refreshes its reverse map. An unknown id goes to addEntry, which numbers
 * it in memory and then calls saveEntry.
 */
package pl.edu.sybeto.yadda.aas.licence;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public abstract class AbstractDynamicLicenceDictionary implements LicenceDictionary {

    protected class Dictionary {
        /**
         * Starts at -1, so the first id added gets 0, the second gets 1, and so on.
         */
        Short lastEntry = -1;
        Map<Short, String> entries = new HashMap<Short, String>();
        /**
         * This map is left out of serialisation, so a loaded Dictionary may arrive with it null;
         * resolveReverse rebuilds it from entries.
         */
        transient Map<String, Short> reverseEntries = new HashMap<String, Short>();
        
        protected short addEntry(String entry) {
            lastEntry++;
            entries.put(lastEntry, entry);
            reverseEntries.put(entry, lastEntry);
            return lastEntry;
        }
        
        protected void resolveReverse() {
            if(reverseEntries == null) {
                reverseEntries = new HashMap<String, Short>();
            }
            for(Map.Entry<Short, String> entry: entries.entrySet()) {
                reverseEntries.put(entry.getValue(), entry.getKey());
            }
        }
    }
    
    protected Dictionary dictionary;
    
    protected abstract Dictionary loadDictonary() throws ServiceException;
    
    protected abstract void saveEntry(short position, String licenceId) throws ServiceException;
    
    protected void readEntries() throws ServiceException {
        if(dictionary == null) {
            dictionary = loadDictonary();
            if(dictionary == null) {
                dictionary = new Dictionary();
            }
        }
        // Runs on every call, so the reverse map is rebuilt from entries before any lookup.
        dictionary.resolveReverse();
    }
    
    protected short addEntry(String licenceId) throws ServiceException {
        // The entry is numbered in memory before saveEntry runs, so the subclass sees the updated
        // dictionary when it persists.
        short entryNumber = dictionary.addEntry(licenceId);
        saveEntry(entryNumber, licenceId);
        return entryNumber;
    }
    
    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.aas.licence.LicenceDictionary#resolveLicenceId(java.lang.String)
     */
    @Override
    public short resolveLicenceId(String licenceId) throws ServiceException {
        readEntries();
        if(dictionary.reverseEntries.get(licenceId) != null) {
            return dictionary.reverseEntries.get(licenceId);
        } else {
            return addEntry(licenceId);
        }
    }
    
    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.aas.licence.LicenceDictionary#resolveLicenceNumber(short)
     */
    @Override
    public String resolveLicenceNumber(short licenceNumber) throws ServiceException {
        readEntries();
        return dictionary.entries.get(licenceNumber);
    }

}
