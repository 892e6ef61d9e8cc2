package pl.edu.sybeto.yadda.tools.content;

/**
 * Prefix swapper that keeps texts as they are (no namespace is swapped).
 */
public class TrivialPrefixSwapper implements IPrefixSwapper {

	public String swapPrefix(String text) {
		return text;
	}

	public String swapPrefix(String text, String newPrefix) {
		return text;
	}

	public String swapPrefix(String text, boolean idsOnly, String newPrefix) {
		return text;
	}

	/**
	 * Zero-padded to ten digits, e.g. 7 gives "0000000007".
	 */
	public String sortableString(int number) {
		// Every non-negative int fits, since 2147483647 has ten digits. -7 gives "-000000007".
		return String.format("%010d", number);
	}
}
