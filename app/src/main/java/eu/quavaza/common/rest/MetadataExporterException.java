/*
 * Checked failure of metadata export, where the two factory methods put a fixed code string in the
 * message so a missing item can be told apart from a missing part.
 */
package eu.quavaza.common.rest;

public class MetadataExporterException extends Exception {
	public static final String PART_NOT_FOUND = "PartNotFound";
	public static final String ITEM_NOT_FOUND = "ItemNotFound";

	public MetadataExporterException(String message) {
		super(message);
	}

	public static MetadataExporterException createItemNotFoundException() {
		return new MetadataExporterException(ITEM_NOT_FOUND);
	}

	public static MetadataExporterException createPartNotFoundException() {
		return new MetadataExporterException(PART_NOT_FOUND);
	}
}
