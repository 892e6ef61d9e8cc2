package pl.edu.sybeto.yadda.service2.keyword.lang;

import java.text.Collator;

/**
 * A builder for building language-dependent collators that can be used to compare keywords placed in dictionaries.
 */
public interface IDynamicCollatorBuilder {
	
	/**
	 * Build a collator for the dictionary language.
	 * 
	 * @param languageCode Dictionary language.
	 * @return Collator
	 */
	public Collator build(String languageCode);
	
}
