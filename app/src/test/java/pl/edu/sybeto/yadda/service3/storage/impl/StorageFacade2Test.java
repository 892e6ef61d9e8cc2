/*
 * Tests StorageFacade2 without a server. A stub IStorage2 whose batch call always answers with a
 * not-found error shows that deleteObject turns that error code into NotFoundException. A second
 * test checks that buildSaveOperation reads a part's stream into bytes that the Save2Operation
 * holds under the part's name.
 */
package pl.edu.sybeto.yadda.service3.storage.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.storage.BatchRequest;
import pl.edu.sybeto.yadda.service3.storage.IStorage2;
import pl.edu.sybeto.yadda.service3.storage.operation.Save2Operation;

public class StorageFacade2Test {

    @Test
    public void missingObjectErrorBecomesNotFoundException() throws ServiceException {
        StorageFacade2 facade = new StorageFacade2();
        facade.setStorage(new IStorage2() {
            public ObjectResponse<List<YaddaObjectID>> batch(BatchRequest request) {
                // The response carries only an error with NotFoundException.ERROR_CODE, so the
                // exception type has to come from mapping that code.
                return new ObjectResponse<List<YaddaObjectID>>(new YaddaError(NotFoundException.ERROR_CODE, "no x"));
            }
        });
        try {
            facade.deleteObject(new YaddaObjectID("x"));
            fail("NotFoundException expected");
        } catch (NotFoundException e) {
            // the profile service, for one, counts on this to ignore a missing profile
        }
    }

    @Test
    public void saveOperationCarriesTheDataOfTheParts() throws ServiceException {
        ArchiveObjectFacade object = new ArchiveObjectFacade();
        object.addPart("DATA", "text/plain", new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
        // buildSaveOperation needs no storage, so a bare facade is enough. The stream given to
        // addPart is read into the byte map keyed by the part name.
        Save2Operation operation = new StorageFacade2().buildSaveOperation("yar://r/a", object, null, null);
        assertArrayEquals(new byte[] { 1, 2, 3 }, operation.getPartData().get("DATA"));
    }
}
