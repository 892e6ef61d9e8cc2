/*
 * Serves OAI-PMH requests for the OAICat framework from a remote catalog service, using the
 * catalog's BWMETA2 or BWMETA1 metadata parts. Each verb first obtains the catalog facade through
 * service discovery. When the service is secured, it logs in anonymously with the IP that
 * setUserIp stored for the current thread. Parts are parsed into YElement models, ancestors are
 * enriched from their own catalog records, and the result is written as BWMETA 2.0 or oai_dc. List
 * verbs walk the catalog's date-ordered object iterator in batches and keep only article- and
 * book-level elements. They encode the timestamp and id of the last object taken into a resumption
 * token; sets are not supported.
 */
package pl.edu.sybeto.yadda.oaiserver.catalog;

import ORG.oclc.oai.server.catalog.AbstractCatalog;
import ORG.oclc.oai.server.verb.BadArgumentException;
import ORG.oclc.oai.server.verb.BadResumptionTokenException;
import ORG.oclc.oai.server.verb.CannotDisseminateFormatException;
import ORG.oclc.oai.server.verb.IdDoesNotExistException;
import ORG.oclc.oai.server.verb.NoItemsMatchException;
import ORG.oclc.oai.server.verb.NoMetadataFormatsException;
import ORG.oclc.oai.server.verb.NoSetHierarchyException;
import ORG.oclc.oai.server.verb.OAIInternalServerError;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.time.DateFormatUtils;
import org.joda.time.format.ISODateTimeFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.bwmeta.BwmetaVersionFinder;
import pl.edu.sybeto.yadda.bwmeta.model.YAncestor;
import pl.edu.sybeto.yadda.bwmeta.model.YConstants;
import pl.edu.sybeto.yadda.bwmeta.model.YContributor;
import pl.edu.sybeto.yadda.bwmeta.model.YDate;
import pl.edu.sybeto.yadda.bwmeta.model.YElement;
import pl.edu.sybeto.yadda.bwmeta.model.YExportable;
import pl.edu.sybeto.yadda.bwmeta.model.YId;
import pl.edu.sybeto.yadda.bwmeta.model.YLanguage;
import pl.edu.sybeto.yadda.bwmeta.model.YName;
import pl.edu.sybeto.yadda.bwmeta.model.YStructure;
import pl.edu.sybeto.yadda.bwmeta.transformers.BwmetaTransformers;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.common.utils.Pair;
import pl.edu.sybeto.yadda.metadata.transformers.IMetadataReader;
import pl.edu.sybeto.yadda.metadata.transformers.IMetadataWriter;
import pl.edu.sybeto.yadda.metadata.transformers.MetadataFormat;
import pl.edu.sybeto.yadda.metadata.transformers.TransformationException;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.user.token.AnonymousToken;

public class BwmetaCatalog extends AbstractCatalog {

	/**
	 * Per-thread caller IP read by getFacade; it must be set on the same thread before a verb runs
	 * to take effect.
	 */
	static ThreadLocal<String> userIp = new ThreadLocal<String>();
	
	public static void setUserIp(String newIp){
		userIp.set(newIp);
	}
	
	/**
	 * Removes the thread's value so a pooled thread does not carry one caller's IP into a later
	 * request.
	 */
	public static void cleanUserIp(){
		userIp.remove();
	}

	
	private final static Logger log = LoggerFactory.getLogger(BwmetaCatalog.class);

	public static int EARLIEST_TIME = 0; // January 1, 1970 (Unix epoch)
	static final boolean debug = false;
	private SimpleDateFormat dateFormatter = new SimpleDateFormat();

	/**
	 * Page bound for list verbs: batches are collected while fewer than maxListSize - 1 elements
	 * are ready.
	 */
	private int maxListSize;

	protected String descriptor;


	/**
	 * Per-object scratch record for list verbs: meta comes from the catalog iterator, element is
	 * the parsed model and bwMeta its BWMETA 2.0 serialization; element stays null when no part
	 * could be parsed.
	 */
	protected static class WorkingElement
	{
		CatalogObjectMeta meta=null;
		String bwMeta=null;
		YElement element=null;
		String retForm=null;
	}

