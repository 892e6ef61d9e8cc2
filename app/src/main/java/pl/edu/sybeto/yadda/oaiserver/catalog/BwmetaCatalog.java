package pl.edu.sybeto.yadda.oaiserver.catalog;

import ORG.oclc.oai.server.verb.BadArgumentException;
import ORG.oclc.oai.server.verb.BadResumptionTokenException;
import ORG.oclc.oai.server.verb.CannotDisseminateFormatException;
import ORG.oclc.oai.server.verb.NoItemsMatchException;
import ORG.oclc.oai.server.verb.OAIInternalServerError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.joda.time.format.ISODateTimeFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.common.utils.Pair;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

/**
 * OAI catalog implementation based on the BWMETA catalog.
 * Objects are read from the catalog facade and only elements with
 * accepted hierarchy levels are returned to the client.
 */
public class BwmetaCatalog extends AbstractBwmetaCatalogBase {

	private static final Logger log = LoggerFactory.getLogger(BwmetaCatalog.class);
	
	/**
	 * The start timestamp used when no "from" date is given. It is equal 0.
	 */
	public static int EARLIEST_TIME = 0;
	
	static final boolean debug = false;
	
	public BwmetaCatalog() {
		super();
	}
	
	public BwmetaCatalog(int supportedGranularityOffset) throws Exception {
		this();
		setSupportedGranularityOffset(supportedGranularityOffset);
	}
	
	

	/**
	 * Both maxListSize and descriptor are required. A non-numeric maxListSize fails with
	 * NumberFormatException before the descriptor is checked.
	 */
	public BwmetaCatalog(Properties properties) throws Exception {
		this();
		String listSizeStr = properties.getProperty("BwmetaCatalog.maxListSize");
		if (listSizeStr != null) {
			int listSize = Integer.parseInt(listSizeStr);
			maxListSize = listSize;
			log.debug("BwmetaCatalog(): maxListSize=" + maxListSize);	
			
			String descriptor = properties.getProperty("BwmetaCatalog.descriptor");
			if (StringUtils.isEmpty(descriptor)) {
				throw new IllegalArgumentException("BwmetaCatalog.descriptor is missing from the properties file");
			}
			setDescriptor(descriptor);
		} else {
			throw new IllegalArgumentException("BwmetaCatalog.maxListSize is missing from the properties file");
		}
	}
	
