package pl.edu.sybeto.yadda.client.publishingprocess;

public interface PublishingStatusService {
}
