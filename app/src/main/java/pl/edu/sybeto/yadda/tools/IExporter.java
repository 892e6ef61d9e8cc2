package pl.edu.sybeto.yadda.tools;

/**
 * Writes repository objects out as packs.
 */
public interface IExporter {

    /**
     * Sets the size at which the output is split into further packs.
     */
    void setPackSize(int packSize);

    /**
     * Runs the export.
     */
    void process() throws Exception;
}
