package pl.edu.sybeto.yadda.service2.storage.db;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * Gives the ids of new versions of stored objects.
 */
public interface IVersionNumberGenerator {

    /** The id of the version that follows the given one. */
    YaddaObjectID generateNext(YaddaObjectID id);

    /** The id of the first version of an object owned by this storage. */
    YaddaObjectID generateNew(String id, String displayName);
}
