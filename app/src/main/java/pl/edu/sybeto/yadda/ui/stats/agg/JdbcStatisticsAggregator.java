/*
 * Rolls raw visit rows older than a cutoff into per-day totals in agg_visit_stats and removes them
 * from raw_visit_stats. When enrichData is set, aggregate first fills identifier columns of those
 * raw rows. Journal article content visits get the article DOI and journal EISSN. Book visits get
 * the book DOI and ISBN and the series ISSN and EISSN. Each identifier is read from the object's
 * catalog part through getElement and getIdFromElement and cached per run. The JDBC template,
 * catalog facade and serializers come through setters before aggregate runs.
 */
package pl.edu.sybeto.yadda.ui.stats.agg;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.ReadableDateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcOperations;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.desklight.Identifier;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.impl.CatalogFacade;

public class JdbcStatisticsAggregator implements StatisticsAggregator {

	protected final Logger log = LoggerFactory.getLogger(getClass());
	
	protected SimpleJdbcOperations jdbcTemplate;
	
	/**
	 * Defaults to true, so aggregate enriches raw rows unless setEnrichData(false) is called.
	 */
	protected boolean enrichData = true;
	protected CatalogFacade<String> catalogFacade;
	/**
	 * Used by getElement for BWMETA1 parts; the bwmeta2Serializer below serves as its fallback,
	 * and both results are cast to Element.
	 */
	private Serializer<?> bwmetaSerializer;
    private Serializer<Identified> bwmeta2Serializer;
	
	
	@Override
	public void aggregate(ReadableDateTime dateTime) {
		
		// Any exception, including one thrown while enriching, is logged below and not rethrown.
		try {
			// Enrichment runs before the roll-up so the identifiers it writes are carried into the
			// aggregated rows.
			if(enrichData) {
				enrichRawData(dateTime);
			}
			
			// The roll-up takes rows with stamp strictly below the cutoff and buckets them by UTC
			// day: a stamp of 90,000,000 ms is 90,000 s, its date truncates to 86,400 s, so the
			// row counts toward bucket 86,400,000 ms with rows of the same ext_id and visit_type;
			// the ungrouped columns are taken from one row of each group.
			long startTime = System.currentTimeMillis();
			
			log.debug("performing aggregation for all entries up to the provided date: " + dateTime.toString());
			
			//Both statements are limited to rows present now, so rows written in between are left for the next run
			long maxRowId = jdbcTemplate.queryForLong("SELECT coalesce(max(rowid), 0) FROM raw_visit_stats");
			
			//Aggregates necessary data into agg_visit_stats
			//Roll-up granularity is one day
			jdbcTemplate.update("INSERT INTO agg_visit_stats SELECT ext_id, count(*), visit_type, visit_level, ancestor_ext_id, issn, eissn, doi, aux_id, strftime('%s', date(stamp/1000, 'unixepoch'))*1000 FROM raw_visit_stats "
					+ "WHERE stamp<? AND rowid<=? "
					+ "group by date(stamp/1000, 'unixepoch'), ext_id, visit_type", dateTime.getMillis(), maxRowId);
			
			
			//deletes aggregated data from raw_visit_stats
			jdbcTemplate.update("DELETE FROM raw_visit_stats where stamp<? AND rowid<=?", dateTime.getMillis(), maxRowId);
			
			log.debug("aggregation finished in " + (System.currentTimeMillis()-startTime) + " ms");
		}
		catch (Exception e) {
			log.error("exception occurred when aggregating statistics!", e);
		}
	}

	
	/**
	 * Fills identifier columns of raw rows older than dateTime, journal articles first and then
	 * books, each with one select, one catalog lookup per new id and batched updates.
	 */
	protected void enrichRawData(ReadableDateTime dateTime) {

		// A null value is cached when the element or identifier is missing, so that id is not
		// looked up again; a failed lookup leaves no entry, so a later row with the same id
		// retries.
		Map<String, String> articleCache = new HashMap<String, String>();
		Map<String, String> journalCache = new HashMap<String, String>();
		
		log.debug("enriching articles data up to "+dateTime);
		long startTime = System.currentTimeMillis();
		
		// Only content visits at the journal-article level are selected here; each row yields
		// {ext_id, ancestor_ext_id}.
		List<String[]> journalData = jdbcTemplate.query("select ext_id, ancestor_ext_id from raw_visit_stats where visit_type='content' and visit_level=? and stamp<?", 
				new ParameterizedRowMapper<String[]>() {
					@Override
					public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
						return new String[]{rs.getString(1),rs.getString(2)};
					}
				}, YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE, dateTime.getMillis());

