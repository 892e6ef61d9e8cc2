/*
 * Returns the input DTO unchanged, ignoring the preferred output type, the formats and auxParams,
 * so the output type always equals the input type.
 */
package pl.edu.sybeto.yadda.service2.converter.modules;

import java.util.Map;

import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;

/**
 * Simple passthrough converter module, just passes input data on output.
 *
 */
public class SimplePassthroughConverterModule implements IConverterModule {
	
	protected int openOfficeServerPort;
	
	@Override
	public IConversionDTO convert(final IConversionDTO input,
								  final IConversionDTO.DTOType preferredOutput, 
								  final String inputFormat,
								  final String outputFormat, 
								  final Map<String, AuxParam> auxParams) throws ConverterModuleException {	
		return input;
	}

	@Override
	public IConversionDTO.DTOType[] getSupportedInputDTOTypes() {
		// Every DTO type is reported for input and output, since nothing is converted.
		return IConversionDTO.DTOType.values();
	}

	@Override
	public IConversionDTO.DTOType[] getSupportedOutputDTOTypes() {
		return IConversionDTO.DTOType.values();
	}
	
	public void setOpenOfficeServerPort(int openOfficeServerPort){
		this.openOfficeServerPort = openOfficeServerPort;
	}

}
