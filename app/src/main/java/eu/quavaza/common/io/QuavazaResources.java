package eu.quavaza.common.io;

import com.google.common.base.Charsets;
import com.google.common.io.Resources;

import eu.quavaza.common.QuavazaConfigException;

import java.io.IOException;
import java.net.URL;

public class QuavazaResources {

	/**
	 * Looked up through this class's class loader. A missing resource raises QuavazaConfigException,
	 * and the content is decoded as UTF-8.
	 */
	public static String readClasspathResource(String resource) throws IOException {
		URL url = QuavazaResources.class.getClassLoader().getResource(resource);
		if (url == null) {
			throw new QuavazaConfigException("Classpath resource '" + resource + "' does not exist");
		}
		return Resources.toString(url, Charsets.UTF_8);
	}
}
