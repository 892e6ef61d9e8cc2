/*
 * Result of a retrieval: the conversion DTO wrapping the stored content, plus the aux params that
 * were persisted with it, without the DTO type entry.
 */
package pl.edu.sybeto.yadda.service2.converter.store;

import java.util.Map;

import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO;

public class StoredData {

	private final IConversionDTO conversionDTO;
	
	private final Map<String, String> auxParams;

	public StoredData(IConversionDTO conversionDTO, Map<String, String> auxParams) {
		super();
		this.conversionDTO = conversionDTO;
		this.auxParams = auxParams;
	}

	public IConversionDTO getConversionDTO() {
		return conversionDTO;
	}

	public Map<String, String> getAuxParams() {
		return auxParams;
	}
	
}
