/*
 * Pairs an input stream with its version string; IVersionedDataPersister's iterator and listing
 * methods return these holders, both fields set once in the constructor.
 */
package pl.edu.sybeto.yadda.service2.keyword.persister;

import java.io.InputStream;

public class VersionedInputStreamHolder {

	protected final InputStream inputStream;
	protected final String version;
	
	public VersionedInputStreamHolder(InputStream is, String version) {
		this.inputStream = is;
		this.version = version;
	}
	
	public InputStream getInputStream() {
		return inputStream;
	}
	
	public String getVersion() {
		return version;
	}
	
}
