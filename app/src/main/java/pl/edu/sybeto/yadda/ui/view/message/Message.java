/*
 * A serializable data holder for one message board entry; its fields are set and read only through
 * the accessors, with no checks.
 */
package pl.edu.sybeto.yadda.ui.view.message;

import java.io.Serializable;

/**
 * A message on the message board: id, level, title and description.
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	/**
	 * A plain int; no range is checked here.
	 */
	private int level;

	private String title;

	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
