/*
 * Reuses the storage test base with the SQLite context file; setup performs the same prepare check
 * as the parent, then calls the parent hook, which repeats that check before the transaction
 * setup.
 */
package pl.edu.sybeto.yadda.service3.storage.db;

import pl.edu.sybeto.yadda.bean.Configurable;

public class SQLiteDBStorageTest extends PostgresDbStorageTest {

    
    // ---------------------------- OVERRIDEN ---------------------------------- 
    
    @Override
    protected String[] getConfigLocations() {
        return new String[] {"classpath:pl/edu/sybeto/yadda/service3/archive/db/dao/test-context-sqlite.xml"};
	}
    
    @Override
    protected void onSetUpInTransaction() throws Exception {
        Configurable cf = ((Configurable)storageFacade);
        if (cf.isPrepared() != null) {
            cf.prepare();
        }
        super.onSetUpInTransaction();
    }
    
}
