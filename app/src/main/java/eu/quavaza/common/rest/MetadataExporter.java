/*
 * Produces exported metadata text for an item identifier, or fails with MetadataExporterException.
 */
package eu.quavaza.common.rest;

public interface MetadataExporter {
	public String export(String itemId) throws MetadataExporterException;
}
