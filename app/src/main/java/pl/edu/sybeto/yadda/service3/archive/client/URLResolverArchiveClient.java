/*
 * Streams archive content from the address in an endpoint reference by converting that address to
 * a URL and opening it. supports performs the same conversion without opening anything, so callers
 * can test a reference before calling getData.
 */
package pl.edu.sybeto.yadda.service3.archive.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang.NotImplementedException;

import pl.edu.sybeto.yadda.service2.EndpointReference;
import pl.edu.sybeto.yadda.service2.archive.IArchiveClient;
import pl.edu.sybeto.yadda.service2.archive.IContentSource;

public class URLResolverArchiveClient implements IArchiveClient {

	
	
	@Override
	public InputStream getData(EndpointReference ref) {
		URL url;
		try {
			// Both the URL conversion and the opening of the stream wrap their checked failures in
			// unchecked RuntimeException, so callers see no declared exceptions.
			url = ref.getAddress().toURL();
			return url.openStream();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
	}

	@Override
	public InputStream negotiateAndGet(String partId,
			IContentSource facade) {
		throw new NotImplementedException();
	}

	@Override
	public boolean supports(EndpointReference ref) {
		// Only the conversion is tried and no connection is opened, so a well-formed but
		// unreachable address still counts as supported and fails later in getData.
		try {
			ref.getAddress().toURL();
		} catch (MalformedURLException mu) {
			return false;
		} catch (IllegalArgumentException ia) {
			return false;
		}
		return true;
	}

}