	/**
	 * Both properties are required; a missing one fails construction, and a non-numeric
	 * maxListSize throws NumberFormatException from parseInt.
	 */
	public BwmetaCatalog(Properties properties) throws Exception {
		dateFormatter.applyPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
		String temp = properties.getProperty("BwmetaCatalog.maxListSize");
		if (temp == null)
			throw new IllegalArgumentException("BwmetaCatalog.maxListSize is missing from the properties file");
		maxListSize = Integer.parseInt(temp);
		descriptor = properties.getProperty("BwmetaCatalog.descriptor");
		if (descriptor == null)
			throw new IllegalArgumentException("BwmetaCatalog.descriptor is missing from the properties file");

	}

	/**
	 * Builds a new discoverer on every call, so each verb resolves and, if secured, logs in
	 * afresh; anonymous login carries the thread's IP when one was set. Failures are logged and
	 * rethrown unchanged.
	 */
	ICatalogFacade getFacade() throws Exception
	{
		ServiceDiscoverer discoverer = new ServiceDiscoverer();
		ICatalogFacade cf=null;
		try {
			discoverer.setDescriptorUrl(descriptor);
			discoverer.afterPropertiesSet();
			if(discoverer.isSecured())
			{
				if (userIp.get()!=null){
					discoverer.getAuthenticationManager().login(new AnonymousToken(userIp.get()));
				}else{
					discoverer.getAuthenticationManager().login(new AnonymousToken());		
				}
			}
			cf = (ICatalogFacade) discoverer.getService("catalog"); 
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw e;
		}
		return cf;
	}

	protected boolean isMetadataFile(File child) {
		return true;
	}
	
	/**
	 * Fills every ancestor of every structure with names, ids, contributors, dates, languages and
	 * level taken from that ancestor's own catalog record, then pulls in the ancestors' ancestors
	 * until no new identity appears. The element is modified in place.
	 */
	public static void enhanceYElementWithHierarchyDetailedInfo(YElement element,ICatalogFacade cf) throws CatalogException, YaddaException
	{
		for(YStructure st : element.getStructures())
		{
			// repeat while new ancestors of ancestors keep being discovered
			int levels=1;
			// Runs one pass per hierarchy layer: e.g. an article whose structure lists only its
			// issue gets, on pass one, the issue's volume and journal added; pass two re-reads all
			// three and adds nothing new, so levels stays 0 and the loop ends.
			while(levels>0)
			{
				levels--;
				HashMap<String,YAncestor> childrenAncestors = new HashMap<String,YAncestor>();
				for(YAncestor anc: st.getAncestors())
				{
					// staram się naprawić ancestora
					String ancId= anc.getIdentity();
					if(ancId!=null)
					{
						YElement elem=null;
						// BWMETA2 is preferred; the BWMETA1 part is consulted only when BWMETA2 is
						// absent or empty.
						CatalogObjectPart<String> cop = cf.getPart(new YaddaObjectID(ancId), "BWMETA2", null);
						if(cop!=null && cop.getData()!=null && (!cop.getData().isEmpty()))
						{
							elem = readYElement(cop.getData());
						}
						else
						{
							CatalogObjectPart<String> cop2 = cf.getPart(new YaddaObjectID(ancId), "BWMETA1", null);
							if(cop2!=null && cop2.getData()!=null && (!cop2.getData().isEmpty()))
							{
								elem = readYElementFromBw1(cop2.getData());
							}
						}
						if( elem != null)
						{

							// Values are appended only when not already present, so repeated
							// passes over the same ancestor do not duplicate entries.
							for(YName nam: elem.getNames())
							{
								if(!anc.getNames().contains(nam))
								{
									anc.addName(nam);
								}
							}
							for(YId id: elem.getIds())
							{
								if(!anc.getIds().contains(id))
								{
									anc.addId(id);
								}
							}
							for(YContributor contributor: elem.getContributors())
							{
								if(!anc.getContributors().contains(contributor))
								{
									anc.addContributor(contributor);
								}
							}
							for(YDate date: elem.getDates())
							{
								if(!anc.getDates().contains(date))
								{
									anc.addDate(date);
								}
							}
							for(YLanguage lang: elem.getLanguages())
							{
								if(!anc.getLanguages().contains(lang))
								{
									anc.addLanguage(lang);
								}
							}
							for(YStructure struct: elem.getStructures())
							{
								// The level is copied only from a structure whose hierarchy
								// matches this one, compared case-insensitively.
								if(struct.getHierarchy()!=null && struct.getHierarchy().equalsIgnoreCase(st.getHierarchy()) && struct.getCurrent()!=null && struct.getCurrent().getLevel()!=null)
								{
									anc.setLevel(struct.getCurrent().getLevel());
								}

								// Parents are keyed by identity, so the same ancestor reached
								// through several records is collected once.
								for(YAncestor parAnc: struct.getAncestors())
								{
									if(parAnc.getIdentity()!=null)
									{
										childrenAncestors.put(parAnc.getIdentity(), parAnc);
									}
								}
							}

						}
						// The BWMETA1 part is read here in every case, so ancestors listed in it
						// are collected as well; elem is replaced only when that part has data.
						CatalogObjectPart<String> cop2 = cf.getPart(new YaddaObjectID(ancId), "BWMETA1", null);
						if(cop2!=null && cop2.getData()!=null && (!cop2.getData().isEmpty()))
						{
							elem = readYElementFromBw1(cop2.getData());
						}
						
						if(elem!=null)
						{
							for(YStructure struct: elem.getStructures())
							{
								for(YAncestor parAnc: struct.getAncestors())
								{
									if(parAnc.getIdentity()!=null)
									{
										childrenAncestors.put(parAnc.getIdentity(), parAnc);
									}
								}
							}
						}

					}
				}

				// usuwam stare ancestro
				for(YAncestor anc: st.getAncestors())
				{
					// Dropping identities already in the structure leaves only newly discovered
					// ancestors; an empty map means the hierarchy is complete.
					childrenAncestors.remove(anc.getIdentity());
				}
				// dodaje nowych ancestor jesli jakichs tam mam
				if(!childrenAncestors.isEmpty())
				{
					// New ancestors were added, so one more pass is scheduled to fetch their
					// details and parents.
					levels=1;
					for(YAncestor anc: childrenAncestors.values())
					{
						st.addAncestor(anc);
					}
				}

			}
		}
	}


