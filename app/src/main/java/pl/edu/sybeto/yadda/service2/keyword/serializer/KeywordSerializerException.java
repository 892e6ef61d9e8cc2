/*
 * Keyword exception thrown by IKeywordSerializer methods and the Gson serializer, always tagged
 * with the serializer_error code plus an optional message and cause.
 */
package pl.edu.sybeto.yadda.service2.keyword.serializer;

import pl.edu.sybeto.yadda.service2.keyword.KeywordException;

/**
 * The exception thrown from {@link IKeywordSerializer} methods.
 *
 */
public class KeywordSerializerException extends KeywordException {

	private static final long serialVersionUID = 8945860748094680076L;
	
	public final static String SERIALIZER_ERROR_CODE = "serializer_error";

	/**
	 * No code-taking super constructor is called here, so the inherited code field is assigned
	 * directly.
	 */
	public KeywordSerializerException() {
		this.code = SERIALIZER_ERROR_CODE;
	}

	public KeywordSerializerException(String message) {
		super(SERIALIZER_ERROR_CODE, message);
	}

	public KeywordSerializerException(Throwable cause) {
		super(SERIALIZER_ERROR_CODE, null, cause);
	}

	public KeywordSerializerException(String message, Throwable cause) {
		super(SERIALIZER_ERROR_CODE, message, cause);
	}

}
