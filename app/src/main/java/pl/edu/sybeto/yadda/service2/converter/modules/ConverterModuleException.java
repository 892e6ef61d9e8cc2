package pl.edu.sybeto.yadda.service2.converter.modules;

import pl.edu.sybeto.yadda.service2.converter.ConverterGenericException;

/**
 * Thrown by a converter module that cannot convert between the two formats.
 */
public class ConverterModuleException extends ConverterGenericException {

    private static final long serialVersionUID = 1L;

    public static final String MODULE_ERROR_CODE = "MODULE_ERR";

    public ConverterModuleException(String inputFormat, String outputFormat, String message, Throwable cause) {
        // Both formats prefix the message, e.g. "[tiff -> png] failed"; callers in this module
        // pass a null cause.
        super(MODULE_ERROR_CODE, "[" + inputFormat + " -> " + outputFormat + "] " + message, cause);
    }
}
