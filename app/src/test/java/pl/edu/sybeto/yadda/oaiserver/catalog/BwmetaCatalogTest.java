/*
 * Drives BwmetaCatalog's identifier listing against an in-memory catalog facade and checks its
 * resumption tokens. ArticlesCatalog selects its metas by timestamp between from and until and
 * builds each BWMETA1 record when asked for it. Both tests set maxListSize to 2, so three objects
 * need two pages. The second test moves a2 past a3 in time between the two pages. It shows that
 * the token resumes with the object after the last one listed, and that the changed object is
 * listed again at its new time.
 */
package pl.edu.sybeto.yadda.oaiserver.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta1Transformer;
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

public class BwmetaCatalogTest {

    /** Three journal articles, changed at 1000, 2000 and 3000 ms. */
    static class ArticlesCatalog implements ICatalogFacade<String> {
        /**
         * Kept in timestamp order: a1 at 1000, a2 at 2000, a3 at 3000. iterateObjects returns them
         * in list order, so a test that changes a timestamp must also move the entry to keep that
         * order.
         */
        final List<CatalogObjectMeta> metas = new ArrayList<CatalogObjectMeta>();

        ArticlesCatalog() {
            for (int i = 1; i <= 3; i++) {
                CatalogObjectMeta meta = new CatalogObjectMeta(new YaddaObjectID("a" + i));
                meta.setTimestamp(new Date(i * 1000L));
                meta.setStatus(YaddaObjectMeta.STATUS.READY);
                metas.add(meta);
            }
        }

        /**
         * Both bounds are inclusive and are used as they are, so from and until must be non-null:
         * Date.before and Date.after throw on null. Types, tags and withDeleted are ignored.
         */
        public CountingIterator<CatalogObjectMeta> iterateObjects(String[] types, Date from, Date until, String[] tags,
                boolean withDeleted) {
            final List<CatalogObjectMeta> selected = new ArrayList<CatalogObjectMeta>();
            for (CatalogObjectMeta meta : metas) {
                if (!meta.getTimestamp().before(from) && !meta.getTimestamp().after(until)) {
                    selected.add(meta);
                }
            }
            final Iterator<CatalogObjectMeta> it = selected.iterator();
            // count is the size of the whole selection and does not change as the iterator is
            // consumed.
            return new CountingIterator<CatalogObjectMeta>() {
                public int count() {
                    return selected.size();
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

        /**
         * Builds one BWMETA1 record per id, titled "Article " plus the id. Any other type yields
         * no objects, so the result can be shorter than ids.
         */
        public List<CatalogObject<String>> listParts(List<YaddaObjectID> ids, String type, String variant) {
            List<CatalogObject<String>> result = new ArrayList<CatalogObject<String>>();
            for (YaddaObjectID id : ids) {
                if ("BWMETA1".equals(type)) {
                    YElement article = new YElement(id.getId()).addName(new YName(YLanguage.English, "Article " + id.getId(),
                            YName.TYPE_CANONICAL)).addStructure(new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                            .setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article", null)));
                    CatalogObject<String> object = new CatalogObject<String>(id);
                    try {
                        // write declares a checked exception. listParts declares none, so the
                        // exception is wrapped as IllegalStateException.
                        object.addPart(new CatalogObjectPart<String>(type, new YToBwmeta1Transformer().write(article)));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    result.add(object);
                }
            }
            return result;
        }

        public String[] types() {
            return new String[] { "BWMETA1" };
        }

        public CatalogObject<String> getObject(YaddaObjectID id) {
            return null;
        }

        public CatalogObjectMeta getObjectMetadata(YaddaObjectID id) {
            return null;
        }

        public CatalogObjectPart<String> getPart(YaddaObjectID id, String type, String variant) {
            return null;
        }

        public CountingIterator<CatalogObjectMeta> findObjects(MatchCriteria criteria) {
            return null;
        }

        public GroupedCount getRecordStats(CatalogRecordStatisticsRequest request) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> identifiers(Map<String, Object> response) {
        List<String> ids = new ArrayList<String>();
        for (Iterator<String> it = (Iterator<String>) response.get("identifiers"); it.hasNext();) {
            ids.add(it.next());
        }
        return ids;
    }

    @Test
    public void listResumesWithTheTokenItWrote() throws Exception {
        BwmetaCatalog catalog = new BwmetaCatalog();
        catalog.setCatalogFacade(new ArticlesCatalog());
        catalog.setMaxListSize(2);

        // With no bounds the first page holds the two oldest objects, a1 and a2. Because a third
        // remains, the response carries a resumptionMap with the token.
        Map<String, Object> first = catalog.listIdentifiers(null, null, null, "bwmeta");
        assertEquals("[a1, a2]", identifiers(first).toString());
        String token = (String) ((Map<?, ?>) first.get("resumptionMap")).get("resumptionToken");

        // The token alone must be enough to continue the same listing.
        Map<String, Object> second = catalog.listIdentifiers(token);
        assertEquals("[a3]", identifiers(second).toString());
        // The final page has no resumptionMap, which ends the listing.
        assertNull(second.get("resumptionMap"));
    }

    @Test
    public void listResumesWithTheNextObjectWhenTheTokensLastOneChanged() throws Exception {
        ArticlesCatalog facade = new ArticlesCatalog();
        BwmetaCatalog catalog = new BwmetaCatalog();
        catalog.setCatalogFacade(facade);
        catalog.setMaxListSize(2);

        Map<String, Object> first = catalog.listIdentifiers(null, null, null, "bwmeta");
        assertEquals("[a1, a2]", identifiers(first).toString());
        String token = (String) ((Map<?, ?>) first.get("resumptionMap")).get("resumptionToken");

        // a2, the token's last object, is changed before the next page is asked for
        CatalogObjectMeta a2 = facade.metas.remove(1);
        a2.setTimestamp(new Date(5000L));
        facade.metas.add(a2);

        Map<String, Object> second = catalog.listIdentifiers(token);
        // a2 is no longer at 2000, yet the page resumes with a3, the next object after 2000, and
        // lists a2 again at its new time of 5000.
        assertEquals("[a3, a2]", identifiers(second).toString());
    }
}
