/*
 * Fixed string keys for four kinds of date: published, created, approved and delivered.
 */
package pl.edu.sybeto.yadda.repo.model;

public class DateConstants {

	public static final String DATE_PUBLISHED = "published";
	public static final String DATE_CREATED = "created";
	public static final String DATE_APPROVED = "approved";
	public static final String DATE_DELIVERED = "delivered";
}
