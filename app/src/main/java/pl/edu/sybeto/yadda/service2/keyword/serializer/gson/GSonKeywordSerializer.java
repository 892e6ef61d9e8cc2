package pl.edu.sybeto.yadda.service2.keyword.serializer.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.springframework.beans.factory.InitializingBean;

import pl.edu.sybeto.yadda.service2.keyword.IIdentifiableKeywordObject;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;
import pl.edu.sybeto.yadda.service2.keyword.serializer.ClosableIterator;
import pl.edu.sybeto.yadda.service2.keyword.serializer.IKeywordSerializer;
import pl.edu.sybeto.yadda.service2.keyword.serializer.KeywordSerializerException;

/**
 * GSon based implementation of the {@link IKeywordSerializer}.<br/><br/>
 * 
 * Serialization:
 * <ul>
 *   <li>{@link KeywordDictionary} - serialized with whole {@link Keyword}s set</li>
 *   <li>{@link KeywordDictionaryMeta} - serialized without {@link Keyword}s set</li>
 *   <li>{@link KeywordCollection} - serialized with whole {@link Keyword}s set. Each of the {@link KeywordDictionary}s is accompanied with it's {@link Keyword}s.</li>
 * </ul>
 * 
 * Deserialization:
 * <ul>
 *   <li>{@link KeywordDictionaryMeta} - depending upon the value guided by the {@link #setDeserializeKeywords(boolean)} setter - Keywords are deserialized or not.</li>
 *   <li>{@link KeywordCollection} - deserialized by the configured GSon builder.</li>
 * </ul>
 *
 */
public class GSonKeywordSerializer implements IKeywordSerializer, InitializingBean
{

    /**
     * Null until afterPropertiesSet runs; every method calls builder.create(), so the serializer
     * cannot be used before initialization.
     */
    protected GsonBuilder builder;

    protected boolean deserializeKeywords = false;

    @Override
    public void afterPropertiesSet() throws Exception
    {
        this.builder = new GsonBuilder();
        this.builder.setExclusionStrategies(new ExclusionStrategy[] { new KeywordExclusionStrategy() });
        this.builder.registerTypeAdapter(IKeywordReference.class, new KeywordReferenceSerializer());
        // The adapter copies deserializeKeywords now, so setDeserializeKeywords must be called
        // before afterPropertiesSet; later changes reach only the flag checked in deserialize.
        this.builder.registerTypeAdapter(IKeywordDictionaryMeta.class, new KeywordDictionaryMetaSerializer(deserializeKeywords));
        this.builder.setPrettyPrinting();
        // Null fields are written as JSON null instead of being left out; the streaming iterator
        // expects attributes to be present and throws without it.
        this.builder.serializeNulls();
    }

    /**
     * {@inheritDoc}
     * 
     * compatible return types: 
     * returns {@link KeywordCollection} for {@link KeywordObjectType#COLLECTION}s
     * returns {@link KeywordDictionary} for {@link KeywordObjectType#DICTIONARY}s, but only if deserializeKeywords flag is set properly...
     * 
     * @see {@link #setDeserializeKeywords(boolean)}
     */
    @Override
    public IIdentifiableKeywordObject deserialize(InputStream inputStream, KeywordObjectType objectType) throws KeywordSerializerException
    {
        if (objectType == KeywordObjectType.COLLECTION) {
            // A new Gson is built per call. The reader uses the platform default charset, as does
            // the writer in serialize, so both sides need the same default.
            return builder.create().fromJson(new InputStreamReader(inputStream), KeywordCollection.class);
        } else if (objectType == KeywordObjectType.DICTIONARY) {
            // With the flag on, the registered meta adapter returns a KeywordDictionary when a
            // keywords member is present, otherwise a KeywordDictionaryMeta.
            if (deserializeKeywords) {
                return builder.create().fromJson(new InputStreamReader(inputStream), IKeywordDictionaryMeta.class);
            } else {
                // return only meta fields...
                final KeywordClosableDictMetaAwareIterator it = new KeywordClosableDictMetaAwareIterator(new InputStreamReader(inputStream), null, true);
                // closing reads all the remaining fields and collects them in the dictMeta...
                it.close();
                return it.getDictMeta();
            }
        }

        // Any other type, including null, ends here.
        throw new KeywordSerializerException("deserialization of object type " + objectType + " is unsupported!");
    }

    /**
     * {@inheritDoc}
     * 
     * compatible objects:
     * {@link KeywordDictionaryMeta}
     * {@link KeywordDictionary}
     * {@link KeywordCollection}
     */
    @Override
    public void serialize(IIdentifiableKeywordObject keywordObject, OutputStream outputStream) throws KeywordSerializerException
    {
        // Closing this writer also closes outputStream, so the caller cannot write to it
        // afterwards.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream);
        try {
            builder.create().toJson(keywordObject, writer);
        } finally {
            try {
                writer.close();
            } catch (IOException e) {
                // An exception thrown here replaces any exception already thrown by toJson.
                throw new KeywordSerializerException("exception occured when closing writer!", e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ClosableIterator<Keyword> iterate(InputStream inputStream, String dictionaryId) throws KeywordSerializerException
    {
        // The caller owns the returned iterator and must close it to close the stream.
        return new KeywordClosableIterator(new InputStreamReader(inputStream), dictionaryId);
    }

    /**
     * If set to true, the Keywords of the KeywordDictionary will be deserialized as well.<br/>
     * If set to false, the Keywords objects will be skipped when deserialization of KeywordDictionary is performed.
     * 
     * @param deserializeKeywords
     */
    public void setDeserializeKeywords(boolean deserializeKeywords)
    {
        this.deserializeKeywords = deserializeKeywords;
    }

}
