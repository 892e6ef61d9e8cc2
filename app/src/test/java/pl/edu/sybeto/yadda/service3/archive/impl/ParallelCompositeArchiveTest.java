/*
 * Puts two member archives behind a ParallelCompositeArchive: one answers every lookup with an
 * empty response, and the other holds object a. The composite gets a resolver that returns null
 * for every id. The test checks that an ArchiveFacade2 over the composite still finds a. The empty
 * member is inserted first in the LinkedHashMap, so taking the first member's answer alone would
 * not find the object.
 */
package pl.edu.sybeto.yadda.service3.archive.impl;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service3.ICompositeArchiveResolver;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectRequest;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectResponse;
import pl.edu.sybeto.yadda.service3.archive.IArchive2;

public class ParallelCompositeArchiveTest {

    @Test
    public void objectOfAnyMemberArchiveIsFoundThroughTheFacade() throws Exception {
        Map<String, IArchive2> members = new LinkedHashMap<String, IArchive2>();
        // Only getObject is overridden, so this member never has an object but otherwise behaves
        // like the holder.
        members.put("empty", new ArchiveFacade2Test.OneObjectArchive() {
            @Override
            public GetArchive2ObjectResponse getObject(GetArchive2ObjectRequest request) {
                return new GetArchive2ObjectResponse();
            }
        });
        members.put("holder", new ArchiveFacade2Test.OneObjectArchive());
        ParallelCompositeArchive composite = new ParallelCompositeArchive();
        composite.setArchiveServices(members);
        composite.setArchiveResolver(new ICompositeArchiveResolver() {
            // A null answer names no member for the id, so finding a has to go through the members
            // themselves.
            public IArchive2 resolve(YaddaObjectID id) {
                return null;
            }
        });
        ArchiveFacade2 facade = new ArchiveFacade2();
        facade.setArchive(composite);

        assertEquals("a", facade.getObjectWithAllParts(new YaddaObjectID("a"), false).getId().getId());
    }
}
