package pl.edu.sybeto.yadda.ui.stats;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.simple.SimpleJdbcOperations;

/**
 * Jdbc implementation of VisitConsumer component - writes stats to
 * relational database via SQL/Jdbc
 */
public class JdbcVisitConsumer implements VisitConsumer {
	
	protected final Logger log = LoggerFactory.getLogger(getClass());
	
	protected SimpleJdbcOperations jdbcTemplate;
	
	//Deduplication times for subsequent entries from same user (user identified by token)
	//Default to 10s for "meta" and 30s for "content" visits
	protected int metaDeduplTimeSecs = 10;
	protected int contentDeduplTimeSecs = 30;

	
	/**
	 * Failures are only logged, so a failed write never reaches the caller and the visit is simply
	 * lost.
	 */
	@Override
	public void consume(VisitStatsDTO visitStats) {
		
		try {
			//Uses "insert ... where not exists" structure to avoid duplicate entries from the same user in short time span
			jdbcTemplate.update(
					"insert into raw_visit_stats "
					+ "select ? as curr_ext_id,? as curr_uniq_token,? as curr_visit_type,?,?,?,?,?,?,? as curr_time "
					+ "where not exists (select * from raw_visit_stats "
					+ "where ext_id=curr_ext_id and uniq_token=curr_uniq_token and visit_type = curr_visit_type and stamp+?>curr_time) limit 1",
					visitStats.getObjectId(), visitStats.getUniqToken(),visitStats.getVisitType(), visitStats.getVisitLevel(), visitStats.getAncestorId(),
					visitStats.getAuxParams() != null ? visitStats.getAuxParams().get(VisitStatsDTO.AUX_PARAM_ISSN) : null,
					visitStats.getAuxParams() != null ? visitStats.getAuxParams().get(VisitStatsDTO.AUX_PARAM_EISSN) : null,
					visitStats.getAuxParams() != null ? visitStats.getAuxParams().get(VisitStatsDTO.AUX_PARAM_DOI) : null,
					visitStats.getAuxParams() != null ? visitStats.getAuxParams().get(VisitStatsDTO.AUX_PARAM_AUX_ID) : null,
					visitStats.getCreationTime().getMillis(), 
					VisitStatsDTO.VISIT_TYPE_META.equals(visitStats.getVisitType()) ? 1000l*metaDeduplTimeSecs : 1000l*contentDeduplTimeSecs);
		} 
		catch (Exception e) {
			log.error("exception occurred when inserting stats into database!", e);
		}
	}

	/**
	 * Injected {@code SimpleJdbcOperations} 
	 */
	public void setJdbcTemplate(SimpleJdbcOperations jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
	
	/**
	 * Set deduplication time for 'meta' visits
	 */
	public void setMetaDeduplTimeSecs(int metaDeduplTimeSecs) {
		this.metaDeduplTimeSecs = metaDeduplTimeSecs;
	}
	
	/**
	 * Set deduplication time for 'content' visits
	 */
	public void setContentDeduplTimeSecs(int contentDeduplTimeSecs) {
		this.contentDeduplTimeSecs = contentDeduplTimeSecs;
	}
}
