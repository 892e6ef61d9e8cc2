package pl.edu.sybeto.yadda.client.publishingprocess;

/**
 * The publishing-status service of a repository, as the desktop client's service context hands
 * it out. The client calls none of its operations yet.
 */
public interface PublishingStatusService {
}
