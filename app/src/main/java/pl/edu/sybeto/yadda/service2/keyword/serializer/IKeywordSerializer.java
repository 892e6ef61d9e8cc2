package pl.edu.sybeto.yadda.service2.keyword.serializer;

import java.io.InputStream;
import java.io.OutputStream;

import pl.edu.sybeto.yadda.service2.keyword.IIdentifiableKeywordObject;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;

/**
 * Contract for {@link IIdentifiableKeywordObject}s serializers. 
 *
 */
public interface IKeywordSerializer {

	/**
	 * Serializes {@link IIdentifiableKeywordObject} to the OutputStream.
	 * 
	 * @param keywordObject 
	 * @param outputStream
	 * @throws KeywordSerializerException
	 */
	public void serialize(IIdentifiableKeywordObject keywordObject, OutputStream outputStream) throws KeywordSerializerException;
	
	/**
	 * Deserializes the InputStream to {@link IIdentifiableKeywordObject}.
	 * 
	 * @param inputStream
	 * @param objectType indicates the type of desired result, could be {@link KeywordObjectType#COLLECTION} or {@link KeywordObjectType#DICTIONARY}
	 * @return
	 * @throws KeywordSerializerException
	 */
	public IIdentifiableKeywordObject deserialize(InputStream inputStream, KeywordObjectType objectType) throws KeywordSerializerException;
	
	
	/**
	 * Iterator is inteded to return {@link Keyword}s stored in the <code>inputStream</code>.<br/>
	 * Method should return a {@link ClosableIterator} and allow to close underlying {@link InputStream} when it is not needed anymore.
	 * 
	 * @see {@link ClosableIterator#close()}
	 * @return
	 */
	public ClosableIterator<Keyword> iterate(InputStream inputStream, String dictId) throws KeywordSerializerException;
	
}
