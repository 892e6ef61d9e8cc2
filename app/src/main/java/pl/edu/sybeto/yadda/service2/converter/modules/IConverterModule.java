/*
 * One conversion step: ConverterService calls convert with the module's two formats and names the
 * DTO type it wants back.
 */
package pl.edu.sybeto.yadda.service2.converter.modules;

import java.util.Map;

import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;

/**
 * One conversion step of the converter.
 */
public interface IConverterModule {

    /**
     * Returns the data of inputFormat converted to outputFormat; any failure is reported as a
     * ConverterModuleException.
     */
    IConversionDTO convert(IConversionDTO input, IConversionDTO.DTOType preferredOutput, String inputFormat,
            String outputFormat, Map<String, AuxParam> auxParams) throws ConverterModuleException;

    IConversionDTO.DTOType[] getSupportedInputDTOTypes();

    IConversionDTO.DTOType[] getSupportedOutputDTOTypes();
}
