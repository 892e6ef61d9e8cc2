/*
 * Exception raised by persisters when storage, retrieval or file handling fails.
 */
package pl.edu.sybeto.yadda.service2.converter.store;

import pl.edu.sybeto.yadda.service2.converter.ConverterGenericException;

public class PersisterException extends ConverterGenericException {

	public static final String PERSIST_ERROR_CODE = "PERSIST_ERR";
	
	private static final long serialVersionUID = -6262578111652938018L;

	public PersisterException() {
	}

	/**
	 * Both message constructors tag the error with PERSIST_ERROR_CODE; this one passes a null
	 * cause.
	 */
	public PersisterException(String message) {
		super(PERSIST_ERROR_CODE, message, null);
	}

	public PersisterException(String message, Throwable throwable) {
		super(PERSIST_ERROR_CODE, message, throwable);
	}

}
