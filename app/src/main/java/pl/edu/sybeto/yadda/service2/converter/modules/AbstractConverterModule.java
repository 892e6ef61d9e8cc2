package pl.edu.sybeto.yadda.service2.converter.modules;

import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;

/**
 * Base of the converter modules.
 */
public abstract class AbstractConverterModule implements IConverterModule {

    /** Whether the module can give its output in the form asked for. */
    protected boolean isAmongSupportedDTOTypes(IConversionDTO.DTOType type) {
        // Compares by identity, which is exact for enum constants; an empty supported list or a
        // null type gives false.
        for (IConversionDTO.DTOType supported : getSupportedOutputDTOTypes()) {
            if (supported == type) {
                return true;
            }
        }
        return false;
    }
}
