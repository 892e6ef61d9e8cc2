package pl.edu.sybeto.yadda.tools.id;

import java.util.UUID;

/**
 * Generates random (type 4) UUIDs; the object is ignored.
 */
public class UUIDGenerator implements IIDGenerator {

    /**
     * Each call returns a new random UUID string, so two calls never share an id; the argument is
     * never read.
     */
    public String generate(Object object) {
        return UUID.randomUUID().toString();
    }
}