	/**
	 * Fills element and bwMeta for a batch in two bulk catalog calls: first all BWMETA2 parts,
	 * then BWMETA1 parts for whatever is still missing. Each parsed element is enriched with
	 * ancestor details before serialization.
	 */
	protected void fillRecordInformationsOfBwMeta(ArrayList<WorkingElement> list, ICatalogFacade cf) throws CatalogException, YaddaException
	{

		ArrayList<YaddaObjectID> ids = new ArrayList<YaddaObjectID>();
		HashMap<YaddaObjectID, WorkingElement> map = new HashMap<YaddaObjectID, WorkingElement>();

		IMetadataWriter bwMeta2Writer = BwmetaTransformers.BTF.getWriter(BwmetaTransformers.Y, BwmetaTransformers.BWMETA_2_0);

		for (WorkingElement we : list)
		{
			ids.add(we.meta.getId());
			map.put(we.meta.getId(), we);
		}

		// One catalog round trip fetches the BWMETA2 parts for the whole batch; objects without
		// that part are simply absent from the result.
		List<CatalogObject<String>> parts = cf.listParts(ids, "BWMETA2", null);

		for(CatalogObject<String> part : parts)
		{
			CatalogObjectPart<String> pa = part.getPart("BWMETA2");
			YElement elem = readYElement(pa.getData().toString());
			// A part that yields no YElement leaves bwMeta null, so this object is retried from
			// BWMETA1 in the second pass.
			if (elem == null)
				continue;
			WorkingElement we = map.get(part.getId());
			we.element= elem;
			enhanceYElementWithHierarchyDetailedInfo(elem, cf);
			try{
			we.bwMeta = bwMeta2Writer.write(Collections.singletonList(elem));
			}
			catch(RuntimeException e)
			{
				// The raw source is printed before rethrowing so the record that broke the writer
				// can be identified.
				System.err.println(pa.getData().toString());
				throw(e);
			}
			catch(YaddaException e)
			{
				System.err.println(pa.getData().toString());
				throw(e);
			}

		}

		// Only objects still lacking a BWMETA 2.0 serialization are requested again, this time as
		// BWMETA1.
		ids = new ArrayList<YaddaObjectID>();
		for (WorkingElement we : list)
		{
			if (we.bwMeta == null)
			{
				ids.add(we.meta.getId());
			}
		}
		parts = cf.listParts(ids, "BWMETA1", null);
		for(CatalogObject<String> part : parts)
		{
			CatalogObjectPart<String> pa = part.getPart("BWMETA1");
			System.out.println(pa.getType());
			YElement elem = readYElementFromBw1(pa.getData().toString());
			if(elem!=null)
			{
			WorkingElement we = map.get(part.getId());
			we.element= elem;
			enhanceYElementWithHierarchyDetailedInfo(elem, cf);
			try{
				we.bwMeta = bwMeta2Writer.write(Collections.singletonList(elem));
				}
				catch(RuntimeException e)
				{
					System.err.println(pa.getData().toString());
					throw(e);
				}
				catch(YaddaException e)
				{
					System.err.println(pa.getData().toString());
					throw(e);
				}
			}
		}

	}




