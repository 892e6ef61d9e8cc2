package pl.edu.sybeto.yadda.repo.model;

import java.sql.Timestamp;

import pl.edu.sybeto.yadda.common.model.Stampable;

/**
 * Base for model objects that carry a timestamp. The stamp stays null until it is set.
 */
public abstract class StampableObject implements Stampable {
	/**
	 * Timestamp of the object; <code>null</code> when not set.
	 */
	protected Timestamp stamp;

	@Override
    public Timestamp getStamp() {
		return stamp;
	}

	@Override
    public void setStamp(Timestamp timestamp) {
		this.stamp = timestamp;
	}
}
