package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

/**
 * A Medline abstract: the text of its AbstractText.
 */
public class XAbstract {
	/**
	 * The raw AbstractText text. It is null until set.
	 */
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
