package pl.edu.sybeto.yadda.process.harvester;

import java.io.Serializable;
import java.util.Date;

/**
 * Harvester statistics representation.
 */
public interface IHarvestStats extends Serializable {

    /**
     * Return number of processed records since harvesting start.
     */
    public long getProcessedCount();

    /**
     * Return harvesting start time.
     */
    public Date getStartTime();

    /**
     * Return harvest end time.
     */
    public Date getEndTime();

}
