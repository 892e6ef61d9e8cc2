/*
 * Produces the bytes to digest by serializing an object into memory. The digest therefore changes
 * whenever the serialized form changes, for example after a field or serialVersionUID change.
 */
package org.opensaml.lite.signature.digest.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.opensaml.lite.signature.digest.exc.DigesterException;

/** Turns an object into the bytes that get digested: its Java serialized form. */
public final class ObjectDigesterHelper {

    private ObjectDigesterHelper() {
    }

    public static byte[] getBytes(Serializable object) throws DigesterException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing flushes buffered data, and reading the bytes before this could miss the
            // tail.
            oos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            // This includes a non-serializable field inside the object.
            throw new DigesterException("Cannot serialize object for digestion!", e);
        }
    }
}
