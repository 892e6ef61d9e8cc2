/*
 * Session-bound view of the categorization service. The base SessionFacade holds the service and
 * the session id, and deleteCategoryLanguage adds a drop request scoped to that session.
 */
package pl.edu.sybeto.yadda.service2.categorization.impl;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.ServiceUtils;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;
import pl.edu.sybeto.yadda.service2.categorization.DropCategoryLanguageRequest;
import pl.edu.sybeto.yadda.service2.categorization.ICategorizationService;
import pl.edu.sybeto.yadda.service2.categorization.ICorpusSessionFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.session.ISessionAwareService;
import pl.edu.sybeto.yadda.service2.session.SessionFacade;

public class CorpusSessionFacade extends SessionFacade<CorpusDocument> implements ICorpusSessionFacade {
	private ICategorizationService categorizationService;
	
	public CorpusSessionFacade(ICategorizationService service, String id) {
		// ICategorizationService extends ISessionAwareService<CorpusDocument>, so the cast always holds.
		super((ISessionAwareService) service, id);
		// The service is kept here with its own type so that drop can be called on it, because the
		// base class receives it only as ISessionAwareService.
		this.categorizationService = service;
	}

	public void deleteCategoryLanguage(String category, String language) throws ServiceException {
		DropCategoryLanguageRequest request = new DropCategoryLanguageRequest();
		request.setCategory(category);
		request.setLanguage(language);
		// Tags the request with the session id held by the base class, which is the id that
		// connect returned.
		request.setSessionId(id);
		GenericResponse resp = categorizationService.drop(request);
		ServiceUtils.checkException(resp);
	}
}
