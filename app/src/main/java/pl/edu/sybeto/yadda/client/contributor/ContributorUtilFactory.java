/*
 * Builds a single ContributorUtil from configuration parameters on the first request and caches it
 * for every later call. Text patterns and flags are read through the config facade. A missing
 * facade or a failed lookup yields an empty string, which the boolean reader turns into null
 * before passing it to the builder. The injected author parser is handed to the builder, so it
 * must be set before the first call.
 */
package pl.edu.sybeto.yadda.client.contributor;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service2.config.ConfigFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.tools.content.IAuthorParser;

/**
 * Simple factory for ContributorUtil. It delivers a ContributorUtil
 * configured from the configuration parameters.
 *
 */
public class ContributorUtilFactory {
    private static final Logger log = LoggerFactory.getLogger(ContributorUtilFactory.class);

    private IAuthorParser authorParser;

    private ConfigFacade configurationFacade;

    /** Lazily built instance for the actual configuration */
    ContributorUtil resultContributorUtil;

    //******************** CONSTRUCTORS ********************

    public ContributorUtilFactory() {}

    //******************** MAIN METHODS ********************

    public ContributorUtil getContributorUtil() {
        // Holding the lock across both the null check and the build means concurrent first callers
        // create only one instance. Later configuration changes are not picked up once the
        // instance is cached.
        synchronized (this) {
            if (resultContributorUtil == null) {
                String resultPattern = fetchStringParam("contributor_text_pattern");
                String simplifyTextPattern = fetchStringParam("simplified_text_pattern");

                ContributorUtil.Builder builder = new ContributorUtil.Builder(
                        authorParser, resultPattern, simplifyTextPattern);
                builder.overwriteContributorText(fetchBooleanParam("overwrite_contributor_text"));

                builder.noDiacriticsInBrowse(fetchBooleanParam("fill_contributor_additional_names_no_diacritics"));
                builder.bruteForceNamesDetection(fetchBooleanParam("brute_force_author_name_detection"));

                builder.logInfo(log);

                resultContributorUtil = builder.build();
            }
        }
        return resultContributorUtil;
    }

    //******************** INTERNAL STUFF ********************

    private Boolean fetchBooleanParam(String name) {
        String value = fetchStringParam(name);
        // Blank input gives null rather than false. Any other text goes through parseBoolean, so
        // "TRUE" gives true and "yes" gives false.
        return StringUtils.isBlank(value) ? null : Boolean.parseBoolean(value);
    }

    private String fetchStringParam(String paramName) {
        // Without a facade, every parameter reads as "". The patterns are then empty and all three
        // flags are null.
        if (configurationFacade != null) {
            try {
                return configurationFacade.getConfigurationParameterValue(paramName);
            } catch (ServiceException ex) {
                log.error("Error when fetching config param: '{}' : {}", paramName, ex);
                return "";
            }
        } else {
            return "";
        }
    }

    //**************************** GETTERS AND SETTERS ****************************

    public IAuthorParser getAuthorParser() {
        return authorParser;
    }

    /**
     * The Spring container checks at initialisation that this property was set.
     */
    @Required
    public void setAuthorParser(IAuthorParser authorParser) {
        this.authorParser = authorParser;
    }

    public void setConfigurationFacade(ConfigFacade configurationFacade) {
        this.configurationFacade = configurationFacade;
    }
}
