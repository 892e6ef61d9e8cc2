/*
 * Server-side archive service on the archive DAO and the content part DAO. Every public request
 * method catches its own failures and returns them as an ARCHIVE_ERROR in the response instead of
 * throwing. Object metadata from the DAO is copied into the transport types through copy, which
 * also reads the tags. Listings go through list and page, which pass on the DAO's resumption
 * token. Part data is never filled into the returned objects; it is served only through readChunk
 * at an offset and length.
 */
package pl.edu.sybeto.yadda.service3.archive.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartMeta;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.archive.IdResponse;
import pl.edu.sybeto.yadda.service2.archive.ListArchiveRequest;
import pl.edu.sybeto.yadda.service2.archive.RetrieveResponse;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectRequest;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectResponse;
import pl.edu.sybeto.yadda.service3.archive.GetArchive2ObjectsRequest;
import pl.edu.sybeto.yadda.service3.archive.IArchive2;
import pl.edu.sybeto.yadda.service3.archive.ListArchiveObjects2Response;
import pl.edu.sybeto.yadda.service3.archive.ListArchiveRequest2;
import pl.edu.sybeto.yadda.service3.archive.RetrieveRequest;
import pl.edu.sybeto.yadda.service3.archive.db.DbArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.archive.db.HistoricalSelection;
import pl.edu.sybeto.yadda.service3.archive.db.IArchiveDao2;
import pl.edu.sybeto.yadda.service3.archive.db.IContentPartDao2;
import pl.edu.sybeto.yadda.service3.archive.db.Page;

/**
 * The hierarchical archive service over its database (IArchiveDao2) and its parts
 * (IContentPartDao2): objects with their tags, parts and children, listings by time and tags,
 * lookups by archive path and part data by chunks. Errors come back in the responses.
 */
public class DbArchive2 implements IArchive2 {

    public static final String ERROR_CODE = "ARCHIVE_ERROR";
    public static final String VERSION = "2";

    private IArchiveDao2 archiveDao;
    private IContentPartDao2 contentPartDao;
    private String archiveId;

    public GetArchive2ObjectResponse getObject(GetArchive2ObjectRequest request) {
        GetArchive2ObjectResponse response = new GetArchive2ObjectResponse();
        try {
            // A versioned id is read by the full id. An unversioned one is read by its plain id,
            // through the DAO's three-argument form.
            DbArchiveObject2Meta meta = request.getId().isVersioned() ? archiveDao.readObject(request.getId(), false)
                    : archiveDao.readObject(request.getId().getId(), true, false);
            // When the object is missing, the response has neither result nor error unless the
            // request asked for the error. ArchiveFacade2 asks for none and tests the result for
            // null instead.
            if (meta == null) {
                if (request.isThrowExceptionIfNotExists()) {
                    response.setError(new YaddaError(NotFoundException.ERROR_CODE, String.valueOf(request.getId())));
                }
                return response;
            }
            ArchiveObjectFacade object = new ArchiveObjectFacade();
            copy(meta, object);
            // With no part types and allParts off, the set is empty and no parts are added.
            Set<String> types = request.getParts() == null ? Collections.<String>emptySet()
                    : new HashSet<String>(Arrays.asList(request.getParts()));
            for (ArchiveContentPartMeta part : contentPartDao.getPartsOfObject(meta.getPk())) {
                if (request.isAllParts() || types.contains(part.getType())) {
                    // Parts carry metadata only, with data left null; clients read the bytes
                    // through readChunk by the part id.
                    ArchiveContentPartFacade facade = new ArchiveContentPartFacade(part.getId(), part.getType(),
                            part.getMime(), null);
                    facade.setSize(part.getSize());
                    facade.setMd5(part.getMd5());
                    object.addPart(facade);
                }
            }
            if (request.isWithChildren()) {
                // The children are read by the object's database key.
                object.setChildren(archiveDao.readChildren(meta.getPk(), true));
            }
            response.setResult(object);
        } catch (Exception e) {
            response.setError(new YaddaError(ERROR_CODE, e.getMessage(), e));
        }
        return response;
    }

    /**
     * Copies the object's fields and loads its tags with a separate DAO call. A listing page
     * therefore makes one tag query per object.
     */
    private void copy(DbArchiveObject2Meta meta, ArchiveObject2Meta target) throws Exception {
        target.setId(meta.getId());
        target.setAlternativeId(meta.getAlternativeId());
        target.setStatus(meta.getStatus());
        target.setTimestamp(meta.getTimestamp());
        target.setTags(archiveDao.readTags(meta.getPk()));
        target.setType(meta.getType());
        target.setStructureType(meta.getStructureType());
        target.setParentId(meta.getParentId());
        target.setParentRelationName(meta.getParentRelationName());
        target.setParentPosition(meta.getParentPosition());
    }

