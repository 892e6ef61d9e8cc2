/*
 * Contract for storing converted data under a generated id, creating an empty file entry that the
 * caller fills in, retrieving stored data with its auxiliary parameters, and removing it by id.
 */
package pl.edu.sybeto.yadda.service2.converter.store;

import java.io.InputStream;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.converter.AuxParam;
import pl.edu.sybeto.yadda.service2.converter.dto.IConversionDTO.DTOType;

public interface IDataPersister {

	public String persist(InputStream stream, TTLObject ttl, String dataFormat, DTOType retrievalType, Map<String, AuxParam> auxParams) throws PersisterException;
	
	public IdentifiedFileEntry createFileEntry(TTLObject ttl, Map<String, AuxParam> auxParams) throws PersisterException;
	
	public StoredData retrieve(String id) throws PersisterException;
	
	/**
	 * Returns whether the stored entry for the id was deleted, without throwing a checked
	 * exception.
	 */
	public boolean remove(String id);
	
}
