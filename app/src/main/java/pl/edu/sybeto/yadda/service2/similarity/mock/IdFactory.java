/*
 * Formats the index as a zero-padded six-digit id, e.g. 7 gives bwmeta1.element.similarity-000007.
 */
package pl.edu.sybeto.yadda.service2.similarity.mock;

class IdFactory implements Factory<String> {

	@Override
	public String create(int i) {
		return "bwmeta1.element.similarity-" + String.format("%06d", i);
	}

}
