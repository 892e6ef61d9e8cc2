/*
 * Enumerates predefined run configurations, each pairing a repository base address with a
 * configuration file name. The constructor turns the file name into a location under the
 * configuration-sets classpath folder once, while the descriptor address is built on each call by
 * appending a path segment to the base address.
 */
package pl.edu.sybeto.yadda.ui.config;

/**
 * Enumeration that serves as a shortcut to all available Yadda environments.
 */
public enum YaddaEnvironment implements YaddaRunConfiguration {

    AGRO_TEST("http://repo-a.example:7780/agro-test-repo", "application-only-agro.xml"),
    BAZEKON_TEST("http://repo-a.example:8780/bazekon-test-repo", "application-only-bazekon.xml"),
    BAZTECH_TEST_OLD("http://repo-a.example/baztech-repo", "application-only-baztech.xml"),
    BAZTECH_TEST("http://repo-a.example:9180/baztech-test-new-repo", "application-only-baztech.xml"),
    BAZTECH_PREPRODUCTION("http://repo-a.example:8980/baztech-preproduction-repo", "application-only-baztech.xml"),
    COMPOSITE_TEST("http://repo-a.example:7980/composite-test-repo", "application-composite.xml"),
    CEJSH_TEST("http://repo-a.example:7580/cejsh-test-repo", "application-only-cejsh.xml"),
    CEJSH_PRODUCTION("http://repo-b.example:9980/composite-repo", "application-composite.xml"),
    MATHBWN_TEST("http://repo-a.example:7380/mathbwn-test-repo", "application-only-zamlynska.xml"),
    MHP_TEST("http://repo-a.example:8180/mhp-test-repo", "application-only-mhp.xml"),
    MHP_PRODUCTION("http://repo-c.example:9480/bazhum-repo", "application-only-mhp.xml"),
    /**
     * PSJC_TEST, COMPOSITE_NEWLAYOUT and INTERNAL_TEST share this repository address; the last two
     * also share a configuration file, so they yield equal values.
     */
    PSJC_TEST("http://repo-a.example:8980/internal-test-repo", "application-only-psjc.xml"),
    PSJD_TEST("http://repo-a.example:8580/psjd-test-repo", "application-only-psjd.xml"),
    PLDML_TEST("http://repo-a.example:7380/pldml-test-repo", "application-only-zamlynska.xml"),

    INTERNAL_TEST_NEW_PROCESSES_CIEMNIAK("http://repo-d.example:7080/internal-test-repo", "application-only-baztech.xml"),
    COMPOSITE_NEWLAYOUT("http://repo-a.example:8980/internal-test-repo", "application-composite.xml"),

    INTERNAL_TEST("http://repo-a.example:8980/internal-test-repo", "application-composite.xml");

    /**
     * Base address without the descriptor path; only getRepositoryDescriptor extends it.
     */
    private final String repositoryAddress;

    private final String applicationConfiguration;

    YaddaEnvironment(String repositoryAddress, String applicationConfiguration) {
        this.repositoryAddress = repositoryAddress;
        // Example: AGRO_TEST stores classpath:configuration-sets/application-only-agro.xml.
        this.applicationConfiguration = "classpath:configuration-sets/" + applicationConfiguration;
    }


    @Override
    public String getRepositoryDescriptor() {
        return repositoryAddress + "/descriptor";
    }

    @Override
    public String getApplicationConfiguration() {
        return applicationConfiguration;
    }


}
