package pl.edu.sybeto.yadda.client.info;

import pl.edu.sybeto.yadda.client.hierarchy.InfoService;

/**
 * An {@link InfoService} that also gives full element descriptions.
 */
public interface ExtendedInfoService extends InfoService, DetailService {
}
