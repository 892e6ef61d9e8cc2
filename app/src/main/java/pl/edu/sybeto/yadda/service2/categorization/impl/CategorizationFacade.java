/*
 * Client-side facade that turns plain calls into request objects for an ICategorizationService,
 * checks each response with ServiceUtils.checkException and then unwraps the payload. The service
 * is injected through setCategorizationService and held by the base class, so it must be set
 * before any other method is called. connect opens a session on the same service and returns a
 * CorpusSessionFacade bound to the session id from the response, and later session-scoped calls go
 * through that object.
 */
package pl.edu.sybeto.yadda.service2.categorization.impl;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.ServiceUtils;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo;
import pl.edu.sybeto.yadda.service2.categorization.CategorizationResult;
import pl.edu.sybeto.yadda.service2.categorization.CategorizeRequest;
import pl.edu.sybeto.yadda.service2.categorization.CategorizeResponse;
import pl.edu.sybeto.yadda.service2.categorization.ICategorizationFacade;
import pl.edu.sybeto.yadda.service2.categorization.ICategorizationService;
import pl.edu.sybeto.yadda.service2.categorization.ICorpusSessionFacade;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.session.ConnectRequest;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;

public class CategorizationFacade extends AbstractServiceFacade<ICategorizationService> implements ICategorizationFacade{

	@Override
	public CategorizationResult categorize(CDocument doc) throws ServiceException {
		CategorizeResponse response = service.categorize(new CategorizeRequest(doc));
		ServiceUtils.checkException(response);
		// A single document must yield a single result. A null list, or a list of any other size
		// such as 0 or 2, ends in a ServiceException rather than an index error or a silently
		// dropped result.
		if (response.getResults()==null || response.getResults().size()!=1){
			throw new ServiceException("Expected exactly one categorization result");
		}
		return response.getResults().get(0);
	}

	@Override
	public List<CategorizationResult> categorize(List<CDocument> docs) throws ServiceException {
		CategorizeResponse response = service.categorize(new CategorizeRequest(docs));
		ServiceUtils.checkException(response);
		// Unlike the single-document form, this returns the list exactly as the service gave it,
		// with no null or size check, so callers cannot assume one result per input.
		return response.getResults();
	}

	@Override
	public ICorpusSessionFacade connect(Serializable... options) throws ServiceException {
		SessionDataResponse response = service.connect(new ConnectRequest(options));
		ServiceUtils.checkException(response);
		// The new session facade shares this facade's service and keeps only the session id from
		// the response.
		return new CorpusSessionFacade(service, response.getSessionData().getId());
	}

	@Override
	public CategoriesInfo getCategoriesInfo() throws ServiceException {
		ObjectResponse<CategoriesInfo> response = service.getCategoriesInfo(new GenericRequest());
		ServiceUtils.checkException(response);
		return response.getResult();
	}

	/**
	 * Sets the categorization service.
	 * 
	 * @param categorizationService
	 */
	@Required
	public void setCategorizationService(ICategorizationService categorizationService) {
		setService(categorizationService);
	}
}
