/*
 * Client-side facade over an IArchive2 service. fetch asks for one object with its children or
 * chosen parts, and turns a missing object or an error response into an exception. It replaces
 * each part that has an id but no data with a RemotePart. Reading a RemotePart opens a
 * ChunkInputStream, which pulls the part through readChunk one chunk at a time. Listings and path
 * queries come back as a PageIterator, which follows resumption tokens and fetches later pages
 * only when the caller iterates past the current one.
 */
package pl.edu.sybeto.yadda.service3.archive.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.ServiceUtils;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.IProtocolRequest;
import pl.edu.sybeto.yadda.service2.archive.RetrieveResponse;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectRequest;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectResponse;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectsRequest;
import pl.edu.sybeto.yadda.service3.archive.IArchive2;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.archive.ListArchiveObjects2Response;
import pl.edu.sybeto.yadda.service3.archive.ListArchiveRequest2;
import pl.edu.sybeto.yadda.service3.archive.RetrieveRequest;

/**
 * Archive facade over the archive service: sends the requests, turns errors into exceptions,
 * pages through listings and reads the data of parts by chunks when it is read.
 */
public class ArchiveFacade2 extends AbstractServiceFacade<IArchive2> implements IArchiveFacade2 {

    /** Size of the chunks part data is read by. */
    protected int chunkSize = 256 * 1024;

