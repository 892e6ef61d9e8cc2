/*
 * Carries either a changelog entry or an error, depending on the constructor used; the error
 * constructor leaves the entry null.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry;

/**
 * Changes of an object since a version; null entry when nothing changed.
 */
public class GetChangelogResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private ChangeLogEntry changelogEntry;

    public GetChangelogResponse(ChangeLogEntry changelogEntry) {
        this.changelogEntry = changelogEntry;
    }

    /**
     * A null entry here does not mean nothing changed, so the error state has to be checked before
     * the entry is read.
     */
    public GetChangelogResponse(YaddaError error) {
        super(error);
    }

    public ChangeLogEntry getChangelogEntry() {
        return changelogEntry;
    }
}