    /**
     * Turns a DAO page into the response form. The token is passed through unchanged; null means
     * this is the last page.
     */
    private ListArchiveObjects2Response page(List<DbArchiveObject2Meta> objects, String token) throws Exception {
        List<ArchiveObject2Meta> page = new ArrayList<ArchiveObject2Meta>();
        for (DbArchiveObject2Meta meta : objects) {
            ArchiveObject2Meta object = new ArchiveObject2Meta();
            copy(meta, object);
            page.add(object);
        }
        return new ListArchiveObjects2Response(page, token);
    }

    private ListArchiveObjects2Response list(String token, Date from, Date to, String[] tags, boolean historical,
            boolean onlyRoots) {
        try {
            Page<DbArchiveObject2Meta> result;
            // A token continues an earlier listing, and the time range, tags and other flags of
            // this request are then ignored.
            if (token != null) {
                result = archiveDao.listObjects(token);
            } else {
                String[][] groups = null;
                // Each tag becomes a group of its own, so {"a","b"} is passed as {{"a"},{"b"}}. A
                // null tags array is passed as null groups.
                if (tags != null) {
                    groups = new String[tags.length][];
                    for (int i = 0; i < tags.length; i++) {
                        groups[i] = new String[] { tags[i] };
                    }
                }
                // historical selects every version, otherwise only current ones.
                result = archiveDao.listObjects(from, to, groups, null, onlyRoots,
                        historical ? HistoricalSelection.ALL : HistoricalSelection.ONLY_CURRENT);
            }
            return page(result.getPage(), result.getResumptionToken());
        } catch (Exception e) {
            return new ListArchiveObjects2Response(new YaddaError(ERROR_CODE, e.getMessage(), e));
        }
    }

    /**
     * Old request type, which has no roots-only option, so it is always listed with onlyRoots
     * false.
     */
    public ListArchiveObjects2Response listObjects(ListArchiveRequest request) {
        return list(request.getResumptionToken(), request.getFrom(), request.getTo(), request.getTags(),
                request.isHistorical(), false);
    }

    public ListArchiveObjects2Response listObjects(ListArchiveRequest2 request) {
        return list(request.getResumptionToken(), request.getFrom(), request.getTo(), request.getTags(),
                request.isHistorical(), request.isOnlyRoots());
    }

    /**
     * The decoded path is looked up in the index, and the whole result comes back as one page with
     * no resumption token.
     */
    public ListArchiveObjects2Response queryObjects(GetArchive2ObjectsRequest request) {
        try {
            return page(archiveDao.retrieveObjectsFromIndex(ArchiveObjectPath.decode(request.getPath()),
                    request.isSkipDeleted()), null);
        } catch (Exception e) {
            return new ListArchiveObjects2Response(new YaddaError(ERROR_CODE, e.getMessage(), e));
        }
    }

    public RetrieveResponse readChunk(RetrieveRequest request) {
        try {
            // A buffer of the requested length is allocated, then cut to the bytes actually read.
            // For example, length 262144 with 1000 bytes read returns 1000 bytes, and 0 or a
            // negative count returns an empty array.
            byte[] buffer = new byte[request.getLength()];
            int read = contentPartDao.read(request.getPartId(), request.getOffset(), request.getLength(), buffer);
            return new RetrieveResponse(read <= 0 ? new byte[0] : Arrays.copyOf(buffer, read));
        } catch (Exception e) {
            return new RetrieveResponse(new YaddaError(ERROR_CODE, e.getMessage(), e));
        }
    }

    public IdResponse getArchiveId(GenericRequest request) {
        return new IdResponse(archiveId);
    }

    public GetFeaturesResponse getFeatures(GetFeaturesRequest request) {
        return new GetFeaturesResponse();
    }

    public GetVersionResponse getVersionResponse(GenericRequest request) {
        return new GetVersionResponse(VERSION);
    }

    public void setArchiveDao(IArchiveDao2 archiveDao) {
        this.archiveDao = archiveDao;
    }

    public void setContentPartDao(IContentPartDao2 contentPartDao) {
        this.contentPartDao = contentPartDao;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }
}
