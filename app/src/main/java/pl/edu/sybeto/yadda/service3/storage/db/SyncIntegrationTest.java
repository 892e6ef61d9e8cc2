/*
 * Declares three empty methods named for adding new, existing and deleted entries.
 */
package pl.edu.sybeto.yadda.service3.storage.db;

public class SyncIntegrationTest  {

    public void testAddNew() {}
    
    public void testAddExisting() {}
    
    public void testAddDeleted() {}

    
}
