package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date known to a precision: a year, a month of a year or a day.
 */
public class CustomDate implements Serializable {

    /** How much of the date is known and shown. */
    public enum Precission {
        YEAR, MONTH, DAY
    }

    private int year;
    private int month;
    private int day;
    /**
     * Defaults to DAY, so a new date prints as "0-00-00" until its fields are set.
     */
    private Precission precission = Precission.DAY;

    public CustomDate() {
    }

    public CustomDate(int year, int month, int day, Precission precission) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.precission = precission;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Precission getPrecission() {
        return precission;
    }

    public void setPrecission(Precission precission) {
        this.precission = precission;
    }

    /**
     * @return the date as a point in time (the first day of the month or year when the precision
     *         is lower), in the default time zone
     * @throws ParseException when the fields make no date (e.g. month 13)
     */
    public Date getDate() throws ParseException {
        String pattern = precission == Precission.YEAR ? "yyyy" : precission == Precission.MONTH ? "yyyy-MM" : "yyyy-MM-dd";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient, so month 13 or day 31 of April throws instead of rolling over into the next
        // month.
        format.setLenient(false);
        return format.parse(toString());
    }

    /** @return the date as yyyy, yyyy-MM or yyyy-MM-dd, as far as the precision goes */
    @Override
    public String toString() {
        switch (precission) {
        case YEAR:
            return String.valueOf(year);
        case MONTH:
            // The month is zero-padded to two digits and the year is not: year 5, month 3 gives
            // "5-03".
            return String.format("%d-%02d", year, month);
        default:
            return String.format("%d-%02d-%02d", year, month, day);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CustomDate)) {
            return false;
        }
        CustomDate d = (CustomDate) o;
        // Equality goes by the text, so fields beyond the precision are ignored: two YEAR dates
        // with different months are equal.
        return toString().equals(d.toString());
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, which keeps the two consistent.
        return toString().hashCode();
    }
}
