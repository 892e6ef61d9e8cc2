/*
 * Ext id strings for the three hierarchy classes and their levels. They are grouped into
 * per-hierarchy arrays ordered from the top level down, plus one array of the supported classes.
 * Single constants exist only for the journal levels and for the publisher, series and book levels
 * of the book hierarchy; the remaining book levels and every scientific level appear only inside
 * the arrays.
 */
package pl.edu.sybeto.yadda.repo.id;

/**
 * Ext ids of the hierarchy classes and levels the system knows.
 */
public abstract class YaddaIdConstants {

    /**
     * Class ids all carry the prefix "bwmeta1.hierarchy-class.", while level ids carry
     * "bwmeta1.level." followed by hierarchy_<Class>_<Level>.
     */
    public static final String ID_HIERARCHY_JOURNAL = "bwmeta1.hierarchy-class.hierarchy_Journal";
    public static final String ID_HIERARCHY_BOOK = "bwmeta1.hierarchy-class.hierarchy_Book";
    public static final String ID_HIERARCHY_SCIENTIFIC = "bwmeta1.hierarchy-class.hierarchy_Scientific";

    public static final String ID_LEVEL_JOURNAL_PUBLISHER = "bwmeta1.level.hierarchy_Journal_Publisher";
    public static final String ID_LEVEL_JOURNAL_JOURNAL = "bwmeta1.level.hierarchy_Journal_Journal";
    public static final String ID_LEVEL_JOURNAL_YEAR = "bwmeta1.level.hierarchy_Journal_Year";
    public static final String ID_LEVEL_JOURNAL_VOLUME = "bwmeta1.level.hierarchy_Journal_Volume";
    public static final String ID_LEVEL_JOURNAL_NUMBER = "bwmeta1.level.hierarchy_Journal_Number";
    public static final String ID_LEVEL_JOURNAL_ARTICLE = "bwmeta1.level.hierarchy_Journal_Article";

    /**
     * The book part and section levels have no constant of their own. They can be reached only as
     * HIERARCHY_BOOK_LEVEL_IDS[3] and [4].
     */
    public static final String ID_LEVEL_BOOK_PUBLISHER = "bwmeta1.level.hierarchy_Book_Publisher";
    public static final String ID_LEVEL_BOOK_SERIES = "bwmeta1.level.hierarchy_Book_Series";
    public static final String ID_LEVEL_BOOK_BOOK = "bwmeta1.level.hierarchy_Book_Book";

    /** Levels of the journal hierarchy, from the top. */
    public static final String[] HIERARCHY_JOURNAL_LEVEL_IDS = { ID_LEVEL_JOURNAL_PUBLISHER, ID_LEVEL_JOURNAL_JOURNAL,
            ID_LEVEL_JOURNAL_YEAR, ID_LEVEL_JOURNAL_VOLUME, ID_LEVEL_JOURNAL_NUMBER, ID_LEVEL_JOURNAL_ARTICLE };

    /** Levels of the book hierarchy, from the top. */
    public static final String[] HIERARCHY_BOOK_LEVEL_IDS = { ID_LEVEL_BOOK_PUBLISHER, ID_LEVEL_BOOK_SERIES,
            ID_LEVEL_BOOK_BOOK, "bwmeta1.level.hierarchy_Book_Part", "bwmeta1.level.hierarchy_Book_Section" };

    /** Levels of the scientific hierarchy, from the top. */
    public static final String[] HIERARCHY_SCIENTIFIC_LEVEL_IDS = { "bwmeta1.level.hierarchy_Scientific_Institution",
            "bwmeta1.level.hierarchy_Scientific_Entity", "bwmeta1.level.hierarchy_Scientific_Work",
            "bwmeta1.level.hierarchy_Scientific_Master", "bwmeta1.level.hierarchy_Scientific_PHD" };

    /** Hierarchy classes the system shows, in order of preference. */
    public static final String[] SYSTEM_SUPPORTED_HIERARCHIES = { ID_HIERARCHY_JOURNAL, ID_HIERARCHY_BOOK,
            ID_HIERARCHY_SCIENTIFIC };
}
