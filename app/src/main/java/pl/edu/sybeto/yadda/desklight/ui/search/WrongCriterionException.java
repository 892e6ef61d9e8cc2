package pl.edu.sybeto.yadda.desklight.ui.search;

/**
 * Thrown when criterion cannot be transformed into
 * valid query string for searching or has wrong values.
 * 
 */
public class WrongCriterionException extends Exception {
    String label;
    String value;

    public WrongCriterionException(String message, String label, String value) {
        super(message);
        // The label is shown inside a message, so a trailing colon is removed and it is
        // lowercased; "Year:" becomes "year". A null label throws NullPointerException here.
        this.label = label.trim();
        if (this.label.endsWith(":")) {
            this.label = this.label.substring(0, this.label.length() - 1);

        }
        this.label = this.label.toLowerCase();
        // The raw field text is kept untrimmed so the message shows what was typed.
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

}