    public void setArchive(IArchive2 archive) {
        setService(archive);
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    /**
     * Same as the four-argument form with no protocol requests.
     */
    public ArchiveObjectFacade getObject(YaddaObjectID id, String[] parts, boolean withChildren)
            throws ServiceException {
        return getObject(id, parts, withChildren, null);
    }

    public ArchiveObjectFacade getObject(YaddaObjectID id, String[] parts, boolean withChildren,
            IProtocolRequest[] protocols) throws ServiceException {
        GetArchive2ObjectRequest request = new GetArchive2ObjectRequest();
        request.setId(id);
        // A null parts array is sent as an empty one, so the object comes back with no parts
        // rather than with all of them; use getObjectWithAllParts for every part.
        request.setParts(parts == null ? new String[0] : parts);
        request.setWithChildren(withChildren);
        request.setProtocols(protocols);
        return fetch(request);
    }

    public ArchiveObjectFacade getObjectWithAllParts(YaddaObjectID id, boolean withChildren) throws ServiceException {
        GetArchive2ObjectRequest request = new GetArchive2ObjectRequest();
        request.setId(id);
        request.setAllParts(true);
        request.setWithChildren(withChildren);
        return fetch(request);
    }

    /**
     * Shared by both getObject forms.
     */
    protected ArchiveObjectFacade fetch(GetArchive2ObjectRequest request) throws ServiceException {
        // The service is told not to report a missing object as an error, so an absent object
        // shows up as a null result here and is thrown as NotFoundException with the requested id.
        request.setThrowExceptionIfNotExists(false);
        GetArchive2ObjectResponse response = service.getObject(request);
        ServiceUtils.checkException(response);
        ArchiveObjectFacade object = response.getResult();
        if (object == null) {
            throw new NotFoundException(String.valueOf(request.getId()));
        }
        List<ArchiveContentPartFacade> parts = new ArrayList<ArchiveContentPartFacade>();
        // A part that already carries data, or that has no id to read by, is kept as it is. All
        // others are wrapped so that their data is read lazily from the service.
        for (ArchiveContentPartFacade part : object.getParts()) {
            parts.add(part.getData() == null && part.getId() != null ? new RemotePart(part) : part);
        }
        object.setParts(parts);
        return object;
    }

    public CountingIterator<ArchiveObject2Meta> listObjects(Date from, Date to, String[] tags, boolean historical)
            throws ServiceException {
        return listObjects(from, to, tags, historical, false);
    }

    public CountingIterator<ArchiveObject2Meta> listObjects(Date from, Date to, String[] tags, boolean historical,
            boolean onlyRoots) throws ServiceException {
        // Only the first page is fetched here; a failure there is thrown as ServiceException from
        // the PageIterator constructor.
        return new PageIterator(service.listObjects(new ListArchiveRequest2(from, to, tags, historical, onlyRoots)));
    }

    public CountingIterator<ArchiveObject2Meta> queryObjects(ArchiveObjectPath path, boolean skipDeleted)
            throws ServiceException {
        // The path is encoded into the string address form the service takes.
        return queryObjects(path.encode(), skipDeleted);
    }

    public CountingIterator<ArchiveObject2Meta> queryObjects(String address, boolean skipDeleted)
            throws ServiceException {
        return new PageIterator(service.queryObjects(new GetArchive2ObjectsRequest(address, skipDeleted)));
    }

    public ArchiveObject2Meta queryUniqueObject(ArchiveObjectPath path, boolean skipDeleted) throws ServiceException {
        return queryUniqueObject(path.encode(), skipDeleted);
    }

    /**
     * Returns null when nothing matches and throws when a second match exists. The second hasNext
     * call may fetch the next page to find out.
     */
    public ArchiveObject2Meta queryUniqueObject(String address, boolean skipDeleted) throws ServiceException {
        CountingIterator<ArchiveObject2Meta> it = queryObjects(address, skipDeleted);
        if (!it.hasNext()) {
            return null;
        }
        ArchiveObject2Meta result = it.next();
        if (it.hasNext()) {
            throw new ServiceException("More than one object at " + address);
        }
        return result;
    }

    public String getArchiveId() throws ServiceException {
        return check(service.getArchiveId(new GenericRequest())).getId();
    }

    /**
     * Passes the response through once ServiceUtils.checkException has found no error in it, so a
     * call and its check fit in one expression.
     */
    protected static <R extends GenericResponse> R check(R response) throws ServiceException {
        ServiceUtils.checkException(response);
        return response;
    }

    /** A part whose data is read from the service: each getData() gives a new stream from the start. */
    protected class RemotePart extends ArchiveContentPartFacade {

        private static final long serialVersionUID = 1L;

        /**
         * Keeps id, type, mime, size and md5, but leaves the data null, because getData is
         * overridden to read it.
         */
        protected RemotePart(ArchiveContentPartFacade part) {
            super(part.getId(), part.getType(), part.getMime(), null);
            setSize(part.getSize());
            setMd5(part.getMd5());
        }

        /**
         * Each call opens a fresh stream starting at offset 0, so the data can be read several
         * times.
         */
        @Override
        public InputStream getData() {
            return new ChunkInputStream(getId());
        }
    }

    /** Reads the data of one part through the service, chunk by chunk. */
    protected class ChunkInputStream extends InputStream {

        private final String partId;
        /**
         * Position in the part of the next chunk to ask for; it grows by the length of each chunk
         * received.
         */
        private long offset;
        private byte[] chunk = new byte[0];
        /**
         * Index in chunk of the next byte to hand out.
         */
        private int pos;
        /**
         * Set once a chunk shorter than chunkSize arrives; after that, no further request is made.
         */
        private boolean finished;

        protected ChunkInputStream(String partId) {
            this.partId = partId;
        }

        /**
         * Returns true when unread bytes are in chunk, fetching the next chunk if needed; returns
         * false at the end of the part. Buffered bytes are served before the finished flag is
         * checked, so the last short chunk is still read out.
         */
        private boolean fill() throws IOException {
            if (pos < chunk.length) {
                return true;
            }
            if (finished) {
                return false;
            }
            // chunkSize is read from the facade at each fetch. With 256 KiB chunks, a 600 KiB part
            // comes as 256, 256 and 88 KiB, and the 88 KiB chunk ends the stream. A part of
            // exactly 512 KiB needs a third request, which returns 0 bytes.
            RetrieveResponse response = service.readChunk(new RetrieveRequest(partId, offset, chunkSize));
            if (!response.isOK()) {
                throw new IOException("Cannot read part " + partId + ": " + response.getError());
            }
            // No data is taken as an empty chunk, which ends the stream.
            chunk = response.getData() == null ? new byte[0] : response.getData();
            pos = 0;
            offset += chunk.length;
            finished = chunk.length < chunkSize;
            return chunk.length > 0;
        }

        @Override
        public int read() throws IOException {
            // Masking gives 0 to 255, so a byte of -1 is not mistaken for the end of the stream.
            return fill() ? chunk[pos++] & 0xff : -1;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            if (!fill()) {
                return -1;
            }
            // At most the rest of the current chunk is copied, so fewer than len bytes may be
            // returned even before the end.
            int n = Math.min(len, chunk.length - pos);
            System.arraycopy(chunk, pos, b, off, n);
            pos += n;
            return n;
        }
    }

    /**
     * Iterates a listing page by page. An error while fetching a later page is thrown unchecked,
     * since an iterator cannot throw the checked one.
     */
    protected class PageIterator implements CountingIterator<ArchiveObject2Meta> {

        /**
         * Iterator over the current page; replaced each time a page is taken.
         */
        private Iterator<ArchiveObject2Meta> page;
        /**
         * Resumption token of the last page taken; null means no page follows.
         */
        private String token;
        /**
         * Fixed when the first page arrives: the service's total count if above zero, else the
         * size of the first page. For example, a total of 0 with 50 items on the first page gives
         * 50.
         */
        private final int count;

        protected PageIterator(ListArchiveObjects2Response first) throws ServiceException {
            take(first);
            count = first.getTotalCount() > 0 ? first.getTotalCount() : pageSize(first);
        }

        private int pageSize(ListArchiveObjects2Response response) {
            return response.getPage() == null ? 0 : response.getPage().size();
        }

        /**
         * Throws when the response carries an error; a null page is treated as an empty one.
         */
        private void take(ListArchiveObjects2Response response) throws ServiceException {
            ServiceUtils.checkException(response);
            List<ArchiveObject2Meta> list = response.getPage();
            page = list == null ? Collections.<ArchiveObject2Meta>emptyList().iterator() : list.iterator();
            token = response.getResumptionToken();
        }

        public boolean hasNext() {
            // Loops because a page may be empty while a token remains. Pages are fetched until one
            // has items or no token is left.
            while (!page.hasNext() && token != null) {
                try {
                    take(service.listObjects(new ListArchiveRequest2(token)));
                } catch (ServiceException e) {
                    throw new IllegalStateException(e.getMessage(), e);
                }
            }
            return page.hasNext();
        }

        /**
         * Relies on hasNext to load the next page, so next may make a service call and throw
         * IllegalStateException.
         */
        public ArchiveObject2Meta next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return page.next();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        public int count() {
            return count;
        }
    }
}
