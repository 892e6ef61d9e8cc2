/*
 * Wraps one page of archive object metadata, or an error, as a listing response.
 */
package pl.edu.sybeto.yadda.service3.archive;

import java.util.List;

import pl.edu.sybeto.yadda.service2.PagedListResponseWithCount;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;

/**
 * A page of archive object metadata.
 */
public class ListArchiveObjects2Response extends PagedListResponseWithCount<ArchiveObject2Meta> {

    private static final long serialVersionUID = 1L;

    public ListArchiveObjects2Response() {
    }

    /**
     * Error form: only the error is set, no page.
     */
    public ListArchiveObjects2Response(YaddaError error) {
        setError(error);
    }

    /**
     * Result form: the page and the token for fetching the next one.
     */
    public ListArchiveObjects2Response(List<ArchiveObject2Meta> page, String resumptionToken) {
        setPage(page);
        setResumptionToken(resumptionToken);
    }
}
