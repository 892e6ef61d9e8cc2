package pl.edu.sybeto.yadda.categorization.corpus;

/**
 * Implementations receive every change notification from a corpus they are registered with.
 */
public interface CorpusEventListener {
	/**
	 * Method is called when corpus state has changed.
	 * 
	 * @param event corpus change event object
	 */
	public void corpusChanged(CorpusChangedEvent event);
}
