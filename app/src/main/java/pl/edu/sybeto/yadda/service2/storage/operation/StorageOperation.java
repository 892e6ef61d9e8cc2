package pl.edu.sybeto.yadda.service2.storage.operation;

import java.io.Serializable;

/**
 * An operation a storage carries out.
 */
public abstract class StorageOperation implements Serializable {

    /**
     * Every subclass is serializable through this base and declares its own serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
}
