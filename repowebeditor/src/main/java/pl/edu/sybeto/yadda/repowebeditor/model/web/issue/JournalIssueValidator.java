/*
 * Spring Validator for JournalIssue objects. It requires a year name and, depending on the issue
 * type, a volume name, a number name or both, and it checks that the year is four digits. Only
 * when none of these checks fails does it ask RepositoryIssueValidator whether an issue with the
 * same names already exists under the journal. Problems are recorded in Errors as message codes,
 * with field errors addressed by nested property paths such as year.name.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.issue;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

import pl.edu.sybeto.yadda.repowebeditor.services.RepositoryException;

public class JournalIssueValidator implements Validator {

    private static final Logger logger = LoggerFactory.getLogger(JournalIssueValidator.class);

    private static final String MESSAGE_JOURNAL_ISSUE_NUMBER_REQUIRED = "msg.article.journalIssue.number.required";
    private static final String MESSAGE_JOURNAL_ISSUE_VOLUME_REQUIRED = "msg.article.journalIssue.volume.required";
    private static final String MESSAGE_JOURNAL_ISSUE_YEAR_REQUIRED = "msg.article.journalIssue.year.required";
    private static final String MESSAGE_JOURNAL_ISSUE_YEAR_FORMAT = "msg.article.journalIssue.year.wrong,format";
    private static final String MESSAGE_JOURNAL_ISSUE_NOT_UNIQUE = "msg.article.journalIssue.unique";

    private static final String JOURNAL_ISSUE_VOLUME_FIELD = "volume.name";
    private static final String JOURNAL_ISSUE_NUMBER_FIELD = "number.name";
    private static final String JOURNAL_ISSUE_YEAR_FIELD = "year.name";

    /**
     * Anchored to exactly four digits: "2010" passes, while "10" and "2010a" fail.
     */
    private static final String YEAR_REGEXP = "^\\d{4}$";
    @Autowired
    private RepositoryIssueValidator repositoryIssueValidator;

    @Override
    public boolean supports(Class<?> clazz) {
        return JournalIssue.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        validateNewIssue(target, errors);
    }

    /**
     * The type is compared ignoring case. "volume" requires only a volume name, "number" requires
     * only a number name, and any other value, null included, requires both. Blank-name failures
     * are recorded as global errors, not tied to a field.
     */
    public void validateNewIssue(Object target, Errors errors) {
        JournalIssue journalIssue = (JournalIssue) target;

        rejectIfBlankField(journalIssue.getYear().getName(), errors, MESSAGE_JOURNAL_ISSUE_YEAR_REQUIRED);
        if ("VOLUME".equalsIgnoreCase(journalIssue.getJournalIssueType())) {
            rejectIfBlankField(journalIssue.getVolume().getName(), errors, MESSAGE_JOURNAL_ISSUE_VOLUME_REQUIRED);
        } else if ("NUMBER".equalsIgnoreCase(journalIssue.getJournalIssueType())) {
            rejectIfBlankField(journalIssue.getNumber().getName(), errors, MESSAGE_JOURNAL_ISSUE_NUMBER_REQUIRED);
        } else {
            rejectIfBlankField(journalIssue.getVolume().getName(), errors, MESSAGE_JOURNAL_ISSUE_VOLUME_REQUIRED);
            rejectIfBlankField(journalIssue.getNumber().getName(), errors, MESSAGE_JOURNAL_ISSUE_NUMBER_REQUIRED);
        }

        // Runs whether or not the blank check failed, so a blank year gets both the required error
        // and the format error.
        if (!journalIssue.getYear().getName().matches(YEAR_REGEXP)) {
            errors.rejectValue(JOURNAL_ISSUE_YEAR_FIELD, MESSAGE_JOURNAL_ISSUE_YEAR_FORMAT);
        }

        // Skips the repository lookup whenever Errors already holds any error, including errors
        // recorded before this method was called.
        if (!errors.hasErrors()) {
            checkIfAlreadyExists(journalIssue, errors);
        }
    }

    private void rejectIfBlankField(String fieldValue, Errors errors, String errorCode) {
        if (StringUtils.isBlank(fieldValue)) {
            errors.reject(errorCode);
        }
    }

    /**
     * An empty field path attaches the error to the target object itself. A RepositoryException
     * becomes a validation error code and a log entry instead of propagating to the caller.
     */
    public void checkIfAlreadyExists(JournalIssue journalIssue, Errors errors) {
        try {
            if (repositoryIssueValidator.issueExistsByName(journalIssue)) {
                errors.rejectValue("", MESSAGE_JOURNAL_ISSUE_NOT_UNIQUE);
            }
        } catch (RepositoryException e) {
            errors.rejectValue("", "msg.article.journalIssue.validationError");
            logger.error("Error when validating issue: {}", e);
        }
    }
}
