/*
 * Reads and writes keyword objects with standard Java object serialization, wrapping the caller's
 * stream in an ObjectInputStream or ObjectOutputStream. Each call handles exactly one object and
 * then closes both the wrapper and the caller's stream, so a stream serves a single call. I/O and
 * class-resolution failures are rethrown as KeywordSerializerException.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer.plain;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import pl.edu.sybeto.yadda.service2.keyword.IIdentifiableKeywordObject;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.serializer.ClosableIterator;
import pl.edu.sybeto.yadda.service2.keyword.serializer.IKeywordSerializer;
import pl.edu.sybeto.yadda.service2.keyword.serializer.KeywordSerializerException;

/**
 * Plain Java object serialization (no optimizations applied).
 */
public class SerializableObjectSerializer implements IKeywordSerializer {
    @Override
    public IIdentifiableKeywordObject deserialize(InputStream is, KeywordObjectType type) throws KeywordSerializerException {
        try {
            // Building the ObjectInputStream reads the serialization header at once, so empty or
            // foreign input fails here with an IOException before the inner try is reached.
            ObjectInputStream ois = new ObjectInputStream(is);
            try {
                // The stream itself decides which class is built. If it holds a different type,
                // the cast throws a ClassCastException, which is not wrapped.
                return (IIdentifiableKeywordObject)ois.readObject();
            } finally {
                // Both streams are closed even when readObject throws, which leaves the caller's
                // stream unusable afterwards.
                ois.close();
                is.close();
            }
        } catch (IOException e) {
            throw new KeywordSerializerException(e);
        } catch (ClassNotFoundException e) {
            throw new KeywordSerializerException(e);
        }
    }

    @Override
    public void serialize(IIdentifiableKeywordObject obj, OutputStream os) throws KeywordSerializerException {
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            try {
                oos.writeObject(obj);
            } finally {
                // Flushing before closing pushes buffered block data into os, so the written bytes
                // are complete before os is closed.
                oos.flush();
                oos.close();
                os.close();
            }
        } catch (IOException e) {
            throw new KeywordSerializerException(e);
        }
    }

    @Override
    public ClosableIterator<Keyword> iterate(InputStream is, String keywordsItemName) throws KeywordSerializerException {
        throw new KeywordSerializerException("NIY");
    }
}
