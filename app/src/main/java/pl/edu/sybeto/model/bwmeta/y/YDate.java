/*
 * Holds a typed date as separate year, month and day integers plus an optional text, fixed once
 * constructed since it has no setters.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;

/**
 * A typed date (published, received, ...): year, month and day (0 when unknown) and an optional
 * free text.
 */
public class YDate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;
    private int year;
    private int month;
    private int day;
    private String text;

    public YDate() {
    }

    public YDate(String type, int year, int month, int day, String text) {
        this.type = type;
        this.year = year;
        this.month = month;
        this.day = day;
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YDate)) {
            return false;
        }
        YDate d = (YDate) o;
        return YElement.eq(type, d.type) && year == d.year && month == d.month && day == d.day && YElement.eq(text, d.text);
    }

    @Override
    public int hashCode() {
        // Mixes type, year, month and day but not text, so equal dates still hash alike. Example:
        // a null type and 2020, 5, 3 give (0 * 31 + 2020) * 961 + 5 * 31 + 3 = 1941378.
        return ((type == null ? 0 : type.hashCode()) * 31 + year) * 31 * 31 + month * 31 + day;
    }
}
