package pl.edu.sybeto.yadda.client.utils;

/**
 * Roles of client users as named in their effective roles.
 */
public enum ClientSecurityRole {
    /** an editor whose changes wait for approval */
    SUPERVISED_EDITOR("metadata_repository:supervised_editor");

    /**
     * The role name exactly as it appears among effective roles, prefix included.
     */
    private final String textValue;

    ClientSecurityRole(String textValue) {
        this.textValue = textValue;
    }

    public String getTextValue() {
        return textValue;
    }
}
