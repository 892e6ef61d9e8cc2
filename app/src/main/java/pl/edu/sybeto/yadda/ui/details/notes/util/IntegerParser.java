package pl.edu.sybeto.yadda.ui.details.notes.util;

public final class IntegerParser {

	private IntegerParser() {

	}

	/**
	 * Convenience method - turn the string into an Integer. Equivalent to
	 * {@link Integer#valueOf(String)} but null-safe
	 */
	public static Integer valueOf(String number) {
		// Only null is let through; "" or "12a" still throw NumberFormatException.
		if (number == null) {
			return null;
		}
		return Integer.valueOf(number);
	}
}