	/**
	 * The main endpoint function of the class. It asks a set of {@link YElement}
	 * objects and an optional resumption token after fixed maximum number of elements 
	 * has been returned.
	 * <br>
	 * Elements are processed in batches of at most 100 elements that are filled with metadata together.
	 * <br>
	 * Resumption tokens are set up from the data in CatalogObjectMeta objects.
	 * 
	 * @param ti token information describing the requested range
	 * @param retrievalSkipMode which parts of the retrieval may be skipped
	 * @return the elements to show and the resumption token, or null token if there are no more elements
	 * @throws NoItemsMatchException if no element matches
	 * @throws OAIInternalServerError if the catalog cannot be read
	 */
	protected Pair<List<WorkingElement>,String> getWorkingElements(TokenInfo ti, RetrievalSkipMode retrievalSkipMode) throws NoItemsMatchException, OAIInternalServerError {
		
		log.debug("getting iterator");
		long startTime = System.currentTimeMillis();
		CountingIterator iterator;
		try {
			iterator = catalogFacade.iterateObjects(catalogFacade.types(), ti.lastElDate, ti.dUntil, null, true);
		} catch (CatalogException e) {
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("exception occurred when iterating catalog objects: "+e.getMessage());
		}
		log.debug("got object iterator in " + (System.currentTimeMillis()-startTime) + " millis");
		
		CatalogObjectMeta com = null;
		CatalogObjectMeta pending = null;
		
		if (ti.lastElId != null && ti.lastElDate != null) {
			// we got resumption token - let's neglect elements prior to lastElementDate
			Date d = new Date(0);
			String aktId = null;
			// Consumes objects up to and including the one whose id matches the token's last id,
			// or the first one timestamped after the token's date, so the page resumes after it.
			// The epoch start date and null id make the loop run at least once.
			while (iterator.hasNext() && !d.after(ti.lastElDate) && !ti.lastElId.equals(aktId)) {
				com = (CatalogObjectMeta) iterator.next();
				aktId = com.getId().getId();
				d = com.getTimestamp();
			}
			if (com != null && d.after(ti.lastElDate) && !ti.lastElId.equals(aktId)) {
				pending = com;
			}
		}
			
		CatalogObjectMeta lastObj = null;
		
		ArrayList<WorkingElement> readyElemnts = new ArrayList<WorkingElement>();

		while (readyElemnts.size() < maxListSize-1 && (pending != null || iterator.hasNext())) {
			// temporary list of available elements
			int nextDataBatchSize = Math.min(100, (maxListSize-1-readyElemnts.size()) * 2);
			ArrayList<WorkingElement> tempElements = new ArrayList<WorkingElement>();
			while (nextDataBatchSize-- > 0 && (pending != null || iterator.hasNext())) {
				WorkingElement we = new WorkingElement();
				
				CatalogObjectMeta currentMeta = pending != null ? pending : (CatalogObjectMeta) iterator.next();
				pending = null;
				
				we.id = currentMeta.getId().getId();
				we.timestamp = currentMeta.getTimestamp();
				we.wasDeleted = currentMeta.getStatus().isDeleted();
				
				// Tracks the last object read, including ones dropped as not showable later, so
				// the next token resumes after the whole batch rather than after the last shown
				// element.
				lastObj = currentMeta;
				tempElements.add(we);
			}
			
			try {
				log.debug("filling next batch with metadata, batch size: " + tempElements.size());
				long batchStartTime = System.currentTimeMillis();
				// Hierarchy enhancement is skipped only for SKIP_HIERARCHY_ENCHANCEMENT; every
				// other mode asks for it.
				fillRecordInformationsOfBwMeta(tempElements, RetrievalSkipMode.SKIP_HIERARCHY_ENCHANCEMENT.equals(retrievalSkipMode), ti.metadataPref);
				log.debug("batch filled with metadata, time taken: " + (System.currentTimeMillis() - batchStartTime) + " ms");
			} catch (CatalogException e) {
				log.error(e.getMessage(), e);
				throw new OAIInternalServerError("Something wrong with catalog");
			} catch (YaddaException e) {
				log.error(e.getMessage(), e);
				throw new OAIInternalServerError("Something wrong with catalog");
			}
			
			// remove elements that should not be shown
			Iterator<WorkingElement> tempListIt = tempElements.listIterator();
			while (tempListIt.hasNext()) {
				if (!isElementShowable(tempListIt.next())) {
					tempListIt.remove();
				}
			}
			
			readyElemnts.addAll(tempElements);
		}

		// Callers with a resumption token turn this exception into an empty response instead of an
		// error.
		if (readyElemnts.isEmpty()) {
			// there should be no objects available in the iterator
			assert !iterator.hasNext();
			throw new NoItemsMatchException();
		}
		
		String token = null;
		
		// request more objects?
		if (iterator.hasNext()) {
			// A non-empty result means at least one object was read, so lastObj is set and
			// replaces this one. hasNext only decides whether a token is issued.
			com = (CatalogObjectMeta) iterator.next();
			TokenInfo nt = new TokenInfo();
			nt.dOrigFrom = ti.dOrigFrom;
			nt.dUntil = ti.dUntil;
			
			if (lastObj != null) {
				com = lastObj;
			}

			nt.lastElDate = com.getTimestamp();
			nt.lastElId = com.getId().getId();
			nt.metadataPref = ti.metadataPref;
			token = nt.serialize();
			log.debug("Serialized token is: " + token);
		}
		
		return new Pair<List<WorkingElement>, String>(readyElemnts, token);
		
	}

