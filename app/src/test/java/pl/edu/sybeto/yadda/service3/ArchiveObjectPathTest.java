package pl.edu.sybeto.yadda.service3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class ArchiveObjectPathTest {

    @Test
    public void addressOfAChildPathReadsBack() throws Exception {
        // The outer path appends the segment content to the root-only path, so the address has the
        // root followed by that one segment.
        ArchiveObjectPath path = new ArchiveObjectPath(new ArchiveObjectPath(new YaddaObjectID("root")), "content");
        assertEquals("yar://root/content", path.encode());
        ArchiveObjectPath decoded = ArchiveObjectPath.decode(path.encode());
        assertEquals("root", decoded.getRootId().getId());
        assertArrayEquals(new String[] { "content" }, decoded.getPath());
    }

    @Test
    public void otherAddressesAreRejected() throws Exception {
        try {
            ArchiveObjectPath.decode("http://root/content");
            fail("ServiceException expected");
        } catch (ServiceException e) {
            // OSSArchive.verifyUri counts on this
        }
    }
}
