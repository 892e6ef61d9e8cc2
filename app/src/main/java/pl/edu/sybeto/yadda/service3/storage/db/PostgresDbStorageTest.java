/*
 * Test base for the storage facade on a database set up from the PostgreSQL Spring context. The
 * storage facade is injected by type and, inside the test transaction, is prepared whenever
 * isPrepared() returns a non-null value. A timestamp helper checks that a date lies within two
 * seconds of now. The class declares no test methods of its own.
 */
package pl.edu.sybeto.yadda.service3.storage.db;

import java.util.Date;

import org.springframework.test.annotation.AbstractAnnotationAwareTransactionalTests;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.service3.storage.impl.StorageFacade2;

public class PostgresDbStorageTest extends AbstractAnnotationAwareTransactionalTests {

    
    protected StorageFacade2 storageFacade;
    
    // autowire by type
    {
        setAutowireMode(1);
    }
    
    @Override
    protected void onSetUpInTransaction() throws Exception {
        // The cast fails at setup if the injected bean does not implement Configurable.
        Configurable cf = ((Configurable)storageFacade);
        if (cf.isPrepared() != null) {
            cf.prepare();
        }
        super.onSetUpInTransaction();
    }
    
    @Override
    protected String[] getConfigLocations() {
        return new String[] {"classpath:pl/edu/sybeto/yadda/service3/archive/db/dao/archive-service-beans-postgresql.xml"};
	}
    
    protected void assertTimestamp(Date date) {
        long MAX_DIFFERENCE = 2000; // two seconds
        
        // compute difference
        long difference = Math.abs(date.getTime() - (new java.util.Date().getTime()));
        
        assertTrue("Unexpected timestamp (" + date + ")", difference < MAX_DIFFERENCE);
    }

    public StorageFacade2 getStorageFacade() {
        return storageFacade;
    }

    public void setStorageFacade(StorageFacade2 storageFacade) {
        this.storageFacade = storageFacade;
    }
 
}
