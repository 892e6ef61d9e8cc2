/*
 * Builds a sample SimilarityDocument for an index. It takes its id from IdFactory, so the document
 * list and the id list line up item for item. Language and category are fixed.
 */
package pl.edu.sybeto.yadda.service2.similarity.mock;

import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;

class SimilarityDocumentFactory implements Factory<SimilarityDocument> {
	
	private IdFactory idFactory = new IdFactory();
	
	@Override
	public SimilarityDocument create(int i) {
		SimilarityDocument doc = new SimilarityDocument();
		doc.setId(idFactory.create(i));
		doc.setText("Text of similarity document " + i + ". Word" + i + ".");
		doc.setLanguage("PL");
		doc.setCategory("category");
		return doc;
	}

}
