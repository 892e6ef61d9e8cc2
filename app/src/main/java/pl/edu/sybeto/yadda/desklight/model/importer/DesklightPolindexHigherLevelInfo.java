/*
 * Finds the journal and builds the year, volume and issue hierarchy for imported PolIndex
 * articles, using the Desklight repository. getJournal browses journals by title and converts the
 * matching catalog Element to the Y model, falling back to the superclass. getStructure builds an
 * article's ancestor chain level by level through getEl. getEl reuses repository children whose
 * title matches, or creates new YElements with derived ids and adds those new elements to the
 * caller's export list. Loaded and created elements are cached by id for the life of this object,
 * and setServiceContext must be called before any lookup.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.MetadataModelConverter;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.desklight.LegacyBwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.polindex.HighLevelInfoProviderWithIdGeneration;
import pl.edu.sybeto.yadda.common.utils.Pair;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.browse.Browser2QueryFactory;
import pl.edu.sybeto.yadda.desklight.ui.context.ServiceContext;
import pl.edu.sybeto.yadda.imports.transformers.nlm.ImportUtils;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

public class DesklightPolindexHigherLevelInfo extends HighLevelInfoProviderWithIdGeneration {
    
    ServiceContext serviceContext;
    /**
     * Converts legacy Desklight elements to the Y model; every element loaded from the catalog
     * goes through it.
     */
    MetadataModelConverter<Identified, YExportable> conv = MetadataTransformers.BTF.getModelConverter(LegacyBwmetaTransformerConstants.DL, BwmetaTransformerConstants.Y);

    /**
     * Loads each id and keeps the last one whose journal-hierarchy level is the journal level;
     * returns null when none matches or the list is empty.
     */
    YElement extIdsListToJournal(List<String> extIds, String title, String eissn, String issn, List<YExportable> list) throws RepositoryException, TransformationException {
        YElement journal = null;
        for (String id : extIds) {
            Object o = serviceContext.getCatalog().loadObject(id);
            if (o instanceof Element) {
                Element el = (Element) o;
                if ("bwmeta1.level.hierarchy_Journal_Journal".equalsIgnoreCase(el.getLevelId("bwmeta1.hierarchy-class.hierarchy_Journal"))) {
                    journal = (YElement) conv.convert(el, new Object[0]);
                }
            }
        }
        return journal;
    }

    @Override
    public YElement getJournal(String title, String eissn, String issn, List<YExportable> list) {
        List<String[]> criteria = new ArrayList<String[]>();
        if (title != null) {
            criteria.add(new String[]{"journalName", title.trim()});
        }
        criteria.add(new String[]{"level", "bwmeta1.level.hierarchy_Journal_Journal"});
        YElement journal = null;

        if (journal == null) {
            try {
                String[] titleCriteria = null;
                // A null title passes a null criteria array to browseJournals.
                if (title != null) {
                    titleCriteria = new String[]{title};
                }
                CountingIterator<Serializable[]> iter = serviceContext.getBrowser2().processQuery(Browser2QueryFactory.browseJournals(titleCriteria));
                ArrayList<String> extIds = new ArrayList<String>();
                while (iter.hasNext()) {
                    Serializable[] row = iter.next();
                    // The first column of each result row is the element id.
                    String id = (String) row[0];
                    extIds.add(id);
                }
                journal = extIdsListToJournal(extIds, title, eissn, issn, list);
                // A found journal is returned; otherwise the superclass lookup is tried.
                if (journal!=null) return journal;

            } catch (RepositoryException | TransformationException ex) {
                // Browse and conversion errors are logged, and the superclass lookup still runs.
                Logger.getLogger(DesklightPolindexHigherLevelInfo.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return super.getJournal(title, eissn, issn, list);
    }

    @Override
    public String getArticleId(String doi, String polIndexID, String sourceId) {
        return super.getArticleId(doi, polIndexID, sourceId);
    }

    /**
     * These three fields are the middle parts of derived child ids; e.g. a year "2020" under
     * journal J gets J, then "-year-", then the normalized name.
     */
    String year = "-year-";
    String volume = "-volume-";
    String issue = "-issue-";
    /**
     * Caches, by id, the elements loaded or created here, so later articles in the same issue
     * reuse the same YElement.
     */
    HashMap<String, YElement> idsToYElements = new HashMap<String, YElement>();

    /**
     * Runs a descendants query for the given level and returns (id, title) pairs from the first
     * two columns of each row.
     */
    List<Pair<String, String>> getChildren(String elemId, String childrenLevel) throws RepositoryException {
        List<Pair<String, String>> ret = new ArrayList<Pair<String, String>>();
        CountingIterator<Serializable[]> iter = serviceContext.getBrowser2().processQuery(Browser2QueryFactory.browseDescendants(elemId, childrenLevel));
        
        while (iter.hasNext()) {
            Serializable[] row = iter.next();
            String id = (String) row[0];
            ret.add(new Pair<String, String>((String) row[0], (String) row[1]));
        }
        return ret;
    }

    YElement getEl(String parentId, String name, String level, String middleId, YStructure struct, List<YExportable> list) {
        Pair<String, String> idWithTitle = null;
        try {
            // Child titles are trimmed and compared ignoring case; when several children match,
            // the last one wins.
            for (Pair<String, String> child : getChildren(parentId, level)) {
                if (child.getSecond().trim().equalsIgnoreCase(name)) {
                    idWithTitle = child;
                }
            }
        } catch (RepositoryException ex) {
            Logger.getLogger(DesklightPolindexHigherLevelInfo.class.getName()).log(Level.SEVERE, null, ex);
        }
        // dontadd marks an element that already exists in the repository, so it is kept out of the
        // export list.
        boolean dontadd = false;
        String newId;
        if (idWithTitle != null) {
            newId = idWithTitle.getFirst();
            dontadd = true;
        } else {
            // With no matching child, the id is built from the parent id, the level marker and the
            // normalized name.
            newId = parentId + middleId + ImportUtils.normalizeIdPart(name);
        }
        
        // Looks in the cache first, then the catalog; an id absent from the catalog, or a load or
        // conversion error, clears dontadd so the element will be exported.
        YElement el = idsToYElements.get(newId);
        if (el == null) {
            try {                
                Object o = serviceContext.getCatalog().loadObject(newId);
                if (o instanceof Element) {
                    el = (YElement) conv.convert((Element) o, new Object[0]);
                    idsToYElements.put(newId, el);
                } else {
                    dontadd = false;
                }
            } catch (RepositoryException | TransformationException ex) {
                dontadd = false;
            }
        }
         
        // Builds a new element with the name, the current level and a copy of the ancestors
        // collected so far; struct does not yet hold this element, so its own structure lists only
        // its parents.
        if (el == null) {
            el = new YElement(newId);
            idsToYElements.put(newId, el);
            el.addName(new YName(name));
            YStructure tmpStruct = new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
            tmpStruct.setCurrent(new YCurrent(level));
            for (YAncestor a : struct.getAncestors()) {
                tmpStruct.addAncestor(a);
            }
            el.addStructure(tmpStruct);
        }
        // The contains check keeps a cached element from being added twice when several articles
        // share it.
        if (!list.contains(el) && !dontadd) {
            list.add(el);
        }
        // Adds this element to struct as an ancestor so the next level and the article see it;
        // getStructure relies on this change to struct.
        struct.addAncestor(new YAncestor(el.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getCurrent().getLevel(),
                el.getId(), el.getDefaultName()));
        
        return el;
    }

    public YStructure getStructure(YElement journal, String year, String volume, String number, List<YExportable> list) {
        YStructure struct = new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
        // The journal is always the first ancestor.
        struct.addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", journal.getId(), journal.getDefaultName()));
        String currId = journal.getId();

        // Blank levels are skipped, so the next level attaches to the last present one; e.g. year
        // "2020", a blank volume and number "3" give ancestors journal, 2020, 3, with the number's
        // id built from the year's id.
        if (StringUtils.isNotBlank(year)) {
            // this.year is the id marker, while the parameter year is the title.
            YElement el = getEl(currId, year, "bwmeta1.level.hierarchy_Journal_Year", this.year, struct, list);
            currId = el.getId();
        }

        if (StringUtils.isNotBlank(volume)) {
            YElement el = getEl(currId, volume, "bwmeta1.level.hierarchy_Journal_Volume", this.volume, struct, list);
            currId = el.getId();
        }
        if (StringUtils.isNotBlank(number)) {
            getEl(currId, number, "bwmeta1.level.hierarchy_Journal_Number", issue, struct, list);
        }
        // The current level is the article; the levels above are its ancestors.
        struct.setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article"));
        return struct;
    }

    public void setServiceContext(ServiceContext serviceContext) {
        this.serviceContext = serviceContext;
    }
    
}