	/**
	 * Turns a prefetched element into an OAI record. Deleted objects yield an empty body, which
	 * addHeader turns into a deleted header for any prefix. An unsupported prefix yields null, and
	 * so does a null element. A null we returns null.
	 */
	private String getRecord(WorkingElement we, String metadataPrefix) throws OAIInternalServerError
	{
		String record = null;
		try {
			if (we != null)
			{
				Date timestamp = we.meta.getTimestamp();
				String result;
				if (we.meta.getStatus().isDeleted()) {
					result = ""; //  deleted
				} else {
					result = we.bwMeta;
					YElement conv2n = we.element;
					// "bwmeta" reuses the BWMETA 2.0 text built during the batch fill, while
					// "oai_dc" converts the parsed model on demand.
					if ((conv2n != null) && (metadataPrefix.equals("bwmeta"))) {
						result = we.bwMeta;
					} else if ((conv2n != null) && (metadataPrefix
							.equals("oai_dc"))) {
						IMetadataWriter<YExportable> bc = BwmetaTransformers.BTF.getWriter(BwmetaTransformers.Y,
								BwmetaTransformers.OAI_DUBLIN_CORE_2_0);
						result = ((IMetadataWriter) bc).write(Collections.singletonList(conv2n), (Object[]) null);
					} else
						result = null;
				}
				record = addHeader(result, we.meta.getId().getId(), timestamp);
			}
		} catch (TransformerException e) {
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError(e.getMessage());
		} catch (TransformationException e) {
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError(e.getMessage());
		}
		return record;
	}

	/**
	 * Single-record lookup done without batching: the object's BWMETA2 part is used when present,
	 * otherwise BWMETA1. Either way the element is enriched and re-serialized as BWMETA 2.0, so
	 * the "bwmeta" prefix returns 2.0 output. A null record from addHeader becomes
	 * CannotDisseminateFormatException.
	 */
	public String getRecord(String identifier, String metadataPrefix)
			throws IdDoesNotExistException, CannotDisseminateFormatException,
			OAIInternalServerError
	{

		String record = null;
		try {
			ICatalogFacade cf = getFacade();
			CatalogObject co = cf.getObject(new YaddaObjectID(identifier));
			if (co == null) {
				throw new IdDoesNotExistException(identifier);
			}
			IMetadataWriter wri = BwmetaTransformers.BTF.getWriter(BwmetaTransformers.Y, BwmetaTransformers.BWMETA_2_0);
			Date timestamp = co.getTimestamp();
			String result;
			if (co.getStatus().isDeleted()) {
				result = ""; //  deleted
			} else {
	           CatalogObjectPart pa = co.getPart("BWMETA2");
	           result = null;
	           YElement conv2n = null;
			   if (pa != null) {
	        	   conv2n = readYElement(pa.getData().toString());
					enhanceYElementWithHierarchyDetailedInfo(conv2n,cf);
					result = wri.write(Collections.singletonList(conv2n));
	           }

	           // Falls back to BWMETA1 only when the BWMETA2 path produced nothing.
	           if(result==null)
	           {
	        	   result = co.getPart("BWMETA1").getData().toString();
	        	   if(result!=null)
	        	   {
	        		   conv2n = readYElementFromBw1(result);
	        		   enhanceYElementWithHierarchyDetailedInfo(conv2n,cf);
	        		   result = wri.write(Collections.singletonList(conv2n));
	        	   }
	           }

				// For "bwmeta" the BWMETA 2.0 text already in result is kept as is.
				if ((conv2n != null) && (metadataPrefix.equals("bwmeta"))) {
				} else if ((conv2n != null) && (metadataPrefix
						.equals("oai_dc"))) {
					IMetadataWriter<YExportable> bc = BwmetaTransformers.BTF.getWriter(BwmetaTransformers.Y,
							BwmetaTransformers.OAI_DUBLIN_CORE_2_0);
					result = bc.write(Collections.singletonList(conv2n), (Object[]) null);
				} else
					result = null;
			}
			record = addHeader(result, identifier, timestamp);
		} catch (Exception e) {
            // IdDoesNotExistException is rethrown as is; any other failure is logged and reported
            // as an internal server error.
            if (e instanceof IdDoesNotExistException)
                    throw (IdDoesNotExistException) e;
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError(e.getMessage());
		}
		if (record == null) {
			throw new CannotDisseminateFormatException(metadataPrefix);
		}
		return record;
	}

