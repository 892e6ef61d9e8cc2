/*
 * Runs CatalogSynchronizer between two in-memory catalogs and checks which objects reach the
 * target. Catalog plays the source facade and also the target's facade and editor. Its saves are
 * recorded as text in saved and never stored, so the target's contents stay fixed during a run.
 * Each version number doubles as the object's timestamp in seconds. The first test covers an
 * object missing from the target, a newer source version and a version clash. The second checks
 * that a deleted source object is not written to a target that never had it.
 */
package pl.edu.sybeto.yadda.process.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;
import pl.edu.sybeto.yadda.service2.editor.IEditor;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;

public class CatalogSynchronizerTest {

    /** A catalog of objects by id and version; the id alone finds the object's latest version. */
    static class Catalog implements ICatalogFacade<String>, IEditorFacade<String> {
        /**
         * Each object is put in twice, under its versioned id and under the bare id. getObject
         * with the id alone therefore finds it, and a later with() for the same id replaces the
         * bare entry.
         */
        final Map<YaddaObjectID, CatalogObject<String>> objects = new HashMap<YaddaObjectID, CatalogObject<String>>();
        /**
         * Saves recorded as "save id data" or "merge id data", in call order.
         */
        final List<String> saved = new ArrayList<String>();

        Catalog with(String id, String version, String data) {
            CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID(id, version, null));
            // The version is read as seconds: version 2 gives a timestamp of 2000 ms. A version
            // that is not numeric throws NumberFormatException.
            object.setTimestamp(new Date(Integer.parseInt(version) * 1000L));
            object.setStatus(YaddaObjectMeta.STATUS.READY);
            object.addPart(new CatalogObjectPart<String>("BWMETA1", data));
            objects.put(object.getId(), object);
            objects.put(new YaddaObjectID(id), object);
            return this;
        }

        public CatalogObject<String> getObject(YaddaObjectID id) {
            return objects.get(id);
        }

        public CatalogObjectMeta getObjectMetadata(YaddaObjectID id) {
            return objects.get(id);
        }

        public CountingIterator<CatalogObjectMeta> iterateObjects(String[] types, Date from, Date until, String[] tags,
                boolean withDeleted) {
            final List<CatalogObjectMeta> metas = new ArrayList<CatalogObjectMeta>();
            for (Map.Entry<YaddaObjectID, CatalogObject<String>> e : objects.entrySet()) {
                // Only versioned keys are listed, so each object appears once despite its two
                // entries. Dates, types and tags are ignored, and HashMap gives no fixed order.
                if (e.getKey().getVersion() != null) {
                    metas.add(e.getValue());
                }
            }
            final Iterator<CatalogObjectMeta> it = metas.iterator();
            return new CountingIterator<CatalogObjectMeta>() {
                public int count() {
                    return metas.size();
                }

                public boolean hasNext() {
                    return it.hasNext();
                }

                public CatalogObjectMeta next() {
                    return it.next();
                }

                public void remove() {
                }
            };
        }

        public CatalogObjectMeta save(CatalogObject<String> object) {
            saved.add("save " + object.getId().getId() + " " + object.getPart("BWMETA1").getData());
            return object;
        }

        public CatalogObjectMeta save(CatalogObject<String> object, String[] typesToDrop, boolean merge) {
            // The merge flag picks the recorded word. Nothing is stored, so later lookups do not
            // see the saved object.
            saved.add((merge ? "merge " : "save ") + object.getId().getId() + " " + object.getPart("BWMETA1").getData());
            return object;
        }

        public CatalogObjectMeta save(CatalogObject<String> object, String[] typesToDrop) {
            // Dropping types is ignored, and the call is recorded as a plain save.
            return save(object);
        }

        public CatalogObjectPart<String> getPart(YaddaObjectID id, String type, String variant) {
            return null;
        }

        public List<CatalogObject<String>> listParts(List<YaddaObjectID> ids, String type, String variant) {
            return null;
        }

        public String[] types() {
            return new String[] { "BWMETA1" };
        }

        public CountingIterator<CatalogObjectMeta> findObjects(MatchCriteria criteria) {
            return null;
        }

        public GroupedCount getRecordStats(CatalogRecordStatisticsRequest request) {
            return null;
        }

        public void delete(YaddaObjectID id) {
        }

        public void tag(YaddaObjectID id, String[] tagsToAdd, String[] tagsToRemove) {
        }

        public void store(CatalogObjectMeta meta) {
        }

        public List<CatalogObjectMeta> batch(List<EditorOperation> operations, IEditor.EXECUTION_MODE mode) {
            return null;
        }
    }

    @Test
    public void newAndNewerObjectsAreWrittenAndUnrelatedOnesAreConflicts() throws Exception {
        // new exists only in the source. newer is at version 2 in the source and 1 in the target.
        // other is at 1 in the source and 5 in the target.
        Catalog source = new Catalog().with("new", "1", "n1").with("newer", "2", "b2").with("other", "1", "o1");
        Catalog target = new Catalog().with("newer", "1", "b1").with("other", "5", "o5");

        // The target is passed twice, as the facade read for comparison and as the editor written
        // to.
        CatalogSynchronizer<String> synchronizer = new CatalogSynchronizer<String>(source, target, target);
        // The cast picks the Date overload of synchronize for a null start date.
        AbstractSynchronizer.Report report = synchronizer.synchronize((Date) null);

        assertTrue(target.saved.toString(), target.saved.contains("save new n1"));
        // new is saved outright, and newer's source data b2 is merged into the target's existing
        // object.
        assertTrue(target.saved.toString(), target.saved.contains("merge newer b2"));
        assertEquals(2, target.saved.size());
        assertEquals(1, report.getConflicts().size());
        // other is the one conflict, and the first side of its entry carries its meta.
        assertEquals("other", ((CatalogObjectMeta) report.getConflicts().get(0)[0].meta()).getId().getId());
        // Two objects synchronized: new and newer.
        assertEquals(2, report.getSynchronizedCount());
    }

    @Test
    public void objectDeletedInTheSourceIsNotWrittenIntoATargetThatNeverHadIt() throws Exception {
        Catalog source = new Catalog().with("gone", "1", "g1");
        // Both keys point to the same object, so marking it DELETED through the bare id also
        // changes the versioned entry that iterateObjects lists.
        source.objects.get(new YaddaObjectID("gone")).setStatus(YaddaObjectMeta.STATUS.DELETED);
        Catalog target = new Catalog();

        new CatalogSynchronizer<String>(source, target, target).synchronize((Date) null);

        // No save is recorded for the deleted object.
        assertTrue(target.saved.toString(), target.saved.isEmpty());
    }
}
