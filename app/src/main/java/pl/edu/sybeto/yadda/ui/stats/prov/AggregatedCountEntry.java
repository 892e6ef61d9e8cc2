package pl.edu.sybeto.yadda.ui.stats.prov;

import java.util.Date;
import java.util.Map;

import pl.edu.sybeto.yadda.ui.stats.AbstractBaseVisitStats;

/**
 * Instances of this class represent rows of aggregated statistic results.
 * Besides aggregated statistics, it contains field details (typically - date)
 */
public class AggregatedCountEntry extends AbstractBaseVisitStats{
	/** count value */
	final int count;
	
	/** 
	 * Day of event, may be null
	 */
	final Long day;
	
	
	public AggregatedCountEntry(String objectId,
								String ancestorId, 
								String visitType, 
								String visitLevel,
								Map<String, String> auxParams,
								int count, 
								Long day){
		super(objectId, ancestorId, visitType, visitLevel, auxParams);
		this.count = count;
		this.day = day;
	}
	
	public int getCount() {
		return count;
	}

	public Long getDay() {
		return day;
	}
	
	/**
	 * day is read as milliseconds since the epoch, as Date(long) expects. A null day gives null,
	 * and each call builds a new Date.
	 */
	public Date getDate(){
		return day != null? new Date(day) : null;
	}

}
