package pl.edu.sybeto.yadda.ui.dao.archive;

import java.util.Map;

import pl.edu.sybeto.yadda.ui.details.exception.AccessViolationException;
import pl.edu.sybeto.yadda.ui.details.exception.NotFoundException;

/**
 * Gives the web layer the data of archive files.
 */
public interface IWebArchiveFacade {

    /**
     * @param id archive file id
     * @param addParam request parameters (e.g. a conversion to apply)
     * @return the file's data
     */
    Content loadData(String id, Map addParam) throws NotFoundException, AccessViolationException;
}
