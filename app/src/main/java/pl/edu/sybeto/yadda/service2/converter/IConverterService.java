package pl.edu.sybeto.yadda.service2.converter;

/**
 * The converter service: converts data between formats, synchronously or in the background.
 */
public interface IConverterService {

    ConversionResponse convert(ConversionRequest request);

    /**
     * The id is the one convert gave back for an asynchronous conversion.
     */
    ConversionStatusResponse getStatus(ProcessIdRequest request);

    ListFormatsResponse listSupportedFormats(ListFormatsRequest request);
}
