/*
 * Declares the categorization service: it categorizes documents, opens sessions for changing its
 * training corpus of CorpusDocument items through the session contract it extends, drops data by
 * category and language, and reports category information.
 */
package pl.edu.sybeto.yadda.service2.categorization;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.session.ConnectRequest;
import pl.edu.sybeto.yadda.service2.session.ISessionAwareService;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;

/**
 * The categorization service: categorizes documents, and changes its training corpus in sessions.
 */
public interface ICategorizationService extends ISessionAwareService<CorpusDocument> {

    CategorizeResponse categorize(CategorizeRequest request);

    /** Opens a corpus session. */
    SessionDataResponse connect(ConnectRequest request);

    GenericResponse drop(DropCategoryLanguageRequest request);

    /**
     * Needs nothing beyond a generic request, and the information comes back wrapped in an
     * ObjectResponse.
     */
    ObjectResponse<CategoriesInfo> getCategoriesInfo(GenericRequest request);
}
