package pl.edu.sybeto.yadda.service3;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service3.archive.IArchive2;

/**
 * Tells which of several archives holds an object (null when it cannot tell).
 */
public interface ICompositeArchiveResolver {

    /**
     * Callers must check for null before using the returned archive.
     */
    IArchive2 resolve(YaddaObjectID id);
}
