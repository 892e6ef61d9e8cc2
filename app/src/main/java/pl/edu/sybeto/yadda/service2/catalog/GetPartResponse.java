/*
 * Catalog reply that carries one typed part, or the YaddaError of a failed call when built through
 * the error constructor; the no-argument constructor with setPart lets the part be set later.
 */
package pl.edu.sybeto.yadda.service2.catalog;

import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * The part asked for, or null when the object has no such part.
 */
public class GetPartResponse<T> extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the response was built with an error or without a part.
     */
    private CatalogObjectPart<T> part;

    public GetPartResponse() {
    }

    public GetPartResponse(CatalogObjectPart<T> part) {
        this.part = part;
    }

    public GetPartResponse(YaddaError error) {
        super(error);
    }

    public CatalogObjectPart<T> getPart() {
        return part;
    }

    public void setPart(CatalogObjectPart<T> part) {
        this.part = part;
    }
}