		for (String[] currentEntry : journalData) {
			if(!articleCache.containsKey(currentEntry[0])) {
				try {
					articleCache.put(currentEntry[0], getIdFromElement(getElement(currentEntry[0]), "bwmeta1.id-class.DOI"));
				} catch (CatalogException e) {
					log.error("unable to enrich DOI id for article: " + currentEntry[0] + ",problem occurred when retrieving Element", e);
				} catch (YaddaException e) {
					log.error("unable to enrich DOI id for article: " + currentEntry[0] + ",problem occurred when retrieving Element", e);
				}
			}
			if(!journalCache.containsKey(currentEntry[1])) {
				try {
					journalCache.put(currentEntry[1], canonizeISSN(getIdFromElement(getElement(currentEntry[1]), "bwmeta1.id-class.EISSN")));
				} catch (CatalogException e) {
					log.error("unable to enrich EISSN id for journal: " + currentEntry[1] + ",problem occurred when retrieving Element", e);
				} catch (YaddaException e) {
					log.error("unable to enrich EISSN id for journal: " + currentEntry[1] + ",problem occurred when retrieving Element", e);
				}
			}
		}
		
		// Updates every raw row of that article below the cutoff, not only the selected content
		// rows; null DOIs are dropped by prepareBatchArgs.
		if(!articleCache.isEmpty()) {
			jdbcTemplate.batchUpdate("UPDATE raw_visit_stats SET doi=? WHERE ext_id=? AND stamp<?", prepareBatchArgs(articleCache, dateTime.getMillis()));
		}
		
		if(!journalCache.isEmpty()) {
			// Keyed by ancestor_ext_id, so all raw rows under the journal get its EISSN.
			jdbcTemplate.batchUpdate("UPDATE raw_visit_stats SET eissn=? WHERE ancestor_ext_id=? AND stamp<?", prepareBatchArgs(journalCache, dateTime.getMillis()));
		}
		log.debug(journalData.size()+ " articles data enriched in " + (System.currentTimeMillis()-startTime) + " ms");
		
		
		// Each value is a two-element array; as for articles, failed lookups leave no entry and
		// null results are cached.
		Map<String, String[]> bookCache = new HashMap<String, String[]>();
		Map<String, String[]> seriesCache = new HashMap<String, String[]>();
		
		log.debug("enriching books data up to "+dateTime);
		startTime = System.currentTimeMillis();
		
		// Unlike the journal query, visit type is not filtered, so both meta and content book
		// visits are enriched.
		List<String[]> bookData = jdbcTemplate.query("select ext_id, ancestor_ext_id from raw_visit_stats where visit_level=? and stamp<?", 
				new ParameterizedRowMapper<String[]>() {
					@Override
					public String[] mapRow(ResultSet rs, int rowNum) throws SQLException {
						return new String[]{rs.getString(1),rs.getString(2)};
					}
				}, YaddaIdConstants.ID_LEVEL_BOOK_BOOK, dateTime.getMillis());

		for (String[] currentEntry : bookData) {
			if(!bookCache.containsKey(currentEntry[0])) {
				try {
					Element currentElement = getElement(currentEntry[0]);
					// Stores {DOI, canonized ISBN}, in the order of the doi and aux_id columns of
					// the book update.
					bookCache.put(currentEntry[0], new String[]{getIdFromElement(currentElement, "bwmeta1.id-class.DOI"),canonizeISSN(getIdFromElement(currentElement, "bwmeta1.id-class.ISBN"))} );

				} catch (CatalogException e) {
					log.error("unable to enrich DOI/ISBN for book: " + currentEntry[0] + ",problem occurred when retrieving Element", e);
				} catch (YaddaException e) {
					log.error("unable to enrich DOI/ISBN for book: " + currentEntry[0] + ",problem occurred when retrieving Element", e);
				}
			}
			if(!seriesCache.containsKey(currentEntry[1])) {
				try {
					Element currentElement = getElement(currentEntry[1]);
					// Stores {ISSN, EISSN}, both canonized, in the order of the issn and eissn
					// columns of the series update.
					seriesCache.put(currentEntry[1], new String[]{canonizeISSN(getIdFromElement(currentElement, "bwmeta1.id-class.ISSN")),canonizeISSN(getIdFromElement(currentElement, "bwmeta1.id-class.EISSN"))});
				} catch (CatalogException e) {
					log.error("unable to enrich ISSN/EISSN id for book series: " + currentEntry[1] + ",problem occurred when retrieving Element", e);
				} catch (YaddaException e) {
					log.error("unable to enrich ISSN/EISSN id for book series: " + currentEntry[1] + ",problem occurred when retrieving Element", e);
				}
			}
		}
		
		if(!bookCache.isEmpty()) {
			// A book with a DOI but no ISBN is still updated and its aux_id is set to NULL, since
			// only all-null pairs are skipped.
			jdbcTemplate.batchUpdate("UPDATE raw_visit_stats SET doi=?, aux_id=? WHERE ext_id=? AND stamp<?", prepareBatchArgsForMultipleValues(bookCache, dateTime.getMillis()));
		}
		if(!seriesCache.isEmpty()) {
			jdbcTemplate.batchUpdate("UPDATE raw_visit_stats SET issn=?, eissn=? WHERE ancestor_ext_id=? AND stamp<?", prepareBatchArgsForMultipleValues(seriesCache, dateTime.getMillis()));
		}
		
