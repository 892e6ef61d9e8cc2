/*
 * Checks that setting or clearing the merged flag of YaddaObjectMeta.STATUS keeps the deleted
 * state, so MERGED_DELETED reports both deleted and merged.
 */
package pl.edu.sybeto.yadda.service2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.YaddaObjectMeta.STATUS;

public class YaddaObjectMetaTest {

    @Test
    public void mergedFlagKeepsTheDeletedState() {
        assertEquals(STATUS.MERGED_DELETED, STATUS.DELETED.markMergedFlag());
        assertEquals(STATUS.MERGED, STATUS.READY.markMergedFlag());
        assertEquals(STATUS.DELETED, STATUS.MERGED_DELETED.clearMergedFlag());
        assertTrue(STATUS.MERGED_DELETED.isDeleted() && STATUS.MERGED_DELETED.isMerged());
    }
}