	/**
	 * Create TokenInfo from input parameters. Is used in ListIdentifiers and ListRecords methods  
	 * @param from String representation of date. Can be null.
	 * @param until String representation of date. Can be null.
	 */
	protected TokenInfo getTokenInfo(String from, String until, String set, String metadataPrefix) {
		Date dfrom = new Date();
		Date duntil = new Date();
		// A null "from" falls back to EARLIEST_TIME. A null "until" stays at the current time of
		// this call.
		if (from != null) {
			dfrom = ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(from).toCalendar(Locale.getDefault()).getTime();
		} else {
			dfrom.setTime(EARLIEST_TIME);
		}
		if (until != null) {
			duntil = ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(until).toCalendar(Locale.getDefault()).getTime();
			// for a date-only until, setting until time to the end of the day (23:59:59:999)
			if (until.indexOf('T') < 0) {
				duntil = new Date(duntil.getTime() + 86400000 - 1);
			}
		}
		TokenInfo ti = new TokenInfo();
		ti.dOrigFrom = dfrom;
		ti.dUntil = duntil;
		// The first page starts iterating at "from". A null lastElId turns off the skip loop in
		// getWorkingElements.
		ti.lastElDate = dfrom;
		ti.metadataPref = metadataPrefix;
		ti.lastElId = null;
		return ti;
	}
	
	@Override
	public Map<String, Object> listIdentifiers(String from, String until,
			String set, String metadataPrefix) throws NoItemsMatchException,
			OAIInternalServerError, BadArgumentException {

		TokenInfo ti = getTokenInfo(from, until, set, metadataPrefix);
		try {
			return processToIdentifiers(getWorkingElements(ti, RetrievalSkipMode.SKIP_BWMETA_RETRIEVAL));
		} catch (Exception e) {
			// Only NoItemsMatchException reaches the caller unchanged; every other failure,
			// including parse errors of the dates, becomes an internal server error.
			if (e instanceof NoItemsMatchException) {
				throw (NoItemsMatchException)e;
			}
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}
	}

	@Override
	public Map<String, Object> listIdentifiers(String resumptionToken)
			throws BadResumptionTokenException, OAIInternalServerError {

		TokenInfo ti = new TokenInfo();
		ti.deSerialize(resumptionToken);
		
		try {
			return processToIdentifiers(getWorkingElements(ti, RetrievalSkipMode.SKIP_BWMETA_RETRIEVAL));
		} catch (NoItemsMatchException e) {
			// On a resumed request, running out of items yields an empty list with no token rather
			// than noRecordsMatch.
			return processToIdentifiers(new Pair<List<WorkingElement>, String>(Collections.<WorkingElement>emptyList(), null));
		}catch (Exception e) {
			if (e instanceof BadResumptionTokenException) {
				throw (BadResumptionTokenException)e;
			}
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}
	}

	@Override
	public Map<String, Object> listRecords(String from, String until,
			String set, String metadataPrefix)
			throws CannotDisseminateFormatException, OAIInternalServerError,
			NoItemsMatchException {

        TokenInfo ti = getTokenInfo(from, until, set, metadataPrefix);
		try {
			return processToRecords(getWorkingElements(ti, getRetrievalSkipMode(ti.metadataPref)),ti.metadataPref);
		} catch (Exception e) {
			if (e instanceof NoItemsMatchException) {
				throw (NoItemsMatchException)e;
			}
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}
	}

	@Override
	public Map<String, Object> listRecords(String resumptionToken)
			throws BadResumptionTokenException, OAIInternalServerError {
		
		TokenInfo ti = new TokenInfo();
		ti.deSerialize(resumptionToken);
		
		try {
			return processToRecords(getWorkingElements(ti,getRetrievalSkipMode(ti.metadataPref)),ti.metadataPref);
		} catch (NoItemsMatchException ex) {
			return emptyResponse();
		} catch (Exception e) {
			if (e instanceof BadResumptionTokenException) {
				throw (BadResumptionTokenException)e;
			}
			log.error(e.getMessage(), e);
			throw new OAIInternalServerError("cannot get catalog");
		}
	}

	@Override
	protected boolean isElementShowable(WorkingElement we) {
		YElement elem = we.element;
		// The element is null when no metadata was filled for it, so it is hidden.
		if (elem == null) return false;
		for (YStructure s : elem.getStructures()) {
			// One structure whose current level is accepted is enough to show the element.
			if (acceptedLevels.contains(s.getCurrent().getLevel())) {
				return true;
			}
		}
		return false;
	}
	
}
