package pl.edu.sybeto.yadda.service2;

/**
 * Asks the catalog for the counts of its records.
 */
public class CatalogRecordStatisticsRequest extends GenericRequest {

    /**
     * Has no fields of its own; the request type alone asks for the counts.
     */
    private static final long serialVersionUID = 1L;
}
