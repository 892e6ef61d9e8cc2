/*
 * Tests ArchiveFacade2 against OneObjectArchive, a minimal IArchive2 that knows one object and
 * serves a fixed byte array in pieces. The facade learns about the object and its part through
 * getObject, and the part's data is served through readChunk at an offset and length. The tests
 * check three things: the bytes arrive whole with a chunk size smaller than the data, a part's
 * stream can be opened twice, and an unknown id ends in NotFoundException.
 */
package pl.edu.sybeto.yadda.service3.archive.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.IdResponse;
import pl.edu.sybeto.yadda.service2.archive.ListArchiveRequest;
import pl.edu.sybeto.yadda.service2.archive.RetrieveResponse;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectRequest;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectResponse;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectsRequest;
import pl.edu.sybeto.yadda.service3.archive.IArchive2;
import pl.edu.sybeto.yadda.service3.archive.ListArchiveObjects2Response;
import pl.edu.sybeto.yadda.service3.archive.ListArchiveRequest2;
import pl.edu.sybeto.yadda.service3.archive.RetrieveRequest;

public class ArchiveFacade2Test {

    /**
     * Seven bytes, which a chunk size of 3 does not divide, so the last piece served is shorter
     * than the others.
     */
    static final byte[] DATA = { 1, 2, 3, 4, 5, 6, 7 };

    /** Holds one object "a" with a part "p1" of DATA. */
    static class OneObjectArchive implements IArchive2 {
        public GetArchive2ObjectResponse getObject(GetArchive2ObjectRequest request) {
            GetArchive2ObjectResponse response = new GetArchive2ObjectResponse();
            // Any other id yields a response with no result set, which is the not-found case the
            // facade has to recognise.
            if ("a".equals(request.getId().getId())) {
                ArchiveObjectFacade object = new ArchiveObjectFacade();
                object.setId(request.getId());
                ArchiveContentPartFacade part = new ArchiveContentPartFacade("p1", "DATA", "text/plain", null);
                object.addPart(part);
                response.setResult(object);
            }
            return response;
        }

        public RetrieveResponse readChunk(RetrieveRequest request) {
            // Both ends are clamped to the array length, so a read at or past the end returns a
            // short or empty array instead of throwing. For example, offset 6 with length 3 gives
            // from 6, to 7 and one byte, and offset 7 gives an empty chunk. The offset is capped
            // before the cast to int, so a large long offset cannot wrap.
            int from = (int) Math.min(request.getOffset(), DATA.length);
            int to = Math.min(from + request.getLength(), DATA.length);
            return new RetrieveResponse(Arrays.copyOfRange(DATA, from, to));
        }

        /**
         * The listing, query, id, feature and version methods have no behaviour in this stub and
         * return null.
         */
        public ListArchiveObjects2Response listObjects(ListArchiveRequest request) {
            return null;
        }

        public ListArchiveObjects2Response listObjects(ListArchiveRequest2 request) {
            return null;
        }

        public ListArchiveObjects2Response queryObjects(GetArchive2ObjectsRequest request) {
            return null;
        }

        public IdResponse getArchiveId(GenericRequest request) {
            return null;
        }

        public GetFeaturesResponse getFeatures(GetFeaturesRequest request) {
            return null;
        }

        public GetVersionResponse getVersionResponse(GenericRequest request) {
            return null;
        }
    }

    @Test
    public void partDataIsReadByChunksFromTheStartOnEachRead() throws Exception {
        ArchiveFacade2 facade = new ArchiveFacade2();
        facade.setArchive(new OneObjectArchive());
        // A chunk size of 3 spreads the 7 bytes over several readChunk calls, so the assertion
        // checks that the pieces are joined in order with none lost at the short end.
        facade.setChunkSize(3);
        ArchiveContentPartFacade part = facade.getObjectWithAllParts(new YaddaObjectID("a"), false).getPart("DATA");
        assertArrayEquals(DATA, IOUtils.toByteArray(part.getData()));
        // ArchiveFacade3 hands one stream to the converter and keeps another
        assertArrayEquals(DATA, IOUtils.toByteArray(part.getData()));
    }

    @Test
    public void missingObjectIsNotFound() throws Exception {
        ArchiveFacade2 facade = new ArchiveFacade2();
        facade.setArchive(new OneObjectArchive());
        try {
            // Id b makes OneObjectArchive return an empty response, and getObject has to turn that
            // into NotFoundException instead of returning nothing.
            facade.getObject(new YaddaObjectID("b"), null, false);
            fail("NotFoundException expected");
        } catch (NotFoundException e) {
            // callers (profile service, DeskLight archive) catch this
        }
    }
}