	/**
	 * Confirms that the identifier exists in the catalog, then delegates to the record factory for
	 * the schema locations.
	 */
	@SuppressWarnings("rawtypes")
	public Vector getSchemaLocations(String oaiIdentifier) throws IdDoesNotExistException, OAIInternalServerError, NoMetadataFormatsException
	{
		CatalogObject obj = null;
		try {
			ICatalogFacade cf = getFacade();
            obj = cf.getObject(new YaddaObjectID(oaiIdentifier));
   
		} catch (CatalogException e) {
            log.error(e.getMessage(), e);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}
		if (obj != null) {
			return getRecordFactory().getSchemaLocations(oaiIdentifier);
		}
		throw new IdDoesNotExistException(oaiIdentifier);
	}
	


	/**
	 * Produces one page of showable elements plus a resumption token, or null when the iterator is
	 * exhausted. Resumption restarts the iterator at lastElDate and skips forward past lastElId,
	 * because several objects can share one timestamp.
	 */
	protected Pair<List<WorkingElement>,String> getWorkingElements(TokenInfo ti, ICatalogFacade cf) throws NoItemsMatchException, OAIInternalServerError
	{
		System.out.println("getting iterator");
		// pobieram liste możliwych elementów
		CountingIterator iterator;
		try {
			iterator = cf.iterateObjects(cf.types(), ti.lastElDate, ti.dUntil, null,true);
		} catch (CatalogException e) {
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("Something wrong with catalog");
		}
		System.out.println("got object iterator");

		CatalogObjectMeta com = null;
		CatalogObjectMeta pending = null;

		// maly crok zeby odfiltrowac rzeczy jak sie to jalakimkolwiek
		// resemption token

		// jak sie okazuje obiekt moze miec tez to samo datestamp!!! inaczej to
		// nie miale by sensu..
		if ((ti.lastElId != null) && (ti.lastElDate != null))
		{
			Date d = new Date(0);
			String aktId = null;
			// Advances until the timestamp passes lastElDate or the remembered id is reached; the
			// id match consumes that object, so the page starts after it.
			while (iterator.hasNext() && (!d.after(ti.lastElDate)) && (!ti.lastElId.equals(aktId)))
			{
				com = (CatalogObjectMeta) (iterator.next());
				aktId = com.getId().getId();
				d = com.getTimestamp();
			}
			// If the scan stopped on a later timestamp without meeting the remembered id, the
			// object just read has not been returned yet and is kept for the page.
			if (d.after(ti.lastElDate) && !ti.lastElId.equals(aktId))
				pending = com;
		}

		// jetez tutaj sobie pobieram juz tylko tyle ile ile potrzebuje..
		CatalogObjectMeta lastObj= null;
		ArrayList<WorkingElement> readyElemnts = new ArrayList<WorkingElement>();
		// Whole filtered batches are appended, so a page can exceed maxListSize - 1 elements; the
		// loop stops once that count is reached or input runs out.
		while ((readyElemnts.size() < (maxListSize - 1) && (pending != null || iterator.hasNext())))
		{
			// Fetches twice the remaining need, capped at 100, to allow for filtered-out items:
			// with maxListSize 50 and 10 ready, min(100, 39*2) = 78 objects are read.
			int nextDataBatchSize = Math.min(100, (maxListSize - 1 - readyElemnts.size())*2);
			ArrayList<WorkingElement> tempElements = new ArrayList<WorkingElement>();

			while ((nextDataBatchSize-- > 0) && (pending != null || iterator.hasNext()))
			{
				WorkingElement we = new WorkingElement();
				we.meta = (pending != null) ? pending : (CatalogObjectMeta) (iterator.next());
				pending = null;
				lastObj=we.meta;
				tempElements.add(we);
			}

			try {
				System.out.println("filling next batch with metadata), batch size: "+tempElements.size());
				fillRecordInformationsOfBwMeta(tempElements, cf);
				System.out.println("batch filled with metadata, batch size: "+tempElements.size());
			} catch (CatalogException e) {
				log.error(e.getMessage(), e);
				throw new OAIInternalServerError("Something wrong with catalog");
			} catch (YaddaException e) {
				log.error(e.getMessage(), e);
				throw new OAIInternalServerError("Something wrong with catalog");
			}
			// Elements with no parsed metadata or an unaccepted level are removed here, after the
			// metadata fetch.
			Iterator<WorkingElement> tempListIt = tempElements.listIterator();
			//we want to filter only reasonable levels
			while(tempListIt.hasNext())
			{
				WorkingElement we = tempListIt.next();
				if(!isElementShowable(we))
				{
					tempListIt.remove();
				}
			}

			readyElemnts.addAll(tempElements);
		}
		if(readyElemnts.isEmpty()){
			throw new NoItemsMatchException();
		}
		String token=null;
 		// A token is issued only when the iterator still has objects; the extra object read here
 		// is not lost, because resumption re-iterates from the stored date.
 		if(iterator.hasNext())
			{
				com = (CatalogObjectMeta) (iterator.next());

				TokenInfo nt = new TokenInfo();
				nt.dOrigFrom = ti.dOrigFrom;
				nt.dUntil = ti.dUntil;
				if(lastObj!=null)
				{
					// lastObj is the last object taken into any batch, shown or filtered, so the
					// next page resumes right after it.
					com= lastObj;
				}
				nt.lastElDate = com.getTimestamp();
				nt.lastElId = com.getId().getId();
				nt.metadataPref = ti.metadataPref;
				token = nt.serialize();
				log.debug("Serialized token is: " + token);
			}


		return new Pair(readyElemnts,token);
	}


