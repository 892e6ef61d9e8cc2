package pl.edu.sybeto.yadda.repo.io;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.IExportableEntity;

/**
 * Writes repository objects as BWMETA documents.
 */
public interface IBwmetaWriter {

    /**
     * @param entity the object to write
     * @param encoding encoding named in the XML declaration, or null for UTF-8
     * @return the BWMETA document
     * @throws YaddaException when the object cannot be written
     */
    public String serializeEntity(IExportableEntity entity, String encoding) throws YaddaException;
}
