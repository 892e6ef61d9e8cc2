/*
 * Runs every archive test from its parent against the SQLite context instead; its setup hook
 * repeats the prepare check and then calls the parent hook, which checks again.
 */
package pl.edu.sybeto.yadda.service3.storage.db;

import pl.edu.sybeto.yadda.bean.Configurable;

public class SQLiteDBArchiveTest extends PostgresDbArchiveTest {

    
    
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