	/**
	 * Builds the initial paging state: a missing from means EARLIEST_TIME, a missing until means
	 * the current time, and a null lastElId disables the skip step on the first page.
	 */
	protected TokenInfo getTokenInfo(String from, String until, String set, String metadataPrefix)
	{
		Date dfrom = new Date();
		Date duntil = new Date();
		// Accepts ISO dates with an optional time part, e.g. "2010-05-01" or
		// "2010-05-01T12:00:00".
		if (from != null)
				dfrom = ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(from).toCalendar(Locale.getDefault()).getTime();
		else
			dfrom.setTime(EARLIEST_TIME);
		if (until != null)
			duntil = ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(until).toCalendar(Locale.getDefault()).getTime();
		
		TokenInfo ti = new TokenInfo();
		ti.dOrigFrom=dfrom;
		ti.dUntil=duntil;
		ti.lastElDate=dfrom;
		ti.metadataPref=metadataPrefix;
		ti.lastElId=null;
		return ti;
	}

	/**
	 * Appends one header string and one identifier per element to the two lists in the same order;
	 * datestamps are day-precision UTC, yyyy-MM-dd.
	 */
	protected void workingELemntList2HeadersAndIdentifiers(List<WorkingElement> weList, ArrayList headers, ArrayList identifiers)
	{
		String pattern = DateFormatUtils.ISO_DATE_FORMAT.getPattern();
		for (WorkingElement we:weList)
		{
			String identifier =we.meta.getId().getId();
			String datestamp =  DateFormatUtils.formatUTC(we.meta.getTimestamp(), pattern);

			String header;
			if (we.meta.getStatus().isDeleted()) {
				header = "<header status=\"deleted\"><identifier>" + identifier
						+ "</identifier>"
						+ "<datestamp>" + datestamp + "</datestamp>"
						+ "</header>";
			} else {
				header = "<header><identifier>" + identifier + "</identifier>"
						+ "<datestamp>" + datestamp + "</datestamp>"
						+ "</header>";
			}
			headers.add(header);
			identifiers.add(identifier);
		}
	}


