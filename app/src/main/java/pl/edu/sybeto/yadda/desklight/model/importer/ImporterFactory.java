/*
 * Supplies wrapped DLM importer and wrapped DLM XML importer instances.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

public interface ImporterFactory {
	
	public WrappedDLMImporter createWrappedDLMImporter();
	
	public WrappedDLMXMLImporter createWrappedDLMXMLImporter();

}
