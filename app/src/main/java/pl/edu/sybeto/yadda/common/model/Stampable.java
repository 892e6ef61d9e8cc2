package pl.edu.sybeto.yadda.common.model;

import java.sql.Timestamp;

/**
 * An object carrying a modification timestamp.
 */
public interface Stampable {

    Timestamp getStamp();

    /**
     * Implementations keep the given timestamp for getStamp to return.
     */
    void setStamp(Timestamp timestamp);
}
