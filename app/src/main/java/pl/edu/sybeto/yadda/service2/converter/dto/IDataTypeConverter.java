package pl.edu.sybeto.yadda.service2.converter.dto;

import pl.edu.sybeto.yadda.service2.converter.ConverterGenericException;

/**
 * Turns data of one kind into another (for example a file into a stream); null when it cannot.
 */
public interface IDataTypeConverter {

    /**
     * Callers must check for a null result before using it.
     */
    IConversionDTO convert(IConversionDTO input, IConversionDTO.DTOType outputType) throws ConverterGenericException;
}
