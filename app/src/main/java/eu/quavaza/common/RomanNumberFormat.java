/*
 * Parses Roman numerals case-insensitively into a long using the subtractive rule. Parsing stops
 * at the first non-Roman character, so "XIIabc" gives 12 and "" gives 0.
 */
package eu.quavaza.common;

public class RomanNumberFormat {

	public static final int I = 1;
	public static final int V = 5;
	public static final int X = 10;
	public static final int L = 50;
	public static final int C = 100;
	public static final int D = 500;
	public static final int M = 1000;

	private static final String validChars = "ivxlcdm";
	private static final int[] charValues = { I, V, X, L, C, D, M };

	public static long parse(String text) {
		text = text.toLowerCase();
		int len = text.length();
		long result = 0;
		for (int pos = 0; pos < len; pos++) {
			char c = text.charAt(pos);
			int charIndex = validChars.indexOf(c);
			if (charIndex == -1) {
				break;
			}
			int nextCharIndex;
			if (pos + 1 < len) {
				char nextChar = text.charAt(pos + 1);
				nextCharIndex = validChars.indexOf(nextChar);
			} else {
				nextCharIndex = -1;
			}
			// validChars lists the digits in ascending value, so comparing indices compares
			// values. For "xiv": x adds 10, i subtracts 1 because v follows, and v adds 5, giving
			// 14.
			if (nextCharIndex > charIndex) {
				result -= charValues[charIndex];
			} else {
				result += charValues[charIndex];
			}
		}

		return result;
	}

}
