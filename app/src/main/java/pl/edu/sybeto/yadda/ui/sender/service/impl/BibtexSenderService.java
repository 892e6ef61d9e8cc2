/*
 * Turns each element id into its BibTeX text by fetching metadata of the configured content type
 * from the ContentProvider, keeping id order, and hands the list to the base class for mailing.
 */
package pl.edu.sybeto.yadda.ui.sender.service.impl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;
import pl.edu.sybeto.yadda.ui.content.ContentProvider;

public class BibtexSenderService extends AbstractSenderService {
	private ContentProvider contentProvider;
	private String contentType;
	
	@Override
	List<String> prepareData(List<String> elementsIds) {
		List<String> bibtexList = new ArrayList<String>();
		for (String id : elementsIds) {
			// One entry per id, so duplicate ids yield duplicate entries.
			DocMetadata meta = contentProvider.getContentMeta(id, contentType);
			bibtexList.add(meta.toBibTeX());
		}	
		return bibtexList;
	}

	@Required
	public void setContentProvider(ContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	@Required
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
