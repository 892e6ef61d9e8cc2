package pl.edu.sybeto.yadda.bean;

/**
 * Code that upgrades a bean's stored data from one version to the next.
 */
public interface IUpgradeCode {

    /**
     * Moves stored data from version srcVer to dstVer.
     */
    void upgrade(String srcVer, String dstVer) throws ProblemsException;
}