	/**
	 * Packs a page into the map keys that OAICat's ListIdentifiers reads; resumptionMap is present
	 * only when getWorkingElements produced a token.
	 */
	protected Map processToIdentifiers(Pair<List<WorkingElement>,String> tempResults)
	{
		ArrayList headers = new ArrayList();
		ArrayList identifiers = new ArrayList();

		workingELemntList2HeadersAndIdentifiers(tempResults.getFirst(), headers, identifiers);
		
		Map listIdentifiersMap = new HashMap();
		if(tempResults.getSecond()!=null)
		{
			listIdentifiersMap.put("resumptionMap", getResumptionMap(tempResults.getSecond()));
		}
		listIdentifiersMap.put("headers", headers.iterator());
		listIdentifiersMap.put("identifiers", identifiers.iterator());
		return listIdentifiersMap;
	}



	/**
	 * A page with nothing to show propagates as NoItemsMatchException; every other failure is
	 * logged and turned into OAIInternalServerError.
	 */
	public Map listIdentifiers(String from, String until, String set, String metadataPrefix)
			throws NoItemsMatchException, OAIInternalServerError, BadArgumentException
	{

		TokenInfo ti = getTokenInfo(from,until,set,metadataPrefix);

		try
		{
			return processToIdentifiers(getWorkingElements(ti, getFacade()));
		} catch (Exception e)
		{
            if (e instanceof NoItemsMatchException)
                    throw (NoItemsMatchException) e;
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}

	}

	/**
	 * The token is decoded before the try block, so decoding errors escape directly; inside, only
	 * BadResumptionTokenException is passed through, and other failures, including an empty page,
	 * become OAIInternalServerError.
	 */
	public Map listIdentifiers(String resumptionToken)
			throws BadResumptionTokenException, OAIInternalServerError {
		TokenInfo ti = new TokenInfo();
		ti.deSerialize(resumptionToken);
		try {
			return processToIdentifiers(getWorkingElements(ti, getFacade()));
		} catch (Exception e) {
            if (e instanceof BadResumptionTokenException)
                    throw (BadResumptionTokenException) e;
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}
	}



	/**
	 * Builds one record per element through getRecord, using the prefix carried by the request or
	 * the resumption token.
	 */
	protected Map processToRecords(Pair<List<WorkingElement>,String> tempResults, String metadataPrefix) throws OAIInternalServerError
	{
		Map listRecordsMap = new HashMap();
		ArrayList records = new ArrayList();
		
		for(WorkingElement we: tempResults.getFirst())
		{
			records.add(getRecord(we, metadataPrefix));
		}
		
		if(tempResults.getSecond()!=null)
		{
			listRecordsMap.put("resumptionMap", getResumptionMap(tempResults.getSecond()));
		}
		listRecordsMap.put("records", records.iterator());
		return listRecordsMap;
	}



	public Map listRecords(String from, String until, String set, String metadataPrefix)throws CannotDisseminateFormatException, OAIInternalServerError, NoItemsMatchException
	{

		TokenInfo ti = getTokenInfo(from,until,set,metadataPrefix);

		try
		{
			// The prefix comes from the TokenInfo so that first pages and resumed pages use the
			// same source.
			return processToRecords(getWorkingElements(ti, getFacade()),ti.metadataPref);
		} catch (Exception e)
		{
            if (e instanceof NoItemsMatchException)
                    throw (NoItemsMatchException) e;
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}

	}

	

	/**
	 * The metadata prefix is restored from the token, so later pages keep the format chosen on the
	 * first request.
	 */
	public Map listRecords(String resumptionToken)throws BadResumptionTokenException, OAIInternalServerError
	{
		TokenInfo ti = new TokenInfo();
		ti.deSerialize(resumptionToken);
		try
		{
			return processToRecords(getWorkingElements(ti, getFacade()),ti.metadataPref);
		} catch(NoItemsMatchException ex){
                        // An empty resumed page is reported to the client as a bad resumption
                        // token.
                        throw new BadResumptionTokenException();
                } catch (Exception e)
		{
            if (e instanceof BadResumptionTokenException)
                    throw (BadResumptionTokenException) e;
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}
	}

	/**
	 * Sets are not supported, so both listSets variants always throw.
	 */
	public Map listSets() throws NoSetHierarchyException {
		throw new NoSetHierarchyException();
	}