		log.debug(bookData.size()+ " books data enriched in " + (System.currentTimeMillis()-startTime) + " ms");
	}
	
	
	/**
	 * Util function to prepare data to be inserted into database in single batch.
	 * Skips entries where inserted value is null.
	 */
	protected List<Object[]> prepareBatchArgs(Map<String, String> source, long millis) {
		List<Object[]> results = new ArrayList<Object[]>();
		for (Map.Entry<String, String> entry : source.entrySet()) {
			if(entry.getValue() != null) {
				// Order is value, key, cutoff to match SET col=? WHERE key_col=? AND stamp<?; e.g.
				// a1 -> d1 with cutoff 5000 gives [d1, a1, 5000].
				results.add(new Object[] {entry.getValue(), entry.getKey(), millis});
			}
		}
		return results;
	}
	
	/**
	 * Each array with at least one non-null element becomes its values followed by the key and the
	 * cutoff, e.g. b1 -> {d1, null} with cutoff 5000 gives [d1, null, b1, 5000].
	 */
	protected List<Object[]> prepareBatchArgsForMultipleValues(Map<String, String[]> source, long millis) {
		List<Object[]> results = new ArrayList<Object[]>();
		for (Map.Entry<String, String[]> entry : source.entrySet()) {
			if(atLeastOneNotNull(entry.getValue())) {
				Object[] values = new Object[entry.getValue().length+2];
				for(int i = 0; i<entry.getValue().length; i++) {
					values[i] = entry.getValue()[i];
				}
				values[entry.getValue().length] = entry.getKey();
				values[entry.getValue().length+1] = millis;
				results.add(values);
			}
		}
		return results;
	}
	
	/**
	 * Returns false for a null or empty array, and true as soon as one element is non-null.
	 */
	protected boolean atLeastOneNotNull(String[] source) {
		if(source != null && source.length>0) {
			for(int i = 0; i < source.length; i++) {
				if(source[i] != null) {
					return true;
				}
			}
		}
		return false;
	}
		
	/**
	 * Tries the BWMETA1 part first and falls back to BWMETA2; returns null when neither part has
	 * data, which getIdFromElement turns into a null id.
	 */
	protected Element getElement(String extId) throws CatalogException, YaddaException {
		CatalogObjectPart<String> catalogPart = catalogFacade.getPart(new YaddaObjectID(extId), "BWMETA1", null);
		if(catalogPart != null && catalogPart.getData() != null) {
			return (Element) bwmetaSerializer.toObject(extId, catalogPart.getData());
		}
		
		catalogPart = catalogFacade.getPart(new YaddaObjectID(extId), "BWMETA2", null);
		if(catalogPart != null && catalogPart.getData() != null) {
			return (Element) bwmeta2Serializer.toObject(extId, catalogPart.getData());
		}
		
		log.warn("couldn't find part neither BWMETA1 nor BWMETA2 part for extId: " + extId);
			return null;
	}
	
	/**
	 * Returns the value of the first identifier whose class ext id equals idType, or null when the
	 * element, its identifier list or a match is missing.
	 */
	protected String getIdFromElement(Element element, String idType) {
        if(element != null && element.getIdentifiers() != null) {
            for(Identifier id : element.getIdentifiers() ) {
                if(idType.equals(id.getIdentifierClassExtId())) {
                	return id.getValue();
                }
            }
        }
        return null;
    }
	
	/**
	 * Upper-cases, removes every hyphen and trims, e.g. " 1234-567x " becomes "1234567X"; null
	 * stays null. The book code applies it to ISBN values as well.
	 */
	protected String canonizeISSN(String issn) {
		if(issn != null) {
			String cannonizedISSN = issn.toUpperCase();
			cannonizedISSN = cannonizedISSN.replace("-", "");
			return cannonizedISSN.trim();
		}
		return null;
	}


	/**
	 * Injected {@code SimpleJdbcOperations} 
	 */
	public void setJdbcTemplate(SimpleJdbcOperations jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
	
	/**
	 * Sets if local stats data should be enriched
	 */
	public void setEnrichData(boolean enrichData) {
		// When false, aggregate skips enrichRawData and makes no catalog lookups.
		this.enrichData = enrichData;
	}
	
	/**
	 * Injected {@code CatalogFacade}
	 */
	public void setCatalogFacade(CatalogFacade<String> catalogFacade) {
		this.catalogFacade = catalogFacade;
	}
	
	/**
	 * Injected {@code Serializer} for BWMETA1 format
	 */
	public void setBwmetaSerializer(Serializer<?> bwmetaSerializer) {
		this.bwmetaSerializer = bwmetaSerializer;
	}
	
    /**
     * Injected {@code Serializer} for BWMETA2 format
     */
    public void setBwmeta2Serializer(Serializer<Identified> bwmeta2Serializer) {
        this.bwmeta2Serializer = bwmeta2Serializer;
    }
}
