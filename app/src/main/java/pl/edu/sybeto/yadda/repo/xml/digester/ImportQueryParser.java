/*
 * Parses XML queries from streams or strings into XBwmeta objects through a BwmetaParser;
 * setParser must come first, since it configures that parser strictly for fragments without a
 * bwmeta root.
 */
package pl.edu.sybeto.yadda.repo.xml.digester;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;

import org.xml.sax.InputSource;

/**
 * Imports files starting with specific root directory.
 */
public class ImportQueryParser {
	
	private BwmetaParser parser;
	private File importRootDir = new File("");
	
	public void setParser(BwmetaParser parser) {
		this.parser = parser;
		parser.configure(true);
	}
	
	public Object parseQuery(InputStream ixml) throws XmlException {
		return parser.parse(ixml, importRootDir );
	}
	
	public Object parseQuery(String xml) throws XmlException {
		return parser.parse(new InputSource(new StringReader(xml)), importRootDir);
	}

}
