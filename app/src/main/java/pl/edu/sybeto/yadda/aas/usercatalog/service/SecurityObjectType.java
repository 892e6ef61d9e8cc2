package pl.edu.sybeto.yadda.aas.usercatalog.service;

/**
 * Kinds of objects the AAS user catalog keeps.
 */
public enum SecurityObjectType {
    /**
     * Selects which catalog listing a browse reads and how effective attributes are resolved.
     */
    USER, GROUP
}
