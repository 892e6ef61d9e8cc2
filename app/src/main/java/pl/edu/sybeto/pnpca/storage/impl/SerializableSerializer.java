/*
 * Turns stream bytes into a record value with Java serialization and writes a record's value back
 * the same way. Only the value passes through the stream; the id and metadata are given to extract
 * by its caller.
 */
package pl.edu.sybeto.pnpca.storage.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Properties;

import pl.edu.sybeto.pnpca.storage.Record;
import pl.edu.sybeto.pnpca.storage.StorageException;
import pl.edu.sybeto.pnpca.storage.StorageSerializer;

/** Stores record values with Java serialization. */
public class SerializableSerializer implements StorageSerializer<Serializable> {

    public Record<Serializable> extract(InputStream data, final Properties metadata, final String id)
            throws IOException, StorageException {
        final Serializable value;
        try {
            // Reads exactly one object. A class missing from the classpath is reported with the
            // record id and keeps the original error as the cause.
            value = (Serializable) new ObjectInputStream(data).readObject();
        } catch (ClassNotFoundException e) {
            throw new StorageException("Cannot read record " + id, e);
        }
        // The returned record hands back the metadata instance it was given.
        return new Record<Serializable>() {
            public Properties getMetadata() {
                return metadata;
            }

            public Serializable getValue() {
                return value;
            }

            public String getId() {
                return id;
            }
        };
    }

    public void writeObject(OutputStream os, Record<Serializable> value) throws IOException, StorageException {
        // A new ObjectOutputStream writes its own stream header, which matches the new
        // ObjectInputStream that extract opens for each record.
        ObjectOutputStream oos = new ObjectOutputStream(os);
        oos.writeObject(value.getValue());
        // Flushing pushes the buffered bytes into os. Not closing leaves os open for the caller,
        // since closing this wrapper would close os too.
        oos.flush();
    }
}