	public Map listSets(String resumptionToken) throws BadResumptionTokenException {
		throw new BadResumptionTokenException();
	}

	public void close() {}



	/**
	 * Parses BWMETA 2.0 text; the reader may return a single element or a list, and from a list
	 * the last YElement wins. Any other result yields null.
	 */
	private static YElement readYElement(String data) throws YaddaException
	{
		YElement conv2n = null;
		IMetadataReader br = BwmetaTransformers.BTF.getReader(BwmetaTransformers.BWMETA_2_0, BwmetaTransformers.Y);
		Properties properties = new Properties();
		Object obj = br.read(data,properties);
		if (obj instanceof YElement)
			conv2n = (YElement) obj;
		if (obj instanceof List){
			for(Object o:(List)obj){
				if(o instanceof YElement){
					conv2n = (YElement)o;
				}
			}
		}
		return conv2n;
	}
	
	/**
	 * Same as readYElement, but the BWMETA version is detected from the text first.
	 */
	private static YElement readYElementFromBw1(String data) throws YaddaException
	{
		YElement conv2n = null;
		BwmetaVersionFinder finder = new BwmetaVersionFinder();
		MetadataFormat format = finder.findVersion(data);
		// Unrecognised text is read as BWMETA 1.0.
		if (format == null)
			format = BwmetaTransformers.BWMETA_1_0;
		IMetadataReader br = BwmetaTransformers.BTF.getReader(format, BwmetaTransformers.Y);
		Properties properties = new Properties();
		Object obj = br.read(data,properties);
		if (obj instanceof YElement)
			conv2n = (YElement) obj;
		if (obj instanceof List){
			for(Object o:(List)obj){
				if(o instanceof YElement){
					conv2n = (YElement)o;
				}
			}
		}
		return conv2n;
	}
	
	
	/**
	 * Wraps metadata in an OAI record: null in gives null out (callers treat that as an
	 * unsupported format), an empty string gives a deleted header with no metadata, and anything
	 * else is parsed as XML and placed in a metadata element.
	 */
	public String addHeader(String result, String identifier,
			Date timestamp) throws TransformerException
	{
		String record = null;
		if (result != null) {
			String pattern = DateFormatUtils.ISO_DATE_FORMAT.getPattern();
			String datestamp = DateFormatUtils.formatUTC(timestamp, pattern);
			String header;
			// The identity transform re-serializes the body, which makes it parse as XML and drops
			// the declaration, so it can sit inside the record element.
			if (!result.equals("")) {
				header = "<header><identifier>" + identifier + "</identifier>";
				header += "<datestamp>" + datestamp + "</datestamp></header>";
				TransformerFactory factory = TransformerFactory.newInstance();
				Transformer transFormer = factory.newTransformer();
				transFormer.setOutputProperty("omit-xml-declaration", "yes");
				StreamSource xmlDoc = new StreamSource(new StringReader(result));
				StringWriter sw = new StringWriter();
				StreamResult strresult = new StreamResult(sw);
				transFormer.transform(xmlDoc, strresult);
				record = sw.toString();
				record = "<metadata>" + record + "</metadata>";
			} else {
				header = "<header status=\"deleted\"><identifier>" + identifier
						+ "</identifier>";
				header += "<datestamp>" + datestamp + "</datestamp></header>";
				record = "";
			}
			record = header.concat(record);
			record = "<record>" + record + "</record>";
		}
		return record;
	}
	
	
	/**
	 * Only the levels listed here make an element visible in list results.
	 */
	static final ArrayList<String> acceptedLevels = new ArrayList<String>();
	static
	{
		acceptedLevels.add(YConstants.EXT_LEVEL_JOURNAL_ARTICLE);
		acceptedLevels.add(YConstants.EXT_LEVEL_BOOK_BOOK);
	}
	
	/**
	 * True when any structure of the element sits at an accepted level; objects whose metadata
	 * could not be parsed are hidden.
	 */
	protected boolean isElementShowable(WorkingElement we)
	{
		System.out.println("checking next YElemnt");
		YElement elem=we.element;
		if(elem==null)
			return false;
		for(YStructure s : elem.getStructures())
		{
			
			if(acceptedLevels.contains(s.getCurrent().getLevel()))
				return true;
		}
		return false;
	
	} 
}
