package pl.edu.sybeto.yadda.service2.keyword.changelog.merger;

import pl.edu.sybeto.yadda.service2.keyword.IIdentifiableKeywordObject;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogKeywordException;

/**
 * A merger contract
 * 
 * 
 */
public interface IMerger {

    /**
     * This method merges an existing keyword dictionary object with a candidate
     * object received from a download. The idea here is, that objects can be
     * updated with the existing knowledge base without overriding it in the
     * process. The ways to merge in such cases depend on implementation.
     * Candidate object should already have an up to date tree, so tree itself
     * should not be messed with. Instead, properties of a candidate object may
     * be merged with that of existing object (even if that will probably have
     * newer version, but that is not a problem in case of keyword dictionary,
     * no breaking changes are currently possible, so either way, merger will
     * always win with an update in a relaxed mode) and the way to merge is a
     * strategy itself.
     * 
     * @param newObjectCandidate
     *            a candidate for new object (in case of a keyword object, this
     *            will be a keyword node, be it top keyword node or just a child
     *            of any other level)
     * @param existingObject
     *            an object that currently exists in the system
     * @param change
     *            the change log entry describing the change
     * @return a newly created object that should replace an existing object
     *         (merged version if it is possible or simply put on top of the
     *         existing object)
     */
    public IIdentifiableKeywordObject merge(IIdentifiableKeywordObject newObjectCandidate, IIdentifiableKeywordObject existingObject, ChangeLogEntry change)
            throws ChangeLogKeywordException;

}
