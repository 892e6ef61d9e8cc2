/*
 * Sends identifier pairs as JSON POST requests to a target URL, taking them either from a
 * semicolon-separated CSV file (-f) or from the BWMETA1 objects of a repository catalog (-s). main
 * parses the options with commons-cli and stores the credentials, target URL and identifier schema
 * in static fields. It then either calls processInputFile, or iterates catalog metadata between
 * -from and -until, deserializes each object and passes Identified entities to processEntity. Both
 * paths end in sendPair, which posts an ARTICLE entity to targetUrl + extId with basic credentials
 * and counts 200 replies. The static fields must be set before any call to sendPair.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.prefs.Preferences;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.desklight.Identifier;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

public class IdPairsExporter {
	
	/**
	 * Thrown on a parse error, on -h, or when neither -s nor -f is given; main catches it and
	 * prints the usage text.
	 */
	@SuppressWarnings("serial")
	static class InvalidOptionException extends Exception {
	};
	
	final static Logger log = LoggerFactory.getLogger(IdPairsExporter.class);
	
	/**
	 * Parses -from and -until written as year, month and day digits with no separators; it is used
	 * only from main.
	 */
	static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
	static Serializer serializer = new BwmetaSerializer105();
	/**
	 * Set by main from -schema; processEntity sends only identifiers whose class ext id equals it.
	 */
	static String identifierClassExtId = "";
	/**
	 * Set from -target; sendPair appends the extId to it with no separator or encoding.
	 */
	static String targetUrl = "";
	static String username = "";
	static String password = "";
	/**
	 * Counts only HTTP 200 replies, and it is logged only in repository mode.
	 */
	static int successCount = 0;
	
	public static void main(String[] args) {
		
		Options options = new Options();
		// -c becomes a "collection:NAME" tag, which narrows iterateObjects to that collection.
		options.addOption("c",true,"specify collection. If specified, only objects belonging to specified collection will be exported.");
		options.addOption("s", true, "specify repository url");
		options.addOption("u", true, "specify user name");
		options.addOption("p", true, "specify user password");
		options.addOption("target", true, "specify target url");
		options.addOption("schema", true, "specify identifier schema ext id");
		options.addOption("h", false, "show help");
		options.addOption("from", true, "from");
		options.addOption("until", true, "until");
		options.addOption("f", true, "path to csv file with key pairs");
		
		ConfigurableApplicationContext context = null;

		try {

			CommandLineParser parser = new PosixParser();
			CommandLine cl = null;
			try {
				cl = parser.parse(options, args);
			} catch (ParseException e) {
				throw new InvalidOptionException();
			}

			List<String> tags = new LinkedList<String>();
		   
			if (cl.hasOption("c")) {
				String collection = cl.getOptionValue("c");
				tags.add("collection:"+collection);
			}

			String serviceRootUrl = cl.getOptionValue("s");
			username = cl.getOptionValue("u");
			password = cl.getOptionValue("p");
			
			// Usage is shown for -h or when both -s and -f are missing; -u and -p are already
			// stored by then, but nothing has been sent.
			if (cl.hasOption("h") || (!cl.hasOption("s") && !cl.hasOption("f")) ) {
				throw new InvalidOptionException();
			}
			
			targetUrl = cl.getOptionValue("target");
			identifierClassExtId = cl.getOptionValue("schema");

			// With -f no repository is contacted.
			if (cl.hasOption("f")) {
				// In file mode -s, -c, -from and -until have no effect and no context is created.
				processInputFile(cl.getOptionValue("f"));
			} else {
			
				// When the dates are not given, the range runs from the epoch to the current time.
				Date from = new Date(0);
				if (cl.hasOption("from")){
					from = DATE_FORMAT.parse(cl.getOptionValue("from"));
				}

				Date until = new Date();
				if (cl.hasOption("until")){
					until = DATE_FORMAT.parse(cl.getOptionValue("until"));
				}
				

				String contextPath = CommonContextHelper.pickContextPath(cl);

				// Both keys get the repository URL before the context is built from the chosen
				// path.
				Preferences.userRoot().put("serviceRootUrl", serviceRootUrl);
				Preferences.userRoot().put("descriptorLocation", serviceRootUrl);

				context = new ClassPathXmlApplicationContext(contextPath);

				ICatalogFacade<String> catalogFacade = (ICatalogFacade<String>) context
				.getBean("catalogFacade");
			
			
				try {
					// Only the BWMETA1 format is requested, and tags is passed as null when -c is
					// absent.
					CountingIterator<CatalogObjectMeta> metas = catalogFacade.iterateObjects(new String[]{"BWMETA1"}, (from != null) ? from : new Date(0), (until != null) ? until : new Date(), tags.isEmpty() ? null : tags.toArray(new String[tags.size()]), false);
					while (metas.hasNext()) {
						CatalogObjectMeta meta = metas.next();
						// A failure of one object is logged and the export goes on with the next one.
						try {
							CatalogObjectPart<String> bwmetaPart = catalogFacade.getPart(meta.getId(), "BWMETA1", "");
							// The deserialized data may be a single Identified or a List; list
							// items that are not Identified, and results of any other type, are
							// skipped.
							Object serializedObject = serializer.toObject(null, bwmetaPart.getData());
							if (serializedObject instanceof Identified) {
								Identified entity = (Identified)serializedObject;
								processEntity(entity);

							} else if (serializedObject instanceof List) {
								@SuppressWarnings("rawtypes")
								List serializedObjects = (List)serializedObject;
								for (Object objectFromList : serializedObjects) {
									if (objectFromList instanceof Identified) {
										Identified entity = (Identified)objectFromList;
										processEntity(entity);
									} 
								}
							}
						} catch (Exception e) {
							log.error(meta.getId() + ": " + e.getMessage());
						}
					}

				} catch (Exception e){
				    // An error raised by the iteration itself ends the export, and the count is
				    // still logged.
				    log.error(e.getMessage());
				}
				log.info("Succesfully sent "+successCount+" pairs of id.");
			}

		} catch (InvalidOptionException ex) {
			HelpFormatter formatter = new HelpFormatter();
			// Prints usage under the name export.sh and returns without sending anything.
			formatter.printHelp("export.sh", options);
			return;

		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			if (context != null) {
				// A context exists only in repository mode, so only that mode closes one.
				context.close();
			}
		}

	}

	private static void processInputFile(String path) throws IOException {
		CSVReader csvReader = null;
		try {
			// Semicolon is the separator; the first column is the extId appended to the target URL
			// and the second is sent as entityId.
			csvReader = new CSVReader(new FileReader(path), ';');
			String[] s;
			while ((s = csvReader.readNext()) != null) {
				// A pair that fails to send is logged and the export goes on with the next one.
				try {
					sendPair(s[0], s[1]);
				} catch (IOException e) {
					log.error(s[0] + ": " + e.getMessage());
				}
			}
		} catch (IOException e) {
			log.error(e.getMessage());
		} finally {
			if (csvReader != null) {
				csvReader.close();
			}
		}
	}

	private static void processEntity(Identified entity)
			throws ClientProtocolException, IOException {
		// Only Element entities are handled, and each matching identifier sends its own pair, so
		// one element can produce several posts; without -schema the field is null, equals never
		// matches and nothing is sent.
		if (entity instanceof Element) {
			Element e = (Element)entity;
			for(Identifier identifier : e.getIdentifiers()) {
				if (identifier.getIdentifierClassExtId().equals(identifierClassExtId)) {
					sendPair(e.getExtId(), identifier.getValue());
				}
			}
		}
	}

	private static void sendPair(String extId, String value)
			throws ClientProtocolException, IOException {
		// The JSON body carries entityType "ARTICLE" and entityId set to the identifier value,
		// while the extId goes into the URL instead.
		JSONObject jo = new JSONObject();
		jo.put("entityType", "ARTICLE");
		jo.put("entityId", value);
		
		CredentialsProvider provider = new BasicCredentialsProvider();
		UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);
		// AuthScope.ANY offers the credentials to whatever host and realm the target asks for.
		provider.setCredentials(AuthScope.ANY, credentials);

		// A new client is built for each pair and it is closed once the pair is sent.
		CloseableHttpClient httpClient = HttpClientBuilder.create().setDefaultCredentialsProvider(provider).build();
		CloseableHttpResponse httpClientResponse = null;
		try {
		HttpPost post = new HttpPost(targetUrl + extId);
		post.setEntity(new StringEntity(jo.toString(), ContentType.APPLICATION_JSON));
		httpClientResponse = httpClient.execute(post);	
		HttpEntity entity = httpClientResponse.getEntity();
		// Only status 200 counts, so a 201 or 204 reply is not added to successCount.
		if (200 == httpClientResponse.getStatusLine().getStatusCode()) {
			successCount++;
		}

		// The response body is read in full and, if it is not blank, logged at error level
		// whatever the status.
		String entityString = EntityUtils.toString(entity);
		if (StringUtils.isNoneBlank(entityString)) {
			log.error(entityString);
		}
		} finally {
			if (httpClientResponse != null) {
				httpClientResponse.close();
			}
			// The response is closed before the client, even when execute or the body read throws.
			httpClient.close();
		}


	}	
	
	
}
