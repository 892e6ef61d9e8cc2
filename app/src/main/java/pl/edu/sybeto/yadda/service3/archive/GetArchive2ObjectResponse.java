package pl.edu.sybeto.yadda.service3.archive;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;

/**
 * The object asked for; its parts carry ids, types and sizes, their data is read by chunks.
 */
public class GetArchive2ObjectResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Left null when the object is missing and the request set throwExceptionIfNotExists to false.
     */
    private ArchiveObjectFacade result;

    public ArchiveObjectFacade getResult() {
        return result;
    }

    public void setResult(ArchiveObjectFacade result) {
        this.result = result;
    }
}
