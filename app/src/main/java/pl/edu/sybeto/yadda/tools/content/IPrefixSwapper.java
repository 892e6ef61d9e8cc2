package pl.edu.sybeto.yadda.tools.content;

/**
 * General interface for utility which changes prefix (namespace) to every id in given text.
 *
 */
public interface IPrefixSwapper {

	/**
	 * Changes prefix of every id in given text.
	 * 
	 * @param text
	 */
	public String swapPrefix(String text);

	/**
	 * Changes prefix of every id in given text.
	 * 
	 * @param text
	 */
	public String swapPrefix(String text, String newPrefix);

	/**
	 * Changes prefix of every id in given text.
	 * 
	 * @param text
	 *            original content
	 * @param idsOnly
	 *            if true changes only ids of elements, for false changes id in
	 *            whole xml (ids and uri references) Warning. idsOnly is
	 *            recommended, uri reference swapping works only on default
	 *            structure.
	 */
	public String swapPrefix(String text, boolean idsOnly, String newPrefix);

	/**
	 * Text of a number that sorts as the number does (zero-padded).
	 */
	public String sortableString(int number);

}
