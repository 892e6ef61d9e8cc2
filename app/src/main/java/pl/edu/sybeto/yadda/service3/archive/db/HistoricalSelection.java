package pl.edu.sybeto.yadda.service3.archive.db;

/**
 * Which versions a listing of the archive takes: all, only the current or only the historical.
 */
public enum HistoricalSelection {
    /**
     * DbArchive2 asks for ALL when historical versions are wanted, otherwise ONLY_CURRENT.
     */
    ALL, ONLY_CURRENT, ONLY_HISTORY
}
