package pl.edu.sybeto.yadda.client.browser.views.element;

import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;

/**
 * The element browse view ("repElementView"): one row per element, with its ancestors in the
 * index fields. Index 0 is the lowest level of the hierarchy, index 5 the top of a six-level one.
 */
public final class ElementView {

    /** the text fields of the index levels, by index */
    public static final String[] FIELDS_IDX_TEXT = { Fields.idx0_text.name(), Fields.idx1_text.name(),
            Fields.idx2_text.name(), Fields.idx3_text.name(), Fields.idx4_text.name(), Fields.idx5_text.name() };

    /**
     * Position i holds the extid field of index level i; idxField2Level relies on this order.
     */
    private static final Fields[] IDX_EXTID = { Fields.idx0_extid, Fields.idx1_extid, Fields.idx2_extid,
            Fields.idx3_extid, Fields.idx4_extid, Fields.idx5_extid };

    private ElementView() {
    }

    /** The fields of the view. */
    public enum Fields {
        extId, parentExtId, text, text_sortkey, contentType, contentAddress, collectionExtId,
        idx0_extid, idx1_extid, idx2_extid, idx3_extid, idx4_extid, idx5_extid,
        idx0_text, idx1_text, idx2_text, idx3_text, idx4_text, idx5_text
    }

    /** The aggregations defined over the view. */
    public enum AggregationType {
        /** the licenses of the elements of each collection */
        byCollectionLicenses("byCollectionLicenses");

        /**
         * Each constant passes its own name here.
         */
        private final String aggregationName;

        AggregationType(String aggregationName) {
            this.aggregationName = aggregationName;
        }

        public String getAggregationName() {
            return aggregationName;
        }
    }

    /**
     * @param idxField one of the idx*_extid fields
     * @return the level that index field holds in the hierarchy
     */
    public static String idxField2Level(Fields idxField, String hierarchyId)
            throws NotSupportedFieldException, NotSupportedHierarchyException {
        String[] levels;
        // Hierarchy ids are compared with equals on the constants, so a null id throws
        // NotSupportedHierarchyException.
        if (YaddaIdConstants.ID_HIERARCHY_JOURNAL.equals(hierarchyId)) {
            levels = YaddaIdConstants.HIERARCHY_JOURNAL_LEVEL_IDS;
        } else if (YaddaIdConstants.ID_HIERARCHY_BOOK.equals(hierarchyId)) {
            levels = YaddaIdConstants.HIERARCHY_BOOK_LEVEL_IDS;
        } else if (YaddaIdConstants.ID_HIERARCHY_SCIENTIFIC.equals(hierarchyId)) {
            levels = YaddaIdConstants.HIERARCHY_SCIENTIFIC_LEVEL_IDS;
        } else {
            throw new NotSupportedHierarchyException("Unknown hierarchy: " + hierarchyId);
        }
        for (int i = 0; i < IDX_EXTID.length; i++) {
            if (IDX_EXTID[i] == idxField) {
                // A hierarchy with fewer than six levels has no level for its higher indexes.
                if (i >= levels.length) {
                    throw new NotSupportedFieldException(idxField + " has no level in " + hierarchyId);
                }
                // Read from the end, since index 0 is the lowest level: with four levels, idx0
                // gives levels[3] and idx3 gives levels[0].
                return levels[levels.length - 1 - i];
            }
        }
        // Reached for non-index fields such as extId, and for null.
        throw new NotSupportedFieldException(idxField + " is not an index field");
    }
}
