/*
 * Declares the operations of the hierarchical archive, each taking a request object and returning
 * a response object that holds either the result or an error.
 */
package pl.edu.sybeto.yadda.service3.archive;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.archive.IdResponse;
import pl.edu.sybeto.yadda.service2.archive.ListArchiveRequest;
import pl.edu.sybeto.yadda.service2.archive.RetrieveResponse;

/**
 * The hierarchical archive service. Errors come back in the responses; {@link IArchiveFacade2}
 * turns them into exceptions.
 */
public interface IArchive2 {

    GetArchive2ObjectResponse getObject(GetArchive2ObjectRequest request);

    /**
     * Two listing forms: the older ListArchiveRequest, and ListArchiveRequest2, which adds the
     * roots-only choice and paging by resumption token.
     */
    ListArchiveObjects2Response listObjects(ListArchiveRequest request);

    ListArchiveObjects2Response listObjects(ListArchiveRequest2 request);

    ListArchiveObjects2Response queryObjects(GetArchive2ObjectsRequest request);

    /**
     * Reads part data by chunks, since the get-object response carries only ids, types and sizes
     * of parts.
     */
    RetrieveResponse readChunk(RetrieveRequest request);

    IdResponse getArchiveId(GenericRequest request);

    GetFeaturesResponse getFeatures(GetFeaturesRequest request);

    GetVersionResponse getVersionResponse(GenericRequest request);
}
