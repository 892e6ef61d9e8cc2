package pl.edu.sybeto.yadda.service.search.query.additional;

import java.io.Serializable;

/**
 * Extra, engine-specific parameter passed along with a search request; its type names it.
 */
public interface AdditionalSearchParameter extends Serializable {

    /**
     * The type is the only key a parameter carries; implementations must be serializable.
     */
    String getType();
}
