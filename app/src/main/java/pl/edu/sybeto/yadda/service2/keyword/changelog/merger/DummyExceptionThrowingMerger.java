package pl.edu.sybeto.yadda.service2.keyword.changelog.merger;

import pl.edu.sybeto.yadda.service2.keyword.IIdentifiableKeywordObject;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogKeywordException;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogProcessorHelper;

/**
 * A merger that does not ignore or override the changes. It throws Exception
 * that makes it known to client that merge effort was not successful and the
 * dictionary caused a major conflict that cannot be resolved automatically.
 * 
 * 
 */
public class DummyExceptionThrowingMerger implements IMerger {

    @Override
    public IIdentifiableKeywordObject merge(IIdentifiableKeywordObject newObjectCandidate, IIdentifiableKeywordObject existingObject, ChangeLogEntry change) throws ChangeLogKeywordException {
        // This always throws and never returns. Any conflict handed to this merger aborts
        // processing with an exception that carries both objects and the generated change log.
        throw new ChangeLogKeywordException("merge is currenlty not implemented! The following changes were found for new keyword object " + newObjectCandidate + " and existing keyword object " + existingObject + ": "
                + ChangeLogProcessorHelper.generateLog(change));
    }

}
